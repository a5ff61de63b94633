/*
 * Drives the Bluetooth connection for LcThread. The constructor supplies a BluetoothApi, and run
 * hands control to the inherited runTask. Connecting walks adapter, device, socket and streams
 * through hwApi, reporting CONNECTING and then CONNECTED or DISCONNECTED to stateManager. A
 * disconnect request is queued with postTask rather than applied at once. A receiver, registered
 * and unregistered through the LcThread hooks, clears the Android-level connected flag when the
 * saved device drops its ACL link.
 */
package com.elveria.lcr.iq.sdk.lc.api.network;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.BlueToothConnectionOptions;
import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.api.hw.bluetooth.BluetoothApi;

/**
 * Bluetooth thread extends LcThread, implement connect and disconnection task, and monitor the connection via a Broadcast receiver
 */
public class LcBluetoothThread extends LcThread {
    public LcBluetoothThread(Context context, String thrName, PowerManager.WakeLock wakeLock) {
        // Both the BluetoothApi and the superclass receive NETWORK_TYPE.BLUETOOTH, so the hardware
        // layer and the thread agree on the network type.
        super(context, thrName, wakeLock, new BluetoothApi(context, NETWORK_TYPE.BLUETOOTH), NETWORK_TYPE.BLUETOOTH);
    }

    public void run() {
        super.runTask();
    }

    @Override
    void internalConnectNetwork(@NonNull ConnectionOptions connectionOptions) {
        BluetoothAdapter btAdapter;
        BluetoothDevice btDevice;
        BluetoothSocket btSocket;
        // The cast sits outside the try, so options of another type throw ClassCastException to
        // the caller instead of reporting DISCONNECTED.
        BlueToothConnectionOptions bto =(BlueToothConnectionOptions)connectionOptions;

        setConnectionOptions(connectionOptions);
        // Options are stored first, so the latest options are kept even when a connection already
        // exists. In that case the method returns without reconnecting.
        if (stateManager.isNetworkConnected()) {
            return;
        }
        stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.CONNECTING,null);
        try {

            // Each step feeds the next: adapter to device, device to socket, socket to streams.
            // Null retry counters are passed throughout.
            btAdapter = (BluetoothAdapter) hwApi.openNetworkAdapter(bto.networkAdapter, null);
            btDevice = (BluetoothDevice) hwApi.openNetworkDevice(null, btAdapter, bto.getDeviceName());
            // The device address is saved before the socket opens. The receiver below compares
            // against it to recognise a disconnect of this particular device.
            setUniqueDeviceID(btDevice.getAddress());
            btSocket = (BluetoothSocket) hwApi.openNetworkSocket(null, btDevice, bto.SSID);
            setSocket(btSocket);
            hwApi.openIOStreams(btSocket, null);
            setIOStreams(hwApi.getInputStream(), hwApi.getOutputStream());
            // This flag is set true before CONNECTED is reported. The receiver sets it back to
            // false on an ACL disconnect.
            stateManager.isAndroidLevelNetworkConnected.set(true);
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.CONNECTED,null);

        } catch (Exception e) {
            // Any failure in the chain ends here, and the exception's localized message is passed
            // along with DISCONNECTED.
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.DISCONNECTED,e.getLocalizedMessage());
        }

    }

    @Override
    void internalDisconnectNetwork() {
        // The cause and the DISCONNECT command are set inside a posted task. They therefore take
        // effect when that task runs, not during this call.
        Runnable task = new Runnable() {
            public void run() {
                stateManager.setDisconnectCause("User requested disconnect");
                stateManager.setUserCommand(USER_COMMANDS.DISCONNECT);
            }
        };

        if (!postTask(task)) {
        }
    }

    @Override
    public void internalCheckNetworkConnection(Context context) {

    }

    @Override
    void registerConnectionIntentFilters(Context context) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // Only ACL disconnects are watched here. A successful connection is recorded in
        // internalConnectNetwork instead.
        context.registerReceiver(connectInfoReceiver_bt, filter);
    }

    @Override
    void unRegisterConnectionIntentFilters(Context context) {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. Swallowing it lets this method run more than once.
        try {
            context.unregisterReceiver(connectInfoReceiver_bt);
        } catch (Exception e) {

        }

    }

    private final BroadcastReceiver connectInfoReceiver_bt = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Only a disconnect of this thread's device counts, and it changes only the
            // Android-level flag. Code that reads the flag decides what to do next.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) && device.getAddress().equals(getUniqueDeviceID())) {
                stateManager.isAndroidLevelNetworkConnected.set(false);
            }
        }
    };

    @Override
    Boolean internalIsSocketActive() {
        return true;
    }
}
