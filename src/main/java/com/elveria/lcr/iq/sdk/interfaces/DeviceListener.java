package com.elveria.lcr.iq.sdk.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.SDKDeviceException;

public interface DeviceListener extends SdkListenerBase {

    /**
     * Triggered whenever a device has been
     * successfully added to the SDK device repository.
     *
     * @param requestId a unique id used for tracking this request
     */
    void onDeviceAddSuccess(@NonNull String requestId);

    /**
     * Triggered whenever the device add request failed at the repository or reader layer
     *
     * @param requestId a unique id used for tracking this request.
     * @param exception an exception with the detail of why the request failed.
     */
    void onDeviceAddFailed(@NonNull String requestId, @Nullable SDKDeviceException exception);

    /**
     * Triggered whenever a device has been successfully removed from the SDK.
     *
     * @param requestId a unique id used for tracking this request.
     */
    void onDeviceRemoveSuccess(@NonNull String requestId);

    /**
     * Triggered whenever the remove request has failed.
     *
     * @param requestId a unique id used for tracking this request.
     * @param exception an exception with the detail of why the request failed.
     */
    void onDeviceRemoveFailed(@NonNull String requestId, @Nullable SDKDeviceException exception);
}
