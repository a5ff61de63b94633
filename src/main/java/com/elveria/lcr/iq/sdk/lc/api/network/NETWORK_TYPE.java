/*
 * Names the transport a thread uses: none, Bluetooth or Wi-Fi.
 */
package com.elveria.lcr.iq.sdk.lc.api.network;

import androidx.annotation.Keep;

@Keep
public enum NETWORK_TYPE {
    NONE, BLUETOOTH, WIFI
}
