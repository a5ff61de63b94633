package com.elveria.lcr.iq.sdk.lc.api.device;

import com.elveria.lcr.iq.sdk.lc.api.constants.SDK_ERROR_CODES;

/**
 * Exception for errors related to an LCP message; may carry the message id and status code.
 */
public class LCPMessageException extends LCPExceptionBase {

    /**
     * Message id and status code are optional and set after construction.
     */
    private Integer messageId;
    private Integer statusCode;

    /**
     * Constructor with error codes.
     *
     * @param sdkErrorCode This error code is the type of the error.
     * @param cause The exception cause.
     */
    public LCPMessageException(final SDK_ERROR_CODES sdkErrorCode, final SDK_ERROR_CODES cause){
        // The cause code only supplies the text of a synthetic cause; the reported error code is
        // that of sdkErrorCode.
        this(sdkErrorCode.errorMsg, sdkErrorCode.value, new Throwable(cause.errorMsg));
    }

    /**
     * Constructor with error code.
     *
     * @param sdkErrorCode This error code is the type of the error.
     * @param cause The exception cause.
     */
    public LCPMessageException(final SDK_ERROR_CODES sdkErrorCode, final Throwable cause){
        this(sdkErrorCode.errorMsg, sdkErrorCode.value, cause);
    }

    /**
     * Constructor with message.
     *
     * @param text The error message.
     */
    public LCPMessageException(final String text) {
        this(text, new Throwable(text));
    }

    /**
     * Constructor with error code.
     *
     * @param text The error message.
     * @param errorCode This error code is the type of the error.
     */
    public LCPMessageException(final String text, final Integer errorCode) {
        this(text, errorCode, new Throwable(text));
    }

    /**
     * Constructor with exception cause.
     *
     * @param text The error message.
     * @param cause The exception cause.
     */
    public LCPMessageException(final String text, final Throwable cause) {
        this(text, null, cause);
    }

    /**
     * Constructor with exception cause.
     *
     * @param text The error message.
     * @param errorCode This error code is the type of the error.
     * @param cause The exception cause.
     */
    public LCPMessageException(final String text, final Integer errorCode, final Throwable cause) {
        super(text, errorCode, cause);
    }

    /**
     * Returns the message related to the error.
     *
     * @return Message id.
     */
    public Integer getMessageId() {
        return messageId;
    }

    /**
     * Set the message id.
     *
     * @param messageId Message Id.
     */
    public void setMessageId(final Integer messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the status code of the error.
     *
     * @return Error status code, or null if setStatusCode was never called.
     */
    public Integer getStatusCode() {
        return statusCode == null ? null : statusCode & 0xFF;
    }

    /**
     * Set the status code of the error.
     *
     * @param statusCode Error status code.
     */
    public void setStatusCode(final Integer statusCode) {
        // Only the low 8 bits are kept, e.g. 0x1A5 is stored as 0xA5.
        this.statusCode = statusCode & 0xFF;
    }
}
