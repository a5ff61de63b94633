/*
 * Sets when the password field is required: code 0 never, code 1 before each delivery, code 2 only
 * before the first delivery of a new shift. getItems turns the chosen code into an
 * LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_26 implements ListInterface {

    NOT_USED(0, "NOT_USED", "The password field is not used", null),
    EACH_DELIVERY(1, "EACH_DELIVERY", "The password field is required to start each new delivery", null),
    FIRST_IN_SHIFT(2, "FIRST_IN_SHIFT", "The password field is required to start the first delivery in a new shift", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    /**
     * Arguments arrive as value, short text, long text, format string. The order of assignment in
     * the body does not matter, since each goes to its own field.
     */
    LCR_LIST_26(Integer value, String unitShortText, String unitLongText, String formatString) {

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
