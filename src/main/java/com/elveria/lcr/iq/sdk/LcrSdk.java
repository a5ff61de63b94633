/*
 * Wraps a bound SDK service as an app-facing facade for finding, connecting, commanding, printing
 * to and exchanging field data with devices. Each public operation first checks that the service
 * is bound, then hands the call to one of the service's managers and returns that manager's value
 * directly. The optional AsyncCallback is told the outcome through the shared callbackSetter:
 * success is reported by set(callback) with no error, and a failure by set(callback, message or
 * exception) together with a null or false return. Overloads without a callback pass null, and a
 * few operations throw instead of using a callback. init acquires a partial wake lock and binds
 * the service, and quit unbinds it, stops it and releases the lock.
 */
package com.elveria.lcr.iq.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.interfaces.SdkListenerBase;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.service.SdkServiceAbstract;
import com.elveria.lcr.iq.sdk.service.ServiceNotReadyException;
import com.elveria.lcr.iq.sdk.utils.AsyncCallback;
import com.elveria.lcr.iq.sdk.utils.AsyncCallbackSetter;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;

/**
 * LCR.iQ SDK primary class
 */
@Keep
public class LcrSdk extends SdkServiceAbstract {

    /**
     * Shared by every operation as the single route from a result to the caller's AsyncCallback.
     */
    AsyncCallbackSetter callbackSetter = new AsyncCallbackSetter();
    /**
     * Read by the isBound override, so while this is false an unbound service is never rebound
     * behind the caller's back.
     */
    private Boolean allowServiceAutoBound = false;
    /**
     * Created on the first activation and reused afterwards, so repeated init calls hold one lock
     * rather than piling up new ones.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Built in the constructor and given this instance, so it can reach the same service binding.
     */
    public LcrSdkDevice device;

    /**
     * Defaults to not starting the service; the app must then call init itself.
     */
    public LcrSdk(Context context) {
        this(context, false);
    }

    public LcrSdk(Context context, Boolean startService) {
        super(context);

        // Created before the optional service start, so device exists even when that start throws.
        device = new LcrSdkDevice(this);

        if ((startService != null) && (startService)) {
            try {
                // The application context is fetched only as a readiness probe, and the service is
                // started only if it is non-null.
                Context testContext = context.getApplicationContext();
                if (testContext != null){
                    startService();
                }
            } catch (Exception ex) {
                // Any failure from the probe or from startService ends here; since the constructor
                // declares no throws clause, ServiceNotReadyException must be unchecked and
                // reaches the caller uncaught.
                throw new ServiceNotReadyException("Can not init application context. Service is not " +
                        "started. Disable LcrSdk init flag in constructor call and run LcrSdk init in " +
                        "application onCreate event");
            }

        }
    }

    /**
     * Same as init(null); the return value is the only sign of whether binding is already
     * complete.
     */
    public Boolean init() {
        return init(null);
    }

    /**
     * Initialize SDK to be ready to use. Required for proper
     * operability. Can be called multiple times.
     *
     * @param callback Async callback
     */
    public Boolean init(@Nullable final AsyncCallback callback) {
        // The wake lock is taken before binding so the CPU stays awake while the bind is in
        // progress; a repeated call does not acquire it twice.
        setWakeLockState(true);
        // checkBound needs a non-null callback, so this wrapper lets init accept null and forward
        // the result only when the caller gave one.
        return checkBound(true, new AsyncCallback() {
            @Override
            public void onAsyncReturn(@Nullable Throwable error) {
                if (callback != null)
                    callback.onAsyncReturn(error);
            }
        });
    }


    /**
     * Quit SDK and unbind service.
     * Application should call this command before destroyed.
     */
    public void quit() {
        // Unbinding comes before stopping the service, and the wake lock is kept until both calls
        // have returned.
        unbindService();
        stopService();
        setWakeLockState(false);
    }

