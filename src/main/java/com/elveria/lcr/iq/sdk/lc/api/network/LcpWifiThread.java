/*
 * Wi-Fi transport for LcThread: it runs the shared task loop and opens a TCP socket to the address
 * and port in WiFiConnectionOptions, reporting each outcome to the state manager. The state
 * machine calls internalConnectNetwork from RECONNECTING or ERROR. That method moves the state to
 * CONNECTING, then to CONNECTED with its streams installed, or to DISCONNECTED with the failure
 * text. A supplicant broadcast receiver keeps the manager's Android-level flag in step with Wi-Fi
 * association, and a disconnect is queued as a task that sets the DISCONNECT command.
 */
package com.elveria.lcr.iq.sdk.lc.api.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.WiFiConnectionOptions;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.api.hw.wifi.WifiApi;
import com.elveria.lcr.iq.sdk.utils.AIPLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LcpWifiThread extends LcThread {

    private final AIPLogger logger = new AIPLogger();

    public LcpWifiThread(@NonNull Context context, @NonNull String thrName, @NonNull PowerManager.WakeLock wakeLock){
        super(context, thrName, wakeLock, new WifiApi(context, NETWORK_TYPE.BLUETOOTH), NETWORK_TYPE.WIFI);
    }

    @Override
    public void run() {
        super.runTask();
    }

    @Override
    void internalConnectNetwork(@NonNull ConnectionOptions connectionOptions) {
        // The cast throws ClassCastException if options for another transport are passed.
        WiFiConnectionOptions wiFiConnectionOptions = (WiFiConnectionOptions) connectionOptions;
        setConnectionOptions(connectionOptions);
        InetAddress serverAddress;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Socket tempSocket = (Socket) super.getSocket();
        String errorString = null;

        // An already connected link is left alone, so repeated calls do not reopen the socket.
        if(stateManager.isNetworkConnected()){
            return;
        }

        stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.CONNECTING, null);

        // An ERROR request ends up as DISCONNECTED with this message as its cause, so the state
        // loop can retry later.
        if (!stateManager.isAndroidLevelNetworkConnected.get()){
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.ERROR, "Wifi is not connected");
            return;
        }

        System.setProperty("java.net.preferIPv4Stack", "true");
        System.setProperty("java.net.preferIPv6Stack", "false");

        // A socket that is still open is closed first, with a 200 ms pause, before the new one
        // replaces it.
        if(tempSocket != null && !tempSocket.isClosed() && tempSocket.isConnected()){
            closeConnectionObjects(NETWORK_TYPE.WIFI);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            tempSocket = new Socket();

            serverAddress = InetAddress.getByName(wiFiConnectionOptions.getAddress());
            InetSocketAddress sa = new InetSocketAddress(serverAddress, wiFiConnectionOptions.getPort());
            // The read timeout bounds each blocking read on the input stream; the connect timeout
            // from the options bounds only the TCP handshake.
            tempSocket.setSoTimeout(LcpDef.LCP_WIFI_INPUT_BUFFER_RECEIVE_TIMEOUT_MS);
            tempSocket.setKeepAlive(true);
            tempSocket.connect(sa, wiFiConnectionOptions.getTimeOut());

            if(tempSocket.isConnected()){
                inputStream = tempSocket.getInputStream();
                outputStream = tempSocket.getOutputStream();
            }

            setSocket(tempSocket);

        } catch (IOException e) {
            // A failed lookup or connect lands here, and its message may be null.
            errorString = e.getLocalizedMessage();
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Reporting CONNECTED needs both streams and no exception. Otherwise DISCONNECTED carries
        // the error text as its disconnect cause, and the next pass counts a retry.
        if(inputStream != null && outputStream != null && errorString == null){
            setIOStreams(inputStream, outputStream);
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.CONNECTED, null);
        } else {
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.DISCONNECTED, errorString);
        }
    }

    @Override
    void internalCheckNetworkConnection(@NonNull Context context) {}

    @Override
    Boolean internalIsSocketActive() {
        try{
            //TODO: Not implemented yet
            return true;
        }catch (Exception ex) {
            logger.e("Socket connection error : %s", ex.getMessage());
            return false;
        }
    }

    @Override
    void internalDisconnectNetwork() {
        // The command is queued with postTask instead of being set directly. The CONNECTED case
        // then tears the link down once all devices are disconnected.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                stateManager.setDisconnectCause("User requested disconnect");
                stateManager.setUserCommand(USER_COMMANDS.DISCONNECT);
            }
        };

        // If the task cannot be queued, the failure is sent as an ERROR request, which becomes a
        // DISCONNECTING change with this text as its cause.
        if (!postTask(task)) {
            stateManager.setNetworkConnectionStateRequestFromRunnable(LCR_THREAD_CONNECTION_STATE.ERROR, "Internal Error : Can't add network connect task to run");
        }
    }

    @Override
    void registerConnectionIntentFilters(Context context) {
        if (context == null){
            return;
        }

        // The Wi-Fi lock is taken together with the receiver registration and released with it in
        // unRegisterConnectionIntentFilters.
        super.getWifiApi().tools.setWifiLock(context, true);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.registerReceiver(connectInforeceiver_wifi, filter);
    }

    @Override
    void unRegisterConnectionIntentFilters(Context context) {
        if (context == null){
            return;
        }

        super.getWifiApi().tools.setWifiLock(context, false);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so this call must pair with registerConnectionIntentFilters on the same context.
        context.unregisterReceiver(connectInforeceiver_wifi);
    }

    private final BroadcastReceiver connectInforeceiver_wifi = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null){
                return;
            }
            if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (supplicantState == null){
                    logger.e("Unknown state change");
                    return;
                }
                // Only COMPLETED counts as connected. Every other supplicant state, including
                // intermediate association steps, marks the network down, which makes a CONNECTED
                // thread start disconnecting.
                switch (supplicantState) {
                    case COMPLETED:
                        stateManager.isAndroidLevelNetworkConnected.set(true);
                        break;
                    default:
                        stateManager.isAndroidLevelNetworkConnected.set(false);
                        break;
                }
            }
        }
    };
}
