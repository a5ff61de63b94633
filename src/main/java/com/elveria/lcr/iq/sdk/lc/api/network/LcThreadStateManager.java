/*
 * Drives a network thread's connection through the states NONE, DISCONNECTED, RECONNECTING,
 * CONNECTING, CONNECTED, DISCONNECTING and ERROR, choosing each step from the user command, device
 * states and the Android-level network flag. The thread calls runControlThreadStateMachine on each
 * pass, and connect workers report their outcome through
 * setNetworkConnectionStateRequestFromRunnable. Every change goes through
 * setNetworkConnectionState, which calls onConnectionStateChanged. That method tells registered
 * listeners first, then runs a per-state handler that notifies devices, closes connection objects
 * or resets the retry count. The disconnect cause and connection error strings are kept here and
 * read back when listeners are told of a disconnect or an error.
 */
package com.elveria.lcr.iq.sdk.lc.api.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.R;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.interfaces.SdkNetworkConnectionStateListenerToService;
import com.elveria.lcr.iq.sdk.utils.Counter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
class LcThreadStateManager {
    /**
     * Delay armed in onReconnecting that must pass before the RECONNECTING case makes the next
     * connect attempt.
     */
    private static final Long MAX_RETRY_MODE_DELAY_TIME_MS = 5000L;
    /**
     * Grace period that checkNetworkDisconnectLogic pushes ahead on every pass while at least one
     * device stays connected.
     */
    private static final Long MIN_DISCONNECT_DELAY_TIME_MS = 10000L;

    private LcThread thread;

    private LCR_THREAD_CONNECTION_STATE networkConnectionState;
    final List<SdkNetworkConnectionStateListenerToService> connectionStateListeners = new ArrayList<>();
    /**
     * Starts true and is written from the transport's system callbacks (the Wi-Fi receiver in
     * LcpWifiThread), so it is atomic. A false value drops a CONNECTED link and makes a connect
     * attempt fail early.
     */
    final AtomicBoolean isAndroidLevelNetworkConnected = new AtomicBoolean(true);

    /**
     * Set by the caller and by the state machine itself. NONE leaves the DISCONNECTED and ERROR
     * states idle until CONNECT arrives.
     */
    private USER_COMMANDS userCommand = USER_COMMANDS.NONE;
    private String disconnectCause;
    private Counter disconnectTimer = new Counter();
    private String connectionError;

    private Counter reconnectDelayCounter = new Counter();
    /**
     * Counts reconnect attempts since the last reset. It is reset on CONNECTED, on entering ERROR,
     * and when CONNECT is issued while in ERROR.
     */
    private Long reconnectAttemptCounter = 0L;

    public LcThreadStateManager(@NonNull LcThread thread) {
        this.thread = thread;
        this.networkConnectionState = LCR_THREAD_CONNECTION_STATE.NONE;
    }

