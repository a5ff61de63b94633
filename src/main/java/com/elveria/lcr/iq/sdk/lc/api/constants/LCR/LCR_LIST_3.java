/*
 * Holds two date orders, code 0 month first and code 1 day first. Each has a label and a date
 * pattern that getItems passes on.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_3 implements ListInterface {

    /**
     * The date pattern is formatString, not the label. In Java patterns dd is day of month and MM
     * is month, while the label's uppercase DD would mean day of year.
     */
    MMDDYY(0, "MM/DD/YY", "Month/Day/Year", "MM/dd/yy"),
    DDMMYY(1, "DD/MM/YY", "Day/Month/Year", "dd/MM/yy");

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_3(Integer value, String unitShortText, String unitLongText, String formatString) {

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
