/*
 * Tracks, for each Context, which areas are currently scrolling as bit flags, and calls back
 * registered monitors when the part they watch starts or stops. All state and monitor methods must
 * run on the main thread, and they share two static maps keyed by strings. A state entry's key is
 * the context's toString. A monitor entry's key is that same string plus "--" plus the monitor's
 * toString. setScrollState and resetScrollState update a ScrollState and hand it to each monitor
 * whose key has the context prefix. That monitor's proxy fires only when its own boolean flips.
 * Separately, the scroll-control switch and delay are resolved once and then cached.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * <p>
 * 描    述：全局状态管理器
 * <p>
 * ======================================================================================================
 */
public class GlobalStateManager {

    private static final String TAG = "GlobalStateManager";
    /**
     * Read once when the class loads; changing the property later has no effect until the process
     * restarts.
     */
    private static final boolean DEBUG = SystemProperties.getBoolean("persist.state.debug", false);
    private static final boolean DEFAULT_SCROLL_CONTROL = false;
    private static final int DEFAULT_SCROLL_CONTROL_DELAY = 500;
    private static final String PROP_ENABLE = "1";
    private static final String PROP_DISABLE = "2";
    private static final String KEY_SEPARATE = "--";
    private static final Handler sHandler;
    private static final Thread sMainThread;
    /**
     * Keys are contextKey + "--" + monitorKey. Values wrap monitors in weak references, so a
     * registration alone does not keep a monitor alive.
     */
    private static final HashMap<String, ScrollMonitorProxy> sScrollMonitorMap;
    /**
     * Keyed by the context's toString alone. An entry exists only after the first setScrollState
     * for that context.
     */
    private static final HashMap<String, ScrollState> sScrollStateMap;
    /**
     * A null value means the setting has not been resolved yet. After the first call the result is
     * cached for the life of the process.
     */
    private static Boolean scrollControlEnabled = null;
    private static Integer scrollControlDelay = null;

    static {
        Looper mainLooper = Looper.getMainLooper();
        sHandler = new Handler(mainLooper);
        // Captured here so isMainThread can compare thread identity without touching the Looper
        // again.
        sMainThread = mainLooper.getThread();
        // In debug builds both values are resolved during class initialisation so they are logged
        // early. This makes the class load query the service holder.
        if (DEBUG) {
            supportScrollControl();
            getScrollControlDelay();
        }
        sScrollMonitorMap = new HashMap<>(4);
        sScrollStateMap = new HashMap<>(4);
    }

    /**
     * Resolution order: the property "persist.state.s_c" ("1" enables, "2" disables), then the
     * static scene configuration with the same codes, then false. Every exit caches its result,
     * including the fallback when the service is missing. For example, with the property "2" the
     * method returns false without consulting the service, and later calls return that cached
     * value.
     */
    public static final boolean supportScrollControl() {
        if (scrollControlEnabled != null) {
            LogUtil.d(TAG, "supportScrollControl: ", scrollControlEnabled);
            return scrollControlEnabled;
        }

        // 1、优先取系统属性值
        String property = SystemProperties.get("persist.state.s_c");
        LogUtil.d(TAG, "supportScrollControl property: ", property);
        if (PROP_ENABLE.equals(property)) {
            return scrollControlEnabled = true;
        }
        if (PROP_DISABLE.equals(property)) {
            return scrollControlEnabled = false;
        }

        // 2、再取全局静态配置
        IStaticSceneParamService sceneParamService = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
        if (sceneParamService == null) {
            LogUtil.w(TAG, "IStaticSceneParamService is null");
            return scrollControlEnabled = DEFAULT_SCROLL_CONTROL;
        }
        StaticSceneResp.PageParamsFV pageParamsFV = sceneParamService.getParamFVByScene("STATIC_PERFORMANCE_CONTROL2_FV");
        if (pageParamsFV == null || pageParamsFV.performanceControl2 == null) {
            LogUtil.w(TAG, "PageParamsFV is null");
            return scrollControlEnabled = DEFAULT_SCROLL_CONTROL;
        }

        String scrollControl = pageParamsFV.performanceControl2.scrollControl;
        LogUtil.d(TAG, "supportScrollControl PageParamsFV: ", scrollControl);
        if (PROP_ENABLE.equals(scrollControl)) {
            return scrollControlEnabled = true;
        }
        if (PROP_DISABLE.equals(scrollControl)) {
            return scrollControlEnabled = false;
        }
        return scrollControlEnabled = DEFAULT_SCROLL_CONTROL;
    }

