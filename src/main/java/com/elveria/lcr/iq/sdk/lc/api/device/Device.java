package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.LCRCommunicationException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MESSAGE_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DEF;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;
import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_TEXT;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;
import com.elveria.lcr.iq.sdk.utils.ResourceTextGetter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One LCR device handled as a state machine: the owning thread calls runTask repeatedly, and each
 * call does one step of the connection state in connectionState. Every transition is made here or
 * through connectionState, so a call never blocks waiting for the next state.
 */
public class Device {

    /**
     * The device init states
     */
    private enum INIT_STATES {
        NONE,
        DEVICE_IDENTIFICATION,
        DEVICE_VERSION,
        DEVICE_FIELDS,
        DEVICE_SECURITY_LEVEL,
        DONE,
    }

    private final AIPLogger logger = new AIPLogger();
    ResourceTextGetter rt;

    /**
     * The device init process state
     */
    private INIT_STATES deviceInitState = INIT_STATES.NONE;
    private final Integer LCR_MAX_RETRY = 5;
    private Integer lcpUtilsErrorCounter = 0;

    private OutputStream outputStream;
    private InputStream inputStream;

    /**
     * The device descriptor
     */
    private DeviceInfo deviceInfo;

    /**
     * Device data
     */
    final DeliveryCode deliveryCode = new DeliveryCode(this);
    final DeliveryStatus deliveryStatus = new DeliveryStatus(this);
    final SwitchState switchState = new SwitchState(this);
    final DeviceState deviceState = new DeviceState(this);
    final PrinterStatus printerStatus = new PrinterStatus(this);
    final SecurityLevel securityLevel = new SecurityLevel(this);
    final ADCCode atoDStatus = new ADCCode(this);

    /**
     * Listener to a device
     */
    private final List<SdkDeviceListenerToService> clientListeners = new ArrayList<>();

    /**
     * The device states and errors
     */
    private final CommunicationStat communicationStat = new CommunicationStat(this);

    /**
     * The device specific data
     */
    private String productInfo = null;
    private Integer lcrDeviceType = null;

    /**
     * The user device activity classes
     */
    public final LcrTasks userTask = new LcrTasks(this);

    /**
     * The LCP addresses of the device and the SDK
     */
    private Integer lcrDeviceLCPAddress = 0xfa;
    private Integer sdkLCPAddress = 0x0a;

    public final LcrDeviceVersion deviceVersion = new LcrDeviceVersion();
    public final LcrFields fields = new LcrFields(this);

    /**
     * The LCP utils instance
     */
    public final LcpUtils lcpUtils;
    /**
     * The device connection state
     */
    public final DeviceConnection connectionState = new DeviceConnection(this);
    /**
     * User/Internal refresh of security level
     */
    public final AtomicBoolean requestSecurityLevelCheck = new AtomicBoolean(false);
    /**
     * Communication type
     */
    private final NETWORK_TYPE connectionType;


    public final Command command = new Command(this);
    public final WriteFieldData writeFieldData = new WriteFieldData(this);

    /**
     * The printer operation
     */
    public final PrinterCommand printerCommand = new PrinterCommand(this);

    /**
     * The current user command
     */
    private USER_COMMANDS userCommand = USER_COMMANDS.NONE;
    /**
     * The network connection state
     */
    private Boolean networkConnectionAvailable = false;
    private Boolean networkConnectionError = false;
    /**
     * Lcr thread instance
     */
    private final LcThread lcThread;
    /**
     * The internal event logger
     */
    public final InternalDeviceEventLogger eventLogger = new InternalDeviceEventLogger(this);
    /**
     * The user fields handler
     */
    final UserFields userFields = new UserFields(this);
    /**
     * The relevant fields handler
     */
    final RelevantFields relevantFields = new RelevantFields(this);

