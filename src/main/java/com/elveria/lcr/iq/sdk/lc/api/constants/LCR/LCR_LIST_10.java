/*
 * Temperature unit choices as list entries: code 0 is Celsius and 1 is Fahrenheit, each with a
 * one-letter short text and a longer label. getItems wraps the chosen constant in an
 * LcrFieldListItem with a null format string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_10 implements ListInterface {

    CELSIUS( 0x00, "C", "Deg. C", null ),
    FAHRENHEIT( 0x01, "F", "Deg. F", null );

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_10(Integer value, String unitShortText, String unitLongText, String formatString){
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    @Override
    public LcrFieldListItem getItems(){
        return new LcrFieldListItem(this.value, this.unitShortText, this.unitLongText, this.formatString);
    }

}
