/*
 * Lists the protocol's message codes with byte-size bounds for the reply received and the request
 * sent; LCP_MSG_DEF pairs 14 of these 23 codes with layout classes. The received bounds match the
 * reply layouts: GET_STATUS expects exactly 7 bytes, and LCP_MSG_REP_0x23 ends at offset 5 plus
 * size 2 = 7.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MESSAGE_CODES {
    IDENTITY(0x0,2,null,1,1),
    GET_FIELD(0x20,2,null,2,2),
    SET_FIELD(0x21,2,2,2,null),
    PRINT(0x22,2,3,1,null),
    GET_STATUS(0x23,7,7,1,1),
    ISSUE_COMMAND(0x24,2,2,2,2),
    SET_DEVICE_ADDR(0x25,2,2,2,2),
    GET_SW_VERSION(0x26,4,4,1,1),
    GET_SECURITY_LEVEL(0x27,3,3,1,1),
    GET_DELIVERY_STATUS(0x28,6,6,1,1),
    PUMP_AND_PRINT(0x29,1,1,1,1),
    GET_TRANSACTION(0x2a,47,47,1,1),
    DELETE_TRANSACTION(0x2b,1,1,1,1),
    FIRST_TICKET_LINE(0x2c,1,null,1,1),
    NEXT_TICKET_LINE(0x2d,1,null,1,1),
    GET_EXTEND_FIELD(0x40,2,null,3,3),
    SET_EXTEND_FIELD(0x41,2,2,3,null),
    GET_ALL_EXT_FIELD_PARAMS(0x7a,2,null,null,4),
    GET_ALL_FIELD_PARAMS(0x7b,2,null,3,3),
    SET_BAUD_RATE(0x7c,2,2,2,2),
    CHECK_REQUEST(0x7d,1,null,1,1),
    ABORT_REQUEST(0x7e,1,1,1,1),
    GET_FIELD_PARAMS(0x7f,2,null,3,3);


    public final Integer id;
    /**
     * A null bound is left unset, as for the received maximum of IDENTITY, whose product name has
     * no fixed size; code reading these must check for null before unboxing.
     */
    public final Integer receivedMessageMinSize;
    public final Integer receivedMessageMaxSize;
    public final Integer sendMessageMinSize;
    public final Integer sendMessageMaxSize;


    LCP_MESSAGE_CODES(Integer id, Integer receivedMessageMinSize, Integer receivedMessageMaxSize, Integer
            sendMessageMinSize, Integer sendMessageMaxSize) {
        this.id = id;
        this.receivedMessageMinSize = receivedMessageMinSize;
        this.receivedMessageMaxSize = receivedMessageMaxSize;
        this.sendMessageMinSize = sendMessageMinSize;
        this.sendMessageMaxSize = sendMessageMaxSize;

    }
}
