/*
 * Connection lifecycle states, from waiting for a network through connected, reconnecting and
 * disconnected, plus error.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_CONNECTION_STATE {
    NONE,
    WAITING, // Waiting for network available
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTING,
    DISCONNECTED,
    ERROR
}
