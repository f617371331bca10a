/*
 * Connects a vendor signal-source service (LauncherWindowManager) to app-level SourceListener
 * callbacks, and runs source switches and window resizes on an SDK work thread. initialize must
 * run first: it creates the service wrapper with InnerSignalListener and builds a work-looper
 * handler and a main-thread handler. Service events go from InnerSignalListener into
 * notifySourceChanged and notifySourceConnected. These map any real live-TV ID to the single
 * virtual ID 2561, look it up in the cached sSourceList and deliver copies to listeners on the
 * main thread. Requests go the other way: sourceSwitch and resize queue messages, and InnerHandler
 * runs _sourceSwitch and _resize, which turn the virtual ID back into a real one before calling
 * the service.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.signal.source.Constants;
import com.zalmevik.signal.source.LauncherWindowManager;
import com.fenmevik.tv.common.VideoInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.ext.ITVSourceExt.SourceListener;
import com.ju.video.ext.ITVSourceExt.TVSource;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only holder, so the single service wrapper, cached source list and listener list are
 * shared by the whole process.
 */
public class TVSourceManager {
    private static final String TAG = "TVSourceManager";

    /**
     * Null until initialize and again after destroy; _sourceSwitch, _resize and
     * getSupportSourceList check it, but getCurrentSourceID, getSourceConnected, setFullscreen and
     * setFullScreenAndJump dereference it directly and so need initialize first.
     */
    private static LauncherWindowManager sInstance;
    /**
     * Passed to the LauncherWindowManager constructor and unregistered again in destroy.
     */
    private static LauncherWindowManager.onSignalChangedListener sListener;
    private static ICallback<Boolean> sServiceMonitor;
    /**
     * Runs switch and resize work on the SDK work looper; removing still-queued messages here is
     * what makes the latest request win.
     */
    private static Handler sWorkHandler;
    /**
     * Used to re-post listener registration and notifications so sSourceListeners is only read or
     * changed on the main thread.
     */
    private static Handler sMainHandler;
    /**
     * Extra gate for switching to the android source; true by default and changed only through
     * setCanChangeAndroidSource.
     */
    private static boolean sCanSwitchToAndroidSource = true;
    /**
     * Filled lazily by isAppForeground and compared against the package of the top running task.
     */
    private static String sAppPackageName;

    /**
     * Holds one listener only: a new registration replaces the old one, and passing null clears
     * it.
     */
    public static ITVSourceExt.AndroidSourceChangedListener sourceDetectedListener;
    /**
     * Last physical source seen, stored in its virtual form (a real live ID is kept as 2561);
     * stays 0 until first set.
     */
    private static int sLastPhysicalSource;
    /**
     * Replaced as a whole under the class lock; only findSourceAndUpdate changes entries in place,
     * and readers receive new TVSource objects built from the entries.
     */
    private static ArrayList<TVSource> sSourceList;
    private static ArrayList<SourceListener> sSourceListeners = new ArrayList<SourceListener>(2);

    public static void addAndroidSourceDetectedListener(ITVSourceExt.AndroidSourceChangedListener listener) {
        LogUtil.i(TAG, "addAndroidSourceDetectedListener  listener = " , listener);
        sourceDetectedListener = listener;
    }
    /**
     * MSG_SWITCH carries the source ID in arg1, MSG_RESIZE carries a Rect (possibly null) in obj.
     */
    private static final int MSG_SWITCH = 0x01;
    private static final int MSG_RESIZE = 0x02;

    /**
     * Only the first call, or the first call after destroy, builds the listener, handlers and
     * service wrapper; later calls just log.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sListener = new InnerSignalListener();
            sWorkHandler = new InnerHandler(SDKManager.getWorkLooper());
            sMainHandler = new Handler(Looper.getMainLooper());
            sInstance = new LauncherWindowManager(context, sListener);
        }

        LogUtil.i(TAG, "initialize context=", context, "  sInstance=", sInstance);
    }

    /**
     * Handlers are kept, so messages still queued afterwards reach _sourceSwitch or _resize, which
     * return false once sInstance is null.
     */
    static final synchronized void destroy() {
        LogUtil.i(TAG, "destroy: sInstance=", sInstance);
        sServiceMonitor = null;
        if (sInstance != null) {
            sInstance.removeStatusListener(sListener);
            sInstance = null;
        }
    }

