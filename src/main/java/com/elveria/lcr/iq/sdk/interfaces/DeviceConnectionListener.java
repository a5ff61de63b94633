package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;

@Keep
public interface DeviceConnectionListener extends SdkListenerBase {


    /**
     * Triggered whenever the device is considered fully connected.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void deviceOnConnect(@NonNull String requestId, @NonNull DeviceInfo device);

    /**
     * Triggered whenever the device is disconnected from the network.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void deviceOnDisconnect(@NonNull String requestId,
                            @NonNull DeviceInfo device,
                            @Nullable Throwable reason);

    /**
     * Triggered whenever an error occurs attempting to connect, or reading or writing data
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void deviceOnError(@NonNull String requestId,@NonNull DeviceInfo device, @Nullable Throwable error);


    /**
     * Triggered whenever the devices' internal connection state changes.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void deviceConnectionStateChanged(@NonNull String requestId,
                                      @NonNull DeviceInfo device,
                                      @Nullable LCR_DEVICE_CONNECTION_STATE oldState,
                                      @Nullable LCR_DEVICE_CONNECTION_STATE newState);

    /**
     * Triggered whenever the networking connection state changes.
     * <p>
     *
     * @param requestId : The request id for the connection
     * @param device    : The  device being used
     */
    void deviceNetworkStateChanged(@NonNull String requestId,
                                   @NonNull DeviceInfo device,
                                   @Nullable ConnectionOptions connectionOptions,
                                   @Nullable LCR_THREAD_CONNECTION_STATE oldState,
                                   @Nullable LCR_THREAD_CONNECTION_STATE newState);




}
