/*
 * Enumerates the ticket printing choices, codes 0 to 4, where 0 prints no ticket and 1 to 4 select
 * the Long, Short, Detailed or Custom ticket; getItems exposes each choice as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_106 implements ListInterface {

    NONE(0, "None", "No ticket is printed", null),
    LONG(1, "Long", "The Long ticket is printed", null),
    SHORT(2, "Short", "The Short ticket is printed", null),
    DETAIL(3, "Detail", "The Detailed ticket is printed", null),
    CUSTOM(4, "Custom", "The Custom ticket is printed", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_106(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Each call allocates a fresh LcrFieldListItem, so every caller receives a distinct object.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
