/*
 * Wraps Android's WifiManager for SDK code. It checks whether a Wi-Fi adapter exists and is
 * enabled, switches Wi-Fi on, selects a saved network by SSID, toggles hotspot mode through
 * reflection, and holds a high-performance Wi-Fi lock. Public operations that need WifiManager
 * fetch it through getWifiManager from the passed Context's application context and treat a
 * missing manager as failure. Besides the stored context, wifiLock is the state kept between
 * calls, so setWifiLock must be called with true and false on the same instance.
 */
package com.elveria.lcr.iq.sdk.lc.api.hw.wifi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.lang.reflect.Method;
import java.util.List;

public class WifiTools {
    /**
     * Shared logger for lock lifecycle messages and for listWifiNetworks progress.
     */
    private final static AIPLogger logger = new AIPLogger();

    /**
     * Read only through the private setIPAddress overload. The public methods take their own
     * Context argument instead.
     */
    private Context context = null;

    private WifiManager.WifiLock wifiLock = null;            // Keeps wifi out of power saving while it is in use
    /**
     * Label passed to createWifiLock, identifying this lock's holder to the system.
     */
    private final static String WIFI_LOCK_TAG = "LCR.iQ-SDK";

    public WifiTools(Context context) {
        this.context = context;
    }

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    private Context getContext() {
        return this.context;
    }


    /**
     * Looks up the given SSID in the list of configured networks and, if found, reconnects to it.
     *
     * @return true if the SSID is configured and was activated, false otherwise
     */
    @NonNull
    public Boolean checkAndActiveNetwork(@NonNull Context context, @NonNull String ssid) {
        WifiManager wifiManager = this.getWifiManager(context);
        if (wifiManager == null)
            return false;
        List<WifiConfiguration> cList = wifiManager.getConfiguredNetworks();

        // With no manager or no saved networks nothing can match, so the method returns false
        // without touching the current connection.
        if (cList == null || cList.size() == 0)
            return false;

        for (WifiConfiguration item : cList) {
            // WifiConfiguration stores SSIDs wrapped in double quotes, so an ssid of Lab matches a
            // stored value of "Lab" including the quotes. The first match wins.
            if (item.SSID != null && item.SSID.equals("\"" + ssid + "\"")) {
                // The sequence is disconnect, then enable with attemptConnect true, which disables
                // the other saved networks, then reconnect. This moves the device onto this
                // network.
                wifiManager.disconnect();
                wifiManager.enableNetwork(item.networkId, true);
                wifiManager.reconnect();
                return true;
            }
        }
        return false;
    }
    public Boolean configApState(@NonNull Context context,@NonNull Boolean apOn) {

        WifiManager wifimanager = this.getWifiManager(context);
        if(wifimanager != null && apOn != null) {
            try {
                // setWifiApEnabled is not public API, so it is looked up by reflection. Any
                // failure, such as the method being absent, is caught and yields false.
                Method method = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                // A null configuration is passed. A result of true only means the call did not
                // throw.
                method.invoke(wifimanager, null /*WifiConfiguration*/, apOn);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public Boolean isWifiConnected() {
        return false;
    }

    /**
     * Checks is an wireless adapter present on the Android device
     *
     * @return true if the adapter is present, false otherwise
     */
    @NonNull
    public Boolean hasWifiAdapter(Context context) {
        // Answers from the package manager's declared features, so it needs no WifiManager and
        // returns true even while Wi-Fi is off.
        return context.getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_WIFI);
    }

    /**
     * Checks is wireless adapter enabled
     *
     * @return true if the adapter is enabled, false otherwise
     */
    @NonNull
    public Boolean isWifiEnabled(@NonNull Context context) {
        WifiManager wifi = getWifiManager(context);
        return wifi != null && wifi.isWifiEnabled();
    }

    /**
     * Set state of wireless connectivity
     *
     * @return true if the state was successfully altered, false otherwise
     */
    @NonNull
    public Boolean setWifiState(@NonNull Context context, @NonNull Boolean enabled) {
        WifiManager wifi = getWifiManager(context);
        // Returns false either when there is no manager or when the system refuses the state
        // change.
        return wifi != null && wifi.setWifiEnabled(enabled);
    }

    public void setWifiLock(@NonNull Context context, @NonNull Boolean lockOn) {
        WifiManager wifiManager = getWifiManager(context);

        if (wifiManager == null)
            return;

        if (lockOn) {
            // The lock is created once and then reused, so every later call works on the same
            // lock.
            if (wifiLock == null) {
                // allocate wifi lock with a suitable purpose message
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG);
                logger.i( "Wifi lock created");
            }
            // Reference counting is on, but acquire runs only while the lock is not held. The
            // count therefore stays at one, a single release below frees it, and repeated calls
            // with true do not stack.
            wifiLock.setReferenceCounted(true);
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
                logger.i( "Wifi lock acquired");
            }
        } else {
            // Release is skipped when the lock was never created or is already free, so calling
            // with false twice is harmless.
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
                logger.i( "Wifi lock released");
            }
        }
    }

    @Nullable
    public WifiManager getWifiManager(@NonNull Context context) {
        // A null context gives null, which each caller in this class turns into false or an early
        // return.
        if (context == null)
            return null;
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private Boolean setIPAddress(String addr, WifiConfiguration config) {

        return setIPAddress(addr, config, getContext());

    }

    private Boolean setIPAddress(String addr, WifiConfiguration config, Context ctx) {
        return false;
    }


    @Nullable
    public void setWifiConfig(String ipAddress, String gatewayAddress, String dnsAddress) {
        WifiConfiguration conf = new WifiConfiguration();



    }

    /**
     * Runs the adapter checks in order. With no adapter the method stops. If Wi-Fi is disabled, it
     * is switched on and the method returns to wait for the system's state change. Only when Wi-Fi
     * is already enabled does it go on to activate the fixed saved network.
     */
    public void listWifiNetworks(@NonNull Context context) {

        if (!hasWifiAdapter(context)) {
            logger.d("No wifi adapter... exit");
            return;
        }

        if (!isWifiEnabled(context.getApplicationContext())) {
            if (!setWifiState(context.getApplicationContext(), true)) {
                logger.d("Wifi can not put enabled. Wifi is out of use");
                return;
            } else {
                logger.d("Set wifi on.. wait for system event");
            }

        } else {

            checkAndActiveNetwork(context.getApplicationContext(), "examplenetwork");
        }
    }
}
