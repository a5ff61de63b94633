/*
 * Ties field 71 to field 49, the number also given as the rate unit of both aux flowrate toggles
 * in LCR_VOLUME_USING_RATEUNIT.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum VOLUME_AUX_UNIT {
    AUXQTY(71,49);

    public Integer fieldNumber;
    public Integer auxUnitFieldNumber;

    VOLUME_AUX_UNIT(Integer idField, Integer auxUnitFieldNumber) {
        this.fieldNumber = idField;
        this.auxUnitFieldNumber = auxUnitFieldNumber;
    }
}
