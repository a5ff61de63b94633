/*
 * Describes one repeated field request: the required FieldItem, the delay before the first
 * request, the interval between requests, an optional request count and whether it may overwrite
 * an existing request. Every constructor funnels into the five-argument one, which rejects a null
 * item and replaces each null optional with its default. The setters apply the same
 * null-to-default rule, so delay, interval and overwrite flag are never null after construction.
 * The count's default is null, so a null count stays null.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.elveria.lcr.iq.sdk.utils.TimeSet;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 *    Special class for describing the field request parameters
 * </p>
 */
@Keep
public class RequestField {

    // Default values for optional class fields
    private final TimeSet DEFAULT_START_DELAY = new TimeSet(1, TimeUnit.SECONDS);
    /**
     * Defaults are instance fields, so each RequestField builds its own TimeSet objects; the
     * getDefault methods return these same objects.
     */
    private final TimeSet DEFAULT_REQUEST_INTERVAL = new TimeSet(5, TimeUnit.SECONDS);
    /**
     * A null count is stored as null; its meaning is left to whoever reads getRequestCount.
     */
    private final Long DEFAULT_REQUEST_COUNTER = null;
    private final Boolean DEFAULT_ALLOW_OVERWRITE_REQUEST = true;

    // Instance variables
    private FieldItem itemToRequest;                                                                    // Mandatory parameter
    private TimeSet startDelay = DEFAULT_START_DELAY;                                                 // Default : 1 second
    private TimeSet requestInterval = DEFAULT_REQUEST_INTERVAL;                                       // Default : 5 seconds
    private Long requestCounter = DEFAULT_REQUEST_COUNTER;                                            // Default : null
    private Boolean allowOverWriteExistRequest = DEFAULT_ALLOW_OVERWRITE_REQUEST;                     // Overwrite the same field request by default

    public RequestField(@Nullable FieldItem itemToRequest) {
        // With every optional null, RequestField(item) ends up with a 1 second delay, a 5 second
        // interval, a null count and overwrite set to true.
        this(itemToRequest, null);
    }

    public RequestField(@Nullable FieldItem itemToRequest, @Nullable TimeSet requestInterval) {
        // The cast picks the overload whose third parameter is the TimeSet startDelay; a bare null
        // would be ambiguous against the Long requestCounter overload.
        this(itemToRequest, requestInterval, (TimeSet) null);
    }

    public RequestField(@Nullable FieldItem itemToRequest, @Nullable TimeSet requestInterval, @Nullable Long requestCounter) {
        this(itemToRequest, requestInterval, null, requestCounter);
    }

    public RequestField(@Nullable FieldItem itemToRequest, @Nullable TimeSet requestInterval, @Nullable TimeSet startDelay) {
        this(itemToRequest, requestInterval, startDelay, null);
    }

    public RequestField(@Nullable FieldItem itemToRequest, @Nullable TimeSet requestInterval, @Nullable TimeSet startDelay, @Nullable Long requestCounter) {
        this(itemToRequest, requestInterval, startDelay, requestCounter, null);
    }

    public RequestField(@Nullable FieldItem itemToRequest, @Nullable TimeSet requestInterval, @Nullable TimeSet startDelay, @Nullable Long requestCounter, @Nullable Boolean allowOverWriteExistRequest) throws InvalidParameterException {

        // Every constructor delegates here, so this is the single place the mandatory item is
        // enforced.
        if (itemToRequest == null) {
            throw new InvalidParameterException("Requested field item can not be null");
        }

        this.itemToRequest = itemToRequest;
        this.startDelay = startDelay     == null ? DEFAULT_START_DELAY     : startDelay;
        this.requestInterval = requestInterval     == null ? DEFAULT_REQUEST_INTERVAL     : requestInterval;
        this.requestCounter = requestCounter     == null ? DEFAULT_REQUEST_COUNTER     : requestCounter;
        this.allowOverWriteExistRequest = allowOverWriteExistRequest     == null ? DEFAULT_ALLOW_OVERWRITE_REQUEST     : allowOverWriteExistRequest;
    }

    @NonNull
    public TimeSet getStartDelay() {
        return this.startDelay;
    }

    public void setStartDelay(TimeSet startDelayTimeSet) {
        // Passing null resets to the default instead of clearing the field.
        this.startDelay = startDelayTimeSet == null ? DEFAULT_START_DELAY : startDelayTimeSet;
    }

    @NonNull
    public TimeSet getRequestInterval() {
        return this.requestInterval;
    }

    public void setRequestInterval(TimeSet requestInterval) {
        this.requestInterval = requestInterval == null ? DEFAULT_REQUEST_INTERVAL : requestInterval;
    }

    @NonNull
    public Long getRequestCount() {
        return this.requestCounter;
    }

    public void setRequestCount(Long requestCount) {
        // Because the default is null, passing null simply stores null.
        this.requestCounter = requestCount == null ? DEFAULT_REQUEST_COUNTER : requestCount;
    }

    @NonNull
    public Boolean getAllowOverWriteExistRequest() {
        return this.allowOverWriteExistRequest;
    }

    public void setAllowOverWriteExistRequest(Boolean allowOverWriteExistRequest) {
        this.allowOverWriteExistRequest = allowOverWriteExistRequest == null ? DEFAULT_ALLOW_OVERWRITE_REQUEST : allowOverWriteExistRequest;
    }

    @NonNull
    public FieldItem getItemToRequest() {
        return this.itemToRequest;
    }

    /**
     * Unlike the constructor, this does not reject a null item.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setItemToRequest(@NonNull FieldItem itemToRequest) {
        this.itemToRequest = itemToRequest;
    }

    /**
     * Returns the object that the delay is set to whenever none was supplied.
     */
    @NonNull
    public TimeSet getDefaultStartDelay() {
        return this.DEFAULT_START_DELAY;
    }

    @NonNull
    public TimeSet getDefaultRequestInterval() {
        return this.DEFAULT_REQUEST_INTERVAL;
    }

    @Nullable
    public Long getDefaultRequestCount() {
        return this.DEFAULT_REQUEST_COUNTER;
    }

    @NonNull
    public Boolean getDefaultAllowOverWriteFlag() {
        return this.DEFAULT_ALLOW_OVERWRITE_REQUEST;
    }
}
