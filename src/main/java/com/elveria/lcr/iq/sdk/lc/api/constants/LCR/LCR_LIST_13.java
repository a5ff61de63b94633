/*
 * Describes the two lock states of the LCR unit, code 0 for locked and 1 for unlocked, each
 * exposed as an LcrFieldListItem by getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_13 implements ListInterface {

    LOCKED(0, "LOCKED", "The LCR unit is currently locked", null),
    UNLOCKED(1, "UNLOCKED", "The LCR unit is currently unlocked", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_13(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * The resulting item carries the state's code and its upper-case short and long texts, with a
     * null format string.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
