/*
 * Gives the settings for clearing flash structures. Code 0 resets every structure, code 2 checks
 * each one and clears only those holding errors, and code 1 marks the field deselected. getItems
 * wraps the chosen code as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_24 implements ListInterface {

    ALL(0, "ALL", "All flash structures will be reset to their initial cleared values", null),
    /**
     * The short text uses a space where the constant name has an underscore, so name and label are
     * not interchangeable when matching strings.
     */
    FIELD_DESELECTED(1, "FIELD DESELECTED", "The functionality of the field has been deselected", null),
    CHECK_ALL(2, "CHECK ALL", "Each flash structure will be checked for containing valid data. The only structures cleared will be those containing errors.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_24(Integer value, String unitShortText, String unitLongText, String formatString) {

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
