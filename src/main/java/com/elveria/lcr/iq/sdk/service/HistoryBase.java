/*
 * Gives history holders a last-updated text stamp, taken once at construction and refreshed only
 * when setLastUpdated is called. The stamp is the current time as day.month.year and 24-hour time.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class HistoryBase {
    private static final String TIME_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
    @Nullable
    private String lastUpdated;

    public HistoryBase() {
        setLastUpdated();
    }

    @Nullable
    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated() {
        this.lastUpdated = makeTimeStamp();
    }

    @NonNull
    public String makeTimeStamp() {
        // A new formatter is created on every call, so calls share no formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE_FORMAT, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String getTimeDateFormat() {
        return TIME_DATE_FORMAT;
    }
}
