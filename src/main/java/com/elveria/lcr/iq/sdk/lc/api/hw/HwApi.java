/*
 * Defines the base for a hardware link that is brought up in stages: a subclass opens an adapter,
 * then a device on it, then a socket, and finally takes input and output streams from that socket,
 * with an optional retry Counter at most stages. The base holds the context, the network type
 * fixed at construction and the two streams. A separate untyped socket slot, written only through
 * setSocket, can be read back as a java.net.Socket or a BluetoothSocket and classified by link
 * type.
 */
package com.elveria.lcr.iq.sdk.lc.api.hw;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;
import com.elveria.lcr.iq.sdk.utils.Counter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

abstract public  class HwApi {
     /**
      * The network type has no setter and stays as given here; the context may later be replaced
      * through setContext.
      */
     protected HwApi( @NonNull Context _context, @NonNull NETWORK_TYPE _networkType) { networkType = _networkType;context = _context;}

    public NETWORK_TYPE getNetworkType(){ return networkType; }
    private NETWORK_TYPE networkType;
    private Context context;
    public void setContext( Context context){this.context = context;}
    protected Context getContext(){ return context;}

    /**
     * Both streams stay null until a subclass's openIOStreams sets them, so callers must check
     * before reading or writing.
     */
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    public InputStream getInputStream() {
        return inputStream;
    }
    protected void setInputStream(InputStream inputStream) { this.inputStream = inputStream; }
    public OutputStream getOutputStream() {   return outputStream;}
    public void setOutputStream(OutputStream outputStream) {  this.outputStream = outputStream; }

    abstract public Object openNetworkAdapter(Object _networkAdapter, Counter _retryCounter) throws Exception;

    abstract public Boolean closeNetworkAdapter(Object _networkAdapter) throws Exception;

    abstract public Object openNetworkDevice(Counter _retryCounter, Object _networkAdapter, String _SSID)throws Exception;

    abstract public Boolean closeNetworkDevice() throws Exception;

    abstract public Object openNetworkSocket( Counter _retryCounter, Object _networkDevice, String _port)throws Exception;

    abstract public Boolean closeNetworkSocket() throws Exception;

    abstract public void openIOStreams(Object _networkSocket, Counter _retryCounter) throws Exception ;

    abstract public Object getNetworkAdapter();

    abstract public Object getNetworkDevice();

    abstract public Object getNetworkSocket();

    abstract  protected void setNetworkAdapter( Object _networkAdapter );

    abstract protected void setNetworkDevice( Object _networkDevice);

    abstract protected void setNetworkSocket( Object _networkSocket );

    abstract public Boolean isSocketConnected(final Object socket, InputStream readStream, OutputStream writeStream) throws IOException;

    /**
     * In this class only setSocket writes this field; the abstract adapter, device and socket
     * accessors keep their own state.
     */
    private Object socket = null;
    public void setSocket( Object socket ){this.socket = socket; }
    @Nullable
    public Object getSocket() {return socket;}

    @Nullable
    public Socket getSocketForWifi(){ if( getSocket() instanceof Socket) { return (Socket) getSocket(); } return null;   }

    @Nullable
    public BluetoothSocket getSocketForBluetooth() { if( getSocket() instanceof BluetoothSocket) { return (BluetoothSocket) getSocket(); } return null; }

    @NonNull
    public NETWORK_TYPE getSockeType(){
        // No socket yields NONE, because instanceof is false for null; any other object type also
        // yields NONE.
        if( getSocket() instanceof BluetoothSocket ) return NETWORK_TYPE.BLUETOOTH;
        else if( getSocket() instanceof Socket ) return NETWORK_TYPE.WIFI;
        else return NETWORK_TYPE.NONE;
    }
}
