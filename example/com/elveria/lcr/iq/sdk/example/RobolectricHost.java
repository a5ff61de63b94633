package com.elveria.lcr.iq.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elveria.lcr.iq.sdk.service.SdkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric, the Android host here: what the system does for an app that
 * uses the library. It creates SdkService, hands its binder to bindService and runs the main
 * looper. The library's own code does the rest.
 */
public final class RobolectricHost {

    public final Application application = RuntimeEnvironment.getApplication();
    public final ServiceController<SdkService> service;

    public RobolectricHost() {
        service = Robolectric.buildService(SdkService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SdkService.class), service.get().onBind(new Intent()));
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The library's timers run in real time: runs the main looper between short sleeps until the
     * condition holds or the time is over, and tells which.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private boolean destroyed;

    /** What the system does when the service is stopped: onDestroy closes its threads. */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        service.destroy();
    }
}
