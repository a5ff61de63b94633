/*
 * Lists the five modes for auxiliary port 1, coded 0 to 4, and exposes each through getItems as an
 * LcrFieldListItem. The modes range from on during a delivery, through always off or on, to
 * monitoring or toggling flow.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_22 implements ListInterface {

    DELIVERY(0, "DELIVERY", "The auxiliary port 1 will be turned on while a delivery is in progress", null),
    /**
     * Codes differ from the port 2 list for the same names: ALWAYS_OFF is 1 and ALWAYS_ON is 2
     * here, so values must be compared only within one list.
     */
    ALWAYS_OFF(1, "ALWAYS_OFF", "Auxiliary port 1 is always off", null),
    ALWAYS_ON(2, "ALWAYS_ON", "Auxiliary port 1 is always on", null),
    MONITOR_FLOW(3, "MONITOR_FLOW", "Auxiliary port 1 is used to monitor the flow rate", null),
    TOGGLE_FLOW(4, "TOGGLE_FLOW", "Auxiliary port 1 is used to toggle the flow rate", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_22(Integer value, String unitShortText, String unitLongText, String formatString) {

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
