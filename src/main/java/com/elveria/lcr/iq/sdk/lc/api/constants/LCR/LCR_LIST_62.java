/*
 * Encodes whether a POS price amount changed for one delivery stays as the default afterwards.
 * Code 0 reverts to the default price and code 1 saves the change as the new default. getItems
 * packages the chosen constant's code and texts into a new LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Whether a changed POS price amount is kept as the default for subsequent deliveries.
 */
@Keep
public enum LCR_LIST_62 implements ListInterface {

    /**
     * The short label is written with a space ("NOT SAVED") even though the constant name uses an
     * underscore.
     */
    NOT_SAVED(0, "NOT SAVED", "The POS price amounts can be changed for a delivery but will revert back to the default price amount for subsequent deliveries.", null),
    SAVED(1, "SAVED", "The POS price amounts can be changed for a delivery and will be set as the default price amount for subsequent deliveries.", null);
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_62(Integer value, String unitShortText, String unitLongText, String formatString) {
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
