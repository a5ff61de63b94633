/*
 * Binds each listed message to its LCP_MESSAGE_CODES entry and to the names of its request and
 * reply layout enums, stored as strings from Class.getName(). Each class suffix equals the code's
 * id, so GET_MACHINE_STATUS uses code 0x23 and LCP_MSG_REP_0x23. Entry names differ from code
 * names; for example, GET_PRODUCT_ID uses IDENTITY.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_DEF {
    GET_PRODUCT_ID (
            LCP_MESSAGE_CODES.IDENTITY,
            LCP_MSG_REQ_0x00.class.getName(),
            LCP_MSG_REP_0x00.class.getName()
    ),
    GET_FIELD_DATA (
            LCP_MESSAGE_CODES.GET_FIELD,
            LCP_MSG_REQ_0x20.class.getName(),
            LCP_MSG_REP_0x20.class.getName()
    ),
    SET_FIELD_DATA (
            LCP_MESSAGE_CODES.SET_FIELD,
            LCP_MSG_REQ_0x21.class.getName(),
            LCP_MSG_REP_0x21.class.getName()
    ),
    PRINT (
            LCP_MESSAGE_CODES.PRINT,
            LCP_MSG_REQ_0x22.class.getName(),
            LCP_MSG_REP_0x22.class.getName()
    ),
    GET_MACHINE_STATUS (
            LCP_MESSAGE_CODES.GET_STATUS,
            LCP_MSG_REQ_0x23.class.getName(),
            LCP_MSG_REP_0x23.class.getName()
    ),
    COMMAND (
            LCP_MESSAGE_CODES.ISSUE_COMMAND,
            LCP_MSG_REQ_0x24.class.getName(),
            LCP_MSG_REP_0x24.class.getName()
    ),
    SWVERSION (
            LCP_MESSAGE_CODES.GET_SW_VERSION,
            LCP_MSG_REQ_0x26.class.getName(),
            LCP_MSG_REP_0x26.class.getName()
    ),
    GET_SECURITY_LEVEL (
            LCP_MESSAGE_CODES.GET_SECURITY_LEVEL,
            LCP_MSG_REQ_0x27.class.getName(),
            LCP_MSG_REP_0x27.class.getName()
    ),
    GET_DELIVERY_STATUS (
            LCP_MESSAGE_CODES.GET_DELIVERY_STATUS,
            LCP_MSG_REQ_0x28.class.getName(),
            LCP_MSG_REP_0x28.class.getName()
    ),
    GET_EXTEND_FIELD_DATA (
            LCP_MESSAGE_CODES.GET_EXTEND_FIELD,
            LCP_MSG_REQ_0x40.class.getName(),
            LCP_MSG_REP_0x40.class.getName()
    ),
    SET_EXTEND_FIELD_DATA (
            LCP_MESSAGE_CODES.SET_EXTEND_FIELD,
            LCP_MSG_REQ_0x41.class.getName(),
            LCP_MSG_REP_0x41.class.getName()
    ),
    /**
     * This entry and GET_FIELD_PARAMS carry null for both class names, so anything reading reqName
     * or repName must handle null.
     */
    GET_ALL_FIELD_PARAMS (
            LCP_MESSAGE_CODES.GET_ALL_FIELD_PARAMS,
            null,
            null
    ),
    GET_FIELD_PARAMS (
            LCP_MESSAGE_CODES.GET_FIELD_PARAMS,
            null,
            null
    ),
    /**
     * Appears last even though its code, 0x29, falls between GET_DELIVERY_STATUS and
     * GET_EXTEND_FIELD_DATA, so ordinal order does not follow code order.
     */
    PUMP_AND_PRINT (
            LCP_MESSAGE_CODES.PUMP_AND_PRINT,
            LCP_MSG_REQ_0x29.class.getName(),
            LCP_MSG_REP_0x29.class.getName()
    )
    ;

    /**
     * Codes without an entry here, such as SET_DEVICE_ADDR or GET_TRANSACTION, get no layout
     * pairing from this enum.
     */
    public final LCP_MESSAGE_CODES command;
    public final String reqName;
    public final String repName;

    LCP_MSG_DEF(
            LCP_MESSAGE_CODES command,
            String requestClass,
            String responseClass
    ) {
        this.command = command;
        this.repName = responseClass;
        this.reqName = requestClass;

    }
}
