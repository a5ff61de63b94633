/*
 * Lays out the extended get-field request: the GET_EXTEND_FIELD message code at offset 0 typed UB,
 * then a field number at offset 1 typed US.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;
import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.US;

@Keep
public enum LCP_MSG_REQ_0x40 implements LcpReqMsgInterface{

    //offset, type, data
    MSGID(0,UB, LCP_MESSAGE_CODES.GET_EXTEND_FIELD.id),
    /**
     * Typed US, unlike the UB field number of the 0x20 request. The extended set request puts its
     * data at offset 3, so there the field number spans offsets 1–2.
     */
    FIELDNUM(1,US,null),
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    public final Integer dataValue;

    LCP_MSG_REQ_0x40(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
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
