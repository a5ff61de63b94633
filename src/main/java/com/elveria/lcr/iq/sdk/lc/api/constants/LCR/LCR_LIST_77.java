/*
 * Enumerates sixteen miscellaneous charge numbers, coded 0 to 15, and turns any of them into an
 * LcrFieldListItem through getItems. The constructor stores each constant's code, labels and
 * format in public fields. getItems copies those four values into a new item on each call, so two
 * calls give separate objects.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Misc Charge
 */
@Keep
public enum LCR_LIST_77 implements ListInterface {
    /**
     * The short label abbreviates to MISC while the long text spells out Miscellaneous. Codes run
     * one below the label number, so CHARGE_NUMBER_10 is code 9.
     */
    CHARGE_NUMBER_01(0, "MISC CHARGE NUMBER 01", "POS Miscellaneous Charge number 01 selected.", null),
    CHARGE_NUMBER_02(1, "MISC CHARGE NUMBER 02", "POS Miscellaneous Charge number 02 selected.", null),
    CHARGE_NUMBER_03(2, "MISC CHARGE NUMBER 03", "POS Miscellaneous Charge number 03 selected.", null),
    CHARGE_NUMBER_04(3, "MISC CHARGE NUMBER 04", "POS Miscellaneous Charge number 04 selected.", null),
    CHARGE_NUMBER_05(4, "MISC CHARGE NUMBER 05", "POS Miscellaneous Charge number 05 selected.", null),
    CHARGE_NUMBER_06(5, "MISC CHARGE NUMBER 06", "POS Miscellaneous Charge number 06 selected.", null),
    CHARGE_NUMBER_07(6, "MISC CHARGE NUMBER 07", "POS Miscellaneous Charge number 07 selected.", null),
    CHARGE_NUMBER_08(7, "MISC CHARGE NUMBER 08", "POS Miscellaneous Charge number 08 selected.", null),
    CHARGE_NUMBER_09(8, "MISC CHARGE NUMBER 09", "POS Miscellaneous Charge number 09 selected.", null),
    CHARGE_NUMBER_10(9, "MISC CHARGE NUMBER 10", "POS Miscellaneous Charge number 10 selected.", null),
    CHARGE_NUMBER_11(10, "MISC CHARGE NUMBER 11", "POS Miscellaneous Charge number 11 selected.", null),
    CHARGE_NUMBER_12(11, "MISC CHARGE NUMBER 12", "POS Miscellaneous Charge number 12 selected.", null),
    CHARGE_NUMBER_13(12, "MISC CHARGE NUMBER 13", "POS Miscellaneous Charge number 13 selected.", null),
    CHARGE_NUMBER_14(13, "MISC CHARGE NUMBER 14", "POS Miscellaneous Charge number 14 selected.", null),
    CHARGE_NUMBER_15(14, "MISC CHARGE NUMBER 15", "POS Miscellaneous Charge number 15 selected.", null),
    CHARGE_NUMBER_16(15, "MISC CHARGE NUMBER 16", "POS Miscellaneous Charge number 16 selected.", null)
    ;

    /**
     * Because each constant passes null as its format, formatString is null for every entry and
     * items from this list have no format.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_77(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
