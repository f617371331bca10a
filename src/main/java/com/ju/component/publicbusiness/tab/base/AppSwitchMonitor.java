/*
 * Process-wide singleton that turns system broadcasts and a launcher-resume EventBus event into
 * callbacks on registered AppSwitchListener objects. init must be called with a Context to
 * register the receiver for the app-switch, prepare-shutdown and chat-start actions and to
 * subscribe to EventBus, and unRegisterAll undoes both. Each dispatch walks the listener list
 * while holding its lock, and each listener gets a string action constant through onAction next to
 * any specific callback. App-switch broadcasts are compared with the host application's package
 * name to tell leaving the app from returning to it.
 */
package com.ju.component.publicbusiness.tab.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityResumeEvent;
import com.ju.video.util.Device;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 切换app的监听类
 */
public class AppSwitchMonitor extends BroadcastReceiver {
    public static final String TV_PREPARE_SHUTDOWN_ACTION = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

    // 进人Hippo聊天页面
    public static final String CHAT_START = "com.zalmevik.tv.videochat.BEGIN_CHAT";
    private static final String TAG = "publicAppSwitchMonitor";

    // 应用离开的回调
    public static final String ACTION_APP_LEAVE = "APP_LEAVE";

    // 开始聊天的回调
    public static final String ACTION_BEGIN_CHAT = "BEGIN_CHAT";

    // 切回应用的回调
    public static final String ACTION_VERTICAL_SWITCH = "VERTICAL_BACK";

    // STR关机的回调
    public static final String ACTION_STR_OFF = "STR_OFF";

    // 回到launcher的回调
    public static final String ACTION_LAUNCHER_RESUME = "LAUNCHER_RESUME";

    public static final String STR_POWER_OFF_TIME = "str_power_off_time";
    public static final String STR_POWER_OFF = "str_power_off";

    /**
     * Broadcast action whose previousAPP and newAPP extras are handled by appSwitchHandle.
     */
    private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";

    /**
     * Packages that, when switched to from this app, do not count as leaving it, so no leave
     * callback is sent.
     */
    private static final ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<>();

    static {
        // 悬浮窗
        APP_NOT_FULL_SCREEN.add("com.zalmevik.horizontalassistantmenu");
        // 电视设置
        APP_NOT_FULL_SCREEN.add("com.android.tv.settings");
        // 最近的列表
        APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");
        // 应用墙
        APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");
        //分屏
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");
        //小部件
        APP_NOT_FULL_SCREEN.add("com.zalmevik.widget.pro");
        //voice
        APP_NOT_FULL_SCREEN.add("com.keylab.speech.view.vidaa");
    }

    //页面播放器被动停止监听者
    public interface AppSwitchListener {
        //离开
        void onLeave();

        //STR关机
        void onSTROff();

        //接收广播事件
        void onAction(String action);

        //从android回到当前app需要停止播放器
        void toLauncherNeedStopPlayer();

    }

    /**
     * The holder class defers creating the instance until the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        public static AppSwitchMonitor sInstance = new AppSwitchMonitor();
    }

    private AppSwitchMonitor() {
    }

    public static AppSwitchMonitor getInstance() {
        return AppSwitchMonitor.SingletonHolder.sInstance;
    }

    /**
     * Guarded by synchronizing on the list itself; every read and write below takes that lock.
     */
    private final List<AppSwitchListener> mListener = new ArrayList<AppSwitchListener>();

    /**
     * Must run before any broadcast or launcher-resume event can be delivered; unRegisterAll
     * reverses both registrations.
     */
    public void init(Context context) {

        LogUtil.d(TAG, "****** init Param_Print————>", context);

        IntentFilter intentFilter = new IntentFilter(
                APP_SWITCHED);
        intentFilter.addAction(TV_PREPARE_SHUTDOWN_ACTION);
        //悬浮窗开启问答
        intentFilter.addAction(CHAT_START);

        context.registerReceiver(this, intentFilter);

        // 注册eventbus事件
        EventBus.getDefault().register(this);
    }

    //接收Flavor发送过来的EventBus，当android回到JU页面的时候，需要自动停止播放器
    @Subscribe
    public void onLauncherResume(LaucherActivityResumeEvent resumeEvent) {
        // Players are told to stop first, then LAUNCHER_RESUME is reported through onAction.
        LogUtil.i(TAG, "****** method exe:" + "onLauncherResume");
        synchronized (mListener) {
            for (AppSwitchListener listener : mListener) {
                if (listener != null) {
                    listener.toLauncherNeedStopPlayer();
                    listener.onAction(ACTION_LAUNCHER_RESUME);
                }
            }
        }
    }

