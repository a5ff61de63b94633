/*
 * ADC calibration and range flags, one bit each across the low byte from 0x0001 to 0x0080, so
 * several can be set in one word and tested with a bitwise AND. getValue returns the mask and
 * toValueString its decimal text; for example VOLT_OFFSET gives "128".
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCR_ADCCODE_STATUS implements ConstInterface {
    R100_0(0x0001),
    R128_6(0x0002),
    RTD_SLOPE(0x0004),
    RTD_OFFSET(0x0008),
    VOLT_12(0x0010),
    VOLT_16(0x0020),
    VOLT_SLOPE(0x0040),
    VOLT_OFFSET(0x0080);

    public Integer code;

    LCR_ADCCODE_STATUS(Integer code){
        this.code = code;
    }

    @NonNull
    @Override
    public Integer getValue() {
        return code;
    }

    @NonNull
    @Override
    public String toValueString() {
        return code.toString();
    }
}