    /**
     * One pass of the loop: it checks for exit first, then the idle-device timeout (which may set
     * DISCONNECT), then acts on the current state. Most branches move one state per pass, so a
     * connect from DISCONNECTED takes several passes: first RECONNECTING, then the connect worker
     * after the delay.
     */
    void runControlThreadStateMachine() {
        // With no devices and a CLOSE command, the thread leaves its main loop without any further
        // state change.
        if (checkNetworkExitLogic()){
            thread.setMainLoopExit();
            return;
        }

        checkNetworkDisconnectLogic();

        switch (getNetworkConnectionState()){
            case NONE:
                // NONE only holds before the first pass. Moving to DISCONNECTED fires the
                // disconnected notifications once.
                setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE.DISCONNECTED, false);
                break;

            case CONNECTED:
                // Either the platform network dropped or every device is in error, so the link is
                // torn down with a cause that names the connection type.
                if (!isAndroidLevelNetworkConnected.get() || thread.devices.isAllDevicesInErrorState()){
                    setDisconnectCause(thread.getConnectionType() + " connection lost");
                    setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE.DISCONNECTING, false);
                }else {
                    if (getUserCommand().equals(USER_COMMANDS.DISCONNECT) && thread.getDevices().isAllDevicesDisconnected()){
                        setDisconnectCause("Disconnect request by user");
                        setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE.DISCONNECTING, false);
                    }
                }
                break;
            case DISCONNECTED:
                // A DISCONNECT command keeps the thread parked here. Only CONNECT starts a retry;
                // NONE also leaves it idle.
                if (getUserCommand().equals(USER_COMMANDS.DISCONNECT)){
                    return;
                }

                if (getUserCommand().equals(USER_COMMANDS.CONNECT)){
                    // checkNetworkReconnectLogic counts an attempt on each call, so it is called
                    // once per pass.
                    LCR_THREAD_CONNECTION_STATE nextState = checkNetworkReconnectLogic();
                    if (nextState.equals(LCR_THREAD_CONNECTION_STATE.CONNECTING)){
                        thread.internalConnectNetwork(thread.getConnectionOptions());
                    }else {
                        setNetworkConnectionState(nextState, false);
                    }
                }

                break;
            case RECONNECTING:
                // The current time is fed in on every pass. The connect runs once the delay armed
                // by onReconnecting is over, and that connect moves the state on.
                reconnectDelayCounter.setCounter(System.currentTimeMillis());
                if (reconnectDelayCounter.isCounterOver()){
                    thread.internalConnectNetwork(thread.getConnectionOptions());
                }
                break;
            case ERROR:
                // onError cleared the command to NONE, so ERROR is left only when a new CONNECT is
                // set, and the retry count then starts fresh.
                if (getUserCommand().equals(USER_COMMANDS.CONNECT)){
                    resetConnectionRetryCounter();
                    thread.internalConnectNetwork(thread.getConnectionOptions());
                }
                break;
        }
    }

    @NonNull
    Boolean isNetworkDisconnected(){
        return getNetworkConnectionState().equals(LCR_THREAD_CONNECTION_STATE.DISCONNECTED);
    }
    @NonNull
    Boolean isNetworkConnected(){
        return getNetworkConnectionState().equals(LCR_THREAD_CONNECTION_STATE.CONNECTED);
    }
    @NonNull
    private Boolean isNetworkDisconnectOrDisconnecting(){
        switch (getNetworkConnectionState()){
            case DISCONNECTING:
            case DISCONNECTED:
                return true;
            default:
                return false;
        }
    }

    @NonNull
    Boolean isNetworkConnectOrConnecting(){
        switch (getNetworkConnectionState()){
            case CONNECTING:
            case RECONNECTING:
            case CONNECTED:
                return true;
            default:
                return false;
        }
    }

    @NonNull
    private Boolean checkNetworkExitLogic(){
        return (thread.getDevices().getNumberOfDevices()==0 && getUserCommand().equals(USER_COMMANDS.CLOSE)) ;
    }

    private void checkNetworkDisconnectLogic(){
        // Outside CONNECTED, or with no devices, the timer is re-armed. Its count therefore starts
        // anew when a connected session next has only disconnected devices.
        if (getNetworkConnectionState() != LCR_THREAD_CONNECTION_STATE.CONNECTED || thread.getNumberOfDevices()==0){
            disconnectTimer.setBaseValue(System.currentTimeMillis() + MIN_DISCONNECT_DELAY_TIME_MS);
            return;
        }

        // Starts from the total and subtracts each device that was asked to disconnect and is now
        // disconnected. For example, 3 devices with 2 such leave 1, so the timer is re-armed.
        Integer numberOfConnectedDevices = thread.getNumberOfDevices();
        for (Device dev : thread.devices.getAllDevices()) {
            if (dev.getUserCommand().equals(USER_COMMANDS.DISCONNECT) && dev.isDeviceDisconnected()){
                numberOfConnectedDevices--;
            }
        }

        // When no device is left, the current time is fed to the timer. Once it is over, the
        // thread sets a user DISCONNECT itself, which the CONNECTED case then acts on.
        if (numberOfConnectedDevices < 1){
            disconnectTimer.setCounter(System.currentTimeMillis());
            if (disconnectTimer.isCounterOver()){
                setDisconnectCause(thread.rg.get(R.string.disconnect_by_time_out) + " / " + thread.rg.get(R.string.device_all_disconnected));
                setUserCommand(USER_COMMANDS.DISCONNECT);
            }
        }else {
            disconnectTimer.setBaseValue(System.currentTimeMillis() + MIN_DISCONNECT_DELAY_TIME_MS);
        }

    }

    @NonNull
    private LCR_THREAD_CONNECTION_STATE checkNetworkReconnectLogic(){
        // Attempts are only limited when a retry count above 0 is set
        if (thread.getConnectionOptions().getRetryCount()!=null && thread.getConnectionOptions().getRetryCount()>0){
            // Worked case with a retry count of 3: calls 1 to 3 return RECONNECTING, and call 4
            // stores the max-retry message and returns ERROR. A null or zero count retries without
            // limit.
            reconnectAttemptCounter++;
            if (reconnectAttemptCounter>thread.getConnectionOptions().getRetryCount()){
                setConnectionErrorCause("Network Connection error : " + thread.getConnectionOptions().getNetworkInfoString() + " Cause : Max retry times reached (" + thread.getConnectionOptions().getRetryCount().toString() + ")");
                return LCR_THREAD_CONNECTION_STATE.ERROR;
            }else {
                return LCR_THREAD_CONNECTION_STATE.RECONNECTING;
            }
        }else {
            return LCR_THREAD_CONNECTION_STATE.RECONNECTING;
        }
    }

    void setUserCommand(@NonNull USER_COMMANDS command){
        userCommand = command;
    }
    @NonNull
    private USER_COMMANDS getUserCommand(){
        return userCommand;
    }

    /**
     * Devices get their error flag cleared. The cause passed in is whatever the last disconnect or
     * failed connect stored.
     */
    private void onDisconnected(String disconnectCause){
        notifyNetworkOnDisconnectedListeners(disconnectCause);
        thread.devices.notifyDevicesOnNetworkErrorState(false, null);
    }
    private void onConnected(){
        // Resetting first gives the next failure cycle the full retry budget.
        resetConnectionRetryCounter();
        thread.devices.notifyDevicesOnNetworkConnected(thread.getInputStream(), thread.getOutputStream());
        notifyNetworkOnConnectedListeners();
    }
    private void onError(){
        // Devices are marked in error with the stored message before the connection objects close.
        // Clearing the command to NONE keeps the ERROR state idle until a new CONNECT.
        thread.devices.notifyDevicesOnNetworkErrorState(true, getConnectionError());
        notifyNetworkOnDisconnectedListeners(getConnectionError());

        thread.closeConnectionObjects(thread.getConnectionType());
        setUserCommand(USER_COMMANDS.NONE);
        resetConnectionRetryCounter();
        notifyNetworkOnErrorListeners(getConnectionError());
    }
    private void onConnecting(){
        thread.devices.notifyDevicesOnNetworkErrorState(false, null);
        thread.devices.notifyDevicesOnNetworkStarConnecting();
    }
    private void onReconnecting(){
        thread.devices.notifyDevicesOnNetworkErrorState(false, null);
        // Arms the retry delay that the RECONNECTING case checks on each pass.
        reconnectDelayCounter.setBaseValue(System.currentTimeMillis() + MAX_RETRY_MODE_DELAY_TIME_MS);
    }
    private void onDisconnecting(){
        // DISCONNECTING is transient: once devices are told and the connection objects close, the
        // nested change to DISCONNECTED runs within this same call.
        thread.devices.notifyDevicesOnNetworkErrorState(false, null);
        thread.devices.notifyDevicesOnNetworkDisconnecting(getDisconnectCause());

        thread.closeConnectionObjects(thread.getConnectionType());
        setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE.DISCONNECTED, false);
    }
    private void onNone(){
    }

    private void notifyNetworkChangeListeners(LCR_THREAD_CONNECTION_STATE newState, LCR_THREAD_CONNECTION_STATE prevState){
        // Listeners are called in registration order on the calling thread; a listener added twice
        // is called twice.
        for (SdkNetworkConnectionStateListenerToService listener : connectionStateListeners) {
            listener.onNetworkConnectionStateChange(thread, thread.getConnectionOptions(), thread.devices.getAllDevices(), newState, prevState);
        }
    }
    private void notifyNetworkOnConnectedListeners(){
        for (SdkNetworkConnectionStateListenerToService listener : connectionStateListeners) {
            listener.onNetworkConnected(thread, thread.getConnectionOptions(), thread.devices.getAllDevices());
        }
    }
    private void notifyNetworkOnDisconnectedListeners(String disconnectCause){
        for (SdkNetworkConnectionStateListenerToService listener : connectionStateListeners) {
            listener.onNetworkDisconnected(thread, thread.getConnectionOptions(), thread.devices.getAllDevices(), new Throwable(disconnectCause));
        }
    }
    /**
     * onError reports the error through onNetworkDisconnected first, then through onNetworkError.
     */
    private void notifyNetworkOnErrorListeners(String error){
        for (SdkNetworkConnectionStateListenerToService listener : connectionStateListeners) {
            listener.onNetworkError(thread, thread.getConnectionOptions(), thread.devices.getAllDevices(), new Throwable(error));
        }
    }

    private void onConnectionStateChanged(LCR_THREAD_CONNECTION_STATE newState, LCR_THREAD_CONNECTION_STATE prevState){

        // Listeners hear the generic change before the per-state handler runs. For DISCONNECTING
        // they therefore see the DISCONNECTING change, then the DISCONNECTED change, then
        // onNetworkDisconnected.
        notifyNetworkChangeListeners(newState, prevState);

        switch (newState){
            case NONE:
                onNone();
                break;
            case ERROR:
                onError();
                break;
            case DISCONNECTING:
                onDisconnecting();
                break;
            case DISCONNECTED:
                onDisconnected(getDisconnectCause());
                break;
            case CONNECTING:
                onConnecting();
                break;
            case RECONNECTING:
                onReconnecting();
                break;
            case CONNECTED:
                onConnected();
                break;
        }
    }

    void setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE newState, boolean removeEvents){
        // The field is written before handlers run, so a handler that changes state again, as
        // onDisconnecting does, gets the new state as its previous one. Setting the same state
        // again, or passing removeEvents as true, changes the field silently.
        LCR_THREAD_CONNECTION_STATE previousState = networkConnectionState;
        networkConnectionState = newState;
        if (!removeEvents && !previousState.equals(newState)){
            onConnectionStateChanged(newState, previousState);
        }
    }

    /**
     * A connect worker cannot set ERROR directly: the error text becomes the disconnect cause, and
     * the state goes through DISCONNECTING to DISCONNECTED so the state loop can retry. The error
     * text of a failed connect that reports DISCONNECTED is its disconnect cause too.
     */
    synchronized void setNetworkConnectionStateRequestFromRunnable(@NonNull LCR_THREAD_CONNECTION_STATE newState, @Nullable String error){
        if (newState.equals(LCR_THREAD_CONNECTION_STATE.ERROR)){
            setDisconnectCause(error);
            setNetworkConnectionState(LCR_THREAD_CONNECTION_STATE.DISCONNECTING, false);
        }else{
            // A null error leaves the stored cause as it was.
            if (error != null) setDisconnectCause(error);
            setNetworkConnectionState(newState, false);
        }
    }

    @NonNull
    private String getDisconnectCause(){
        // Fallback so the Throwable handed to listeners carries text even when no cause was set.
        return disconnectCause != null ? disconnectCause : "Unknown disconnect cause";
    }
    @NonNull
    private String getConnectionError(){
        return connectionError != null ? connectionError : "Unknown error";
    }

    void setDisconnectCause(String error){
        disconnectCause = error;
    }
    private void setConnectionErrorCause(String error){
        connectionError = error;
    }

    public LCR_THREAD_CONNECTION_STATE getNetworkConnectionState() {
        return networkConnectionState;
    }

    public Boolean addConnectionStateListener(SdkNetworkConnectionStateListenerToService listener){
        // Null is refused with false. The list accepts duplicates, and a removal takes out one
        // occurrence.
        return listener != null && connectionStateListeners.add(listener);
    }

    public Boolean removeConnectionStateListener(SdkNetworkConnectionStateListenerToService listener){
        return listener != null && connectionStateListeners.remove(listener);
    }

    private void resetConnectionRetryCounter() {
        reconnectAttemptCounter = 0L;
    }
}
