/*
 * Pulser wiring options as list entries, coded 0 to 4 in declaration order, each with short and
 * long display text. getItems wraps a constant in a new LcrFieldListItem with a null format
 * string.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_100 implements ListInterface {

    /**
     * Code 0 is the only entry with no pulser attached; every other code describes a connected
     * configuration.
     */
    NOT_CONNECTED( 0, "Not connected", "Pulser is not connected to the register", null ),
    ALL_SINGE( 1, "Single channel", "All pulsers connected to the register are single channel", null ),
    ONE_DUAL( 2, "One dual channel", "One dual channel pulser is connected to the register", null ),
    TWO_DUAL( 3, "Two dual channel", "Two dual channel pulsers are connected to the register", null ),
    /**
     * The highest code is 4, so a value above 4 has no matching entry here.
     */
    ONE_TRIPLE( 4, "One triple channel", "One triple channel pulser is connected to the register", null );

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_100(Integer value, String unitShortText, String unitLongText, String formatString){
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
