/*
 * Lists four jurisdiction choices under codes 0 to 3, each with a short name and a longer label;
 * getItems wraps one constant into an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_102 implements ListInterface {

    /**
     * Every constant here passes null as formatString, so the item built by getItems for these
     * choices carries no format pattern.
     */
    NTEP(0, "NTEP", "Jurisdiction : NTEP", null),
    M_CANADA(1, "Measurement Canada", "Jurisdiction : Measurement Canada", null),
    OIML(2, "OIML", "Jurisdiction : OIML", null),
    EU(3, "EU", "Jurisdiction : EU", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_102(Integer value, String unitShortText, String unitLongText, String formatString) {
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
