/*
 * Lists the delivery units, coded 0 to 6 from gallon to other units, each with an abbreviation and
 * a sentence. getItems wraps the chosen code as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_4 implements ListInterface {

    /**
     * The short text is the abbreviation: code 2 gives "m3" and code 3 gives "LBS". OTHER uses the
     * word Other instead of an abbreviation.
     */
    GALLON(0, "G", "Product is delivered by the gallon.", null),
    LITRE(1, "L", "Product is delivered by the litre.", null),
    CUBIC_METER(2, "m3", "Product is delivered by the cubic meter.", null),
    POUND(3, "LBS", "Product is delivered by the Pounds.", null),
    KILOGRAM(4, "KGS", "Product is delivered by the Kilograms.", null),
    BARREL(5, "B", "Product is delivered by the Barrels.", null),
    OTHER(6, "Other", "Product is delivered by the Other units.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_4(Integer value, String unitShortText, String unitLongText, String formatString) {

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
