package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;
import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.US;

/**
 * Extended set request: the field number is typed US at offsets 1 and 2, followed by field data at
 * offset 3.
 */
@Keep
public enum LCP_MSG_REQ_0x41 implements LcpReqMsgInterface{

    //offset, type
    MSGID(0,UB, LCP_MESSAGE_CODES.SET_EXTEND_FIELD.id),
    FIELDNUM(1,US,null),
    /**
     * Type and value are null because the field data has no fixed type or length; getDataType()
     * returns null here.
     */
    FIDLDATA(3,null,null)
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    public final Integer dataValue;

    LCP_MSG_REQ_0x41(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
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
