/*
 * Enumerates the choices for a POS miscellaneous-charge tax setting, each with a numeric code, a
 * short label, a long explanation and a format string that is null for every entry. Through
 * ListInterface, getItems turns any constant into an LcrFieldListItem, so callers can handle this
 * list the same way as the other LCR_LIST_ enums.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_78 implements ListInterface
{
    /**
     * Codes run 0 to 17 in declaration order, so each value equals ordinal(); a numbered tax's
     * code is its number minus one, e.g. CHARGE_TAX_01 is 0 and CHARGE_TAX_16 is 15.
     */
    CHARGE_TAX_01(0, "MISC CHARGE TAX 01",
            "POS Miscellaneous Charge tax 01 selected.", null),
    CHARGE_TAX_02(1, "MISC CHARGE TAX 02",
            "POS Miscellaneous Charge tax 02 selected.", null),
    CHARGE_TAX_03(2, "MISC CHARGE TAX 03",
            "POS Miscellaneous Charge tax 03 selected.", null),
    CHARGE_TAX_04(3, "MISC CHARGE TAX 04",
            "POS Miscellaneous Charge tax 04 selected.", null),
    CHARGE_TAX_05(4, "MISC CHARGE TAX 05",
            "POS Miscellaneous Charge tax 05 selected.", null),
    CHARGE_TAX_06(5, "MISC CHARGE TAX 06",
            "POS Miscellaneous Charge tax 06 selected.", null),
    CHARGE_TAX_07(6, "MISC CHARGE TAX 07",
            "POS Miscellaneous Charge tax 07 selected.", null),
    CHARGE_TAX_08(7, "MISC CHARGE TAX 08",
            "POS Miscellaneous Charge tax 08 selected.", null),
    CHARGE_TAX_09(8, "MISC CHARGE TAX 09",
            "POS Miscellaneous Charge tax 09 selected.", null),
    CHARGE_TAX_10(9, "MISC CHARGE TAX 10",
            "POS Miscellaneous Charge tax 10 selected.", null),
    CHARGE_TAX_11(10, "MISC CHARGE TAX 11",
            "POS Miscellaneous Charge tax 11 selected.", null),
    CHARGE_TAX_12(11, "MISC CHARGE TAX 12",
            "POS Miscellaneous Charge tax 12 selected.", null),
    CHARGE_TAX_13(12, "MISC CHARGE TAX 13",
            "POS Miscellaneous Charge tax 13 selected.", null),
    CHARGE_TAX_14(13, "MISC CHARGE TAX 14",
            "POS Miscellaneous Charge tax 14 selected.", null),
    CHARGE_TAX_15(14, "MISC CHARGE TAX 15",
            "POS Miscellaneous Charge tax 15 selected.", null),
    CHARGE_TAX_16(15, "MISC CHARGE TAX 16",
            "POS Miscellaneous Charge tax 16 selected.", null),
    /**
     * Code 16 follows the sixteen numbered taxes and means no tax; code 17 takes the tax setting
     * of the product instead.
     */
    CHARGE_TAX_NONE(16, "MISC CHARGE TAX NONE",
            "POS Miscellaneous Charge tax is set to None.", null),
    CHARGE_TAX_PRODUCT(17, "MISC CHARGE TAX PRODUCT",
    "POS Miscellaneous Charge tax is set to the same value as the Product.", null);

    /**
     * Numeric code of this choice; no two constants in this enum share one.
     */
    public Integer value;
    /**
     * the value description in short format
     */
    public String unitShortText;
    /**
     * the value description in a long format
     */
    public String unitLongText;
    /**
     * the format string
     */
    public String formatString;

    LCR_LIST_78(Integer value, String unitShortText, String unitLongText, String formatString)
    {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * <p>Returns the LCR_LIST_78 entry as a LcrFieldListItem structure.</p>
     *
     * @return <code>LcrFieldListItem</code>
     */
    @Override
    public LcrFieldListItem getItems()
    {
        // Builds a new LcrFieldListItem on every call from the four fields, passed in the order
        // value, short text, long text, format string; nothing is cached.
        return new LcrFieldListItem(this.value,this.unitShortText, this.unitLongText, this.formatString);
    }
}
