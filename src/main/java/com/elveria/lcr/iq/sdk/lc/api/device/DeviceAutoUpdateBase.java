/*
 * Adds a freshness timer to a device part: subclasses call setLastUpdated when data arrives, and
 * needUpdate is true once more than minUpdateInterval milliseconds have passed since then.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;

public abstract class DeviceAutoUpdateBase extends DeviceBase {
    private Long lastUpdated;
    private Long minUpdateInterval;

    public DeviceAutoUpdateBase(@NonNull Device device, @NonNull Long minUpdateInterval) {
        super(device);
        this.minUpdateInterval = minUpdateInterval;
        // Starting the clock at construction keeps needUpdate false for a full interval, e.g.
        // 10000 ms after creation.
        this.lastUpdated = System.currentTimeMillis();
    }

    public Boolean needUpdate() {
        // A null interval, which setMinUpdateInterval allows, turns the check off.
        if (minUpdateInterval != null && lastUpdated != null) {
            long timePassed = System.currentTimeMillis() - lastUpdated;
            return timePassed > minUpdateInterval;
        } else {
            return false;
        }
    }

    public void setLastUpdated() {
        lastUpdated = System.currentTimeMillis();
    }

    public Long getMinUpdateInterval() {
        return minUpdateInterval;
    }

    public void setMinUpdateInterval(Long minUpdateInterval) {
        this.minUpdateInterval = minUpdateInterval;
    }
}
