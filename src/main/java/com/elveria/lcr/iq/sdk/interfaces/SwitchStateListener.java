package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SWITCH_STATE;

/**
 * Listener interface that allows your code to listen to changes in the state of the LCR Switch
 * connected to the device.
 */
@Keep
public interface SwitchStateListener extends SdkListenerBase {

    /**
     * Triggered whenever the switch state changes.
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param oldState  : The old switch state
     * @param newState  : The new switch state
     */
    void onSwitchStateChanged(@NonNull String requestId,
                              @NonNull DeviceInfo device,
                              @Nullable LCR_SWITCH_STATE oldState,
                              @Nullable LCR_SWITCH_STATE newState);
}
