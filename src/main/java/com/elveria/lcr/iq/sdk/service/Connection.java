/*
 * Holds one connection's id, name and options, fixed at construction, plus the LcThread and
 * network type that are set on it afterwards through package-private setters. It also keeps a
 * thread-safe counter that numbers the connection's devices.
 */
package com.elveria.lcr.iq.sdk.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.ConnectionOptions;
import com.elveria.lcr.iq.sdk.lc.api.network.LcThread;
import com.elveria.lcr.iq.sdk.lc.api.network.NETWORK_TYPE;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a connection's options, thread and device numbering.
 */
public class Connection {
    /**
     * Builds getIdString as type, colon, id, so a connection with id "a1" gives its type's text
     * followed by ":a1".
     */
    private static final String THR_INFO_FORMAT = "%s:%s";
    @NonNull
    private String id;
    @NonNull
    private String connectionName;
    @NonNull
    private ConnectionOptions connectionOptions;
    private LcThread thrObject;
    private NETWORK_TYPE threadType;
    /**
     * Shared device counter, starting at 0; the AtomicInteger gives each concurrent caller of
     * getAndAddDeviceNumber a distinct number.
     */
    private final AtomicInteger deviceNumber = new AtomicInteger(0);


    Connection(@NonNull String id, @NonNull String connectionName, @NonNull ConnectionOptions connectionOptions) {
        this.id = id;
        this.connectionName = connectionName;
        this.connectionOptions = connectionOptions;
    }

    void setThrObject(LcThread thrObject) {
        this.thrObject = thrObject;
    }

    void setThreadType(NETWORK_TYPE type) {
        this.threadType = type;
    }


    @NonNull
    public NETWORK_TYPE getThreadType() {
        return threadType;
    }

    @NonNull
    String getConnectionName() {
        return this.connectionName;
    }

    /**
     * Increments before reading, so the first call returns 1, the second 2, and so on.
     */
    Integer getAndAddDeviceNumber() {
        return this.deviceNumber.addAndGet(1);
    }

    @Nullable
    LcThread getThrObject() {
        return thrObject;
    }

    /**
     * Reads the last number handed out without changing it, 0 before any device is numbered.
     */
    protected Integer getDeviceNumber() {
        return deviceNumber.get();
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * If setThreadType has not been called, the type part prints as "null".
     */
    @NonNull
    public String getIdString() {
        return String.format(Locale.getDefault(), THR_INFO_FORMAT, threadType, id);
    }

    public ConnectionOptions getConnectionOptions() {
        return connectionOptions;
    }
}
