/*
 * Preset modes as list entries, with getItems turning a constant into an LcrFieldListItem. The
 * codes line up with two bits: bit 0 for gross presets and bit 1 for net presets.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_1 implements ListInterface {

    NONE(0x0000, "None", "No presets are allowed", null ),    //!<No presets are allowed
    GROSS(0x0001, "Gross", "Gross presets are allowed", null ),    //!<Gross presets are allowed
    NET(0x0002, "Net", "Net presets are allowed", null ),    //!<Net presets are allowed
    /**
     * 3 equals GROSS | NET (1 | 2), so a bitwise AND against either bit holds for BOTH.
     */
    BOTH(0x0003, "Both", "Both gross and net presets are allowed", null );    //!<Both gross and net presets are allowed

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_1(Integer value, String unitShortText, String unitLongText, String formatString){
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
