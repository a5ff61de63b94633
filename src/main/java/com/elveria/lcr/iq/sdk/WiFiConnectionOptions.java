/*
 * WiFi connection settings: host address, port (default 10001) and timeout (default 300). Each
 * change of address or port rebuilds the parent ConnectionOptions network info string through
 * setNetworkInfoStr, so that text matches the current values. Timeout changes do not touch it.
 */
package com.elveria.lcr.iq.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Locale;

@Keep
public class WiFiConnectionOptions extends ConnectionOptions {
    private static final Integer DEF_TIME_OUT_MS = 300;
    private static final Integer DEF_PORT = 10001;

    private String address;
    private Integer port;
    private Integer timeOut;

    public WiFiConnectionOptions(String address) {
        this(address, DEF_PORT);
    }

    public WiFiConnectionOptions(String address, Integer port) {
        this(address, port, DEF_TIME_OUT_MS);
    }

    public WiFiConnectionOptions(@NonNull String address, @NonNull Integer port, @NonNull Integer timeOut) {

        this.address = address;

        // A null port falls back to 10001, while a null timeout is stored as given.
        if(port != null) {
            this.port = port;
        } else {
            this.port = DEF_PORT;
        }

        this.timeOut = timeOut;

        setNetworkInfoStr(address, this.port);
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public void setAddress(@NonNull String address) {
        this.address = address;
        setNetworkInfoStr(address, port);
    }

    @NonNull
    public Integer getPort() {
        return port;
    }

    public void setPort(@NonNull Integer port) {
        this.port = port;
        setNetworkInfoStr(address, port);
    }

    @NonNull
    public Integer getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(@NonNull Integer timeOut) {
        this.timeOut = timeOut;
    }

    @NonNull
    public Boolean isAddressEmpty() {
        // True when either address or port is null; an empty address string still counts as
        // present.
        return address == null || port == null;
    }

    private void setNetworkInfoStr(String address, Integer port) {

        // Placeholders replace null values in the text. For example, a null address with port
        // 10001 gives "WIFI network. Address : (no address yet) Port : 10001".
        String iAddress = "(no address yet)";
        if (address != null) {
            iAddress = address;
        }

        Integer iPort = 0;
        if (port != null) {
            iPort = port;
        }

        // The default locale controls how the port digits are rendered.
        super.setNetworkInfoString(String.format(Locale.getDefault(),"WIFI network. Address : %s Port : %d", iAddress, iPort));
    }

}
