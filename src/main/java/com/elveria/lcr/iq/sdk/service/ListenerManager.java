/*
 * Fans out device, field, printer, command and device-list events from the SDK service to
 * registered client listeners, and replays the last recorded values to each listener as it is
 * added. The package-private update* methods are the entry points. State changes are first written
 * to the service's history manager and then passed to a notifyAll* method, while one-off outcomes
 * such as successes, failures and errors are only passed on. Each notifyAll* method walks the
 * listener list, keeps the listeners that implement the matching interface and hands each to a
 * notifySingle* method or an inline Runnable. All callbacks are posted through
 * postListenerInRequestedThread, so they run later on the current Handler's thread and only while
 * the service allows listener updates.
 */
package com.elveria.lcr.iq.sdk.service;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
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
import com.elveria.lcr.iq.sdk.interfaces.SdkListenerBase;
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
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the listeners and should inform the clients.
 */

public class ListenerManager {

    /**
     * Registered listeners in registration order. Each notifyAll* loop walks this list from front
     * to back and posts one Runnable per match. Handler runs messages posted for the same time in
     * the order they were posted, so listeners receive each event in this order. A listener that
     * implements several interfaces is matched separately by each relevant loop.
     */
    private final List<SdkListenerBase> listeners = new ArrayList<>();
    /**
     * Owning service. Its deviceManager supplies the devices to replay, its historyManager stores
     * the last values that replay reads, and its allowUpdateListeners() result gates every post
     * made by this class.
     */
    private SdkService service;
    /**
     * Target of every callback post. It is not final because setHandler can replace it after
     * construction. While it is null, postListenerInRequestedThread drops callbacks instead of
     * queueing them.
     */
    private Handler handler;


    /**
     * Package-private, so it is created from within the service package. Both collaborators are
     * needed from the start: replay in addListener reads through the service, and every
     * notification is posted to the handler.
     */
    ListenerManager(@NonNull SdkService service, @NonNull Handler handler) {
        this.handler = handler;
        this.service = service;
    }

    /**
     * After creation and initialization the listener manager in SdkService this method should be used for
     * updating the handler  which will execute received SdkListenerBase's methods in its own thread
     *
     * @param  handler Object of instance Handler which will execute received SdkListenerBase's methods in its own thread.
     */
    public void setHandler(Handler handler) {
        // Only posts made after this call go to the new handler. Runnables already posted stay
        // queued on the previous handler and still run on its thread. Passing null stops delivery
        // until a non-null handler is set again.
        this.handler = handler;
    }

    /**
     * Add SdkListenerBase event listener to the list. Added elements should not be null and duplicates are ignored here.
     *
     * @param  listener value of element for adding to listeners.
     *
     * @return operation success.
     */
    public Boolean addListener(@NonNull SdkListenerBase listener) {
        // Holds false when an equal listener is already registered; otherwise it holds the result
        // of ArrayList.add, which is true.
        Boolean retValue;
        if (isListenerExist(listener)) {
            retValue = false;
        } else {
            retValue = listeners.add(listener);
        }
        // Replay runs whether or not the listener was newly stored. Registering the same listener
        // twice keeps one entry in the list, but the listener receives the latest values a second
        // time. Replay happens after the add, so the listener is already in the list when its
        // replayed callbacks are posted.
        notifyLatestValuesForAllDevices(listener);
        return retValue;
    }

    /**
     * Removes SdkListenerBase event listener from the list.
     *
     * @param  listener value of element for removing from listeners.
     *
     * @return operation success.
     */
    public Boolean removeListener(@NonNull SdkListenerBase listener) {
        // ArrayList.remove(Object) drops the first element equal to the listener and reports
        // whether one was found. Callbacks already posted for this listener stay in the handler
        // queue and still run after removal.
        return listeners.remove(listener);
    }

    /**
     * Removes all SdkListenerBase event listeners from the list.
     */
    public void removeAllListeners() {
        // Only the registrations are cleared. Stored history in the service is kept, so listeners
        // added afterwards still get the last values replayed. Runnables already posted hold their
        // own listener references and still run.
        listeners.clear();
    }

    /**
     * Null counts as absent. Otherwise matching uses equals() through ArrayList.contains, so two
     * distinct objects that compare equal count as the same listener.
     */
    @NonNull
    private Boolean isListenerExist(@Nullable SdkListenerBase listener) {
        return listener != null && listeners.contains(listener);
    }

    /**
     * Replays history for each device the device manager lists at this moment; with no devices,
     * nothing is posted. Each device is passed on by its manager id, and notifyLatestValues looks
     * it up again by that id.
     */
    private void notifyLatestValuesForAllDevices(@NonNull SdkListenerBase listener) {
        for (Device device : service.deviceManager.getAllDevices()) {
            notifyLatestValues(device.getDeviceManagerId(), listener);
        }

    }

