/*
 * Names the states a field request passes through, with no data beyond each constant's ordinal.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum FIELD_REQUEST_STATES {
    NONE,
    ADD,
    ADD_SUCCESS,
    ADD_FAILED,
    QUEUED,
    PAUSED,
    CHECK_RELEVANT_FIELDS,
    RUNNING,
    RUN_SUCCESS,
    RUN_FAILED,
    REMOVED
}
