package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

import java.util.List;

/**
 * When Device field information change event occur.
 */
public interface SdkFieldInfoListenerForService {
    /**
     * Called when the field information of a device changes.
     *
     * @param device     The Device object.
     * @param fieldItems A list of {@link FieldItem}s, or null.
     */
    void onInfoChanged(@NonNull Device device, @Nullable List<FieldItem> fieldItems);
}
