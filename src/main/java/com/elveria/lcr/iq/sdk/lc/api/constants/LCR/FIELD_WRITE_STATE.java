package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum FIELD_WRITE_STATE {

    NONE, // Initial state
    OVERWRITE, // Overwrite running command

    WAITING, // Waiting for response from device
    GET_DATA,
    WRITE_DATA,
    CANCELED, // Stop state
    FAILED,
    SUCCESS

}
