/*
 * Printer status codes, exposed through ConstInterface as an Integer and as its decimal string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

/**
 * Printer status enumeration.
 */
@Keep
public enum LCR_PRINTER_STATUS  implements ConstInterface
{
    /**
     * IDLE is 0 and every other code is a distinct power of two from 1 to 128, so several states
     * fit together in one byte, each tested with a bitwise AND.
     */
    IDLE(0),
    DELIVERY_TICKET(1),
    SHIFT_TICKET(2),
    DIAGNOSTIC_TICKET(4),
    USER_PRINT(8),
    OUT_OF_PAPER(16),
    OFFLINE(32),
    ERROR_WARNING(64),
    BUSY(128);

    public Integer code;

    LCR_PRINTER_STATUS (Integer code)
    {
        this.code = code;
    }

    @NonNull
    @Override
    public Integer getValue()
    {
        return this.code;
    }

    @NonNull
    @Override
    public String toValueString()
    {
        return this.code.toString();
    }
}
