/*
 * Lays out a request carrying the ISSUE_COMMAND message code at offset 0 and a command at offset
 * 1, both typed UB.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

import static com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LCP_MSG_DATA_TYPES.UB;

@Keep
public enum LCP_MSG_REQ_0x24 implements LcpReqMsgInterface{

    //offset, type
    MSGID(0,UB, LCP_MESSAGE_CODES.ISSUE_COMMAND.id),
    /**
     * A null value means the command byte is not fixed by this table, only its offset and type.
     * MSGID is the sole entry with a set value.
     */
    COMMAND(1,UB, null)
    ;

    public final Integer dataOffSet;
    public final LCP_MSG_DATA_TYPES dataType;
    public final Integer dataValue;

    LCP_MSG_REQ_0x24(Integer dataOffSet, LCP_MSG_DATA_TYPES dataType, Integer dataValue){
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
