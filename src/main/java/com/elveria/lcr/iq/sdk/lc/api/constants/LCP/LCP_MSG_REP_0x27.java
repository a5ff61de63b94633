/*
 * Describes the layout of a three-byte reply. Each constant gives one value's byte offset, byte
 * count, data type and item kind, and the LcpRepMsgInterface getters return these unchanged so a
 * shared decoder can read every reply table the same way.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.SB;
import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REP_0x27 implements LcpRepMsgInterface{

    //offset, Size, type
    RETURNCODE(0,1,UB, LCP_MSG_ITEMS.RETURNCODE),
    DEVSTATUS(1,1,UB, LCP_MSG_ITEMS.DEVSTATUS),
    /**
     * Security level is the only SB entry here, while the other two are UB, so a decoder must
     * branch on getDataType per entry rather than per message.
     */
    SECURITYLEVEL(2,1,SB, LCP_MSG_ITEMS.SECURITYLEVEL)
    ;

    public final Integer dataOffSet;
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;

    LCP_MSG_REP_0x27(Integer dataOffSet, Integer dataSize, LCP_MSG_DATA_TYPES dataType, LCP_MSG_ITEMS dataItemType){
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
