/*
 * Wraps an AsyncValueCallback so the value and error reach it on the Handler's thread:
 * onAsyncReturn only posts a Runnable, and the wrapped callback runs later, after the caller has
 * returned.
 */
package com.elveria.lcr.iq.sdk.utils;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AsyncValueHandlerCallback<T>
extends HandlerCallback<AsyncValueCallback<T>>
implements AsyncValueCallback<T>
{
    public AsyncValueHandlerCallback(@NonNull AsyncValueCallback<T> callback, Handler handler)
    {
        super(callback, handler);
    }

    @Override
    public void onAsyncReturn(final T value, @Nullable final Throwable error)
    {
        // Both arguments are final so the posted Runnable can capture them.
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                callback.onAsyncReturn(value, error);
            }
        });
    }
}
