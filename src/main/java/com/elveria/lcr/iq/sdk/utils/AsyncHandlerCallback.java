/*
 * Wraps an AsyncCallback so its result is delivered on the Handler's thread: onAsyncReturn only
 * posts a Runnable, and the wrapped callback runs later, not on the reporting thread.
 */
package com.elveria.lcr.iq.sdk.utils;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class
AsyncHandlerCallback
extends HandlerCallback<AsyncCallback>
implements AsyncCallback
{
    public AsyncHandlerCallback(@NonNull AsyncCallback callback, Handler handler)
    {
        super(callback, handler);
    }

    @Override
    public void onAsyncReturn(@Nullable final Throwable error)
    {
        // error is final so the posted Runnable can capture it.
        handler.post( new Runnable() {
            @Override
            public void run()
            {
                callback.onAsyncReturn(error);
            }
        });
    }
}
