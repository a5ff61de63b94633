/*
 * Names the data items that reply layouts tag their byte ranges with; every reply layout puts
 * RETURNCODE at offset 0.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_MSG_ITEMS {
    MSGID,
    PRODUCTID,
    FIELDNUM,
    DEVSTATUS,
    PRINTSTATUS,
    DELIVERYSTATUS,
    DELIVERYCODE,
    PRODUCTNAME,
    FIELDDATA,
    FIELDDATAEXT,
    COMMAND,
    NEWDEVADDRESS,
    SECURITYLEVEL,
    LCRS458VERSION,
    RETURNCODE,
    SWVERSION,
    PRINT,
}
