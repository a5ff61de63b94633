/*
 * Enumerates the sixteen POS cash discount numbers that can be selected for the current POS
 * product number. Each constant holds a zero-based integer code, a short label with a two-digit
 * number, a long description and a null format string, and getItems copies them into a new
 * LcrFieldListItem. The layout matches the calibration, tax and volume lists, so the same
 * code-to-label rule holds across all four.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * POS cash discount number selected for the current POS product number.
 */
@Keep
public enum LCR_LIST_66 implements ListInterface {

    /**
     * Worked mapping: code 0 is DISCOUNT_NUMBER_01, code 7 is DISCOUNT_NUMBER_08 and code 15 is
     * DISCOUNT_NUMBER_16. A code above 15 or below 0 has no constant here.
     */
    DISCOUNT_NUMBER_01(0, "DISCOUNT NUMBER 01", "POS Cash Discount number 01 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_02(1, "DISCOUNT NUMBER 02", "POS Cash Discount number 02 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_03(2, "DISCOUNT NUMBER 03", "POS Cash Discount number 03 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_04(3, "DISCOUNT NUMBER 04", "POS Cash Discount number 04 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_05(4, "DISCOUNT NUMBER 05", "POS Cash Discount number 05 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_06(5, "DISCOUNT NUMBER 06", "POS Cash Discount number 06 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_07(6, "DISCOUNT NUMBER 07", "POS Cash Discount number 07 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_08(7, "DISCOUNT NUMBER 08", "POS Cash Discount number 08 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_09(8, "DISCOUNT NUMBER 09", "POS Cash Discount number 09 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_10(9, "DISCOUNT NUMBER 10", "POS Cash Discount number 10 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_11(10, "DISCOUNT NUMBER 11", "POS Cash Discount number 11 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_12(11, "DISCOUNT NUMBER 12", "POS Cash Discount number 12 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_13(12, "DISCOUNT NUMBER 13", "POS Cash Discount number 13 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_14(13, "DISCOUNT NUMBER 14", "POS Cash Discount number 14 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_15(14, "DISCOUNT NUMBER 15", "POS Cash Discount number 15 selected for the current POS product number.", null),
    DISCOUNT_NUMBER_16(15, "DISCOUNT NUMBER 16", "POS Cash Discount number 16 selected for the current POS product number.", null);
    /**
     * Codes equal ordinal(), so values()[code] finds the constant for codes 0 to 15 as long as the
     * declaration order stays as written.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_66(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Each call allocates a new item from the current field values, so two calls on the same
     * constant return separate objects.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);

    }
}
