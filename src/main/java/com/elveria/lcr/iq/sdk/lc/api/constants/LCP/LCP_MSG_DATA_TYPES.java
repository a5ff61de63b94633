/*
 * Describes each wire data type by whether its byte order is switched and by its numeric range,
 * with null bounds where none is given.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_DATA_TYPES {
    A(false,null,null),
    AZ(false,null,null),
    D(true,null,null),
    F(true,null,null),
    SB(false,-128,127),
    SI(true,-2147483648L,2147483647),
    SL(true,-2147483648,2147483647),
    SS(false,-32768,32767),
    ST(false,null,null),
    UB(false,0,255),
    /**
     * 4294967295 exceeds int, so UI and UL hold a Long maximum and SI a Long minimum; the bounds
     * mix Integer and Long, so compare them through longValue rather than equals.
     */
    UI(true,0,4294967295L),
    UL(true,0,4294967295L),
    UN(false,null,null),
    US(true,0,65535),
    V (true,-2147483648,2147483647);

    public final Boolean switchByteOrder;
    public final Number minValue;
    public final Number maxValue;

    LCP_MSG_DATA_TYPES(
            Boolean switchByteOrder,
            Number minValue,
            Number maxValue) {
        this.switchByteOrder = switchByteOrder;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

}
