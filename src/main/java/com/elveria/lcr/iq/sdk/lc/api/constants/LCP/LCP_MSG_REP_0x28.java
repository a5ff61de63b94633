/*
 * Maps a six-byte reply layout to constants that hold offset, size, data type and item kind, read
 * through the LcpRepMsgInterface getters.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REP_0x28 implements LcpRepMsgInterface{

    //offset, Size, type
    RETURNCODE(0,1,UB, LCP_MSG_ITEMS.RETURNCODE),
    DEVSTATUS(1,1,UB, LCP_MSG_ITEMS.DEVSTATUS),
    /**
     * Two-byte values: delivery status spans bytes 2–3 and delivery code spans bytes 4–5. Each
     * offset equals the previous offset plus its size (1+1=2, 2+2=4).
     */
    DELIVERYSTATUS(2,2,UB, LCP_MSG_ITEMS.DELIVERYSTATUS),
    DELIVERYCODE(4,2,UB, LCP_MSG_ITEMS.DELIVERYCODE)
    ;

    public final Integer dataOffSet;
    /**
     * Byte count of the value, which is 1 or 2 in this table.
     */
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;

    LCP_MSG_REP_0x28(Integer dataOffSet, Integer dataSize, LCP_MSG_DATA_TYPES dataType, LCP_MSG_ITEMS dataItemType){
        this.dataOffSet = dataOffSet;
        this.dataSize = dataSize;
        this.dataType = dataType;
        this.dataItemType = dataItemType;
    }

    @Override
    public Integer getDataOffSet() {
        return dataOffSet;
    }
    @Override
    public Integer getDataSize() {
        return dataSize;
    }
    @Override
    public LCP_MSG_DATA_TYPES getDataType() {
        return dataType;
    }
    @Override
    public LCP_MSG_ITEMS getDataItemType() {
        return dataItemType;
    }

}
