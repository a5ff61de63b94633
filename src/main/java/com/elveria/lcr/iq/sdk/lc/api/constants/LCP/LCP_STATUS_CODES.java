/*
 * Status codes attached to LCP messages, exposed through ConstInterface so they can be handled
 * like the other numeric constants. The negative values are local markers rather than codes from a
 * device. asInt and getValue return the same Integer, and toValueString gives its decimal text.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCP;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCP_STATUS_CODES implements ConstInterface {
    WRONG_ID_BIT( -2 ), //! The ID bit value is wrong.

    NOT_PROCESSED( -1 ), //! Messages that are not processed yet will have this as the status code.

    OK( 0x00 ),

    BAD_CRC( 0x0a ),

    PARAMBLOCK( 0x2b ),

    BAD_SENDERADDRESS( 0x0b ),

    NOREQUESTACTIVE( 0xd1 ),
    NORESPONSE( 0xd2 ),
    REQUESTABORTED( 0xd3 ),
    UNSUPPORTEDCOMMAND( 0xd4 ),
    BUFFEROVERFLOW( 0xd5 ),
    BUSY( 0xd6 ),

    MESSAGESIZE( 0xda );

    public final Integer value;

    LCP_STATUS_CODES(Integer value ){
        this.value = value;
    }

    @NonNull
    public Integer asInt(){
        return value;
    }

    @NonNull
    @Override
    public Number getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toValueString() {
        // Decimal text: BAD_CRC gives "10" and BUSY gives "214".
        return value.toString();
    }

}
