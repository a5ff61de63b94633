/*
 * Keeps a list of connections, each pairing one Bluetooth or WiFi worker thread with the options
 * that opened it, and routes device requests from the public API to the thread that holds the
 * device. checkConnection finds or creates the connection for a set of options and starts its
 * thread. addDevice then hands the device to that thread, and the handle...Callback methods turn
 * the thread's later answers into listener calls through the shared SdkService. Device lookups
 * walk only connections whose thread the service reports as running, so devices on a stopped
 * thread are invisible to getDevice, connectDevice and the counts. A thread left with no devices
 * after a removal is asked to close, and a terminated thread's connection is replaced on the next
 * add for the same channel.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.BlueToothConnectionOptions;
import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.FieldItem;
import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.SDKDeviceException;
import com.elveria.lcr.iq.sdk.WiFiConnectionOptions;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_DEVICE_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.api.network.LcBluetoothThread;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;
import com.elveria.lcr.iq.sdk.lc.api.network.LcpWifiThread;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceManager {
    /**
     * Connections in creation order. Entries are added by checkConnection and dropped only by
     * removeConnection, and every lookup here walks this list one by one.
     */
    private final List<Connection> connections;
    /**
     * Static, so Bluetooth ids keep rising across all DeviceManager instances. With the separate
     * WiFi counter below, the two types are numbered independently, so both can have an id "1".
     */
    private static final AtomicInteger thrNumberCounterBT = new AtomicInteger(0);
    private static final AtomicInteger thrNumberCounterWIFI = new AtomicInteger(0);
    /**
     * Worker names are prefix + id, and the thread's own name adds controlThrPrefix. For example,
     * the first Bluetooth connection gives "LC_SDK_BT:1" and "LC_SDK_BT:1:Control".
     */
    private static final String btThreadNamePrefix = "LC_SDK_BT:";
    private static final String wifiThreadNamePrefix = "LC_SDK_WIFI:";
    private static final String controlThrPrefix = ":Control";
    /**
     * Channel keys: WiFi joins address and port with a colon, Bluetooth uses the device name
     * alone. Two option objects that give an equal key share one connection.
     */
    private static final String WifiNameFormat = "%s:%d";
    private static final String BtNameFormat = "%s";
    /**
     * Supplies context, wake lock, listeners, localized texts and the thread start and running
     * checks used below.
     */
    private SdkService service;

    DeviceManager(SdkService service) {
        connections = new ArrayList<>();
        this.service = service;
    }

    /**
     * Matches the channel key built in checkConnection, and finds connections whether or not their
     * thread is running.
     */
    @Nullable
    private Connection getConnection(@NonNull String name) {
        for (Connection conn : connections) {
            if (conn.getConnectionName().equals(name)) {
                return conn;
            }
        }
        return null;
    }

    /**
     * Matches by equals on the thread object and skips connections without a thread. It ignores
     * whether the thread runs, so callbacks from a thread can still find its connection.
     */
    @Nullable
    private Connection getConnection(@NonNull LcThread thread) {
        for (Connection conn : connections) {
            if (conn.getThrObject() != null) {
                if (conn.getThrObject().equals(thread)) {
                    return conn;
                }
            }
        }
        return null;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by a caller change the
     * manager's connections. The field is set once in the constructor, so the result is not null.
     */
    @Nullable
    public List<Connection> getAllConnections() {
        return connections;
    }

    /**
     * Finds or creates the connection for these options and makes sure its thread is started. It
     * returns null only when the options are neither Bluetooth nor WiFi.
     */
    @Nullable
    private Connection checkConnection(@NonNull ConnectionOptions connectionOptions) {
        String channelIdString = null;
        NETWORK_TYPE channelType = null;
        LcThread thr = null;
        Connection tmpConnection = null;

        if (connectionOptions instanceof BlueToothConnectionOptions) {
            channelType = NETWORK_TYPE.BLUETOOTH;
            BlueToothConnectionOptions tmpOptions = (BlueToothConnectionOptions) connectionOptions;
            channelIdString = String.format(Locale.getDefault(), BtNameFormat, tmpOptions.getDeviceName());
        } else if (connectionOptions instanceof WiFiConnectionOptions) {
            channelType = NETWORK_TYPE.WIFI;
            WiFiConnectionOptions tmpOptions = (WiFiConnectionOptions) connectionOptions;
            channelIdString = String.format(Locale.getDefault(), WifiNameFormat, tmpOptions.getAddress(), tmpOptions.getPort());
        }
        // Options of any other subclass leave the key null and get no connection, which addDevice
        // reports as a connection thread error.
        if (channelIdString == null) return null;
        tmpConnection = getConnection(channelIdString);
        // A thread that has ended cannot be started again, so its connection is replaced.
        if (tmpConnection != null && tmpConnection.getThrObject() != null
                && tmpConnection.getThrObject().getState() == Thread.State.TERMINATED) {
            // Dropping the old entry before building a new one keeps a single connection per key.
            // The replacement gets a fresh id, so its threads get new names.
            removeConnection(tmpConnection.getThrObject());
            tmpConnection = null;
        }
        if (tmpConnection == null) {
            // getThrId bumps the per-type counter each time a connection is created here, so ids
            // are not reused while the class is loaded.
            tmpConnection = new Connection(getThrId(channelType), channelIdString, connectionOptions);
            switch (channelType) {
                case BLUETOOTH:
                    thr = new LcBluetoothThread(this.service.getContext(), btThreadNamePrefix + tmpConnection.getId(), this.service.getWakeLock());
                    thr.setName(btThreadNamePrefix + tmpConnection.getId() + controlThrPrefix);
                    break;
                case WIFI:
                    thr = new LcpWifiThread(this.service.getContext(), wifiThreadNamePrefix + tmpConnection.getId(), this.service.getWakeLock());
                    thr.setName(wifiThreadNamePrefix + tmpConnection.getId() + controlThrPrefix);
                    break;
            }
            // thr is set in both switch cases. channelType can only be BLUETOOTH or WIFI here,
            // because the null-key case returned earlier.
            thr.setPriority(Thread.NORM_PRIORITY);
            tmpConnection.setThreadType(channelType);
            tmpConnection.setThrObject(thr);
            // The service's listeners are attached before doThreadStart below, so they are in
            // place from the thread's first run.
            thr.addConnectionStateListener(this.service.getConnectionStateListener());
            thr.setThreadListener(this.service.getThreadListener());
            connections.add(tmpConnection);
        }
        // This runs for both new and found connections, so a found connection whose thread was
        // not started yet is started by the next add.
        if (tmpConnection.getThrObject() != null) {
            if (!tmpConnection.getThrObject().isAlive()) {
                // Start goes through the service rather than Thread.start. A thread still in NEW
                // state is started here whether it was just created or found, since terminated
                // ones were replaced above.
                this.service.doThreadStart(tmpConnection.getThrObject());
            }
        }
        return tmpConnection;
    }

    /**
     * Add device by existing connection option
     *
     * @param deviceInfo detailed info about device
     * @return Device Id
     * @throws SDKDeviceException
     */
    public String addDevice(@NonNull DeviceInfo deviceInfo, @NonNull ConnectionOptions connectionOptions) throws SDKDeviceException {
        // Checks for a duplicate device id across running connections only; a device held by a
        // stopped thread is not seen here.
        if (getDevice(deviceInfo) != null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_add_command_failed)
                    , new Throwable(service.rText.get(R.string.device_exist))
                    , deviceInfo);
        }
        // This may create and start a thread even if the add below then fails; that connection
        // stays in the list.
        Connection connection = checkConnection(connectionOptions);
        if (connection != null && connection.getThrObject() != null) {
            try {
                // Only hands the device to the thread. The returned id does not mean the device is
                // confirmed; that check happens in handleDeviceAddSuccessCallback.
                connection.getThrObject().addDevice(deviceInfo);
            } catch (Exception e) {
                throw new SDKDeviceException(service.rText.get(R.string.device_add_command_failed), e, deviceInfo);
            }
        } else {
            throw new SDKDeviceException(service.rText.get(R.string.device_add_command_failed)
                    , new Throwable(service.rText.get(R.string.connection_thread_error))
                    , deviceInfo);
        }
        // Returns the id from the caller's deviceInfo as given.
        return deviceInfo.getDeviceId();
    }

    /**
     * Confirms an add reported by a thread. The device must be present in that thread's device
     * list; then the service's status, connect, field-data and field-info listeners are attached
     * and the info is stored before success is announced. If the thread has no connection here or
     * the device is missing, listeners get an add failure instead.
     */
    void handleDeviceAddSuccessCallback(@NonNull LcThread thread, @NonNull DeviceInfo deviceInfo) {
        SDKDeviceException error;
        Connection connection = getConnection(thread);
        if (connection != null && connection.getThrObject() != null) {
            // Looks up the id inside this thread's own device list, so a device held by another
            // thread does not count.
            Device confirmedDevice = connection.getThrObject().devices.getDevice(deviceInfo.getDeviceId());
            if (confirmedDevice == null) {
                error = new SDKDeviceException(service.rText.get(R.string.device_add_command_failed)
                        , new Throwable(service.rText.get(R.string.device_confirmation_failed))
                        , deviceInfo);

                service.listeners.updateOnAddDeviceFailed(deviceInfo.getDeviceId(), error);
                return;
            }
            confirmedDevice.addDeviceListener(this.service.getDeviceStatusListener());
            confirmedDevice.connectionState.addDeviceConnectListener(this.service.getDeviceConnectListener());
            confirmedDevice.fields.addFieldDataListener(this.service.getFieldDataListener());
            confirmedDevice.fields.addFieldInfoListener(this.service.getFieldInfoListenerForService());

            // The deviceInfo passed with the callback replaces the device's stored info.
            confirmedDevice.setDeviceInfo(deviceInfo);
        } else {
            error = new SDKDeviceException(service.rText.get(R.string.device_add_command_failed)
                    , new Throwable(service.rText.get(R.string.connection_thread_error))
                    , deviceInfo);

            service.listeners.updateOnAddDeviceFailed(deviceInfo.getDeviceId(), error);
            return;
        }
        // Reached only when the device was confirmed; both failure branches return early.
        service.listeners.updateOnAddDeviceSuccess(deviceInfo.getDeviceId());
    }

    /**
     * Wraps the thread's cause in an SDKDeviceException and passes it on to listeners; the thread
     * argument is not used.
     */
    void handleDeviceAddFailedCallback(@NonNull LcThread thread, @NonNull DeviceInfo deviceInfo, Throwable cause) {
        SDKDeviceException error = new SDKDeviceException(service.rText.get(R.string.device_add_command_failed)
                , cause
                , deviceInfo);
        service.listeners.updateOnAddDeviceFailed(deviceInfo.getDeviceId(), error);

    }

    /**
     * Get DeviceManager Id for each device
     *
     * @return List with unique identifier for each device
     */
    @NonNull
    public List<String> getAllDevicesDeviceManagerId() {
        // Ids come from getAllDevices, so only devices on running threads appear, in connection
        // order.
        List<String> retList = new ArrayList<>();
        for (Device dev : getAllDevices()) {
            retList.add(dev.getDeviceManagerId());
        }
        return retList;
    }

    /**
     * Get all devices keyed by DeviceManager Id
     *
     * @return Map where key is unique identifier and value is device
     */
    private Map<String, Device> getDevices() {
        // Duplicate manager ids collapse to the last device seen, because HashMap put overwrites.
        Map<String, Device> retDevices = new HashMap<>();
        for (Device dev : getAllDevices()) {
            retDevices.put(dev.getDeviceManagerId(), dev);
        }
        return retDevices;
    }

    /**
     * Get device info by unique identifier
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @return DeviceInfo object with device information
     * @throws SDKDeviceException
     */
    @Nullable
    public DeviceInfo getDeviceInfo(@NonNull String deviceId) throws SDKDeviceException {
        // Unlike getDeviceProductId, a missing device throws here instead of returning null.
        Device dev = getDevice(deviceId);
        if (dev == null) {
            throw new SDKDeviceException(service.rText.get(R.string.operation_fail), new Throwable(service.rText.get(R.string.device_not_found)));
        }
        return dev.getDeviceInfo();
    }//getDeviceInfo

    /**
     * Get all devices in current connection state
     *
     * @param state device connection state
     * @return List with unique identifier for devices
     */
    @NonNull
    public List<String> getAllDeviceIdsByConnectionState(@NonNull LCR_DEVICE_CONNECTION_STATE state) {
        List<String> retValues = new ArrayList<>();
        for (Device dev : getAllDevices()) {
            // Compares enum constants by identity, and only devices on running threads are
            // checked.
            if (dev.connectionState.getConnectionState() == state) {
                retValues.add(dev.getDeviceManagerId());
            }
        }
        return retValues;
    }

    @NonNull
    private List<Device> getAllDevicesByConnection(@NonNull Connection connection) {
        List<Device> retDevices = new ArrayList<>();
        // Returns a fresh empty list when the thread is not running or missing; otherwise it
        // returns the list the thread gives.
        if (!isConnectionAvailable(connection) || connection.getThrObject() == null) {
            return retDevices;
        }
        return connection.getThrObject().getAllDevices();
    }

    /**
     * Remove the connection that owns the given thread
     */
    public void removeConnection(@NonNull LcThread connection) {
        // Iterates a snapshot and removes only the first connection owning this thread; nothing
        // happens when none matches. The thread itself is not stopped here.
        List<Connection> tempList = new ArrayList<>(connections);
        for (Connection con : tempList) {
            if (con.getThrObject() != null) {
                if (con.getThrObject().equals(connection)) {
                    connections.remove(con);
                    return;
                }
            }
        }
    }

    // -----------------------------------------------------------------------------
    //          D E V I C E   C O N T R O L   S E C T I O N
    // -----------------------------------------------------------------------------

    /**
     * Connect Device By DeviceID
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @throws SDKDeviceException
     */
    public void connectDevice(@NonNull String deviceId) throws SDKDeviceException {
        Device tmpDevice = getDevice(deviceId);
        if (tmpDevice == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_connect_command_fail)
                    , new Throwable(service.rText.get(R.string.device_not_found)));
        }

        // Finds the connection by device equality, only among running threads; its options are
        // needed for connectNetwork.
        Connection tmpConnection = getConnection(tmpDevice);
        if (tmpConnection != null && tmpConnection.getThrObject() != null) {
            LcThread thr = tmpConnection.getThrObject();

            try {
                // The network link is opened before the device connect. If it throws, the device
                // connect is not attempted and the cause is wrapped.
                thr.connectNetwork(tmpConnection.getConnectionOptions());
            } catch (Exception ex) {
                throw new SDKDeviceException(service.rText.get(R.string.device_connect_command_fail), ex);
            }
            try {
                thr.connectDevice(tmpDevice.getDeviceInfo());
            } catch (Exception ex) {
                throw new SDKDeviceException(service.rText.get(R.string.device_connect_command_fail), ex);
            }
        } else {
            throw new SDKDeviceException(service.rText.get(R.string.device_connect_command_fail)
                    , new Throwable(service.rText.get(R.string.connection_thread_error)));
        }
    }//connectDevice

    /**
     * DisconnectDevice a device by device id
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @throws SDKDeviceException
     */
    public void disconnectDevice(@NonNull String deviceId) throws SDKDeviceException {
        Device tmpDevice = getDevice(deviceId);
        if (tmpDevice == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_disconnect_command_fail)
                    , new Throwable(service.rText.get(R.string.device_not_found)));
        }

        // Only the thread is needed here, so the connection and its options are not looked up.
        LcThread thr = getConnectionThread(tmpDevice);
        if (thr == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_disconnect_command_fail)
                    , new Throwable(service.rText.get(R.string.connection_thread_error)));
        }
        try {
            thr.disconnectDevice(tmpDevice.getDeviceInfo());
        } catch (Exception ex) {
            throw new SDKDeviceException(service.rText.get(R.string.device_disconnect_command_fail), ex);
        }
    }//disconnectDevice

    /**
     * Remove Device From SDK by device id
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @throws SDKDeviceException
     */
    public void removeDevice(@NonNull String deviceId) throws SDKDeviceException {
        Device tmpDevice = getDevice(deviceId);

        // With no device found there is no info, so the exception carries null info and only the
        // requested id.
        if (tmpDevice == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_remove_command_failed)
                    , new Throwable(service.rText.get(R.string.device_not_found))
                    , null
                    , deviceId);
        }

        LcThread tmpThread = getConnectionThread(tmpDevice);
        if (tmpThread == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_remove_command_failed)
                    , new Throwable(service.rText.get(R.string.connection_thread_error))
                    , null
                    , deviceId);
        }
        try {
            // As with addDevice, this only passes the request to the thread; the outcome reaches
            // listeners through the remove callbacks below.
            tmpThread.removeDevice(tmpDevice.getDeviceInfo());
        } catch (Exception e) {
            throw new SDKDeviceException(service.rText.get(R.string.device_remove_command_failed), e, tmpDevice.getDeviceInfo(), deviceId);
        }
    }

    /**
     * When the thread holds no devices after the removal, it is asked to close. Its connection
     * stays in the list until checkConnection finds it terminated or removeConnection drops it.
     */
    void handleDeviceRemoveSuccessCallback(@NonNull LcThread thread, @NonNull DeviceInfo deviceInfo) {
        if (thread.devices.getNumberOfDevices() == 0) {
            thread.requestClose();
        }
        // Listeners are told of success whether or not the thread was asked to close.
        service.listeners.updateOnRemoveDeviceSuccess(deviceInfo.getDeviceId());
    }

    void handleDeviceRemoveFailCallback(@NonNull LcThread thread, @NonNull DeviceInfo deviceInfo, Throwable cause) {
        service.listeners.updateOnRemoveDeviceFailed(deviceInfo.getDeviceId()
                , new SDKDeviceException(service.rText.get(R.string.device_remove_failed)
                        , cause
                        , deviceInfo));
    }

    /**
     * Get Product id  - could be Product name and also hw/fw version - this is depend of already received info from devise and could be empty
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @return Contains Name/Product Number/Version
     */
    @Nullable
    public String getDeviceProductId(@NonNull String deviceId) {
        Device tmpDevice = getDevice(deviceId);
        // A missing device yields null here instead of an exception.
        if (tmpDevice == null) return null;
        return tmpDevice.getProductInfo();
    }//getDeviceProductId

    /**
     * Get Connection State
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @return CONNECTION STATE
     */
    @Nullable
    public LCR_DEVICE_CONNECTION_STATE getDeviceConnectionState(@NonNull String deviceId) {
        Device tmpDevice = getDevice(deviceId);
        if (tmpDevice == null) return null;
        return tmpDevice.getDeviceConnectionState();
    }//getDeviceConnectionState

    /**
     * Get all devices connection state
     *
     * @return Map where key is deviceId and value is device connection state
     */
    @Nullable
    public Map<String, LCR_DEVICE_CONNECTION_STATE> getAllDevicesConnectionState() {
        Map<String, Device> devList = getDevices();
        Map<String, LCR_DEVICE_CONNECTION_STATE> retMap = new HashMap<>();
        // getDevices never returns null, so this check just returns the empty map early when no
        // running thread holds devices.
        if (devList == null || devList.isEmpty()) return retMap;

        for (Map.Entry<String, Device> devItem : devList.entrySet()) {
            if (devItem != null && devItem.getValue() != null) {
                retMap.put(devItem.getKey(), devItem.getValue().getDeviceConnectionState());
            }
        }
        return retMap;
    }//getAllDevicesConnectionState

    // -----------------------------------------------------------------------------
    //                   I O   C O N T R O L   S E C T I O N
    // -----------------------------------------------------------------------------

    /**
     * Get Info About Device Available Fields
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * @return list of the device's available fields
     * @throws SDKDeviceException
     */
    @Nullable
    public List<FieldItem> getFieldInfo(@NonNull String deviceId) throws SDKDeviceException {
        Device tmpDevice = getDevice(deviceId);
        if (tmpDevice == null) {
            throw new SDKDeviceException(service.rText.get(R.string.device_not_found));
        }
        return tmpDevice.getAvailableFields();
    }//getFieldInfo

    /**
     * Get Info About Device Available Fields for all devices or certain device
     *
     * @param deviceId unique identifier - could be from getAllDevicesDeviceManagerId
     * deviceId == null -> will be sent to all devices
     * @throws SDKDeviceException
     */
    public void requestFieldInfoUpdate(@Nullable String deviceId) throws SDKDeviceException {
        List<Device> devices= new ArrayList<>();
        // A null id targets every device on running threads. An unknown non-null id throws before
        // any device is asked.
        if (deviceId == null) {
            // send on all devices
            devices = getAllDevices();
        } else {
            // send on certain device
            Device tmpDevice = getDevice(deviceId);
            if (tmpDevice == null) {
                throw new SDKDeviceException(service.rText.get(R.string.operation_fail), new Throwable(service.rText.get(R.string.device_not_found)));
            }
            devices.add(tmpDevice);
        }
        for(Device device:devices){
            if (device!=null)device.requestAvailableFieldsUpdate();
        }
    }//requestFieldInfoUpdate

    @NonNull
    private String getThrId(@NonNull NETWORK_TYPE type) {
        // addAndGet(1) increments before reading, so ids start at "1". For example, the first WiFi
        // connection gets "1" and the next "2", while Bluetooth counts separately.
        if (type.equals(NETWORK_TYPE.WIFI)) {
            return String.format(Locale.getDefault(), "%d", thrNumberCounterWIFI.addAndGet(1));
        }
        return String.format(Locale.getDefault(), "%d", thrNumberCounterBT.addAndGet(1));
    }

    @NonNull
    private Boolean isConnectionAvailable(@NonNull Connection connection) {
        // Available means the service reports the thread as running. A connection whose thread is
        // new or terminated counts as unavailable everywhere in this class.
        return this.service.isThreadRunning(connection.getThrObject());
    }

    @Nullable
    public Integer getNumberOfDevices() {
        // Sums per-thread counts over running threads only; with none running the result is 0.
        Integer retValue = 0;
        for (LcThread thr : getAllConnectionThreads()) {
            retValue += thr.getNumberOfDevices();
        }
        return retValue;
    }

    @Nullable
    Device getDevice(String deviceId) {
        // Package-private so other classes in this package, such as FieldRequestManager, can look
        // devices up. It compares against each device's DeviceInfo id and returns the first match
        // in connection order.
        for (Device dev : getAllDevices()) {
            if (dev.getDeviceInfo().getDeviceId().equals(deviceId)) {
                return dev;
            }
        }
        return null;
    }

    @Nullable
    private Device getDevice(DeviceInfo deviceInfo) {
        for (Device dev : getAllDevices()) {
            if (dev.getDeviceInfo().getDeviceId().equals(deviceInfo.getDeviceId())) {
                return dev;
            }
        }
        return null;
    }

    @NonNull
    List<Device> getAllDevices() {
        // Builds a new list on each call and leaves out devices of threads that are not running.
        List<Device> retList = new ArrayList<>();
        for (LcThread thr : getAllConnectionThreads()) {
            retList.addAll(thr.getAllDevices());
        }
        return retList;
    }

    @Nullable
    private Connection getConnection(Device device) {
        // The same search as getConnectionThread, but it returns the owning connection, for
        // callers that need its options.
        for (Connection connection : connections) {
            if (isConnectionAvailable(connection)) {
                if (connection.getThrObject() != null) {
                    for (Device dev : connection.getThrObject().getAllDevices()) {
                        if (dev.equals(device)) {
                            return connection;
                        }
                    }
                }
            }
        }
        return null;
    }
    
    @Nullable
    private LcThread getConnectionThread(Device device) {
        // Compares devices with equals and returns the first running thread that holds the device.
        for (LcThread thr : getAllConnectionThreads()) {

            for (Device dev : thr.getAllDevices()) {
                if (dev.equals(device)) {
                    return thr;
                }
            }

        }
        return null;
    }

    @NonNull
    private List<LcThread> getAllConnectionThreads() {
        // Collects the threads of running connections only; every device lookup above goes through
        // this filter.
        List<LcThread> retList = new ArrayList<>();
        for (Connection con : connections) {
            if (isConnectionAvailable(con) && con.getThrObject() != null) {
                retList.add(con.getThrObject());
            }
        }
        return retList;
    }

    @Nullable
    public Integer getNumberOfConnections() {
        // Counts every listed connection, including those whose thread is not running.
        if (connections.isEmpty()) {
            return 0;
        }
        return connections.size();
    }
}
