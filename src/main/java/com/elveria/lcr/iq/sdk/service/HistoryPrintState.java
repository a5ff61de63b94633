/*
 * Records the latest print job transition for a device: the job's workId and its new and previous
 * PRINTING_STATE. HistoryManager stores one per device, replaces it on each update, and returns a
 * fresh copy from its getter.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;

public class HistoryPrintState extends HistoryBase {

    @NonNull
    private String workId;
    @Nullable
    private PRINTING_STATE newValue, oldValue;

    public HistoryPrintState(@NonNull String workId, @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue) {
        this.workId = workId;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    @NonNull
    public String getWorkId() {
        return workId;
    }

    /**
     * setData replaces workId, the only way to change it after construction.
     */
    public void setData(@NonNull String workId) {
        this.workId = workId;
    }

    @Nullable
    public PRINTING_STATE getNewValue() {
        return newValue;
    }

    public void setNewValue(@Nullable PRINTING_STATE newValue) {
        this.newValue = newValue;
    }

    @Nullable
    public PRINTING_STATE getOldValue() {
        return oldValue;
    }

    public void setOldValue(@Nullable PRINTING_STATE oldValue) {
        this.oldValue = oldValue;
    }
}
