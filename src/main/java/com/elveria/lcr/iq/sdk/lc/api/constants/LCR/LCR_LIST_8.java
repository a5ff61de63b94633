/*
 * Enumerates the twelve header lines that can be picked, whose long texts say each line is reached
 * through field 30. Each constant holds a code, a short label, a description and a null format
 * string, and getItems turns it into an LcrFieldListItem via ListInterface.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_8 implements ListInterface
{
    /**
     * Codes are zero-based while labels are one-based: LINE01 is 0 and LINE12 is 11, so the code
     * is the line number minus one and also equals ordinal().
     */
    LINE01(0, "LINE 01",
            "Header line 01 is accessible via Field #30.", null),
    LINE02(1, "LINE 02",
            "Header line 02 is accessible via Field #30.", null),
    LINE03(2, "LINE 03",
        "Header line 03 is accessible via Field #30.", null),
    LINE04(3, "LINE 04",
            "Header line 04 is accessible via Field #30.", null),
    LINE05(4, "LINE 05",
            "Header line 05 is accessible via Field #30.", null),
    LINE06(5, "LINE 06",
            "Header line 06 is accessible via Field #30.", null),
    LINE07(6, "LINE 07",
            "Header line 07 is accessible via Field #30.", null),
    LINE08(7, "LINE 08",
            "Header line 08 is accessible via Field #30.", null),
    LINE09(8, "LINE 09",
            "Header line 09 is accessible via Field #30.", null),
    LINE10(9, "LINE 10",
            "Header line 10 is accessible via Field #30.", null),
    LINE11(10, "LINE 11",
            "Header line 11 is accessible via Field #30.", null),
    LINE12(11, "LINE 12",
            "Header line 12 is accessible via Field #30.", null);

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

    LCR_LIST_8(Integer value, String unitShortText, String unitLongText, String formatString)
    {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * <p>Returns the LCR_LIST_8 entry as a LcrFieldListItem structure.</p>
     *
     * @return <code>LcrFieldListItem</code>
     */
    @Override
    public LcrFieldListItem getItems()
    {
        // Packs value, short text, long text and format string, in that order, into a new
        // LcrFieldListItem on each call.
        return new LcrFieldListItem(this.value,this.unitShortText, this.unitLongText, this.formatString);
    }
}
