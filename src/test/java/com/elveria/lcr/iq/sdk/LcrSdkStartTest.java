/*
 * Checks how the SDK service is bound, started and unbound, without StandInTestBase. Each test
 * builds its own RobolectricHost and LcrSdk, so init, quit and a failed bind can be watched before
 * any device exists.
 */
package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;

import com.elveria.lcr.iq.sdk.example.RobolectricHost;
import com.elveria.lcr.iq.sdk.service.SdkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LcrSdkStartTest {

    @Test
    public void initBindsTheServiceWhichPostsItsNotification() {
        RobolectricHost host = new RobolectricHost();
        LcrSdk sdk = new LcrSdk(host.application);
        List<Throwable> results = new ArrayList<>();

        sdk.init(results::add);
        // idle runs the posted work, so the bind connects and init's callback gets null for
        // success.
        RobolectricHost.idle();

        assertEquals(1, results.size());
        assertNull(results.get(0));
        // A second init on a running SDK answers at once, without idling, again with null.
        sdk.init(results::add);
        assertEquals(2, results.size());
        assertNull(results.get(1));
        assertTrue(sdk.getAllDevicesIds().isEmpty());
        // The bound service runs in the foreground with a notification titled by the service name
        // string.
        Notification notification = shadowOf(host.service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(host.application.getString(R.string.lc_sdk_service_name),
                shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void quitBeforeTheBindConnectsStillUnbinds() {
        RobolectricHost host = new RobolectricHost();
        LcrSdk sdk = new LcrSdk(host.application);

        // quit comes before any idle, so the bind has not yet connected; its connection must still
        // be unbound, exactly once.
        sdk.init();
        sdk.quit();

        assertEquals(1, shadowOf(host.application).getUnboundServiceConnections().size());
    }

    @Test
    public void aFailedBindIsReportedToTheCaller() {
        RobolectricHost host = new RobolectricHost();
        // This makes the bind itself fail. The init callback and the setListenerHandler callback
        // then both get the same bind failure message.
        shadowOf(host.application).declareComponentUnbindable(new ComponentName(host.application, SdkService.class));
        LcrSdk sdk = new LcrSdk(host.application);
        List<Throwable> results = new ArrayList<>();

        sdk.init(results::add);
        sdk.setListenerHandler(null, results::add);

        assertEquals(2, results.size());
        assertEquals("Failed to bind SDK service", results.get(0).getMessage());
        assertEquals("Failed to bind SDK service", results.get(1).getMessage());
    }

    @Test
    public void callBeforeInitReportsSdkNotRunning() {
        LcrSdk sdk = new LcrSdk(new RobolectricHost().application);
        List<Throwable> results = new ArrayList<>();

        // Without init, the call returns null and reports the reason through the callback instead
        // of throwing.
        assertNull(sdk.getAllDevicesIds(results::add));

        assertTrue(results.get(0).getMessage().contains("SDK is not running"));
    }
}
