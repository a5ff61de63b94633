package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum COMMAND_STATE {
    NONE,// Initial state
    OVERWRITE,// Overwrite running command
    WAITING, //Waiting for response from device
    RUN,
    CANCELED,// Stop state
    FAILED,
    SUCCESS
}
