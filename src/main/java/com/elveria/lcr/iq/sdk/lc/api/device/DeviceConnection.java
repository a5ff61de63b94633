package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceConnectListenerToService;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks one device's connection state, counts connect retries and error entries, and fans state
 * changes out to registered listeners.
 */
public class DeviceConnection {
    /**
     * Total time, summed across calls to addAndCheckReconnectDelayCounter, that must pass before
     * it reports true.
     */
    private static final Long MAX_RETRY_MODE_DELAY_TIME_MS = 3000L; //3 sec
    private static final Integer DEF_MAX_RETRY_COUNTER = 5;      // after this amount of retries, the connection will change it's state to ERROR
    /**
     * Number of ERROR entries counted before onError starts issuing a DISCONNECT user command.
     */
    private static final Integer DEF_MAX_ON_ERROR_COUNTER = 5;

    private Device device;
    private final List<SdkDeviceConnectListenerToService> deviceConnectListeners = new ArrayList<>();
    private String disconnectCause;
    private String connectionError;
    private LCR_DEVICE_CONNECTION_STATE connectionState;
    private Boolean allowNotifyListeners = true;
    private Integer reConnectCounter = 0;
    // a mechanism to reduce the number of retries when auto reconnect is enabled
    private Long reconnectDelayCounterMS = 0L;
    private Long lastRetryEntrySystemTime = 0L;

    private Integer onErrorCounter = 0;

    DeviceConnection(@NonNull Device device) {
        this.device = device;
        connectionState = LCR_DEVICE_CONNECTION_STATE.NONE;
    }

    /**
     * The delay between retries to reconnect
     * starts with zero delay and each time it is called it will check the system clock time and compare
     * it to the last timestamp. If the differences between the timeframes is 3 sec or more then get
     * out of retry
     *
     * @return - FALSE if the retry counter is less that 3000ms, or TRUE if it greater or equal to 3000
     */
    Boolean addAndCheckReconnectDelayCounter() {

        // A zero timestamp marks the first call of a new window: it only stamps the clock and
        // returns false. Example: calls at 0 ms, 1000 ms, 2500 ms and 3100 ms add 1000, 1500 and
        // 600, reaching 3100, so the fourth call returns true.
        if (lastRetryEntrySystemTime == 0) {
            reconnectDelayCounterMS = 0L;
        } else {
            reconnectDelayCounterMS += System.currentTimeMillis() - lastRetryEntrySystemTime;

            if (reconnectDelayCounterMS >= MAX_RETRY_MODE_DELAY_TIME_MS) {
                // Clearing both values makes the next call start a fresh window instead of
                // returning true again straight away.
                lastRetryEntrySystemTime = 0L;
                reconnectDelayCounterMS = 0L;
                return true;
            }
        }
        lastRetryEntrySystemTime = System.currentTimeMillis();
        return false;
    }

    void releaseAllResources() {
        // Cleared before the listener list so any notify call still running afterwards returns
        // early instead of walking an emptied list.
        allowNotifyListeners = false;
        deviceConnectListeners.clear();
    }

    /**
     * Add single listener to the list of active listeners
     *
     * @param listener - the listener object
     * @return - True if the listener is added successfully
     */
    public Boolean addDeviceConnectListener(SdkDeviceConnectListenerToService listener) {
        // Duplicates are not checked, so the same listener added twice is notified twice.
        return listener != null && deviceConnectListeners.add(listener);
    }

    public Boolean removeDeviceConnectListener(SdkDeviceConnectListenerToService listener) {
        return (listener != null &&
                deviceConnectListeners.contains(listener) &&
                deviceConnectListeners.remove(listener));
    }

    /**
     * Triggered whenever the device trigger it's connection state changed
     *
     * @param newState - the new connection state
     * @param oldState - the old connection state
     */
    private void notifyDeviceConnectionStatusListeners(LCR_DEVICE_CONNECTION_STATE newState, LCR_DEVICE_CONNECTION_STATE oldState) {
        if (!allowNotifyListeners) return;

        // Listeners are called on the thread that changed the state. Adding or removing a listener
        // from inside a callback would modify the list during iteration.
        for (SdkDeviceConnectListenerToService listener : deviceConnectListeners) {
            listener.deviceOnConnectionStateChanged(getDevice(), newState, oldState);
        }
    }

