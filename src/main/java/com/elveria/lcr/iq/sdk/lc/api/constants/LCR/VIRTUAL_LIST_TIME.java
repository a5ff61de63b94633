/*
 * Declares no constants, so values() returns an empty array and no instance can exist.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum VIRTUAL_LIST_TIME
{
    ;
}
