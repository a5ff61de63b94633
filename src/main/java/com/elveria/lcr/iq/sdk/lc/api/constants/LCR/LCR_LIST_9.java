package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

/**
 * Edge choice for the scaled pulse output: 0 is RISING and 1 is FALLING. No other index is
 * defined.
 */
@Keep
public enum LCR_LIST_9  implements ListInterface
{
    RISING(0, "RISING",
            "Indicates that a rising edge is generated on the scaled pulse output when the quantity is incremented.", null),
    FALLING(1, "FALLING",
            "Indicates that a falling edge is generated on the scaled pulse output when the quantity is incremented.", null);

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

    /**
     * formatString is null for both entries.
     */
    LCR_LIST_9(Integer value, String unitShortText, String unitLongText, String formatString)
    {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * <p>Returns the LCR_LIST_9 entry as a LcrFieldListItem structure.</p>
     *
     * @return <code>LcrFieldListItem</code>
     */
    @Override
    public LcrFieldListItem getItems()
    {
        return new LcrFieldListItem(this.value,this.unitShortText, this.unitLongText, this.formatString);
    }
}