    /**
     * Notify the given listener of the latest known values of the device's properties,
     * because the listener was just added.
     *
     * @param  listener New added listener.
     * @param deviceId device manager id.
     */
    private void notifyLatestValues(@NonNull String deviceId, @NonNull SdkListenerBase listener) {
        // Replay needs a Device object because every callback reads its manager id and info. If no
        // device is found for the id, the method returns without posting anything for this
        // listener.
        final Device device = service.deviceManager.getDevice(deviceId);

        if (device == null)
            return;

        // Each listener type is checked on its own, so a listener that implements several listener
        // interfaces is replayed for each of them, in this order: connection, communication,
        // status, field, printer, command, switch.
        if (listener instanceof DeviceConnectionListener) {

            // A history entry keeps the last new and old value as plain objects, so both are cast
            // back to this listener's enum type. If the last recorded change went from A to B, the
            // new listener gets oldValue A and newValue B, just as if the change were happening
            // now. No entry means no change was recorded, and nothing is sent.
            HistoryEnumTypes hData = service.historyManager.getDeviceConnectionStateHistory(deviceId);
            if (hData != null) {
                notifySingleDeviceConnectionStateListener((DeviceConnectionListener) listener, device,
                        (LCR_DEVICE_CONNECTION_STATE) hData.getNewValue(), (LCR_DEVICE_CONNECTION_STATE) hData.getOldValue());
            }

        }
        if (listener instanceof DeviceCommunicationListener) {

            // Communication status and message state have separate histories. They are replayed as
            // two independent callbacks, status first, and either one is skipped when its own
            // entry is missing.
            HistoryEnumTypes hData = service.historyManager.getDeviceCommunicationStatusHistory(deviceId);
            if (hData != null) {
                notifySingleDeviceOnCommunicationStatusChangeListener((DeviceCommunicationListener) listener, device,
                        (LCR_COMMUNICATION_STATUS) hData.getNewValue(), (LCR_COMMUNICATION_STATUS) hData.getOldValue());
            }

            // The variable is reused for the message-state entry. The cast target changes to
            // LCR_MESSAGE_STATE, so a mismatched stored type would fail at this cast rather than
            // inside the listener.
            hData = service.historyManager.getDeviceCommunicationStateHistory(deviceId);
            if (hData != null) {
                notifySingleDeviceOnMessageStateChangeListener((DeviceCommunicationListener) listener, device,
                        (LCR_MESSAGE_STATE) hData.getNewValue(), (LCR_MESSAGE_STATE) hData.getOldValue());
            }


        }
        if (listener instanceof DeviceStatusListener) {

            // DeviceStatusListener replay covers five histories in a fixed order: security level,
            // device state, delivery status, delivery code, then delivery active state. Each one
            // is skipped independently when nothing is stored for it.
            HistoryEnumTypes hData = service.historyManager.getSecurityLevelHistory(deviceId);
            if (hData != null) {
                notifySingleSecurityLevelListener((DeviceStatusListener) listener, device,
                        (LCR_SECURITY_LEVEL) hData.getNewValue(), (LCR_SECURITY_LEVEL) hData.getOldValue());
            }
            // Uses its own variable rather than reusing hData. It is replayed only when a
            // device-state change has been recorded for this device.
            HistoryEnumTypes hDeviceStateHistory = service.historyManager.getDeviceStateHistory(deviceId);
            if (hDeviceStateHistory != null) {
                notifySingleDeviceStateListener((DeviceStatusListener) listener, device,
                        (LCR_DEVICE_STATE) hDeviceStateHistory.getNewValue(), (LCR_DEVICE_STATE) hDeviceStateHistory.getOldValue());
            }


            // Delivery status history is a list whose entries each carry their own code along with
            // the Boolean pair. Each entry is replayed as a separate callback; with two entries,
            // the listener gets two onDeliveryStatusChanged calls in list order. An empty list
            // sends nothing.
            if (service.historyManager.getDeliveryStatusHistory(deviceId).size() > 0) {
                // The history list is fetched a second time for the loop. Entries are cast to
                // LCR_DELIVERY_STATUS through getCode().
                for (HistoryReplyBooleanTypes bData : service.historyManager.getDeliveryStatusHistory(deviceId)) {
                    notifySingleDeliveryStatusListener((DeviceStatusListener) listener, device, (LCR_DELIVERY_STATUS) bData.getCode(),
                            bData.getNewValue(), bData.getOldValue());
                }
            }

            // Delivery codes follow the same list-per-code shape as delivery status. Each stored
            // code is replayed with its own new and old Boolean, after all delivery status
            // entries.
            if (service.historyManager.getDeliveryCodeHistory(deviceId).size() > 0) {
                for (HistoryReplyBooleanTypes bData : service.historyManager.getDeliveryCodeHistory(deviceId)) {
                    notifySingleDeliveryCodeListener((DeviceStatusListener) listener, device, (LCR_DELIVERY_CODE) bData.getCode(),
                            bData.getNewValue(), bData.getOldValue());
                }
            }
            // Delivery active state is a single Boolean rather than an old and new pair. It is
            // read twice, once for the null check and once for the value passed on.
            if (service.historyManager.getDeliveryActiveStateHistory(deviceId) != null) {
                notifySingleDeliveryActiveStateListener((DeviceStatusListener) listener, device,
                        service.historyManager.getDeliveryActiveStateHistory(deviceId));
            }

        }
        if (listener instanceof FieldListener) {
            // Field read history is a list. Each non-null entry is replayed as one
            // onFieldReadDataChanged call carrying the stored response and request, in list order.
            List<HistoryFieldReadDataObject> hDataList = service.historyManager.getFieldDataReadHistory(deviceId);
            if (!hDataList.isEmpty()) {
                for ( HistoryFieldReadDataObject hData : hDataList) {
                    // Null entries are skipped one by one rather than ending the loop, so later
                    // valid entries are still replayed.
                    if (hData != null) {
                        notifySingleFieldDataChangeListener((FieldListener) listener, device, hData.getResponseField(), hData.getRequestField());
                    }
                }

            }

            // Only a single field write status entry is replayed: the field item, data string and
            // state pair from the last recorded write change for this device.
            HistoryFieldWriteData fwdHistory = service.historyManager.getFieldWriteStatusHistory(deviceId);
            if (fwdHistory != null) {
                notifySingleFieldWriteStatusChangeListener((FieldListener) listener, device, fwdHistory.getFieldItem(),
                        fwdHistory.getData(), fwdHistory.getNewValue(), fwdHistory.getOldValue());
            }

            // A stored list is passed through as it is, so an empty list still produces an
            // onFieldInfoChanged call. A null result means nothing is stored, and the callback is
            // skipped.
            List<FieldItem> fList = service.historyManager.getFieldListHistory(deviceId);
            if (fList != null) {
                notifySingleOnFieldInfoChangeListener((FieldListener) listener, device, fList);
            }

        }
        if (listener instanceof PrinterStatusListener) {
            // Printer status history is a list of per-code entries, replayed one callback per
            // entry with its code cast to LCR_PRINTER_STATUS. It is sent before the single print
            // work state.
            if (service.historyManager.getPrinterStatusHistory(deviceId).size() > 0) {

                for (HistoryReplyBooleanTypes hData : service.historyManager.getPrinterStatusHistory(deviceId)) {
                    notifySinglePrinterStatusListener((PrinterStatusListener) listener, device, (LCR_PRINTER_STATUS) hData.getCode(),
                            hData.getNewValue(), hData.getOldValue());
                }
            }
            // Print work state is one entry with the work id it was recorded for. Replay therefore
            // shows only that work's last state change, not every job's.
            HistoryPrintState printWork = service.historyManager.getPrintStateHistory(deviceId);
            if (printWork != null) {
                notifySinglePrintStatusListener((PrinterStatusListener) listener, device, printWork.getWorkId(),
                        printWork.getNewValue(), printWork.getOldValue());
            }

        }
        if (listener instanceof CommandListener) {
            // Command state history is a single entry that holds the command together with its
            // state pair. Only the last command recorded for the device is replayed.
            HistoryReplyCommandState cmdHistory = service.historyManager.getCommandStateHistory(deviceId);
            if (cmdHistory != null) {
                notifySingleCommandStateChangeListener((CommandListener) listener, device, cmdHistory.getCommand(),
                        cmdHistory.getNewValue(), cmdHistory.getOldValue());
            }

        }
        if (listener instanceof SwitchStateListener) {
            // Switch state is replayed last among all listener types for this device, and only
            // when a change has been recorded.
            HistoryEnumTypes swHistory = service.historyManager.getSwitchStateHistory(deviceId);
            if (swHistory != null) {
                notifySingleSwitchStateListener((SwitchStateListener) listener, device,
                        (LCR_SWITCH_STATE) swHistory.getNewValue(), (LCR_SWITCH_STATE) swHistory.getOldValue());

            }

        }

    }

    /**
     * The six field data request lifecycle events (add success, add failure, removal, state
     * change, success and failure) go straight to FieldListeners without touching history. A
     * listener added later never sees them replayed. overWriteRequest may be null and is passed on
     * unchanged.
     */
    void updateFieldDataRequestAddSuccess(@NonNull Device device, @NonNull RequestField requestField,
                                                 @Nullable Boolean overWriteRequest) {
        notifyAllFieldDataRequestAddSuccessListener(device, requestField, overWriteRequest);
    }

    /**
     * The add failure reaches every FieldListener, and the cause may be null.
     */
    void updateFieldDataRequestAddFailed(@NonNull Device device, @NonNull RequestField requestField,
                                                @Nullable Throwable cause) {
        notifyAllFieldDataRequestAddFailedListener(device, requestField, cause);
    }

