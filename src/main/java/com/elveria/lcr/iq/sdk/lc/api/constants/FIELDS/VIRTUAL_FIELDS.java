/*
 * Describes a virtual field with id -100, tagged with the TIME unit category and holding
 * VIRTUAL_LIST_TIME as the class of its list items.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.VIRTUAL_LIST_TIME;

@Keep
public enum VIRTUAL_FIELDS {

    UNITS_FOR_TIME(-100, UNITS.TIME, VIRTUAL_LIST_TIME.class);


    public Integer id;
    public UNITS unit;
    public Class list_item;

    VIRTUAL_FIELDS(Integer id, UNITS unit, Class units_list) {
        this.id = id;
        this.unit = unit;
        this.list_item = units_list;
    }
}
