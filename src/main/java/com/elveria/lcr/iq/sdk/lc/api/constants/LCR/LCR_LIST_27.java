/*
 * Says whether the customer number field is used. With code 0 it is unused and set to zero for all
 * deliveries; with code 1 it is prompted for before each delivery. getItems wraps the code as an
 * LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_27 implements ListInterface {

    NOT_USED(0, "NOT_USED", "The customer number field is not used. It will be set to zero for all deliveries.", null),
    USED(1, "USED", "A prompt is issued for the customer number field before each new delivery.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_27(Integer value, String unitShortText, String unitLongText, String formatString) {

        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;

    }

    /**
     * The format string passed on is null for both codes.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }

}
