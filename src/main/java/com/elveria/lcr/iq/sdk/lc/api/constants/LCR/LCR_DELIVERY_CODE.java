/*
 * Delivery status flags, one per bit of a 16-bit word from 0x0001 to 0x8000, with no two sharing a
 * bit, so a status word can be split by ANDing it with each code. Example: 0x0018 has
 * DELIVERY_ACTIVE (0x0008) and GROSS_PRESET_ACTIVE (0x0010) set. toValueString gives decimal text,
 * so RESERVED yields "32768".
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCR_DELIVERY_CODE implements ConstInterface{

    DEL_TICKET_PENDING( 0x0001 ),
    SHIFT_TICKET_PENDING( 0x0002 ),
    FLOW_ACTIVE( 0x0004 ),
    DELIVERY_ACTIVE( 0x0008 ),
    GROSS_PRESET_ACTIVE( 0x0010 ),
    NET_PRESET_ACTIVE( 0x0020 ),
    GROSS_PRESET_STOP( 0x0040 ),
    NET_PRESET_STOP( 0x0080 ),
    TVC_ACTIVE( 0x0100 ),
    S1_CLOSE_REACHED( 0x0200 ),
    BEGIN_DELIVERY( 0x0400 ),
    NEW_DELIVERY_QUEUED( 0x0800 ),
    INIT_WARNING( 0x1000 ),
    CONFIG_EVENT( 0x2000 ),
    CALIB_EVENT( 0x4000 ),
    RESERVED( 0x8000 );

    final Integer code;

    LCR_DELIVERY_CODE( Integer code ){
        this.code = code;
    }

    @Override
    @NonNull
    public Integer getValue(){
        return code;
    }

    @Override
    @NonNull
    public String toValueString(){
        return code.toString();
    }

}
