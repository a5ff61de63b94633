/*
 * Maps time units to codes 0 to 2, seconds, minutes and hours, with one-letter short texts S, M
 * and H and full names as long texts; getItems returns them as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_11 implements ListInterface {

    /**
     * No format pattern applies to a unit, so formatString is null for each.
     */
    SECOND(0,"S","Seconds", null),
    MINUTES(1,"M","Minutes", null),
    HOURS(2, "H","Hours", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_11(Integer value, String unitShortText, String unitLongText, String formatString) {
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