    /**
     * Constructor
     *
     * @param deviceInfo         The device info
     * @param inputStream        The device input connection
     * @param outputStream       The device output connection
     * @param thread             The LCR thread
     * @param connectionType       The device connection type
     */
    public Device(@NonNull DeviceInfo deviceInfo, @Nullable InputStream inputStream,
                  @Nullable OutputStream outputStream, @NonNull LcThread thread,
                  @NonNull NETWORK_TYPE connectionType) {
        lcThread = thread;
        this.deviceInfo = deviceInfo;
        rt = new ResourceTextGetter(thread.getContext());
        sdkLCPAddress = deviceInfo.getSdkAddress();
        lcrDeviceLCPAddress = deviceInfo.getDeviceAddress();
        this.connectionType = connectionType;
        this.lcpUtils = new LcpUtils(this, connectionType);
        setInputStream(inputStream);
        setOutputStream(outputStream);
    }

    /**
     * Perform the device run task process
     */
    public void runTask() {

        //Clear the internal event logger
        eventLogger.reset();

        //Check if the user requested closing and in that case move the device to
        // removing
        if (!isDeviceClosing()) {
            // A close request wins over every other user command. Once the state is REMOVING,
            // CLEANING or REMOVED this check is skipped, so the removal sequence runs only once
            // and is not restarted.
            if (getUserCommand().equals(USER_COMMANDS.CLOSE))
                connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.REMOVING, false);
        }

        // Each case does at most one transition per call. The new state is handled on the next
        // runTask call, not in this one.
        switch (connectionState.getConnectionState()) {
            case NONE:
                deviceInitState = INIT_STATES.NONE;
                communicationStat.setState(LCR_MESSAGE_STATE.WAIT, false);
                communicationStat.setStatus(LCR_COMMUNICATION_STATUS.NONE, false);
                connectionState.setDisconnectCause("Initialize device to DISCONNECTED state");
                connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTED, false);
                break;

            // A DISCONNECT request wins over network availability. If the network is available and
            // also has an error, both transitions run and ERROR is set last, so ERROR wins.
            case CONNECTING_NETWORK:
                //Reset the reconnect count
                connectionState.resetReConnectRetryCounter();

