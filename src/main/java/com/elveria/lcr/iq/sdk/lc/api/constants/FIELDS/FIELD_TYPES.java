/*
 * Maps numeric field type codes to constants that carry a length and a flag for switching byte
 * order, and getObject turns a code into its constant. The codes are sparse, from 0 to 100, and
 * only TEXT has a null length.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.ConstInterface;

@Keep
public enum FIELD_TYPES implements ConstInterface {

    TEXT(0, null, false),
    INTEGER(1, 2, true),
    DATE(2, 9, false),
    TIME(3, 9, false),
    LONG(4, 4, true),
    VOLUME(5, 4, true),
    FFLOAT(6, 4, true),
    BYTE(7, 1, false),
    UNSUPPORTED(9, 1, false),
    LIST600(10, 1, true),
    LIST(50, 1, true),
    UFLOAT(80, 4, true),
    SFLOAT(90, 4, true),
    LIST1000(100, 1, false),
;


    public Integer value;
    public Integer length;
    /**
     * True for INTEGER, LONG, VOLUME, LIST600, LIST, FFLOAT, UFLOAT and SFLOAT, and false for all
     * the others.
     */
    public Boolean switchByteOrder;

    FIELD_TYPES(Integer value, Integer length, Boolean switchByteOrder) {
        this.value = value;
        this.length = length;
        this.switchByteOrder = switchByteOrder;
    }

    @Override
    @NonNull
    public Integer getValue() {return this.value; }
    @Override
    @NonNull
    public String toValueString() { return this.value.toString(); }

    // unknown type numbers map to UNSUPPORTED
    public static FIELD_TYPES getObject(Integer value){
        // Null input returns null rather than UNSUPPORTED, so only a non-null code with no match,
        // such as 8, falls through to UNSUPPORTED.
        if(value == null)
            return null;

        for (FIELD_TYPES someFieldType:
             FIELD_TYPES.values()) {
            if(someFieldType.getValue().intValue() == value.intValue())
                return someFieldType;
        }
        return UNSUPPORTED;
    }

}
