/*
 * Lists ten tax categories, A through J, with codes 0 to 9, and hands each out as an
 * LcrFieldListItem through getItems. The short text is the upper-case label and the long text is a
 * one-sentence description.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_69 implements ListInterface {
    /**
     * Every constant passes null as the format string, so items built from this list carry no
     * formatting pattern.
     */
    TAX_CATEGORY_A(0, "TAX CATEGORY A", "POS Tax Category A selected.", null),
    TAX_CATEGORY_B(1, "TAX CATEGORY B", "POS Tax Category B selected.", null),
    TAX_CATEGORY_C(2, "TAX CATEGORY C", "POS Tax Category C selected.", null),
    TAX_CATEGORY_D(3, "TAX CATEGORY D", "POS Tax Category D selected.", null),
    TAX_CATEGORY_E(4, "TAX CATEGORY E", "POS Tax Category E selected.", null),
    TAX_CATEGORY_F(5, "TAX CATEGORY F", "POS Tax Category F selected.", null),
    TAX_CATEGORY_G(6, "TAX CATEGORY G", "POS Tax Category G selected.", null),
    TAX_CATEGORY_H(7, "TAX CATEGORY H", "POS Tax Category H selected.", null),
    TAX_CATEGORY_I(8, "TAX CATEGORY I", "POS Tax Category I selected.", null),
    TAX_CATEGORY_J(9, "TAX CATEGORY J", "POS Tax Category J selected.", null)
    ;

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    private LCR_LIST_69(Integer itemNum, @NonNull String unitShort, @NonNull String unitLong, @Nullable String listFormat) {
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
