package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;

/**
 * Base of the SDK's checked exceptions (device, command, publish and subscribe errors).
 */
@Keep
public class SDKException extends Exception {

    /**
     * Checked, so callers must catch or declare it. The constructors mirror Exception's.
     */
    public SDKException() {
    }

    public SDKException(String detailMessage) {
        super(detailMessage);
    }

    public SDKException(Throwable throwable) {
        super(throwable);
    }

    public SDKException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
