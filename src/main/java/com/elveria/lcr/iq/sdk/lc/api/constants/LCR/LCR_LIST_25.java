/*
 * Says whether the linearization points entered for the current product are used on its
 * deliveries, code 0 for applied and code 1 for not applied. getItems hands the chosen code to
 * callers as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_25 implements ListInterface {

    APPLIED(0, "APPLIED", "The linearization points entered for the current product should be applied to deliveries of the product", null),
    NOT_APPLIED(1, "NOT_APPLIED", "The linearization points entered for the current product should not be applied to deliveries of the product", null);

    /**
     * Code 0 means applied, so zero is the enabling value here.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_25(Integer value, String unitShortText, String unitLongText, String formatString) {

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
