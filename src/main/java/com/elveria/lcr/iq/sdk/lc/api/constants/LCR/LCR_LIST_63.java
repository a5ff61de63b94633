/*
 * Encodes whether POS price changes are allowed during a delivery and exposes each state as a new
 * LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Whether POS price changes are allowed during a delivery.
 */
@Keep
public enum LCR_LIST_63 implements ListInterface {

    /**
     * The coding runs the other way from the lock lists: here 0 permits price changes and 1
     * forbids them, so code 0 does not mean the same as LOCKED code 0 in LCR_LIST_61.
     */
    ALLOWED(0, "PRICE CHANGE ALLOWED", "The POS price amounts can be changed during a delivery.", null),
    NOT_ALLOWED(1, "PRICE CHANGE NOT ALLOWED", "The POS price amounts cannot be changed during a delivery.", null);
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_63(Integer value, String unitShortText, String unitLongText, String formatString) {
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
