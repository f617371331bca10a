/* Stand-in for the TV platform's BaseManager, which is not served (the TV's own system). */
package com.fenmevik.tv.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.TvManager;
import com.fenmevik.tv.common.ConfigValue;
import com.fenmevik.tv.service.IConfigurationRemoteService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the TV managers: binds the platform services a manager needs and tells the
 * IManagerStateListeners when all of them are bound (available) or one goes away (unavailable).
 * Without the TV platform no service binds, so managers stay unavailable.
 */
public abstract class BaseManager {
    private static final String TAG = "BaseManager";

    protected final Context mContext;
    private final List<ServiceConnection> mConnections = new ArrayList<ServiceConnection>();
    private final CopyOnWriteArrayList<IManagerStateListener> mListeners = new CopyOnWriteArrayList<IManagerStateListener>();
    private volatile boolean mConnected;

    protected BaseManager(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @return whether bindService accepted the binding
     */
    protected boolean createServiceBinding(ServiceConnection connection, String packageName, String className) {
        if (mContext == null || connection == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        boolean result;
        try {
            result = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            Log.w(TAG, "bind " + className + " failed: " + e);
            result = false;
        }
        if (result) {
            synchronized (mConnections) {
                mConnections.add(connection);
            }
            mConnected = true;
        }
        return result;
    }

    /**
     * @return whether every service this manager needs is bound
     */
    protected abstract boolean checkAllServicesBound();

    protected boolean checkServiceBound(IInterface service) throws RemoteException {
        return service != null && service.asBinder() != null && service.asBinder().isBinderAlive();
    }

    /**
     * Reads an option from the configuration service.
     *
     * @param valueType a ConfigValue.ConfigValueType
     * @return the value, null when the service is missing or refuses
     */
    protected ConfigValue getConfiguration(IConfigurationRemoteService service, int type, int option, int valueType) {
        if (service == null) {
            return null;
        }
        ConfigValue value = ConfigValue.getInstance(valueType);
        if (value == null) {
            return null;
        }
        try {
            return service.getOption(type, option, value) == 0 ? value : null;
        } catch (RemoteException e) {
            Log.e(TAG, "getOption " + option + " failed", e);
            return null;
        }
    }

    protected boolean setConfiguration(IConfigurationRemoteService service, int type, int option, ConfigValue value) {
        if (service == null || value == null) {
            return false;
        }
        try {
            return service.setOption(type, option, value) == 0;
        } catch (RemoteException e) {
            Log.e(TAG, "setOption " + option + " failed", e);
            return false;
        }
    }

    /**
     * @return the int value of the option, -1 when it cannot be read
     */
    protected int getConfigurationIntValue(IConfigurationRemoteService service, int type, int option) {
        ConfigValue value = getConfiguration(service, type, option, ConfigValue.ConfigValueType.TYPE_INT);
        return value == null ? -1 : value.getIntValue();
    }

    protected boolean setConfigurationIntValue(IConfigurationRemoteService service, int type, int option, int intValue) {
        ConfigValue value = ConfigValue.getInstance(ConfigValue.ConfigValueType.TYPE_INT);
        return value != null && value.setIntValue(intValue) && setConfiguration(service, type, option, value);
    }

    protected boolean setConfigurationBooleanValue(IConfigurationRemoteService service, int type, int option, boolean booleanValue) {
        ConfigValue value = ConfigValue.getInstance(ConfigValue.ConfigValueType.TYPE_BOOL);
        return value != null && value.setBooleanValue(booleanValue) && setConfiguration(service, type, option, value);
    }

    protected void onServiceBound() {
        if (checkAllServicesBound()) {
            for (IManagerStateListener listener : mListeners) {
                listener.onServiceAvailable();
            }
        }
    }

    protected void onServiceUnbound() {
        for (IManagerStateListener listener : mListeners) {
            listener.onServiceUnavailable();
        }
    }

    /**
     * A listener added while all services are bound is told so at once.
     */
    public void addManagerStateListener(IManagerStateListener listener) {
        if (listener == null || !mListeners.addIfAbsent(listener)) {
            return;
        }
        if (checkAllServicesBound()) {
            listener.onServiceAvailable();
        }
    }

    public void removeManagerStateListener(IManagerStateListener listener) {
        mListeners.remove(listener);
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void disconnect() {
        List<ServiceConnection> connections;
        synchronized (mConnections) {
            connections = new ArrayList<ServiceConnection>(mConnections);
            mConnections.clear();
        }
        for (ServiceConnection connection : connections) {
            try {
                mContext.unbindService(connection);
            } catch (RuntimeException e) {
                Log.w(TAG, "unbind failed: " + e);
            }
        }
        mConnected = false;
        TvManager.managerWasDisconnected(this);
    }
}