                //If the interface is disconnecting then simply end
                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
                    break;
                }

                //Check if the network is available, if yes then go to connecting
                if (isConnectionAvailable()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTING_DEVICE, false);
                }
                //If the network has error then go to error state
                if (getNetworkConnectionErrorState()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.ERROR, false);
                }

                break;

            // The init sub-state and the communication status are cleared before the user command
            // is checked. That way a handshake always starts from NONE, even after an earlier one
            // was abandoned part way.
            case CONNECTING_DEVICE:
                //Make sure everything is empty on startup
                deviceInitState = INIT_STATES.NONE;
                communicationStat.setState(LCR_MESSAGE_STATE.WAIT, false);
                communicationStat.setStatus(LCR_COMMUNICATION_STATUS.NONE, false);

                //If the user want to disconnect then end all
                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
                    break;
                }

                //If a connection is available then start handshaking, otherwise check for network error
                if (isConnectionAvailable()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.HANDSHAKING, false);
                } else if (getNetworkConnectionErrorState()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.ERROR, false);
                }

                break;

            // ERROR is sticky. It only leaves through checkAndReleaseDeviceFromErrorState, or when
            // the device is closed by the check at the top of runTask.
            case ERROR:
                communicationStat.updateState(LCR_MESSAGE_STATE.WAIT);
                communicationStat.updateStatus(LCR_COMMUNICATION_STATUS.ERROR);
                break;

            // A network error moves the device to ERROR, but a DISCONNECT request seen in the same
            // call then overrides it with DISCONNECTING.
            case RECONNECTING:
                //Reset the init process state
                deviceInitState = INIT_STATES.NONE;

                if (getNetworkConnectionErrorState()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.ERROR, false);
                }

                //If the user request a disconnect then handle it
                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
                    break;
                }

                //if the reconnect delay count is ok then try to reconnect
                if (connectionState.addAndCheckReconnectDelayCounter()) {
                    if (isConnectionAvailable()) {
                        connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTING_DEVICE, false);
                    } else {
                        connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTING_NETWORK, false);
                    }
                    //Make sure everything is empty on startup
                    deviceInitState = INIT_STATES.NONE;
                }

                break;

            // The ERROR transition is not followed by a break. If the connection is also
            // unavailable, DISCONNECTING replaces it. Otherwise the user work below still runs in
            // this call while the state reads ERROR.
            case CONNECTED:

                if (getNetworkConnectionErrorState()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.ERROR, false);
                }


                //If the connection is not available then go to disconnecting
                if (!isConnectionAvailable()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
                    break;
                }

                //Handle the running commands
                command.runCommand();
                //Handle the running write process
                writeFieldData.runWriteProcess();

                //Handle the user activities
                userTask.executeTask();

                printerCommand.processWork();

                //Do automatic updates etc.
                doAutoUpdateCheck();

                //Apply a requested user field list update
                checkUserFieldsUpdate();

                //Requests are handled so set state on wait
                communicationStat.updateState(LCR_MESSAGE_STATE.WAIT);

                //Check if disconnect is to be done as the user commands that
                // way
                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
                }

                break;

            // User work is always cancelled. The device is returned to manual control only for a
            // user-requested disconnect, not for a lost connection or a failed handshake.
            case DISCONNECTING:
                cancelAllUserActivities("Device is disconnecting");

                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    setDeviceToManualControlMode();
                    connectionState.setDisconnectCause("Disconnect requested by user");
                }

                connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTED, false);
                break;

            case DISCONNECTED:
                //Reset the init process state
                deviceInitState = INIT_STATES.NONE;

                if (getNetworkConnectionErrorState()) {
                    connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.ERROR, false);
                }

                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)) {
                    //If the reconnect is stopped by user request reset reconnect
                    connectionState.resetReConnectRetryCounter();
                } else if (getUserCommand().equals(USER_COMMANDS.CONNECT)) {
                    // checkConnectionRetry(null) chooses the next state, so whether and where to
                    // retry is decided by connectionState.
                    connectionState.setDeviceConnectionState(connectionState.checkConnectionRetry(null), false);
                }

                break;

            // Everything is cancelled and released while the streams are still set, so the final
            // manual-control message can still be sent. CLEANING then drops the listeners and
            // reports the device as closed.
            case REMOVING:
                cancelAllUserActivities("Device is requested to close");
                userTask.cancelAllWork("Device is requested to close");
                releaseDeviceResources();
                setDeviceToManualControlMode();
                connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CLEANING, false);
                break;
            case CLEANING:
                connectionState.releaseAllResources();
                clientListeners.clear();
                connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.REMOVED, false);

                //Notify the device closed to LCR
                lcThread.notifyDeviceClosed(deviceInfo);

                break;

            // One handshake step runs per call: NONE, IDENTIFICATION, VERSION, FIELDS,
            // SECURITY_LEVEL, DONE. Any failure except an LCPMessageException while reading fields
            // resets the sub-state to NONE and sends the device to disconnecting with the error
            // text.
            case HANDSHAKING:
                String handShakeError = null;
                addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, "SDK INIT",
                        "Enter init state : " + deviceInitState.toString());
                INIT_STATES oldState = deviceInitState;
                switch (deviceInitState) {
                    case NONE:
                        deviceInitState = INIT_STATES.DEVICE_IDENTIFICATION;
                        break;

                    case DEVICE_IDENTIFICATION:
                        try {
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_PRODUCT_ID);
                            // Only the product ID request sends the synchronize status bit, so
                            // the handshake starts both ends in step.
                            lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.GET_PRODUCT_ID, true);
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_PRODUCT_ID_OK);
                        } catch (Exception ex) {
                            handShakeError = String.format("Error reading product info from device : %s Error : %s", getDeviceInfoMessage(), ex.getLocalizedMessage());
                            //Restart the init process
                            deviceInitState = INIT_STATES.NONE;
                            addAutoErrorEvent(SDK_TEXT.AUTO_REQ_PRODUCT_ID_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
                            break;
                        }
                        deviceInitState = INIT_STATES.DEVICE_VERSION;
                        break;

                    case DEVICE_VERSION:
                        try {
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_DEVICE_VERSION);
                            lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.SWVERSION);
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_DEVICE_VERSION_OK);
                        } catch (Exception ex) {
                            handShakeError = String.format("Error reading product info from device : %s Error : %s", getDeviceInfoMessage(), ex.getLocalizedMessage());
                            //Restart the init process
                            deviceInitState = INIT_STATES.NONE;
                            addAutoErrorEvent(SDK_TEXT.AUTO_REQ_DEVICE_VERSION_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
                            break;
                        }
                        deviceInitState = INIT_STATES.DEVICE_FIELDS;
                        break;

                    case DEVICE_FIELDS:
                        try {
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_FIELDS_INFO);
                            lcpUtils.lcpGetDeviceFieldsInfo();
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_FIELDS_INFO_OK);
                        } catch (LCPMessageException e) {
                            //Report the failure but continue the init process
                            addAutoErrorEvent(SDK_TEXT.AUTO_REQ_FIELDS_INFO_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
                            addAutoWarningEvent(SDK_TEXT.AUTO_REQ_FIELDS_INFO_FORCE_GO);
                        } catch (Exception ex) {
                            handShakeError = "Error reading data from LCR device : Can not get device field info from device : " + getDeviceInfoMessage();
                            //Restart the init process
                            deviceInitState = INIT_STATES.NONE;
                            addAutoErrorEvent(SDK_TEXT.AUTO_REQ_FIELDS_INFO_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
                            break;
                        }
                        deviceInitState = INIT_STATES.DEVICE_SECURITY_LEVEL;
                        break;

                    case DEVICE_SECURITY_LEVEL:
                        try {
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL);
                            lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.GET_SECURITY_LEVEL);
                            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL_OK);
                        } catch (Exception ex) {
                            handShakeError = "Error reading data from LCR device : Can not get security level info device : " + getDeviceInfoMessage();
                            //Restart the init process
                            deviceInitState = INIT_STATES.NONE;
                            addAutoErrorEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
                            break;
                        }
                        deviceInitState = INIT_STATES.DONE;
                        break;

                    case DONE:
                        // Relevant fields are set up before the state becomes CONNECTED, so user
                        // field lists are ready for the first CONNECTED cycle.
                        handShakeError = null;
                        fields.setAllRelevantFieldsForFieldTypes();
                        connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTED, false);
                        //Reset our state
                        deviceInitState = INIT_STATES.NONE;
                        break;
                }

                addSDKInternalEvent(InternalEvent.EVENT_STATUS.INFO, "SDK INIT",
                        "Exit init state : " + oldState.toString());

                // The disconnect is requested here, after the exit event has been logged, so the
                // log shows the failed step before the state change.
                if (handShakeError != null) {
                    connectionState.setDeviceConnectionToDisconnecting(handShakeError);
                }

                break;

        }

    }

    /**
     * Validate that a new user activity can be performed
     *
     * @return Return null if no error, otherwise return the error
     */
    @Nullable
    String allowNewUserActivity() {
        if (getDeviceConnectionState() != LCR_DEVICE_CONNECTION_STATE.CONNECTED) {
            return "Device is not connected.";
        }
        return null;
    }

    /**
     * Cancel all user options
     *
     * @param reasonString The reason why canceled
     */
    private void cancelAllUserActivities(@NonNull String reasonString) {
        command.cancelCommand("Command canceled : " + reasonString);
        writeFieldData.cancelWrite("Write canceled : " + reasonString);
        userTask.doDisconnectProcess();
        fields.doDisconnectProcess();
    }

    /**
     * Set the device to manual mode
     */
    private void setDeviceToManualControlMode() {

        //Check if we can communicate w/o errors
        if (!isDeviceReadyForCommunication()) return;

        addAutoDebugEvent(SDK_TEXT.AUTO_REQ_ACTIVATE_PUMP_AND_PRINT);
        try {
            lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_INTERNAL, LCP_MSG_DEF.PUMP_AND_PRINT);
            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_ACTIVATE_PUMP_AND_PRINT_OK);
        } catch (Exception e) {
            addAutoDebugEvent(SDK_TEXT.AUTO_REQ_ACTIVATE_PUMP_AND_PRINT_FAIL);
        }
    }

    /**
     * The check to do if there is user fields list update needed due to
     * security level change
     */
    private void checkUserFieldsUpdate() {
        if (securityLevel.getUserFieldListUpdateRequired()) {
            userFields.updateUserFieldListBySecurityLevel();
            securityLevel.resetUserFieldListUpdateRequired();
        }
    }

    /**
     * Check if auto update of current information is needed
     */
    private void doAutoUpdateCheck() {
        // The polls below run only when the device can communicate. Each failure raises its own
        // error event but does not stop the other polls.
        if (!isDeviceReadyForCommunication()) {
            return;
        }

        //If the printer status is too old get it
        if (printerStatus.needUpdate()) {
            try {
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_PRINTER);
                lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.GET_MACHINE_STATUS);
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_PRINTER_OK);
            } catch (Exception e) {
                addAutoErrorEvent(SDK_TEXT.AUTO_REQ_PRINTER_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
            }
        }

        //If the security level is too old and a check is requested get it
        if (securityLevel.needUpdate() && requestSecurityLevelCheck.get()) {
            try {
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL);
                lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.GET_SECURITY_LEVEL);
                requestSecurityLevelCheck.set(false);
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL_OK);
            } catch (Exception e) {
                addAutoErrorEvent(SDK_TEXT.AUTO_REQ_SECURITY_LEVEL_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
            }
        }

        //If the device state or delivery status is too old get it
        if (deviceState.needUpdate() || deliveryStatus.needUpdate()) {
            try {
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_DELIVERY_STATUS);
                lcpUtils.lcpMessage(InternalEvent.EVENT_TYPES.SDK_REQUEST, LCP_MSG_DEF.GET_DELIVERY_STATUS);
                addAutoDebugEvent(SDK_TEXT.AUTO_REQ_DELIVERY_STATUS_OK);
            } catch (Exception e) {
                addAutoErrorEvent(SDK_TEXT.AUTO_REQ_DELIVERY_STATUS_FAIL, SDK_ERROR_CODES.AUTO_REQUEST_ERROR);
            }
        }
    }

    /**
     * Device Information members
     ***/
    @NonNull
    public String getDeviceManagerId() {
        return deviceInfo.getDeviceId();
    }


    public String getProductInfo() {
        return productInfo;
    }

    void setProductInfo(String version) {
        this.productInfo = version;
    }

    public LcrDeviceVersion getDeviceVersion() {
        return deviceVersion;
    }

    public void setSDKAddress(Integer sdkAddress) {
        sdkLCPAddress = sdkAddress;
    }

    public void setLCRDeviceAddress(Integer lcrDeviceAddress) {
        lcrDeviceLCPAddress = lcrDeviceAddress;
    }

    @NonNull
    public Integer getSDKAddress() {
        return sdkLCPAddress;
    }

    @NonNull
    public Integer getLCRDeviceAddress() {
        return lcrDeviceLCPAddress;
    }

    private void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    private void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    @Nullable
    OutputStream getOutputStream() {
        return outputStream;
    }

    @Nullable
    InputStream getInputStream() {
        return inputStream;
    }

    @NonNull
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(@NonNull DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfoMessage() {
        return "[" + deviceInfo.getDeviceId() + "]";
    }

    /**
     * Device Listener members
     ***/
    public Boolean addDeviceListener(SdkDeviceListenerToService listener) {
        // Null listeners are ignored and return false. The same listener may be added more than
        // once and will then be notified once per entry.
        if (listener != null) {
            return clientListeners.add(listener);
        }
        return false;
    }

    public Boolean removeDeviceListener(SdkDeviceListenerToService listener) {
        if (listener != null) {
            return clientListeners.remove(listener);
        }
        return false;
    }

    /**
     * The live internal list is returned, not a copy, so changes to it affect notifications.
     */
    public List<SdkDeviceListenerToService> getDeviceListener() {
        return clientListeners;
    }

    /**
     * LCR Device data setters
     ***/
    void setSecurityLevel(Integer securityLevel) {
        if (securityLevel != null) {
            this.securityLevel.setValuesFromLCRData(securityLevel);
        }
    }

    void setDeliveryCode(Integer delCode) {
        if (delCode != null) {
            deliveryCode.setValuesFromLCRData(delCode);
        }
    }

    void setDeliveryStatus(Integer delStatus) {
        if (delStatus != null) {
            deliveryStatus.setValuesFromLCRData(delStatus);
        }
    }

    void setPrinterStatus(Integer printerStatus) {
        if (printerStatus != null) {
            this.printerStatus.setValuesFromLCRData(printerStatus);
        }
    }

    /**
     * A single machine data word feeds both the device state and the switch state.
     */
    void setMachineState(Integer machineData) {
        if (machineData != null) {
            deviceState.setValuesFromLCRData(machineData);
            switchState.setValuesFromLCRData(machineData);
        }
    }

    void setAtoDStatus(Integer lcrFieldData) {
        if (lcrFieldData != null)
            atoDStatus.setValuesFromLCRData(lcrFieldData);
    }

    public Integer getLcrDeviceType() {
        return lcrDeviceType;
    }

    /**
     * A null type is ignored, so the last non-null type is kept.
     */
    public void setLcrDeviceType(Integer type) {
        if (type != null) {
            lcrDeviceType = type;
        }
    }

    /**
     * Available fields handling
     **/
    @Nullable
    public List<FieldItem> getAvailableFields() {
        //If not connected then signal this
        if (connectionState.getConnectionState() != LCR_DEVICE_CONNECTION_STATE.CONNECTED) {
            return null;
        }

        return userFields.getUserFieldList();
    }

    public void requestAvailableFieldsUpdate() {
        securityLevel.applyUserFieldListUpdate();
    }

    /**
     * The network connection members
     ***/
    @NonNull
    Boolean isConnectionAvailable() {
        return networkConnectionAvailable;
    }


    /**
     * The global release connection, only valid to release from error state
     */
    public void checkAndReleaseDeviceFromErrorState() {
        // Release from ERROR happens only when the user still wants a connection. The network flag
        // is cleared so the CONNECTING_NETWORK state waits for a fresh availability report.
        if (getUserCommand() == USER_COMMANDS.CONNECT &&
                getDeviceConnectionState() == LCR_DEVICE_CONNECTION_STATE.ERROR) {
            networkConnectionAvailable = false;
            connectionState.setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTING_NETWORK, false);
        }
    }


    void setNetworkAvailableStatusNetworkAvailable(@Nullable InputStream inputStream, @Nullable OutputStream
            outputStream) {
        setInputStream(inputStream);
        setOutputStream(outputStream);
        networkConnectionAvailable = true;
    }

    void setNetworkAvailableStatusNetworkUnavailable(@Nullable String cause) {
        connectionState.setDisconnectCause("Network connection lost : " + cause);
        networkConnectionAvailable = false;
    }

    /**
     * The cause is recorded only when an error is set. Clearing the error keeps the last recorded
     * cause in connectionState.
     */
    void setNetworkConnectionErrorState(@NonNull Boolean networkHasError, String cause) {
        if (networkHasError) {
            connectionState.setConnectionError(cause);
        }
        networkConnectionError = networkHasError;
    }

    @NonNull
    private Boolean getNetworkConnectionErrorState() {
        return networkConnectionError;
    }

    /**
     * The device process functions
     ***/
    private void releaseDeviceResources() {
        userTask.releaseAllResources();
        command.releaseAllResources();
        writeFieldData.releaseAllResources();
        atoDStatus.releaseAllResources();
        printerStatus.releaseAllResources();
        printerCommand.releaseAllResources();
        securityLevel.releaseAllResources();
        deliveryCode.releaseAllResources();
        deliveryStatus.releaseAllResources();
        fields.releaseAllResources();
        userFields.releaseAllResources();
    }

    private NETWORK_TYPE getConnectionType() {
        return connectionType;
    }


    /**
     * Public device state markers
     **/
    public LCR_DEVICE_CONNECTION_STATE getDeviceConnectionState() {
        return connectionState.getConnectionState();
    }

    @NonNull
    public Boolean isDeviceConnected() {
        return connectionState.getConnectionState().equals(LCR_DEVICE_CONNECTION_STATE.CONNECTED);
    }

    @NonNull
    public Boolean isDeviceConnecting() {
        switch (connectionState.getConnectionState()) {
            case HANDSHAKING:
            case CONNECTING_DEVICE:
            case RECONNECTING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Any state not listed counts as disconnected, including NONE, CONNECTING_NETWORK, ERROR and
     * the closing states.
     */
    @NonNull
    public Boolean isDeviceDisconnected() {
        switch (connectionState.getConnectionState()) {
            case HANDSHAKING:
            case CONNECTING_DEVICE:
            case RECONNECTING:
            case CONNECTED:
            case DISCONNECTING:
                return false;
        }
        return true;
    }

    @NonNull
    public Boolean isDeviceClosing() {
        switch (connectionState.getConnectionState()) {
            case REMOVING:
            case CLEANING:
            case REMOVED:
                return true;
        }
        return false;
    }

    @NonNull
    public Boolean isDeviceInErrorMode() {
        return connectionState.getConnectionState().equals(LCR_DEVICE_CONNECTION_STATE.ERROR);
    }

    @NonNull
    public Boolean isDeviceDisconnecting() {
        return connectionState.getConnectionState().equals(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING);
    }

    @NonNull
    public Boolean isDeviceReadyForCommunication() {
        // Communication needs three things: both streams set, the network flag true, and a state
        // in which traffic is allowed. DISCONNECTING and REMOVING are included so the final
        // manual-control message can still be sent.
        if (getInputStream() == null || getOutputStream() == null) {
            //No streams to communicate with
            return false;
        }

        if (!isConnectionAvailable()) {
            //No network connection available
            return false;
        }

        switch (connectionState.getConnectionState()) {
            case CONNECTED:
            case DISCONNECTING:
            case REMOVING:
            case HANDSHAKING:
            case RECONNECTING:
                return true;
        }
        return false;
    }

    @NonNull
    public Boolean isDeviceClosingProcessDone() {
        return connectionState.getConnectionState().equals(LCR_DEVICE_CONNECTION_STATE.REMOVED);
    }

    /**
     * User device mode functions
     **/
    public void setUserCommand(@NonNull USER_COMMANDS userCommand) {
        this.userCommand = userCommand;
    }

    @NonNull
    public USER_COMMANDS getUserCommand() {
        return userCommand;
    }

    /**
     * The communication state
     ***/
    void updateCommunicationState(LCR_MESSAGE_STATE state) {
        if (communicationStat != null) {
            communicationStat.updateState(state);
        }
    }

    void updateCommunicationStatus(LCR_COMMUNICATION_STATUS status, String cause) {
        if (communicationStat != null) {
            communicationStat.updateStatus(status);
            //If error counter rise by one
            if (status == LCR_COMMUNICATION_STATUS.ERROR) {
                // The device is sent to disconnecting on the sixth error in a row, when the
                // counter goes past 5. One OK status resets the count. For example, ERROR five
                // times and then OK leaves the counter at 0 and the device stays connected.
                lcpUtilsErrorCounter++;
                if (lcpUtilsErrorCounter > LCR_MAX_RETRY) {
                    //Disconnect the device
                    connectionState.setDeviceConnectionToDisconnecting(cause);
                    lcpUtilsErrorCounter = 0;
                }
            }

            if (status == LCR_COMMUNICATION_STATUS.OK) {
                lcpUtilsErrorCounter = 0;
            }
        }
    }

    /**
     * The event logger connection functions
     **/
    void addSDKInternalEvent(@NonNull InternalEvent.EVENT_STATUS status, @NonNull String name,
                             @NonNull String data) {
        eventLogger.addEvent(InternalEvent.EVENT_TYPES.SDK_INTERNAL, status, name, data);
    }

    /**
     * Add an automatic event to internal event list
     *
     * @param event The event to log
     */
    void addAutoInfoEvent(SDK_TEXT event) {
        addAutoEvent(event, InternalEvent.EVENT_STATUS.INFO);
    }

    /**
     * Add an automatic debug event to internal event list
     *
     * @param event The event to log
     */
    void addAutoDebugEvent(SDK_TEXT event) {
        addAutoEvent(event, InternalEvent.EVENT_STATUS.DEBUG);
    }

    /**
     * Add an automatic error event to internal event list
     *
     * @param event The event to log
     */
    void addAutoErrorEvent(SDK_TEXT event, SDK_ERROR_CODES errorCode) {
        addAutoEvent(event, InternalEvent.EVENT_STATUS.ERROR);
        setCommunicationStateError(errorCode);
    }

    /**
     * Add an automatic warning event to internal event list
     *
     * @param event The event to log
     */
    void addAutoWarningEvent(SDK_TEXT event) {
        addAutoEvent(event, InternalEvent.EVENT_STATUS.WARN);
    }

    /**
     * Add an automatic event to internal event list
     *
     * @param event The event to log
     */
    void addAutoEvent(SDK_TEXT event, InternalEvent.EVENT_STATUS status) {
        eventLogger.addEvent(InternalEvent.EVENT_TYPES.SDK_INTERNAL, status,
                "SDK_EVENT", event.msg);
    }

    /**
     * Add a user debug event to internal event list
     *
     * @param event The event to log
     */
    void addUserDebugEvent(SDK_TEXT event) {
        addUserEvent(event, InternalEvent.EVENT_STATUS.DEBUG);
    }

    /**
     * Add a user info event to internal event list
     *
     * @param event The event to log
     */
    void addUserInfoEvent(SDK_TEXT event) {
        addUserEvent(event, InternalEvent.EVENT_STATUS.INFO);
    }

    /**
     * Add a user error event to internal event list
     *
     * @param event The event to log
     */
    void addUserErrorEvent(SDK_TEXT event, SDK_ERROR_CODES errorCode) {
        addUserEvent(event, InternalEvent.EVENT_STATUS.ERROR);
        setCommunicationStateError(errorCode);
    }

    /**
     * Add a user warning event to internal event list
     *
     * @param event The event to log
     */
    void addUserWarningEvent(SDK_TEXT event) {
        addUserEvent(event, InternalEvent.EVENT_STATUS.WARN);
    }

    /**
     * Add a user event to internal event list
     *
     * @param event The event to log
     */
    void addUserEvent(SDK_TEXT event, InternalEvent.EVENT_STATUS status) {
        eventLogger.addEvent(InternalEvent.EVENT_TYPES.SDK_INTERNAL, status,
                "USER_EVENT", event.msg);
    }

    void addLCPProcessEvent(@NonNull InternalEvent.EVENT_TYPES type, @NonNull InternalEvent.EVENT_STATUS status,
                            @NonNull LCP_MESSAGE_CODES msg_def, String data) {
        // The name is the message code name followed by its id as two hexadecimal digits, so an id
        // of 10 is shown as 0x0A.
        eventLogger.addEvent(type, status, String.format("%s (0x%02X)", msg_def.toString(), msg_def.id), data);
    }

    /**
     * Set a new error for the sdk user and device handler
     *
     * @param errorCode The error code to set
     */
    void setCommunicationStateError(SDK_ERROR_CODES errorCode) {
        // The exception carries the events logged so far. The log is then cleared so the next
        // error reports only its own events.
        if (errorCode == null) return;
        LCRCommunicationException ex = new LCRCommunicationException(errorCode.value, errorCode.errorMsg,
                eventLogger.getEventsAsObjects());
        notifyCommunicationOnErrorState(ex);
        eventLogger.reset();
    }

    void notifyCommunicationOnErrorState(LCRCommunicationException ex) {
        // Listeners are called on the calling thread, in the order they were added.
        for (final SdkDeviceListenerToService listener : getDeviceListener()) {
            listener.onCommunicationOnError(this, ex);
        }
    }
}
