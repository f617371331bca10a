/*
 * Turns system broadcasts and a launcher-resume event into callbacks on registered
 * AppSwitchListener objects. init registers the singleton as a receiver for the app-switch,
 * prepare-shutdown and chat-start actions, and also as an EventBus subscriber. parseIntent routes
 * each broadcast by its action. For app switches it compares the package extras with the
 * application id to decide whether this app is being left or returned to. Listeners share one
 * list, guarded by synchronizing on the list itself, and are notified in registration order while
 * that lock is held.
 */
package com.ju.homepage.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.homepage.BuildAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityResumeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * There is a single instance, obtained through getInstance; the private constructor blocks any
 * other construction.
 */
public class AppSwitchMonitor extends BroadcastReceiver {

    private static final String TAG = "AppSwitchMonitor";

    /**
     * 快速启动加载onResume
     */
    public static final String ACTION_LAUNCHER_RESUME = "LAUNCHER_RESUME";

    /**
     * STR关机通知
     */
    public static final String ACTION_STR_OFF = "STR_OFF";

    /**
     * 切出首页通知
     */
    public static final String ACTION_APP_LEAVE = "APP_LEAVE";

    /**
     * 切回首页
     */
    public static final String ACTION_VERTICAL_SWITCH = "VERTICAL_BACK";
    /**
     * 开始小窗聊天通知
     */
    public static final String ACTION_BEGIN_CHAT = "BEGIN_CHAT";

    /**
     * APP切换的广播
     */
    private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";

    public static final String STR_POWER_OFF = "str_power_off";
    public static final String STR_POWER_OFF_TIME = "str_power_off_time";

    /**
     * 摄像头拉起的amlogic小窗
     */
    private static final String CHAT_START = "com.zalmevik.tv.videochat.BEGIN_CHAT";

    /**
     * 不全屏的APP
     */
    private static final ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<>();

    static {
        // Switching from this app to any of these packages produces no leave callbacks. The list
        // is filled once when the class loads and is only read afterwards.
        APP_NOT_FULL_SCREEN.add("com.android.tv.settings");
        APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");
        APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.videochat.social");//amlogic摄像头小窗
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");
    }

    /**
     * Entries may repeat or be null. Every loop skips null entries, and a duplicate is called once
     * per entry.
     */
    private final List<AppSwitchListener> mListener = new ArrayList<>();


    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialization guarantees it is created only once.
     */
    private static class SingletonHolder {
        public static AppSwitchMonitor sInstance = new AppSwitchMonitor();
    }

    public static AppSwitchMonitor getInstance() {
        return SingletonHolder.sInstance;
    }

    private AppSwitchMonitor() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        LogUtil.i(TAG, "****** init Param_Print————>", context);

        // The filter matches three actions: the app-switch broadcast,
        // android.intent.action.ACTION_PREPARE_SHUTDOWN and chat start. For a receiver registered
        // this way, onReceive runs on the main thread.
        IntentFilter filter = new IntentFilter(APP_SWITCHED);
        filter.addAction("android.intent.action.ACTION_PREPARE_SHUTDOWN");//STR 通知
        filter.addAction(CHAT_START);

