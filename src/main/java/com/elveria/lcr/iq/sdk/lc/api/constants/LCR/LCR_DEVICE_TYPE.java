/*
 * Device kinds, each with a number and an identification string. NONE and UNKNOWN carry a null
 * string, so matching on identificationString must allow for null.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_DEVICE_TYPE {
    NONE(0, null),
    LCR600(1, "SD600"),
    LCRIQ(2, "SR1000"),
    UNKNOWN(3, null);

    public Integer number;
    public String identificationString;

    LCR_DEVICE_TYPE(Integer number, String identificationString){
        this.number = number;
        this.identificationString = identificationString;
    }
}
