package com.elveria.lcr.iq.sdk.utils;

/**
 * This fence class allows a user to set and get values across threads. The fence contains a value
 * that can be fetched without waiting or by waiting a specified amount of time for the value to
 * change.
 *
 * @param <T> generic data type.
 */
public class Fence<T>
{
    private volatile T value;

    public Fence(){
    }

    public Fence(T initialValue) {
        this.value = initialValue;
    }

    public synchronized T get()
    {
        return value;
    }

    public synchronized T getWait() {
        return getWait(0);
    }

    /**
     * A timeout of 0 waits until set or kick is called. Timeout, interrupt and spurious wakeup all
     * return the current value, which may be unchanged; an interrupt stays set for the caller.
     */
    public synchronized T getWait(long timeout) {
        try {
            wait(timeout);
        } catch ( InterruptedException e ) {
            Thread.currentThread().interrupt();
        }
        return value;
    }

    public synchronized void set(T value) {
        this.value = value;
        kick();
    }

    /**
     * Wakes waiters without changing the value.
     */
    public synchronized void kick() {
        notifyAll();
    }
}
