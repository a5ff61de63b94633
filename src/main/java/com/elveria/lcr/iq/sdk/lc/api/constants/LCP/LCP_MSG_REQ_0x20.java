/*
 * Lays out a two-position request: the GET_FIELD message code at offset 0, then a field number at
 * offset 1, both typed UB.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REQ_0x20 implements LcpReqMsgInterface{

    //offset, type, data
    MSGID(0,UB, LCP_MESSAGE_CODES.GET_FIELD.id),
    /**
     * A null value means the table fixes no field number, unlike MSGID, whose value comes from
     * LCP_MESSAGE_CODES.GET_FIELD.id when the enum loads.
     */
    FIELDNUM(1,UB,null),
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    public final Integer dataValue;

    LCP_MSG_REQ_0x20(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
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
