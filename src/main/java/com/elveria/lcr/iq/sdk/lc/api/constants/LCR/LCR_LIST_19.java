/*
 * Lists the printer types selectable for the RS-232 printer port as codes 0 to 5, each with a
 * short name and a longer description, and exposes them through getItems as LcrFieldListItem
 * objects with no format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_19 implements ListInterface {

    /**
     * Value is given explicitly, so reordering these constants would change ordinal() but not
     * value. Codes 0 to 3 are the four Epson font variants.
     */
    PRINTER_TYPE_00(0, "EPSON NEW FONT B", "An Epson NewFontB printer is connected to the RS-232 printer port", null),
    PRINTER_TYPE_01(1, "EPSON NEW FONT A", "An Epson NewFontA printer is connected to the RS-232 printer port", null),
    PRINTER_TYPE_02(2, "EPSON OLD FONT A", "An Epson OldFontA printer is connected to the RS-232 printer port", null),
    PRINTER_TYPE_03(3, "EPSON OLD FONT B", "An Epson OldFontB printer is connected to the RS-232 printer port", null),
    PRINTER_TYPE_04(4, "OKIDATA MICROLINE 184", "An Okidata Microline 184 Turbo printer is connected to the RS-232 printer port", null),
    PRINTER_TYPE_05(5, "BLASTER", "A Blaster printer is connected to the RS-232 printer port", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_19(Integer value, String unitShortText, String unitLongText, String formatString) {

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
