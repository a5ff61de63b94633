/*
 * Implements nine listener interfaces by turning each callback into one text line through record.
 * record joins the callback name and the chosen arguments as name(a, b, ...), after describe has
 * shortened each argument. The lines sit in a single list behind the object's monitor, so lines
 * appended from callbacks and the polling done through heard, events and clear stay consistent.
 * Callers wait by matching line prefixes, so the exact line format is what Example and the tests
 * depend on. Most callbacks leave out the DeviceInfo, and some leave out further arguments.
 */
package com.elveria.lcr.iq.sdk.example;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.LCRCommunicationException;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.SDKDeviceException;
import com.elveria.lcr.iq.sdk.interfaces.CommandListener;
import com.elveria.lcr.iq.sdk.interfaces.DeviceCommunicationListener;
import com.elveria.lcr.iq.sdk.interfaces.DeviceConnectionListener;
import com.elveria.lcr.iq.sdk.interfaces.DeviceListener;
import com.elveria.lcr.iq.sdk.interfaces.DeviceStatusListener;
import com.elveria.lcr.iq.sdk.interfaces.FieldListener;
import com.elveria.lcr.iq.sdk.interfaces.NetworkConnectionListener;
import com.elveria.lcr.iq.sdk.interfaces.PrinterStatusListener;
import com.elveria.lcr.iq.sdk.interfaces.SwitchStateListener;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMAND;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_COMMUNICATION_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_CODE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DELIVERY_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_MESSAGE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_PRINTER_STATUS;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SECURITY_LEVEL;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_SWITCH_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.PRINTING_STATE;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * An app's listener of every kind: it writes each event it hears as one line, "event(arg, ...)",
 * keeps the lines and prints them (message state changes, one per message sent or read, are
 * kept but not printed).
 */
