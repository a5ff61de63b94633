package com.elveria.lcr.iq.sdk.lc.api.network;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKDeviceException;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.api.device.Devices;
import com.elveria.lcr.iq.sdk.lc.api.hw.HwApi;
import com.elveria.lcr.iq.sdk.lc.api.hw.bluetooth.BluetoothApi;
import com.elveria.lcr.iq.sdk.lc.api.hw.wifi.WifiApi;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkNetworkConnectionStateListenerToService;
import com.elveria.lcr.iq.sdk.lc.interfaces.ThreadListener;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;
import com.elveria.lcr.iq.sdk.utils.ResourceTextGetter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one connection and the devices on it. Three threads do the work: this one drains the
 * injected tasks, a scheduled runner runs one device per cycle, and a scheduled checker runs the
 * network state machine.
 */
public abstract class LcThread extends Thread {
    /*
    Base class for all worker Thread.
    Communicates with all children iqVend Devices, and handles their task queues and network connection.
     */

    private final AIPLogger logger = new AIPLogger();

    private PowerManager.WakeLock thrWakeLock; //AndroidWakeLock: The CPU is idle when the display is off and no one is pressing any button on the device.

    protected final Context context; //The context of the system package

    private final Long deviceRunnerLoopTimeMS = 100L; //Device Runner thread loop time miliseconds

    private final Long networkCheckLoopTimeMS = 100L; //Network Checker thread loop time miliseconds

    private String thrFactoryPrefix; //Name of the Thread  for easier crash log debugging

    private ScheduledExecutorService deviceRunner;//Runs devices cyclically, handles their tasks

    private ScheduledExecutorService networkChecker;//Runs the network state machine cyclically

    LcThreadStateManager stateManager; //Thread State manager

    public final Devices devices = new Devices(); //Devices and theire tasks in this thread

    private ConnectionOptions connectionOptions;

    private String uniqueDeviceID = ""; //unique name of device

    private ThreadListener threadListener = null;//CallBack to the controller for important events and update requests

    ResourceTextGetter rg;

    private InputStream inputStream; //Inputstream of main socket connection

    private OutputStream outputStream;  //Output of main socket connection

    private Object socket;//Connection Instance

    private final AtomicBoolean mainLoopLock = new AtomicBoolean(false); //Thread sleep lock

    private final AtomicBoolean mainLoopExit = new AtomicBoolean(false); //Thread exit

    private final AtomicBoolean mainLooperAllowNewTasks = new AtomicBoolean(true); //It stops the new tasks injections

    private final Queue <Runnable> taskQueue = new ConcurrentLinkedQueue<>();

    final HwApi hwApi;

    private NETWORK_TYPE networkType = NETWORK_TYPE.NONE;

    abstract void internalConnectNetwork(@NonNull ConnectionOptions connectionOptions); //Start a connection attempt

    abstract void internalDisconnectNetwork(); //Disconnect a connection

    abstract void internalCheckNetworkConnection(Context context); //Do a check of connection state

    abstract Boolean internalIsSocketActive(); //Check the system if connection is still active

    abstract void registerConnectionIntentFilters(Context context);

    abstract void unRegisterConnectionIntentFilters(Context context);

    //Constructor
    LcThread(@NonNull Context context, @NonNull String thrName, PowerManager.WakeLock wakeLock, @NonNull HwApi hwApi, @NonNull NETWORK_TYPE connectionType) {
        this.networkType = connectionType;
        this.rg = new ResourceTextGetter(context);
        this.hwApi = hwApi;
        this.context = context;
        this.thrFactoryPrefix = thrName;
        this.stateManager = new LcThreadStateManager(this);
        this.thrWakeLock = wakeLock;

    }

    private void notifyOnThreadStart() {
        onThreadStart();
        if (this.threadListener != null) {
            this.threadListener.onThreadStart(this);
        }
    }

    private void notifyOnThreadStop() {
        onThreadStop();
        if (this.threadListener != null) {
            this.threadListener.onThreadStop(this);
        }
    }

    private void notifyOnDeviceAddSuccess(@NonNull DeviceInfo deviceInfo) {
        if (this.threadListener != null) {
            this.threadListener.onDeviceAddSuccess(this, deviceInfo);
        }
    }

