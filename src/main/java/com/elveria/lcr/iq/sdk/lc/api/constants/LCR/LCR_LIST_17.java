/*
 * Defines the labels printed on a delivery ticket for the compensation parameter, codes 0 to 9,
 * each with a short label and a long text quoting the printed label. getItems packs the selected
 * constant into an LcrFieldListItem with a null format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_17 implements ListInterface {

    /**
     * Short texts repeat across codes: COEFFICIENT appears for codes 1, 2 and 7, and DENSITY
     * KG/CuM for 6 and 8, so a short text does not identify a single constant; use value or the
     * constant name.
     */
    COMP_PAR_00(0, "NONE", "The compensation parameter label printed on the delivery ticket is : NONE", null),
    /**
     * Long texts for codes 1 to 8 end with an equals sign after the label, e.g. COEFFICIENT=,
     * while codes 0 and 9 have none.
     */
    COMP_PAR_01(1, "COEFFICIENT", "The compensation parameter label printed on the delivery ticket is : COEFFICIENT=", null),
    COMP_PAR_02(2, "COEFFICIENT", "The compensation parameter label printed on the delivery ticket is : COEFFICIENT=", null),
    COMP_PAR_03(3, "SG 60/60F", "The compensation parameter label printed on the delivery ticket is : SG 60/60F=", null),
    COMP_PAR_04(4, "DENSITY KG/L", "The compensation parameter label printed on the delivery ticket is : DENSITY KG/L=", null),
    COMP_PAR_05(5, "API GRAVITY", "The compensation parameter label printed on the delivery ticket is : API GRAVITY=", null),
    COMP_PAR_06(6, "DENSITY KG/CuM", "The compensation parameter label printed on the delivery ticket is : DENSITY KG/CuM=", null),
    COMP_PAR_07(7, "COEFFICIENT", "The compensation parameter label printed on the delivery ticket is : COEFFICIENT=", null),
    COMP_PAR_08(8, "DENSITY KG/CuM", "The compensation parameter label printed on the delivery ticket is : DENSITY KG/CuM=", null),
    COMP_PAR_09(9, "BLANK", "The compensation parameter label printed on the delivery ticket is : blank", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_17(Integer value, String unitShortText, String unitLongText, String formatString) {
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
