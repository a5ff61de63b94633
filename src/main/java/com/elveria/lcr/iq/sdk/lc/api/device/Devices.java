package com.elveria.lcr.iq.sdk.lc.api.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.lc.api.constants.USER_COMMANDS;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A special class which holds a queue of devices objects
 */
public class Devices {
    /**
     * A concurrent queue lets the device list be iterated while other threads add or remove
     * devices.
     */
    private final ConcurrentLinkedQueue<Device> devices = new ConcurrentLinkedQueue<>();
    /**
     * Round-robin cursor. It is rebuilt on every add or remove so new devices are visited; it is
     * only used under this object's lock.
     */
    private Iterator<Device> iterator = devices.iterator();

    /**
     * Allow external function to pick the next device from the queue
     */
    public synchronized Device getNextDevice() {
        try {
            if (devices.isEmpty()) return null;
            // When the cursor runs out it wraps back to the queue head, cycling through devices
            // endlessly.
            if (iterator.hasNext()) return iterator.next();
            iterator = devices.iterator();
            return iterator.next();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Adding a new device object to the queue
     *
     * @param device - the device to add
     */
    public synchronized Boolean addDevice(@NonNull Device device) {
        try {
            devices.add(device);
            iterator = devices.iterator();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Remove a device object from the queue
     *
     * @param device - the device object to remove
     */
    public synchronized Boolean removeDevice(Device device) {
        if (device == null) return false;

        if (devices.remove(device)) {
            iterator = devices.iterator();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove a device according to its device manager id
     *
     * @param deviceId - a known device manager id string
     */
    public Boolean removeDevice(@NonNull String deviceId) {
        Device tmpDev = getDevice(deviceId);
        if (tmpDev != null)
            return removeDevice(tmpDev);
        else
            return false;
    }

    /**
     * Returns a device object which match the deviceId value.
     *
     * @param deviceId - the device string id
     * @return - a device object with matching device id
     */
    @Nullable
    public Device getDevice(String deviceId) {
        if (deviceId == null) return null;

        try {
            // A device with a null manager id throws here, which is caught and turns the whole
            // lookup into null.
            for (Device item : devices)
                if (item.getDeviceManagerId().equals(deviceId))
                    return item;

            return null;
        } catch (Exception ignore) {
            return null;
        }
    }

    @NonNull
    public List<Device> getAllDevices() {
        // Returns a copy, so callers may modify it without touching the queue.
        return new ArrayList<>(devices);
    }

    @NonNull
    public Integer getNumberOfDevices() {
        return devices.size();
    }

    @NonNull
    public Boolean isAllDevicesDisconnected() {
        // An empty queue counts as all disconnected, and the error-state check below also returns
        // true when empty.
        for (Device dev : devices) {
            if (!(dev.isDeviceDisconnected())) return false;
        }
        return true;
    }

    @NonNull
    public Boolean isAllDevicesInErrorState() {
        for (Device dev : devices) {
            if (!(dev.isDeviceInErrorMode())) return false;
        }
        return true;
    }

    public void notifyDevicesOnNetworkStarConnecting() {
        for (Device dev : devices) {
            dev.checkAndReleaseDeviceFromErrorState();
        }
    }

    public void notifyDevicesOnNetworkConnected(@Nullable InputStream inputStream, @Nullable OutputStream outputStream) {
        for (Device dev : devices) {
            dev.setNetworkAvailableStatusNetworkAvailable(inputStream, outputStream);
        }
    }

    public void notifyDevicesOnNetworkDisconnecting(String disconnectReason) {
        for (Device dev : devices) {
            dev.setNetworkAvailableStatusNetworkUnavailable(disconnectReason);
        }
    }

    public void notifyDevicesOnNetworkErrorState(@NonNull Boolean errorState, String error) {
        for (Device dev : devices) {
            dev.setNetworkConnectionErrorState(errorState, error);
        }
    }

    public void requestAllDevicesToShutDown() {
        for (Device dev : devices) {
            dev.setUserCommand(USER_COMMANDS.CLOSE);
        }
    }
}
