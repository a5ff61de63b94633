/*
 * Pairs the two states a selectable field can have, code 0 selected and code 1 deselected, and
 * wraps the chosen one as an LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_5 implements ListInterface {

    /**
     * Zero means selected, so a field left at 0 is on rather than off.
     */
    SELECTED(0, "Selected", "The functionality of the field has been selected.", null),
    DESELECTED(1, "Deselected", "The functionality of the field has been deselected.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_5(Integer value, String unitShortText, String unitLongText, String formatString) {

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
