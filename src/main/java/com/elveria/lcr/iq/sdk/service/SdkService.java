/*
 * Runs the SDK as a long-lived Android service that builds the managers for devices, field
 * requests, publishing, history, commands, printing, logging and networking, and hands itself to
 * clients through MyBinder. onCreate builds those managers, holds a partial wake lock and posts a
 * notification, and onDestroy quits every connection thread and releases the lock. Worker threads
 * are started and stopped through doThreadStart and doThreadQuit, which block on the shared static
 * thr_check_lock until threadListener reports onThreadStart or onThreadStop. Callbacks from
 * threads and devices arrive on the anonymous listener fields, which forward them to
 * ListenerManager, NetworkManager or DeviceManager. A bind counter and two flags decide whether
 * the service stops after the last client leaves and whether UI listeners are marked ready.
 */
package com.elveria.lcr.iq.sdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.LCRCommunicationException;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.RequestField;
import com.elveria.lcr.iq.sdk.ResponseField;
import com.elveria.lcr.iq.sdk.lc.api.constants.FIELDS.FIELD_REQUEST_STATES;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.COMMAND_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.FIELD_WRITE_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_ADCCODE_STATUS;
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
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceConnectListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkDeviceListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkFieldDataListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkFieldInfoListenerForService;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkNetworkConnectionStateListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.ThreadListener;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;
import com.elveria.lcr.iq.sdk.utils.ResourceTextGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The service is both bound and started: onStartCommand marks it started, and it keeps running
 * across unbinds unless allowStopAfterLastBind is set.
 */
public class SdkService extends Service {


    /**
     * Handshake flag shared by every SdkService instance and every thread: doThreadStart and
     * doThreadQuit clear it and wait on its monitor, while threadListener sets it and calls
     * notifyAll. The object serves as both the value and the lock, so waits and notifies must
     * synchronize on this same instance.
     */
    public static final AtomicBoolean thr_check_lock = new AtomicBoolean(false);


    static {

        // Runs once when the class loads, so the global logger settings are in place before any
        // instance, including the logger field below, is created.
        AIPLogger.globalLevel = 2;
        AIPLogger.showTrace = false;
    }

    private AIPLogger logger = new AIPLogger();


    /**
     * Commands read by processAllThreads; only START, CONNECT and QUIT act on a thread, while NONE
     * and PAUSE leave every thread untouched.
     */
    private enum SERVICE_COMMANDS {
        NONE, START, PAUSE, CONNECT, QUIT
    }

    private static final int SERVICE_NAME_STRING = R.string.lc_sdk_service_name;

    /**
     * The same binder object is handed to every client, so all clients reach this one service
     * instance.
     */
    private IBinder myBinder = new MyBinder();   // will be returned from onBind()
    /**
     * Count of current bindings, raised in onBind and onRebind and lowered in onUnbind; a value
     * below 1 means no client is bound.
     */
    public Integer boundCounter = 0;
    /**
     * Static, so it is shared by all instances; it is set by onStartCommand and cleared in
     * onDestroy.
     */
    private static final AtomicBoolean isServiceStarted = new AtomicBoolean(false);
    /**
     * While false, the service stays alive after the last client unbinds; changed through
     * setAllowStopAfterLastBind.
     */
    public Boolean allowStopAfterLastBind = false;

    /**
     * Holds the base context from onCreate unless setContext replaces it; rText is built from the
     * value present during onCreate.
     */
    private Context context;
    ResourceTextGetter rText;

    public DeviceManager deviceManager;
    public FieldRequestManager subscriptionManager;
    public PublishManager publishManager;
    HistoryManager historyManager;

    //
    // This object is used to send commands to an LCR
    public CommandManager commandManager;

    //
    // This object is used to print a receipt on an LCR
    public final PrintManager printManager = new PrintManager(this);

    public LoggerManager loggerManager;

    public ListenerManager listeners;

    /**
     * Also built during construction; the connection-state listener at the end of the class
     * forwards network events to it.
     */
    final NetworkManager networkManager = new NetworkManager(this);



