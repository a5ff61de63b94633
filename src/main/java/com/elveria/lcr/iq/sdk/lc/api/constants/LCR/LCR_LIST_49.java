/*
 * Decides when a delivery ticket prints: code 0 after every delivery, code 1 only if a printer is
 * present, code 2 never. getItems passes the chosen code and its texts to a new LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_49 implements ListInterface {

    REQUIRED(0, "REQUIRED", "The ticket will be required to print after every delivery.", null),
    PRINTER_PRESENT(1, "PRINTER_PRESENT", "Print if printer is present.", null),
    NOT_PRINTED(2, "NOT_PRINTED", "The ticket will not print after the delivery regardless of whether a printer is present or not.", null);

    /**
     * Value is the code itself and is set explicitly, so reordering the constants would change
     * ordinal() but not value.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_49(Integer value, String unitShortText, String unitLongText, String formatString) {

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
