/*
 * SDKException that can also carry the FieldItem or RequestField involved. Every constructor
 * except the no-argument one ends in the four-argument form, with any part not given set to null.
 * No cause is built from the message, so the cause is whatever Throwable the caller passed, or
 * null.
 */
package com.elveria.lcr.iq.sdk;

/**
 * SDKSubscribeException
 */
public class SDKSubscribeException extends SDKException {

    private FieldItem fieldItem;

    private RequestField requestField;


    public SDKSubscribeException() {
    }

    public SDKSubscribeException(String detailMessage) {
        // Calling the four-argument form directly avoids any ambiguity between the two
        // three-argument overloads that a null would cause.
        this(detailMessage, null, null, null);
    }

    public SDKSubscribeException(String detailMessage, FieldItem fieldItem) {
        // fieldItem is typed FieldItem, so this call resolves to the (String, Throwable,
        // FieldItem) overload.
        this(detailMessage, null, fieldItem);
    }

    public SDKSubscribeException(String detailMessage, RequestField requestField) {
        this(detailMessage, null, null, requestField);
    }

    public SDKSubscribeException(String detailMessage, Throwable throwable, FieldItem fieldItem) {
        this(detailMessage, throwable, fieldItem, null);
    }

    public SDKSubscribeException(String detailMessage, Throwable throwable, RequestField requestField) {
        this(detailMessage, throwable, null, requestField);
    }

    public SDKSubscribeException(String detailMessage, Throwable throwable, FieldItem fieldItem, RequestField requestField) {
        super(detailMessage, throwable);
        this.fieldItem = fieldItem;
        this.requestField = requestField;
    }


    public FieldItem getFieldItem() {
        return fieldItem;
    }

    public void setFieldItem(FieldItem fieldItem) {
        this.fieldItem = fieldItem;
    }


    public RequestField getRequestField() {
        return requestField;
    }

    public void setRequestField(RequestField requestField) {
        this.requestField = requestField;
    }
}
