/*
 * Defines which pulser directions are counted, codes 0 (ignored) to 3 (all pulses), and exposes
 * each choice as an LcrFieldListItem via getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_104 implements ListInterface {

    IGNORED(0, "Ignored", "The pulser is ignored", null),
    FORWARD(1, "Forward", "Forward pulses are counted", null),
    REVERSE(2, "Reverse", "Reverse pulses are counted", null),
    ALL(3, "All", "All pulses are counted", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_104(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Builds a new LcrFieldListItem on each call from the constant's code, short text, long text
     * and formatString, which is null for all four constants.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
