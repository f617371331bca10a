/*
 * Process-wide singleton that turns system broadcasts and a launcher-resume EventBus event into
 * calls on registered AppSwitchListener objects. init registers it for the app-switch,
 * prepare-shutdown and chat-start broadcasts and as an EventBus subscriber. Each event is fanned
 * out to every listener while the listener list is locked, through a specific method where one
 * exists and then through onAction with one of the ACTION_ strings. For app switches, the previous
 * and new package names are compared with the host application's package to tell leaving from
 * entering. unRegisterAll removes one listener and removes both registrations only when the list
 * is empty.
 */
package com.ju.vod.common.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.template.LaucherActivityResumeEvent;
import com.ju.video.util.Device;
import com.ju.vod.VodApiImp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppSwitchMonitor extends BroadcastReceiver {
    private static final String TAG = "AppSwitchMonitor";
    /**
     * Broadcast action whose extras "previousAPP" and "newAPP" name the packages before and after
     * the switch.
     */
    private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";
    public static final String TV_PREPARE_SHUTDOWN_ACTION = "android.intent.action.ACTION_PREPARE_SHUTDOWN";
    public static final String STR_POWER_OFF = "str_power_off";
    public static final String STR_POWER_OFF_TIME = "str_power_off_time";
    /**
     * Packages that do not count as leaving: switching from this app to one of them sends no
     * onLeave.
     */
    private final static ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<String>();
    //初始化视频聊天的广播
    public static final String CHAT_START = "com.zalmevik.tv.videochat.BEGIN_CHAT";
    /**
     * Guarded by its own monitor; every read, change and fan-out loop locks on it.
     */
    private final List<AppSwitchListener> mListener;
    /**
     * Values passed to onAction, not intent actions. LAUNCHER_RESUME follows
     * toLauncherNeedStopPlayer, APP_LEAVE follows onLeave and STR_OFF follows onSTROff, while
     * BEGIN_CHAT and VERTICAL_BACK arrive only through onAction.
     */
    public final static String ACTION_LAUNCHER_RESUME = "LAUNCHER_RESUME";
    public final static String ACTION_APP_LEAVE = "APP_LEAVE";
    public final static String ACTION_STR_OFF = "STR_OFF";
    public final static String ACTION_BEGIN_CHAT = "BEGIN_CHAT";
    public static final String ACTION_VERTICAL_SWITCH = "VERTICAL_BACK";

    static {
        APP_NOT_FULL_SCREEN.add("com.zalmevik.horizontalassistantmenu");//横向导航
        APP_NOT_FULL_SCREEN.add("com.android.tv.settings");//设置界面
        APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");//后台管理
        APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");//影视小管家
        APP_NOT_FULL_SCREEN.add("com.zalmevik.widget.pro");//应用中心
        APP_NOT_FULL_SCREEN.add("com.keylab.speech.view.vidaa");//云端语音识别悬浮框
        APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");//面板切换的承载页

    }

    public interface AppSwitchListener {
        void onSTROff();

        void onLeave();

        void toLauncherNeedStopPlayer();

        void onAction(String action);
    }

    private AppSwitchMonitor() {
        mListener = new ArrayList<>();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        public static AppSwitchMonitor sInstance = new AppSwitchMonitor();
    }

    public static AppSwitchMonitor getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Registers both the broadcast receiver and the EventBus subscriber; unRegisterAll undoes
     * both once no listener remains. EventBus throws if the same subscriber is registered twice, so call this once.
     */
    public void init(Context context) {
        LogUtil.d(TAG, "****** init Param_Print————>", context);
        IntentFilter appSwitchFilter = new IntentFilter(APP_SWITCHED);
        appSwitchFilter.addAction(TV_PREPARE_SHUTDOWN_ACTION);
        appSwitchFilter.addAction(CHAT_START);
        context.registerReceiver(this, appSwitchFilter);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLauncherResume(LaucherActivityResumeEvent event) {
        LogUtil.i(TAG, "****** method exe:onLauncherResume");
        // Callbacks run with the lock held. The lock is reentrant, so a callback that calls
        // register or unregister changes the ArrayList during the loop, and the loop then throws
        // ConcurrentModificationException.
        synchronized (mListener) {
            for (AppSwitchListener appSwitchListener : mListener) {
                if (appSwitchListener != null) {
                    appSwitchListener.toLauncherNeedStopPlayer();
                    appSwitchListener.onAction(ACTION_LAUNCHER_RESUME);
                }
            }
        }
    }

    public void register(AppSwitchListener listener) {
        LogUtil.d(TAG, "****** register Param_Print————>", listener);
        synchronized (mListener) {
            // The contains check makes a second register of the same listener a no-op, so it still
            // gets each event once.
            if (!mListener.contains(listener)) {
                mListener.add(listener);
            }
        }
    }

    public void unregister(AppSwitchListener listener) {
        LogUtil.d(TAG, "****** unregister Param_Print————>", listener);
        synchronized (mListener) {
            mListener.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (TextUtils.equals(action, APP_SWITCHED)) {
            appSwitchHandle(intent);
        } else if (TextUtils.equals(action, TV_PREPARE_SHUTDOWN_ACTION)) {
            synchronized (mListener) {
                for (AppSwitchListener appSwitchListener : mListener) {
                    if (appSwitchListener != null) {
                        appSwitchListener.onSTROff();
                        appSwitchListener.onAction(ACTION_STR_OFF);
                    }
                }
            }
        } else if (TextUtils.equals(action, CHAT_START)) {
            synchronized (mListener) {
                for (AppSwitchListener appSwitchListener : mListener) {
                    if (appSwitchListener != null) {
                        appSwitchListener.onAction(ACTION_BEGIN_CHAT);
                    }
                }
            }
        }
    }

    private void appSwitchHandle(Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "****** onReceive Param_Print————>", bundle != null ? bundle.toString() : "bundle is null");

        String previousApp = intent.getStringExtra("previousAPP");
        String newApp = intent.getStringExtra("newAPP");

        // appId stays empty when the host application cannot be reached, and then neither branch
        // below fires unless an extra is also empty.
        String appId = "";

        if(VodApiImp.getsEnvHolder()!=null&&VodApiImp.getsEnvHolder().getComponentContext()!=null&&VodApiImp.getsEnvHolder().getComponentContext().getHostApplication()!=null){
            appId = VodApiImp.getsEnvHolder().getComponentContext().getHostApplication().getPackageName();
        }
        // Calling equals on appId means a missing extra compares as false instead of throwing.
        boolean prevIsMe = appId.equals(previousApp);
        boolean newIsMe = appId.equals(newApp);

        LogUtil.i(TAG, "prevIsMe is ", previousApp, "  newIsMe is ", newApp, "appId=", appId);

        // Leaving is skipped when the new app is in APP_NOT_FULL_SCREEN or the TV is in split
        // state; for example, switching from this app to com.android.tv.settings notifies no one.
        if (prevIsMe && !newIsMe) {// 上一个是影视app，切换后不是， 退出全屏
            if (APP_NOT_FULL_SCREEN.contains(newApp)
                    || Device.isTvInSplitState()) {
                LogUtil.i(TAG, "****** onReceive Param_Print————>new app is not full screen, do nothing");
            } else {
                synchronized (mListener) {
                    for (AppSwitchListener appSwitchListener : mListener) {
                        if (appSwitchListener != null) {
                            appSwitchListener.onLeave();
                            appSwitchListener.onAction(ACTION_APP_LEAVE);
                        }
                    }
                }
            }
        } else if (!prevIsMe && newIsMe) {// 上一个不是影视，切换后是影视，返回竖全屏
            synchronized (mListener) {
                for (AppSwitchListener appSwitchListener : mListener) {
                    if (appSwitchListener != null) {
                        appSwitchListener.onAction(ACTION_VERTICAL_SWITCH);
                    }
                }
            }
        }
    }

    /**
     * After the last listener leaves, both the EventBus subscription and the receiver are removed,
     * and init must run again before events arrive. Exceptions from either step are logged, not
     * thrown.
     */
    public void unRegisterAll(Context context, AppSwitchListener listener) {
        try {
            unregister(listener);
            synchronized (mListener) {
                if (!mListener.isEmpty()) {
                    return;
                }
            }
            EventBus.getDefault().unregister(this);
            if (context != null) {
                context.unregisterReceiver(this);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "unRegisterAll err=", e);
        }
    }

    /**
     * Only empties the list; the receiver and EventBus registrations stay active, and later events
     * reach no one.
     */
    public void clearListeners() {
        synchronized (mListener) {
            mListener.clear();
        }
    }
}
