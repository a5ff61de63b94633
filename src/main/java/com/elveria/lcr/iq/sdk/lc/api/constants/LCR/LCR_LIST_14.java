/*
 * Lists three decimal precisions, codes 0 to 2, each with a DecimalFormat-style pattern that
 * getItems passes into an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_14 implements ListInterface {

    /**
     * With these patterns 3.14159 formats as 3.14, 3.1 and 3; the leading #0 keeps a zero before
     * the point, so 0.25 shows as 0.25.
     */
    HUNDREDTHS(0, "Hundreds", "Hundreds", "#0.00"),
    TENTHS(1, "Tenths", "Tenths", "#0.0"),
    WHOLE(2, "Whole", "Whole", "#0");

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_14(Integer value, String unitShortText, String unitLongText, String formatString) {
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
