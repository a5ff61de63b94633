package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Serializable so the options can be passed as a whole; the retry count defaults to
 * DEF_RETRY_COUNT (10) unless a count is given.
 */
@Keep
public class ConnectionOptions implements Serializable {

    public Object networkAdapter = null;
    public String SSID = null;
    private static final Integer DEF_RETRY_COUNT = 10;
    private Integer retryCount = DEF_RETRY_COUNT;

    /**
     * Default constructor.
     * Initializes {@link ConnectionOptions} with maximum retry count {@link #DEF_RETRY_COUNT}
     */

    public ConnectionOptions() {

        this(DEF_RETRY_COUNT);
    }

    /**
     * Constructor allows to initialize with custom maximum retry count
     * @param maxRetryCount number of maximum retry
     */

    public ConnectionOptions(Integer maxRetryCount) {

        if(maxRetryCount != null)
            this.retryCount = maxRetryCount;
    }

    /**
     * Optional SSID if we need to connect to a wifi access point
     * @param ssid SSID of the access point, ignored if null
     * @return true if the SSID was set
     */

    public Boolean addSSID(String ssid) {

        // A null SSID leaves any earlier SSID in place and reports false.
        if (ssid == null)
            return false;

        this.SSID = ssid;
        return true;
    }

    @Nullable
    public Integer getRetryCount() {
        return retryCount;
    }

    /**
     * No range check here, and null is accepted, which is why getRetryCount is nullable.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getNetworkInfoString() {
        return networkInfoString;
    }

    public void setNetworkInfoString(String networkInfoString) {
        this.networkInfoString = networkInfoString;
    }

    private String networkInfoString = null;
}
