/*
 * Base for the parts of a device: holds the owning Device and requires connect, disconnect and
 * release hooks from each subclass.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

public abstract class DeviceBase {

    @NonNull
    Device device;

    public DeviceBase(@NonNull Device device){
        this.device = device;
    }

    abstract void doConnectProcess();

    abstract void doDisconnectProcess();

    abstract void releaseAllResources();
}
