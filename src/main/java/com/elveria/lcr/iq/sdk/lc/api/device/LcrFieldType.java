/*
 * Splits a raw field-type number from the device into a basic FIELD_TYPES constant and an extra
 * value that tells which variant inside that type's range it is. getBasicType does the split. It
 * runs in the constructor and in setType(Integer), and it writes extraValue as a side effect. The
 * getters then expose the raw number, the basic type and the extra value, and an alias can be
 * stored beside them.
 */
package com.elveria.lcr.iq.sdk.lc.api.device;

import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_TYPES;

public class LcrFieldType {
    //FIELD TYPES VALUES
    private final Integer LIST1000SPECIAL_FIELDS_START=150;
    private final Integer LIST1000SPECIAL_LIST_VALUE_ADD_NUMBER=-100;
    /**
     * Added to a raw LIST600 number to get its extra value.
     */
    private final Integer LIST600_LIST_ADD_NUMBER=30;

    private Integer numberValue;
    private Integer extraValue;
    private FIELD_TYPES type;
    private String alias;

    public LcrFieldType(Integer numberValue) {
        this.numberValue=numberValue;
        this.extraValue=0;
        this.type=getBasicType(numberValue);
    }

    /**
     * Each range runs from one type's value up to the next type's value, so the chain relies on
     * LIST600, LIST, UFLOAT, SFLOAT and LIST1000 ascending. A number outside every range is looked
     * up by its own value, and extraValue keeps what it had.
     */
    private FIELD_TYPES getBasicType(Integer number) {
        if (number==null) return null;
        Integer ft=number;
        if ((number>=FIELD_TYPES.LIST600.getValue())&&
                (number<FIELD_TYPES.LIST.getValue())) {
            ft=FIELD_TYPES.LIST600.getValue();
            extraValue= number+LIST600_LIST_ADD_NUMBER;
        } else {
            if ((number>=FIELD_TYPES.LIST.getValue())&&
                    (number <FIELD_TYPES.UFLOAT.getValue())) {
                ft=FIELD_TYPES.LIST.getValue();
                // For LIST, UFLOAT and SFLOAT the extra value is the offset from the range start.
                extraValue= number-ft ;
            } else {
                if ((number>=FIELD_TYPES.UFLOAT.getValue())&&
                        (number <FIELD_TYPES.SFLOAT.getValue())) {
                    ft=FIELD_TYPES.UFLOAT.getValue();
                    extraValue= number-ft ;
                } else {
                    if ((number>=FIELD_TYPES.SFLOAT.getValue())&&
                            (number <FIELD_TYPES.LIST1000.getValue())) {
                        ft=FIELD_TYPES.SFLOAT.getValue();
                        extraValue= number-ft ;
                    } else {
                        if ((number>=FIELD_TYPES.LIST1000.getValue())&&
                                (number <LIST1000SPECIAL_FIELDS_START)) {
                            ft=FIELD_TYPES.LIST1000.getValue();
                            // Unlike the other ranges, plain LIST1000 keeps the whole raw number
                            // as its extra value.
                            extraValue= number ;
                        } else {
                            if ((number>=LIST1000SPECIAL_FIELDS_START)) {
                                ft=FIELD_TYPES.LIST1000.getValue();
                                extraValue= number+LIST1000SPECIAL_LIST_VALUE_ADD_NUMBER ;
                            }
                        }
                    }
                }
            }
        }
        return FIELD_TYPES.getObject(ft);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean setType(Integer number) {
        if (number==null) return false;
        this.numberValue=number;
        this.type=getBasicType(number);
        return true;
    }

    /**
     * The number becomes the type's base value, but extraValue is left as it was before.
     */
    public Boolean setType(FIELD_TYPES type) {
        if (type==null) return false;
        this.type=type;
        this.numberValue=this.type.getValue();
        return true;
    }

    public Integer getNumberValue() {
        return numberValue;
    }

    public FIELD_TYPES getType() {
        return type;
    }

    public Integer getExtraValue() {
        return extraValue;
    }

}
