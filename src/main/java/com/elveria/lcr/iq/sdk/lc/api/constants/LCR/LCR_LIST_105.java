/*
 * Lists the menu-protection levels as codes 0 to 2: no protection, protection on entering the Main
 * Menu, or on entering the Setup Menu, each handed out as an LcrFieldListItem by getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_105 implements ListInterface {

    NONE(0, "None", "No protection is provided for menu access", null),
    MAIN(1, "Main", "Protection is provided when attempting to access the Main Menu", null),
    SETUP(2, "Setup", "Protection is provided when attempting to access the Setup Menu", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    /**
     * Stores the arguments as given; argument order is value, short text, long text, format,
     * matching the constant declarations above.
     */
    LCR_LIST_105(Integer value, String unitShortText, String unitLongText, String formatString) {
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
