/*
 * Lists three cash-discount intervals, coded 0 to 2, each exposed as an LcrFieldListItem whose
 * format string is null.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_72 implements ListInterface {
    /**
     * DISCOUNT_INTERVAL_1 has code 0 and DISCOUNT_INTERVAL_3 has code 2. The same constant names
     * appear in the volume-discount interval list, so references need the enum name to tell them
     * apart.
     */
    DISCOUNT_INTERVAL_1(0, "CASH DISCOUNT INTERVAL 1", "POS Cash Discount Interval 1 selected.", null),
    DISCOUNT_INTERVAL_2(1, "CASH DISCOUNT INTERVAL 2", "POS Cash Discount Interval 2 selected.", null),
    DISCOUNT_INTERVAL_3(2, "CASH DISCOUNT INTERVAL 3", "POS Cash Discount Interval 3 selected.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_72(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
