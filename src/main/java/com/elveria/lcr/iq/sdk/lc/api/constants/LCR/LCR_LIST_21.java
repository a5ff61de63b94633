/*
 * Holds the two flow-direction settings, code 0 for flow read as going right and code 1 for left,
 * each turned into an LcrFieldListItem by getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_21 implements ListInterface {

    RIGHT(0, "RIGHT", "The LCR is interpreting forward flow through the meter to be going to the right", null),
    LEFT(1, "LEFT", "The LCR is interpreting forward flow through the meter to be going to the left", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_21(Integer value, String unitShortText, String unitLongText, String formatString) {

        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;

    }

    /**
     * Each call builds a new item from value, both texts and a null format string, so callers get
     * a separate object every time.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }

}
