/*
 * Result states of a communication attempt, including queued, timed-out and retry outcomes.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_COMMUNICATION_STATUS {
    NONE,
    OK,
    ERROR,
    QUEUED,
    TIMEOUT,
    RETRY
}
