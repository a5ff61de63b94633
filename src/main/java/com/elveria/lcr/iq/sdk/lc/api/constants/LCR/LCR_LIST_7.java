/*
 * Holds five general flags, CLEAR, MULTIPLE, RETAIN, INVENTORY and REQUIRED, coded 0 to 4, and
 * exposes each as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Misc Lists
 * No Item  0|1|2|3|4
 */
@Keep
public enum LCR_LIST_7 implements ListInterface {
    /**
     * Short and long text are the same word here, so a caller showing either gets the same label.
     */
    CLEAR(0, "CLEAR", "CLEAR", null),
    MULTIPLE(1, "MULTIPLE", "MULTIPLE", null),
    RETAIN(2, "RETAIN", "RETAIN", null),
    INVENTORY(3, "INVENTORY", "INVENTORY", null),
    REQUIRED(4, "REQUIRED", "REQUIRED", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_7(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