    private void notifyOnDeviceAddFailed(@NonNull DeviceInfo deviceInfo, @Nullable Throwable cause) {
        if (this.threadListener != null) {
            this.threadListener.onDeviceAddFailed(this, deviceInfo, cause);
        }
    }

    private void notifyOnDeviceRemoveSuccess(@NonNull DeviceInfo deviceInfo) {
        if (this.threadListener != null) {
            this.threadListener.onDeviceRemoveSuccess(this, deviceInfo);
        }
    }

    private void notifyOnDeviceRemoveFailed(@NonNull DeviceInfo deviceInfo, @Nullable Throwable cause) {
        if (this.threadListener != null) {
            this.threadListener.onDeviceRemoveFailed(this, deviceInfo, cause);
        }
    }

    /**
     * Sets an event listener.
     *
     * @param listener A Listener interface.
     */
    public synchronized void setThreadListener(ThreadListener listener) {
        this.threadListener = listener;
    }

    // ----------------------------------------------------------------------
    // LCR ADDRESS MANAGEMENT
    // ----------------------------------------------------------------------
    private synchronized DeviceInfo checkLCRAddressSpace(@NonNull DeviceInfo deviceInfo) throws InvalidParameterException {
        // Copying the list means the scan sees one snapshot, even if the device list changes
        // during the check.
        List<Device> devices = new ArrayList<>(this.devices.getAllDevices());

        // Every address from 0 to max-1 starts out free. A request with max 4 and existing SDK
        // addresses 1 and 2 leaves 0 and 3 free, plus whatever the device address does not take.
        SparseBooleanArray sdkAddressList = new SparseBooleanArray(deviceInfo.getMaxSDKAddress());

        for (int i = 0; i < deviceInfo.getMaxSDKAddress(); i++) {
            sdkAddressList.put(i, false);
        }

        // Mark the device address as taken
        sdkAddressList.put(deviceInfo.getDeviceAddress(), true);
        // Disable addresses of connected devices
        for (Device dev : devices) {
            sdkAddressList.put(dev.getSDKAddress(), true);
        }

        // The lookup key is the requested SDK address, while the marks above cover the device
        // address and the SDK addresses of devices already in this thread.
        if (sdkAddressList.get(deviceInfo.getSdkAddress())) {
            //CASE: In use.
            if (deviceInfo.getAllowChangeSDKAddress()) {
                //Allow change logic
                Integer freeAddress = -1;
                for (Integer i = deviceInfo.getMinSDKAddress(); i < deviceInfo.getMaxSDKAddress(); i++) {
                    // valueAt reads by storage index, not by key. Keys 0..max-1 are put in
                    // ascending order, so index i maps to key i here; the search therefore starts
                    // at the min address and stops before the max address.
                    if (!sdkAddressList.valueAt(i)) {
                        freeAddress = i;
                        break;
                    }
                }
                //Search finished
                if (freeAddress >= 0) {
                    deviceInfo.setSdkAddress(freeAddress);
                    return deviceInfo;
                } else {
                    //No place to put it, let's throw an exception.
                    throw new InvalidParameterException(getResourceText(R.string.lcp_no_free_lcp_address_available));
                }

            } else {
                throw new InvalidParameterException(getResourceText(R.string.lcp_address_in_use));
            }
        } else {
            //CASE: All is good.
            return deviceInfo;
        }
    }

    // ----------------------------------------------------------------------
    // ANDROID WAKELOCK METHODS
    // ----------------------------------------------------------------------
    @SuppressLint("WakelockTimeout")
    private void acquireAndroidWakeLock() {
        // The wake lock is optional. With none given, the thread runs without keeping the CPU
        // awake.
        if (thrWakeLock != null) {
            // Acquired with no timeout, so it is held until onThreadStop releases it.
            thrWakeLock.acquire();
        }
    }

    private void releaseAndroidWakeLock() {
        if (thrWakeLock != null) {
            thrWakeLock.release();
        }
    }

    // ----------------------------------------------------------------------
    // RUNNER METHODS
    // ----------------------------------------------------------------------

    //  Acquire android wake lock when thread start
    private void onThreadStart() {
        acquireAndroidWakeLock();
        registerAndroidDozeModeIntentFilter(context);
    }

