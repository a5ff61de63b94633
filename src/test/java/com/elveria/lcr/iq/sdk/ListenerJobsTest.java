package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.example.PrintingListener;
import com.elveria.lcr.iq.sdk.example.RobolectricHost;
import com.elveria.lcr.iq.sdk.interfaces.DeviceListener;
import com.elveria.lcr.iq.sdk.service.ServiceNotReadyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ListenerJobsTest extends StandInTestBase {

    private final List<Throwable> results = new ArrayList<>();

    /** A listener of one type only, which notes the thread it hears on. */
    private static class AddListener implements DeviceListener {
        final List<String> added = new ArrayList<>();
        /**
         * Holds the name of the thread the last add event arrived on; it is volatile so the
         * polling test thread sees the write.
         */
        volatile String thread;

        @Override public void onDeviceAddSuccess(@NonNull String id) { added.add(id); thread = Thread.currentThread().getName(); }
        @Override public void onDeviceAddFailed(@NonNull String id, @Nullable SDKDeviceException e) { }
        @Override public void onDeviceRemoveSuccess(@NonNull String id) { }
        @Override public void onDeviceRemoveFailed(@NonNull String id, @Nullable SDKDeviceException e) { }
    }

    @Test
    public void listenersHearTheirEventsUntilRemoved() {
        AddListener onlyAdds = new AddListener();
        sdk.addListener(onlyAdds, results::add);
        // addListener with a callback reports null at once on success.
        assertNull(results.get(0));

        String first = sdk.addDevice(new DeviceInfo(), wifi(), null);
        await("onDeviceAddSuccess(" + first);
        assertTrue(waitFor(() -> onlyAdds.added.contains(first)));
        // From here on, onlyAdds must hear nothing more, so added stays at one id.
        sdk.removeListener(onlyAdds);
        String second = sdk.addDevice(new DeviceInfo(), wifi(), null);
        await("onDeviceAddSuccess(" + second);
        sdk.removeAllListeners();
        // idle delivers any pending events before clear, so the check below sees only what the
        // third add causes.
        RobolectricHost.idle();
        events.clear();
        sdk.addDevice(new DeviceInfo(), wifi(), null);

        // After removeAllListeners even the base listener is gone. The wait must time out after 3
        // s with neither a new line nor a second id in onlyAdds.
        assertFalse(RobolectricHost.waitFor(() -> !events.events().isEmpty() || onlyAdds.added.size() > 1, 3000));
    }

    @Test
    public void lateListenerGetsTheLastStatesInDeclaredOrder() {
        String id = addAndConnect();
        await("onSwitchStateChanged(" + id);
        PrintingListener late = new PrintingListener(false);

        sdk.addListener(late);

        // A listener added after the device connected is sent the last connection change,
        // HANDSHAKING to CONNECTED, and the last switch state, with no new event needed.
        assertTrue(waitFor(() -> late.heard("deviceConnectionStateChanged(" + id) != null));
        assertEquals("deviceConnectionStateChanged(" + id + ", HANDSHAKING, CONNECTED)",
                late.heard("deviceConnectionStateChanged(" + id));
        assertTrue(waitFor(() -> late.heard("onSwitchStateChanged(" + id) != null));
    }

    @Test
    public void networkEventsFollowTheLink() {
        String id = addAndConnect();

        assertEquals("onNetworkConnectionStateChange(WIFI, " + wifi().getNetworkInfoString() + ", CONNECTING, CONNECTED)",
                await("onNetworkConnectionStateChange(WIFI, " + wifi().getNetworkInfoString() + ", CONNECTING"));
        await("onNetworkConnected(WIFI");
        // Clearing first makes the next await match only a disconnect event heard after this
        // point.
        events.clear();
        sdk.disconnect(id);
        await("onNetworkDisconnected(WIFI");
    }

    @Test
    public void failedConnectsEndInNetworkError() throws Exception {
        int closedPort;
        // Binds a free loopback port and closes it at once, which leaves a port nothing listens
        // on, so connects to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        WiFiConnectionOptions options = new WiFiConnectionOptions("127.0.0.1", closedPort);
        // With one retry, the device goes from RECONNECTING to CONNECTING exactly once before the
        // network error, as the count below checks.
        options.setRetryCount(1);
        String id = sdk.addDevice(new DeviceInfo(), options, null);
        await("onDeviceAddSuccess(" + id);

        sdk.connect(id);

        await("onNetworkError(WIFI");
        assertEquals(1, events.events().stream().filter(e -> e.startsWith("deviceNetworkStateChanged(" + id + ", RECONNECTING, CONNECTING")).count());
    }

    @Test
    public void listenerHandlerChoosesTheThread() {
        HandlerThread thread = new HandlerThread("app-listeners");
        thread.start();
        // Listener callbacks are to be posted on this handler's thread. The result of this call is
        // read only after idle.
        sdk.setListenerHandler(new Handler(thread.getLooper()), results::add);
        RobolectricHost.idle();
        assertNull(results.get(0));
        AddListener onlyAdds = new AddListener();
        sdk.addListener(onlyAdds);

        sdk.addDevice(new DeviceInfo(), wifi(), null);

        assertTrue(waitFor(() -> onlyAdds.thread != null));
        // The add event was heard on the handler's thread, not on the main one.
        assertEquals("app-listeners", onlyAdds.thread);
        thread.quitSafely();
    }

    private Set<Integer> logLevelsOfAFailedWrite(String id) {
        ShadowLog.clear();
        events.clear();
        sdk.publishFieldData(id, sdk.fieldToolsFindField(id, "DATE"), "01/02/2024");
        await("onFieldWriteFailed(" + id);
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("[" + id + "]"))
                .map(log -> log.type).collect(Collectors.toSet());
    }

    @Test
    public void logSwitchesTurnEachLevelOnAndOff() {
        String id = addAndConnect();

        sdk.setErrorLevelDebugEnabled(id, true);
        sdk.setInfoLevelDebugEnabled(id, true);
        // With error and info switched on, the failed write logs at those two levels only.
        assertEquals(Set.of(Log.ERROR, Log.INFO), logLevelsOfAFailedWrite(id));

        sdk.setErrorLevelDebugEnabled(id, false);
        sdk.setInfoLevelDebugEnabled(id, false);
        sdk.setWarningLevelDebugEnabled(id, true);
        sdk.setDebugLevelDebugEnabled(id, true);
        // Turning error and info off and warning and debug on swaps the set, so each switch acts
        // on its own level.
        assertEquals(Set.of(Log.WARN, Log.DEBUG), logLevelsOfAFailedWrite(id));
    }

    @Test
    public void wrongArgumentsAndCallsBeforeInit() {
        // A null listener is reported through the callback, while a null id given to a log switch
        // throws.
        sdk.addListener(null, results::add);
        assertEquals("Add listener parameter error : listener can not be null", results.get(0).getMessage());
        assertThrows(InvalidParameterException.class, () -> sdk.setErrorLevelDebugEnabled(null, true));
        LcrSdk notStarted = new LcrSdk(host.application);
        // On an SDK that was never started, the log switch throws ServiceNotReadyException, while
        // removeAllListeners reports through its callback.
        assertThrows(ServiceNotReadyException.class, () -> notStarted.setDebugLevelDebugEnabled("DEV:1", true));
        notStarted.removeAllListeners(results::add);
        assertTrue(results.get(1).getMessage().contains("SDK is not running"));
    }

    @Test
    public void autoBindBindsOnTheFirstCall() {
        LcrSdk app = new LcrSdk(host.application);
        // Without init or auto bind, calls return null, and idle binds nothing.
        assertNull(app.getAllDevicesIds());
        RobolectricHost.idle();
        assertNull(app.getAllDevicesIds());

        app.setServiceAutoBound(true);
        // With auto bind on, this first call starts the bind. Its own result is not checked; after
        // idle, the next call returns a list.
        app.getAllDevicesIds();
        RobolectricHost.idle();

        assertNotNull(app.getAllDevicesIds(results::add));
        assertNull(results.get(0));
    }

    @Test
    public void quitUnbindsStopsAndReleasesAndDestroyClosesTheDevices() {
        // StandInTestBase's start leaves a wake lock held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        sdk.addDevice(new DeviceInfo(), wifi(), null);
        await("onDeviceAddSuccess(");

        // quit releases the wake lock, unbinds and stops the service. After it, calls report that
        // the SDK is not running.
        sdk.quit();

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(shadowOf(host.application).getUnboundServiceConnections().isEmpty());
        assertEquals(host.service.get().getClass().getName(),
                shadowOf(host.application).getNextStoppedService().getComponent().getClassName());
        sdk.getAllDevicesIds(results::add);
        assertTrue(results.get(0).getMessage().contains("SDK is not running"));
        // Drains the recorded service starts, so the assert below sees only starts made from here
        // on.
        while (shadowOf(host.application).getNextStartedService() != null) { }
        sdk.setServiceAutoBound(true);
        // Even with auto bind on, a quit starts no service.
        sdk.quit();
        assertNull(shadowOf(host.application).getNextStartedService());
        // Destroying the host closes every connection and leaves the service with zero devices.
        host.destroy();
        assertTrue(waitFor(() -> host.service.get().deviceManager.getAllConnections().isEmpty()));
        assertEquals(Integer.valueOf(0), host.service.get().getNumberOfDevices());
    }
}
