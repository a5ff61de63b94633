/*
 * Offers two choices for when a cash discount is applied relative to tax, before (0) or after (1),
 * each returned as an LcrFieldListItem from getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_73 implements ListInterface {
    /**
     * Constant names and codes match those in the volume-discount timing list, but these labels
     * name the cash discount.
     */
    BEFORE_TAX(0, "CASH DISCOUNT BEFORE TAX", "POS Cash Discount is applied before tax.", null),
    AFTER_TAX(1, "CASH DISCOUNT AFTER TAX", "POS Cash Discount is applied after tax.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_73(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
        value = itemNum;
        unitLongText = unitLong;
        unitShortText = unitShort;
        formatString = listFormat;
    }

    @NonNull
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
