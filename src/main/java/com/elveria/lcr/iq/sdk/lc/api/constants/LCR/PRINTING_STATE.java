/*
 * Five print job states, two of them outcomes: FAILED and SUCCESS.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum PRINTING_STATE
{
    NONE,
    WAITING,
    PRINTING,
    FAILED,
    SUCCESS;
}
