package com.elveria.lcr.iq.sdk.lc.api.constants.LCR;

import androidx.annotation.Keep;

@Keep
//  The combination of two enum connection states is required to determine what state is the Wi-Fi
//  and then if we have a device connected(login).  Combining them together to achieve a single
//  connection state that can be expressed by the user interface.
//
public enum LCR_DEVICE_CONNECTION_STATE {
    /**
     * This is the single state shown to the user, combining network state and device state.
     */
    NONE,

    CONNECTING_NETWORK,
    CONNECTING_DEVICE,
    HANDSHAKING,
    CONNECTED,
    RECONNECTING,

    DISCONNECTING,
    DISCONNECTED,
    REMOVING,
    CLEANING,
    REMOVED,

    ERROR
}
