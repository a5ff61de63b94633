/*
 * Enumerates three field parameter codes, TYPE, WIDTH and SECURITY, numbered 0 to 2. Each code is
 * exposed through ConstInterface as its Number or as its decimal string, so WIDTH yields 1 or "1".
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCR_FIELD_PARAM_CODES implements ConstInterface {
    TYPE(0),
    WIDTH(1),
    SECURITY(2);


    public Number value;

    LCR_FIELD_PARAM_CODES(Number id)
    {
        this.value = id;
    }

    @NonNull
    @Override
    public Number getValue() { return this.value; }

    @NonNull
    @Override
    public String toValueString() { return this.value.toString(); }
}
