/*
 * SDKException subclass with no extra state; each constructor given a message or a cause forwards
 * both to SDKException, using null for the missing one.
 */
package com.elveria.lcr.iq.sdk;

/**
 * SDKPublishException
 */
public class SDKPublishException extends SDKException {

    public SDKPublishException() {
    }

    public SDKPublishException(String detailMessage) {
        this(detailMessage, null);
    }

    public SDKPublishException(Throwable throwable) {
        this(null, throwable);
    }

    public SDKPublishException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
