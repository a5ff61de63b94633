/*
 * Enumerates sixteen fueling-screen colours under codes 0 to 15, each with a display name and a
 * sentence for the long text. getItems turns the selected constant into an LcrFieldListItem
 * holding its code, both texts and a null format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_103 implements ListInterface {

    /**
     * Codes run without gaps from 0 to 15, so for this enum a value equals the constant's ordinal
     * and values()[code] finds it; keep that order if constants are added.
     */
    BLACK(0, "Black", "Black is used on the fueling screen", null),
    BLUE(1, "Blue", "Blue is used on the fueling screen", null),
    GREEN(2, "Green", "Green is used on the fueling screen", null),
    CYAN(3, "Cyan", "Cyan is used on the fueling screen", null),
    RED(4, "Red", "Red is used on the fueling screen", null),
    MAGENTA(5, "Magenta", "Magenta is used on the fueling screen", null),
    BROWN(6, "Brown", "Brown is used on the fueling screen", null),
    LIGHT_GRAY(7, "Light gray", "Light gray is used on the fueling screen", null),
    GRAY(8, "Gray", "Gray is used on the fueling screen", null),
    LIGHT_BLUE(9, "Light blue", "Light blue is used on the fueling screen", null),
    LIGHT_GREEN(10, "Light green", "Light green is used on the fueling screen", null),
    LIGHT_CYAN(11, "Light cyan", "Light cyan is used on the fueling screen", null),
    LIGHT_RED(12, "Light red", "Light red is used on the fueling screen", null),
    LIGHT_MAGENTA(13, "Light magenta", "Light magenta is used on the fueling screen", null),
    YELLOW(14, "Yellow", "Yellow is used on the fueling screen", null),
    WHITE(15, "White", "White is used on the fueling screen", null);

    /**
     * Integer code for the colour; the null initializers on the fields below run before the
     * constructor body, which then sets every field.
     */
    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_103(Integer value, String unitShortText, String unitLongText, String formatString) {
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