    /**
     * info is a free-text explanation that is passed through unchanged with the removed request.
     */
    void updateFieldDataRequestRemoved(@NonNull Device device, @NonNull RequestField requestField,
                                                @NonNull String info) {
        notifyAllFieldDataRequestRemovedListener(device, requestField, info);
    }

    /**
     * Arguments arrive in new-then-old order here. The listener callback receives old-then-new,
     * and the swap happens inside the notifySingle method.
     */
    void updateFieldDataRequestStateChanged(@NonNull Device device, @NonNull RequestField requestField,
                                                 @Nullable FIELD_REQUEST_STATES newValue, @Nullable FIELD_REQUEST_STATES oldValue) {
        notifyAllFieldDataRequestStateChangedListener(device, requestField, newValue, oldValue);
    }

    /**
     * The matching response and request are delivered together. This result is not stored, unlike
     * updateFieldDataRead, which also records its data for replay.
     */
    void updateFieldDataRequestSuccess(@NonNull Device device, @NonNull ResponseField responseField,
                                              @NonNull RequestField requestField) {
        notifyAllFieldDataRequestSuccessListener(device, responseField, requestField);
    }

    /**
     * A failed request is only notified. cause may be null when no exception is available.
     */
    void updateFieldDataRequestFailed(@NonNull Device device,@NonNull RequestField requestField,
                                             @Nullable Throwable cause) {
        notifyAllFieldDataRequestFailedListener(device, requestField, cause);
    }

    /**
     * The list is recorded before listeners are told, so a listener registered after this call
     * gets the same list replayed. A null list is passed on to both the history and the listeners
     * unchanged.
     */
    void updateFieldInfoListChanged(@NonNull Device device, @Nullable List<FieldItem> fields){
        service.historyManager.setFieldListHistory(device,fields);
        notifyAllOnFieldInfoChangeListeners(device,fields);
    }

    void updateFieldWriteStatusChanged(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String data,
                                              @Nullable FIELD_WRITE_STATE newValue, @Nullable FIELD_WRITE_STATE oldValue) {
        // The field item, data and state pair are recorded first and then sent. Replay later
        // delivers this same entry to FieldListeners added afterwards.
        service.historyManager.setFieldWriteStatusHistory(device, fieldItem, data, newValue, oldValue);
        notifyAllFieldWriteStatusChangeListeners(device, fieldItem, data, newValue, oldValue);
    }

    /**
     * Write success is a one-off outcome. Only listeners registered at this moment receive it, and
     * nothing is replayed later.
     */
    void updateFieldWriteOnSuccess(@NonNull Device device, @NonNull FieldItem fieldItem, @NonNull String data) {
        //should not add to history
        notifyAllOnFieldWriteSuccessListeners(device, fieldItem, data);

    }

    /**
     * Write failure is not recorded either. cause may be null, and the field item and data
     * identify which write failed.
     */
    void updateFieldWriteOnFailure(@NonNull Device device, @NonNull FieldItem fieldItem,
                                          @NonNull String data, @Nullable Throwable cause){

        notifyAllOnFieldWriteFailedListeners(device,fieldItem, data, cause);
    }

    /**
     * Command success is only notified. Command state changes are the part kept in history,
     * through updateCommandStateChange.
     */
    void updateCommandOnSuccess(@NonNull Device device,@NonNull LCR_COMMAND command){
        notifyAllCommandOnSuccessListeners(device,command);
    }

    /**
     * Command failure reaches every CommandListener once, with a cause that may be null, and is
     * not replayed.
     */
    void updateCommandOnFailure(@NonNull Device device,@NonNull LCR_COMMAND command,
                                       @Nullable Throwable cause){
        notifyAllCommandOnFailureListeners(device,command,cause);
    }

    /**
     * The status pair is stored before fan-out. This is the entry that notifyLatestValues replays
     * first for a new DeviceCommunicationListener.
     */
    void updateDeviceCommunicationStatus(@NonNull Device device, @Nullable LCR_COMMUNICATION_STATUS newValue,
                                                @Nullable LCR_COMMUNICATION_STATUS oldValue) {

        service.historyManager.setDeviceCommunicationStatusHistory(device, newValue, oldValue);
        notifyAllDeviceOnCommunicationStatusChangeListeners(device, newValue, oldValue);
    }

    /**
     * Communication errors are transient. They reach only current DeviceCommunicationListeners,
     * carrying the LCRCommunicationException, which may be null.
     */
    void updateDeviceCommunicationOnError(@NonNull Device device, @Nullable LCRCommunicationException cause) {
        //should not added to history
        notifyAllDeviceCommunicationStatusOnErrorListeners(device, cause);
    }

    /**
     * The message state is written into the communication-state history slot, which is the one
     * notifyLatestValues reads for onMessageStateChanged replay.
     */
    void updateDeviceMessageStateOnChange(@NonNull Device device, @Nullable LCR_MESSAGE_STATE newValue,
                                                 @Nullable LCR_MESSAGE_STATE oldValue) {
        service.historyManager.setDeviceCommunicationStateHistory(device, newValue, oldValue);
        notifyAllDeviceOnMessageStateChangeListeners(device, newValue, oldValue);

    }

    /**
     * The device connection state is stored, then fanned out to DeviceConnectionListeners. A
     * listener added later gets this pair through deviceConnectionStateChanged.
     */
    void updateDeviceConnectionStateChangeListeners(@NonNull Device device, @Nullable LCR_DEVICE_CONNECTION_STATE newValue,
                                                           @Nullable LCR_DEVICE_CONNECTION_STATE oldValue) {
        service.historyManager.setDeviceConnectionStateHistory(device, newValue, oldValue);
        notifyAllDeviceConnectionStateChangeListeners(device, newValue, oldValue);
    }

    /**
     * The network state belongs to the connection thread, not to one device. It is not stored, and
     * the same state pair is sent once per device on the thread. With three devices on the thread
     * and two DeviceConnectionListeners, six callbacks are posted, each carrying a different
     * device's id and info.
     */
    void updateDeviceNetworkConnectionStateChangeListeners(@NonNull LcThread thread,@NonNull ConnectionOptions connectionOptions,
                                                                  @Nullable LCR_THREAD_CONNECTION_STATE newState,
                                                                  @Nullable LCR_THREAD_CONNECTION_STATE oldState) {


        //The same for all devices in thread
        //Do not store in device h manager
        for (Device dev : thread.getAllDevices()) {
            // Devices are handled one after another. Within each device every matching listener is
            // posted, so listener order repeats for each device.
            notifyAllDeviceNetworkConnectionStateChangeListeners(dev, connectionOptions, newState, oldState);
        }
    }

    /**
     * A connect event is notified only. Replay of connection information relies on the
     * connection-state history instead.
     */
    void updateDeviceConnectionOnConnectedListeners(@NonNull Device device) {
        //just inform listeners do not added to history

        notifyAllDeviceConnectListenerOnConnect(device);

    }

    /**
     * The disconnect reaches every DeviceConnectionListener with a cause that may be null, and is
     * not replayed.
     */
    void updateDeviceConnectionOnDisconnectedListeners(@NonNull Device device, @Nullable Throwable cause) {
        //just inform listeners do not added to history

        notifyAllDeviceConnectListenerOnDisconnect(device, cause);
    }

