/*
 * Five security levels whose codes rise from 0 to 4 in declaration order, from PAUSE_LEVEL to
 * FACTORY_LEVEL.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_SECURITY_LEVEL
{
    PAUSE_LEVEL(0),
    DELIVERY_LEVEL(1),
    UNLOCKED_LEVEL(2),
    WM_LEVEL(3),
    FACTORY_LEVEL(4);

    public Integer value;

    LCR_SECURITY_LEVEL(Integer value)
    {
        this.value = value;
    }
}
