/*
 * Lays out the GET_STATUS reply. The return code, device status and print status are single bytes
 * at offsets 0 to 2, followed by the delivery status and delivery code as two-byte ranges.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_REP_0x23 implements LcpRepMsgInterface
{
    RETURNCODE(0x00,0x01,LCP_MSG_DATA_TYPES.UB,LCP_MSG_ITEMS.RETURNCODE),
    DEVSTATUS(0x01, 0x01, LCP_MSG_DATA_TYPES.UB, LCP_MSG_ITEMS.DEVSTATUS),
    PRINTSTATUS(0x02,0x01,LCP_MSG_DATA_TYPES.UB,LCP_MSG_ITEMS.PRINTSTATUS),
    /**
     * Takes bytes 3 and 4, so DELIVERYCODE starts at 3 + 2 = 5 and ends at 7, which is the fixed
     * received size of GET_STATUS.
     */
    DELIVERYSTATUS(0x03,0x02,LCP_MSG_DATA_TYPES.UB,LCP_MSG_ITEMS.DELIVERYSTATUS),
    DELIVERYCODE(0x05,0x02,LCP_MSG_DATA_TYPES.UB, LCP_MSG_ITEMS.DELIVERYCODE);


    public final Integer dataOffSet;
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;

    LCP_MSG_REP_0x23(
            Integer dataOffSet,
            Integer dataSize,
            LCP_MSG_DATA_TYPES dataType,
            LCP_MSG_ITEMS dataItemType)
    {
        this.dataOffSet = dataOffSet;
        this.dataSize = dataSize;
        this.dataType = dataType;
        this.dataItemType = dataItemType;
    }

    @Override
    public Integer getDataOffSet()
    {
        return this.dataOffSet;
    }

    @Override
    public Integer getDataSize()
    {
        return this.dataSize;
    }

    @Override
    public LCP_MSG_DATA_TYPES getDataType() {
        return this.dataType;
    }

    @Override
    public LCP_MSG_ITEMS getDataItemType() {
        return this.dataItemType;
    }
}
