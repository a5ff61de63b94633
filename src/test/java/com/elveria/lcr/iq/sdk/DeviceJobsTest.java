package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.utils.AsyncCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends StandInTestBase {

    @Test
    public void addDeviceIsHeardAndListed() {
        String id = sdk.addDevice(new DeviceInfo(), wifi(), null);

        await("onDeviceAddSuccess(" + id + ")");
        assertTrue(sdk.getAllDevicesIds().contains(id));
        // Adding alone does not connect, so the state settles at DISCONNECTED. The service's
        // notification with id 1 is checked for its connected small icon.
        assertTrue(waitFor(() -> sdk.getDeviceConnectionState(id) == LCR_DEVICE_CONNECTION_STATE.DISCONNECTED));
        NotificationManager notifications = host.application.getSystemService(NotificationManager.class);
        assertEquals(R.drawable.ic_service_notification_icon_connected,
                shadowOf(notifications).getNotification(1).getSmallIcon().getResId());
    }

    @Test
    public void defaultDeviceIsAddedAndRemoved() throws SDKDeviceException {
        String id = sdk.device.add(new DeviceInfo(), wifi());
        await("onDeviceAddSuccess(" + id + ")");

        // remove() without an id acts on the device added through sdk.device. The success event
        // and the empty id list come later, so both are awaited.
        assertTrue(sdk.device.remove());

        await("onDeviceRemoveSuccess(" + id + ")");
        assertTrue(waitFor(() -> sdk.getAllDevicesIds().isEmpty()));
        // With no device left, a second remove() throws rather than returning false.
        assertThrows(SDKDeviceException.class, () -> sdk.device.remove());
    }

    @Test
    public void addDeviceRefusesWrongArguments() {
        // Both addresses are equal. addDevice refuses this by throwing at once, and it does the
        // same for Bluetooth options built with null and for bare ConnectionOptions.
        DeviceInfo sameAddress = new DeviceInfo(250, 250);
        assertThrows(InvalidParameterException.class, () -> sdk.addDevice(sameAddress, wifi()));
        assertThrows(InvalidParameterException.class,
                () -> sdk.addDevice(new DeviceInfo(), new BlueToothConnectionOptions(null)));
        assertThrows(InvalidParameterException.class,
                () -> sdk.addDevice(new DeviceInfo(), new ConnectionOptions()));
        // sdk.device.add reports the same refusal as an SDKDeviceException whose cause is the
        // InvalidParameterException.
        SDKDeviceException error = assertThrows(SDKDeviceException.class,
                () -> sdk.device.add(sameAddress, wifi()));
        assertTrue(error.getCause() instanceof InvalidParameterException);
        // None of the refused calls leaves a device behind.
        assertTrue(sdk.getAllDevicesIds().isEmpty());
    }

    @Test
    public void connectIsHeardAndStateIsConnected() {
        String id = addAndConnect();

        await("deviceOnConnect(" + id + ")");
        assertEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, sdk.getDeviceConnectionState(id));
    }

    @Test
    public void deviceInfoAndStatesAfterConnect() {
        String id = addAndConnect();

        assertEquals(id, sdk.getDeviceInfo(id).getDeviceId());
        assertEquals("STANDIN", sdk.getDeviceProductName(id));
        // With a null callback, the map form returns each device's state keyed by id.
        Map<String, LCR_DEVICE_CONNECTION_STATE> states = sdk.getDeviceConnectionState((AsyncCallback) null);
        assertEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, states.get(id));
        assertEquals(List.of(id), sdk.getAllDevicesByConnectionState(LCR_DEVICE_CONNECTION_STATE.CONNECTED));
        assertTrue(sdk.getAllDevicesByConnectionState(LCR_DEVICE_CONNECTION_STATE.DISCONNECTED).isEmpty());
        // An unknown id gives null rather than throwing.
        assertNull(sdk.getDeviceProductName("unknown"));
    }

    @Test
    public void disconnectIsHeardAndUnknownIdIsReported() {
        String id = addAndConnect();

        sdk.disconnect(id);

        // The prefix has no closing parenthesis, so the match does not depend on what follows the
        // id.
        await("deviceOnDisconnect(" + id);
        assertTrue(waitFor(() -> sdk.getDeviceConnectionState(id) == LCR_DEVICE_CONNECTION_STATE.DISCONNECTED));
        List<Throwable> results = new ArrayList<>();
        // For an unknown id the failure comes through the callback, and the localized message sits
        // on its cause, not on the Throwable itself.
        sdk.disconnect("unknown", results::add);
        assertEquals(host.application.getString(R.string.device_not_found), results.get(0).getCause().getMessage());
    }

    @Test
    public void removeConnectedDevice() {
        String id = addAndConnect();

        sdk.removeDevice(id, null);

        await("onDeviceRemoveSuccess(" + id + ")");
        assertTrue(waitFor(() -> !sdk.getAllDevicesIds().contains(id)));
        // Once removed, the id has no connection state at all: null, not DISCONNECTED.
        assertNull(sdk.getDeviceConnectionState(id));
    }

    @Test
    public void secondDeviceOnAConnectedLinkConnects() {
        String first = addAndConnect();
        String second = addAndConnect();

        assertFalse(sdk.getDeviceInfo(first).getSdkAddress().equals(sdk.getDeviceInfo(second).getSdkAddress()));
        assertEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, sdk.getDeviceConnectionState(first));
    }
}
