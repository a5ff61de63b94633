/*
 * Enumerates the volume and mass units with codes 0 to 6. Each unit holds a short symbol, a long
 * name and a null format string, which getItems copies into a new LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Volume and mass units.
 */
@Keep
public enum LCR_LIST_6 implements ListInterface {

    GALLON(0, "G", "Gallons", null),
    LITRE(1, "L", "Litre", null),
    CUBIC_METER(2, "m3", "Cubic M", null),
    /**
     * Pounds and kilograms use the same text for the short and long labels, while OTHER shows "?"
     * as its symbol.
     */
    POUND(3, "LBS", "LBS", null),
    KILOGRAM(4, "KGS", "KGS", null),
    BARREL(5, "B", "Barrels", null),
    OTHER(6, "?", "Other", null);
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_6(Integer value, String unitShortText, String unitLongText, String formatString) {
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
