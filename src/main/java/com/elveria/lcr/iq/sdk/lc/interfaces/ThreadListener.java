package com.elveria.lcr.iq.sdk.lc.interfaces;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;

/**
 * Thread Listener methods.
 */
public interface ThreadListener {

    /**
     * Thread started.
     *
     * @param lcThread {@link LcThread} , entity for which event raised.
     */
    void onThreadStart(@NonNull LcThread lcThread);

    /**
     * thread stop.
     *
     * @param lcThread {@link LcThread} , entity for which event raised.
     */
    void onThreadStop(@NonNull LcThread lcThread);

    /**
     * When device added successfully to this thread.
     *
     * @param lcThread   {@link LcThread} , entity for which event raised.
     * @param deviceInfo Device prop that is added to thread.
     */
    void onDeviceAddSuccess(@NonNull LcThread lcThread, @NonNull DeviceInfo deviceInfo);

    /**
     * When device adding to thread failed.
     *
     * @param lcThread   {@link LcThread} , entity for which event raised.
     * @param deviceInfo Device prop that is adding to thread.
     * @param error      An error that is causing a failure to adding device to thread.
     */
    void onDeviceAddFailed(@NonNull LcThread lcThread, @NonNull DeviceInfo deviceInfo, Throwable error);

    /**
     * When device removed successfully from this thread.
     *
     * @param lcThread   {@link LcThread} , entity for which event raised.
     * @param deviceInfo Device prop that is removed from thread.
     */
    void onDeviceRemoveSuccess(@NonNull LcThread lcThread, @NonNull DeviceInfo deviceInfo);

    /**
     * When device removing from thread failed.
     *
     * @param lcThread   {@link LcThread} , entity for which event raised.
     * @param deviceInfo Device prop that is removing from thread.
     * @param error      An error that is causing a failure to remove device from thread.
     */
    void onDeviceRemoveFailed(@NonNull LcThread lcThread, @NonNull DeviceInfo deviceInfo, Throwable error);
}
