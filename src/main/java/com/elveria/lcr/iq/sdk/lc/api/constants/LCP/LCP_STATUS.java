/*
 * Bit masks for an LCP status byte, each paired with its bit position. From SYNCHRONIZE to REPLY
 * the value equals 1 shifted left by bitNumber; for example OVERRUN is 1<<5 = 0x20.
 * DEFAULT_MSG_STATUS and ID_BIT_MASK carry no bit number.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;

@Keep
public enum LCP_STATUS {

    DEFAULT_MSG_STATUS( 0x00, null ),
    ID_BIT_MASK( 0x01, null ),

    IDENTIFIER( 0x00, 0 ),
    SYNCHRONIZE( 0x02, 1 ),

    CHECKREQUEST( 0x04, 2 ),
    ABORTREQUEST( 0x08, 3 ),

    // Share their bits with CHECKREQUEST and ABORTREQUEST
    BUSY( 0x04, 2 ),
    ABORTED( 0x08, 3 ),

    NOREQUEST( 0x10, 4 ),
    OVERRUN( 0x20, 5 ),
    UNSUPPORTED( 0x40, 6 ),
    REPLY( 0x80, 7 );

    public final Integer value;
    public final Integer bitNumber;

    LCP_STATUS(Integer value, Integer bitNumber){
        this.value = value;
        this.bitNumber = bitNumber;
    }

}