    public void register(AppSwitchListener listener) {

        LogUtil.d(TAG, "****** register Param_Print————>", listener);
        synchronized (mListener) {
            // contains uses equals, so a listener registered twice is stored and notified once.
            if (!mListener.contains(listener)) {
                mListener.add(listener);
            }
        }
    }

    public void unregister(AppSwitchListener listener) {
        LogUtil.d(TAG, "****** unregister Param_Print————>", listener);
        synchronized (mListener) {
            // Removing a listener that was never registered leaves the list unchanged.
            mListener.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }

        parseIntent(intent);

    }


    private void parseIntent(Intent intent) {
        // Each known action maps to its own notification and any other action is ignored;
        // TextUtils.equals accepts a null action without throwing.
        String action = intent.getAction();
        if (TextUtils.equals(action, APP_SWITCHED)) {
            appSwitchHandle(intent);
        } else if (TextUtils.equals(action, TV_PREPARE_SHUTDOWN_ACTION)) {
            synchronized (mListener) {
                for (AppSwitchListener listener : mListener) {
                    if (listener != null) {
                        // Shutdown calls onSTROff, then sends ACTION_STR_OFF.
                        listener.onSTROff();
                        listener.onAction(ACTION_STR_OFF);
                    }
                }
            }
        } else if (TextUtils.equals(action, CHAT_START)) {
            //进入hippo视频聊天
            synchronized (mListener) {
                for (AppSwitchListener listener : mListener) {
                    if (listener != null) {
                        // Chat start has no dedicated callback and is reported only through
                        // onAction.
                        listener.onAction(ACTION_BEGIN_CHAT);
                    }
                }
            }
        }


    }

    private void appSwitchHandle(Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "****** onReceive Param_Print————>", bundle == null ? "bundle is null" : bundle.toString());

        String previousApp = intent.getStringExtra("previousAPP");
        String newApp = intent.getStringExtra("newAPP");

        // Starts as an empty string so the equals calls below never run on null; when a package
        // extra is null, equals returns false.
        String appId = "";
        if (PublicBusinessApiImp.getsEnvHolder() != null &&
                PublicBusinessApiImp.getsEnvHolder().getComponentContext() != null &&
                PublicBusinessApiImp.getsEnvHolder().getComponentContext().getHostApplication() != null) {

            appId = PublicBusinessApiImp.getsEnvHolder().getComponentContext().getHostApplication().getPackageName();
        }

        // Example: previousAPP equal to the host package and newAPP another package gives prevIsMe
        // true and newIsMe false, the leave case below.
        boolean prevIsMe = appId.equals(previousApp);
        boolean newIsMe = appId.equals(newApp);

        LogUtil.i(TAG, "prevIsMe is ", prevIsMe, "  newIsMe is ", newIsMe, "appId=", appId);
        if (prevIsMe && !newIsMe) {
            //如果新的应用不是全屏的 则忽略回调
            if (APP_NOT_FULL_SCREEN.contains(newApp) || Device.isTvInSplitState()) {
                LogUtil.i(TAG, "****** onReceive Param_Print————>new app is not full screen, do nothing");
                return;
            }

            synchronized (mListener) {
                //从启动切走
                LogUtil.i(TAG, "notify onLeave ");
                for (AppSwitchListener listener : mListener) {
                    if (listener != null) {
                        // onLeave fires first, then ACTION_APP_LEAVE.
                        listener.onLeave();
                        listener.onAction(ACTION_APP_LEAVE);
                    }
                }
            }
        } else if (!prevIsMe && newIsMe) {
            synchronized (mListener) {
                //竖排切回
                for (AppSwitchListener listener : mListener) {
                    if (listener != null) {
                        listener.onAction(ACTION_VERTICAL_SWITCH);
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, removes the given listener, then unregisters the receiver, in
     * that order; an exception in any step is logged and skips the steps after it.
     */
    public void unRegisterAll(Context context, AppSwitchListener appSwitchListener) {
        try {
            EventBus.getDefault().unregister(this);
            unregister(appSwitchListener);
            if (context != null) {
                context.unregisterReceiver(this);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "unRegisterAll err=", e);
        }
    }

    /**
     * Drops every listener but keeps the receiver and EventBus registrations in place.
     */
    public void clearListeners() {
        synchronized (mListener) {
            mListener.clear();
        }
    }

}
