/*
 * Tests commands, print jobs, device status events and a lost link against the DeviceStandIn.
 * addAndConnect, await, waitFor and the recorded events are inherited from StandInTestBase.
 * Completion callbacks append to results, so index n holds the outcome of the n-th request made,
 * and null means accepted. holdDevice makes the device keep back its next reply, so queued work
 * meets a busy device and can be replaced, refused or cancelled before release lets it go on.
 */
package com.elveria.lcr.iq.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandPrintStatusTest extends StandInTestBase {

    /**
     * Filled by results::add in call order; a null entry is an accepted request.
     */
    private final List<Throwable> results = new ArrayList<>();

    /** Lets the stand-in hold its next reply, so the device is busy and new work has to wait. */
    private void holdDevice() {
        standIn.hold();
        // Waits until the hold is in effect, so the calls that follow really meet a busy device.
        assertTrue(waitFor(standIn::isHolding));
    }

    @Test
    public void commandRunsAndTheDeviceStateFollows() {
        String id = addAndConnect();

        sdk.addDeviceCommand(id, LCR_COMMAND.RUN, results::add);

        // The callback has already run when addDeviceCommand returns, so index 0 can be checked
        // without waiting.
        assertNull(results.get(0));
        await("onCommandSuccess(" + id + ", RUN)");
        // Each state is looked for anywhere in the RUN command's state lines; their order is not
        // checked.
        for (String state : new String[]{"WAITING", "RUN", "SUCCESS"}) {
            assertTrue(waitFor(() -> events.events().stream().anyMatch(
                    e -> e.startsWith("onCommandStateChanged(" + id + ", RUN") && e.contains(state))));
        }
        // Read from the DeviceStandIn directly, independent of the listener lines.
        assertEquals(0x01, standIn.getDeviceStatus());
        await("onDeviceStateChanged(" + id + ", STATE_STOP, STATE_RUN)");
        await("onSwitchStateChanged(" + id + ", SWITCH_STOP, SWITCH_RUN)");
    }

    @Test
    public void commandRefusalsAndCancel() {
        // The device is added but never connected, so the command is refused with the
        // issued_command_add_failed text. remove(0) empties results so that the later indices
        // start at zero.
        String waiting = sdk.addDevice(new DeviceInfo(), wifi(), null);
        await("onDeviceAddSuccess(" + waiting);
        sdk.addDeviceCommand(waiting, LCR_COMMAND.RUN, results::add);
        assertEquals(host.application.getString(R.string.issued_command_add_failed), results.remove(0).getMessage());
        String id = addAndConnect();

        holdDevice();
        // With the device held, four results are expected: PAUSE accepted (index 0), plain AUX
        // refused (1), AUX with true accepted (2) and the cancel accepted (3).
        sdk.addDeviceCommand(id, LCR_COMMAND.PAUSE, results::add);
        sdk.addDeviceCommand(id, LCR_COMMAND.AUX, results::add);
        sdk.addDeviceCommand(id, LCR_COMMAND.AUX, true, results::add);
        sdk.cancelCommand(id, "changed my mind", results::add);
        standIn.release();

        assertNull(results.get(0));
        assertEquals(host.application.getString(R.string.issued_command_add_failed), results.get(1).getMessage());
        assertNull(results.get(2));
        assertNull(results.get(3));
        // PAUSE must leave WAITING for a state whose line ends in OVERWRITE after AUX was added
        // with true.
        assertTrue(await("onCommandStateChanged(" + id + ", PAUSE, WAITING").endsWith("OVERWRITE)"));
        // The cancel reason becomes the failure message of the waiting AUX.
        assertEquals("onCommandFailed(" + id + ", AUX, changed my mind)", await("onCommandFailed(" + id + ", AUX"));
        sdk.addDeviceCommand(id, LCR_COMMAND.RUN);
        await("onCommandSuccess(" + id + ", RUN)");
        sdk.addDeviceCommand(id, LCR_COMMAND.CALIBRATE);
        // The SDK accepts CALIBRATE, but its failure line must contain rejected.
        assertTrue(await("onCommandFailed(" + id + ", CALIBRATE").contains("rejected"));
        // The status still matches the earlier RUN after the CALIBRATE failure.
        assertEquals(0x01, standIn.getDeviceStatus());
    }

    @Test
    public void printWorkReachesThePrinter() {
        String id = addAndConnect();
        byte[] ticket = "TICKET 1\n".getBytes(StandardCharsets.US_ASCII);

        String work = sdk.addPrintWork(id, ticket, results::add);

        assertNull(results.get(0));
        assertNotNull(work);
        await("onPrintStatusChanged(" + id + ", " + work);
        await("onPrintSuccess(" + id + ", " + work + ")");
        // The bytes must reach the printer unchanged.
        assertArrayEquals(ticket, standIn.getPrinted());
    }

    @Test
    public void printRefusalsAndCancel() throws Exception {
        String id = addAndConnect();

        // A 256-byte job gets a null work id, and the callback error's cause mentions Data too
        // long.
        assertNull(sdk.addPrintWork(id, new byte[256], results::add));
        assertTrue(String.valueOf(results.get(0).getCause().getMessage()).contains("Data too long"));

        holdDevice();
        String work = sdk.addPrintWork(id, new byte[]{1, 2, 3});
        // Cancelled while the device is held, so the job never reaches the printer and the printed
        // buffer stays empty.
        Boolean cancelled = sdk.cancelPrintWork(id);
        standIn.release();

        assertTrue(cancelled);
        assertEquals("onPrintFailed(" + id + ", " + work + ", Cancelled by user)", await("onPrintFailed(" + id));
        assertEquals(0, standIn.getPrinted().length);
    }

    @Test
    public void statusChangesOnTheDeviceAreHeard() {
        String id = addAndConnect();
        // The first delivery code line after connect has null as its old value. Awaiting it before
        // the clear keeps it out of the awaits below.
        await("onDeliveryCodeChanged(" + id + ", DELIVERY_ACTIVE, null, false)");
        events.clear();

        // Each setter changes the DeviceStandIn's state, and each awaited line below names one
        // matching event with its old and new values.
        standIn.setPrinterStatus(0x08);
        standIn.setDeliveryStatus(0x0080);
        standIn.setDeliveryCode(0x0008);
        standIn.setSecurityLevel(0x83);
        standIn.setDeviceState(0x00, 0x01);

        await("onPrinterStatusChanged(" + id + ", USER_PRINT, false, true)");
        await("onDeliveryStatusChanged(" + id + ", PRESET_STOP, false, true)");
        await("onDeliveryCodeChanged(" + id + ", DELIVERY_ACTIVE, false, true)");
        await("onSecurityLevelChanged(" + id + ", UNLOCKED_LEVEL, WM_LEVEL)");
        await("onDeliveryActiveStateChanged(" + id + ", true)");
    }

    @Test
    public void communicationEventsAndALostLink() throws Exception {
        String id = addAndConnect();

        await("onCommunicationStatusChanged(" + id);
        await("onMessageStateChanged(" + id);
        // The link is dropped from the device side; the SDK must then report a communication error
        // and leave CONNECTED.
        standIn.dropConnection();

        await("onCommunicationStatusError(" + id);
        assertTrue(waitFor(() -> sdk.getDeviceConnectionState(id) != LCR_DEVICE_CONNECTION_STATE.CONNECTED));
        assertNotEquals(LCR_DEVICE_CONNECTION_STATE.CONNECTED, sdk.getDeviceConnectionState(id));
    }
}
