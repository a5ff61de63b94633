/*
 * Lays out the PRINT reply with the same two one-byte fields as the SET_FIELD reply: a return code
 * at 0 and a device status at 1.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_REP_0x22 implements LcpRepMsgInterface {
    RETURNCODE(0x00, 0x01, LCP_MSG_DATA_TYPES.UB, LCP_MSG_ITEMS.RETURNCODE),
    /**
     * The layout ends at byte 2, while PRINT's received maximum is 3; a third byte has no entry
     * here, so this enum gives no way to read it.
     */
    DEVSTATUS(0x01, 0x01, LCP_MSG_DATA_TYPES.UB, LCP_MSG_ITEMS.DEVSTATUS);


    public final Integer dataOffSet;
    public final Integer dataSize;
    public final LCP_MSG_DATA_TYPES dataType;
    public final LCP_MSG_ITEMS dataItemType;


    LCP_MSG_REP_0x22(Integer dataOffSet, Integer dataSize, LCP_MSG_DATA_TYPES dataType,LCP_MSG_ITEMS dataItemType) {
        this.dataOffSet = dataOffSet;
        this.dataSize = dataSize;
        this.dataType = dataType;
        this.dataItemType = dataItemType;
    }

    @Override
    public Integer getDataOffSet() {
        return this.dataOffSet;
    }

    @Override
    public Integer getDataSize() {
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
