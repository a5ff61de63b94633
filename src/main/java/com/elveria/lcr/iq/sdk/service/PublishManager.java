/*
 * Hands field data to a device so it can be written, after checking that the device id is known to
 * the service's device manager.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKPublishException;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

public class PublishManager {

    private SdkService service;

    public PublishManager(@NonNull SdkService service) {
        this.service = service;
    }

    public void publishFieldData(@NonNull String deviceId, @NonNull FieldItem fieldItem, @NonNull String data) throws SDKPublishException {
        final Device device = service.deviceManager.getDevice(deviceId);
        if(device == null) {
            throw new SDKPublishException(service.rText.get(R.string.device_not_found));
        }

        // The field item and data are passed on without further checks; an unknown device is the
        // only failure raised here.
        device.writeFieldData.setFieldToWrite(fieldItem, data);
    }
}
