/*
 * Gives each security level an Integer code. Codes 0 to 4 run in sequence, but ALWAYS_EDITABLE and
 * NEVER_EDITABLE use 8 and 9, so code and ordinal differ for those two.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum FIELD_SECURITY_LEVELS {

    PAUSE_LEVEL(0),
    DELIVERY_LEVEL(1),
    UNLOCKED_LEVEL(2),
    WM_LEVEL(3),
    FACTORY_LEVEL(4),
    ALWAYS_EDITABLE(8),
    NEVER_EDITABLE(9)
    ;

    public Integer value;

    FIELD_SECURITY_LEVELS(Integer value) {
        this.value = value;
    }
}
