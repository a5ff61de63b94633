/*
 * Pairs a new and a previous value of any enum type as raw Enum, so one class serves several kinds
 * of device history. Either side may be null, and readers must cast back to the enum that was
 * stored.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.Nullable;

public class HistoryEnumTypes extends HistoryBase {

    @Nullable
    private Enum newState, oldState;

    public HistoryEnumTypes(@Nullable Enum newState, @Nullable Enum oldState) {
        this.newState = newState;
        this.oldState = oldState;
    }

    @Nullable
    public Enum getNewValue() {
        return newState;
    }

    public void setNewValue(@Nullable Enum newState) {
        this.newState = newState;
    }

    @Nullable
    public Enum getOldValue() {
        return oldState;
    }

    public void setOldValue(@Nullable Enum oldState) {
        this.oldState = oldState;
    }
}
