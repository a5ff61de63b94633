/*
 * Enumerates the temperature compensation methods applied to a delivered product, codes 0 to 9:
 * none, two linear rules (F and C) and seven table-based rules. Each constant carries its name as
 * short text and a sentence naming the rule as long text, and getItems passes these, with a null
 * format string, into an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_15 implements ListInterface {

    /**
     * Code 0 means no compensation; every other code selects a compensation rule, so a check for
     * compensation being in use can test value != 0.
     */
    NONE(0, "NONE", "The product being delivered is not temperature compensated", null),
    LINEAR_F(1 , "LINEAR_F", "Temperature compensation is being performed on the delivered product according to the linear F compensation rules", null),
    LINEAR_C(2 , "LINEAR_C", "Temperature compensation is being performed on the delivered product according to the linear C compensation rules", null),
    /**
     * Table constants take codes 3 to 9 in declaration order, so TABLE_24 is 3 and TABLE_NH3 is 9;
     * the value matches the ordinal throughout this enum.
     */
    TABLE_24(3 , "TABLE_24", "Temperature compensation is being performed on the delivered product according to table 24 compensation rules", null),
    TABLE_54(4 , "TABLE_54", "Temperature compensation is being performed on the delivered product according to table 54 compensation rules", null),
    TABLE_B6(5 , "TABLE_B6", "Temperature compensation is being performed on the delivered product according to table B6 compensation rules", null),
    TABLE_54B(6 , "TABLE_54B", "Temperature compensation is being performed on the delivered product according to table 54B compensation rules", null),
    TABLE_54C(7 , "TABLE_54C", "Temperature compensation is being performed on the delivered product according to table 54C compensation rules", null),
    TABLE_54D(8 , "TABLE_54D", "Temperature compensation is being performed on the delivered product according to table 54D compensation rules", null),
    TABLE_NH3(9 , "TABLE_NH3", "Temperature compensation is being performed on the delivered product according to table NH3 compensation rules", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_15(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
