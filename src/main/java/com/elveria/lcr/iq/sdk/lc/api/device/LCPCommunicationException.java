/*
 * Exception for device communication that failed or was interrupted. Each constructor hands its
 * text, optional LCP error code and cause to LCPExceptionBase, building a cause from the text when
 * none is given.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.Keep;

/**
 * Thrown when communication with the device failed or was interrupted.
 */
@Keep
public class LCPCommunicationException extends LCPExceptionBase {

    public LCPCommunicationException(final String text) {
        this(text, new Throwable(text));
    }

    public LCPCommunicationException(final String text, final Integer errorCode) {
        this(text, errorCode, new Throwable(text));
    }

    public LCPCommunicationException(final Throwable cause) {
        super(cause);
    }

    /**
     * Passes null instead of the base class's unknown code of 0, so getLcpErrorCode returns null
     * for this constructor.
     */
    public LCPCommunicationException(final String text, final Throwable cause) {
        this(text, null, cause);
    }

    public LCPCommunicationException(final String text, final Integer errorCode, final Throwable cause) {
        super(text, errorCode, cause);
    }

}
