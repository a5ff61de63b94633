/*
 * Lists seconds, minutes and hours with codes 0 to 2, pairing each with a one-letter short label
 * and a plural long label that getItems wraps in a fresh LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Time units.
 */
@Keep
public enum LCR_LIST_54 implements ListInterface {

    SECOND(0, "S", "Seconds", null),
    MINUTES(1, "M", "Minutes", null),
    HOURS(2, "H", "Hours", null);
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_54(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    @Override
    public LcrFieldListItem getItems() {
        // formatString is null for all three units, so the item always receives a null format.
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);

    }
}
