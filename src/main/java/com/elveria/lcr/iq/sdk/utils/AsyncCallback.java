package com.elveria.lcr.iq.sdk.utils;

import androidx.annotation.Nullable;

/**
 * Callback run when an asynchronous step ends.
 */
public interface AsyncCallback
{
    // a thread is waiting for the completion of something. when that something
    // finishes, it could pass an exception in case of failure, a Throwable for error,
    // or simply a null when finished successfully.
    @SuppressWarnings("unused")
    void onAsyncReturn(@Nullable Throwable error);
}
