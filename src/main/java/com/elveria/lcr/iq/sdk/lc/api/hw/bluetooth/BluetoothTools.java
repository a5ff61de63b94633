/*
 * Wraps the Android Bluetooth calls used by BluetoothApi: acquiring and enabling an adapter,
 * opening a client RFCOMM socket to a device by service UUID, fetching a socket's streams and
 * checking the Bluetooth system feature. Failures surface as exceptions rather than null returns,
 * and the callers' retry loops count each one as a failed attempt.
 */
package com.elveria.lcr.iq.sdk.lc.api.hw.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotActiveException;
import java.io.OutputStream;
import java.util.UUID;

@Keep
public class BluetoothTools {
    /**
     * Fixed pause after enable(), because enabling runs asynchronously and isEnabled may still be
     * false right after the call.
     */
    private static final Integer DEF_BT_ADAPTER_WAIT_TIME_MS = 3000;


    //region Bluetooth
    // Acquire Bluetooth adapter
    public synchronized BluetoothAdapter getBtAdapter( BluetoothAdapter _ba) throws Resources.NotFoundException, NotActiveException {
        BluetoothAdapter btAdapter = null;

        if( _ba == null ){
            btAdapter = BluetoothAdapter.getDefaultAdapter();
        }else btAdapter = _ba;

        // Does this device have Bluetooth capabilities
        if( btAdapter == null) throw new Resources.NotFoundException("Device don't support bluetooth");

        // Turn on device Bluetooth
        if ( btAdapter.isEnabled() == false ) {
            btAdapter.enable();
            // An interrupted wait is reported as the same NotActiveException as a failed enable.
            try{Thread.sleep(DEF_BT_ADAPTER_WAIT_TIME_MS);}catch(InterruptedException ie){ throw new NotActiveException("Can not activate bluetooth adapter");}
        }

        // Checked once after the wait; an adapter still off fails the call instead of being polled
        // again.
        if( btAdapter.isEnabled() == true )return btAdapter;
        else throw new NotActiveException("Can not activate bluetooth adapter");
    }

    //For Client setup only
    BluetoothSocket getBluetoothSocket( BluetoothDevice _btDevice, BluetoothSocket _btSocket,  String _SSID ) throws IOException  {
        if ( _btDevice == null ) {
            throw new NullPointerException( "Bluetooth device not found");
        }

        if (_SSID == null ) {
           throw new NullPointerException(  "Parameter can not be null : SSID");
        }

        BluetoothSocket internalBTSocket = _btSocket;

        // A previously connected socket is closed before being replaced; an unconnected one is
        // simply dropped.
        if (internalBTSocket != null && internalBTSocket.isConnected()){
            internalBTSocket.close();
        }

        // UUID.fromString throws IllegalArgumentException for text not in UUID form, which the
        // caller's retry loop treats like any other failure.
        internalBTSocket = _btDevice.createRfcommSocketToServiceRecord(UUID.fromString( _SSID ));

        // connect() blocks until it connects or throws IOException; a socket that fails to connect
        // is closed.
        try {
            if( internalBTSocket != null && internalBTSocket.isConnected() == false ) internalBTSocket.connect();
        } catch (IOException e) {
            internalBTSocket.close();
            throw e;
        }

        // Only a socket reporting connected is returned; otherwise the IOException names the UUID
        // string tried.
        if( internalBTSocket != null && internalBTSocket.isConnected() )  { return internalBTSocket; }
        else throw new IOException( "Can not connect Bluetooth Socket with SSID : " + _SSID);
    }

    InputStream getInputStream (BluetoothSocket _btSocket ) throws NullPointerException, IOException {
        if ( _btSocket == null)throw new NullPointerException("Error in getInputStream : Parameter can not be null : BluetoothSocket");

        return _btSocket.getInputStream();
    }

    OutputStream getOutputStream (BluetoothSocket _btSocket ) throws  NullPointerException, IOException {
        if ( _btSocket == null) throw new NullPointerException("Error in getOutputStream : Parameter can not be null : BluetoothSocket");

        return _btSocket.getOutputStream();
    }

    @NonNull
    Boolean hasBluetoothAdapter(Context _context) {
        // Asks the application context's package manager for the Bluetooth feature; a null context
        // yields false.
        return _context != null ? _context.getApplicationContext().getPackageManager().hasSystemFeature( PackageManager.FEATURE_BLUETOOTH ) : false;
   }

    //endregion Bluetooth
}
