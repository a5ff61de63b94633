/*
 * Records, for eight flow-rate fields, the number of their rate unit, a rate base number and an
 * alias name. Aliases repeat, and five entries share "Flowrate", so an alias groups fields rather
 * than identifying one.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

import androidx.annotation.Keep;

@Keep
public enum LCR_VOLUME_USING_RATEUNIT {

    FLOWRATE(4,38,41,"Flowrate"),
    MAXPRESSUREFLOWRATE(110,38,41,"Flowrate"),
    AUX1FLOWRATETOGGLE(120,49,41,"FlowrateAux"),
    AUX2FLOWRATETOGGLE(121,49,41,"FlowrateAux"),
    /**
     * The only entry whose rate base is 128 instead of 41.
     */
    AVGFLOWRATE(126,38,128,"FlowrateAverage"),
    COMPFLOWRATE(127,38,41,"Flowrate"),
    METERQMIN(267,38,41,"Flowrate"),
    METERQMAX(268,38,41,"Flowrate");

    public Integer fieldNumber;
    public Integer rateUnit;
    public Integer rateBaseNumber;
    public String aliasName;


    LCR_VOLUME_USING_RATEUNIT(Integer id, Integer rate, Integer rateBase, String aliasName) {
        this.fieldNumber = id;
        this.rateUnit = rate;
        this.rateBaseNumber = rateBase;
        this.aliasName = aliasName;
    }

}
