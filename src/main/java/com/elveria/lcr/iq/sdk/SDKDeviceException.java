/*
 * SDKException that can also carry the DeviceInfo and the device id involved. Every constructor
 * except the no-argument one delegates to the four-argument form, and those given a message but no
 * cause pass a new Throwable built from that message. When a DeviceInfo with a non-null id is
 * supplied, its id replaces the explicit deviceId argument.
 */
package com.elveria.lcr.iq.sdk;

/**
 * SDKDeviceException
 */
public class SDKDeviceException extends SDKException {

    private DeviceInfo deviceInfo;

    private String deviceId;

    public SDKDeviceException() {
    }

    public SDKDeviceException(String detailMessage) {
        // The cause passed on is a new Throwable with the same text as the message.
        this(detailMessage, new Throwable(detailMessage));
    }

    public SDKDeviceException(DeviceInfo deviceInfo) {
        // Message and cause are both null here; the device id is taken from deviceInfo when it has
        // one.
        this(null, null, deviceInfo, null);
    }

    public SDKDeviceException(Throwable throwable) {
        this(null, throwable, null, null);
    }

    public SDKDeviceException(String detailMessage, Throwable throwable) {
        this(detailMessage, throwable, null, null);
    }

    public SDKDeviceException(String detailMessage, DeviceInfo deviceInfo, String deviceId) {
        this(detailMessage, new Throwable(detailMessage), deviceInfo, deviceId);
    }

    public SDKDeviceException(String detailMessage, Throwable throwable, DeviceInfo deviceInfo) {
        this(detailMessage, throwable, deviceInfo, null);
    }

    public SDKDeviceException(String detailMessage, DeviceInfo deviceInfo) {
        this(detailMessage, new Throwable(detailMessage), deviceInfo, null);
    }

    public SDKDeviceException(String detailMessage, Throwable throwable, DeviceInfo deviceInfo, String deviceId) {
        super(detailMessage, throwable);
        this.deviceInfo = deviceInfo;
        this.deviceId = deviceId;

        // For example, a DeviceInfo with id "A" plus the argument "B" stores "A". The setters
        // change the fields afterwards without keeping them in step.
        if(deviceInfo != null && deviceInfo.getDeviceId() != null) {
            this.deviceId = deviceInfo.getDeviceId();
        }
    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
