package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.LCRCommunicationException;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;

@Keep
public interface DeviceCommunicationListener extends SdkListenerBase {

    /**
     * Triggered whenever the device communication message state is changed.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void onMessageStateChanged(@NonNull String requestId,
                               @NonNull DeviceInfo device,
                               @Nullable LCR_MESSAGE_STATE oldStatus,
                               @Nullable LCR_MESSAGE_STATE newStatus);


    /**
     * Triggered whenever the device's internal connection state changes.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void onCommunicationStatusChanged(@NonNull String requestId,
                                      @NonNull DeviceInfo device,
                                      @Nullable LCR_COMMUNICATION_STATUS oldStatus,
                                      @Nullable LCR_COMMUNICATION_STATUS newStatus);


    /**
     * Triggered whenever an error occurs when attempting to change the communication status of the device
     *
     * @param requestId : The request id for the connection
     * @param device    : The device being used
     * @param exception : The exception for communication being used
     */
    void onCommunicationStatusError(@NonNull String requestId,
                                    @NonNull DeviceInfo device,
                                    @Nullable LCRCommunicationException exception);
}
