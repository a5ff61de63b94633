/*
 * Register commands numbered 0 to 6 in declaration order. getValue returns the number as given and
 * toValueString its decimal text; for example PRINT gives "6".
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum LCR_COMMAND implements ConstInterface {
    RUN( 0 ),
    PAUSE( 1 ),
    END_DELIVERY( 2 ),
    AUX( 3 ),
    SHIFT( 4 ),
    CALIBRATE( 5 ),
    PRINT( 6 );

    public final Number value;

    LCR_COMMAND( Number value ) {
        this.value = value;
    }

    @Override
    @NonNull
    public Number getValue() {
        return value;
    }

    @Override
    @NonNull
    public String toValueString() {
        return value.toString();
    }

}
