/*
 * Field callback modes NONE, ON_DATA_CHANGE and FORCED, kept by @Keep from shrinking.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum FIELD_CALLBACK_TYPE {

    NONE,
    ON_DATA_CHANGE,
    FORCED
}
