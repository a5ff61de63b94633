/*
 * Defines the two lock states for POS discounts during a delivery, code 0 for locked and 1 for
 * unlocked, and hands each out as a new LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Whether the POS discounts can be changed during a delivery.
 */
@Keep
public enum LCR_LIST_60 implements ListInterface {

    /**
     * Unlike LCR_LIST_63, code 0 here is the restrictive state: a 0 code means the discounts
     * cannot be changed.
     */
    LOCKED(0, "LOCKED", "The POS discounts are locked and cannot be changed during a delivery.", null),
    UNLOCKED(1, "UNLOCKED", "The POS discounts are not locked and can be changed during a delivery.", null);
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_60(Integer value, String unitShortText, String unitLongText, String formatString) {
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
