/*
 * Gives the two ways volume residuals can be handled, code 0 for rounding and code 1 for
 * truncation, and wraps the chosen one as an LcrFieldListItem through getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_20 implements ListInterface {

    ROUNDED(0, "ROUNDED", "Volume residuals are rounded", null),
    TRUNCATED(1, "TRUNCATED", "Volume residuals are truncated.", null);

    /**
     * Holds the numeric code; the short text repeats the constant name.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_20(Integer value, String unitShortText, String unitLongText, String formatString) {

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
