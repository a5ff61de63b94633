/*
 * Lists the seven TxEnable options for serial communication, coded 0 to 6 and built from the RTS
 * and DTR signal names. getItems exposes each as an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_52 implements ListInterface {

    NONE(0, "NONE", "NONE TxEnable option for serial communication.", null),
    /**
     * Each _NO constant has a short text prefixed with !, so code 5 gives "!RTS!DTR". Code 6 gives
     * "RTS DTR" with a space, so label and constant name differ in form.
     */
    RTS_NO(1, "!RTS", "!RTS TxEnable option for serial communication.", null),
    RTS_YES(2, "RTS", "RTS TxEnable option for serial communication.", null),
    DTR_NO(3, "!DTR", "!DTR TxEnable option for serial communication.", null),
    DTR_YES(4, "DTR", "DTR TxEnable option for serial communication.", null),
    RTS_DTR_NO(5, "!RTS!DTR", "!RTS!DTR TxEnable option for serial communication.", null),
    RTS_DTR_YES(6, "RTS DTR", "RTS DTR TxEnable option for serial communication.", null);

    public Integer value;
    public String unitShortText;
    public String unitLongText;
    public String formatString;

    LCR_LIST_52(Integer value, String unitShortText, String unitLongText, String formatString) {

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