    /**
     * Connection errors are delivered through deviceOnError, separate from the disconnect path,
     * and are not stored.
     */
    void updateDeviceConnectionOnErrorListeners(@NonNull Device device, @Nullable Throwable cause) {
        //just inform listeners do not added to history

        notifyAllDeviceConnectListenerOnError(device, cause);
    }

    /**
     * The security level is stored per device, then sent to DeviceStatusListeners. It is the first
     * value replayed for that listener type.
     */
    void updateSecurityLevel(@NonNull Device device, @Nullable LCR_SECURITY_LEVEL newValue,
                                    @Nullable LCR_SECURITY_LEVEL oldValue) {
        service.historyManager.setSecurityLevelHistory(device, newValue, oldValue);
        notifyAllSecurityLevelListeners(device, newValue, oldValue);
    }

    /**
     * The device state pair is recorded and then fanned out to every DeviceStatusListener.
     */
    void updateDeviceState(@NonNull Device device, @Nullable LCR_DEVICE_STATE newValue,
                                  @Nullable LCR_DEVICE_STATE oldValue){
        service.historyManager.setDeviceStateHistory(device, newValue, oldValue);
        notifyAllDeviceStateListeners(device, newValue, oldValue);
    }

    /**
     * The switch state is kept per device, and replay sends it to SwitchStateListeners added
     * later.
     */
    void updateSwitchState(@NonNull Device device, @Nullable LCR_SWITCH_STATE newValue,
                                  @Nullable LCR_SWITCH_STATE oldValue) {
        service.historyManager.setSwitchStateHistory(device, newValue, oldValue);
        notifyAllSwitchStateListeners(device, newValue, oldValue);
    }

    /**
     * The command is stored together with its state pair, so replay can say which command the
     * state belongs to. History holds one such entry per device.
     */
    void updateCommandStateChange(@NonNull Device device, @NonNull LCR_COMMAND command,
                                         @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue){

        service.historyManager.setCommandStateHistory(device, command,newValue, oldValue);
        notifyAllCommandStateChangeListeners(device, command, newValue, oldValue);
    }

    /**
     * The delivery code entry is stored with its code. Replay iterates over all stored code
     * entries, each with its Boolean pair.
     */
    void updateDeliveryCode(@NonNull final Device device, @NonNull final LCR_DELIVERY_CODE code,
                                   @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        service.historyManager.setDeliveryCodeHistory(device, code, newValue, oldValue);
        notifyAllDeliveryCodeListeners(device, code, newValue, oldValue);
    }

    /**
     * Delivery status follows the same per-code storage as delivery codes. New and old are
     * nullable Booleans, so null is a third possible value next to true and false.
     */
    void updateDeliveryStatus(@NonNull final Device device, @NonNull final LCR_DELIVERY_STATUS code,
                                     @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        service.historyManager.setDeliveryStatusHistory(device, code, newValue, oldValue);
        notifyAllDeliveryStatusListeners(device, code, newValue, oldValue);
    }

    /**
     * A single nullable Boolean is stored and sent. There is no old value for this event.
     */
    void updateDeliveryActiveState(@NonNull Device device, @Nullable Boolean state) {
        service.historyManager.setDeliveryActiveStateHistory(device,state);
        notifyAllDeliveryActiveStateListeners(device, state);
    }

    /**
     * The read result is stored with its request before fan-out. Replay later delivers the stored
     * reads one callback per entry.
     */
    void updateFieldDataRead(@NonNull Device device, @NonNull ResponseField responseField,
                                    @NonNull RequestField requestField) {
        service.historyManager.setFieldDataReadHistory(device, responseField, requestField);
        notifyAllOnFieldDataChangeListeners(device, responseField, requestField);
    }

    /**
     * The printer status is stored per code, and new and old Booleans may be null.
     */
    void updatePrinterStatus(@NonNull Device device, @NonNull LCR_PRINTER_STATUS code, @Nullable Boolean newValue,
                                    @Nullable Boolean oldValue) {
        service.historyManager.setPrinterStatusHistory(device,code, newValue, oldValue);
        notifyAllPrinterStatusListeners(device, code, newValue, oldValue);

    }

    /**
     * The work id is stored together with the printing state pair. Replay later delivers the last
     * stored work's state with that id.
     */
    void updatePrintWorkStatus(@NonNull Device device, @NonNull String workId,
                                      @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue) {
        service.historyManager.setPrintStateHistory(device,workId,newValue,oldValue);
        notifyAllPrintStatusListeners(device,workId,newValue,oldValue);
    }

    /**
     * A print failure is only notified. The work id ties it to earlier print status changes, and
     * cause may be null.
     */
    void updatePrintWorkFailed(@NonNull Device device, @NonNull String workId, @Nullable Throwable cause) {
        //should not add to history
        notifyAllPrintFailedListeners(device, workId, cause);
    }

    /**
     * Print success is only notified, to PrinterStatusListeners registered at this moment.
     */
    void updatePrintWorkSuccess(@NonNull Device device, @NonNull String workId) {
        //should not add to history
        notifyAllPrintSuccessListeners(device, workId);
    }

    /**
     * Device add and remove outcomes carry only the id string, with no device info. They go to
     * DeviceListener implementations and are never stored or replayed.
     */
    void updateOnAddDeviceSuccess(@NonNull String deviceId) {
        //should not add to history
        notifyAllOnAddDeviceSuccessListeners(deviceId);
    }

    /**
     * The add failure is delivered with the SDKDeviceException, which may be null.
     */
    void updateOnAddDeviceFailed(@NonNull String deviceId, @Nullable SDKDeviceException cause) {
        //should not add to history
        notifyAllOnAddDeviceFailedListeners(deviceId, cause);
    }

    /**
     * Remove success reaches each current DeviceListener once with the id.
     */
    void updateOnRemoveDeviceSuccess(@NonNull String deviceId) {
        //should not add to history
        notifyAllOnRemoveDeviceSuccessListeners(deviceId);
    }

    /**
     * Remove failure is delivered with its id and a cause that may be null.
     */
    void updateOnRemoveDeviceFailed(@NonNull String deviceId, @Nullable SDKDeviceException cause) {
        //should not add to history
        notifyAllOnRemoveDeviceFailedListeners(deviceId, cause);
    }

