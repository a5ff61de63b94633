package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;

/**
 * Device connect event listener methods.
 */
public interface SdkDeviceConnectListenerToService {
    /**
     * When a device is connected.
     *
     * @param device The Device object.
     */
    void deviceOnConnect(@NonNull Device device);

    /**
     * When a device is disconnected.
     *
     * @param device    The Device object.
     * @param throwable The cause of the disconnection.
     */
    void deviceOnDisconnect(@NonNull Device device, @NonNull Throwable throwable);

    /**
     * When device connection states change.
     *
     * @param device   The Device object.
     * @param newState The new connection state.
     * @param oldState The previous connection state.
     */
    void deviceOnConnectionStateChanged(@NonNull Device device, @Nullable LCR_DEVICE_CONNECTION_STATE newState, @Nullable LCR_DEVICE_CONNECTION_STATE oldState);

    /**
     * On device connect error.
     *
     * @param device    The Device object.
     * @param throwable The error object.
     */
    void deviceOnError(@NonNull Device device, @NonNull Throwable throwable);
}
