/*
 * Seven connection states for a thread, including RECONNECTING and a separate ERROR state.
 */
package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
public enum LCR_THREAD_CONNECTION_STATE
{
    NONE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTING,
    DISCONNECTED,
    ERROR
}
