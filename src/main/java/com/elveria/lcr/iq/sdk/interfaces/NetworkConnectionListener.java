package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;

import java.util.List;

public interface NetworkConnectionListener extends SdkListenerBase {
    /**
     * Triggered whenever the networking connection state changes.
     * <p>
     *
     * @param networkType    : The network type being listened for changes
     * @param connectionOptions : A connectionOptions for a specified network Thread
     */
    void onNetworkConnectionStateChange(@NonNull NETWORK_TYPE networkType,
                                        @NonNull ConnectionOptions connectionOptions,
                                        @NonNull List<DeviceInfo> deviceList,
                                        @Nullable LCR_THREAD_CONNECTION_STATE oldState,
                                        @Nullable LCR_THREAD_CONNECTION_STATE newState);


    /**
     * Triggered whenever the network is connected.
     * <p>
     */
    void onNetworkConnected(@NonNull NETWORK_TYPE networkType,
                                        @NonNull ConnectionOptions connectionOptions,
                                        @NonNull List<DeviceInfo> deviceList);

    /**
     * Triggered whenever the network is disconnected.
     * <p>
     */
    void onNetworkDisconnected(@NonNull NETWORK_TYPE networkType,
                            @NonNull ConnectionOptions connectionOptions,
                            @NonNull List<DeviceInfo> deviceList,
                            @Nullable Throwable reason);

    /**
     * Triggered whenever a network error occurs.
     * <p>
     */
    void onNetworkError(@NonNull NETWORK_TYPE networkType,
                               @NonNull ConnectionOptions connectionOptions,
                               @NonNull List<DeviceInfo> deviceList,
                               @Nullable Throwable error);
}
