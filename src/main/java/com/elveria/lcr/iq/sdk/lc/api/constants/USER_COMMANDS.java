/*
 * Connection commands a user can issue: NONE, CONNECT, DISCONNECT and CLOSE.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants;

import androidx.annotation.Keep;

@Keep
public enum USER_COMMANDS {

    NONE,
    CONNECT,
    DISCONNECT,
    CLOSE;

}
