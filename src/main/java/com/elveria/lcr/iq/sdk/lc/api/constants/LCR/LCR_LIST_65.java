/*
 * Enumerates the sixteen POS tax numbers that can be selected for the current POS product number.
 * Each has a zero-based code, a two-digit label, a descriptive sentence and a null format string.
 * getItems returns these as an LcrFieldListItem, built fresh from the fields on every call.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * POS tax number selected for the current POS product number.
 */
@Keep
public enum LCR_LIST_65 implements ListInterface {

    /**
     * Codes are offset by one from the labels: TAX_NUMBER_01 stores 0, TAX_NUMBER_10 stores 9 and
     * TAX_NUMBER_16 stores 15, so the displayed number is code + 1.
     */
    TAX_NUMBER_01(0, "TAX NUMBER 01", "POS Tax number 01 selected for the current POS product number.", null),
    TAX_NUMBER_02(1, "TAX NUMBER 02", "POS Tax number 02 selected for the current POS product number.", null),
    TAX_NUMBER_03(2, "TAX NUMBER 03", "POS Tax number 03 selected for the current POS product number.", null),
    TAX_NUMBER_04(3, "TAX NUMBER 04", "POS Tax number 04 selected for the current POS product number.", null),
    TAX_NUMBER_05(4, "TAX NUMBER 05", "POS Tax number 05 selected for the current POS product number.", null),
    TAX_NUMBER_06(5, "TAX NUMBER 06", "POS Tax number 06 selected for the current POS product number.", null),
    TAX_NUMBER_07(6, "TAX NUMBER 07", "POS Tax number 07 selected for the current POS product number.", null),
    TAX_NUMBER_08(7, "TAX NUMBER 08", "POS Tax number 08 selected for the current POS product number.", null),
    TAX_NUMBER_09(8, "TAX NUMBER 09", "POS Tax number 09 selected for the current POS product number.", null),
    TAX_NUMBER_10(9, "TAX NUMBER 10", "POS Tax number 10 selected for the current POS product number.", null),
    TAX_NUMBER_11(10, "TAX NUMBER 11", "POS Tax number 11 selected for the current POS product number.", null),
    TAX_NUMBER_12(11, "TAX NUMBER 12", "POS Tax number 12 selected for the current POS product number.", null),
    TAX_NUMBER_13(12, "TAX NUMBER 13", "POS Tax number 13 selected for the current POS product number.", null),
    TAX_NUMBER_14(13, "TAX NUMBER 14", "POS Tax number 14 selected for the current POS product number.", null),
    TAX_NUMBER_15(14, "TAX NUMBER 15", "POS Tax number 15 selected for the current POS product number.", null),
    TAX_NUMBER_16(15, "TAX NUMBER 16", "POS Tax number 16 selected for the current POS product number.", null);
    /**
     * These fields are public and mutable, so assigning one changes the text or code seen by every
     * later getItems call on that constant.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_65(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Overrides the ListInterface method. The item only receives copies of the field values, so
     * changing the item leaves the enum constant's fields as they were.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);

    }
}
