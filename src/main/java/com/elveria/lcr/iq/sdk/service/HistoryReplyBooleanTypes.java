/*
 * Holds one reported change of a boolean setting: the enum code naming it, plus its new and old
 * values, either of which may be null.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HistoryReplyBooleanTypes {

    @NonNull
    private Enum code;

    @Nullable
    private Boolean newValue;

    @Nullable
    private Boolean oldValue;

    /**
     * Package-private and without setters, so only this package creates instances and their values
     * stay fixed after construction.
     */
    HistoryReplyBooleanTypes(@NonNull Enum code, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        this.code = code;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    @NonNull
    public Enum getCode() {
        return code;
    }

    @Nullable
    public Boolean getNewValue() {
        return newValue;
    }

    @Nullable
    public Boolean getOldValue() {
        return oldValue;
    }
}
