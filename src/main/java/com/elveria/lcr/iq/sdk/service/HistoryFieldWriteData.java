/*
 * Records the latest field write for a device: the field, the data string written, and the new and
 * previous FIELD_WRITE_STATE. HistoryManager keeps one instance per device. It builds the instance
 * with the no-argument constructor and then fills it through the four setters inside a
 * synchronized method, so each later write overwrites the same object rather than replacing it.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;

public class HistoryFieldWriteData extends HistoryBase {

    @NonNull
    private FieldItem fieldItem;
    @NonNull
    private String data;
    @Nullable
    private FIELD_WRITE_STATE newValue, oldValue;

    /**
     * Leaves every field null, so the setters must run before getFieldItem or getData are read.
     */
    public HistoryFieldWriteData() {
    }

    public HistoryFieldWriteData(@NonNull FieldItem fieldItem, @NonNull String data, @Nullable FIELD_WRITE_STATE newValue, @Nullable FIELD_WRITE_STATE oldValue) {
        this.fieldItem = fieldItem;
        this.data = data;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    @NonNull
    public FieldItem getFieldItem() {
        return fieldItem;
    }

    public void setFieldItem(@NonNull FieldItem fieldItem) {
        this.fieldItem = fieldItem;
    }

    @NonNull
    public String getData() {
        return data;
    }

    public void setData(@NonNull String data) {
        this.data = data;
    }

    @Nullable
    public FIELD_WRITE_STATE getNewValue() {
        return newValue;
    }

    public void setNewValue(@Nullable FIELD_WRITE_STATE newValue) {
        this.newValue = newValue;
    }

    @Nullable
    public FIELD_WRITE_STATE getOldValue() {
        return oldValue;
    }

    public void setOldValue(@Nullable FIELD_WRITE_STATE oldValue) {
        this.oldValue = oldValue;
    }
}
