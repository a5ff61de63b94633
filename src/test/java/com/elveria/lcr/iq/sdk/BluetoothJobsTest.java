/*
 * Runs the SDK over Bluetooth against the DeviceStandIn, sdk and host inherited from
 * StandInTestBase. Before each test the device is paired under one name. Each test then adds a
 * device with BlueToothConnectionOptions and connects, checking the connection, a field read, a
 * disconnect, and the outcome for an unpaired name and a null name. Outcomes are waited for with
 * await on listener line prefixes or with waitFor on SDK state.
 */
package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.utils.TimeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothJobsTest extends StandInTestBase {

    private static final String NAME = "STANDIN-BT";

    /**
     * Runs before each test, so the adapter already lists the bonded device when a connection is
     * attempted.
     */
    @Before
    public void pair() throws IOException {
        host.pairOverBluetooth(NAME, standIn);
    }

    /**
     * Returns right after the connect request, without waiting for it; each caller awaits the
     * outcome it expects.
     */
    private String connect(BlueToothConnectionOptions options) {
        String id = sdk.addDevice(new DeviceInfo(), options, null);
        // The closing parenthesis makes this match exact for this id.
        await("onDeviceAddSuccess(" + id + ")");
        sdk.connect(id);
        return id;
    }

    @Test
    public void addAndConnectOverBluetooth() {
        String id = connect(new BlueToothConnectionOptions(NAME));

        await("deviceOnConnect(" + id + ")");
        assertEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, sdk.getDeviceConnectionState(id));
        assertEquals("STANDIN", sdk.getDeviceProductName(id));
        // The network line starts with the type, so BLUETOOTH confirms the transport in use.
        await("onNetworkConnected(BLUETOOTH");
    }

    @Test
    public void readFieldOverBluetooth() {
        String id = connect(new BlueToothConnectionOptions(NAME));
        await("deviceOnConnect(" + id + ")");

        sdk.requestFieldData(id, new RequestField(sdk.fieldToolsFindField(id, "GROSSQTY"),
                null, new TimeSet(0, TimeUnit.MILLISECONDS), 1L));

        // The trailing space after the value comes from describe's name=value (old ...) format, so
        // 1234.567 would not match this prefix.
        await("onFieldDataRequestSuccess(" + id + ", GROSSQTY=1234.56 ");
    }

    @Test
    public void disconnectOverBluetooth() {
        String id = connect(new BlueToothConnectionOptions(NAME));
        await("deviceOnConnect(" + id + ")");

        sdk.disconnect(id);

        await("deviceOnDisconnect(" + id);
        assertTrue(waitFor(() -> sdk.getDeviceConnectionState(id) == LCR_DEVICE_CONNECTION_STATE.DISCONNECTED));
    }

    @Test
    public void unknownNameFailsAndNullNameIsRefused() {
        BlueToothConnectionOptions unknown = new BlueToothConnectionOptions("NOT-PAIRED");
        unknown.setRetryCount(1);
        String id = connect(unknown);

        // The expected line is the network type, the options' info string, then the error message
        // naming the unpaired device.
        await("onNetworkDisconnected(BLUETOOTH, " + unknown.getNetworkInfoString()
                + ", Requested paired device not found : NOT-PAIRED)");
        await("onNetworkError(BLUETOOTH");
        await("deviceOnError(" + id);
        assertNotEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, sdk.getDeviceConnectionState(id));
        // A null name is refused synchronously at addDevice with InvalidParameterException, not
        // reported to a listener.
        assertThrows(InvalidParameterException.class,
                () -> sdk.addDevice(new DeviceInfo(), new BlueToothConnectionOptions(null), null));
    }
}