    //  Release android wake lock when internal thread stops
    private void onThreadStop() {
        releaseAndroidWakeLock();
        unRegisterAndroidDozeModeIntentFilter(context);
    }

    // Set all devices to close
    public void disconnectAndQuit() {
        // Posting is blocked first, so nothing can slip in between the clear and the close task.
        // After this, postTask returns false until runTask starts again.
        mainLooperAllowNewTasks.set(false); //ensure no new tasks can be irrupt this process
        taskQueue.clear(); //clear old tasks
        Runnable task = new Runnable() {
            @Override
            public void run() {
                devices.requestAllDevicesToShutDown();
                stateManager.setUserCommand(USER_COMMANDS.CLOSE); // closes all network connections
            }
        };
        taskQueue.add(task);
        this.releaseQueueWaitLock(); // let it run the tasks
    }

    //  Set mainLoopExit to true to end the internal thread loop
    void setMainLoopExit() {
        mainLoopExit.set(true);
        this.releaseQueueWaitLock();
    }

    /*
    Thread runner method: runs the main loop until exit is requested.
     */
    void runTask() {
        registerConnectionIntentFilters(getContext());
        internalCheckNetworkConnection(getContext());
        // Tasks queued before the loop starts are dropped, and posting is opened again in case an
        // earlier disconnectAndQuit closed it.
        taskQueue.clear(); //Clear the WorkQueue
        mainLooperAllowNewTasks.set(true);
        mainLoopLock.set(false);
        mainLoopExit.set(false);

        this.notifyOnThreadStart();
        openDeviceRunner();//Create the deviceRunner executor
        openNetworkChecker();//Create networkStateChecker executor

        // Main loop
        while (!mainLoopExit.get()) {
            //Let's check all task are run
            if (mainLoopLock.get()) {
                //synchronized loop
                synchronized (mainLoopLock) {
                    try {
                        // Checked again under the lock, with the queue, so work posted after the
                        // last drain is not left waiting for a later release.
                        while (mainLoopLock.get() && taskQueue.isEmpty()) mainLoopLock.wait(); // Makes the main loop wait, till notify
                    } catch (InterruptedException e) {
                        // if so something wrong with threading system default behaviour: disconnects and exit
                        disconnectAndQuit();
                    }
                }
            }
            //Injected runnable tasks
            while (!taskQueue.isEmpty()) {
                Runnable task;
                synchronized (taskQueue) {
                    // The null check happens outside this block. Only this thread polls, so a
                    // non-empty queue still yields a task here.
                    task = taskQueue.poll();
                }
                task.run();
                // The interrupt flag is cleared by this check. A task that interrupts the thread
                // ends the loop after that task, and any tasks still queued stay unrun.
                if (Thread.interrupted()) {
                    mainLoopExit.set(true);
                    break;
                }
            }
            //reset the lock
            mainLoopLock.set(true);
        }
        //Loop finished, clean up
        unRegisterConnectionIntentFilters(getContext());
        closeDeviceRunner();
        closeNetworkChecker();
        this.notifyOnThreadStop();
    }

    // Inject new task for the main loop
    boolean postTask(@NonNull Runnable... tasks) {
        if (!mainLooperAllowNewTasks.get()) {
            return false;
        }
        taskQueue.addAll(Arrays.asList(tasks));
        releaseQueueWaitLock();

        return true;
    }

    private void releaseQueueWaitLock() {
        // release the main loop lock, so it will run all commands added till that time
        mainLoopLock.set(false);
        synchronized (mainLoopLock) {
            mainLoopLock.notifyAll();
        }
    }

    HwApi getHwApi() {
        return this.hwApi;
    }

    WifiApi getWifiApi() {
        if (hwApi instanceof WifiApi) {
            return (WifiApi) hwApi;
        } else {
            return null;
        }
    }
    BluetoothApi getBtApi() {
        if (hwApi instanceof BluetoothApi) {
            return (BluetoothApi) hwApi;
        } else {
            return null;
        }
    }

    private void setInputStream(@Nullable InputStream inputStream) {
        this.inputStream = inputStream;
    }

