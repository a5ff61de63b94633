/*
 * Field access levels NONE, USER and SETUP, kept by @Keep from code shrinking.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum FIELD_ACCESS_MODE {

    NONE,
    USER,
    SETUP;
}
