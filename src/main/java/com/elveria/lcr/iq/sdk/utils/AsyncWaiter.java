/*
 * Lets one thread block until another reports completion, passing an optional error across: resume
 * stores the error and opens a one-shot latch, and await blocks on that latch for up to a timeout
 * in milliseconds.
 */
package com.elveria.lcr.iq.sdk.utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AsyncWaiter
{
    public static final int TIMEOUT = 5000;

    /**
     * Count of one, so the first resume releases every waiter; later resumes only replace the
     * stored error.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Throwable error;

    @SuppressWarnings("unused")
    public AsyncWaiter()
    {
    }

    @SuppressWarnings("unused")
    public Throwable getError()
    {
        return error;
    }

    public void resume()
    {
        resume(null);
    }

    public void resume(Throwable error)
    {
        this.error = error;
        latch.countDown();
    }

    public Throwable await() throws InterruptedException
    {
        return await(TIMEOUT);
    }

    @SuppressWarnings("WeakerAccess")
    public Throwable await(int timeout) throws InterruptedException
    {
        // The latch's result is not used, so after a timeout (5000 ms by default) the stored error
        // is returned, which is null if resume never ran.
        latch.await(timeout, TimeUnit.MILLISECONDS);
        return error;
    }

    public void awaitThrow() throws Throwable
    {
        awaitThrow(TIMEOUT);
    }

    @SuppressWarnings("WeakerAccess")
    public void awaitThrow(int timeout) throws Throwable
    {
        Throwable error = await(timeout);
        if( error!=null ) {
            throw error;
        }
    }

    /**
     * Adapts the waiter to AsyncCallback, so it can be passed wherever a callback is expected.
     */
    @SuppressWarnings("unused")
    public static class Callback extends AsyncWaiter implements AsyncCallback {
        @Override
        public void onAsyncReturn(Throwable throwable)
        {
            resume(throwable);
        }
    }
}
