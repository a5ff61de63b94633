/*
 * Implements the staged link over Bluetooth RFCOMM: openNetworkAdapter finds and enables an
 * adapter, openNetworkDevice picks a bonded device by name, openNetworkSocket connects a socket to
 * it, and openIOStreams takes that socket's streams. Each stage reads what the previous one stored
 * through the setters, so the calls must run in that order. Enabling and connecting are delegated
 * to a BluetoothTools instance owned by this object.
 */
package com.elveria.lcr.iq.sdk.lc.api.hw.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.constants.LCP.LcpDef;
import com.elveria.lcr.iq.sdk.lc.api.hw.HwApi;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;
import com.elveria.lcr.iq.sdk.utils.Counter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.Set;
import java.util.concurrent.TimeoutException;

@Keep
public class BluetoothApi extends HwApi {

    /**
     * Used to build a Counter only when the caller passes null for the retry counter.
     */
    private static final Integer DEF_NETWORK_ADAPTER_OPEN_RETRY_COUNTER = 1;
    private static final Integer DEF_NETWORK_SOCKET_OPEN_RETRY_COUNTER = 1;

    /**
     * Each of these stays null until its open stage succeeds and stores it through the matching
     * setter.
     */
    private  BluetoothAdapter btAdapter;
    private BluetoothSocket btSocket;
    private BluetoothDevice btDevice;

    /**
     * One per instance, so the synchronized getBtAdapter only serializes calls made through this
     * object.
     */
    private BluetoothTools bluetoothTools = new BluetoothTools();
    private BluetoothManager btManager;

    public BluetoothApi(@NonNull Context _context, @NonNull NETWORK_TYPE _networkType)  { super( _context, _networkType); }

    public BluetoothAdapter openNetworkAdapter(Object _networkAdapter, Counter _retryCounter) throws Exception{
        Counter internalRetryCounter = null;

        // With a null context the feature check is skipped and adapter lookup is attempted anyway.
        if( super.getContext() != null && bluetoothTools.hasBluetoothAdapter( super.getContext() ) == false){
            throw new UnsupportedOperationException("System don't support Bluetooth Adapter");
        }
        // A caller's counter is used without resetting, so progress from earlier use carries into
        // this loop; openNetworkSocket instead resets it.
        internalRetryCounter = _retryCounter;

        if( _retryCounter ==null ) internalRetryCounter = new Counter( DEF_NETWORK_ADAPTER_OPEN_RETRY_COUNTER, 0 );

        BluetoothAdapter btAdapter;
        // getDefaultAdapter can return null on hardware without Bluetooth; getBtAdapter then
        // rejects it with an exception, which counts as a failed attempt.
        if( _networkAdapter == null ) btAdapter = BluetoothAdapter.getDefaultAdapter();
        else btAdapter = (BluetoothAdapter) _networkAdapter;

        BluetoothAdapter bt;
        // A thrown exception or a null adapter advances the counter; when the limit is reached a
        // TimeoutException is raised.
        while( internalRetryCounter.isCounterOver() == false ){
            try{
                bt = bluetoothTools.getBtAdapter( btAdapter);
                if( bt ==null ) { internalRetryCounter.addCounter(); continue; }

                setNetworkAdapter( bt );
                return bt;
            }catch (Exception ex){
                internalRetryCounter.addCounter();
            }
        }

        // The cause of the last failed attempt is dropped; only the timeout reaches the caller.
        throw new TimeoutException("Can not open Bluetooth Device : Time out");
    }

    @Override
    public BluetoothDevice openNetworkDevice(Counter _retryCounter, Object _networkAdapter, String _paredName) throws Resources.NotFoundException {
        if( _paredName == null)
            throw new InvalidParameterException("Parameter can't be null : Requested paired Bluetooth Device");
         // Reads the adapter stored by openNetworkAdapter, so that method must have succeeded
         // first.
         Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
         if( pairedDevices == null ) throw new Resources.NotFoundException("No paired Bluetooth devices");

        for(BluetoothDevice dev : pairedDevices){
            // Exact, case-sensitive match; the first bonded device with that name wins, and a
            // device reporting a null name never matches.
            if( _paredName.equals( dev.getName() )){
                setNetworkDevice( dev );
                return btDevice;
            }
        }
        throw new Resources.NotFoundException("Requested paired device not found : " + _paredName);
    }

