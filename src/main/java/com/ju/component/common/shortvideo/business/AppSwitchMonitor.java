/*
 * Turns system broadcasts and a launcher-resume EventBus event into callbacks on registered
 * AppSwitchListener objects. One shared instance comes from getInstance, and init must run before
 * anything arrives: it registers the instance as a broadcast receiver for three actions and as an
 * EventBus subscriber. onReceive hands each intent to parseIntent, which dispatches by action.
 * App-switch intents go on to appSwitchHandle, which compares the previous and new package names
 * with the host application's package. Every dispatch walks the listener list while holding its
 * lock, the same lock that register, unregister and clearListeners take.
 */
package com.ju.component.common.shortvideo.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.common.CommonApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityResumeEvent;
import com.ju.video.util.Device;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppSwitchMonitor extends BroadcastReceiver {

    /**
     * None of the ACTION_* strings is in the intent filter; they are the values passed to
     * AppSwitchListener.onAction so a listener can tell which event happened.
     */
    public static final String ACTION_LAUNCHER_RESUME = "LAUNCHER_RESUME";
    public static final String CHAT_START = "com.zalmevik.tv.videochat.BEGIN_CHAT";

    private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";
    public static final String ACTION_VERTICAL_SWITCH = "VERTICAL_BACK";
    public static final String ACTION_APP_LEAVE = "APP_LEAVE";
    public static final String ACTION_BEGIN_CHAT = "BEGIN_CHAT";
    public static final String ACTION_STR_OFF = "STR_OFF";
    private static final String TAG = "AppSwitchMonitor";

    public static final String TV_PREPARE_SHUTDOWN_ACTION = "android.intent.action.ACTION_PREPARE_SHUTDOWN";
    public static final String STR_POWER_OFF = "str_power_off";
    public static final String STR_POWER_OFF_TIME = "str_power_off_time";


    /**
     * Every read and change of this list happens while synchronized on the list itself. Duplicates
     * and nulls are accepted: a listener registered twice is called twice, and null entries are
     * skipped by every loop.
     */
    private final List<AppSwitchListener> mListener = new ArrayList<>();
    /**
     * Package names that do not count as leaving the host app, so switching to one of them sends
     * no onLeave.
     */
    private static final ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<>();

    static {
        APP_NOT_FULL_SCREEN.add("com.zalmevik.horizontalassistantmenu");
        APP_NOT_FULL_SCREEN.add("com.android.tv.settings");
        APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");
        APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");
        APP_NOT_FULL_SCREEN.add("com.zalmevik.widget.pro");
        APP_NOT_FULL_SCREEN.add("com.keylab.speech.view.vidaa");
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.videochat.social");
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily, and
     * the JVM's class-initialisation lock makes that creation thread-safe.
     */
    public static AppSwitchMonitor getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        public static AppSwitchMonitor sInstance = new AppSwitchMonitor();
    }

    //    @formatter:off
    private AppSwitchMonitor() { }
//    @formatter:on

    public void init(Context context) {

        LogUtil.i(TAG, "****** init Param_Print——————>", context);

        // These three actions are the only ones parseIntent acts on; any other action reaching
        // onReceive is ignored.
        IntentFilter intentFilter = new IntentFilter(APP_SWITCHED);
        intentFilter.addAction(TV_PREPARE_SHUTDOWN_ACTION);
        intentFilter.addAction(AppSwitchMonitor.CHAT_START);
        context.registerReceiver(this, intentFilter);

        // EventBus throws if the same subscriber registers twice, so this guard lets init be
        // called again without failing at this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus calls this for each posted LaucherActivityResumeEvent. Each listener gets
     * toLauncherNeedStopPlayer first and then onAction(ACTION_LAUNCHER_RESUME).
     */
    @Subscribe
    public void onLauncherResume(LaucherActivityResumeEvent event) {

        LogUtil.i(TAG, "****** method exe:onLauncherResume");

        // The lock is reentrant, but a listener must not register or unregister from inside a
        // callback: the ArrayList would change during the for-each and throw
        // ConcurrentModificationException.
        synchronized (mListener) {
            for (AppSwitchListener item : mListener) {
                if (null != item) {
                    //当当前app不在前台的时候也可能继续播放因此需要进行一次停止播放的操作
                    item.toLauncherNeedStopPlayer();
                    item.onAction(ACTION_LAUNCHER_RESUME);
                }
            }
        }
    }

    public void register(AppSwitchListener listener) {
        LogUtil.i(TAG, "****** register Param_Print——————>", listener);
        synchronized (mListener) {
            mListener.add(listener);
        }
    }

    public void unregister(AppSwitchListener listener) {
        LogUtil.i(TAG, "****** unregister Param_Print——————>", listener);
        synchronized (mListener) {
            // ArrayList.remove drops only the first equal entry, so a listener registered twice
            // stays in the list once.
            mListener.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {

        String action = intent.getAction();

        // TextUtils.equals is null-safe, so an intent with no action matches no branch and is
        // dropped.
        if (TextUtils.equals(action, APP_SWITCHED)) {
            appSwitchHandle(intent);
        } else if (TextUtils.equals(action, TV_PREPARE_SHUTDOWN_ACTION)) {
            synchronized (mListener) {
                for (AppSwitchListener item : mListener) {
                    if (item != null) {
                        // onSTROff is always called before onAction(ACTION_STR_OFF) for the same
                        // listener.
                        item.onSTROff();
                        item.onAction(ACTION_STR_OFF);
                    }
                }
            }
        } else if (TextUtils.equals(action, CHAT_START)) {
            synchronized (mListener) {
                for (AppSwitchListener item : mListener) {
                    if (null != item) {
                        item.onAction(ACTION_BEGIN_CHAT);
                    }
                }
            }
        }
    }

    /**
     * Reads the previous and new package names from the extras and notifies listeners only when
     * the host app is on exactly one side of the switch.
     */
    private void appSwitchHandle(Intent intent) {

        final Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "****** onReceive Param_Print——————>", null != bundle ? bundle.toString() :
                "bundle is null");

        // A missing extra gives null, and appId.equals(null) is false, so that side counts as not
        // the host app.
        final String prevState = intent.getStringExtra("previousAPP");
        final String newState = intent.getStringExtra("newAPP");

        // If any link of the environment chain is null, appId keeps its initial value instead of
        // the host package name.
        String appId = "";
        if (CommonApiImp.getsEnvHolder() != null
                && CommonApiImp.getsEnvHolder().getComponentContext() != null
                && CommonApiImp.getsEnvHolder().getComponentContext().getHostApplication() != null) {
            appId = CommonApiImp.getsEnvHolder().getComponentContext().getHostApplication().getPackageName();
        }
        boolean prevIsMe = appId.equals(prevState);
        boolean newIsMe = appId.equals(newState);

        LogUtil.i(TAG, "prevIsMe is ", prevState, "  newIsMe is ", newState, "appId=", appId);

        // Example: the host app switches to a package not in APP_NOT_FULL_SCREEN and the TV is not
        // split, so each listener gets onLeave and then ACTION_APP_LEAVE. If the new package is in
        // the list, or split state is on, the method returns and no one is told.
        if (prevIsMe && !newIsMe) {
            //此处增加判断新切换的app列表，如newApp对应的包名不在白名单内并且分屏ui非开启则进入通通知，否则不进行通知
            if (APP_NOT_FULL_SCREEN.contains(newState) || Device.isTvInSplitState()) {
                LogUtil.i(TAG,
                        "****** onReceive Param_Print——————>new app is not full screen, do nothing");
                return;
            }

            synchronized (mListener) {
                for (AppSwitchListener item : mListener) {
                    if (null != item) {
                        item.onLeave();
                        item.onAction(ACTION_APP_LEAVE);
                    }
                }
            }
        } else if (!prevIsMe && newIsMe) {
            // 从其他应用切换过来，恢复到播放页面
            synchronized (mListener) {
                // Reached when the host is the new app but not the previous one. A switch where
                // both sides or neither side matches the host sends nothing.
                for (AppSwitchListener item : mListener) {
                    if (null != item) {
                        item.onAction(ACTION_VERTICAL_SWITCH);
                    }
                }
            }
        }
    }

    /**
     * Everything runs in one try block, so an exception from an earlier step skips the later steps
     * and is only logged. unregisterReceiver throws if the receiver was never registered.
     */
    public void unRegisterAll(Context context, AppSwitchListener listener) {
        try {
            EventBus.getDefault().unregister(this);
            unregister(listener);
            if (context != null) {
                context.unregisterReceiver(this);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "unRegisterAll err=", e);
        }
    }

    /**
     * Only empties the list; the broadcast receiver and the EventBus subscription stay active.
     */
    public void clearListeners() {
        synchronized (mListener) {
            mListener.clear();
        }
    }

    public interface AppSwitchListener {

        void onAction(String action);

        void onLeave();

        void onSTROff();

        //用来检测停止播放
        void toLauncherNeedStopPlayer();
    }
}
