package com.elveria.lcr.iq.sdk.lc.api.device;

/**
 * Abstract superclass of the LCP exceptions. extends Exception
 */
public abstract class LCPExceptionBase extends Exception {

    private static final Integer UNKNOWN_ERROR_CODE = 0;

    private Integer lcpErrorCode;

    public LCPExceptionBase() {
    }

    /**
     * Constructor with a message.
     *
     * @param text Error message
     */
    public LCPExceptionBase(final String text) {
        // Like the subclasses, builds a synthetic cause carrying the same text so getCause() is
        // never null.
        this(text, new Throwable(text));
    }

    /**
     * Constructor with cause.
     *
     * @param cause Error cause
     */
    public LCPExceptionBase(final Throwable cause) {
        super(cause);
    }

    /**
     * Constructor with a message and cause.
     *
     * @param text Error message
     * @param cause Error cause
     */
    public LCPExceptionBase(final String text, final Throwable cause) {
        // Without an explicit code the error code becomes UNKNOWN_ERROR_CODE, 0, rather than null.
        this(text, UNKNOWN_ERROR_CODE, cause );
    }

    /**
     * Constructor with a message and error code.
     *
     * @param text Error message
     * @param lcpErrorCode The error code from the lcp profile
     */
    public LCPExceptionBase(final String text, final Integer lcpErrorCode) {
        this(text, lcpErrorCode, new Throwable(text));
    }

    /**
     * Constructor with a message and cause and error code.
     *
     * @param text Error message
     * @param lcpErrorCode The error code from the lcp profile
     * @param cause Error cause
     */
    public LCPExceptionBase(final String text, final Integer lcpErrorCode, final Throwable cause) {
        super(text, cause);
        // The code is stored as given and may be null when a subclass passes null.
        this.lcpErrorCode = lcpErrorCode;
    }

    /**
     * Returns the error code.
     *
     * @return Error code
     */
    public Integer getLcpErrorCode() {
        return lcpErrorCode;
    }

    /**
     * Set the error code.
     *
     * @param lcpErrorCode Error code
     */
    public void setLcpErrorCode(final Integer lcpErrorCode) {
        this.lcpErrorCode = lcpErrorCode;
    }
}
