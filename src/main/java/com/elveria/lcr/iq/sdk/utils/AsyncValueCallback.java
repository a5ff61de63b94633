package com.elveria.lcr.iq.sdk.utils;

import androidx.annotation.Nullable;

/**
 * Callback for a step that returns a value as well as an error.
 */
public interface AsyncValueCallback<T>
{
    // a thread is waiting for the completion of something. when that something
    // finishes, it could pass an exception in case of failure, a Throwable for error,
    // or simply a null when finished successfully.
    @SuppressWarnings("unused")
    void onAsyncReturn(T value, @Nullable Throwable error);
}
