/*
 * Gives two timing choices for a volume discount, applied before tax with code 0 or after tax with
 * code 1, each convertible to an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_76 implements ListInterface {
    /**
     * BEFORE_TAX and AFTER_TAX share names and codes with the cash-discount timing list, so the
     * enum type, not the constant name, says which discount a value belongs to.
     */
    BEFORE_TAX(0, "VOLUME DISCOUNT BEFORE TAX", "POS Volume Discount is applied before tax.", null),
    AFTER_TAX(1, "VOLUME DISCOUNT AFTER TAX", "POS Volume Discount is applied after tax.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_76(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