        //注册广播
        context.registerReceiver(this, filter);
        // This registration is what lets onLauncherResume receive events. EventBus throws if the
        // same subscriber is registered twice, so init must run only once.
        EventBus.getDefault().register(this);

    }

    /**
     * With the default thread mode this runs on whichever thread posts the event. Each listener
     * first gets toLauncherNeedStopPlayer, then onAction(ACTION_LAUNCHER_RESUME).
     */
    @Subscribe
    public void onLauncherResume(LaucherActivityResumeEvent launcherResumeEvent) {
        LogUtil.i(TAG, "****** method exe:onLauncherResume");
        synchronized (mListener) {
            for (AppSwitchListener l : mListener) {
                if (l != null) {
                    l.toLauncherNeedStopPlayer();
                    l.onAction(ACTION_LAUNCHER_RESUME);
                }
            }
        }
    }

    /**
     * 注册监听
     */
    public void register(AppSwitchListener listener) {
        LogUtil.i(TAG, "****** register Param_Print————>", listener);
        synchronized (mListener) {
            // There is no duplicate check, so registering the same listener twice makes it receive
            // every callback twice.
            mListener.add(listener);
        }
    }

    /**
     * 取消监听
     */
    public void unregister(AppSwitchListener listener) {
        LogUtil.i(TAG, "****** unregister Param_Print————>", listener);
        synchronized (mListener) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two unregister calls. Removing one that was never added has no effect.
            mListener.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        parseIntent(intent);
    }

    /**
     * 解析intent
     */
    private void parseIntent(Intent intent) {
        String action = intent.getAction();

        if (TextUtils.equals(action, APP_SWITCHED)) {
            // APP进行切换
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                LogUtil.i(TAG, "****** onReceive Param_Print————>", bundle.toString());
            } else {
                LogUtil.i(TAG, "****** onReceive Param_Print————>", "bundle is null");
            }

            // Both package names come from string extras and may be null; a null never equals the
            // application id.
            String previousPackageName = intent.getStringExtra("previousAPP");
            String newPackageName = intent.getStringExtra("newAPP");

            boolean prevIsMe = BuildAdapter.APPLICATION_ID.equals(previousPackageName);
            boolean newIsMe = BuildAdapter.APPLICATION_ID.equals(newPackageName);

            LogUtil.i(TAG, "prevIsMe is ", previousPackageName, "  newIsMe is ", newPackageName);

            // Only a switch across this app's boundary matters: from this app to another is a
            // leave, from another to this app is a return. A switch where both or neither side is
            // this app is ignored. For example, previousAPP equal to the application id with
            // newAPP "com.android.tv.settings" counts as a leave, but the list check below then
            // drops it.
            if (prevIsMe && !newIsMe) {
                // 切出

                if (APP_NOT_FULL_SCREEN.contains(newPackageName)) {
                    LogUtil.i(TAG, "****** onReceive Param_Print————>new app is not full screen, do nothing");
                    return;
                }

                synchronized (mListener) {
                    // Each listener gets onLeave before onAction(ACTION_APP_LEAVE).
                    for (AppSwitchListener l : mListener) {
                        if (l != null) {
                            l.onLeave();
                            l.onAction(ACTION_APP_LEAVE);
                        }
                    }
                }
            } else if (!prevIsMe && newIsMe) {
                // 切回

                synchronized (mListener) {
                    // A return only produces onAction(ACTION_VERTICAL_SWITCH); it has no dedicated
                    // callback.
                    for (AppSwitchListener l : mListener) {
                        if (l != null) {
                            l.onAction(ACTION_VERTICAL_SWITCH);
                        }
                    }
                }
            }

            // Returning here keeps an app-switch intent from falling through to the action checks
            // below.
            return;
        }

        // STR
        if (TextUtils.equals(action, "android.intent.action.ACTION_PREPARE_SHUTDOWN")) {
            synchronized (mListener) {
                for (AppSwitchListener l : mListener) {
                    if (l != null) {
                        // Each listener gets onSTROff before onAction(ACTION_STR_OFF).
                        l.onSTROff();
                        l.onAction(ACTION_STR_OFF);
                    }
                }
            }

            return;
        }

        // CHAT
        if (TextUtils.equals(action, CHAT_START)) {

            synchronized (mListener) {
                for (AppSwitchListener l : mListener) {
                    if (l != null) {
                        // Chat start produces only onAction(ACTION_BEGIN_CHAT), with no dedicated
                        // callback.
                        l.onAction(ACTION_BEGIN_CHAT);
                    }
                }
            }

            return;
        }

    }

    /**
     * Callbacks arrive on the thread that delivered the broadcast or event, while the monitor's
     * listener lock is held. onAction carries one of the ACTION_ constants and follows the
     * specific callback when there is one.
     */
    public interface AppSwitchListener {
        void onLeave();

        void onSTROff();

        void onAction(String action);

        void toLauncherNeedStopPlayer();
    }
}