    public static final int getScrollControlDelay() {
        if (scrollControlDelay != null) {
            LogUtil.d(TAG, "getScrollControlDelay: ", scrollControlDelay);
            return scrollControlDelay;
        }
        // Zero is accepted; only a missing or negative value gives 500. For example, "300" gives
        // 300 and "-5" gives 500.
        int delay = SystemProperties.getInt("persist.state.s_c_delay", -1);
        LogUtil.d(TAG, "getScrollControlDelay property: ", delay);
        return scrollControlDelay = (delay >= 0 ? delay : DEFAULT_SCROLL_CONTROL_DELAY);
    }

    /**
     * Returns null when nothing has been set for this context yet, or after resetScrollState
     * removed it.
     */
    public static final ScrollState getScrollState(Context context) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null) {
            LogUtil.w(TAG, "getScrollState: invalid context");
            return null;
        }

        String key = getKey(context);
        ScrollState scrollState = sScrollStateMap.get(key);
        LogUtil.d(TAG, "getScrollState: ", key, scrollState);
        return scrollState;
    }

    /**
     * stateKey is one or more ScrollState.KEY_STATE_* bits. Monitors are told only when set
     * reports that the bits actually changed.
     */
    public static final void setScrollState(Context context, int stateKey, boolean scroll) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null) {
            LogUtil.w(TAG, "setScrollState: invalid context");
            return;
        }

        String key = getKey(context);
        ScrollState scrollState = sScrollStateMap.get(key);
        LogUtil.d(TAG, "setScrollState: ", key, stateKey, scroll, scrollState);
        // The entry is created lazily, even for a call that clears a bit, so later getScrollState
        // calls return a non-null state.
        if (scrollState == null) {
            scrollState = new ScrollState();
            sScrollStateMap.put(key, scrollState);
        }

        if (!scrollState.set(stateKey, scroll)) {
            LogUtil.w(TAG, "setScrollState: no change");
            return;
        }
        notifyScrollStateChanged(key, context, scrollState);
    }

    public static final void resetScrollState(Context context, boolean notify) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null) {
            LogUtil.w(TAG, "resetScrollState: invalid context");
            return;
        }

        String key = getKey(context);
        // The entry is removed before the checks below, so it is gone from the map even when
        // nothing was scrolling or notify is false.
        ScrollState scrollState = sScrollStateMap.remove(key);
        LogUtil.d(TAG, "resetScrollState: ", key, scrollState);
        if (scrollState == null) {
            return;
        }

        // If no bit was set, monitors already see "not scrolling" and nothing is sent.
        if (!scrollState.reset()) {
            LogUtil.w(TAG, "resetScrollState: no change");
            return;
        }
        if (notify) {
            // Monitors receive the detached, now-zeroed ScrollState, so each proxy that last
            // reported true flips to false.
            notifyScrollStateChanged(key, context, scrollState);
        }
    }

    /**
     * Drops every monitor registered under this context, plus any null key. It does not touch the
     * context's ScrollState entry.
     */
    public static final void clearScrollStateMonitor(Context context) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null) {
            LogUtil.w(TAG, "clearScrollStateMonitor: invalid context");
            return;
        }
        if (sScrollMonitorMap.isEmpty()) {
            LogUtil.d(TAG, "clearScrollStateMonitor: map is empty");
            return;
        }

        final String prefix = getKey(context) + KEY_SEPARATE;
        LogUtil.d(TAG, "clearScrollStateMonitor: ", prefix);
        // Iterating over a copy of the key set lets entries be removed inside the loop without a
        // ConcurrentModificationException.
        ArrayList<String> keys = new ArrayList<String>(sScrollMonitorMap.keySet());
        for (String monitorKey : keys) {
            if (monitorKey == null || monitorKey.startsWith(prefix)) {
                LogUtil.d(TAG, "remove matched key: ", monitorKey);
                sScrollMonitorMap.remove(monitorKey);
            }
        }
    }

    /**
     * The key comes from the monitor's toString. Registering the same monitor again, or another
     * one with an equal toString, replaces the earlier proxy.
     */
    public static final void addScrollStateMonitor(Context context, ScrollStateMonitor stateMonitor) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null || stateMonitor == null) {
            LogUtil.w(TAG, "addScrollStateMonitor: invalid params");
            return;
        }

        String key = getKey(context, stateMonitor);
        // The proxy starts from the context's current state, so its first callback reports a
        // change from the moment of registration, not from "not scrolling".
        ScrollMonitorProxy oldProxy = sScrollMonitorMap.put(key, new ScrollMonitorProxy(stateMonitor, getScrollState(context)));
        if (oldProxy != null) {
            LogUtil.w(TAG, "addScrollStateMonitor: duplicate register ", key);
        } else {
            LogUtil.i(TAG, "addScrollStateMonitor: ", key);
        }
    }

    public static final void removeScrollStateMonitor(Context context, ScrollStateMonitor stateMonitor) {
        if (!isMainThread()) {
            throw new RuntimeException("call method in wrong thread !!!");
        }
        if (context == null || stateMonitor == null) {
            LogUtil.w(TAG, "removeScrollStateMonitor: invalid params");
            return;
        }

        String key = getKey(context, stateMonitor);
        // Removal looks up the same toString-based key used at registration.
        ScrollMonitorProxy oldProxy = sScrollMonitorMap.remove(key);
        if (oldProxy != null) {
            LogUtil.i(TAG, "removeScrollStateMonitor: ", key, oldProxy.getMonitor());
        } else {
            LogUtil.w(TAG, "removeScrollStateMonitor: no register, ", key);
        }
    }

    /**
     * The prefix includes the separator so only monitors of this exact context key match. The loop
     * works on a copy because proxies with null values are removed while iterating.
     */
    private static final void notifyScrollStateChanged(String key, Context context, ScrollState scrollState) {
        LogUtil.d(TAG, "notifyScrollStateChanged: ", key, scrollState);
        String prefix = key + KEY_SEPARATE;

        ArrayList<String> keys = new ArrayList<String>(sScrollMonitorMap.keySet());
        for (String monitorKey : keys) {
            if (monitorKey == null || !monitorKey.startsWith(prefix)) {
                LogUtil.d(TAG, "not matched key: ", monitorKey);
                continue;
            }
            ScrollMonitorProxy proxy = sScrollMonitorMap.get(monitorKey);
            if (proxy == null) {
                LogUtil.w(TAG, "proxy is null: ", monitorKey);
                sScrollMonitorMap.remove(monitorKey);
                continue;
            }
            // The proxy decides whether this change concerns its bits, so most monitors of the
            // context may get no callback.
            proxy.checkState(context, scrollState);
        }
    }

    private static final boolean isMainThread() {
        return sMainThread == Thread.currentThread();
    }

    private static final String getKey(Object object) {
        // A null object maps to "". A null monitor would therefore give the key contextKey + "--".
        return object == null ? "" : object.toString();
    }

    private static final String getKey(Context context, Object object) {
        // For example, context "Ctx@1a" and monitor "Mon@2b" give "Ctx@1a--Mon@2b".
        return getKey(context) + KEY_SEPARATE + getKey(object);
    }

    /**
     * getCaredStateKey may combine several bits. The monitor counts as scrolling while any one of
     * them is set.
     */
    public interface ScrollStateMonitor {
        int getCaredStateKey();

        void onScrollStateChanged(Context context, boolean scrolling);
    }

    public interface StateMonitor {
        int PRIORITY_CRITICAL = -1;
        int PRIORITY_MAJOR = 0;
        int PRIORITY_NORMAL = 1;
        int PRIORITY_MINOR = 2;

        /**
         * Monitors that do not override this report PRIORITY_NORMAL.
         */
        default int getPriority() {
            return PRIORITY_NORMAL;
        }
    }

    public static final class ScrollState {
        public static final int KEY_STATE_PAGER = 1 << 0;
        public static final int KEY_STATE_CONTENT = 1 << 1;
        public static final int KEY_STATE_WIDGET = 1 << 2;
        public static final int KEY_STATE_HEADER = 1 << 3;
        /**
         * Equals 0b1111, covering the four defined areas.
         */
        public static final int KEY_STATE_MASK = KEY_STATE_HEADER | KEY_STATE_WIDGET | KEY_STATE_CONTENT | KEY_STATE_PAGER;

        private int intValue = 0;

        /**
         * Returns true only if some masked bit was set, so callers can skip notifying when nothing
         * changed.
         */
        final boolean reset() {
            if (isScroll()) {
                intValue = 0;
                return true;
            }
            return false;
        }

        /**
         * The call is rejected only when key has no bit inside the mask. Otherwise it sets or
         * clears those bits and reports whether the value changed. For example, on 0b0001,
         * set(KEY_STATE_CONTENT, true) gives 0b0011 and returns true, and repeating it returns
         * false.
         */
        final boolean set(int key, boolean scroll) {
            if ((key & KEY_STATE_MASK) == 0) {
                LogUtil.w(TAG, "set with invalid key: ", Integer.toBinaryString(key));
                return false;
            }

            int oldValue = this.intValue;
            if (scroll) {
                this.intValue = oldValue | key;
            } else {
                this.intValue = oldValue & (~key);
            }
            LogUtil.d(TAG, "set: key=", Integer.toBinaryString(key),
                    ", value=", scroll,
                    ", oldValue=", Integer.toBinaryString(oldValue),
                    ", newValue=", Integer.toBinaryString(this.intValue));
            return this.intValue != oldValue;
        }

        public boolean isScroll(int key) {
            // True when any of the given bits is both requested and set. For example, key 0b0110
            // against value 0b0100 is true.
            return (key & this.intValue & KEY_STATE_MASK) != 0;
        }

        public boolean isScroll() {
            return isScroll(KEY_STATE_MASK);
        }

        @Override
        public String toString() {
            return "ScrollState{" +
                    "intValue=" + Integer.toBinaryString(intValue) +
                    ", headerScroll=" + isScroll(KEY_STATE_HEADER) +
                    ", widgetScroll=" + isScroll(KEY_STATE_WIDGET) +
                    ", contentScroll=" + isScroll(KEY_STATE_CONTENT) +
                    ", pagerScroll=" + isScroll(KEY_STATE_PAGER) +
                    '}';
        }
    }

    /**
     * Remembers the last value reported to one monitor, so callbacks fire only on real transitions
     * of its watched bits.
     */
    static final class ScrollMonitorProxy {
        private final WeakReference<ScrollStateMonitor> reference;
        /**
         * The last scrolling value delivered to, or assumed by, the monitor.
         */
        private boolean scrollState;

        ScrollMonitorProxy(ScrollStateMonitor stateMonitor, ScrollState scrollState) {
            reference = new WeakReference<ScrollStateMonitor>(stateMonitor);
            // A missing ScrollState means nothing is scrolling, so the starting value is false.
            this.scrollState = scrollState == null ? false : scrollState.isScroll(stateMonitor.getCaredStateKey());
        }

        ScrollStateMonitor getMonitor() {
            return reference != null ? reference.get() : null;
        }

        final void checkState(Context context, ScrollState scrollState) {
            ScrollStateMonitor stateMonitor = getMonitor();
            // Once the monitor has been garbage-collected, checks silently do nothing, but the
            // proxy stays in the map until it is removed or cleared.
            if (stateMonitor == null) {
                LogUtil.w(TAG, "checkState monitor is null");
                return;
            }

            int key = stateMonitor.getCaredStateKey();
            // For example, a monitor watching CONTENT|WIDGET with a last value of false sees
            // 0b0100, flips to true and is called back. If CONTENT is then also set, it still
            // reads true and no callback fires.
            if (this.scrollState == scrollState.isScroll(key)) {
                LogUtil.i(TAG, "checkState no change: key=", Integer.toBinaryString(key), ", scrolling=", this.scrollState, ", state=", scrollState, stateMonitor);
                return;
            }

            // The value is a boolean that differs from the new state, so negating it yields the
            // new state.
            this.scrollState = !this.scrollState;
            LogUtil.i(TAG, "notifyScrollStateChanged: key=", Integer.toBinaryString(key), ", state=", scrollState, ", monitor=", stateMonitor);
            stateMonitor.onScrollStateChanged(context, this.scrollState);
        }

    }

}
