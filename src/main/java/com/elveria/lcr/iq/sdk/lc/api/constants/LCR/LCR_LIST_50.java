/*
 * Names the connector a file server is attached to: code 0 for J1, the printer port, code 1 for
 * J2, the RS485 port, and code 2 for J3, the RS232 port. getItems wraps each as an
 * LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_50 implements ListInterface {

    CONNECTOR_J1(0, "J1-PRINTER PORT", "File server connected to J1-PRINTER PORT", null),
    CONNECTOR_J2(1, "J2-RS485 PORT", "File server connected to J2-RS485 PORT", null),
    CONNECTOR_J3(2, "J3-RS232 PORT", "File server connected to J3-RS232 PORT", null);

    /**
     * Value holds the code, not the connector number, so J1 is 0.
     */
    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_50(Integer value, String unitShortText, String unitLongText, String formatString) {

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