    private void setOutputStream(@Nullable OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    //Set the socket InputStream outputstream
    void setIOStreams(@Nullable InputStream inputStream, @Nullable OutputStream outputStream) {
        setInputStream(inputStream);
        setOutputStream(outputStream);
    }

    @Nullable
    InputStream getInputStream() {
        return this.inputStream;
    }

    @Nullable
    OutputStream getOutputStream() {
        return this.outputStream;
    }

    private void runDevice() {

        Device dev = getDevices().getNextDevice();

        // Only one device is handled per 100 ms tick. With N devices, each device gets a cycle
        // roughly every N × 100 ms.
        if (dev != null) {
            // A device whose close has finished is removed on this tick instead of being run.
            if (dev.isDeviceClosingProcessDone()) {
                //The Devices monitor wants to close this device
                this.getDevices().removeDevice(dev);
            } else {
                //Run one cycle of the device
                dev.runTask();
            }
        }
    }

    //One cycle of the Network Checker
    private void doNetworkCheckerCycle() {
        stateManager.runControlThreadStateMachine();
    }

    //One cycle of the Device runner
    private void doDeviceRunnerCycle() {
        runDevice();
    }

    @NonNull
    Devices getDevices() {
        // The monitor is held only while the reference is read. It does not guard later use of the
        // list.
        synchronized (devices) {
            return this.devices;
        }
    }

    // START THE DEVICE RUNNER EXECUTER
    private void openDeviceRunner() {

        this.deviceRunner = Executors.newSingleThreadScheduledExecutor(new LcrThreadFactory(this.thrFactoryPrefix + ":DeviceRunner"));
        this.deviceRunner.scheduleAtFixedRate(new Runnable() {
            public void run() {
                doDeviceRunnerCycle();
            }
        }, 0, deviceRunnerLoopTimeMS, TimeUnit.MILLISECONDS);
    }

    // START NETWORK CHECKERS EXECUTER
    private void openNetworkChecker() {
        this.networkChecker = Executors.newSingleThreadScheduledExecutor(new LcrThreadFactory(this.thrFactoryPrefix + ":NetworkChecker"));
        this.networkChecker.scheduleAtFixedRate(new Runnable() {
            public void run() {
                doNetworkCheckerCycle();
            }
        }, 0, networkCheckLoopTimeMS, TimeUnit.MILLISECONDS);
    }

    //  STOP NETWORK CHECKERS EXECUTER
    private void closeNetworkChecker() {
        if (this.networkChecker != null) {
            // shutdown stops new periodic runs but does not wait for a cycle that is already
            // running.
            this.networkChecker.shutdown();
        }
    }

    //  STOP DEVICE RUNNER EXECUTER
    private void closeDeviceRunner() {
        if (this.deviceRunner != null) {
            this.deviceRunner.shutdown();
        }
    }

    public Boolean addConnectionStateListener(SdkNetworkConnectionStateListenerToService networkConnectionStateListener) {
        if (networkConnectionStateListener != null) {
            return stateManager.connectionStateListeners.add(networkConnectionStateListener);
        }
        return false;
    }

    public Boolean removeConnectionStateListener(SdkNetworkConnectionStateListenerToService networkConnectionStateListener) {
        if (networkConnectionStateListener != null) {
            return stateManager.connectionStateListeners.remove(networkConnectionStateListener);
        }
        return false;
    }

    public synchronized Context getContext() {
        return this.context;
    }

    @Nullable
    synchronized Object getSocket() {
        return this.socket;
    }

    /**
     * Returns null for a Bluetooth socket or when no socket is set.
     */
    public synchronized @Nullable Socket getWifiSocket() {
        return (getSocket() instanceof Socket) ? (Socket) getSocket() : null;
    }

    synchronized void setSocket(Object socket) {
        this.socket = socket;
    }

    /**
     * Each stream is set to null after closing, so calling this again is a no-op.
     */
    public void closeStreams() throws IOException {

        if (getInputStream() != null) {
            getInputStream().close();
            setInputStream(null);
        }
        if (getOutputStream() != null) {
            getOutputStream().close();
            setOutputStream(null);
        }

    }
    /**
     * The socket is cast by connection type, so the stored socket must be a Socket for WIFI and a
     * BluetoothSocket for BLUETOOTH, or the cast throws. A socket that cannot be shut down is still
     * closed; any other IOException skips the rest, including clearing the socket, and is logged.
     */
    void closeConnectionObjects(NETWORK_TYPE connectionType){
        try {
            switch (connectionType){
                case WIFI:
                    // Both directions are shut down before the streams close, so blocked readers
                    // and writers are released first.
                    if(getSocket() != null) {
                        try {
                            ((Socket)getSocket()).shutdownInput();
                            ((Socket)getSocket()).shutdownOutput();
                        } catch (IOException e) {
                            logger.e("Socket shutdown failed : %s", e.getLocalizedMessage());
                        }
                    }
                    closeStreams();
                    if ((getSocket() != null) && !((Socket) getSocket()).isClosed())
                        ((Socket) getSocket()).close();
                    break;
                case BLUETOOTH:
                    closeStreams();
                    if (getSocket() != null)
                        ((BluetoothSocket) getSocket()).close();
                    break;


            }
            setSocket(null);

        } catch (IOException e) {
            logger.e("Connection close failed : %s", e.getLocalizedMessage());
        }
    }
    // ==========================================================================//
    //                     NETWORK HELPER METHODS                                //
    // ==========================================================================//
    NETWORK_TYPE getConnectionType(){
        return this.networkType;
    }

    @NonNull
        public Boolean isNetworkConnectOrConnecting() {
            return stateManager.isNetworkConnectOrConnecting();
        }

    //  Return the unique device id
    String getUniqueDeviceID() {
        return uniqueDeviceID;
    }

    //  Set the unique device id
    void setUniqueDeviceID(String uniqueDeviceID) {
        this.uniqueDeviceID = uniqueDeviceID;
    }

    //  Set current connection options
    void setConnectionOptions(@NonNull ConnectionOptions connectionOptions) {
        this.connectionOptions = connectionOptions;
    }

    //  Get current connection options
    @NonNull
    ConnectionOptions getConnectionOptions() {
        return this.connectionOptions;
    }

    // ==========================================================================//
    //                          DEVICE HELPER METHODS                            //
    // ==========================================================================//

    @NonNull
    public Integer getNumberOfDevices() {
        return this.devices.getNumberOfDevices();
    }

    @NonNull
    public List<Device> getAllDevices() {
        return this.devices.getAllDevices();
    }

    public void addDevice(@NonNull DeviceInfo deviceInfo) throws Exception {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                DeviceInfo tmpDevInfo = null;

                try {
                    // The address check can replace the SDK address in the DeviceInfo it is given.
                    // The listener then receives that same, possibly changed, object.
                    tmpDevInfo = checkLCRAddressSpace(deviceInfo);
                } catch (Exception ex) {
                    error = new SDKDeviceException(getResourceText(R.string.lcp_address_error), ex, deviceInfo);
                }
                if (error == null) {
                    // The device shares the thread's current streams. They are null if no
                    // connection has set them yet.
                    Device device = new Device(tmpDevInfo, getInputStream(), getOutputStream(), LcThread.this, getConnectionType());
                    boolean ret = devices.addDevice(device);
                    // A device added while the link is already up gets the link now, as the
                    // devices present at its CONNECTED transition did.
                    if (ret && stateManager.isNetworkConnected()) {
                        devices.notifyDevicesOnNetworkConnected(getInputStream(), getOutputStream());
                    }
                    if (!ret) {
                        error = new SDKDeviceException(getResourceText(R.string.device_add_failed),
                                new Throwable(getResourceText(R.string.internal_error)), deviceInfo);
                    }
                }
                if (error != null) {
                    notifyOnDeviceAddFailed(deviceInfo, error);
                } else {
                    notifyOnDeviceAddSuccess(deviceInfo);
                }
            }
        };
        if (!this.postTask(task)) {
            throw new Exception(getResourceText(R.string.thread_work_queue_error));
        }
    }

    //  Request removing a device
    public void removeDevice(@NonNull DeviceInfo deviceInfo) throws Exception {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Lookup is by device id at run time, so a device removed after posting is seen as
                // missing.
                Device tmpDev = devices.getDevice(deviceInfo.getDeviceId());
                if (tmpDev == null) {
                    //Device is already deleted...
                    SDKDeviceException error = new SDKDeviceException(getResourceText(R.string.device_not_found), deviceInfo);
                    notifyOnDeviceRemoveFailed(deviceInfo, error);
                } else {
                    // The device only receives a close command here. It leaves the list later,
                    // when runDevice finds its closing done or notifyDeviceClosed runs.
                    tmpDev.setUserCommand(USER_COMMANDS.CLOSE);
                }
            }
        };
        if (!this.postTask(task)) {
            throw new Exception(getResourceText(R.string.thread_work_queue_error));
        }
    }

    //  Request a Network connection
    public void connectNetwork(@NonNull ConnectionOptions connectionOptions) throws Exception {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The options are stored on the loop thread, before the command, so the state
                // machine sees them when it acts on CONNECT.
                setConnectionOptions(connectionOptions);
                stateManager.setUserCommand(USER_COMMANDS.CONNECT);
            }
        };
        if (!this.postTask(task)) {
            throw new Exception(getResourceText(R.string.thread_work_queue_error));
        }
    }
    
    public void connectDevice(@NonNull DeviceInfo deviceInfo) throws Exception {
        logger.d("LcThread.connectDevice " + deviceInfo.getDeviceId() + " - " + deviceInfo.getName());
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Device tmpDev = devices.getDevice(deviceInfo.getDeviceId());
                if (tmpDev != null) {
                    logger.d("LcThread.connectDevice trying to setUserCommand to CONNECT");
                    tmpDev.setUserCommand(USER_COMMANDS.CONNECT);
                } else {
                    logger.e("Connection request made for device what is deleted. Device id : %s", deviceInfo.getDeviceId());
                }
            }
        };
        if (!this.postTask(task)) {
            throw new Exception(getResourceText(R.string.thread_work_queue_error));
        }
    }

    public void disconnectDevice(@NonNull DeviceInfo deviceInfo) throws Exception {
        logger.d("LcThread.disconnectDevice " + deviceInfo.getDeviceId() + " - " + deviceInfo.getName());
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Device tmpDev = devices.getDevice(deviceInfo.getDeviceId());
                if (tmpDev != null) {
                    logger.d("LcThread.disconnectDevice trying to setUserCommand to DISCONNECT");
                    tmpDev.setUserCommand(USER_COMMANDS.DISCONNECT);
                } else {
                    logger.e("Disconnect request made for device what is deleted. Device id : %s", deviceInfo.getDeviceId());
                }
            }
        };
        if (!this.postTask(task)) {
            throw new Exception(getResourceText(R.string.thread_work_queue_error));
        }
    }

    //  Send close to internal Thread
    public void requestClose() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                stateManager.setUserCommand(USER_COMMANDS.CLOSE);
            }
        };
        if (!this.postTask(task)) {
        }

    }

    @NonNull
    private String getResourceText(@NonNull Integer resourceId) {
        try {
            // getText returns a CharSequence and can throw for an unknown id. The fallback keeps
            // this method from ever returning null.
            return context.getText(resourceId).toString();
        }catch (Exception e){
            return "(error : resource text not found, id : " + resourceId.toString() + ")";
        }

    }

    public NETWORK_TYPE getNetworkType(){
        return networkType;
    }

    public void notifyDeviceClosed(@NonNull DeviceInfo deviceInfo) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                //Remove from the device list
                devices.removeDevice(deviceInfo.getDeviceId());
                notifyOnDeviceRemoveSuccess(deviceInfo);
            }
        };
        // When posting is closed, the failure is reported to the listener instead of being thrown.
        if (!this.postTask(task)) {
            notifyOnDeviceRemoveFailed(deviceInfo,new Exception(getResourceText(R.string.thread_work_queue_error)));
        }
    }

     private void registerAndroidDozeModeIntentFilter(@NonNull Context context) {
        // Doze idle mode and its broadcast exist only from API 23. Registration and unregistration
        // use the same check, so they stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            context.registerReceiver(dozeModeBroadcastReceiver, filter);
        }
    }

    private void unRegisterAndroidDozeModeIntentFilter(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This must follow a registration by onThreadStart, because unregistering a receiver
            // that was never registered throws.
            context.unregisterReceiver(dozeModeBroadcastReceiver);
        }
    }

    private final BroadcastReceiver dozeModeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only entering idle mode triggers a disconnect. Leaving idle does not
                    // reconnect by itself.
                    if (pm != null && pm.isDeviceIdleMode()) {
                        stateManager.setUserCommand(USER_COMMANDS.DISCONNECT);
                    }
                }
            }
        }
    };


}
