/*
 * Defines the two clock display modes, codes 0 and 1, each carrying labels and a time pattern that
 * getItems packs into an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_101 implements ListInterface {

    /**
     * In java.text pattern syntax, 14:05:09 renders as 14:05:09 with HH:mm:ss and as 2:05 PM with
     * h:mm a.
     */
    T24_FORMAT(0, "HH:MM:SS", "The time is displayed as a 24-hour clock, i.e. HH:MM:SS" , "HH:mm:ss"),
    T12_FORMAT(1, "HH:MM AM/PM", "The time is displayed in AM/PM format, i.e. HH:MM AM or HH:MM PM.", "h:mm a");

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_101(Integer value, String unitShortText, String unitLongText, String formatString) {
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
