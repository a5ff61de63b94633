/*
 * Drives the library through one whole session with a single device, one step after another. Each
 * asynchronous call is followed by a poll through Waiter, either on SDK state or on a line the
 * shared PrintingListener recorded. The waits alone keep the steps in order, since callback errors
 * are only printed. A timed-out wait is ignored, except at connect, where a message is printed.
 * Field reads go through read, which clears the listener first so that heard finds the fresh reply
 * and not an older one.
 */
package com.elveria.lcr.iq.sdk.example;

import android.content.Context;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.LcrSdk;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

/**
 * What an app does with the library: init it, listen, add a device, connect, look at it, read
 * and write its fields, run a command, print a ticket, disconnect, remove it and quit. Each step and each listener event is printed.
 */
public class Example {

    /** How the app waits for an event; on a real device the app simply returns to its looper. */
    public interface Waiter {
        /**
         * Returns true once the condition holds, or false if timeoutMs passes first; run looks at
         * the result only for the connect step.
         */
        boolean waitFor(BooleanSupplier condition, long timeoutMs);
    }

    /**
     * Completion callbacks only print their outcome, so a failed step does not stop the next one.
     * Any exception the SDK calls throw ends the run.
     */
    public static void run(Context context, ConnectionOptions options, Waiter waiter) throws Exception {
        LcrSdk sdk = new LcrSdk(context);
        // true makes every event echo to standard output. This one instance is what every later
        // wait inspects.
        PrintingListener listener = new PrintingListener(true);

        step("init");
        sdk.init(error -> System.out.println("  init: " + (error == null ? "ready" : error.getMessage())));
        // Polls until getAllDevicesIds is non-null, which is what this sequence treats as ready
        // before it adds the listener and the device.
        waiter.waitFor(() -> sdk.getAllDevicesIds() != null, 5000);

        step("addListener");
        sdk.addListener(listener);

        step("addDevice " + options.getNetworkInfoString());
        // The returned id names the device in every later call. Completion is awaited through the
        // onDeviceAddSuccess line, because the callback only reports on the request.
        String id = sdk.addDevice(new DeviceInfo(), options, error -> report("addDevice", error));
        waiter.waitFor(() -> listener.heard("onDeviceAddSuccess") != null, 5000);

        step("connect " + id);
        sdk.connect(id, error -> report("connect", error));
        // Connect gets the longest wait, 30 s. On timeout only a message is printed, and the later
        // calls still run against the device.
        if (!waiter.waitFor(() -> listener.heard("deviceOnConnect") != null, 30000)) {
            System.out.println("  the device did not connect");
        }
        step("product name: " + sdk.getDeviceProductName(id)
                + ", connection state: " + sdk.getDeviceConnectionState(id));

        List<FieldItem> fields = sdk.getFieldInfo(id);
        StringJoiner names = new StringJoiner(", ");
        // Math.min caps the list at five names and keeps subList in range: 3 fields give
        // subList(0, 3), 40 fields give subList(0, 5).
        for (FieldItem field : fields.subList(0, Math.min(5, fields.size()))) {
            names.add(field.getFieldName() + " (" + field.getType() + ")");
        }
        step(fields.size() + " fields: " + names + ", ...");

        for (String name : new String[]{"GROSSQTY", "PRODUCTDESCRIPTOR"}) {
            // The result of fieldToolsFindField goes straight into read, which calls getFieldName
            // on it, so each name must exist in the device's field table.
            step("read " + name + ": " + read(sdk, id, sdk.fieldToolsFindField(id, name), listener, waiter));
        }

        FieldItem timer = sdk.fieldToolsFindField(id, "NOFLOWTIMER");
        step("write NOFLOWTIMER = 45");
        // The value is sent as text. A success line or a failure line ends the wait, and then read
        // fetches the field again to show what the device now holds.
        sdk.publishFieldData(id, timer, "45", error -> report("publishFieldData", error));
        waiter.waitFor(() -> listener.heard("onFieldWriteSuccess") != null || listener.heard("onFieldWriteFailed") != null, 10000);
        step("read NOFLOWTIMER back: " + read(sdk, id, timer, listener, waiter));

        step("command RUN");
        sdk.addDeviceCommand(id, LCR_COMMAND.RUN, error -> report("addDeviceCommand", error));
        waiter.waitFor(() -> listener.heard("onCommandSuccess") != null || listener.heard("onCommandFailed") != null, 10000);

        step("print a ticket");
        byte[] ticket = "TICKET 1\nGROSS 1234.56 L\n".getBytes(StandardCharsets.US_ASCII);
        String work = sdk.addPrintWork(id, ticket, error -> report("addPrintWork", error));
        // Matches onPrintSuccess only for this device and this work id, while any onPrintFailed
        // line ends the wait.
        waiter.waitFor(() -> listener.heard("onPrintSuccess(" + id + ", " + work) != null
                || listener.heard("onPrintFailed") != null, 10000);

        step("disconnect " + id);
        sdk.disconnect(id, error -> report("disconnect", error));
        // Disconnect is confirmed through the SDK's own connection state, not through a listener
        // line.
        waiter.waitFor(() -> sdk.getDeviceConnectionState(id) == LCR_DEVICE_CONNECTION_STATE.DISCONNECTED, 15000);

        step("removeDevice " + id);
        sdk.removeDevice(id, error -> report("removeDevice", error));
        waiter.waitFor(() -> listener.heard("onDeviceRemoveSuccess") != null, 5000);

        step("quit");
        sdk.quit();
    }

    /** Requests one read of the field and returns what the listener heard. */
    private static String read(LcrSdk sdk, String id, FieldItem field, PrintingListener listener, Waiter waiter) {
        // Prefix of the success line up to the value, because describe writes a ResponseField as
        // name=value; for GROSSQTY this is onFieldDataRequestSuccess(id, GROSSQTY=.
        String heard = "onFieldDataRequestSuccess(" + id + ", " + field.getFieldName() + "=";
        // heard returns the first match. Without the clear, the read-back of NOFLOWTIMER would
        // return the earlier read's line, holding the old value.
        listener.clear();
        sdk.requestFieldData(id, new RequestField(field, null, 1L), error -> report("requestFieldData", error));
        waiter.waitFor(() -> listener.heard(heard) != null, 10000);
        // Looked up again instead of kept from the wait, so on a timeout this returns null and the
        // step prints null.
        return listener.heard(heard);
    }

    private static void step(String text) {
        System.out.println("example: " + text);
    }

    private static void report(String call, Throwable error) {
        // A null error prints as ok; otherwise the error's message is printed.
        System.out.println("  " + call + ": " + (error == null ? "ok" : "error " + error.getMessage()));
    }
}
