/*
 * Names eleven unit and list categories; VIRTUAL_FIELDS uses TIME to tag its virtual time field.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum UNITS {
    MEASURE_UNIT,
    RATE_BASE,
    TIME,
    DATE,
    DECIMAL,
    TEMPERATURE,
    PRESSURE,
    LIST_ID,
    LIST_NAME,
    LIST_DESCRIPTION,
    LIST_FORMAT_VALUE
}
