package com.elveria.lcr.iq.sdk.utils;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Holds a callback and the handler whose thread it is to be called on.
 */
public abstract class HandlerCallback<T>
{
    protected final T callback;
    /**
     * Both are final, so a callback cannot be moved to another handler's thread after
     * construction.
     */
    protected final Handler handler;

    public HandlerCallback(@NonNull T callback, Handler handler)
    {
        this.callback = callback;
        this.handler = handler;
    }
}
