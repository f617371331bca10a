/*
 * Keeps one process-wide instance that reads current weather and forecast through
 * HeaderTokenManager and holds two registries of listeners. getInstance binds the application
 * context weakly and, on each bind, init looks up the token manager. Callers register listeners
 * through the add methods, which reject null and duplicates, and the notify methods pass each new
 * result to every registered listener while holding that registry's lock. Current-weather
 * listeners use a plain list with explicit locks; forecast listeners use a synchronized list that
 * locks single calls itself.
 */
package com.ju.component.member.weather.manager;

import android.content.Context;

import com.ju.component.member.weather.bean.HiCloudWeatherForecastInfo;
import com.ju.component.member.weather.bean.HiCloudWeatherInfo;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeaderServiceManager {
    private static final String TAG = "juui7-HeaderServiceManager";

    /**
     * A plain list; every read and write below holds its monitor.
     */
    private ArrayList<HiCloudListener.WeatherInfoListener> mWeatherListeners = new ArrayList<HiCloudListener.WeatherInfoListener>();
    /**
     * A synchronized wrapper: single calls lock inside the wrapper, but iterating needs the
     * wrapper's own monitor, which notifyWeatherForecastInfoChanged takes.
     */
    private List<HiCloudListener.WeatherForecastListener> mWeatherForecastListeners = Collections.synchronizedList(new ArrayList<HiCloudListener.WeatherForecastListener>());

    private WeakReference<Context> mContextRef;
    /**
     * Set only by init, so it stays null until getInstance has been called with a non-null
     * context.
     */
    private HeaderTokenManager mTokenManager;

    public static HeaderServiceManager getInstance(Context context) {
        // Same rule as the other managers: bind only when a context is given and none is live.
        if (context != null
                && (SingletonHolder.sInstance.mContextRef == null || SingletonHolder.sInstance.mContextRef.get() == null)) {
            SingletonHolder.sInstance.mContextRef = new WeakReference<Context>(context.getApplicationContext());
            SingletonHolder.sInstance.init();
        }
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        public static HeaderServiceManager sInstance = new HeaderServiceManager();
    }

    /**
     * Returns null when never bound or when the context was collected.
     */
    private Context getContext() {
        if (mContextRef != null) {
            return mContextRef.get();
        }
        return null;
    }

    private void init() {
        mTokenManager = HeaderTokenManager.getInstance(getContext());
    }

    public HiCloudWeatherInfo getHiCloudWeatherInfo() {
        // Needs a prior getInstance with a context, since mTokenManager is set only there; a null
        // result is logged and returned unchanged.
        HiCloudWeatherInfo mHiCloudWeatherInfo = mTokenManager.getHiCloudWeatherInfo();
        if(mHiCloudWeatherInfo == null){
            LogUtil.e(TAG, "get HiCloud Weather Info is failed.");
        }
        return mHiCloudWeatherInfo;
    }

    public HiCloudWeatherForecastInfo getHiCloudWeatherForecastInfo() {
        // Same precondition and null handling as getHiCloudWeatherInfo.
        HiCloudWeatherForecastInfo mHiCloudWeatherForecastInfo = mTokenManager.getHiCloudWeatherForecastInfo();
        if(mHiCloudWeatherForecastInfo == null){
            LogUtil.e(TAG, "get HiCloud Weather Forecast Info is failed.");
        }
        return mHiCloudWeatherForecastInfo;
    }

    public void notifyWeatherInfoChanged(HiCloudWeatherInfo raw) {
        synchronized (mWeatherListeners) {
            // Callbacks run while the lock is held, so other threads wait on add and remove until
            // every listener returns, and a callback must not add or remove weather listeners,
            // since changing the list during iteration throws ConcurrentModificationException.
            for (HiCloudListener.WeatherInfoListener listener : mWeatherListeners) {
                // A null result is still delivered to every listener; only the log line is
                // skipped.
                if (raw != null) {
                    LogUtil.d(TAG, "notifyWeatherInfoChanged(), weather = " + raw);
                }
                listener.notifyWeatherInfoChanged(raw);
            }
        }
    }

    public void notifyWeatherForecastInfoChanged(HiCloudWeatherForecastInfo raw) {
        // The size is read before the lock is taken, so it can differ from how many listeners are
        // notified.
        LogUtil.d(TAG, "notifyWeatherForecastInfoChanged: " + mWeatherForecastListeners.size());
        synchronized (mWeatherForecastListeners) {
            for (HiCloudListener.WeatherForecastListener listener : mWeatherForecastListeners) {
                if (raw != null) {
                    LogUtil.d(TAG, "notifyWeatherForecastInfoChanged(), weatherForecast = " + raw);
                }
                listener.notifyWeatherForecastChanged(raw);
            }
        }
    }

    public boolean addWeatherListener(HiCloudListener.WeatherInfoListener listener) {
        if (listener == null) {
            LogUtil.w(TAG, "addListener(): null listener");
            return false;
        }
        synchronized (mWeatherListeners) {
            // Duplicates are found by equals; add returns true, and an already present listener
            // gives false.
            if (!mWeatherListeners.contains(listener)) {
                LogUtil.d(TAG, "adding listener " + listener);
                return mWeatherListeners.add(listener);
            }
            return false;
        }
    }

    public boolean removeWeatherListener(HiCloudListener.WeatherInfoListener listener) {
        if (listener == null) {
            LogUtil.w(TAG, "removeListener(): null listener");
            return false;
        }

        synchronized (mWeatherListeners) {
            // Returns true only when a matching listener was present and removed; otherwise false.
            if (mWeatherListeners.contains(listener)) {
                LogUtil.d(TAG, "removing listener " + listener);
                return mWeatherListeners.remove(listener);
            }
            return false;
        }
    }

    public boolean addWeatherForecastListener(HiCloudListener.WeatherForecastListener listener) {
        if (listener == null) {
            LogUtil.w(TAG, "addListener(): null listener");
            return false;
        }
        // Same duplicate rule as the weather registry, relying on the wrapper's locking of each
        // single call.
        if (!mWeatherForecastListeners.contains(listener)) {
            LogUtil.d(TAG, "adding listener " + listener);
            return mWeatherForecastListeners.add(listener);
        }
        return false;
    }

    public boolean removeWeatherForecastListener(HiCloudListener.WeatherForecastListener listener) {
        if (listener == null) {
            LogUtil.w(TAG, "removeListener(): null listener");
            return false;
        }
        // Returns true only when a matching listener was present and removed.
        if (mWeatherForecastListeners.contains(listener)) {
            LogUtil.d(TAG, "removing listener " + listener);
            return mWeatherForecastListeners.remove(listener);
        }
        return false;
    }
}
