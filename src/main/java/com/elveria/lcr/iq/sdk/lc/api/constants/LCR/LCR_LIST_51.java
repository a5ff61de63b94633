/*
 * Lists the serial baud rates as codes 0 to 5, from the fastest to the slowest, and wraps the
 * chosen one as an LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_51 implements ListInterface {

    /**
     * Value is an index, not the rate. The rate exists only in the short text as a decimal string:
     * code 3 gives "9600", so a caller needing a number must parse that text.
     */
    BR_115200(0, "115200", "Baud Rate 115200 for serial communication.", null),
    BR_57600(1, "57600", "Baud Rate 57600 for serial communication.", null),
    BR_19200(2, "19200", "Baud Rate 19200 for serial communication.", null),
    BR_9600(3, "9600", "Baud Rate 9600 for serial communication.", null),
    BR_4800(4, "4800", "Baud Rate 4800 for serial communication.", null),
    BR_2400(5, "2400", "Baud Rate 2400 for serial communication.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_51(Integer value, String unitShortText, String unitLongText, String formatString) {

        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;

    }

    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }

}
