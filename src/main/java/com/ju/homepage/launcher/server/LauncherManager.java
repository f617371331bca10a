/*
 * Fans launcher lifecycle, focus, page, data and broadcast events out to a set of feature servers,
 * each registered under its class name. The constructor builds and binds the servers. Each
 * ILauncherServer callback then loops over the map and forwards the same arguments to every bound
 * server in turn. The onceCall and onceWidget callbacks share one map of guard keys, so each
 * reaches the servers at most once for the life of this manager. onViewCreated moves to the main
 * thread before forwarding, getServer hands out one server by class, and release empties the map
 * so later events reach no one.
 */
package com.ju.homepage.launcher.server;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.server.SignalSet.SignalSetServer;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.launcher.server.emotion.LauncherEmotionServer;
import com.ju.homepage.launcher.server.grayui.GrayPageServer;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LauncherManager implements ILauncherServer {
    private static final String TAG = LauncherManager.class.getSimpleName();
    /**
     * Keyed by the concrete class name from getName, so it holds one instance per class. HashMap
     * keeps no iteration order, so servers receive each event in an order that need not match the
     * binding order in the constructor.
     */
    private HashMap<String, LauncherBaseServer> mServerMap = new HashMap<>();

    /**
     * Guard keys of the one-shot callbacks; only whether a key is present matters, and the stored
     * 1 is never read. Nothing clears it, not even release.
     */
    private ConcurrentHashMap<String, Integer> mMethodCalled = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Most servers get this manager as well as the activity; LauncherScrollServer and
     * TerseModeServer get only the activity.
     */
    public LauncherManager(LauncherActivity activity) {
        bindServer(new LauncherPlatServer(activity, this));
        bindServer(new GrayPageServer(activity, this));
        bindServer(new LauncherExtServer(activity, this));
        bindServer(new LauncherADServer(activity, this));
        bindServer(new LauncherModeServer(activity, this));
        bindServer(new LauncherEmotionServer(activity, this));
        bindServer(new LauncherEduServer(activity, this));
        bindServer(new LauncherScrollServer(activity));
        bindServer(new TerseModeServer(activity));
        // The widget server gets the window's decor view cast to FrameLayout, so the decor view
        // has to be a FrameLayout or the cast throws ClassCastException.
        bindServer(new LauncherWidgetServer(activity, this,
                (FrameLayout) activity.getWindow().getDecorView()));
        bindServer(new SignalUIServer(activity, this));
        bindServer(new SignalSetServer(activity, this));

        // TestCaseServer is bound only when LogReportUtils reports a debuggable build.
        if (LogReportUtils.isDebuggable()) {
            bindServer(new TestCaseServer(activity, this));
        }
    }

    /**
     * Binding a second instance of the same class replaces the first under the same key. The
     * argument is returned so a caller can bind and keep it in one expression. This must not run
     * while a dispatch loop is iterating the map, since changing a HashMap during its entrySet
     * iteration throws ConcurrentModificationException.
     */
    public LauncherBaseServer bindServer(LauncherBaseServer server) {
        String clzName = server.getClass().getName();
        mServerMap.put(clzName, server);
        return server;
    }

    /**
     * After clearing, every dispatch method loops over nothing. The guard keys stay, so a one-shot
     * callback already delivered stays blocked.
     */
    public void release() {
        mServerMap.clear();
    }

    /**
     * Looks up by the exact class name, so asking for a superclass returns null even when a
     * subclass is bound; getServer(LauncherBaseServer.class), for example, finds nothing. The
     * unchecked cast holds because the key equals the stored instance's own class name.
     */
    public <K extends LauncherBaseServer> K getServer(Class<K> clz) {
        String clzName = clz.getName();
        LauncherBaseServer s = mServerMap.get(clzName);

        if (s != null) {
            return (K) s;
        }
        return null;
    }

    /**
     * Each forwarding method below follows one pattern: log the event name, then call the same
     * method with the same arguments on every bound server, in map order.
     */
    @Override
    public void onCreate(LauncherData data) {
        LogUtil.i(TAG, "onCreate");
        // An exception thrown by one server ends the loop, so servers later in map order miss the
        // event.
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onCreate(data);
        }
    }

    @Override
    public void onStart() {
        LogUtil.i(TAG, "onStart");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onStart();
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onResume();
        }
    }

    @Override
    public void onStop() {
        LogUtil.i(TAG, "onStop");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onStop();
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onPause();
        }
    }

    @Override
    public void onDestory() {
        LogUtil.i(TAG, "onDestory");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onDestory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.i(TAG, "onWindowFocusChanged");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo info) {
        LogUtil.i(TAG, "onSwitchTab");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onSwitchTab(info);
        }
    }

    @Override
    public void onSwitchPage(TabIndicatorInfo info) {
        LogUtil.i(TAG, "onSwitchPage");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onSwitchPage(info);
        }
    }

    @Override
    public void onTabDownKey(TabIndicatorInfo info) {
        LogUtil.i(TAG, "onTabDownKey");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onTabDownKey(info);
        }
    }

    @Override
    public void onTabUpKey(TabIndicatorInfo info) {
        LogUtil.i(TAG, "onTabUpKey");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onTabUpKey(info);
        }
    }

    @Override
    public void onPageViewUpKey(TabIndicatorInfo info) {
        LogUtil.i(TAG, "onPageViewUpKey");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onPageViewUpKey(info);
        }
    }

    /**
     * state and positionOrOffset pass through untouched; what they mean is left to each server.
     */
    @Override
    public void onPageViewScroll(BasePageView pageView, TabIndicatorInfo info, int state,
                                 int positionOrOffset) {
        LogUtil.i(TAG, "onPageViewScroll");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onPageViewScroll(pageView, info, state, positionOrOffset);
        }
    }

    @Override
    public void onTabFocused(boolean isFocused, TabIndicatorInfo info) {
        LogUtil.i(TAG, "onTabFocused");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onTabFocused(isFocused, info);
        }
    }

    /**
     * The same list object reaches every server, so a change one server makes to it is seen by the
     * servers after it.
     */
    @Override
    public void onDataLoadReady(long groupId, List<TemplateWrapper> wrappers) {
        LogUtil.i(TAG, "onDataLoadReady");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onDataLoadReady(groupId, wrappers);
        }
    }

    @Override
    public void onHeaderDownKey() {
        LogUtil.i(TAG, "onHeaderDownKey");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onHeaderDownKey();
        }
    }

    @Override
    public void onMainPageUpdate(ResponseMainPage responseMainPage) {
        LogUtil.i(TAG, "onMainPageUpdate");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onMainPageUpdate(responseMainPage);
        }
    }

    /**
     * The body runs only on the first call; later calls return at hasCalled before logging or
     * dispatching.
     */
    @Override
    public void onceCallFirstFrameOk(MainPageUIData pageDataList) {
        if (hasCalled("onceCallFirstFrameOk"))
            return;
        LogUtil.i(TAG, "onceCallFirstFrameOk", pageDataList);
        // The timing check and end, together with DebugUtil begin and end, bracket the dispatch
        // loop, so the labelled section covers the time all servers spend in this callback.
        TimeConsumingAnalysisHelperV2.Analysis.check("onceCallFirstFrameOk", "");

        DebugUtil.begin("onceCallFirstFrameOk");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onceCallFirstFrameOk(pageDataList);
        }
        DebugUtil.end();

        TimeConsumingAnalysisHelperV2.Analysis.end("onceCallFirstFrameOk");
    }

    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData pageDataList) {
        if (hasCalled("onceCallFirstFrameFocusOk"))
            return;
        TimeConsumingAnalysisHelperV2.Analysis.check("onceCallFirstFrameFocusOk", "");
        LogUtil.i(TAG, "onceCallFirstFrameFocusOk", pageDataList);

        DebugUtil.begin("onceCallFirstFrameFocusOk");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onceCallFirstFrameFocusOk(pageDataList);
        }
        DebugUtil.end();
        TimeConsumingAnalysisHelperV2.Analysis.end("onceCallFirstFrameFocusOk");
    }

    @Override
    public void onceCallFirstNetWorkDataReady(MainPageUIData pageDataList) {
        // hasCalled compares the exact string, so this key, not the method name, decides whether
        // the callback already ran.
        if (hasCalled("onceCallFirstNetWorkDataReaday"))
            return;
        LogUtil.i(TAG, "onceCallFirstNetWorkDataReady", pageDataList);
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onceCallFirstNetWorkDataReady(pageDataList);
        }
    }

    @Override
    public void onceCallPlatFormInitFinished() {
        if (hasCalled("onceCallPlatFormInitFinished"))
            return;
        TimeConsumingAnalysisHelperV2.Analysis.check("onceCallPlatFormInitFinished", "");
        LogUtil.i(TAG, "onceCallPlatFormInitFinished");

        DebugUtil.begin("onceCallPlatFormInitFinished");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onceCallPlatFormInitFinished();
        }
        DebugUtil.end();
        TimeConsumingAnalysisHelperV2.Analysis.end("onceCallPlatFormInitFinished");
    }

    @Override
    public void onceWidgetCoverDisableOrDismiss() {
        // As above, the guard key is a different string from the method and timing label, and only
        // the key decides whether this callback runs again.
        if (hasCalled("onceWidgetCoverDismiss"))
            return;
        TimeConsumingAnalysisHelperV2.Analysis.check("onceWidgetCoverDisableOrDismiss", "");
        LogUtil.i(TAG, "onceWidgetCoverDismiss");

        DebugUtil.begin("onceWidgetCoverDisableOrDismiss");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onceWidgetCoverDisableOrDismiss();
        }
        DebugUtil.end();
        TimeConsumingAnalysisHelperV2.Analysis.end("onceWidgetCoverDisableOrDismiss");
    }

    /**
     * The sticky Intent is forwarded as received on every call; there is no once guard here.
     */
    @Override
    public void onBroadCastStrOn(Intent sticky) {
        LogUtil.i(TAG, "onBroadCastStrOn", sticky);
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onBroadCastStrOn(sticky);
        }
    }

    @Override
    public void onBroadCastStrOff(Intent sticky) {
        LogUtil.i(TAG, "onBroadCastStrOff", sticky);
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onBroadCastStrOff(sticky);
        }
    }

    /**
     * Although the logged text reads like a one-shot name, there is no guard, and every call is
     * forwarded.
     */
    @Override
    public void onPrepareShutDown() {
        LogUtil.i(TAG, "onceCallPrepareShutDown");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onPrepareShutDown();
        }
    }

    /**
     * Compares thread ids to detect a call from a thread other than the main one. In that case the
     * forwarding is posted through mHandler and runs after this method returns; otherwise it runs
     * at once. Either way servers receive onViewCreated on the main thread.
     */
    @Override
    public void onViewCreated(final View contentView) {
        LogUtil.i(TAG, "onViewCreated");
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackViewCreated(contentView);
                }
            });
        } else {
            callbackViewCreated(contentView);
        }
    }

    @Override
    public void changeMode(ModeChangeEvent event) {
        LogUtil.i(TAG, "changeMode");
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().changeMode(event);
        }
    }

    /**
     * Unlike the other events, this one is forwarded without logging.
     */
    @Override
    public void onNetStateChange(boolean state) {
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onNetStateChange(state);
        }
    }

    /**
     * Shared by both branches of onViewCreated, so the posted and direct paths run the same loop.
     */
    private void callbackViewCreated(View contentView) {
        for (Map.Entry<String, LauncherBaseServer> entry : mServerMap.entrySet()) {
            entry.getValue().onViewCreated(contentView);
        }
    }

    /**
     * The first call with a given name records it and returns false, letting the caller go on;
     * each later call with that name returns true. For example, two calls to
     * onceCallPlatFormInitFinished dispatch once, and the second returns early.
     */
    private boolean hasCalled(String methodName) {
        /**
         * 保证只会被执行一次
         */
        if (mMethodCalled.containsKey(methodName)) {
            return true;
        }
        mMethodCalled.put(methodName, 1);
        return false;
    }

}
