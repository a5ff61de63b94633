/*
 * Unchecked, so callers need not declare it; each of the four constructors forwards its message,
 * its cause or both unchanged to RuntimeException, and the class adds no state.
 */
package com.elveria.lcr.iq.sdk.service;

public class ServiceNotReadyException
        extends RuntimeException
{
    public ServiceNotReadyException()
    {
        super();
    }

    public ServiceNotReadyException(String message)
    {
        super(message);
    }

    public ServiceNotReadyException(Throwable ex)
    {
        super(ex);
    }

    public ServiceNotReadyException(String message, Throwable ex)
    {
        super(message, ex);
    }
}