    /**
     * Triggered whenever the device has reached 'connected' state
     */
    private void notifyDeviceConnectListeners() {
        if (!allowNotifyListeners) return;

        for (SdkDeviceConnectListenerToService listener : deviceConnectListeners) {
            listener.deviceOnConnect(getDevice());
        }
    }

    /**
     * Trigger when the device state was changed from any state to any disconnected state
     */
    private void notifyDeviceDisconnectListeners() {
        if (!allowNotifyListeners) return;

        for (SdkDeviceConnectListenerToService listener : deviceConnectListeners) {
            // A new Throwable is built per listener from the current cause, which may be null.
            listener.deviceOnDisconnect(getDevice(), new Throwable(getDisconnectCause()));
        }
    }

    /**
     * Trigged when the device with error mode
     */
    private void notifyDeviceOnErrorListeners() {
        if (!allowNotifyListeners) return;

        for (SdkDeviceConnectListenerToService listener : deviceConnectListeners) {
            listener.deviceOnError(getDevice(), new Throwable(getConnectionError()));
        }
    }

    /**
     * Activated on any connection state change in the device
     *
     * @param newState - the new connection state
     * @param oldState - the old connection state
     */
    private void onConnectionStateChanged(@NonNull LCR_DEVICE_CONNECTION_STATE newState, @NonNull LCR_DEVICE_CONNECTION_STATE oldState) {
        switch (newState) {
            case CONNECTED:
                onConnected();
                notifyDeviceConnectionStatusListeners(newState, oldState);
                break;
            case RECONNECTING:
                onReconnecting();
                notifyDeviceConnectionStatusListeners(newState, oldState);
                break;
            case DISCONNECTING:
                // Listeners hear DISCONNECTING before the device parts run their disconnect
                // processing, unlike the other states, where local handling runs first.
                notifyDeviceConnectionStatusListeners(newState, oldState);
                onDisconnecting();
                break;
            case DISCONNECTED:
                // A change from NONE to DISCONNECTED is the initial state rather than a real
                // disconnect, so disconnect listeners are not called.
                if (!oldState.equals(LCR_DEVICE_CONNECTION_STATE.NONE))
                    onDisconnected();
                notifyDeviceConnectionStatusListeners(newState, oldState);
                break;
            case ERROR:
                // onError runs before the status listeners, so by the time they hear about ERROR
                // the error text and disconnect cause are already set.
                onError(getConnectionError());
                notifyDeviceConnectionStatusListeners(newState, oldState);
                break;
            default:
                notifyDeviceConnectionStatusListeners(newState, oldState);
                break;
        }
    }

