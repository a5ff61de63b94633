/*
 * Enumerates four ways a tax can be applied, coded 0 to 3: not used, as a percentage, as an amount
 * per unit, or as a tax computed on other taxes. Each is exposed as an LcrFieldListItem through
 * getItems.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_70 implements ListInterface {
    /**
     * NOT_USED takes code 0, the first code, and the three active types follow as 1 to 3.
     */
    NOT_USED(0, "TAX TYPE NOT USED", "POS Tax Type is not used.", null),
    PERCENT(1, "TAX AS PERCENT", "POS Tax Type is used as a percentage value.", null),
    UNIT(2, "TAX PER UNIT", "POS Tax Type is used as a per unit value.", null),
    TAX_ON_TAX(3, "TAX ON TAX", "POS Tax Type is used as a tax on tax value and can be based off of other tax category definitions.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_70(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
        value = itemNum;
        unitLongText = unitLong;
        unitShortText = unitShort;
        formatString = listFormat;
    }

    @NonNull
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
