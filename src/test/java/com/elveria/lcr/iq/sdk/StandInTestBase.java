package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elveria.lcr.iq.sdk.example.PrintingListener;
import com.elveria.lcr.iq.sdk.example.RobolectricHost;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import device.DeviceStandIn;

/**
 * An app's start, as the example does it, against the device stand-in on a free local port:
 * the service is bound, the SDK initialised and a listener of every kind added.
 */
public abstract class StandInTestBase {

    protected static final long TIMEOUT_MS = 30000;

    protected RobolectricHost host;
    protected DeviceStandIn standIn;
    protected int port;
    protected LcrSdk sdk;
    protected PrintingListener events;

    @Before
    public void startSdk() throws IOException {
        standIn = new DeviceStandIn("STANDIN");
        // Port 0 takes a free port, so tests don't depend on a fixed one; wifi() uses the port
        // returned.
        port = standIn.listen(0);
        host = new RobolectricHost();
        sdk = new LcrSdk(host.application);
        sdk.init();
        // Lets the bind complete before the listener is added.
        RobolectricHost.idle();
        events = new PrintingListener(false);
        sdk.addListener(events);
    }

    @After
    public void stopSdk() throws IOException {
        host.destroy();
        standIn.close();
    }

    protected WiFiConnectionOptions wifi() {
        return new WiFiConnectionOptions("127.0.0.1", port);
    }

    /**
     * Returns false on timeout rather than failing; callers assert the result.
     */
    protected static boolean waitFor(BooleanSupplier condition) {
        return RobolectricHost.waitFor(condition, TIMEOUT_MS);
    }

    /** Waits for a listener line that starts with the given text and returns it. */
    protected String await(String start) {
        // The result is ignored here; the null check below fails with every event heard so far.
        waitFor(() -> events.heard(start) != null);
        String line = events.heard(start);
        assertNotNull("not heard: " + start + " in " + events.events(), line);
        return line;
    }

    protected String addAndConnect() {
        String id = sdk.addDevice(new DeviceInfo(), wifi(), null);
        await("onDeviceAddSuccess(" + id);
        sdk.connect(id);
        assertTrue(waitFor(() -> sdk.getDeviceConnectionState(id) == LCR_DEVICE_CONNECTION_STATE.CONNECTED));
        return id;
    }
}