    /**
     * The lock is acquired without a timeout, which is why the lint warning is suppressed; it is
     * held until quit.
     */
    @SuppressLint("WakelockTimeout")
    private void setWakeLockState(@NonNull Boolean active) {
        // With no context there is no PowerManager, so both acquiring and releasing are skipped.
        if (context == null)
            return;
        if (active) {
            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off; the tag is
            // the fixed prefix followed by the app's package name.
            if ((wakeLock == null) && (powerManager != null))
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "LC_SDK_APP::" + context.getApplicationInfo().packageName);
            // Wake locks count references by default, so guarding with isHeld keeps at most one
            // acquire outstanding, and the single release in the else branch then frees it.
            if ((wakeLock != null) && (!wakeLock.isHeld()))
                wakeLock.acquire();
        } else {
            if ((wakeLock != null) && (wakeLock.isHeld()))
                wakeLock.release();
        }
    }

    @Nullable
    public String getDeviceProductName(@NonNull String deviceId) {
        return getDeviceProductName(deviceId, null);
    }

    /**
     * Get device product name
     * <h1>Example</h1>
     * <pre>{@code
     * String deviceId = "device_id";
     * String productName = getDeviceProductName(deviceId);
     * }</pre>
     *
     * @return Device product name, null if device is not present in SDK
     */
    @Nullable
    public String getDeviceProductName(@NonNull String deviceId,
                                       AsyncCallback callback) {
        // Every public method in this file that takes a callback starts with this guard: if
        // unbound, report the not-running message and return null, false or nothing.
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        // Success is reported before the lookup, so a device that is not found still gives a
        // callback with no error and a null return.
        callbackSetter.set(callback);
        // The value returned is whatever deviceManager.getDeviceProductId gives for this id.
        return service.deviceManager.getDeviceProductId(deviceId);
    }

    @Nullable
    public List<FieldItem> getFieldInfo(@Nullable String deviceId) {
        // A null id returns null at once, without checking the binding and without a callback.
        if (deviceId == null)
            return null;
        return getFieldInfo(deviceId, null);
    }

    /**
     * Get device supported fields
     *
     * @return Fields list or null if device not found. Exception store in AsyncCallback
     */
    @Nullable
    public List<FieldItem> getFieldInfo(@NonNull String deviceId, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        // Any exception from the device manager is caught, handed to the callback, and turned into
        // a null return.
        try {
            return service.deviceManager.getFieldInfo(deviceId);
        } catch (Exception ex) {
            callbackSetter.set(callback, ex);
        }
        return null;
    }

    /**
     * Request supported fields update. Asynchronous action.
     */
    public void requestFieldInfoUpdate() {
        requestFieldInfoUpdate(null, null);
    }

    public void requestFieldInfoUpdate(AsyncCallback callback) {
        requestFieldInfoUpdate(null, callback);
    }

    /**
     * requestFieldInfoUpdate(String) and requestFieldInfoUpdate(AsyncCallback) both take one
     * parameter of unrelated types, so a bare null argument will not compile; callers must cast
     * it.
     */
    public void requestFieldInfoUpdate(@Nullable String deviceId) {
        requestFieldInfoUpdate(deviceId, null);
    }

    /**
     * Request supported fields update. Asynchronous action.
     */
    public void requestFieldInfoUpdate(@Nullable String deviceID, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // A null id is passed to the device manager as is; only SDKException is caught here.
            service.deviceManager.requestFieldInfoUpdate(deviceID);
            callbackSetter.set(callback);
        } catch (SDKException ex) {
            callbackSetter.set(callback, ex);
        }
    }

    /**
     * Find supported field by name
     */
    public FieldItem fieldToolsFindField(@NonNull String deviceId, @NonNull String fieldName) {
        return fieldToolsFindField(deviceId, fieldName, null);
    }

    @Nullable
    public FieldItem fieldToolsFindField(@NonNull String deviceId, @NonNull String fieldName,
                                         AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }

        // This uses the overload without a callback, so a device-manager exception is swallowed
        // there and shows up here only as null fields.
        List<FieldItem> fields = getFieldInfo(deviceId);
        if (fields != null) {
            for (FieldItem item : fields) {
                // The search is linear and case-sensitive, and the first match wins: for fields
                // [speed, volume], "volume" returns the second item, while "Volume" goes on to the
                // not-found message.
                if (fieldName.equals(item.getFieldName())) {
                    callbackSetter.set(callback);
                    return item;
                }
            }
        } else {
            // A null list stops the search with this message, which is a different error from a
            // name that is merely absent.
            callbackSetter.set(callback, "Can not get fields from device : " +
                    deviceId);
            return null;
        }

        callbackSetter.set(callback, "Field name : " + fieldName + " not found");

        return null;
    }

    /**
     * Asynchronous connect to device
     */
    public void connect(@NonNull String deviceId) {
        connect(deviceId, null);
    }

    public void connect(@NonNull String deviceId, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            service.deviceManager.connectDevice(deviceId);
            // Success here only means connectDevice returned without an SDKException; per the
            // method's description, the connection itself is made asynchronously.
            callbackSetter.set(callback);
        } catch (SDKException ex) {
            callbackSetter.set(callback, ex);
        }
    }

    /**
     * Asynchronous disconnect device
     */
    public void disconnect(@NonNull String deviceId) {
        disconnect(deviceId, null);
    }

    /**
     * Asynchronous disconnect device
     */
    public void disconnect(@NonNull String deviceId, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // The id is first resolved to a DeviceInfo, and the disconnect uses that object's own
            // id rather than the argument.
            DeviceInfo deviceInfo = service.deviceManager.getDeviceInfo(deviceId);
            if (deviceInfo != null) {
                service.deviceManager.disconnectDevice(deviceInfo.getDeviceId());
                callbackSetter.set(callback);
            } else {
                // An unknown device is reported with a message rather than an exception, and
                // disconnectDevice is not called.
                callbackSetter.set(callback, "Error disconnect device. Can not find device : " +
                        deviceId);
            }
        } catch (SDKException ex) {
            callbackSetter.set(callback, ex);
        }
    }

    /**
     * Enable/Disable specified device debug log (WARNING)
     */
    public void setWarningLevelDebugEnabled(String deviceId, Boolean state) throws InvalidParameterException, ServiceNotReadyException {
        // The null-id check runs before the binding check, so a null id throws
        // InvalidParameterException even when the SDK is not running; these setters throw instead
        // of using a callback.
        if (deviceId == null) {
            throw new InvalidParameterException("Device identification can not be null");
        }
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        service.loggerManager.setWarningLevelEnabled(deviceId, state);
    }

    /**
     * Enable/Disable specified device debug log (DEBUG)
     */
    public void setDebugLevelDebugEnabled(String deviceId, Boolean state) throws InvalidParameterException, ServiceNotReadyException {
        if (deviceId == null) {
            throw new InvalidParameterException("Device identification can not be null");
        }
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        service.loggerManager.setDebugLevelEnabled(deviceId, state);
    }

    /**
     * Enable/Disable specified device debug log (INFO)
     */
    public void setInfoLevelDebugEnabled(String deviceId, Boolean state) throws InvalidParameterException, ServiceNotReadyException {
        if (deviceId == null) {
            throw new InvalidParameterException("Device identification can not be null");
        }
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        service.loggerManager.setInfoLevelEnabled(deviceId, state);
    }

    /**
     * Enable/Disable specified device debug log (ERROR)
     */
    public void setErrorLevelDebugEnabled(String deviceId, Boolean state) throws InvalidParameterException, ServiceNotReadyException {
        if (deviceId == null) {
            throw new InvalidParameterException("Device identification can not be null");
        }
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        service.loggerManager.setErrorLevelEnabled(deviceId, state);
    }

    /**
     * Add command to specified device command queue.
     */
    public void addDeviceCommand(@NonNull String deviceId, @NonNull LCR_COMMAND command,
                                 @Nullable AsyncCallback callback) {
        addDeviceCommand(deviceId, command, false, callback);
    }

    /**
     * Add command to specified device command queue.
     */
    public void addDeviceCommand(@NonNull String deviceId, @NonNull LCR_COMMAND command) {
        // Both short overloads pass false for allowOverWrite.
        addDeviceCommand(deviceId, command, false, null);
    }

    public void addDeviceCommand(@NonNull String deviceId, @NonNull LCR_COMMAND command,
                                 @NonNull Boolean allowOverWriteExistCommand) {
        addDeviceCommand(deviceId, command, allowOverWriteExistCommand, null);
    }

    /**
     * Add command to specified device command queue.
     */
    public void addDeviceCommand(@NonNull String deviceId, @NonNull LCR_COMMAND command,
                                 @NonNull Boolean allowOverWrite, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // allowOverWrite is passed straight to the command manager, which decides what happens
            // to a command already in the queue.
            service.commandManager.addCommand(deviceId, command, allowOverWrite);
            callbackSetter.set(callback);
        } catch (SDKCommandException ex) {
            // Only the exception's message reaches the callback here, unlike most methods, which
            // pass the exception itself.
            callbackSetter.set(callback, ex.getMessage());
        }
    }

    /**
     * Cancel last device command
     */
    public void cancelCommand(@NonNull String deviceId) {
        cancelCommand(deviceId, null, null);
    }

    public void cancelCommand(@NonNull String deviceId, @Nullable String cause) {
        cancelCommand(deviceId, cause, null);
    }

    public void cancelCommand(@NonNull String deviceId,
                              @Nullable AsyncCallback callback) {
        cancelCommand(deviceId, null, callback);
    }

    /**
     * Cancel last device command
     */
    public void cancelCommand(@NonNull String deviceId, @Nullable String cause,
                              @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // A null cause is passed through when the overload without a cause is used.
            service.commandManager.cancelCommand(deviceId, cause);
            callbackSetter.set(callback);
        } catch (SDKCommandException ex) {
            callbackSetter.set(callback, ex.getMessage());
        }
    }

    /**
     * Add to print queue print work
     */
    @Nullable
    public String addPrintWork(@NonNull String deviceId, @NonNull byte[] data) throws Exception {
        // Unlike the callback overload, this one lets every exception from printManager reach the
        // caller, including SDKCommandException.
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        return service.printManager.addPrintWork(deviceId, data);
    }

    /**
     * Add to print queue print work
     */
    @Nullable
    public String addPrintWork(@NonNull String deviceId, @NonNull byte[] data,
                               @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        // Only SDKCommandException is caught; any other exception from addPrintWork still reaches
        // the caller.
        try {
            String retValue = service.printManager.addPrintWork(deviceId, data);
            callbackSetter.set(callback);
            return retValue;
        } catch (SDKCommandException e) {
            callbackSetter.set(callback, e);
            return null;
        }
    }

    /**
     * Cancel current working print queue work
     */
    @Nullable
    public Boolean cancelPrintWork(@NonNull String deviceId) throws ServiceNotReadyException {
        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        // Throws if unbound, but turns a command error into false, so false can mean either "not
        // cancelled" or "failed".
        try {
            return service.printManager.cancelPrintWork(deviceId);
        } catch (SDKCommandException e) {
            return false;
        }
    }

    @Nullable
    public Boolean cancelPrintWork(@NonNull String deviceId, AsyncCallback callback) {
        // Three outcomes: null when the SDK is not running, false after an SDKCommandException,
        // otherwise the print manager's own result.
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        try {
            Boolean retValue = service.printManager.cancelPrintWork(deviceId);
            callbackSetter.set(callback);
            return retValue;
        } catch (SDKCommandException e) {
            callbackSetter.set(callback, e);
            return false;
        }
    }


    @Nullable
    public LCR_DEVICE_CONNECTION_STATE getDeviceConnectionState(@NonNull String deviceId)  {
        return getDeviceConnectionState(deviceId, null);
    }

    /**
     * Get device connection state.
     * For detailed states info see {@link LCR_DEVICE_CONNECTION_STATE}
     * @return Device connection state. "null" if device is not present in SDK
     */
    @Nullable
    public LCR_DEVICE_CONNECTION_STATE getDeviceConnectionState(@NonNull String deviceId,
                                                                @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        // Success is reported before the query, so an unknown device gives a null state with no
        // callback error.
        callbackSetter.set(callback);
        return service.deviceManager.getDeviceConnectionState(deviceId);
    }


    /**
     * getDeviceConnectionState(String) and this overload each take one parameter of unrelated
     * types, so fetching all states without a callback needs an explicit cast, e.g.
     * (AsyncCallback) null.
     */
    @Nullable
    public Map<String, LCR_DEVICE_CONNECTION_STATE> getDeviceConnectionState(@Nullable AsyncCallback callback){
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        callbackSetter.set(callback);
        return service.deviceManager.getAllDevicesConnectionState();
    }

    @Nullable
    public DeviceInfo getDeviceInfo(@NonNull String deviceId)  {
        return getDeviceInfo(deviceId, null);
    }

    /**
     * Get device info
     *
     * @param deviceId id
     * @param callback Async callback
     * @return DeviceInfo object
     */
    @Nullable
    public DeviceInfo getDeviceInfo(@NonNull String deviceId, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        // Only SDKException is caught; the callback gets success only after the lookup returns.
        try {
            DeviceInfo retVal = service.deviceManager.getDeviceInfo(deviceId);
            callbackSetter.set(callback);
            return retVal;
        } catch (SDKException ex) {
            callbackSetter.set(callback, ex);
        }
        return null;
    }

    @Nullable
    public List<String> getAllDevicesByConnectionState(@NonNull LCR_DEVICE_CONNECTION_STATE state)  {
        return getAllDevicesByConnectionState(state, null);
    }

    /**
     * Get all known devices with state
     * @return Filtered devices ids
     */
    @Nullable
    public List<String> getAllDevicesByConnectionState(@NonNull LCR_DEVICE_CONNECTION_STATE state,
                                                       @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        callbackSetter.set(callback);
        // Ids are filtered by the device manager; an empty match comes from that call, not from
        // this method.
        return service.deviceManager.getAllDeviceIdsByConnectionState(state);
    }

    @NonNull
    public List<String> getAllDevicesIds() {
        return getAllDevicesIds(null);
    }

    /**
     * Get all devices Ids
     * @return Devices ids
     */
    @NonNull
    public List<String> getAllDevicesIds(@Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return null;
        }
        callbackSetter.set(callback);
       // The list is exactly what deviceManager.getAllDevicesDeviceManagerId returns.
       return service.deviceManager.getAllDevicesDeviceManagerId();
    }

    /**
     * Add request field to the request queue.
     * Use {@link LcrSdk#publishFieldData(String, FieldItem, String)} send field
     * data to LCR.iQ
     */
    public void requestFieldData(@NonNull String deviceId, @NonNull RequestField requestField)  {
        requestFieldData(deviceId, requestField, null);
    }

    public void requestFieldData(@NonNull String deviceId, @NonNull RequestField requestField,
                                 @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // This only queues the request with the subscription manager; field data reaches
            // LCR.iQ only through publishFieldData.
            service.subscriptionManager.addFieldRequest(deviceId, requestField);
            callbackSetter.set(callback);
        } catch (SDKSubscribeException ex) {
            callbackSetter.set(callback, ex);
        }
    }

    /**
     * Remove field data request.
     */
    public void removeFieldDataRequest(@NonNull String deviceId, @NonNull FieldItem fieldItem) {
        removeFieldDataRequest(deviceId, fieldItem, null);
    }

    public void removeFieldDataRequest(@NonNull String deviceId, @NonNull FieldItem fieldItem,
                                       @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        try {
            // The FieldItem passed should identify the same field that was requested, because
            // cancellation goes by fieldItem rather than by a RequestField.
            service.subscriptionManager.cancelFieldRequest(deviceId, fieldItem);
            callbackSetter.set(callback);
        } catch (SDKSubscribeException ex) {
            callbackSetter.set(callback, ex);
        }
    }

    /**
     * Send field data information to LCR.iQ.
     */
    public void publishFieldData(@NonNull String deviceId, @NonNull FieldItem fieldItem,
                                 @NonNull String data) {
        publishFieldData(deviceId, fieldItem, data, null);
    }

    public void publishFieldData(@NonNull String deviceId, @NonNull FieldItem fieldItem,
                                 @NonNull String data, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        // Unlike the subscription calls, every Exception is caught here and passed to the
        // callback.
        try {
            service.publishManager.publishFieldData(deviceId, fieldItem, data);
            callbackSetter.set(callback);
        } catch (Exception ex) {
            callbackSetter.set(callback, ex);
        }
    }

    @Nullable
    public String addDevice(@NonNull DeviceInfo deviceInfo,
                            @NonNull ConnectionOptions connectionOptions) throws SDKDeviceException {

        // Validation runs before the binding check, in this order: connection type, address clash,
        // then Bluetooth name. Bad parameters therefore fail even when the SDK is not running.
        if ((!(connectionOptions instanceof BlueToothConnectionOptions)) &&
                (!(connectionOptions instanceof WiFiConnectionOptions)))
            throw new InvalidParameterException("Can not add device. Unknown ConnectionOptions type");

        // Example: a device address of "A1" with an SDK address of "A1" is rejected, because the
        // two ends must differ.
        if (deviceInfo.getDeviceAddress().equals(deviceInfo.getSdkAddress())) {
            throw new InvalidParameterException("Can not add device. SDK address can not be same as " +
                    "Device address : " + deviceInfo.getSdkAddress());
        }

        // Only Bluetooth options need a device name; Wi-Fi options skip this check.
        if ((connectionOptions instanceof BlueToothConnectionOptions) &&
                (((BlueToothConnectionOptions) connectionOptions).getDeviceName() == null))
            throw new InvalidParameterException("Can not add device. Bluetooth ConnectionOptions " +
                    "parameter : deviceName can not be null");

        if (!isBound()) {
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        }
        return service.deviceManager.addDevice(deviceInfo, connectionOptions);
    }

    /**
     * Add device to the list of know devices.
     *
     * @return Added device Id, null on error
     */
    @Nullable
    public String addDevice(@NonNull DeviceInfo deviceInfo,
                            @NonNull ConnectionOptions connectionOptions,
                            @Nullable AsyncCallback callback) {
        // Only SDKDeviceException goes to the callback. InvalidParameterException is unchecked and
        // is not caught, so parameter errors still throw from this overload.
        try {
            String dev = addDevice(deviceInfo, connectionOptions);
            callbackSetter.set(callback);
            return dev;
        } catch (SDKDeviceException ex) {
            callbackSetter.set(callback, ex);
        }
        return null;
    }

    /**
     * Remove device from the  list of know devices.
     */
    public void removeDevice(@NonNull String deviceId)
            throws SDKDeviceException {
        // Unlike most methods, this throws when unbound instead of returning quietly.
        if (!isBound())
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
        service.deviceManager.removeDevice(deviceId);
    }

    /**
     * Remove device from the  list of know devices.
     */
    public void removeDevice(@NonNull String deviceId, @Nullable AsyncCallback callback) {
        // Catches only SDKDeviceException from the throwing overload, and success is reported only
        // after removeDevice returns.
        try {
            removeDevice(deviceId);
            callbackSetter.set(callback);
        } catch (SDKDeviceException e) {
            callbackSetter.set(callback, e);
        }
    }

    /**
     * Add listener to get action events.
     * @param listener    SDK listener
     */
    public void addListener(SdkListenerBase listener) {
        addListener(listener, null);
    }

    public void addListener(SdkListenerBase listener, AsyncCallback callback) {
        // A null listener is reported before the binding check, so that error wins even when the
        // SDK is not running.
        if (listener == null) {
            callbackSetter.set(callback, "Add listener parameter error : listener can not be null");
        } else {
            if (!isBound()) {
                callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            } else {
                callbackSetter.set(callback);
                service.listeners.addListener(listener);
            }
        }
    }

    /**
     * Remove all listeners.
     */
    public void removeAllListeners() {
        removeAllListeners(null);
    }

    /**
     * Remove all listeners.
     */
    public void removeAllListeners(@Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        callbackSetter.set(callback);
        service.listeners.removeAllListeners();
    }

    /**
     * Remove listener, if listener is present.
     */
    public void removeListener(@NonNull SdkListenerBase listener) {
        removeListener(listener, null);
    }

    /**
     * Remove listener, if listener is present.
     */
    public void removeListener(@NonNull SdkListenerBase listener, @Nullable AsyncCallback callback) {
        if (!isBound()) {
            callbackSetter.set(callback, getSDKNotRunningErrorMsg());
            return;
        }
        // Success is reported after removal, whether or not the listener was registered.
        service.listeners.removeListener(listener);
        callbackSetter.set(callback);
    }

    /**
     * Set listener handler. Main looper handler is used when handler is null.
     */
    public void setListenerHandler(@Nullable final Handler handler, @Nullable final AsyncCallback callback) {
        // This always attempts a bind, regardless of allowServiceAutoBound. A bind error is passed
        // on to the callback.
        bindService(new AsyncCallback() {
            @Override
            public void onAsyncReturn(@Nullable Throwable error) {
                if (error == null) { // success
                    Handler fHandler;
                    // With no handler given, a main-looper handler is created, so listener events
                    // are delivered on the UI thread.
                    if (handler == null)
                        fHandler = new Handler(Looper.getMainLooper());
                    else
                        fHandler = handler;

                    // The binding is checked again after the bind callback, and the handler is set
                    // on the service only if that check passes.
                    if (!isBound()) {
                        callbackSetter.set(callback, getSDKNotRunningErrorMsg());
                        return;
                    }
                    service.listeners.setHandler(fHandler);
                    callbackSetter.set(callback);
                } else {
                    callbackSetter.set(callback, error);
                }
            }
        });
    }

    /**
     * All not-running failures, whether passed to a callback or thrown, carry this one message.
     */
    @NonNull
    private String getSDKNotRunningErrorMsg() {
        return "Error : LCR.iQ SDK is not running";
    }

    @NonNull
    public Boolean getServiceAutoBound() {
        return allowServiceAutoBound;
    }

    /**
     * Set flag allowing SDK to automatically bind service.
     * Default value is {@code false}.
     */
    public void setServiceAutoBound(@NonNull Boolean allowAutoBound) {
        // Takes effect at the next isBound call; existing bindings are not touched.
        allowServiceAutoBound = allowAutoBound;
    }

    /**
     * With auto bind allowed, a call that finds the service unbound binds it, as init does. The
     * bind ends later, so that call still finds the SDK not running.
     */
    @Override
    protected boolean isBound() {
        // Because of short-circuiting, checkBound runs only when the base binding is false and
        // auto-bind is on; its empty callback throws away any bind error.
        return super.isBound() || (allowServiceAutoBound && checkBound(true, error -> { }));
    }

    /**
     * Returns true only when the service is bound at the moment of return, either beforehand or
     * because bindService bound it synchronously.
     */
    @NonNull
    private Boolean checkBound(@Nullable Boolean allowStartService,
                               @NonNull AsyncCallback callback) {
        // If already bound, the callback fires at once with no error and no new bind is made.
        if (super.isBound()) {
            callback.onAsyncReturn(null);
            return true;
        }
        // A null or false flag skips the bind. In that case the callback is never invoked and the
        // result is false.
        if ((allowStartService != null) && (allowStartService)) {
            bindService(callback);
            // When the bind ends later, this returns false even though the callback may still
            // report success afterwards.
            return super.isBound();
        }
        return false;
    }

    /**
     * Ensure SDK service is connected
     */
    void checkBound() throws ServiceNotReadyException {
        // Uses the overridden isBound, so with auto-bind enabled this may start a bind before it
        // throws.
        if (!isBound())
            throw new ServiceNotReadyException(getSDKNotRunningErrorMsg());
    }
}
