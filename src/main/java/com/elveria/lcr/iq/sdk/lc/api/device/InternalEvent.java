package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The idea for this class is to create a special event data object which will be able to present
 * information about each event in the sequence of events inside of the {@link InternalDeviceEventLogger}
 * and will be able to manage other actions with the data
 */
public class InternalEvent {
    /**
     * One data record per logger entry. All getters replace null fields with a marker or an
     * UNKNOWN value, so formatting never prints or throws on null.
     */
    private final static String EVENT_FORMAT = "[%s] [%s] [%s] %s - %s";
    /**
     * Same as the full format but without the time stamp.
     */
    private final static String LOGCAT_FORMAT = "[%s] [%s] %s - %s";
    private final static String SHORT_FORMAT = "%s - %s";
    private final static String NULL_MARKER = "(null)";

    public enum EVENT_TYPES {
        UNKNOWN,
        SDK_INTERNAL,
        SDK_COMMAND,
        SDK_REQUEST,
        USER_COMMAND,
        USER_REQUEST,
        DATA_PROCESS
    }

    public enum EVENT_STATUS {
        UNKNOWN,
        ERROR,
        WARN,
        INFO,
        DEBUG
    }

    private String timeStamp;
    private String name;
    private EVENT_TYPES type;
    private EVENT_STATUS status;
    private String data;

    /**
     * Every field stays null until set; the getters then return the null marker or UNKNOWN.
     */
    public InternalEvent() {
    }

    public InternalEvent(String timeStamp,
                         EVENT_TYPES type,
                         EVENT_STATUS status,
                         String name,
                         String data) {
        this.timeStamp = timeStamp;
        this.name = name;
        this.type = type;
        this.data = data;
        this.status = status;
    }

    /**
     * Will return a string with the only the minimal information
     * <b>
     * Format = [name] - [data]
     *
     * @return - A smaller version of a string
     */
    public String toShortFormat() {
        // Uses the getters rather than the fields, so null fields print as "(null)".
        return String.format(Locale.getDefault(), SHORT_FORMAT, getName(), getData());
    }

    /**
     * Will return a string without the time stamp value
     * <b>
     * Format = [type] [status] [name] - [data]
     *
     * @return - A smaller version of a string
     */
    public String toLogCat() {
        return String.format(Locale.getDefault(), LOGCAT_FORMAT, getTypeAsString(), getStatusAsString(), getName(), getData());
    }

    /**
     * Will return a single string value of the current event in the following format:
     * <b>
     * Format = [time-stamp] [type] [status] [name] - [data]
     *
     * @return - A single string value
     */
    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), EVENT_FORMAT, getTimeStamp(), getTypeAsString(), getStatusAsString(), getName(), getData());
    }

    public void setTimeStamp(@Nullable String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setType(@Nullable EVENT_TYPES type) {
        this.type = type;
    }

    public void setData(@Nullable String data) {
        this.data = data;
    }

    @NonNull
    public String getTimeStamp() {
        if (timeStamp == null) return NULL_MARKER;
        return timeStamp;
    }

    @NonNull
    public String getName() {
        if (name == null) return NULL_MARKER;
        return name;
    }

    @NonNull
    public EVENT_TYPES getType() {
        if (type == null) return EVENT_TYPES.UNKNOWN;
        return type;
    }

    @NonNull
    public String getTypeAsString() {
        return getType().toString();
    }

    @NonNull
    public String getStatusAsString() {
        return getStatus().toString();
    }

    /**
     * There is no setter for status, so it can only be set through the full constructor.
     */
    @NonNull
    public EVENT_STATUS getStatus() {
        if (status == null) return EVENT_STATUS.UNKNOWN;
        return status;
    }

    @NonNull
    public String getData() {
        if (data == null) return NULL_MARKER;
        return data;
    }
}
