/*
 * Maps temperature-unit codes 0 to 9 to the label printed for them. Each constant carries a short
 * and a long text. getItems hands all four values to a new LcrFieldListItem, and no constant
 * carries a format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_18 implements ListInterface {

    /**
     * Code 0 uses the word BLANK instead of a degree sign. Codes 1, 3 and 5 share the °F label and
     * the rest share °C, so the label alone cannot tell codes apart and value must be used to
     * identify one.
     */
    COMP_TEMP_00(0, "BLANK", "The label printed on the delivery ticket as the temperature unit is : BLANK", null),
    COMP_TEMP_01(1, "\u00B0F", "The label printed on the delivery ticket as the temperature unit is : \u00B0F", null),
    COMP_TEMP_02(2, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null),
    COMP_TEMP_03(3, "\u00B0F", "The label printed on the delivery ticket as the temperature unit is : \u00B0F", null),
    COMP_TEMP_04(4, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null),
    COMP_TEMP_05(5, "\u00B0F", "The label printed on the delivery ticket as the temperature unit is : \u00B0F", null),
    COMP_TEMP_06(6, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null),
    COMP_TEMP_07(7, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null),
    COMP_TEMP_08(8, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null),
    COMP_TEMP_09(9, "\u00B0C", "The label printed on the delivery ticket as the temperature unit is : \u00B0C", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_18(Integer value, String unitShortText, String unitLongText, String formatString) {

        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;

    }

    /**
     * Builds a new item on each call from the current field values.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }

}