    static void setServiceMonitor(ICallback<Boolean> listener) {
        LogUtil.i(TAG, "setServiceMonitor: new=", listener, "  old=", sServiceMonitor);
        sServiceMonitor = listener;
    }

    static final void notifyServiceMonitor(boolean connected) {
        // Read once into a local so a concurrent setServiceMonitor(null) cannot clear it between
        // the null check and the call.
        final ICallback<Boolean> callback = sServiceMonitor;
        if (callback != null) {
            callback.onResult(connected);
        }
    }

    // 关于sourceID的几个关键词：
    // 1. physical，Hisense SDK支持的数据源。LauncherWindowManager.getTvSourceList()获取到的
    // 2. realLiveTV，物理源中的直播源Id，可能是DTV，也可能是ATV。方法名和变量中带有real的表示是物理源的直播源ID
    // 3. virtualLiveTV，虚拟的直播源，有且只有一个。
    // 4. android。
    // 给外层提供virtualLiveTV和其它数据源ID，调用SDK时再转回realLiveTV。
    static final void addSourceListener(SourceListener listener) {
        // Re-posts itself to the main thread. A new listener first receives the current source
        // with connected set to false, and only then is added; null and already-registered
        // listeners are ignored.
        LogUtil.i(TAG, "addSourceListener: listener =", listener);
        if (!Tools.isMainThread()) {
            sMainHandler.post(() -> addSourceListener(listener));
            return;
        }
        ArrayList<SourceListener> list = sSourceListeners;
        if (listener != null && !list.contains(listener)) {
            // 告诉应用一次当前的状态
            TVSource source = findSource(getCurrentSourceID());
            if (source != null) {
                // findSource returns a new TVSource, so this flag is set on that object and the
                // cached entry keeps its own connected value.
                source.connected = false;
                listener.onSourceChanged(source);
            }
            list.add(listener);
        }
    }

    static final void removeSourceListener(SourceListener listener) {
        LogUtil.i(TAG, "removeSourceListener: listener =", listener);

        // Same main-thread rule as addSourceListener, so removal never races with notification.
        if (!Tools.isMainThread()) {
            sMainHandler.post(() -> removeSourceListener(listener));
            return;
        }

        ArrayList<SourceListener> list = sSourceListeners;
        if (listener != null && list.contains(listener)) {
            list.remove(listener);
        }
    }

    // 需要把physicalSourceID转成virtualLiveTV发给外界。
    // 同时，physical的sourceID是当前的数据源，需要保存下来。
    static final void notifySourceChanged(int sourceID) {
        // For example, a real live ID becomes 2561, is stored as the last physical source, and the
        // cached 2561 entry is delivered; IDs missing from the cache deliver nothing.
        sourceID = translateToVirtualLiveTVSourceID(sourceID);
        // 只缓存physical数据源，android不缓存。
        if (TVSource.isPhysicalSource(sourceID)) {
            LogUtil.i(TAG, "sLastPhysicalSource: ", sourceID);
            sLastPhysicalSource = sourceID;
        }
        notifySourceChanged(findSource(sourceID));
    }

    private final static void notifySourceChanged(TVSource source) {
        LogUtil.i(TAG, "notifySourceChanged: ", source);
        if (source == null) {
            return;
        }

        // Listeners are always called on the main thread; calls from other threads are posted and
        // return at once.
        if (!Tools.isMainThread()) {
            sMainHandler.post(() -> notifySourceChanged(source));
            return;
        }

        for (SourceListener listener : sSourceListeners) {
            listener.onSourceChanged(source);
        }
    }

