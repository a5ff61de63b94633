/*
 * A Wi-Fi flavour of HwApi: the constructor passes the context and network type to the superclass
 * and creates a WifiTools helper bound to the same context. The context and stream accessors
 * forward straight to HwApi, so the stream state lives in the superclass. isSocketConnected checks
 * a socket that arrives as a plain Object. It accepts the socket only when it is a java.net.Socket
 * that passes every connection check.
 */
package com.elveria.lcr.iq.sdk.lc.api.hw.wifi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elveria.lcr.iq.sdk.lc.api.hw.HwApi;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;
import com.elveria.lcr.iq.sdk.utils.Counter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

public class WifiApi extends HwApi {

    /**
     * Helper for WifiManager tasks, built once in the constructor with the constructor's context.
     * setContext on this object does not reach it, so the helper keeps the original context.
     */
    public WifiTools tools;

    public WifiApi(@NonNull Context context, @NonNull NETWORK_TYPE networkType) {
        super(context, networkType);
        tools = new WifiTools(context);
    }

    public void setContext(Context ctx) {
        super.setContext(ctx);
    }

    protected Context getContext() {
        return super.getContext();
    }

    public InputStream getInputStream() {
        return super.getInputStream();
    }

    protected void setInputStream( InputStream inputStream) {
        super.setInputStream(inputStream);
    }

    public OutputStream getOutputStream(){
        return super.getOutputStream();
    }

    @Override
    public void setOutputStream( OutputStream outputStream) {
        super.setOutputStream(outputStream);
    }

    @Override
    public Object openNetworkAdapter(Object networkAdapter, Counter retryCounter) throws Exception {
        return null;
    }

    @Override
    public Object openNetworkDevice(Counter retryCounter, Object networkAdapter, String deviceAddress) throws Exception {
        return null;
    }

    @Override
    public Object openNetworkSocket(Counter retryCount, Object networkDevice, String socketIdentity) throws Exception {
        return null;
    }

    @Override
    public void openIOStreams(Object networkSocket, Counter retryCount) throws Exception {

    }

    @Override
    public Boolean closeNetworkAdapter(Object networkAdapter) throws Exception {
        return null;
    }

    @Override
    public Boolean closeNetworkDevice() throws Exception {
        return null;
    }

    @Override
    public Boolean closeNetworkSocket() throws Exception {
        return null;
    }

    @Override
    public Object getNetworkAdapter() {
        return null;
    }

    @Override
    public Object getNetworkDevice() {
        return null;
    }

    @Override
    public Object getNetworkSocket() {
        return null;
    }

    @Override
    protected void setNetworkAdapter(Object adapter) {

    }

    @Override
    protected void setNetworkDevice(Object device) {

    }

    @Override
    protected void setNetworkSocket(Object socket) {

    }

    /**
     * Returns true or throws IOException, never false. The checks run in order, and the first one
     * that fails supplies the exception message.
     */
    public  Boolean isSocketConnected(Object lcSocket, InputStream in, OutputStream out) throws IOException {
        // A null handle fails before the type test, so it gets its own message rather than the
        // "not Wifi socket" one.
        if (lcSocket == null)
            throw new IOException("Socket is null");
        if (lcSocket instanceof Socket) {
            Socket tmpSocket = (Socket) lcSocket;
            if (tmpSocket.isClosed())
                throw new IOException("Socket is close");
            if (tmpSocket.isInputShutdown())
                throw new IOException("Input is shut down");
            if (tmpSocket.isOutputShutdown())
                throw new IOException("Output is shut down");
            // The remote address is null while the socket is unconnected. Checking it here comes
            // before getInetAddress is dereferenced below.
            SocketAddress tmpSocketAddress = tmpSocket.getRemoteSocketAddress();
            if (tmpSocketAddress == null)
                throw new IOException("Socket address is null");
            if (tmpSocket.getInetAddress().isLoopbackAddress())
                throw new IOException("Socket remote address is loop back address");
            if (tmpSocket.getLocalAddress().isLoopbackAddress())
                throw new IOException("Socket local address is loop back address");
            if (!tmpSocket.isBound())
                throw new IOException("Socket is not bound");

            return true;
        }

        // Any other object, a BluetoothSocket for example, ends here, because it is not a
        // java.net.Socket.
        throw new IOException("Socket is not Wifi socket");
    }



}
