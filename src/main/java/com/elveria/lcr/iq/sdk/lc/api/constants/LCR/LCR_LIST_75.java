/*
 * Lists three volume-discount intervals with codes 0, 1 and 2 and hands each out as an
 * LcrFieldListItem carrying no format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_75 implements ListInterface {
    /**
     * The names DISCOUNT_INTERVAL_1 to DISCOUNT_INTERVAL_3 repeat those of the cash-discount
     * interval list, and only the labels, which say VOLUME, tell them apart in displayed text.
     */
    DISCOUNT_INTERVAL_1(0, "VOLUME DISCOUNT INTERVAL 1", "POS Volume Discount Interval 1 selected.", null),
    DISCOUNT_INTERVAL_2(1, "VOLUME DISCOUNT INTERVAL 2", "POS Volume Discount Interval 2 selected.", null),
    DISCOUNT_INTERVAL_3(2, "VOLUME DISCOUNT INTERVAL 3", "POS Volume Discount Interval 3 selected.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_75(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
