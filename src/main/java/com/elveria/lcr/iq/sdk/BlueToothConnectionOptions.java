/*
 * Connection options for a Bluetooth link that keep the paired device name and the inherited
 * network info string in step, the latter formatted as "BlueTooth network. Name : <name>". An
 * optional SSID goes through addSSID, which leaves SSID unset when given null.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

@Keep
public class BlueToothConnectionOptions extends ConnectionOptions {
    private String pairedDeviceName = null;

    public BlueToothConnectionOptions(@NonNull String pairedDeviceName) {
        // No SSID is passed, so addSSID returns false and SSID stays null.
        this(pairedDeviceName, null);
    }

    public BlueToothConnectionOptions(@NonNull String pairedDeviceName, String SSID) {
        this.pairedDeviceName = pairedDeviceName;
        super.addSSID(SSID);
        setNetworkInfoStr(pairedDeviceName);
    }

    /**
     * Both the info string and the stored name are updated.
     */
    public void setDeviceName(@NonNull String name) {
        setNetworkInfoStr(name);
        this.pairedDeviceName = name;
    }

    @Nullable
    public String getDeviceName() {
        return this.pairedDeviceName;
    }

    private void setNetworkInfoStr(String pairedDeviceName) {

        // Only the info string gets the placeholder, and the stored name stays null.
        if (pairedDeviceName == null)
            pairedDeviceName = "(no name yet)";

        super.setNetworkInfoString(
                String.format(Locale.getDefault(), "BlueTooth network. Name : %s", pairedDeviceName));
    }
}
