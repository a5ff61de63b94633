/*
 * Fans network connection events out to every registered network listener. Each notify method
 * first converts the attached devices to a DeviceInfo list, fetches the current listeners from the
 * service, then wraps one callback per listener in a Runnable handed to
 * postListenerInRequestedThread instead of calling it directly. The four methods differ only in
 * which listener callback they invoke and which extra values they pass.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.DeviceInfo;
import com.elveria.lcr.iq.sdk.interfaces.NetworkConnectionListener;
import com.elveria.lcr.iq.sdk.lc.api.constants.LCR.LCR_THREAD_CONNECTION_STATE;
import com.elveria.lcr.iq.sdk.lc.api.device.Device;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {

    private final SdkService service;

    public NetworkManager(SdkService service){
        this.service = service;
    }

    void notifyOnNetworkConnectionStateChangeListeners(@NonNull final LcThread network, @NonNull final ConnectionOptions connectionOptions, @NonNull final List<Device> attachedDevices, @Nullable final LCR_THREAD_CONNECTION_STATE newValue, @Nullable final LCR_THREAD_CONNECTION_STATE oldValue){
        // Built once and shared by every listener's callback, so a listener that modifies the list
        // affects what later listeners receive.
        final List<DeviceInfo> deviceInfo = this.getDeviceInfosFromDeviceObjects(attachedDevices);
        final List<NetworkConnectionListener> listeners = service.listeners.getListenersForNetwork();

        for(final NetworkConnectionListener listener : listeners) {
            // The Runnable captures the final parameters, so the callback sees the values passed
            // to this method even if it runs after this method returns.
            service.listeners.postListenerInRequestedThread(new Runnable() {
                @Override
                public void run() {
                    // The listener receives oldValue before newValue, the reverse of this method's
                    // parameter order.
                    listener.onNetworkConnectionStateChange(network.getNetworkType(), connectionOptions, deviceInfo, oldValue, newValue);
                }
            });
        }
    }

    void notifyOnNetworkConnectedListeners(@NonNull final LcThread network, @NonNull final ConnectionOptions connectionOptions, @NonNull final List<Device> attachedDevices) {
        final List<DeviceInfo> deviceInfo = this.getDeviceInfosFromDeviceObjects(attachedDevices);
        final List<NetworkConnectionListener> listeners = service.listeners.getListenersForNetwork();

        for(final NetworkConnectionListener listener : listeners) {
            service.listeners.postListenerInRequestedThread(new Runnable() {
                @Override
                public void run() {
                    // A connect event carries no state values or cause, only the network type,
                    // options and devices.
                    listener.onNetworkConnected(network.getNetworkType(), connectionOptions, deviceInfo);
                }
            });
        }
    }

    void notifyOnNetworkDisconnectedListeners(@NonNull final LcThread network, @NonNull final ConnectionOptions connectionOptions, @NonNull final List<Device> attachedDevices, @Nullable final Throwable cause) {
        final List<DeviceInfo> deviceInfo = getDeviceInfosFromDeviceObjects(attachedDevices);
        final List<NetworkConnectionListener> listeners = service.listeners.getListenersForNetwork();

        for(final NetworkConnectionListener listener : listeners) {
            service.listeners.postListenerInRequestedThread(new Runnable() {
                @Override
                public void run() {
                    // The cause may be null, and it is forwarded unchanged to the listener.
                    listener.onNetworkDisconnected(network.getNetworkType(), connectionOptions, deviceInfo, cause);
                }
            });
        }
    }

    void notifyOnNetworkErrorListeners(@NonNull final LcThread network, @NonNull final ConnectionOptions connectionOptions, @NonNull final List<Device> attachedDevices, @Nullable final Throwable cause) {
        final List<DeviceInfo> deviceInfo = this.getDeviceInfosFromDeviceObjects(attachedDevices);
        final List<NetworkConnectionListener> listeners = service.listeners.getListenersForNetwork();

        for(final NetworkConnectionListener listener : listeners) {
            service.listeners.postListenerInRequestedThread(new Runnable() {
                @Override
                public void run() {
                    listener.onNetworkError(network.getNetworkType(), connectionOptions, deviceInfo, cause);
                }
            });
        }
    }

    /**
     * Keeps the order of the input list; an empty device list yields an empty list rather than
     * null.
     */
    private List<DeviceInfo> getDeviceInfosFromDeviceObjects(List<Device> devices) {
        List<DeviceInfo> retList = new ArrayList<>();

        for(Device dev : devices) {
            retList.add(dev.getDeviceInfo());
        }

        return retList;
    }
}
