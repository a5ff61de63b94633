package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.SDKSubscribeException;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

/**
 * Checks that the device exists, and when adding that it is connected, before changing its user
 * request list.
 */
public class FieldRequestManager {
    private SdkService service;

    public FieldRequestManager(@NonNull SdkService service) {
        this.service = service;
    }

    /**
     * Add field to Device Action List
     *
     * @param deviceId     unique identifier - could be from getAllDevicesDeviceManagerId
     * @param requestField request field object. To know which field are available - use getFieldInfo
     * @throws SDKSubscribeException
     */
    public void addFieldRequest(@NonNull String deviceId, @NonNull RequestField requestField) throws SDKSubscribeException {
        Device device = service.deviceManager.getDevice(deviceId);
        if (device == null) {
            throw new SDKSubscribeException(service.rText.get(R.string.subscribe_add_command_failed),
                    new Throwable(service.rText.get(R.string.device_not_found)),
                    requestField);
        }

        // A field can be requested only while the device is connected; cancelling has no such
        // check, so stale requests can still be removed.
        if (!device.isDeviceConnected()) {
            throw new SDKSubscribeException
                    (service.rText.get(R.string.subscribe_add_command_failed),
                            new Throwable
                                    (service.rText.get(R.string.device_is_not_connected)),
                            requestField);
        }

        device.userTask.addUserRequestField(requestField);
    }//addFieldRequest

    /**
     * Remove field from the Device Action list
     *
     * @param deviceId     unique identifier - could be from getAllDevicesDeviceManagerId
     * @param requestField field item to remove
     * @throws SDKSubscribeException
     */
    public void cancelFieldRequest(@NonNull String deviceId, @NonNull FieldItem requestField) throws SDKSubscribeException {
        Device device = service.deviceManager.getDevice(deviceId);
        if (device == null) {
            throw new SDKSubscribeException(service.rText.get(R.string.subscribe_remove_command_failed),
                    new Throwable(service.rText.get(R.string.device_not_found)),
                    requestField);
        }
        device.userTask.removeUserRequestedField(requestField);
    }//cancelFieldRequest
}
