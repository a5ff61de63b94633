/*
 * Defines the two preset valve logic choices, codes 0 and 1, and wraps the selected one in an
 * LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_107 implements ListInterface {

    /**
     * Lookups by name use SINGLE or DUAL, while the labels come from unitShortText, e.g. Two-stage
     * for code 0 and Single/dual for code 1.
     */
    SINGLE(0, "Two-stage", "The value logic is a two-stage preset valve", null),
    DUAL(1, "Single/dual", "The valve logic is a single/dual option preset valve", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_107(Integer value, String unitShortText, String unitLongText, String formatString) {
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
