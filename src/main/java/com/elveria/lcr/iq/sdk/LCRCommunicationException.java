/*
 * Checked exception that carries a numeric error number alongside the message and its own copy of
 * the InternalEvent list supplied when it is thrown.
 */
package com.elveria.lcr.iq.sdk;

import com.elveria.lcr.iq.sdk.lc.api.device.InternalEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * General client exception
 */
public class LCRCommunicationException extends Exception {
    /**
     * Final only fixes the reference, and the list stays open to changes through this field or
     * getEvents.
     */
    public final List<InternalEvent> events = new ArrayList<>();
    public final Integer errorNumber;

    public LCRCommunicationException(Integer errorNumber, String message, List<InternalEvent> events) {

        // Call constructor of parent Exception
        super(message, new Throwable(message));

        this.errorNumber = errorNumber;
        // Copies the entries, and a null list throws NullPointerException here.
        this.events.addAll(events);
    }

    public List<InternalEvent> getEvents() {
        return events;
    }

    public Integer getErrorNumber() {
        return errorNumber;
    }
}
