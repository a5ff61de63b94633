/*
 * Enumerates sixteen cash-discount numbers, coded 0 to 15, each with a short upper-case label and
 * a one-sentence description. Any of them can be converted to an LcrFieldListItem via getItems.
 * The constructor fills four public fields and getItems reads them back, so the enum carries no
 * other state.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_71 implements ListInterface {
    /**
     * Numbering in the label starts at 01 while the code starts at 0, so CASH_DISCOUNT_NUMBER_01
     * has value 0 and CASH_DISCOUNT_NUMBER_16 has value 15. The code is the label number minus
     * one.
     */
    CASH_DISCOUNT_NUMBER_01(0, "CASH DISCOUNT NUMBER 01", "POS Cash Discount number 01 selected.", null),
    CASH_DISCOUNT_NUMBER_02(1, "CASH DISCOUNT NUMBER 02", "POS Cash Discount number 02 selected.", null),
    CASH_DISCOUNT_NUMBER_03(2, "CASH DISCOUNT NUMBER 03", "POS Cash Discount number 03 selected.", null),
    CASH_DISCOUNT_NUMBER_04(3, "CASH DISCOUNT NUMBER 04", "POS Cash Discount number 04 selected.", null),
    CASH_DISCOUNT_NUMBER_05(4, "CASH DISCOUNT NUMBER 05", "POS Cash Discount number 05 selected.", null),
    CASH_DISCOUNT_NUMBER_06(5, "CASH DISCOUNT NUMBER 06", "POS Cash Discount number 06 selected.", null),
    CASH_DISCOUNT_NUMBER_07(6, "CASH DISCOUNT NUMBER 07", "POS Cash Discount number 07 selected.", null),
    CASH_DISCOUNT_NUMBER_08(7, "CASH DISCOUNT NUMBER 08", "POS Cash Discount number 08 selected.", null),
    CASH_DISCOUNT_NUMBER_09(8, "CASH DISCOUNT NUMBER 09", "POS Cash Discount number 09 selected.", null),
    CASH_DISCOUNT_NUMBER_10(9, "CASH DISCOUNT NUMBER 10", "POS Cash Discount number 10 selected.", null),
    CASH_DISCOUNT_NUMBER_11(10, "CASH DISCOUNT NUMBER 11", "POS Cash Discount number 11 selected.", null),
    CASH_DISCOUNT_NUMBER_12(11, "CASH DISCOUNT NUMBER 12", "POS Cash Discount number 12 selected.", null),
    CASH_DISCOUNT_NUMBER_13(12, "CASH DISCOUNT NUMBER 13", "POS Cash Discount number 13 selected.", null),
    CASH_DISCOUNT_NUMBER_14(13, "CASH DISCOUNT NUMBER 14", "POS Cash Discount number 14 selected.", null),
    CASH_DISCOUNT_NUMBER_15(14, "CASH DISCOUNT NUMBER 15", "POS Cash Discount number 15 selected.", null),
    CASH_DISCOUNT_NUMBER_16(15, "CASH DISCOUNT NUMBER 16", "POS Cash Discount number 16 selected.", null)
    ;

    /**
     * value is a boxed Integer holding the list code. The three strings are the short label, the
     * long description and an optional format, which is null for every constant of this list.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    /**
     * Enum constructors are private implicitly, so the explicit modifier changes nothing. The
     * annotations record that both texts must be present while the format may be absent.
     */
    private LCR_LIST_71(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
