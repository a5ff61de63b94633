/*
 * Reports a result to an AsyncCallback that may be null; every overload ends in the three-argument
 * set, which does nothing when the callback is null.
 */
package com.elveria.lcr.iq.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AsyncCallbackSetter
{
    public void set(@Nullable AsyncCallback callBack)
    {
        set(callBack, (Throwable) null);
    }

    /**
     * The message is wrapped in a plain Throwable, so the callback always receives a non-null
     * error.
     */
    public void set(@Nullable AsyncCallback callback, @NonNull String errorMsg)
    {
        set(callback, new Throwable(errorMsg));
    }

    public void set(@Nullable AsyncCallback callBack, @Nullable Throwable errorThrowable)
    {
        if ( callBack != null ) {
            callBack.onAsyncReturn(errorThrowable);
        }
    }
}
