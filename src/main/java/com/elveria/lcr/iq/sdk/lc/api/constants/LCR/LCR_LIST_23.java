/*
 * Lists the five modes for auxiliary port 2, coded 0 to 4, and exposes each as an LcrFieldListItem
 * through getItems. One mode gives flow direction and works with the pulse output signal.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_23 implements ListInterface {

    /**
     * Code 0 here is FLOW_DIRECTION, while the port 1 list uses 0 for running during a delivery.
     * TOGGLE_FLOW is the only name with the same code, 4, in both lists.
     */
    FLOW_DIRECTION(0, "FLOW_DIRECTION", "The auxiliary port 2 signal is used in conjunction with the pulse output signal and indicates flow direction.", null),
    ON_WITH_DELIVERY(1, "ON_WITH_DELIVERY", "The auxiliary port 2 will be turned on while a delivery is in progress", null),
    ALWAYS_OFF(2, "ALWAYS_OFF", "Auxiliary port 2 is always off", null),
    ALWAYS_ON(3, "ALWAYS_ON", "Auxiliary port 2 is always on.", null),
    TOGGLE_FLOW(4, "TOGGLE_FLOW", "Auxiliary port 2 is used to toggle the flow rate", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_23(Integer value, String unitShortText, String unitLongText, String formatString) {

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
