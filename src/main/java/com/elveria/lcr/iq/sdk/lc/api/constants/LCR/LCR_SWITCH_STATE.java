/*
 * Maps six switch positions to codes 0 to 5, each equal to its ordinal, with SWITCH_BETWEEN as 0.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_SWITCH_STATE
{
    SWITCH_BETWEEN(0),
    SWITCH_RUN(1),
    SWITCH_STOP(2),
    SWITCH_PRINT(3),
    SWITCH_SHIFT_PRINT(4),
    SWITCH_CALIBRATE(5);

    public Integer value;

    LCR_SWITCH_STATE(Integer value)
    {
        this.value = value;
    }
}
