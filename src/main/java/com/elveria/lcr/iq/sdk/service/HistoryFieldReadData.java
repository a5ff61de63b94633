/*
 * Keeps one device's latest field readings, keyed by field id, so a second reading of the same
 * field replaces the first. HistoryManager creates one per device on the first reading and adds to
 * it under its own lock.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HistoryFieldReadData extends HistoryBase {

    private final Map<Integer, HistoryFieldReadDataObject> fieldData = new HashMap<>();

    public void clear() {
        fieldData.clear();
    }

    @NonNull
    public List<HistoryFieldReadDataObject> getAllFields() {
        // Builds a new list from the map's values on each call. Its order follows HashMap
        // iteration, not the order the fields were set, and it is empty after clear.
        List<HistoryFieldReadDataObject> replyData = new ArrayList<>();
        for (Map.Entry<Integer, HistoryFieldReadDataObject> item : fieldData.entrySet()) {
            replyData.add(item.getValue());
        }
        return replyData;
    }

    @Nullable
    public HistoryFieldReadDataObject getField(@NonNull Integer fieldId) {
        return fieldData.get(fieldId);
    }

    public void setField(@NonNull HistoryFieldReadDataObject field) {
        fieldData.put(field.getFieldId(),field);
    }

    public void deleteField(@NonNull Integer fieldId) {
        fieldData.remove(fieldId);
    }

    public void deleteField(@NonNull HistoryFieldReadDataObject field) {
        deleteField(field.getFieldId());
    }

}