    @Override
    public BluetoothSocket openNetworkSocket(Counter _retryCounter, Object _networkDevice, String _SSID)throws Exception{
        Counter internalRetryCounter = null;
        BluetoothSocket bts;
        // Unless the caller supplies one, the service UUID string from LcpDef is used.
        String internalSSID = LcpDef.BT_SSID;

        internalRetryCounter = _retryCounter;
        if( internalRetryCounter == null ) internalRetryCounter = new Counter( DEF_NETWORK_SOCKET_OPEN_RETRY_COUNTER, 0 );
        if( _SSID != null) internalSSID = _SSID;

        // Reset to zero, so a counter reused by the caller starts its attempts afresh.
        internalRetryCounter.setCounter(0);
        while ( internalRetryCounter.isCounterOver() == false ){
            try{
                 // Uses the device stored by openNetworkDevice and passes the current socket so
                 // getBluetoothSocket can close it before reconnecting.
                 bts =bluetoothTools.getBluetoothSocket( getNetworkDevice(), getNetworkSocket(), internalSSID);
                 if( bts == null ){
                     internalRetryCounter.addCounter();
                     continue;
                 }
                 setNetworkSocket( bts );
                 return bts;
            }catch ( Exception ex){
                internalRetryCounter.addCounter();
            }
        }
        throw new TimeoutException("Can not open Bluetooth Socket : Time out");
    }

    @Override
    public void openIOStreams(Object _networkSocket, Counter _retryCounter) throws Exception {
        // An explicit socket argument takes priority over the one stored by openNetworkSocket; a
        // non-Bluetooth object fails the cast.
        BluetoothSocket btSocket = _networkSocket != null ? (BluetoothSocket) _networkSocket : getNetworkSocket();
        if( btSocket != null ){
            setInputStream( bluetoothTools.getInputStream(btSocket ));
            setOutputStream(bluetoothTools.getOutputStream( btSocket ));
        }else throw new IOException("Bluetooth socket is not initialized");
    }

    @Override
    protected Context getContext() {
        return super.getContext();
    }

    public Boolean closeNetworkAdapter(Object _networkAdapter) throws Exception {return null;}

    @Override
    public Boolean closeNetworkDevice() throws Exception {
        return null;
    }

    public Boolean closeNetworkSocket() throws Exception {
        return null;
    }

    @Override
    public BluetoothAdapter getNetworkAdapter() {
        return btAdapter;
    }

    @Override
    public BluetoothDevice getNetworkDevice() {
        return btDevice;
    }

    @Override
    public BluetoothSocket getNetworkSocket() {
        return btSocket;
    }

    @Override
    protected void setNetworkAdapter(Object _networkAdapter) {btAdapter = (BluetoothAdapter)_networkAdapter;}

    @Override
    protected void setNetworkDevice(Object _networkDevice) { btDevice = (BluetoothDevice)_networkDevice;}

    @Override
    protected void setNetworkSocket(Object _networkSocket) { this.btSocket = (BluetoothSocket)_networkSocket;}

    @Override
    public Boolean isSocketConnected(final Object socket, InputStream readStream, OutputStream writeStream) {
        // A null socket counts as disconnected; the stream arguments are never examined.
        if( socket == null) return false;


        if( socket instanceof BluetoothSocket){ // condition for Bluetooth ONLY
            BluetoothSocket btsocket = (BluetoothSocket)socket;
            if (btsocket.isConnected() == false) return false;
            return btsocket.getRemoteDevice() != null;
        }
        // Any non-null object that is not a BluetoothSocket is reported as connected without
        // further checks.
        return true;
    }
}
