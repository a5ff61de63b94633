/*
 * SDKException subclass with no extra state; each constructor given a message or a cause forwards
 * both to SDKException, using null for the missing one.
 */
package com.elveria.lcr.iq.sdk;

/**
 * SDKCommandException
 */
public class SDKCommandException extends SDKException {

    public SDKCommandException() {
    }

    public SDKCommandException(String detailMessage) {
        this(detailMessage, null);
    }

    public SDKCommandException(Throwable throwable) {
        this(null, throwable);
    }

    public SDKCommandException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
