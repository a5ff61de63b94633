package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_CODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;

/**
 * Allows the application to listen to changes in the reader's state.
 */
@Keep
public interface DeviceStatusListener extends SdkListenerBase {

    /**
     * Triggered whenever a delivery code state changes.
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param code      : The LcrDeliveryCode that was changed
     * @param oldValue  : The old value of the delivery code
     * @param newValue  : The new updated value of the delivery code
     */
    void onDeliveryCodeChanged(@NonNull String requestId,
                               @NonNull DeviceInfo device,
                               @NonNull LCR_DELIVERY_CODE code,
                               @Nullable Boolean oldValue,
                               @Nullable Boolean newValue);

    /**
     * Triggered whenever the delivery status changed.
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param status    : The delivery status that was changed
     * @param oldValue  : The old value of the delivery status
     * @param newValue  : The new updated value of the delivery status
     */
    void onDeliveryStatusChanged(@NonNull String requestId,
                                 @NonNull DeviceInfo device,
                                 @NonNull LCR_DELIVERY_STATUS status,
                                 @Nullable Boolean oldValue,
                                 @Nullable Boolean newValue);

    /**
     * Triggered whenever delivery is active or not
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param isActive  : Whether a delivery is active
     */
    void onDeliveryActiveStateChanged(@NonNull String requestId,
                                      @NonNull DeviceInfo device,
                                      @NonNull Boolean isActive);

    /**
     * A listener interface that should be implemented in order to receive device state changes the
     * device(s) registered.
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param oldState  : The old device state
     * @param newState  : The new device state
     */
    void onDeviceStateChanged(@NonNull String requestId,
                              @NonNull DeviceInfo device,
                              @Nullable LCR_DEVICE_STATE oldState,
                              @Nullable LCR_DEVICE_STATE newState);

    /**
     * A listener that listens to changes in the security level.
     * <p>
     *
     * @param requestId : The request id
     * @param device    : The LCR device where the data is being read
     * @param oldLevel  : The old security level
     * @param newLevel  : The new security level
     */
    void onSecurityLevelChanged(@NonNull String requestId,
                                @NonNull DeviceInfo device,
                                @Nullable LCR_SECURITY_LEVEL oldLevel,
                                @Nullable LCR_SECURITY_LEVEL newLevel);


}