    // 回调前把physical的直播源转成虚拟的直播源。
    static final void notifySourceConnected(int sourceID, boolean connected) {
        sourceID = translateToVirtualLiveTVSourceID(sourceID);
        // Writes the new connected flag into the cached entry before notifying, so later
        // findSource and copySourceList calls reflect it.
        TVSource source = findSourceAndUpdate(sourceID, connected);
        notifySourceConnected(source);
    }

    private final static void notifySourceConnected(TVSource source) {
        LogUtil.i(TAG, "notifySourceConnected: ", source);
        if (source == null) {
            return;
        }

        if (!Tools.isMainThread()) {
            sMainHandler.post(() -> notifySourceConnected(source));
            return;
        }

        for (SourceListener listener : sSourceListeners) {
            listener.onSourceConnected(source);
        }
    }

    // 做的原则：后发的优先。用handler来做，未执行的切换和resize都移除掉。
    public final static boolean sourceSwitch(int sourceID) {
        // Cancels any pending switch and resize, then queues this switch; returns true at once
        // without waiting for _sourceSwitch. Example: switch(A), resize(r), switch(B) issued
        // before the work thread runs them leaves only switch(B) queued.
        final Handler handler = sWorkHandler;
        handler.removeMessages(MSG_SWITCH);
        handler.removeMessages(MSG_RESIZE);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SWITCH, sourceID, 0), 0);
        return true;
    }

    static final boolean resize(Rect rect) {
        final Handler handler = sWorkHandler;
        // 窗口大小只有最后一次是有效的，每次都移除掉
        // 如果在切换数据源的时候做resize，都要忽略掉。。。
        handler.removeMessages(MSG_RESIZE);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RESIZE, rect), 0);
        return true;
    }

    static final boolean _sourceSwitch(int sourceID) {
        // Translate first, so a virtual 2561 request becomes 257 or 513 depending on the persisted
        // last tuner source.
        sourceID = translateToRealLiveTVSourceID(sourceID);

        if (sInstance == null) {
            LogUtil.i(TAG, "sourceSwitch  manager is null ");
            return false;
        }
        // Any switch requires the app to be in the foreground; the android source additionally
        // needs sCanSwitchToAndroidSource.
        boolean mustExcuteSwitch = isAppForeground();
        boolean canChangeToAndroid = sCanSwitchToAndroidSource;
        LogUtil.i(TAG, "sourceSwitch: sourceID=", sourceID, "  foreground=", mustExcuteSwitch, "  canSwitchToAndroid=", canChangeToAndroid);
        // 切换到android源的条件不同于其它源，要更加的苛刻一些
        if (TVSource.isAndroidSource(sourceID)) {
            //  必须得是前台, 并且得允许
            mustExcuteSwitch = mustExcuteSwitch && canChangeToAndroid;
        }
        if (mustExcuteSwitch) {
            // DTV切换成功后，还要按上一个tuner设置一次制式。
            if (sourceID == 513) {
                // For 513, once the switch succeeds the DTV standard is set from getLastTuner; the
                // result of setDtvStandType is only logged and true is still returned.
                if (sInstance.setCurrentInputSource(sourceID)) {
                    int lastTunerID = getLastTuner();
                    int ret = sInstance.setDtvStandType(lastTunerID);
                    LogUtil.i(TAG, "setDtvStandType ", lastTunerID, ret);
                    return true;
                }
                return false;
            }
            return sInstance.setCurrentInputSource(sourceID);
        }
        return false;
    }

    static final boolean _resize(Rect rect) {
        if (sInstance == null) {
            LogUtil.i(TAG, "setSourceWindowSize  manager is null ");
            return false;
        }
        if (!isAppForeground()) {
            LogUtil.i(TAG, "resize when app is not foreground.");
            return false;
        }

        // A null or empty rect means fullscreen, and the rect is replaced by an empty Rect so all
        // four coordinates passed on are 0.
        boolean fullscreen = rect == null ? true : rect.isEmpty();
        LauncherWindowManager.ScreenOutRect screenOutRect = fullscreen? LauncherWindowManager.ScreenOutRect.FULLSCREEN : LauncherWindowManager.ScreenOutRect.PREVIEW_AREA;
        if (fullscreen) {
            rect = new Rect();
        }

        boolean result = false;

        // MT9655 devices use the overload that also takes 4K UI resolution and 4K screen output.
        if (Device.isMT9655()) {
            sInstance.setShowContentSize(Constants.UIResolution.FOUR_K, Constants.ScreenOutput.FOUR_K, screenOutRect
                    , rect.left, rect.top, rect.right, rect.bottom);
        } else {
            sInstance.setShowContentSize(screenOutRect, rect.left, rect.top, rect.right, rect.bottom);
        }
        LogUtil.i(TAG, "setShowContentSize  result=", result, "  rect=", rect);
        return result;
    }

    // 全屏
    protected final static boolean setFullscreen() {
        LogUtil.i(TAG, "setFullscreen");
        // Calls the service directly on the caller's thread with fixed 3840x2160 bounds, bypassing
        // the work queue and the foreground check.
        sInstance.setShowContentSize(Constants.UIResolution.FOUR_K, Constants.ScreenOutput.FOUR_K, LauncherWindowManager.ScreenOutRect.FULLSCREEN, 0, 0, 3840, 2160);
        return true;
    }

    static final boolean setFullScreenAndJump(int sourceID) {
        LogUtil.i(TAG, "setFullScreenAndJump: ", sourceID);

        // 清除掉未执行的切换和resize消息
        sWorkHandler.removeCallbacksAndMessages(null);

        sInstance.changeToNewSource(sourceID);
        sInstance.setWindowScreenSize(false, sourceID, LauncherWindowManager.ScreenOutRect.FULLSCREEN, 0, 0, 0, 0);
        return true;
    }

    // 启动数据源。
    static final int getStartupSourceID() {
        int sourceID = LauncherWindowManager.getStartupInputSource();
        LogUtil.i(TAG, "getStartupSourceID  :", sourceID);
        // The service may report a real live ID; callers always receive the virtual one.
        return translateToVirtualLiveTVSourceID(sourceID);
    }

    // 当前的数据源
    public final static int getCurrentSourceID() {
        int sourceID = sInstance.getCurrentInputSource();
        LogUtil.i(TAG, "getCurrentSourceID  :", sourceID);
        return translateToVirtualLiveTVSourceID(sourceID);
    }

    // 上一次的数据源，是android源时返回上一个physical数据源
    static final int getLastSourceID() {
        // If the last source was android, falls back to getLastPhysicalSourceID so callers always
        // get a physical source.
        int sourceID = translateToVirtualLiveTVSourceID(LauncherWindowManager.getLastInputSource());
        LogUtil.i(TAG, "getLastSourceID :", sourceID);
        if (TVSource.isAndroidSource(sourceID)) {
            LogUtil.i(TAG, "getLastSourceID sourceID  is anroid trans to physcalID:", sourceID);
            sourceID = getLastPhysicalSourceID();
        }
        return sourceID;
    }

    // 过滤出上次非android的源
    static final int getLastPhysicalSourceID() {
        // Refreshes the cached value when the service reports a physical source; otherwise returns
        // the cached value, which is 0 if never set.
        int sourceID = translateToVirtualLiveTVSourceID(LauncherWindowManager.getLastInputSource());
        LogUtil.i(TAG, "getLastPhysicalSourceID :", sLastPhysicalSource, sourceID);
        // 缓存上一个physical数据源
        if (TVSource.isPhysicalSource(sourceID)) {
            sLastPhysicalSource = sourceID;
        }
        return sLastPhysicalSource;
    }
    // 上一个直播源
    static final int getLastTunerSource() {
        // Read from a persisted system property, with 257 when the property is not set.
        int sourceID = SystemProperties.getInt("persist.sys.last_tuner_source", 257);
        LogUtil.i(TAG, "getLastTunerSource :", sourceID);
        return sourceID;
    }
    // 上一个tuner
    static final int getLastTuner() {
        int tuner = LauncherWindowManager.getLastTuner();
        LogUtil.i(TAG, "getLastTuner :", tuner);
        return tuner;
    }

    // 数据源是否连接上。虚拟直播源要先转回真实的直播源ID。
    static final boolean getSourceConnected(int sourceID) {
        // The service is queried with the real ID, then the result is stored on the cached entry
        // keyed by the virtual ID, so a 2561 query updates the single virtual live-TV entry.
        sourceID = translateToRealLiveTVSourceID(sourceID);
        boolean connected = sInstance.isSourceConnected(sourceID);
        TVSource source = findSourceAndUpdate(translateToVirtualLiveTVSourceID(sourceID), connected);
        LogUtil.i(TAG, "getSourceConnected connected: ", sourceID, connected, source);
        return connected;
    }

    // 数据源开关是否打开。
    static boolean getSourceFunctionSwitch() {
        int value = LauncherWindowManager.getSignalSourceFunctionSwitch();
        LogUtil.i(TAG, "getSourceFunctionSwitch switch:", value);
        // Any non-zero value from the service counts as switched on.
        return value != 0;
    }
    // 设置数据源开关。
    static void setSourceFunctionSwitch(boolean open) {
        LauncherWindowManager.setSignalSourceFunctionSwitch(open ? 1 : 0);
        LogUtil.i(TAG, "setSourceFunctionSwitch switch:", open);
    }

    // 查询支持的数据源。
    // 直播源需要做特殊的处理，多个直播源统一换成一个虚拟直播源。
    static final ArrayList<TVSource> getSupportSourceList() {
        return getSupportSourceList(true);
    }

    // 是否使用缓存的数据源列表。
    static final ArrayList<TVSource> getSupportSourceList(boolean useCache) {
        // With useCache and an existing cache, returns copies of the cached entries without
        // calling the service; otherwise, or when nothing is cached, queries the service.
        if (useCache) {
            ArrayList<TVSource> list = copySourceList();
            if (list != null) {
                return list;
            }
        }

        ArrayList<TVSource> list = null;
        HashMap<String, Integer> map;
        if (sInstance == null) {
            return null;
        }

        map = sInstance.getTvSourceList();
        LogUtil.i(TAG, "getSupportSourceList map = ", map);
        // A null or empty map returns null and leaves the existing cache untouched.
        if (map == null || map.size() == 0) {
            return null;
        }

        list = new ArrayList<TVSource>(map.size());
        // 直播源的类型，DTV/ATV。整理成一个虚拟的TVSource给外层，不带有真实的ID
        boolean bAnyTuner = false;
        // HashMap order decides list order; the first real live entry becomes one virtual 2561
        // entry and any further real live entries are skipped. For other entries
        // getSourceConnected also updates the previous cache, since the new list is not published
        // yet; the new entry gets the value through its constructor.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            int sourceID = entry.getValue();
            TVSource source;

            if (TVSource.isRealLiveTVSource(sourceID)) {
                if (bAnyTuner) {
                    continue;
                }

                // 直播源，只添加一个TV数据源
                source = new TVSource(2561, "直播电视");
                bAnyTuner = true;
            } else {
                source = new TVSource(sourceID, entry.getKey(), getSourceConnected(sourceID));
            }
            list.add(source);
        }
        // Published under the class lock, which findSource, findSourceAndUpdate and copySourceList
        // also take.
        synchronized (TVSourceManager.class) {
            sSourceList = list;
        }
        LogUtil.i(TAG, "getSupportSourceList list = ", list);
        return list;
    }

    // 是否允许切换到android源。
    static final void setCanChangeAndroidSource(boolean enable) {
        sCanSwitchToAndroidSource = enable;
    }

    /**
     * Builds a new TVSource for each entry so callers can change the returned objects without
     * touching the cache.
     */
    private final static ArrayList<TVSource> copySourceList() {
        synchronized (TVSourceManager.class) {
            ArrayList<TVSource> list = sSourceList;
            if (list == null) {
                return null;
            }
            ArrayList<TVSource> copy = new ArrayList<TVSource>(list.size());
            for (TVSource source : list) {
                copy.add(new TVSource(source));
            }
            return copy;
        }
    }
    /**
     * Returns a new TVSource built from the matching entry, or null when nothing is cached or the
     * ID is not listed.
     */
    private final static TVSource findSource(int sourceID) {
        synchronized (TVSourceManager.class) {
            ArrayList<TVSource> list = sSourceList;
            if (list == null) {
                return null;
            }
            for (TVSource source : list) {
                if (source.id == sourceID) {
                    return new TVSource(source);
                }
            }
        }
        return null;
    }
    /**
     * Unlike findSource, this changes the cached entry itself and then returns a new object built
     * from it.
     */
    private final static TVSource findSourceAndUpdate(int sourceID, boolean connected) {
        LogUtil.i(TAG, "findSourceAndUpdate sourceID = "  , sourceID , " connected = " ,connected);
        synchronized (TVSourceManager.class) {
            ArrayList<TVSource> list = sSourceList;
            if (list == null) {
                LogUtil.i(TAG, "findSourceAndUpdate list is null ");
                return null;
            }
            for (TVSource source : list) {
                if (source.id == sourceID) {
                    source.connected = connected;
                    return new TVSource(source);
                }
            }
        }
        return null;
    }

    // 本应用是否在前台。
    public final static boolean isAppForeground() {
        // The package name is resolved once from the SDK context; without a context the app is
        // reported as not in the foreground.
        if (TextUtils.isEmpty(sAppPackageName)) {
            Context context = SDKManager.getContext();
            if (context == null) {
                LogUtil.e(TAG, "SDKManager is not inited.");
                return false;
            }
            sAppPackageName = context.getPackageName();
        }
        LogUtil.e(TAG, "isAppForeground: ", sAppPackageName);
        return isAppInForeground(SDKManager.getContext());
    }

    public static boolean isAppInForeground( Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        int maxNum = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? -10001 : 1 ;

        List<ActivityManager.RunningTaskInfo> tasks  = am.getRunningTasks(maxNum);

        if (tasks.isEmpty()){
            LogUtil.i(TAG, "isAppInForeground  tasks is  is  null  ");
            return false;
        }
        // Only the first returned task is examined; its top activity's package must equal
        // sAppPackageName, which stays null if isAppForeground has never run, and then this
        // returns false.
        String  topActivity = tasks.get(0).topActivity.getPackageName();
        LogUtil.i(TAG, "isAppInForeground topActivity  PackageName =  " ,topActivity , " maxNum = " , maxNum);
        if (topActivity.equals(sAppPackageName)) {
            LogUtil.i(TAG, "isAppInForeground  前台 = " ,topActivity, sAppPackageName);
            return true;
        }
        LogUtil.i(TAG, "isAppInForeground  unknown exception return false ");

        return false;
    }

    private final static String getForegroundComponent() {
        String component = SystemProperties.get("sys.vt.start_u0_component");
        LogUtil.i(TAG, "start_u0_component: ", component);
        return component;
    }

    // 真实的直播源ID转成虚拟的直播源ID，别的数据源不变
    static final int translateToVirtualLiveTVSourceID(int sourceID) {
        // Every real live ID, whatever its tuner type, collapses to the one virtual ID 2561; other
        // IDs pass through unchanged.
        if (TVSource.isRealLiveTVSource(sourceID)) {
            return 2561;
        }

        return sourceID;
    }
    static final int translateToRealLiveTVSourceID(int sourceID) {
        // Only the virtual ID is changed: a stored last tuner source of 257 gives 257, and any
        // other stored value, for example 769, gives 513.
        if (TVSource.isVirtualLiveTVSource(sourceID)) {
            int ret = getLastTunerSource();
            LogUtil.i(TAG, "getLastTunerSource: ", ret);
            return ret == 257 ? 257 : 513;
        }
        return sourceID;
    }

    ///////////////////////////////////////////////////////////////////////
    static final class InnerSignalListener implements LauncherWindowManager.onSignalChangedListener {
        // 服务可用时，如果当前不是android源，就切换到android。
        @Override
        public void onSourceServiceAvailable(boolean available) {
            // The monitor is told first; when the service is available and the current source is
            // not android, a switch to 2562 is queued, which still goes through the foreground and
            // permission checks in _sourceSwitch.
            int currentSourceId = getCurrentSourceID();
            LogUtil.i(TAG, "onSourceServiceAvailable available=", available, " currentSourceId = " , currentSourceId);
            notifyServiceMonitor(available);
            if (!TVSource.isAndroidSource(currentSourceId) && available) {
                sourceSwitch(2562);
                LogUtil.i(TAG, "sdk init  success  switch to android currentSourceId " , currentSourceId);
            }
        }

        @Override
        public void onInputSourceSignalDetected(int callBackId, boolean bDetected) {
            int currentId = TVSourceExt.getmCurrentSourceID();
            LogUtil.i(TAG, "onInputSourceSignalDetected callBackId=", callBackId, " detected=", bDetected," currentId = " , currentId);
            // The android callback fires only for a detected android source with a registered
            // listener; the connected notification below is sent for every callback regardless.
            if (TVSource.isAndroidSource(callBackId) && bDetected && sourceDetectedListener != null) {
                sourceDetectedListener.onInputSourceChangeToAndroid(callBackId , currentId);
            } else {
                LogUtil.i(TAG, "sourceDetectedListener =", sourceDetectedListener);
            }
            notifySourceConnected(callBackId, bDetected);
        }

        @Override
        public void onCurrentInputSourceChanged(int currentSourceId) {
            LogUtil.i(TAG, "onCurrentInputSourceChanged: sourceID=", currentSourceId);
            notifySourceChanged(currentSourceId);
        }

        /**
         * 仅打印日志。
         */
        @Override
        public void onSignalChanged(int callBackId, boolean bDetected) {
            LogUtil.i(TAG, "onSignalChanged: sourceId=", callBackId, " connected=", bDetected);
        }

        // 根据数据源类型、状态和视频宽高判断数据源是否连接上
        @Override
        public void onCurrentInputSourceStatusChanged(int sourceId, int state) {
            // Video size is read on every status change. Connected when: real live with state 3;
            // HDMI with state 4 and non-zero width or height; 1025 or 769 with state 3; 2049 with
            // state 5. For example, HDMI in state 4 with a 0x0 picture is reported as
            // disconnected.
            VideoInfo videoInfo = sInstance.getCurrentVideoInfo();
            final int height = videoInfo.getVideoHeight();
            final int width = videoInfo.getVideoWidth();
            LogUtil.i(TAG, "onCurrentInputSourceStatusChanged sourceID = ", sourceId,
                    " status=", state, "  height = " , height , "  width = " ,width);
            if (TVSource.isRealLiveTVSource(sourceId) && state == 3 ) {
                notifySourceConnected(sourceId, true );
            } else if ((width > 0 || height > 0) && TVSource.isHDMISource(sourceId) && state == 4 ) {
                notifySourceConnected(sourceId, true);
            } else if (sourceId == 1025 && state == 3) {
                notifySourceConnected(sourceId, true);
            } else if (sourceId == 769 && state == 3) {
                notifySourceConnected(sourceId, true);
            } else if (sourceId == 2049 && state == 5) {
                notifySourceConnected(sourceId, true);
            } else {
                notifySourceConnected(sourceId, false);
            }
        }
    }
    /**
     * Runs on the SDK work looper passed in initialize; the boolean results of _sourceSwitch and
     * _resize are not used.
     */
    static final class InnerHandler extends Handler {
        InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "do action: ", msg);

            switch (msg.what) {
                case MSG_SWITCH:
                    _sourceSwitch(msg.arg1);
                    break;
                case MSG_RESIZE:
                    _resize((Rect)msg.obj);
                    break;
                default:
                    LogUtil.w(TAG, "unknown action: ", msg.what);
                    break;
            }
        }
    }
}
