package com.elveria.lcr.iq.sdk.lc.api.network;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * Gives the threads of a connection thread's executors their name.
 */
class LcrThreadFactory implements ThreadFactory {

    private final String name;

    LcrThreadFactory(@NonNull String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // Every thread from one factory gets the same name. Other settings, such as daemon status,
        // come from the creating thread.
        return new Thread(runnable, name);
    }
}
