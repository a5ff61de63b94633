/*
 * Defines a one-byte request whose only entry places the GET_SECURITY_LEVEL message code at offset
 * 0, typed UB, exposed through LcpReqMsgInterface.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REQ_0x27 implements LcpReqMsgInterface{

    //offset, type
    MSGID(0,UB, LCP_MESSAGE_CODES.GET_SECURITY_LEVEL.id)
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    /**
     * Message code fixed when the enum loads. It has no getter here and is read through the public
     * field.
     */
    public final Integer dataValue;

    LCP_MSG_REQ_0x27(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
        this.dataOffSet = dataOffSet;
        this.dataType = dataType;
        this.dataValue = dataValue;
    }
    @Override
    public Integer getDataOffSet() {
        return dataOffSet;
    }
    @Override
    public LCP_MSG_DATA_TYPES getDataType() {
        return dataType;
    }
}
