/*
 * Holds one field read for a device: the field id, the RequestField that asked for it and the
 * ResponseField it got back, on top of HistoryBase. All three are set once in the constructor and
 * are only returned afterwards.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;

/**
 * Latest read of one field for a device: the request and the response it got.
 */
class HistoryFieldReadDataObject extends HistoryBase {

    @NonNull
    private final Integer fieldId;
    @NonNull
    private final RequestField requestField;
    @NonNull
    private final ResponseField responseField;

    HistoryFieldReadDataObject(@NonNull Integer fieldId, @NonNull RequestField requestField, @NonNull ResponseField responseField) {
        this.fieldId = fieldId;
        this.requestField = requestField;
        this.responseField = responseField;
    }

    @NonNull
    public Integer getFieldId() {
        return fieldId;
    }

    @NonNull
    public RequestField getRequestField() {
        return requestField;
    }

    @NonNull
    public ResponseField getResponseField() {
        return responseField;
    }
}
