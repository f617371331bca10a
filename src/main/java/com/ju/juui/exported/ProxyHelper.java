/*
 * Process-wide registry, reached through one eagerly created instance, that maps each Name
 * constant to one data source. For each name, the first registration stays in place until
 * removeProxy clears it.
 */
package com.ju.juui.exported;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ProxyHelper {

    private Map<Name, IDataSource<?>> mProviders = new HashMap<>();

    private static ProxyHelper sInstance = new ProxyHelper();

    public static ProxyHelper getsInstance() {
        return sInstance;
    }

    private ProxyHelper() {
    }


    /**
     * Repeated names and null sources are ignored silently, so replacing a source needs
     * removeProxy first.
     */
    public <T> void registerProxy(Name name, IDataSource<T> source) {
        LogUtil.d("ProxyHelper", "registerProxy name = ", name, "source = ", source);
        if (mProviders.containsKey(name)) return;

        if (source == null) return;
        mProviders.put(name, source);
    }


    /**
     * Unchecked cast: the caller's T is not verified, so a wrong type shows up as
     * ClassCastException where the value is used.
     */
    public <T> IDataSource<T> getProxy(Name name) {
        return (IDataSource<T>) mProviders.get(name);
    }

    /**
     * Returns the removed source, or null if none was registered.
     */
    public <T> IDataSource<T> removeProxy(Name name) {
        LogUtil.d("ProxyHelper", "removeProxy name = ", name);
        return (IDataSource<T>) mProviders.remove(name);
    }

    public static enum Name {
        LauncherActivity,
        ThirdPartnerActivity,
        WidgetService,
        KeyEventReceiver
    }

}
