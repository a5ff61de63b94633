/*
 * Looks up a string resource by its id. When no resource has that id, it returns a placeholder
 * text naming the id instead of throwing Resources.NotFoundException.
 */
package com.elveria.lcr.iq.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.Locale;

public class ResourceTextGetter
{
    private final Context context;
    public ResourceTextGetter(@NonNull Context context)
    {
        this.context = context;
    }

    @NonNull
    public String get(@NonNull Integer resourceId)
    {
        try {
            // The Integer is unboxed here, so a null id throws NullPointerException, which the
            // catch below does not handle.
            return context.getString(resourceId);
        }
        catch (Resources.NotFoundException ex)
        {
            // lazy, lets catch and return a fake string
            return String.format(
                Locale.getDefault(),
                "(error : android resource id %d not found)", resourceId);
        }
    }
}
