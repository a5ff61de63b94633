/*
 * Enumerates the sixteen POS volume numbers that can be selected for the current POS product
 * number. Every constant supplies a zero-based code, a padded short label, a description sentence
 * and a null format string. getItems, the only method declared here besides the constructor, wraps
 * those values in a new LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * POS volume number selected for the current POS product number.
 */
@Keep
public enum LCR_LIST_67 implements ListInterface {

    /**
     * The label number is code + 1: VOLUME_NUMBER_01 has value 0, VOLUME_NUMBER_12 has value 11
     * and VOLUME_NUMBER_16 has value 15.
     */
    VOLUME_NUMBER_01(0, "VOLUME NUMBER 01", "POS Volume number 01 selected for the current POS product number.", null),
    VOLUME_NUMBER_02(1, "VOLUME NUMBER 02", "POS Volume number 02 selected for the current POS product number.", null),
    VOLUME_NUMBER_03(2, "VOLUME NUMBER 03", "POS Volume number 03 selected for the current POS product number.", null),
    VOLUME_NUMBER_04(3, "VOLUME NUMBER 04", "POS Volume number 04 selected for the current POS product number.", null),
    VOLUME_NUMBER_05(4, "VOLUME NUMBER 05", "POS Volume number 05 selected for the current POS product number.", null),
    VOLUME_NUMBER_06(5, "VOLUME NUMBER 06", "POS Volume number 06 selected for the current POS product number.", null),
    VOLUME_NUMBER_07(6, "VOLUME NUMBER 07", "POS Volume number 07 selected for the current POS product number.", null),
    VOLUME_NUMBER_08(7, "VOLUME NUMBER 08", "POS Volume number 08 selected for the current POS product number.", null),
    VOLUME_NUMBER_09(8, "VOLUME NUMBER 09", "POS Volume number 09 selected for the current POS product number.", null),
    VOLUME_NUMBER_10(9, "VOLUME NUMBER 10", "POS Volume number 10 selected for the current POS product number.", null),
    VOLUME_NUMBER_11(10, "VOLUME NUMBER 11", "POS Volume number 11 selected for the current POS product number.", null),
    VOLUME_NUMBER_12(11, "VOLUME NUMBER 12", "POS Volume number 12 selected for the current POS product number.", null),
    VOLUME_NUMBER_13(12, "VOLUME NUMBER 13", "POS Volume number 13 selected for the current POS product number.", null),
    VOLUME_NUMBER_14(13, "VOLUME NUMBER 14", "POS Volume number 14 selected for the current POS product number.", null),
    VOLUME_NUMBER_15(14, "VOLUME NUMBER 15", "POS Volume number 15 selected for the current POS product number.", null),
    VOLUME_NUMBER_16(15, "VOLUME NUMBER 16", "POS Volume number 16 selected for the current POS product number.", null);
    /**
     * value is a boxed Integer, but every constant passes a literal, so it is never null here.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    /**
     * Stores each argument in the matching field. The long text is assigned before the short text,
     * which makes no difference because the fields are independent.
     */
    LCR_LIST_67(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    @Override
    public LcrFieldListItem getItems() {
        // formatString is null for all sixteen constants, so the item is built with a null format.
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);

    }
}