    /**
     * Trigged on any change of the device connection state
     *
     * @param newState - the new state
     * @param silent   - when TRUE will NOT trigger any notification method/listeners and will
     *                 assume that they are already been set with the expected values
     */
    synchronized void setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE newState, boolean silent) {
        final LCR_DEVICE_CONNECTION_STATE oldState = connectionState;
        // The state is stored even when silent, so getConnectionState reflects it although no
        // handler runs.
        connectionState = newState;

        // Setting the same state again never triggers handlers, so repeated ERROR reports are
        // counted by onError only once per real entry.
        if (!silent && !newState.equals(oldState)) {
            onConnectionStateChanged(newState, oldState);
        }
    }

    /**
     * Triggered when device has reached disconnected state
     */
    private void onDisconnected() {
        // Sets the cause to its own value, so the disconnect cause is left unchanged.
        setDisconnectCause(getDisconnectCause());
        notifyDeviceDisconnectListeners();
    }

    /**
     * On every device disconnecting state, release and terminate all
     * running flags in the device instance.
     */
    private void onDisconnecting() {
        device.userFields.doDisconnectProcess();
        device.deliveryCode.doDisconnectProcess();
        device.deliveryStatus.doDisconnectProcess();
        device.printerStatus.doDisconnectProcess();
        device.securityLevel.doDisconnectProcess();
        device.printerCommand.doDisconnectProcess();
        device.command.doDisconnectProcess();
        device.userTask.doDisconnectProcess();
        device.switchState.doDisconnectProcess();
    }

    /**
     * Triggered when device preformed initiate process when it has reached 'reconnecting' state
     */
    private void onReconnecting() {
    }

    /**
     * Triggered when the device has reached 'connected' state or performed connection process
     */
    private void onConnected() {
        // A successful connect clears both the retry and error counters, so later failures start
        // counting from zero.
        resetReConnectRetryCounter();
        resetOnErrorCounter();

        // Connect listeners are told before the device parts run their connect processing.
        notifyDeviceConnectListeners();
        device.userFields.doConnectProcess();
        device.deliveryCode.doConnectProcess();
        device.deliveryStatus.doConnectProcess();
        device.printerStatus.doConnectProcess();
        device.securityLevel.doConnectProcess();
        device.printerCommand.doConnectProcess();
        device.command.doConnectProcess();
        device.userTask.doConnectProcess();
        device.switchState.doConnectProcess();
    }

    /**
     * Trigged when the device has reached ERROR State
     *
     * @param connectionError - an error cause description string
     */
    private void onError(String connectionError) {
        // The first five ERROR entries are only counted. From the sixth onward, each entry issues
        // a DISCONNECT user command, because the counter stays at its limit until a connect resets
        // it.
        if (onErrorCounter < DEF_MAX_ON_ERROR_COUNTER) {
            onErrorCounter++;
        } else {
            device.setUserCommand(USER_COMMANDS.DISCONNECT);
        }

        // The retry counter is reset so that after an error the next attempt reports
        // CONNECTING_DEVICE again.
        resetReConnectRetryCounter();
        setConnectionError(connectionError);
        // The error text doubles as the disconnect cause passed to disconnect listeners.
        setDisconnectCause(getConnectionError());
        notifyDeviceOnErrorListeners();
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device d) {
        device = d;
    }

    /**
     * Returns the reason for the last disconnect process which was triggered
     *
     * @return - a reason string
     */
    private String getDisconnectCause() {
        return disconnectCause;
    }

    /**
     * Returns the reason for the LAST error
     *
     * @return - a reason string
     */
    private String getConnectionError() {
        return connectionError;
    }

    void setDisconnectCause(String cause) {
        disconnectCause = cause;
    }

    /**
     * @return - the current connection state as reported by the auto update process
     */
    @NonNull
    public LCR_DEVICE_CONNECTION_STATE getConnectionState() {
        return connectionState;
    }

    void setConnectionError(String cause) {
        connectionError = cause;
    }

    /**
     * Counts one more retry of opening a connection to the device and decides
     * which connection state to move to
     *
     * @return - ERROR once the max retry counter is reached, otherwise a connecting/reconnecting state
     */
    @NonNull
    LCR_DEVICE_CONNECTION_STATE checkConnectionRetry(String errorCause) {
        // Without network, retries are not counted and the cause is not updated; the caller is
        // sent to CONNECTING_NETWORK.
        if (!device.isConnectionAvailable()) {
            return LCR_DEVICE_CONNECTION_STATE.CONNECTING_NETWORK;
        }

        reConnectCounter++;
        setDisconnectCause(errorCause);

        // Example: the fifth consecutive failure reaches 5 and returns ERROR. The first failure
        // gives CONNECTING_DEVICE, and the second to fourth give RECONNECTING.
        if (reConnectCounter >= DEF_MAX_RETRY_COUNTER) {
            // Clamped so the count in the message never exceeds the limit.
            reConnectCounter = DEF_MAX_RETRY_COUNTER; //confirm max value
            setConnectionError("Connection error : Can not get connection. Max retry times reached (" + reConnectCounter.toString() + ")");
            return LCR_DEVICE_CONNECTION_STATE.ERROR;
        } else {
            if (reConnectCounter == 1)
                return LCR_DEVICE_CONNECTION_STATE.CONNECTING_DEVICE;

            return LCR_DEVICE_CONNECTION_STATE.RECONNECTING;
        }
    }

    void resetReConnectRetryCounter() {
        reConnectCounter = 0;
    }

    void resetOnErrorCounter() {
        onErrorCounter = 0;
    }

    void setDeviceConnectionToDisconnecting(String disconnectReason) {
        setDisconnectCause(disconnectReason);
        setDeviceConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTING, false);
    }
}
