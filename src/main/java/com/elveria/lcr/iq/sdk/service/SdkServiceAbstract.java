package com.elveria.lcr.iq.sdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elveria.lcr.iq.sdk.utils.AIPLogger;
import com.elveria.lcr.iq.sdk.utils.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for clients of SdkService: starts and binds it, keeps the binder's service once connected,
 * and queues callbacks that wait for the bind to finish.
 */
public abstract class SdkServiceAbstract
{
    private static final AIPLogger logger = new AIPLogger();

    protected final Context context;
    public SdkService service = null;
    /**
     * Set while a bind is registered with the system, connected or not, so unbindService releases
     * it.
     */
    private boolean bindRequested = false;
    /**
     * Callbacks waiting for onServiceConnected; each runs once with null there, then the list is
     * emptied.
     */
    private final List<AsyncCallback> serviceBoundCallbacks = new ArrayList<AsyncCallback>();

    public SdkServiceAbstract(@NonNull Context context)
    {
        this.context = context;
    }

    /**
     * Every start, stop and bind goes through this intent, so a subclass that overrides it changes
     * the target of all of them.
     */
    protected Intent onCreateServiceIntent(Bundle extras)
    {
        Intent intent = new Intent(this.context.getApplicationContext(), SdkService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public boolean startService()
    {
        Intent intent = onCreateServiceIntent(null);
        return startService(intent);
    }

    protected boolean startService(@NonNull Intent intent)
    {
        // startService returns null when the service can't be found or started, which is reported
        // here as false.
        if(context.startService(intent) == null) {
            logger.e("Failed to start %s",
                SdkService.class.getSimpleName());

            return false;
        }
        return true;
    }

    public void stopService()
    {
        Intent intent = onCreateServiceIntent(null);
        context.stopService(intent);
    }

    public boolean bindService()
    {
        return bindService(null);
    }

    /**
     * A failed start reports an IllegalStateException to the callback at once; a failed bind reports
     * one to every queued callback and clears the queue.
     */
    public boolean bindService(@Nullable AsyncCallback callback)
    {
        Intent intent = onCreateServiceIntent(null);
        // The service is started before binding, so it keeps running after unbindService until
        // stopService is called.
        if (!startService(intent)) {
            logger.e("failed to start service");
            if (callback != null) {
                callback.onAsyncReturn(new IllegalStateException("Failed to start SDK service"));
            }
            return false;
        }

        // queue this callback for when the service returns.
        if (callback != null) {
            serviceBoundCallbacks.add(callback);
        }

        if (!context.bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE)) {
            logger.e("failed to bound");
            // Unbinding after a failed bindService releases whatever the system may still hold for
            // this connection.
            context.unbindService(serviceConnection);
            for (AsyncCallback queued : serviceBoundCallbacks) {
                if (queued != null) queued.onAsyncReturn(new IllegalStateException("Failed to bind SDK service"));
            }
            serviceBoundCallbacks.clear();
            return false;
        }
        bindRequested = true;
        return true;
    }

    public void unbindService()
    {
        // The bind itself is checked, so unbinding never starts a subclass's automatic bind, and a
        // bind that has not connected yet, or whose service was lost, is released too.
        if(bindRequested) {
            context.unbindService(serviceConnection);
            bindRequested = false;
            service = null;
        }
    }

    /**
     * Returns null to the callback at once when already bound; otherwise it runs only after the
     * bind connects.
     */
    protected void ensureBound(@NonNull AsyncCallback callback)
    {
        if(isBound()) {
            callback.onAsyncReturn(null);
        }
        else {
            bindService(callback);
        }
    }

    /**
     * Bound means a service reference is held; it is cleared on unbind and on disconnect.
     */
    protected boolean isBound()
    {
        return service != null;
    }

    protected List<AsyncCallback> getBoundCallbacks()
    {
        return serviceBoundCallbacks;
    }

    public void onServiceBound() { }

    public void onServiceUnbound() { }

    /**
     * Runs on the main thread; onServiceBound is called before the queued callbacks, so subclasses
     * are ready when they run.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder)
        {
            // The cast holds only while the binder comes from SdkService in the same process.
            SdkService.MyBinder binder = (SdkService.MyBinder) serviceBinder;
            service = binder.getService();

            onServiceBound();

            // iterate over the queued callback methods
            for(AsyncCallback callback : serviceBoundCallbacks) {
                if(callback != null) {
                    callback.onAsyncReturn(null);
                }
            }
            // clear
            serviceBoundCallbacks.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // This is called when service crashes
            onServiceUnbound();
            service = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    };
}