    /**
     * Either created in setWakeLock or supplied earlier through setSDKWakeLock; released in
     * onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;
    private String serviceName;

    private SdkServiceNotifications notification;

    /**
     * Set true on each bind or rebind and false on each unbind, even while other clients remain
     * bound; read through allowUpdateListeners.
     */
    private Boolean uiReadyToUpdateListeners = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // The context must be set before rText is built below, because ResourceTextGetter receives
        // it.
        this.context = getBaseContext();
        loggerManager = new LoggerManager(this);
        // ListenerManager receives a Handler on the main looper, which ties it to the UI thread's
        // message queue.
        listeners = new ListenerManager(this, new Handler(Looper.getMainLooper()));

        deviceManager = new DeviceManager(this);
        subscriptionManager = new FieldRequestManager(this);
        publishManager = new PublishManager(this);
        historyManager = new HistoryManager(this);

        commandManager = new CommandManager(this);

        rText = new ResourceTextGetter(context);

        // serviceName must be resolved before setWakeLock runs, because it becomes the wake lock
        // tag.
        serviceName = getString(SERVICE_NAME_STRING);

        // The lock is acquired for the whole life of the service, keeping the CPU running while
        // the screen is off, and it is released only in onDestroy.
        setWakeLock();
        notification = new SdkServiceNotifications(this, 1);
        // Created after all managers; until both deviceManager and this field are set,
        // updateNotification does nothing.
        notification.setNotification();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind marks UI listeners ready; with two clients bound, the counter reads 2.
        boundCounter++;

        setUiReadyToUpdateListeners(true);
        return myBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        boundCounter++;

        setUiReadyToUpdateListeners(true);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // The ready flag drops on every unbind, whatever the number of remaining clients. Example:
        // two clients are bound and one unbinds, so boundCounter becomes 1 and the service keeps
        // running, but allowUpdateListeners returns false until the next bind or rebind.
        setUiReadyToUpdateListeners(false);
        boundCounter--;
        // Stops only when no binding remains and stopping was allowed; because onStartCommand
        // returns START_STICKY, a started service otherwise outlives its clients.
        if (boundCounter < 1 && allowStopAfterLastBind) {
            stopSelf();
        }

