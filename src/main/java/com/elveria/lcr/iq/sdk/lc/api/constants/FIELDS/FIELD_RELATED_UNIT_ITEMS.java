/*
 * Links fields to a UNITS kind: each constant names a related field and, for the two temperatures,
 * a match field, and getValueByFieldValue maps a field number back to its constant. Only
 * TEMPERATURE_1 and TEMPERATURE_2 have a match field, so only field numbers 7 and 33 resolve.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum FIELD_RELATED_UNIT_ITEMS {

    VOLUME_DECIMALS(UNITS.DECIMAL, FIELD_ITEMS.DECIMALS, null),
    DATE(UNITS.DATE, FIELD_ITEMS.DATEFORMAT,null),
    TEMPERATURE_1(UNITS.TEMPERATURE, FIELD_ITEMS.TEMPSCALE, FIELD_ITEMS.TEMP1),
    TEMPERATURE_2(UNITS.TEMPERATURE, FIELD_ITEMS.TEMPSCALE, FIELD_ITEMS.TEMP2)
    ;

    public UNITS type;
    public FIELD_ITEMS relatedField;
    public FIELD_ITEMS matchValue;
    FIELD_RELATED_UNIT_ITEMS(UNITS type,
                             FIELD_ITEMS relatedField,
                             FIELD_ITEMS matchValue) {
        this.type = type;
        this.relatedField = relatedField;
        this.matchValue = matchValue;
    }

    /**
     * Returns the first constant whose matchValue number equals fieldNumber, so 33 gives
     * TEMPERATURE_2. Null input or any other number gives null.
     */
    public static FIELD_RELATED_UNIT_ITEMS getValueByFieldValue(Integer fieldNumber) {
        if(fieldNumber != null){
            for (FIELD_RELATED_UNIT_ITEMS someUnit:
                    FIELD_RELATED_UNIT_ITEMS.values()) {
                if(someUnit.matchValue != null && someUnit.matchValue.getValue() != null)
                    if (someUnit.matchValue.getValue().equals(fieldNumber))
                        return someUnit;
            }
        }
        return null;
    }
}
