/*
 * Exception for a failure while processing an LCP field. It adds optional field details to
 * LCPExceptionBase. The constructors carry only the text, error code and cause, so each field
 * detail stays null until its setter is called after construction.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_SECURITY_LEVELS;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;

/**
 * Exception raised while processing an LCP field; may carry the details of the field.
 */
public class LCPFieldProcessException extends LCPExceptionBase {
    private Integer fieldNumber;
    private FIELD_SECURITY_LEVELS fieldSecurityLevel;
    private FIELD_TYPES fieldType;
    private Integer fieldTypeExtraValue;
    private Integer fieldWith;

    /**
     * A cause is built from the same text, so getCause is not null after text-only construction,
     * while the error code stays null.
     */
    public LCPFieldProcessException(final String text) {
        this(text, new Throwable(text));
    }

    public LCPFieldProcessException(final String text, final Integer errorCode) {
        this(text, errorCode, new Throwable(text));
    }

    public LCPFieldProcessException(final String text, final Throwable cause) {
        // Passes the error code as null rather than the base class default of 0, so
        // getLcpErrorCode returns null unless a code is given here or set later.
        this(text, null, cause);
    }

    public LCPFieldProcessException(final String text, final Integer errorCode, final Throwable cause) {
        super(text, errorCode, cause);
    }

    public Integer getFieldNumber() { return fieldNumber; }

    public void setFieldNumber(final Integer fieldNumber) { this.fieldNumber = fieldNumber; }

    public FIELD_SECURITY_LEVELS getFieldSecurityLevel() { return fieldSecurityLevel; }

    public void setFieldSecurityLevel(final FIELD_SECURITY_LEVELS fieldSecurityLevel) {
        this.fieldSecurityLevel = fieldSecurityLevel;
    }

    public FIELD_TYPES getFieldType() { return fieldType; }

    public void setFieldType(final FIELD_TYPES fieldType) { this.fieldType = fieldType; }

    public Integer getFieldTypeExtraValue() { return fieldTypeExtraValue; }

    public void setFieldTypeExtraValue(final Integer fieldTypeExtraValue) {
        this.fieldTypeExtraValue = fieldTypeExtraValue;
    }

    public Integer getFieldWith() { return fieldWith; }

    public void setFieldWith(final Integer fieldWith) { this.fieldWith = fieldWith; }
}
