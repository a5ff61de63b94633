/*
 * Defines a one-byte request whose sole entry places the GET_SW_VERSION message code at offset 0,
 * typed UB.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REQ_0x26 implements LcpReqMsgInterface{
    MSGID(0,UB, LCP_MESSAGE_CODES.GET_SW_VERSION.id)
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    /**
     * Set from LCP_MESSAGE_CODES.GET_SW_VERSION.id when the enum loads. It has no getter and is
     * read as the public field.
     */
    public final Integer dataValue;

    LCP_MSG_REQ_0x26(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
        this.dataOffSet = dataOffSet;
        this.dataType = dataType;
        this.dataValue = dataValue;
    }
    @Override
    public Integer getDataOffSet() { return dataOffSet; }
    @Override
    public LCP_MSG_DATA_TYPES getDataType() {
        return dataType;
    }
}
