/*
 * Delivery error flags in a 16-bit word, each a single bit from 0x0001 to 0x8000. getValue returns
 * the mask and toValueString its decimal text. Seventeen constants share sixteen bits, because
 * VCF_TYPE and WATCHDOG both use 0x0004.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCR_DELIVERY_STATUS implements ConstInterface{
    ROM_CHECKSUM(0x0001),
    TEMPERATURE(0x0002),
    VCF_TYPE(0x0004),
    /**
     * Uses the same bit as VCF_TYPE, so a word with 0x0004 set matches both constants when it is
     * tested against every entry.
     */
    WATCHDOG(0x0004),
    VCF_PARAMETER(0x0008),
    VCF_DOMAIN(0x0010),
    METER_CALIBRATION(0x0020),
    PULSER_FAILURE(0x0040),
    PRESET_STOP(0x0080),
    NO_FLOW_STOP(0x0100),
    STOP_REQUEST(0x0200),
    DELIVERY_END_REQUEST(0x0400),
    POWER_FAIL(0x0800),
    PRESET_ERROR(0x1000),
    LAPPAD_ERROR(0x2000),
    PRINTER_ERROR(0x4000),
    DATA_ACCESS_ERROR(0x8000);

    final Integer code;

    LCR_DELIVERY_STATUS( Integer code ){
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
