/*
 * Lists the quantity units a price can be expressed in, pairing each code with an abbreviation and
 * a long description; getItems exposes any entry as an LcrFieldListItem through ListInterface.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_79 implements ListInterface
{
    /**
     * Codes 0 to 6 follow declaration order, so each equals ordinal(); OTHER (6) covers any unit
     * not listed, and every format string is null.
     */
    GALLON(0, "G",
            "Price QTY Unit : gallon.", null),
    LITRE(1, "L",
            "Price QTY Unit : Litre. ", null),
    CUBIC_METER(2, "m3",
            "Price QTY Unit : Cubic Meter.", null),
    POUND(3, "LBS",
            "Price QTY Unit : LBS.", null),
    KILOGRAM(4, "KGS",
            "Price QTY Unit : Kilograms.", null),
    BARREL(5, "B",
            "Price QTY Unit : Barrels.", null),
    OTHER(6, "Other",
            "Price QTY Unit : Other", null);

    public Integer value;
    /**
     * the value description in short format
     */
    public String unitShortText;
    /**
     * the value description in a long format
     */
    public String unitLongText;
    /**
     * the format string
     */
    public String formatString;

    LCR_LIST_79(Integer value, String unitShortText, String unitLongText, String formatString)
    {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * <p>Returns the LCR_LIST_79 entry as a LcrFieldListItem structure.</p>
     *
     * @return <code>LcrFieldListItem</code>
     */
    @Override
    public LcrFieldListItem getItems()
    {
        // Returns a fresh LcrFieldListItem per call, built from this constant's four fields.
        return new LcrFieldListItem(this.value,this.unitShortText, this.unitLongText, this.formatString);
    }
}
