/*
 * Enumerates the display modes shown during a delivery. Each constant carries an integer code, a
 * short label, a long description and a format string, and getItems copies those four into a new
 * LcrFieldListItem on every call.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Display modes shown during a delivery.
 */
@Keep
public enum LCR_LIST_53 implements ListInterface {

    USER_DEFINED(0, "USER_DEFINED", "User defined – Not implemented.", null),
    DETAILED_PUMP(1, "DETAILED PUMP", "Detailed Pump and Print", null),
    VOLUME_PRESET(2, "VOLUME AND PRESET", "Volume and Preset – Volume and Preset information is displayed during delivery.", null),
    AVIATION(3, "AVIATION", "Aviation – Aviation screen displayed during delivery.", null),
    DETAILED_POS(4, "DETAILED POS", "Detailed POS – Detailed POS information is displayed during delivery.", null);
    /**
     * Codes run 0 to 4 in declaration order, so value equals ordinal() only while the constants
     * stay in the order written.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_53(Integer value, String unitShortText, String unitLongText, String formatString) {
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