    /**
     * Each notifySingle method captures final parameters in an anonymous Runnable that is posted
     * rather than run. The listener method therefore executes later on the handler's thread, never
     * inside the caller's loop. getDeviceManagerId() and getDeviceInfo() are called inside run(),
     * so the listener sees the device's info as it is when the callback executes, not when the
     * event was raised.
     */
    private void notifySingleFieldDataRequestSuccessListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                                    @NonNull final ResponseField responseField,
                                                                    @NonNull final RequestField requestField) {

        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestSuccess(device.getDeviceManagerId(),
                        device.getDeviceInfo(), responseField, requestField);
            }
        });
    }

    /**
     * Each notifyAll method filters with instanceof. With three registered listeners, of which two
     * are FieldListeners, two Runnables are posted and the third listener is skipped.
     */
    private void notifyAllFieldDataRequestSuccessListener(@NonNull Device device,
                                                                 @NonNull ResponseField responseField, @NonNull RequestField requestField) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestSuccessListener((FieldListener) listener, device, responseField, requestField);
            }
        }

    }

    /**
     * The request that failed is sent with a cause that may be null. Both are captured as final so
     * the posted Runnable can use them.
     */
    private void notifySingleFieldDataRequestFailedListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                                   @NonNull final RequestField requestField,
                                                                   @Nullable final Throwable cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestFailed(device.getDeviceManagerId(),
                        device.getDeviceInfo(), requestField, cause);

            }
        });
    }

    /**
     * Only FieldListeners are matched. An empty list or no matching listener posts nothing.
     */
    private void notifyAllFieldDataRequestFailedListener(@NonNull Device device, @NonNull RequestField requestField,
                                                                @Nullable Throwable cause) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestFailedListener((FieldListener) listener, device, requestField, cause);
            }
        }

    }

    /**
     * The listener receives oldValue before newValue, the reverse of this method's parameters.
     * Every state-change callback in this class keeps that old-then-new order.
     */
    private void notifySingleFieldDataRequestStateChangedListener(@NonNull final FieldListener listener,
                                                                         @NonNull final Device device,
                                                                         @NonNull final RequestField requestField,
                                                                         @Nullable final FIELD_REQUEST_STATES newValue,
                                                                         @Nullable final FIELD_REQUEST_STATES oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), requestField, oldValue, newValue);
            }
        });

    }

    /**
     * The new and old values are passed on in the same order as received. The swap happens only
     * inside the posted Runnable.
     */
    private void notifyAllFieldDataRequestStateChangedListener(@NonNull Device device,
                                                                      @NonNull RequestField requestField,
                                                                      @Nullable FIELD_REQUEST_STATES newValue,
                                                                      @Nullable FIELD_REQUEST_STATES oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestStateChangedListener((FieldListener) listener, device, requestField, newValue, oldValue);
            }
        }

    }

    /**
     * The removal info string is delivered unchanged next to the request.
     */
    private void notifySingleFieldDataRequestRemovedListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                                    @NonNull final RequestField requestField,
                                                                    @NonNull final String info) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestRemoved(device.getDeviceManagerId(), device.getDeviceInfo(),
                        requestField, info);
            }
        });
    }

    /**
     * Each FieldListener gets its own posted Runnable for this removal.
     */
    private void notifyAllFieldDataRequestRemovedListener(@NonNull Device device,
                                                                 @NonNull RequestField requestField, @NonNull String info) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestRemovedListener((FieldListener) listener, device, requestField, info);
            }
        }

    }

    /**
     * The add failure is captured with its nullable cause for a deferred call to
     * onFieldDataRequestAddFailed.
     */
    private void notifySingleFieldDataRequestAddFailedListener(@NonNull final FieldListener listener,
                                                                      @NonNull final Device device,
                                                                      @NonNull final RequestField requestField,
                                                                      @Nullable final Throwable cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestAddFailed(device.getDeviceManagerId(),
                        device.getDeviceInfo(), requestField, cause);
            }
        });
    }

    /**
     * Only FieldListeners are posted the add failure, in list order.
     */
    private void notifyAllFieldDataRequestAddFailedListener(@NonNull Device device,
                                                                   @NonNull RequestField requestField, @Nullable Throwable cause) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestAddFailedListener((FieldListener) listener, device, requestField, cause);
            }
        }

    }

    /**
     * overWriteRequest is a nullable Boolean and is passed through as is, including null.
     */
    private void notifySingleFieldDataRequestAddSuccessListener(@NonNull final FieldListener listener,
                                                                       @NonNull final Device device,
                                                                       @NonNull final RequestField requestField,
                                                                       @Nullable final Boolean overWriteRequest) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldDataRequestAddSuccess(device.getDeviceManagerId(), device.getDeviceInfo(),
                        requestField, overWriteRequest);
            }
        });
    }

    /**
     * One Runnable is posted per FieldListener for this add success.
     */
    private void notifyAllFieldDataRequestAddSuccessListener(@NonNull Device device,
                                                                    @NonNull RequestField requestField, @Nullable Boolean overWriteRequest) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataRequestAddSuccessListener((FieldListener) listener, device, requestField, overWriteRequest);
            }
        }

    }

    /**
     * Callback order is oldValue and then newValue, while the parameters arrive new first.
     */
    private void notifySingleSecurityLevelListener(@NonNull final DeviceStatusListener listener, @NonNull final Device device,
                                                          @Nullable final LCR_SECURITY_LEVEL newValue,
                                                          @Nullable final LCR_SECURITY_LEVEL oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onSecurityLevelChanged(device.getDeviceManagerId(), device.getDeviceInfo(),
                        oldValue, newValue);

            }

        });
    }

    /**
     * Only DeviceStatusListeners receive security level changes, and both live events and replay
     * go through the single method above.
     */
    private void notifyAllSecurityLevelListeners(@NonNull Device device,
                                                        @Nullable LCR_SECURITY_LEVEL newValue, @Nullable LCR_SECURITY_LEVEL oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceStatusListener) {
                notifySingleSecurityLevelListener((DeviceStatusListener) listener, device, newValue, oldValue);
            }
        }

    }

    /**
     * The printer status code comes before the Boolean pair in the callback, with old before new.
     */
    private void notifySinglePrinterStatusListener(@NonNull final PrinterStatusListener listener,
                                                          @NonNull final Device device, @NonNull final LCR_PRINTER_STATUS code,
                                                          @Nullable final Boolean newValue, @Nullable final Boolean oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onPrinterStatusChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), code, oldValue, newValue);

            }

        });
    }

    /**
     * Each PrinterStatusListener is posted this printer status change once, in list order.
     */
    private void notifyAllPrinterStatusListeners(@NonNull Device device, @NonNull LCR_PRINTER_STATUS code,
                                                        @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof PrinterStatusListener) {
                notifySinglePrinterStatusListener((PrinterStatusListener) listener, device, code, newValue, oldValue);
            }
        }

    }

    /**
     * The print work id is sent together with the old-then-new printing state.
     */
    private void notifySinglePrintStatusListener(@NonNull final PrinterStatusListener listener, @NonNull final Device device,
                                                        @NonNull final String printWorkId,
                                                        @Nullable final PRINTING_STATE newValue, @Nullable final PRINTING_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onPrintStatusChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), printWorkId, oldValue, newValue);
            }

        });
    }

    /**
     * Print status changes reach PrinterStatusListeners only. Replay reuses the single method
     * above.
     */
    private void notifyAllPrintStatusListeners(@NonNull Device device, @NonNull String printWorkId,
                                                      @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof PrinterStatusListener) {
                notifySinglePrintStatusListener((PrinterStatusListener) listener, device, printWorkId, newValue, oldValue);
            }
        }

    }

    /**
     * Print success carries the work id with the device id and info.
     */
    private void notifySinglePrintSuccessListener(@NonNull final PrinterStatusListener listener,
                                                         @NonNull final Device device, @NonNull final String printWorkId) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onPrintSuccess(device.getDeviceManagerId(),
                        device.getDeviceInfo(), printWorkId);
            }

        });
    }

    /**
     * Only PrinterStatusListeners registered now receive this, because print success is not
     * stored.
     */
    private void notifyAllPrintSuccessListeners(@NonNull Device device, @NonNull String printWorkId) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof PrinterStatusListener) {
                notifySinglePrintSuccessListener((PrinterStatusListener) listener, device, printWorkId);
            }
        }

    }

    /**
     * The print failure cause may be null, and it is captured for the deferred call.
     */
    private void notifySinglePrintFailedListener(@NonNull final PrinterStatusListener listener,
                                                        @NonNull final Device device, @NonNull final String printWorkId,
                                                        @Nullable final Throwable cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onPrintFailed(device.getDeviceManagerId(),
                        device.getDeviceInfo(), printWorkId, cause);

            }

        });

    }

    /**
     * Posts one failure callback per PrinterStatusListener.
     */
    private void notifyAllPrintFailedListeners(@NonNull Device device, @NonNull String printWorkId,
                                                      @Nullable Throwable cause) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof PrinterStatusListener) {
                notifySinglePrintFailedListener((PrinterStatusListener) listener, device, printWorkId, cause);
            }
        }

    }

    /**
     * The delivery status code is followed by the old and new Boolean values.
     */
    private void notifySingleDeliveryStatusListener(@NonNull final DeviceStatusListener listener, @NonNull final Device device,
                                                           @NonNull final LCR_DELIVERY_STATUS code,
                                                           @Nullable final Boolean newValue, @Nullable final Boolean oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeliveryStatusChanged(device.getDeviceManagerId(), device.getDeviceInfo(),
                        code, oldValue, newValue);

            }

        });
    }

    /**
     * Live delivery status changes reach every DeviceStatusListener. Replay calls the single
     * method once per stored code.
     */
    private void notifyAllDeliveryStatusListeners(@NonNull Device device, @NonNull LCR_DELIVERY_STATUS code,
                                                         @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceStatusListener) {
                notifySingleDeliveryStatusListener((DeviceStatusListener) listener, device, code, newValue, oldValue);
            }
        }

    }

    /**
     * The single active-state value is delivered with no old value.
     */
    private void notifySingleDeliveryActiveStateListener(@NonNull final DeviceStatusListener listener,
                                                                @NonNull final Device device, @Nullable final Boolean value) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeliveryActiveStateChanged(device.getDeviceManagerId(), device.getDeviceInfo(), value);
            }

        });
    }

    /**
     * Every DeviceStatusListener is posted the new active state, null included.
     */
    private void notifyAllDeliveryActiveStateListeners(@NonNull Device device, @Nullable Boolean value) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceStatusListener) {
                notifySingleDeliveryActiveStateListener((DeviceStatusListener) listener, device, value);
            }
        }

    }

    /**
     * The delivery code is followed by the old and new Boolean, in the same order as delivery
     * status.
     */
    private void notifySingleDeliveryCodeListener(@NonNull final DeviceStatusListener listener, @NonNull final Device device,
                                                         @NonNull final LCR_DELIVERY_CODE code,
                                                         @Nullable final Boolean newValue, @Nullable final Boolean oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeliveryCodeChanged(device.getDeviceManagerId(), device.getDeviceInfo(),
                        code, oldValue, newValue);

            }

        });
    }

    /**
     * The delivery code change is fanned out to DeviceStatusListeners.
     */
    private void notifyAllDeliveryCodeListeners(@NonNull Device device, @NonNull LCR_DELIVERY_CODE code,
                                                       @Nullable Boolean newValue, @Nullable Boolean oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceStatusListener) {
                notifySingleDeliveryCodeListener((DeviceStatusListener) listener, device, code, newValue, oldValue);
            }
        }

    }

    /**
     * The command is sent together with the old-then-new state, so the listener can tell which
     * command changed.
     */
    private void notifySingleCommandStateChangeListener(@NonNull final CommandListener listener,
                                                               @NonNull final Device device, @NonNull final LCR_COMMAND command,
                                                               @Nullable final COMMAND_STATE newValue, @Nullable final COMMAND_STATE oldValue) {

        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onCommandStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), command, oldValue, newValue);

            }

        });

    }

    /**
     * CommandListeners receive the state change. Replay reuses the single method above with the
     * stored command.
     */
    private void notifyAllCommandStateChangeListeners(@NonNull Device device, @NonNull LCR_COMMAND command,
                                                             @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof CommandListener) {
                notifySingleCommandStateChangeListener((CommandListener) listener, device, command, newValue, oldValue);
            }
        }

    }

    /**
     * Command success is delivered with the command and no state.
     */
    private void notifySingleCommandOnSuccessListener(@NonNull final CommandListener listener,
                                                             @NonNull final Device device, @NonNull final LCR_COMMAND command){
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onCommandSuccess(device.getDeviceManagerId(), device.getDeviceInfo(), command);

            }

        });
    }

    /**
     * Posts one success callback per CommandListener.
     */
    private void notifyAllCommandOnSuccessListeners(@NonNull Device device, @NonNull LCR_COMMAND command){

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof CommandListener) {
                notifySingleCommandOnSuccessListener((CommandListener) listener, device, command);
            }
        }
    }

    /**
     * Command failure carries the command and a cause that may be null.
     */
    private void notifySingleCommandOnFailureListener(@NonNull final CommandListener listener, @NonNull final Device device,
                                                             @NonNull final LCR_COMMAND command, @Nullable final Throwable cause){
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onCommandFailed(device.getDeviceManagerId(), device.getDeviceInfo(), command, cause);
            }

        });
    }

    /**
     * Posts one failure callback per CommandListener, in list order.
     */
    private void notifyAllCommandOnFailureListeners(@NonNull Device device, @NonNull LCR_COMMAND command,
                                                           @Nullable Throwable cause){
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof CommandListener) {
                notifySingleCommandOnFailureListener((CommandListener) listener, device, command, cause);
            }
        }
    }

    /**
     * The switch state callback receives old before new.
     */
    private void notifySingleSwitchStateListener(@NonNull final SwitchStateListener listener, @NonNull final Device device,
                                                        @Nullable final LCR_SWITCH_STATE newValue, @Nullable final LCR_SWITCH_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onSwitchStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), oldValue, newValue);
            }

        });

    }

    /**
     * Only SwitchStateListeners receive switch changes.
     */
    private void notifyAllSwitchStateListeners(@NonNull Device device,
                                                      @Nullable LCR_SWITCH_STATE newValue, @Nullable LCR_SWITCH_STATE oldValue) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof SwitchStateListener) {
                notifySingleSwitchStateListener((SwitchStateListener) listener, device, newValue, oldValue);
            }
        }

    }

    /**
     * The device state callback receives old before new, like the other state changes.
     */
    private void notifySingleDeviceStateListener(@NonNull final DeviceStatusListener listener, @NonNull final Device device,
                                                        @Nullable final LCR_DEVICE_STATE newValue, @Nullable final LCR_DEVICE_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), oldValue, newValue);
            }

        });
    }

    /**
     * Device state is posted to every DeviceStatusListener.
     */
    private void notifyAllDeviceStateListeners(@NonNull Device device,
                                                      @Nullable LCR_DEVICE_STATE newValue, @Nullable LCR_DEVICE_STATE oldValue) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceStatusListener) {
                notifySingleDeviceStateListener((DeviceStatusListener) listener, device, newValue, oldValue);
            }
        }

    }

    /**
     * The connect, disconnect and error fan-outs build their Runnable inline instead of calling a
     * notifySingle method. runListener is a final local, so each iteration's anonymous Runnable
     * captures its own cast listener.
     */
    private void notifyAllDeviceConnectListenerOnConnect(@NonNull final Device device) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceConnectionListener) {
                final DeviceConnectionListener runListener = (DeviceConnectionListener) listener;

                postListenerInRequestedThread(new Runnable() {
                    @Override
                    public void run() {
                        runListener.deviceOnConnect(device.getDeviceManagerId(), device.getDeviceInfo());
                    }


                });
            }
        }
    }

    /**
     * The disconnect cause is captured as final so every posted Runnable can pass it on.
     */
    private void notifyAllDeviceConnectListenerOnDisconnect(@NonNull final Device device, @Nullable final Throwable cause) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceConnectionListener) {
                final DeviceConnectionListener runListener = (DeviceConnectionListener) listener;

                postListenerInRequestedThread(new Runnable() {
                    @Override
                    public void run() {
                        runListener.deviceOnDisconnect(device.getDeviceManagerId(),
                                device.getDeviceInfo(), cause);
                    }


                });

            }
        }
    }

    /**
     * Error notifications use the same inline pattern as connect and disconnect, each with a
     * nullable cause.
     */
    private void notifyAllDeviceConnectListenerOnError(@NonNull final Device device, @Nullable final Throwable cause) {

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceConnectionListener) {
                final DeviceConnectionListener runListener = (DeviceConnectionListener) listener;

                postListenerInRequestedThread(new Runnable() {
                    @Override
                    public void run() {
                        runListener.deviceOnError(device.getDeviceManagerId(),
                                device.getDeviceInfo(), cause);
                    }


                });

            }
        }
    }

    /**
     * The connection state change is sent old first and new first in reverse of the parameters, as
     * with the other state callbacks.
     */
    private void notifySingleDeviceConnectionStateListener(@NonNull final DeviceConnectionListener listener,
                                                                  @NonNull final Device device,
                                                                  @Nullable final LCR_DEVICE_CONNECTION_STATE newValue,
                                                                  @Nullable final LCR_DEVICE_CONNECTION_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.deviceConnectionStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), oldValue, newValue);
            }

        });
    }

    /**
     * Live connection state changes reach DeviceConnectionListeners. Replay uses the single method
     * above.
     */
    private void notifyAllDeviceConnectionStateChangeListeners(@NonNull Device device,
                                                                      @Nullable LCR_DEVICE_CONNECTION_STATE newValue,
                                                                      @Nullable LCR_DEVICE_CONNECTION_STATE oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceConnectionListener) {
                notifySingleDeviceConnectionStateListener((DeviceConnectionListener) listener, device, newValue, oldValue);
            }
        }

    }

    /**
     * The network state goes to deviceNetworkStateChanged on DeviceConnectionListener, with the
     * connection options placed before the old and new state.
     */
    private void notifySingleDeviceNetworkConnectionStateListener(@NonNull final DeviceConnectionListener listener,
                                                                         @NonNull final Device device,
                                                                         @NonNull final ConnectionOptions connectionOptions,
                                                                         @Nullable final LCR_THREAD_CONNECTION_STATE newState,
                                                                         @Nullable final LCR_THREAD_CONNECTION_STATE oldState) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.deviceNetworkStateChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), connectionOptions, oldState, newState);
            }

        });
    }

    /**
     * Called once per device from updateDeviceNetworkConnectionStateChangeListeners, so each
     * DeviceConnectionListener gets one callback per device on the thread.
     */
    private void notifyAllDeviceNetworkConnectionStateChangeListeners(@NonNull Device device,
                                                                         @NonNull ConnectionOptions connectionOptions,
                                                                         @Nullable LCR_THREAD_CONNECTION_STATE newState,
                                                                         @Nullable LCR_THREAD_CONNECTION_STATE oldState) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceConnectionListener) {
                notifySingleDeviceNetworkConnectionStateListener((DeviceConnectionListener) listener, device,
                        connectionOptions, newState, oldState);
            }
        }

    }


    /**
     * The response field may be null and is passed through unchanged. The request field identifies
     * which read it belongs to.
     */
    private void notifySingleFieldDataChangeListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                            @Nullable final ResponseField field, @NonNull final RequestField requestField) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldReadDataChanged(device.getDeviceManagerId(), device.getDeviceInfo(),
                        field, requestField);
            }

        });
    }

    /**
     * Live reads reach every FieldListener here. Replay delivers stored reads through the single
     * method above.
     */
    private void notifyAllOnFieldDataChangeListeners(@NonNull Device device,
                                                            @Nullable ResponseField field, @NonNull RequestField requestField) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener) {
                notifySingleFieldDataChangeListener((FieldListener) listener, device, field, requestField);
            }
        }
    }

    /**
     * The field list may be null or empty and is sent as it is.
     */
    private void notifySingleOnFieldInfoChangeListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                              @Nullable final List<FieldItem> fields) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldInfoChanged(device.getDeviceManagerId(), device.getDeviceInfo(), fields);

            }

        });
    }

    /**
     * Field info changes are posted to FieldListeners only.
     */
    private void notifyAllOnFieldInfoChangeListeners(@NonNull Device device, @Nullable List<FieldItem> fields) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener)
                notifySingleOnFieldInfoChangeListener((FieldListener) listener, device, fields);
        }

    }

    /**
     * The message state callback receives old before new.
     */
    private void notifySingleDeviceOnMessageStateChangeListener(@NonNull final DeviceCommunicationListener listener,
                                                                      @NonNull final Device device, @Nullable final LCR_MESSAGE_STATE newValue,
                                                                      @Nullable final LCR_MESSAGE_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onMessageStateChanged(device.getDeviceManagerId(), device.getDeviceInfo(), oldValue, newValue);
            }

        });

    }

    /**
     * Only DeviceCommunicationListeners receive message state changes.
     */
    private void notifyAllDeviceOnMessageStateChangeListeners(@NonNull Device device,
                                                                     @Nullable LCR_MESSAGE_STATE newValue, @Nullable LCR_MESSAGE_STATE oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceCommunicationListener)
                notifySingleDeviceOnMessageStateChangeListener((DeviceCommunicationListener) listener, device, newValue, oldValue);
        }


    }


    /**
     * The communication status callback receives old before new.
     */
    private void notifySingleDeviceOnCommunicationStatusChangeListener(@NonNull final DeviceCommunicationListener listener,
                                                                              @NonNull final Device device,
                                                                              @Nullable final LCR_COMMUNICATION_STATUS newValue,
                                                                              @Nullable final LCR_COMMUNICATION_STATUS oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onCommunicationStatusChanged(device.getDeviceManagerId(), device.getDeviceInfo(),
                        oldValue, newValue);
            }

        });
    }

    /**
     * Communication status changes are posted to each DeviceCommunicationListener.
     */
    private void notifyAllDeviceOnCommunicationStatusChangeListeners(@NonNull Device device,
                                                                            @Nullable LCR_COMMUNICATION_STATUS newValue,
                                                                            @Nullable LCR_COMMUNICATION_STATUS oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceCommunicationListener)
                notifySingleDeviceOnCommunicationStatusChangeListener((DeviceCommunicationListener) listener, device, newValue, oldValue);
        }
    }


    /**
     * The communication error cause may be null. There is no state pair for this event.
     */
    private void notifySingleDeviceCommunicationOnErrorListener(@NonNull final DeviceCommunicationListener listener,
                                                                       @NonNull final Device device, @Nullable final LCRCommunicationException cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onCommunicationStatusError(device.getDeviceManagerId(), device.getDeviceInfo(), cause);
            }

        });
    }

    /**
     * Error callbacks reach current DeviceCommunicationListeners only.
     */
    private void notifyAllDeviceCommunicationStatusOnErrorListeners(@NonNull Device device,
                                                                           @Nullable LCRCommunicationException cause) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceCommunicationListener)
                notifySingleDeviceCommunicationOnErrorListener((DeviceCommunicationListener) listener, device, cause);
        }

    }

    /**
     * The field item and written data come before the old and new write state.
     */
    private void notifySingleFieldWriteStatusChangeListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                                   @NonNull final FieldItem fieldItem,
                                                                   @NonNull final String data,
                                                                   @Nullable final FIELD_WRITE_STATE newValue,
                                                                   @Nullable final FIELD_WRITE_STATE oldValue) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldWriteStatusChanged(device.getDeviceManagerId(),
                        device.getDeviceInfo(), fieldItem, data, oldValue, newValue);
            }

        });
    }

    /**
     * Write status changes are posted to FieldListeners. Replay reuses the single method above
     * with the stored entry.
     */
    private void notifyAllFieldWriteStatusChangeListeners(@NonNull Device device, @NonNull FieldItem fieldItem,
                                                                 @NonNull String data, @Nullable FIELD_WRITE_STATE newValue,
                                                                 @Nullable FIELD_WRITE_STATE oldValue) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener)
                notifySingleFieldWriteStatusChangeListener((FieldListener) listener, device, fieldItem, data, newValue, oldValue);
        }

    }

    /**
     * Write success carries the field item and data that were written.
     */
    private void notifySingleOnFieldWriteSuccessListener(@NonNull final FieldListener listener,
                                                                @NonNull final Device device,
                                                                @NonNull final FieldItem fieldItem,
                                                                @NonNull final String data){
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldWriteSuccess(device.getDeviceManagerId(), device.getDeviceInfo(), fieldItem, data);
            }

        });

    }

    /**
     * Posts one success callback per FieldListener.
     */
    private void notifyAllOnFieldWriteSuccessListeners(@NonNull Device device, @NonNull FieldItem fieldItem,
                                                              @NonNull String data){
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener)
                notifySingleOnFieldWriteSuccessListener((FieldListener) listener, device, fieldItem, data);
        }
    }

    /**
     * Write failure carries the field item, data and a nullable cause.
     */
    private void notifySingleOnFieldWriteFailedListener(@NonNull final FieldListener listener, @NonNull final Device device,
                                                               @NonNull final FieldItem fieldItem, @NonNull final String data,
                                                               @Nullable final Throwable cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onFieldWriteFailed(device.getDeviceManagerId(), device.getDeviceInfo(), fieldItem, data, cause);
            }

        });
    }

    /**
     * Posts one failure callback per FieldListener.
     */
    private void notifyAllOnFieldWriteFailedListeners(@NonNull Device device,
                                                             @NonNull FieldItem fieldItem, @NonNull String data,
                                                             @Nullable Throwable cause) {
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof FieldListener)
                notifySingleOnFieldWriteFailedListener((FieldListener) listener, device, fieldItem, data, cause);
        }

    }

    /**
     * Device list callbacks carry the id and cause with no device info, because no Device object
     * is passed through this path.
     */
    private void notifySingleOnAddDeviceFailedListener(@NonNull final DeviceListener listener, @NonNull final String deviceId,
                                                              @Nullable final SDKDeviceException cause) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceAddFailed(deviceId, cause);
            }

        });
    }

    /**
     * Only DeviceListeners receive add failures.
     */
    private void notifyAllOnAddDeviceFailedListeners(@NonNull String deviceId,
                                                            @Nullable SDKDeviceException cause){
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceListener)
                notifySingleOnAddDeviceFailedListener((DeviceListener) listener, deviceId, cause);
        }


    }

    /**
     * Add success sends only the id.
     */
    private void notifySingleOnAddDeviceSuccessListener(@NonNull final DeviceListener listener, @NonNull final String deviceId) {
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceAddSuccess(deviceId);
            }

        });

    }

    /**
     * Posts one add success per DeviceListener.
     */
    private void notifyAllOnAddDeviceSuccessListeners(@NonNull String deviceId){

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceListener)
                notifySingleOnAddDeviceSuccessListener((DeviceListener) listener, deviceId);
        }
    }

    /**
     * Remove failure sends the id with a cause that may be null.
     */
    private void notifySingleOnRemoveDeviceFailedListener(@NonNull final DeviceListener listener, @NonNull final String deviceId,
                                                                 @Nullable final SDKDeviceException cause){
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceRemoveFailed(deviceId, cause);
            }

        });

    }

    /**
     * Only DeviceListeners receive remove failures.
     */
    private void notifyAllOnRemoveDeviceFailedListeners(@NonNull String deviceId, @Nullable SDKDeviceException cause){
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceListener)
                notifySingleOnRemoveDeviceFailedListener((DeviceListener) listener, deviceId, cause);
        }

    }

    /**
     * Remove success sends only the id.
     */
    private void notifySingleOnRemoveDeviceSuccessListener(@NonNull final DeviceListener listener, @NonNull final String deviceId){
        postListenerInRequestedThread(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceRemoveSuccess(deviceId);
            }

        });
    }

    /**
     * Posts one remove success per DeviceListener.
     */
    private void notifyAllOnRemoveDeviceSuccessListeners(@NonNull String deviceId){

        for (SdkListenerBase listener : listeners) {
            if (listener instanceof DeviceListener)
                notifySingleOnRemoveDeviceSuccessListener((DeviceListener) listener, deviceId);
        }
    }


    /**
     * Returns a new list holding the registered NetworkConnectionListeners in registration order.
     * Changes to the returned list do not affect the registrations, and listeners added later are
     * not reflected in it. Unlike the other paths, these listeners are handed out directly instead
     * of being called through the handler.
     */
    List<NetworkConnectionListener> getListenersForNetwork() {
        List<NetworkConnectionListener> retList = new ArrayList<>();
        for (SdkListenerBase listener : listeners) {
            if (listener instanceof NetworkConnectionListener)
                retList.add((NetworkConnectionListener) listener);
        }

        return retList;
    }

    /**
     * This is the single exit point for every callback in this class. The Runnable is queued, not
     * run, so listener code never executes inside a notify loop. A listener that removes itself
     * from inside its callback therefore does not change a loop that is already running.
     */
    void postListenerInRequestedThread(Runnable runnable) {
        // A post happens only when the Runnable and handler are both non-null and the service
        // currently allows updates. Otherwise the callback is dropped, not deferred, so an event
        // raised while updates are disallowed is lost, except for values that replay restores from
        // history.
        if (runnable != null && handler !=null && service.allowUpdateListeners())
                handler.post(runnable);

    }



}
