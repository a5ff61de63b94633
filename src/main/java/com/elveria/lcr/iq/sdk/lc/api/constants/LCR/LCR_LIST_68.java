/*
 * Defines sixteen tax-number selections, each pairing an integer code from 0 to 15 with a short
 * label and a longer description. Any one of them can be turned into an LcrFieldListItem through
 * the ListInterface method getItems. The constructor stores the four arguments into public fields,
 * and getItems reads those fields back on every call, so the enum holds no other state.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Keep tells Android code shrinking to leave this enum and its members in place, which matters if
 * they are reached by reflection or by name.
 */
@Keep
public enum LCR_LIST_68 implements ListInterface {
    /**
     * The code is given explicitly rather than taken from ordinal(). Here the two agree, with
     * TAX_NUMBER_01 at 0 and TAX_NUMBER_16 at 15, but reordering these lines would not change any
     * code.
     */
    TAX_NUMBER_01(0, "TAX NUMBER 01", "POS Tax number 01 selected.", null),
    TAX_NUMBER_02(1, "TAX NUMBER 02", "POS Tax number 02 selected.", null),
    TAX_NUMBER_03(2, "TAX NUMBER 03", "POS Tax number 03 selected.", null),
    TAX_NUMBER_04(3, "TAX NUMBER 04", "POS Tax number 04 selected.", null),
    TAX_NUMBER_05(4, "TAX NUMBER 05", "POS Tax number 05 selected.", null),
    TAX_NUMBER_06(5, "TAX NUMBER 06", "POS Tax number 06 selected.", null),
    TAX_NUMBER_07(6, "TAX NUMBER 07", "POS Tax number 07 selected.", null),
    TAX_NUMBER_08(7, "TAX NUMBER 08", "POS Tax number 08 selected.", null),
    TAX_NUMBER_09(8, "TAX NUMBER 09", "POS Tax number 09 selected.", null),
    TAX_NUMBER_10(9, "TAX NUMBER 10", "POS Tax number 10 selected.", null),
    TAX_NUMBER_11(10, "TAX NUMBER 11", "POS Tax number 11 selected.", null),
    TAX_NUMBER_12(11, "TAX NUMBER 12", "POS Tax number 12 selected.", null),
    TAX_NUMBER_13(12, "TAX NUMBER 13", "POS Tax number 13 selected.", null),
    TAX_NUMBER_14(13, "TAX NUMBER 14", "POS Tax number 14 selected.", null),
    TAX_NUMBER_15(14, "TAX NUMBER 15", "POS Tax number 15 selected.", null),
    TAX_NUMBER_16(15, "TAX NUMBER 16", "POS Tax number 16 selected.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_68(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
