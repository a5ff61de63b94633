/*
 * Names the product types a delivery can carry, coded 0 to 7, and turns the selected one into an
 * LcrFieldListItem through getItems, with its display name and a sentence describing it.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_2 implements ListInterface {

    AMMONIA(0, "Ammonia", "Product being delivered is ammonia.", null),
    AVIATION(1, "Aviation fuel", "Product being delivered is aviation fuel.", null),
    DISTILLATE(2, "Distillate", "Product being delivered is a distillate, which is a family of hydrocarbon products.", null),
    GASOLINE(3, "Gasoline", "Product being delivered is gasoline.", null),
    METHANOL(4, "Methanol", "Product being delivered is methanol alcohol.", null),
    LPG(5, "LPG", "Product being delivered is liquefied petroleum gasoline, which is a mixture of propane and butane.", null),
    LUBE_OIL(6, "Lube Oil", "Product being delivered is lube oil, which is a family of heavy oils.", null),
    /**
     * UNKNOWN, code 7, is the entry for a delivery with no product type associated.
     */
    UNKNOWN(7, "Unknown", "There is no product type associated with the product being delivered.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_2(Integer value, String unitShortText, String unitLongText, String formatString) {

        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;

    }

    /**
     * The four constructor arguments go to the item in the order declared: value, short text, long
     * text, format string. The format string is null for every product here.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }

}
