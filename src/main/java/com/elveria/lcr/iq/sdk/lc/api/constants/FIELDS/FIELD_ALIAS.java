/*
 * Pairs a field number with a display name. The numbers are not unique, since TIME and FLOWRATE
 * both use 4, and several aliases share the name Flowrate.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS;

public enum FIELD_ALIAS {

    DATE                    (3,     "Date"),
    TIME                    (4,     "Time"),
    FLOWRATE                (4,     "Flowrate"),
    MAXPRESSUREFLOWRATE     (110,   "Flowrate"),
    AUX1FLOWRATETOGGLE      (120,   "FlowrateAux"),
    AUX2FLOWRATETOGGLE      (121,   "FlowrateAux"),
    AVGFLOWRATE             (126,   "FlowrateAverage"),
    COMPFLOWRATE            (127,   "Flowrate"),
    METERQMIN               (267,   "Flowrate"),
    METERQMAX               (268,   "Flowrate");


    public Integer number;
    public String  name;

    /**
     * Both public fields are set once per constant here.
     */
    FIELD_ALIAS (Integer number, String name) {
        this.number = number;
        this.name   = name;
    }
}