public class PrintingListener implements DeviceListener, DeviceConnectionListener, FieldListener,
        DeviceStatusListener, SwitchStateListener, PrinterStatusListener, CommandListener,
        DeviceCommunicationListener, NetworkConnectionListener {

    /**
     * Kept in arrival order. heard scans from the oldest, so the order decides which of several
     * matching lines is returned.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Controls only the echo to standard output; every event is recorded either way.
     */
    private final boolean print;

    public PrintingListener(boolean print) {
        this.print = print;
    }

    /** Every line heard so far. */
    public synchronized List<String> events() {
        // A copy, so a caller can stream over it while callbacks keep appending, as
        // CommandPrintStatusTest does inside waitFor.
        return new ArrayList<>(events);
    }

    /** The first line heard that starts with the given text, or null. */
    public synchronized String heard(String start) {
        // Prefix match from the oldest line, so heard("deviceOnConnect") matches
        // deviceOnConnect(d1). After a repeated event, only its first line is returned until clear
        // is called.
        for (String event : events) {
            if (event.startsWith(start)) return event;
        }
        // null means nothing has matched yet; every caller uses it as not heard.
        return null;
    }

    public synchronized void clear() {
        // Drops every line, so later heard calls see only events that arrive after this.
        events.clear();
    }

    /**
     * The line is built, stored and printed under one lock, so printed order matches stored order.
     * For example, record("onPrintSuccess", "d1", "w7") stores onPrintSuccess(d1, w7).
     */
    private synchronized void record(String name, Object... args) {
        StringJoiner line = new StringJoiner(", ", name + "(", ")");
        for (Object arg : args) line.add(describe(arg));
        events.add(line.toString());
        // The filter applies after the line is stored, so heard still finds message state events.
        if (print && !name.equals("onMessageStateChanged")) System.out.println("  listener: " + line);
    }

    /**
     * The checks run in order and the first matching type wins. Anything unmatched, null included,
     * goes through String.valueOf, so a null argument is written as null.
     */
    private static String describe(Object arg) {
        // A device reduces to its id alone.
        if (arg instanceof DeviceInfo) return ((DeviceInfo) arg).getDeviceId();
        if (arg instanceof FieldItem) return ((FieldItem) arg).getFieldName();
        // A request is shown by the name of the field it asks for.
        if (arg instanceof RequestField) return ((RequestField) arg).getItemToRequest().getFieldName();
        if (arg instanceof ResponseField) {
            ResponseField response = (ResponseField) arg;
            // A GROSSQTY reply of 1234.56 is written as GROSSQTY=1234.56 (old ...), then a space
            // and the units map's text. BluetoothJobsTest matches up to the space after the value.
            return response.getFieldItem().getFieldName() + "=" + response.getValue()
                    + " (old " + response.getOldValue() + ") " + response.getUnits();
        }
        // Only the message is written, wrapped by String.valueOf, so an error without a message
        // shows as null.
        if (arg instanceof Throwable) return String.valueOf(((Throwable) arg).getMessage());
        // A list shows only its size, e.g. 3 items.
        if (arg instanceof List) return ((List<?>) arg).size() + " items";
        // Options are written as their network info string, the text BluetoothJobsTest builds its
        // expected disconnect line from.
        if (arg instanceof ConnectionOptions) return ((ConnectionOptions) arg).getNetworkInfoString();
        return String.valueOf(arg);
    }

    // DeviceListener
    @Override public void onDeviceAddSuccess(@NonNull String id) { record("onDeviceAddSuccess", id); }
    /**
     * The exception comes last as its message, or null when none was given.
     */
    @Override public void onDeviceAddFailed(@NonNull String id, @Nullable SDKDeviceException e) { record("onDeviceAddFailed", id, e); }
    /**
     * Only the id is kept, as in onDeviceAddSuccess, so tests can match the whole line including
     * the closing parenthesis.
     */
    @Override public void onDeviceRemoveSuccess(@NonNull String id) { record("onDeviceRemoveSuccess", id); }
    @Override public void onDeviceRemoveFailed(@NonNull String id, @Nullable SDKDeviceException e) { record("onDeviceRemoveFailed", id, e); }

    // DeviceConnectionListener
    @Override public void deviceOnConnect(@NonNull String id, @NonNull DeviceInfo device) { record("deviceOnConnect", id); }
    /**
     * The reason reduces to its message, so tests wait on the prefix deviceOnDisconnect(id without
     * knowing that message.
     */
    @Override public void deviceOnDisconnect(@NonNull String id, @NonNull DeviceInfo device, @Nullable Throwable reason) { record("deviceOnDisconnect", id, reason); }
    @Override public void deviceOnError(@NonNull String id, @NonNull DeviceInfo device, @Nullable Throwable error) { record("deviceOnError", id, error); }
    /**
     * Old state, then new state; a null state is written as null.
     */
    @Override public void deviceConnectionStateChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_DEVICE_CONNECTION_STATE oldState, @Nullable LCR_DEVICE_CONNECTION_STATE newState) { record("deviceConnectionStateChanged", id, oldState, newState); }
    /**
     * The ConnectionOptions argument is dropped; only the id and the two thread states are kept.
     */
    @Override public void deviceNetworkStateChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable ConnectionOptions options, @Nullable LCR_THREAD_CONNECTION_STATE oldState, @Nullable LCR_THREAD_CONNECTION_STATE newState) { record("deviceNetworkStateChanged", id, oldState, newState); }

    // FieldListener
    @Override public void onFieldInfoChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable List<FieldItem> fields) { record("onFieldInfoChanged", id, fields); }
    /**
     * Only the response is kept, so this line has the same shape as the onFieldDataRequestSuccess
     * line and differs only in its name.
     */
    @Override public void onFieldReadDataChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull ResponseField response, @NonNull RequestField request) { record("onFieldReadDataChanged", id, response); }
    /**
     * The requested field's name comes first, then the error's message.
     */
    @Override public void onFieldDataRequestFailed(@NonNull String id, @NonNull DeviceInfo device, @NonNull RequestField request, @Nullable Throwable e) { record("onFieldDataRequestFailed", id, request, e); }
    /**
     * watchId is dropped.
     */
    @Override public void onFieldDataRequestRemoved(@NonNull String id, @NonNull DeviceInfo device, @NonNull RequestField request, @NonNull String watchId) { record("onFieldDataRequestRemoved", id, request); }
    /**
     * overWrite is dropped, so the line does not show its value.
     */
    @Override public void onFieldDataRequestAddSuccess(@NonNull String id, @NonNull DeviceInfo device, @NonNull RequestField request, @Nullable Boolean overWrite) { record("onFieldDataRequestAddSuccess", id, request); }
    @Override public void onFieldDataRequestAddFailed(@NonNull String id, @NonNull DeviceInfo device, @NonNull RequestField request, @Nullable Throwable e) { record("onFieldDataRequestAddFailed", id, request, e); }
    /**
     * The field's name, then the old and new request states.
     */
    @Override public void onFieldDataRequestStateChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull RequestField request, @Nullable FIELD_REQUEST_STATES oldState, @Nullable FIELD_REQUEST_STATES newState) { record("onFieldDataRequestStateChanged", id, request, oldState, newState); }
    /**
     * The line that Example.read and BluetoothJobsTest wait for: onFieldDataRequestSuccess(id,
     * NAME=value (old ...) units).
     */
    @Override public void onFieldDataRequestSuccess(@NonNull String id, @NonNull DeviceInfo device, @NonNull ResponseField response, @NonNull RequestField request) { record("onFieldDataRequestSuccess", id, response); }
    /**
     * The field reduces to its name and the value is written as given, e.g.
     * onFieldWriteStatusChanged(id, NOFLOWTIMER, 45, old, new).
     */
    @Override public void onFieldWriteStatusChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull FieldItem field, @NonNull String value, @Nullable FIELD_WRITE_STATE oldState, @Nullable FIELD_WRITE_STATE newState) { record("onFieldWriteStatusChanged", id, field, value, oldState, newState); }
    /**
     * The line Example waits for after writing NOFLOWTIMER.
     */
    @Override public void onFieldWriteSuccess(@NonNull String id, @NonNull DeviceInfo device, @NonNull FieldItem field, @NonNull String value) { record("onFieldWriteSuccess", id, field, value); }
    /**
     * Same shape as the success line, with the error's message appended.
     */
    @Override public void onFieldWriteFailed(@NonNull String id, @NonNull DeviceInfo device, @NonNull FieldItem field, @NonNull String value, @Nullable Throwable e) { record("onFieldWriteFailed", id, field, value, e); }

    // DeviceStatusListener
    @Override public void onDeliveryCodeChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_DELIVERY_CODE code, @Nullable Boolean oldValue, @Nullable Boolean newValue) { record("onDeliveryCodeChanged", id, code, oldValue, newValue); }
    /**
     * The status flag, then the old and new Boolean. An old value not yet known is written as
     * null.
     */
    @Override public void onDeliveryStatusChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_DELIVERY_STATUS status, @Nullable Boolean oldValue, @Nullable Boolean newValue) { record("onDeliveryStatusChanged", id, status, oldValue, newValue); }
    /**
     * Only the new active flag is kept.
     */
    @Override public void onDeliveryActiveStateChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull Boolean isActive) { record("onDeliveryActiveStateChanged", id, isActive); }
    @Override public void onDeviceStateChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_DEVICE_STATE oldState, @Nullable LCR_DEVICE_STATE newState) { record("onDeviceStateChanged", id, oldState, newState); }
    /**
     * Old level, then new level, as in onSecurityLevelChanged(id, UNLOCKED_LEVEL, WM_LEVEL) in
     * CommandPrintStatusTest.
     */
    @Override public void onSecurityLevelChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_SECURITY_LEVEL oldLevel, @Nullable LCR_SECURITY_LEVEL newLevel) { record("onSecurityLevelChanged", id, oldLevel, newLevel); }

    // SwitchStateListener
    @Override public void onSwitchStateChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_SWITCH_STATE oldState, @Nullable LCR_SWITCH_STATE newState) { record("onSwitchStateChanged", id, oldState, newState); }

    // PrinterStatusListener
    @Override public void onPrinterStatusChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_PRINTER_STATUS status, @Nullable Boolean oldValue, @Nullable Boolean newValue) { record("onPrinterStatusChanged", id, status, oldValue, newValue); }
    /**
     * workId is written as given, so every state line of one job starts with
     * onPrintStatusChanged(id, work.
     */
    @Override public void onPrintStatusChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull String workId, @Nullable PRINTING_STATE oldState, @Nullable PRINTING_STATE newState) { record("onPrintStatusChanged", id, workId, oldState, newState); }
    /**
     * Ends with the work id and a closing parenthesis, so a full-line prefix names exactly one
     * job.
     */
    @Override public void onPrintSuccess(@NonNull String id, @NonNull DeviceInfo device, @NonNull String workId) { record("onPrintSuccess", id, workId); }
    /**
     * The error's message comes last; a cancelled job carries the cancel text that
     * CommandPrintStatusTest expects.
     */
    @Override public void onPrintFailed(@NonNull String id, @NonNull DeviceInfo device, @NonNull String workId, @Nullable Throwable e) { record("onPrintFailed", id, workId, e); }

    // CommandListener
    @Override public void onCommandStateChanged(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_COMMAND command, @Nullable COMMAND_STATE oldState, @Nullable COMMAND_STATE newState) { record("onCommandStateChanged", id, command, oldState, newState); }
    /**
     * onCommandSuccess(id, RUN) is the full line the tests await.
     */
    @Override public void onCommandSuccess(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_COMMAND command) { record("onCommandSuccess", id, command); }
    /**
     * The command comes before the error text, e.g. onCommandFailed(id, AUX, changed my mind).
     */
    @Override public void onCommandFailed(@NonNull String id, @NonNull DeviceInfo device, @NonNull LCR_COMMAND command, @Nullable Throwable e) { record("onCommandFailed", id, command, e); }

    // DeviceCommunicationListener
    @Override public void onMessageStateChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_MESSAGE_STATE oldState, @Nullable LCR_MESSAGE_STATE newState) { record("onMessageStateChanged", id, oldState, newState); }
    /**
     * Old status, then new status.
     */
    @Override public void onCommunicationStatusChanged(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCR_COMMUNICATION_STATUS oldStatus, @Nullable LCR_COMMUNICATION_STATUS newStatus) { record("onCommunicationStatusChanged", id, oldStatus, newStatus); }
    /**
     * The exception reduces to its message.
     */
    @Override public void onCommunicationStatusError(@NonNull String id, @NonNull DeviceInfo device, @Nullable LCRCommunicationException e) { record("onCommunicationStatusError", id, e); }

    // NetworkConnectionListener
    @Override public void onNetworkConnectionStateChange(@NonNull NETWORK_TYPE type, @NonNull ConnectionOptions options, @NonNull List<DeviceInfo> devices, @Nullable LCR_THREAD_CONNECTION_STATE oldState, @Nullable LCR_THREAD_CONNECTION_STATE newState) { record("onNetworkConnectionStateChange", type, options, oldState, newState); }
    /**
     * Network events carry no device id: the line starts with the network type, then the options'
     * info string, and the device list is dropped.
     */
    @Override public void onNetworkConnected(@NonNull NETWORK_TYPE type, @NonNull ConnectionOptions options, @NonNull List<DeviceInfo> devices) { record("onNetworkConnected", type, options); }
    /**
     * The reason's message comes after the options, as in the BluetoothJobsTest line ending in
     * Requested paired device not found : NOT-PAIRED.
     */
    @Override public void onNetworkDisconnected(@NonNull NETWORK_TYPE type, @NonNull ConnectionOptions options, @NonNull List<DeviceInfo> devices, @Nullable Throwable reason) { record("onNetworkDisconnected", type, options, reason); }
    /**
     * Same shape as onNetworkDisconnected, ending with the error's message.
     */
    @Override public void onNetworkError(@NonNull NETWORK_TYPE type, @NonNull ConnectionOptions options, @NonNull List<DeviceInfo> devices, @Nullable Throwable error) { record("onNetworkError", type, options, error); }
}