        return true; // ensures that onRebind() will be called
    }

    //
    // public section ----------------------------------------------------------------------------
    public Integer getNumberOfDevices() {
        // Returns 0 rather than failing when called before onCreate has built deviceManager.
        if (deviceManager == null) return 0;
        return deviceManager.getNumberOfDevices();
    }

    public Integer getNumberOfChannels() {
        if (deviceManager == null) return 0;
        // Channels are counted as the connections held by deviceManager.
        return deviceManager.getNumberOfConnections();
    }

    public void updateNotification() {
        if (deviceManager == null || notification == null) return;
        notification.setNotification();
    }


    /**
     * Starts the thread and blocks the caller until the thread's onThreadStart() callback sets
     * thr_check_lock and notifies. A thread that is already alive is left alone. The flag is checked
     * again under the lock, so this returns once the callback has fired or the caller is
     * interrupted.
     */
    public void doThreadStart(@NonNull LcThread thr) {
        if (isThreadRunning(thr)) return;

        // Cleared before the start, so a report left over from an earlier start or quit cannot end
        // the wait early.
        thr_check_lock.set(false);
        thr.start();

        // If the new thread already reported in before this point, the wait is skipped.
        if (!thr_check_lock.get()) {
            synchronized (thr_check_lock) {
                try {
                    while (!thr_check_lock.get()) thr_check_lock.wait();	// wait for onThreadStart()
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    protected void doThreadQuit(LcThread lcThr) {

        // A thread that is null or already finished is skipped, so the method never waits for a
        // stop report that will not come.
        if (isThreadRunning(lcThr)) {
            // Cleared before asking the thread to quit, for the same reason as in doThreadStart.
            thr_check_lock.set(false);

            lcThr.disconnectAndQuit();

            // Waits until threadListener.onThreadStop sets the flag. That callback sets the flag
            // before it calls deviceManager.removeConnection, so this method may resume before the
            // removal has finished.
            if (!thr_check_lock.get()) {
                synchronized (thr_check_lock) {
                    try {
                        while (!thr_check_lock.get()) thr_check_lock.wait();    // wait for onThreadStop()
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The listener is cleared only after the wait, once the stop report has been received.
            lcThr.setThreadListener(null);
        }
    }


    /**
     * Asks a running thread to open its network connection with the given options. A finished
     * thread, or one already connected or connecting, is left alone, and any exception from
     * connectNetwork is printed rather than passed to the caller.
     */
    protected void doThreadConnect(@NonNull LcThread thr, @NonNull ConnectionOptions connectionOptions) {
        if (!isThreadRunning(thr)) return;

        if (thr.isNetworkConnectOrConnecting()) return;

        try {
            thr.connectNetwork(connectionOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //
    // private section ---------------------------------------------------------------------------
    private void processAllThreads(SERVICE_COMMANDS command) {
        // A null command or a null connection list ends the call with nothing done.
        if (command == null || deviceManager.getAllConnections() == null) return;

        // The loop works on a copy because QUIT triggers onThreadStop, which removes connections
        // from deviceManager while the loop is still running.
        List<Connection> tmpList = new ArrayList<>(deviceManager.getAllConnections());
        if (tmpList.isEmpty()) return;

        for (Connection conn : tmpList) {
            // Connections that have no thread object are skipped.
            if (conn.getThrObject() != null) {
                // QUIT handles threads one after another, and each call blocks until that thread
                // reports its stop.
                switch (command) {
                    case START:
                        doThreadStart(conn.getThrObject());
                        break;
                    case CONNECT:
                        doThreadConnect(conn.getThrObject(), conn.getConnectionOptions());
                        break;
                    case QUIT:
                        doThreadQuit(conn.getThrObject());
                        break;
                }
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flag, int startID) {
        super.onStartCommand(intent, flag, startID);

        // Only this path sets the started flag; binding alone never sets it.
        isServiceStarted.set(true);
        return START_STICKY;                    // service is restarted if the system kills it
    }


    /**
     * setWakeLock builds its own lock only while this field is null, so a lock passed in here
     * before onCreate is the one that gets acquired.
     */
    protected void setSDKWakeLock(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    /**
     * The annotation silences the lint warning about acquiring without a timeout; the lock stays
     * held until releaseWakeLock runs.
     */
    @SuppressLint("WakelockTimeout")
    private void setWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null && powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, serviceName);
        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    protected PowerManager.WakeLock getWakeLock() {
        return wakeLock;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public @NonNull Context getContext() {
        return context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Threads are quit first, each one waited on until it reports its stop, before the started
        // flag clears and the wake lock is released.
        processAllThreads(SERVICE_COMMANDS.QUIT);

        isServiceStarted.set(false);
        releaseWakeLock();
    }

    /**
     * A local binder: clients in the same process cast the IBinder from onBind to this type and
     * call getService to reach the public managers directly.
     */
    public class MyBinder extends Binder {
        public SdkService getService() {
            return SdkService.this;
        }
    }


    /**
     * True only for a non-null thread that has been started and has not yet finished.
     */
    public boolean isThreadRunning(Thread thr) {
        // to cover threads that could be WAITING(alive)
        return !(thr == null || !thr.isAlive());
    }

    public void setAllowStopAfterLastBind(Boolean allow) {
        // A null argument leaves the current setting unchanged.
        if (allow == null) return;
        allowStopAfterLastBind = allow;
    }

    public Boolean getAllowStopAfterLastBind() {
        return allowStopAfterLastBind;
    }

    public void setUiReadyToUpdateListeners(Boolean allow) {
        // Unlike setAllowStopAfterLastBind, a null argument here counts as not ready instead of
        // being ignored.
        if (allow == null) {
            uiReadyToUpdateListeners = false;
        } else {
            uiReadyToUpdateListeners = allow;
        }
    }

    public Boolean allowUpdateListeners() {
        return uiReadyToUpdateListeners;
    }


    public ThreadListener getThreadListener() {
        return threadListener;
    }

    public final SdkNetworkConnectionStateListenerToService getConnectionStateListener() {
        return inSdkServiceConnectionStateListener;
    }

    public final SdkDeviceListenerToService getDeviceStatusListener() {
        return inSdkServiceDeviceStatusListener;
    }

    public final SdkDeviceConnectListenerToService getDeviceConnectListener() {
        return inSdkServiceDeviceConnectListener;
    }

    public final SdkFieldDataListenerToService getFieldDataListener() {
        return inSdkServiceFieldDataListener;
    }

    public final SdkFieldInfoListenerForService getFieldInfoListenerForService() {
        return inSdkServiceFieldInfoListenerForService;
    }

    /**
     * Receives lifecycle and device add or remove reports for an LcThread; its start and stop
     * callbacks complete the handshake that doThreadStart and doThreadQuit wait on.
     */
    private ThreadListener threadListener = new ThreadListener() {
        @Override
        public void onThreadStart(@NonNull LcThread thr) {
            // Setting the flag and notifying under the monitor ensures that a waiter which has
            // just checked the flag and is about to wait cannot miss the signal.
            synchronized (thr_check_lock) {
                thr_check_lock.set(true);
                thr_check_lock.notifyAll();
            }

        }

        @Override
        public void onThreadStop(@NonNull LcThread thr) {
            synchronized (thr_check_lock) {
                thr_check_lock.set(true);
                thr_check_lock.notifyAll();
            }

            // The connection is dropped from deviceManager only after the waiter has been
            // released.
            deviceManager.removeConnection(thr);

        }

        @Override
        public void onDeviceAddSuccess(@NonNull LcThread thr, @NonNull DeviceInfo deviceInfo) {
            // A successful add or removal refreshes the notification; failures go only to
            // deviceManager.
            deviceManager.handleDeviceAddSuccessCallback(thr, deviceInfo);
            updateNotification();
        }

        @Override
        public void onDeviceAddFailed(@NonNull LcThread thr, @NonNull DeviceInfo deviceInfo, Throwable t) {
            deviceManager.handleDeviceAddFailedCallback(thr, deviceInfo, t);
        }

        @Override
        public void onDeviceRemoveSuccess(@NonNull LcThread thr, @NonNull DeviceInfo deviceInfo) {
            deviceManager.handleDeviceRemoveSuccessCallback(thr, deviceInfo);
            updateNotification();
        }

        @Override
        public void onDeviceRemoveFailed(@NonNull LcThread thr, @NonNull DeviceInfo deviceInfo, Throwable t) {
            deviceManager.handleDeviceRemoveFailCallback(thr, deviceInfo, t);
        }

    };

    //
    // listener from a device to request to notify device status when device status change happens
    public SdkDeviceListenerToService inSdkServiceDeviceStatusListener = new SdkDeviceListenerToService() {


        // Every device-status callback passes its arguments unchanged to the matching
        // ListenerManager update method.
        @Override
        public void onDeliveryCodeChanged(@NonNull Device device, @NonNull LCR_DELIVERY_CODE dc, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
            SdkService.this.listeners.updateDeliveryCode(device, dc, newValue, oldValue);
        }

        @Override
        public void onDeliveryStatusChanged(@NonNull Device device, @NonNull LCR_DELIVERY_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
            SdkService.this.listeners.updateDeliveryStatus(device, bit, newValue, oldValue);
        }

        @Override
        public void onDeviceStateChanged(@NonNull Device device, @Nullable LCR_DEVICE_STATE newValue, @Nullable LCR_DEVICE_STATE oldValue) {
            SdkService.this.listeners.updateDeviceState(device, newValue, oldValue);
        }

        @Override
        public void onPrinterStateChanged(@NonNull Device device, @NonNull LCR_PRINTER_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue) {
            SdkService.this.listeners.updatePrinterStatus(device, bit, newValue, oldValue);
        }

        // Print work is identified by workId, which is passed through unchanged to the state,
        // success and failure updates.
        @Override
        public void onPrintStateChange(@NonNull Device device, @NonNull String workId, @Nullable PRINTING_STATE newValue, @Nullable PRINTING_STATE oldValue) {
            SdkService.this.listeners.updatePrintWorkStatus(device, workId, newValue, oldValue);
        }

        @Override
        public void onPrintSuccess(@NonNull Device device, @NonNull String workId) {
            SdkService.this.listeners.updatePrintWorkSuccess(device, workId);
        }

        @Override
        public void onPrintFailed(@NonNull Device device, @NonNull String workId, @Nullable Throwable cause) {
            SdkService.this.listeners.updatePrintWorkFailed(device, workId, cause);
        }

        @Override
        public void onSwitchStateChanged(@NonNull Device device, @Nullable LCR_SWITCH_STATE newValue, @Nullable LCR_SWITCH_STATE oldValue) {
            SdkService.this.listeners.updateSwitchState(device, newValue, oldValue);
        }

        @Override
        public void onSecurityLevelChanged(@NonNull Device device, @Nullable LCR_SECURITY_LEVEL newValue, @Nullable LCR_SECURITY_LEVEL oldValue) {
            SdkService.this.listeners.updateSecurityLevel(device, newValue, oldValue);
        }

        @Override
        public void onDeliveryActiveStateChanged(@NonNull Device device, @Nullable Boolean state) {
            SdkService.this.listeners.updateDeliveryActiveState(device, state);
        }

        @Override
        public void onMessageStateChanged(@NonNull Device device, @Nullable LCR_MESSAGE_STATE newValue, @Nullable LCR_MESSAGE_STATE oldValue) {
            SdkService.this.listeners.updateDeviceMessageStateOnChange(device, newValue, oldValue);
        }

        @Override
        public void onCommunicationStatusChanged(@NonNull Device device, @Nullable LCR_COMMUNICATION_STATUS newValue, @Nullable LCR_COMMUNICATION_STATUS oldValue) {
            SdkService.this.listeners.updateDeviceCommunicationStatus(device, newValue, oldValue);
        }

        @Override
        public void onCommunicationOnError(@NonNull Device device, @Nullable LCRCommunicationException cause) {
            SdkService.this.listeners.updateDeviceCommunicationOnError(device, cause);
        }

        @Override
        public void onAtoDStateChanged(@NonNull Device device, @NonNull LCR_ADCCODE_STATUS bit, @Nullable Boolean newValue, @Nullable Boolean oldValue) {

        }

        // Command and field-write callbacks follow the same pattern: a state change carrying new
        // and old values, then a success or a failure.
        @Override
        public void onCommandStatusChanged(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable COMMAND_STATE newValue, @Nullable COMMAND_STATE oldValue) {
            SdkService.this.listeners.updateCommandStateChange(device, command, newValue, oldValue);
        }

        @Override
        public void onCommandSuccess(@NonNull Device device, @NonNull LCR_COMMAND command) {
            SdkService.this.listeners.updateCommandOnSuccess(device, command);
        }

        @Override
        public void onCommandFailed(@NonNull Device device, @NonNull LCR_COMMAND command, @Nullable Throwable errorMessage) {
            SdkService.this.listeners.updateCommandOnFailure(device, command, errorMessage);
        }

        @Override
        public void onFieldWriteStatusChanged(@NonNull Device device, @NonNull FieldItem fieldType, @NonNull String ref, @Nullable FIELD_WRITE_STATE newValue, @Nullable FIELD_WRITE_STATE oldValue) {
            SdkService.this.listeners.updateFieldWriteStatusChanged(device, fieldType,  ref, newValue, oldValue);
        }

        @Override
        public void onFieldWriteSuccess(@NonNull Device device, @NonNull FieldItem fieldType, @NonNull String ref) {
            SdkService.this.listeners.updateFieldWriteOnSuccess(device, fieldType, ref);
        }

        @Override
        public void onFieldWriteFailed(@NonNull Device device, @NonNull FieldItem fieldType, @NonNull String ref, @Nullable Throwable errorMessage) {
            SdkService.this.listeners.updateFieldWriteOnFailure(device, fieldType, ref, errorMessage);
        }


    };


    //
    // listener from a device to request to notify device connection change when an LCR (re-)connects
    public SdkDeviceConnectListenerToService inSdkServiceDeviceConnectListener = new SdkDeviceConnectListenerToService() {


        // Connection-state, error, connect and disconnect events for a single device, each
        // forwarded to ListenerManager.
        @Override
        public void deviceOnConnectionStateChanged(@NonNull Device device, @Nullable LCR_DEVICE_CONNECTION_STATE newValue, @Nullable LCR_DEVICE_CONNECTION_STATE oldValue) {
            SdkService.this.listeners.updateDeviceConnectionStateChangeListeners(device, newValue, oldValue);
        }

        @Override
        public void deviceOnError(@NonNull Device device, @Nullable Throwable cause) {
            SdkService.this.listeners.updateDeviceConnectionOnErrorListeners(device, cause);
        }

        @Override
        public void deviceOnConnect(@NonNull Device device) {
            SdkService.this.listeners.updateDeviceConnectionOnConnectedListeners(device);
        }

        @Override
        public void deviceOnDisconnect(@NonNull Device device, @Nullable Throwable cause) {
            SdkService.this.listeners.updateDeviceConnectionOnDisconnectedListeners(device, cause);
        }
    };


    /**
     * Field data read results and each step in the life of a field request are forwarded to
     * ListenerManager.
     */
    public SdkFieldDataListenerToService inSdkServiceFieldDataListener = new SdkFieldDataListenerToService() {


        @Override
        public void onFieldDataChanged(@NonNull Device device, @NonNull ResponseField responseField, @NonNull RequestField requestField) {
            SdkService.this.listeners.updateFieldDataRead(device, responseField, requestField);
        }

        @Override
        public void onFieldDataRequestAddSuccess(@NonNull Device device, @NonNull RequestField requestField, @Nullable Boolean overWriteRequest) {
            SdkService.this.listeners.updateFieldDataRequestAddSuccess(device, requestField, overWriteRequest);
        }

        @Override
        public void onFieldDataRequestAddFailed(@NonNull Device device, @NonNull RequestField requestField, @Nullable Throwable cause) {
            SdkService.this.listeners.updateFieldDataRequestAddFailed(device, requestField, cause);
        }

        @Override
        public void onFieldDataRequestRemoved(@NonNull Device device, @NonNull RequestField requestField, @NonNull String id) {
            SdkService.this.listeners.updateFieldDataRequestRemoved(device, requestField, id);
        }

        @Override
        public void onFieldDataRequestStateChanged(@NonNull Device device, @NonNull RequestField requestField, @Nullable FIELD_REQUEST_STATES newValue, @Nullable FIELD_REQUEST_STATES oldValue) {
            SdkService.this.listeners.updateFieldDataRequestStateChanged(device, requestField, newValue, oldValue);
        }

        @Override
        public void onFieldDataRequestFailed(@NonNull Device device, @NonNull RequestField requestField, @Nullable Throwable cause) {
            SdkService.this.listeners.updateFieldDataRequestFailed(device, requestField, cause);
        }

        @Override
        public void onFieldDataRequestSuccess(@NonNull Device device, @NonNull ResponseField responseField, @NonNull RequestField requestField) {
            SdkService.this.listeners.updateFieldDataRequestSuccess(device, responseField, requestField);
        }


    };

    public SdkFieldInfoListenerForService inSdkServiceFieldInfoListenerForService = new SdkFieldInfoListenerForService() {


        // The field info list is passed on as received, without copying or filtering.
        @Override
        public void onInfoChanged(@NonNull Device device, List<FieldItem> infoList) {
            SdkService.this.listeners.updateFieldInfoListChanged(device, infoList);
        }
    };

    /**
     * Only the state-change event reaches both ListenerManager and NetworkManager, and
     * ListenerManager receives it without the device list; connected, disconnected and error
     * events go to NetworkManager alone.
     */
    public SdkNetworkConnectionStateListenerToService inSdkServiceConnectionStateListener = new SdkNetworkConnectionStateListenerToService() {
        @Override
        public void onNetworkConnectionStateChange(@NonNull LcThread lcThread, @NonNull ConnectionOptions connectionOptions, @NonNull List<Device> devices, @Nullable LCR_THREAD_CONNECTION_STATE state, @Nullable LCR_THREAD_CONNECTION_STATE oldValue) {
            SdkService.this.listeners.updateDeviceNetworkConnectionStateChangeListeners(lcThread, connectionOptions, state, oldValue);
            networkManager.notifyOnNetworkConnectionStateChangeListeners(lcThread, connectionOptions, devices, state, oldValue);
        }

        @Override
        public void onNetworkConnected(@NonNull LcThread lcThread, @NonNull ConnectionOptions connectionOptions, @NonNull List<Device> devices) {
            networkManager.notifyOnNetworkConnectedListeners(lcThread, connectionOptions, devices);
        }

        @Override
        public void onNetworkDisconnected(@NonNull LcThread lcThread, @NonNull ConnectionOptions connectionOptions, @NonNull List<Device> devices, @Nullable Throwable cause) {
            networkManager.notifyOnNetworkDisconnectedListeners(lcThread, connectionOptions, devices, cause);
        }

        @Override
        public void onNetworkError(@NonNull LcThread lcThread, @NonNull ConnectionOptions connectionOptions, @NonNull List<Device> devices, @Nullable Throwable cause) {
            networkManager.notifyOnNetworkErrorListeners(lcThread, connectionOptions, devices, cause);
        }
    };

}
