package com.elveria.lcr.iq.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.service.SdkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import device.DeviceStandIn;

/**
 * The host's part under Robolectric, the Android host here: what the system does for an app that
 * uses the library. It creates SdkService, hands its binder to bindService, runs the main
 * looper and, for Bluetooth, pairs the device. The library's own code does the rest.
 */
public final class RobolectricHost {

    /**
     * The Context handed to LcrSdk. Binding from it reaches the service created below.
     */
    public final Application application = RuntimeEnvironment.getApplication();
    public final ServiceController<SdkService> service;

    public RobolectricHost() {
        // The service is created once, and bindService for its component returns that instance's
        // onBind binder, so every bind reaches this same service.
        service = Robolectric.buildService(SdkService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SdkService.class), service.get().onBind(new Intent()));
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        // Main-looper posts, the library's callbacks among them, run only when this is called, so
        // every wait must call it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The library's timers run in real time: runs the main looper between short sleeps until the
     * condition holds or the time is over, and tells which.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The condition is checked after each idle and before the time test, so a 0 ms timeout
        // still checks once. The wait can run past its end by about one 50 ms sleep.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if it timed out, and the interrupt flag is not
                // restored.
                return false;
            }
        }
    }

    /**
     * What a phone with the device paired over Bluetooth gives: the Bluetooth feature, an enabled
     * adapter and a bonded device of that name, whose serial-port socket the stand-in serves.
     */
    public void pairOverBluetooth(String name, DeviceStandIn standIn) throws IOException {
        // Feature, enabled adapter and a bonded device of that name are all set, so the library's
        // lookup by name finds it.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Set.of(device));
        // Robolectric hands out one socket per test, the one the library will open.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString(LcpDef.BT_SSID));
        Thread thread = new Thread(() -> {
            try {
                standIn.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
            } catch (IOException ignored) {
                // the socket was closed
            }
        }, "DeviceStandIn:bluetooth");
        // Daemon, so a serve that never ends does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    private boolean destroyed;

    /** What the system does when the service is stopped: onDestroy closes its threads. */
    public void destroy() {
        // A second call does nothing. The flag is not synchronized, so calls are meant to come
        // from one thread.
        if (destroyed) return;
        destroyed = true;
        service.destroy();
    }
}
