/*
 * Describes a two-byte reply holding a return code at offset 0 and device status at offset 1, each
 * one byte typed UB. The LcpRepMsgInterface getters return these layout values unchanged for a
 * shared decoder.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REP_0x41 implements LcpRepMsgInterface{

    //offset, Size, type
    RETURNCODE(0,1,UB, LCP_MSG_ITEMS.RETURNCODE),
    DEVSTATUS(1,1,UB, LCP_MSG_ITEMS.DEVSTATUS)
    ;

    public final Integer dataOffSet;
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;

    LCP_MSG_REP_0x41(Integer dataOffSet, Integer dataSize, LCP_MSG_DATA_TYPES dataType, LCP_MSG_ITEMS dataItemType){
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
