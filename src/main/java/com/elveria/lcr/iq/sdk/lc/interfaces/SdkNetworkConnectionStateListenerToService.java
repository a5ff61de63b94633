package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;

import java.util.List;

/**
 * Thread Listener methods, attended to service to make service aware of
 * connection and disconnection and errors.
 */
public interface SdkNetworkConnectionStateListenerToService {

    /**
     * Give current state change from previous state.
     *
     * @param lcThread              {@link LcThread} , class for which event raised.
     * @param connectionOptions     {@link ConnectionOptions} of the connection.
     * @param devices               Devices which are associated with this thread.
     * @param newState              New state.
     * @param oldState              Previous state.
     */
    void onNetworkConnectionStateChange(
            @NonNull LcThread lcThread,
            @NonNull ConnectionOptions connectionOptions,
            @NonNull List<Device> devices,
            @Nullable LCR_THREAD_CONNECTION_STATE newState,
            @Nullable LCR_THREAD_CONNECTION_STATE oldState
    );

    /**
     * When the network is connected.
     *
     * @param lcThread              {@link LcThread} , class for which event raised.
     * @param connectionOptions     {@link ConnectionOptions} of the connection.
     * @param devices               Devices which are associated with this thread.
     */
    void onNetworkConnected(
            @NonNull LcThread lcThread,
            @NonNull ConnectionOptions connectionOptions,
            @NonNull List<Device> devices
    );

    /**
     * When the network is disconnected.
     *
     * @param lcThread              {@link LcThread} , class for which event raised.
     * @param connectionOptions     {@link ConnectionOptions} of the connection.
     * @param devices               Devices which are associated with this thread.
     * @param throwable             The error that caused the disconnection, or null.
     */
    void onNetworkDisconnected(
            @NonNull LcThread lcThread,
            @NonNull ConnectionOptions connectionOptions,
            @NonNull List<Device> devices,
            @Nullable Throwable throwable
    );

    /**
     * When a network error happens.
     *
     * @param lcThread              {@link LcThread} , class for which event raised.
     * @param connectionOptions     {@link ConnectionOptions} of the connection.
     * @param devices               Devices which are associated with this thread.
     * @param throwable             The error, or null.
     */
    void onNetworkError(
            @NonNull LcThread lcThread,
            @NonNull ConnectionOptions connectionOptions,
            @NonNull List<Device> devices,
            @Nullable Throwable throwable
    );
}
