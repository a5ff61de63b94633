/*
 * Wraps device management on an LcrSdk. add checks the connection options and addresses, checks
 * that the SDK is bound, forwards to sdk.service.deviceManager, and stores the returned id as the
 * default device. remove forwards the removal and clears the default when it matches the removed
 * id. Each overload that takes an AsyncCallback catches the exception instead of throwing, reports
 * the outcome through sdk.callbackSetter, and returns null or false on failure.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.utils.AsyncCallback;

import java.security.InvalidParameterException;

public class LcrSdkDevice {

    // Reference to initiated and "setupDone" SDK instance
    @NonNull
    final LcrSdk sdk;

    /**
     * Id from the latest successful add, used by the no-argument remove; it becomes null again
     * once that device is removed.
     */
    private String defaultDevice = null;


    public LcrSdkDevice(@NonNull LcrSdk sdk) {
        this.sdk = sdk;
    }

    @Nullable
    public String add(@NonNull DeviceInfo deviceInfo, @NonNull ConnectionOptions connectionOptions, @Nullable AsyncCallback callback) {
        // On success the callback gets no exception; on failure it gets the SDKDeviceException and
        // the caller gets null.
        try {
            String dev = add(deviceInfo, connectionOptions);
            sdk.callbackSetter.set(callback);
            return dev;
        } catch (SDKDeviceException ex) {
            sdk.callbackSetter.set(callback, ex);
            return null;
        }
    }

    @Nullable
    public String add(@NonNull DeviceInfo deviceInfo, @NonNull ConnectionOptions connectionOptions) throws SDKDeviceException {

        // check connection options values
        if (!(connectionOptions instanceof BlueToothConnectionOptions) && !(connectionOptions instanceof WiFiConnectionOptions)) {

            // Only Bluetooth and WiFi options are accepted; any other ConnectionOptions subclass
            // fails before the service is touched.
            throw new SDKDeviceException("Can not add device", new InvalidParameterException("Unknown ConnectionOptions type"));
        }

        // SDK address must differ from the device address
        if (deviceInfo.getDeviceAddress().equals(deviceInfo.getSdkAddress())) {

            throw new SDKDeviceException("Can not add device", new InvalidParameterException("SDK address can not be same as Device address : " + deviceInfo.getSdkAddress()));
        }

        // If Bluetooth type we check deviceName parameter
        if (connectionOptions instanceof BlueToothConnectionOptions && ((BlueToothConnectionOptions) connectionOptions).getDeviceName() == null) {

            throw new SDKDeviceException("Can not add device", new InvalidParameterException("Bluetooth ConnectionOptions parameter : deviceName can not be null"));
        }

        // Argument checks run before the bound check, so bad input is reported even when the
        // service is not bound; a bound failure is wrapped with this message.
        checkBound("Can not add device");

        // Proxy method call to Service
        String deviceId = sdk.service.deviceManager.addDevice(deviceInfo, connectionOptions);

        // Each successful add replaces the previous default, so remove() with no id targets the
        // device added last.
        setDefault(deviceId);

        return deviceId;
    }

    @NonNull
    public Boolean remove(@Nullable AsyncCallback callback) {
        try {
            Boolean success = remove();
            sdk.callbackSetter.set(callback);
            return success;
        } catch (Exception ex) {
            sdk.callbackSetter.set(callback, ex);
            return false;
        }
    }

    @NonNull
    public Boolean remove() throws SDKDeviceException {
        // Throws "No default device" when nothing was added or the default was cleared by an
        // earlier removal.
        return remove(checkDefault());
    }

    @NonNull
    public Boolean remove(@NonNull String deviceId, @Nullable AsyncCallback callback) {

        try {
            remove(deviceId);
            sdk.callbackSetter.set(callback);
            // The inner remove either returns true or throws, so reaching here means the removal
            // call completed.
            return true;
        } catch (SDKException e) {
            sdk.callbackSetter.set(callback, e);
            return false;
        }
    }

    @NonNull
    public Boolean remove(@NonNull String deviceId) throws SDKDeviceException {

        checkBound("Can not remove device");

        // Proxy method call to Service
        sdk.service.deviceManager.removeDevice(deviceId);

        // IF removed deviceId was default, we reset it
        checkAndRemoveDefaultDevice(deviceId);

        // Every normal return is true; failures surface only as exceptions.
        return true;
    }

    /**
     * Removing any other device leaves the default unchanged.
     */
    private void checkAndRemoveDefaultDevice(String deviceId) {
        if (getDefault() != null && getDefault().equals(deviceId)) {
            setDefault(null);
        }
    }


    @Nullable
    private String getDefault() {
        return defaultDevice;
    }

    private void setDefault(@Nullable String device) {
        defaultDevice = device;
    }

    @NonNull
    private String checkDefault() throws SDKDeviceException {
        // An empty id is treated the same as an unset one.
        if (getDefault() == null || getDefault().length() == 0) {
            throw new SDKDeviceException("No default device", new Throwable("Default device is not defined"));
        }
        return getDefault();
    }

    /**
     * Failures of any type from sdk.checkBound are rewrapped as SDKDeviceException with the
     * caller's message and the original as the cause.
     */
    private void checkBound(@NonNull String error) throws SDKDeviceException {
        try {
            sdk.checkBound();
        } catch (Exception ex) {
            throw new SDKDeviceException(error, ex);
        }
    }
}
