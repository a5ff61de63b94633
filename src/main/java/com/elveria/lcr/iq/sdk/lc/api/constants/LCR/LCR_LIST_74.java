/*
 * Enumerates sixteen volume-discount numbers with codes 0 to 15 and wraps whichever one a caller
 * picks into an LcrFieldListItem through getItems. Each constant carries its code, a short label,
 * a descriptive sentence and a null format string, all held in public fields set by the
 * constructor.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_74 implements ListInterface {
    /**
     * The label counts from 01 and the code from 0, so VOLUME_DISCOUNT_NUMBER_05 is code 4, and
     * the last entry, number 16, is code 15.
     */
    VOLUME_DISCOUNT_NUMBER_01(0, "VOLUME DISCOUNT NUMBER 01", "POS Volume Discount number 01 selected.", null),
    VOLUME_DISCOUNT_NUMBER_02(1, "VOLUME DISCOUNT NUMBER 02", "POS Volume Discount number 02 selected.", null),
    VOLUME_DISCOUNT_NUMBER_03(2, "VOLUME DISCOUNT NUMBER 03", "POS Volume Discount number 03 selected.", null),
    VOLUME_DISCOUNT_NUMBER_04(3, "VOLUME DISCOUNT NUMBER 04", "POS Volume Discount number 04 selected.", null),
    VOLUME_DISCOUNT_NUMBER_05(4, "VOLUME DISCOUNT NUMBER 05", "POS Volume Discount number 05 selected.", null),
    VOLUME_DISCOUNT_NUMBER_06(5, "VOLUME DISCOUNT NUMBER 06", "POS Volume Discount number 06 selected.", null),
    VOLUME_DISCOUNT_NUMBER_07(6, "VOLUME DISCOUNT NUMBER 07", "POS Volume Discount number 07 selected.", null),
    VOLUME_DISCOUNT_NUMBER_08(7, "VOLUME DISCOUNT NUMBER 08", "POS Volume Discount number 08 selected.", null),
    VOLUME_DISCOUNT_NUMBER_09(8, "VOLUME DISCOUNT NUMBER 09", "POS Volume Discount number 09 selected.", null),
    VOLUME_DISCOUNT_NUMBER_10(9, "VOLUME DISCOUNT NUMBER 10", "POS Volume Discount number 10 selected.", null),
    VOLUME_DISCOUNT_NUMBER_11(10, "VOLUME DISCOUNT NUMBER 11", "POS Volume Discount number 11 selected.", null),
    VOLUME_DISCOUNT_NUMBER_12(11, "VOLUME DISCOUNT NUMBER 12", "POS Volume Discount number 12 selected.", null),
    VOLUME_DISCOUNT_NUMBER_13(12, "VOLUME DISCOUNT NUMBER 13", "POS Volume Discount number 13 selected.", null),
    VOLUME_DISCOUNT_NUMBER_14(13, "VOLUME DISCOUNT NUMBER 14", "POS Volume Discount number 14 selected.", null),
    VOLUME_DISCOUNT_NUMBER_15(14, "VOLUME DISCOUNT NUMBER 15", "POS Volume Discount number 15 selected.", null),
    VOLUME_DISCOUNT_NUMBER_16(15, "VOLUME DISCOUNT NUMBER 16", "POS Volume Discount number 16 selected.", null)
    ;

    /**
     * The fields are public and not final, so getItems reads whatever they hold when it is called.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    /**
     * Arguments arrive in the order code, short text, long text, format. The body assigns the long
     * text before the short one, which has no effect on the result.
     */
    private LCR_LIST_74(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
