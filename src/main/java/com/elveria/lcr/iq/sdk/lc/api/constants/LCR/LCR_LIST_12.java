/*
 * Enumerates ten linearization points, numbered 01 to 10 in their names and texts but coded 0 to
 * 9. getItems packs a point's code, labels and a null format string into an LcrFieldListItem.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.device.LcrFieldListItem;

@Keep
public enum LCR_LIST_12 implements ListInterface {

    /**
     * Codes are offset by one from the point number: LIN_POINT_01 has value 0 and LIN_POINT_10 has
     * value 9, so converting a point number n to a code gives n - 1.
     */
    LIN_POINT_01(0,"LINEARIZATION POINT 01","Data for linearization point 01 is accessible.", null),
    LIN_POINT_02(1,"LINEARIZATION POINT 02","Data for linearization point 02 is accessible.", null),
    LIN_POINT_03(2,"LINEARIZATION POINT 03","Data for linearization point 03 is accessible.", null),
    LIN_POINT_04(3,"LINEARIZATION POINT 04","Data for linearization point 04 is accessible.", null),
    LIN_POINT_05(4,"LINEARIZATION POINT 05","Data for linearization point 05 is accessible.", null),
    LIN_POINT_06(5,"LINEARIZATION POINT 06","Data for linearization point 06 is accessible.", null),
    LIN_POINT_07(6,"LINEARIZATION POINT 07","Data for linearization point 07 is accessible.", null),
    LIN_POINT_08(7,"LINEARIZATION POINT 08","Data for linearization point 08 is accessible.", null),
    LIN_POINT_09(8,"LINEARIZATION POINT 09","Data for linearization point 09 is accessible.", null),
    LIN_POINT_10(9, "LINEARIZATION POINT 10","Data for linearization point 10 is accessible.", null);

    public Integer value;
    public String unitShortText = null;
    public String unitLongText = null;
    public String formatString = null;

    LCR_LIST_12(Integer value, String unitShortText, String unitLongText, String formatString) {
        this.value = value;
        this.unitLongText = unitLongText;
        this.unitShortText = unitShortText;
        this.formatString = formatString;
    }

    /**
     * Returns a new item per call; the value passed is the zero-based code, not the point number
     * shown in the labels.
     */
    @Override
    public LcrFieldListItem getItems() {
        return new LcrFieldListItem(value, unitShortText, unitLongText, formatString);
    }
}
