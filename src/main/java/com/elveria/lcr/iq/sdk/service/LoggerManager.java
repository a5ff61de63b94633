/*
 * Turns per-device log level switches into calls on that device's event logger. Each public setter
 * resolves the device through the service's device manager and fails with
 * InvalidParameterException when the id is unknown.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.device.Device;

import java.security.InvalidParameterException;

public class LoggerManager {

    @NonNull
    private SdkService service;

    public LoggerManager(@NonNull SdkService service) {
        this.service = service;
    }

    public void setWarningLevelEnabled(@NonNull String deviceId, Boolean state) throws InvalidParameterException {
        // A null state is ignored before the device lookup, so setWarningLevelEnabled("unknown",
        // null) returns quietly instead of throwing.
        if(state == null) { return; }
        getDevice(deviceId).eventLogger.setWarningLevelEnabled(state);
    }

    public void setErrorLevelEnabled(@NonNull String deviceId, Boolean state) throws InvalidParameterException {
        if(state == null) { return; }
        getDevice(deviceId).eventLogger.setErrorLevelEnabled(state);
    }

    public void setInfoLevelEnabled(@NonNull String deviceId, Boolean state) throws InvalidParameterException {
        if(state == null) { return; }
        getDevice(deviceId).eventLogger.setInfoLevelEnabled(state);
    }

    public void setDebugLevelEnabled(@NonNull String deviceId, Boolean state) throws InvalidParameterException {
        if(state == null) { return; }
        getDevice(deviceId).eventLogger.setDebugLevelEnabled(state);
    }

    /**
     * Shared lookup for all four setters; it turns a null result from the device manager into an
     * exception, so callers never see a null device.
     */
    private Device getDevice(@NonNull String deviceId) throws InvalidParameterException {
        final Device dev = service.deviceManager.getDevice(deviceId);
        if(dev == null) {
            throw new InvalidParameterException("Device not found with device id : " + deviceId);
        }

        return dev;
    }
}
