/*
 * Finishes tracked activities in two ways. On a low-memory device it caps how many finishable
 * activities may be alive at once. On screen-off, the shutdown broadcast or the back-to-launcher
 * broadcast it finishes every tracked activity. Callers must pair processLimitOnCreated with
 * processLimitOnDestroyed so that both lists hold only live activities, and init must run first so
 * the receiver is registered. Activities opt out through IActivityControl, either entirely or only
 * from the low-memory cap.
 */
package com.ju.middleware.app.monitor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityLimitStrategy {

    private static final String TAG = "ActivityLimitStrategy - ktr";
    /**
     * Turns off only the low-memory cap; while it is false, activities are still collected for the
     * broadcast-driven sweep.
     */
    private boolean mActivityLimitOnLowMemEnable = true;

    private static final int LOW_MEMORY_MACHINE_ACTIVITY_LIMIT_SIZE = 3;

    //只记录 低内存设备 LIMITED 且 keepLiveOnLowMemoryDevice = false 的Activity ，因为这些Activity是当低内存设备个数超过上限后被执行finish的

    /**
     * 低内存设备上可被结束的Activity列表，超过上限从低向高finish()掉
     */
    private List<Activity> mLowMemLimitedActivityList = new ArrayList<>();

    /**
     * 非NO_LIMIT的所有Activity，在息屏、关机或回到桌面时finish掉
     */
    private List<Activity> mAllLimitedActivityList = new ArrayList<>();

    private Context mContext;

    public void init(Context context) {
        mContext = context;
        // Screen-off, shutdown and back-to-launcher broadcasts reach finishAllLimitedActivity
        // through this receiver.
        StrReceiver screenOffReceiver = new StrReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(StrReceiver.TV_PREPARE_SHUTDOWN_ACTION);
        intentFilter.addAction(StrReceiver.SHOW_LAUNCHER_BROADCAST);
        mContext.registerReceiver(screenOffReceiver, intentFilter);
    }

    private boolean isNeverLimitedActivity(Activity activity) {
        // Activities that do not implement IActivityControl count as limited, so by default they
        // join the all-limited list.
        return (activity instanceof IActivityControl) && ((IActivityControl) activity).neverLimitedActivity();
    }

    private boolean getActivityLimitOnLowMemEnable() {
        LogUtil.i(TAG, "activityLimitOnLowMemEnable = " + mActivityLimitOnLowMemEnable);
        return mActivityLimitOnLowMemEnable;
    }

    public void setActivityLimitOnLowMemEnable(boolean activityLimitOnLowMemEnable) {
        LogUtil.i(TAG, "setActivityLimitOnLowMemEnable = " + activityLimitOnLowMemEnable);
        this.mActivityLimitOnLowMemEnable = activityLimitOnLowMemEnable;
    }

    private boolean isLowMemDevice() {
        return DeviceAbility.INFO.isLowMemoryConfiguration();
    }

    /**
     * The low-memory cap runs before the activity joins the all-limited list. Never-limited
     * activities join neither list, so removing them later does nothing.
     */
    public void processLimitOnCreated(Activity activity, Bundle savedInstanceState) {
        if (isNeverLimitedActivity(activity)) {
            return;
        }
        //只针对低内存设备
        if (getActivityLimitOnLowMemEnable() && isLowMemDevice()) {
            processLowMemLimitOnCreated(activity, savedInstanceState);
        }
        //记录非NO_LIMIT的Activity ，在收到对应广播时统一finish
        mAllLimitedActivityList.add(activity);
    }


    /**
     * 低内存设备 , Activity超过上限数量（LIMIT_SIZE）时 ， 从低向高finish()掉
     */
    private void processLowMemLimitOnCreated(Activity activity, Bundle savedInstanceState) {
        // Only IActivityControl implementers that do not ask to stay alive enter the capped list;
        // the cap never finishes plain activities.
        if (activity instanceof IActivityControl) {
            if (!((IActivityControl) activity).keepLiveOnLowMemoryDevice()) {
                mLowMemLimitedActivityList.add(activity);
                // The list is in creation order, so indexes below size minus limit are the oldest.
                // For example, with A,B,C,D after the add, 4 minus 3 gives one pass, which
                // finishes A. A stays listed until its onDestroy, so a fifth create before that
                // loops over A and B, and the isFinishing check stops A from being finished twice.
                for (int index = 0; index < mLowMemLimitedActivityList.size() - LOW_MEMORY_MACHINE_ACTIVITY_LIMIT_SIZE; index++) {
                    Activity target = mLowMemLimitedActivityList.get(index);
                    LogUtil.i(TAG,
                            "activity LowMemLimit count exceed , finish one = " + target);
                    safeFinishActivity(target);
                }
            }
        }
    }

    private void safeFinishActivity(Activity activity) {
        // Null and already-finishing activities are skipped, so repeated sweeps over the same list
        // do no harm.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void processLimitOnDestroyed(Activity activity) {
        // Removing an activity that was never added does nothing, so this can take any destroyed
        // activity.
        mLowMemLimitedActivityList.remove(activity);
        mAllLimitedActivityList.remove(activity);
    }

    @SuppressWarnings("WeakerAccess")
    public static class StrReceiver extends BroadcastReceiver {
        private ActivityLimitStrategy mStrategy;

        /**
         * Set before the sweep and cleared after it, so a matching broadcast that arrives while a
         * sweep runs returns without starting a second sweep.
         */
        private boolean mIsSTRFinishing = false;

        //回到桌面的广播
        public static final String SHOW_LAUNCHER_BROADCAST = "com.ju.VOD.BACK_TO_LAUNCHER";
        public static final String HOME_PAGE_ON_NEW_INTENT = "com.ju.homepage.onNewIntent";

        //Android TV 关机时发出的广播
        public static final String TV_PREPARE_SHUTDOWN_ACTION = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

        public StrReceiver(ActivityLimitStrategy strategy) {
            mStrategy = strategy;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action) || TV_PREPARE_SHUTDOWN_ACTION.equals(action)
                    || SHOW_LAUNCHER_BROADCAST.equals(action)) {
                if (!mIsSTRFinishing) {
                    mIsSTRFinishing = true;
                } else {
                    return;
                }

                mStrategy.finishAllLimitedActivity("onReceive() " + action);
                mIsSTRFinishing = false;
            }
        }
    }

    public void finishAllLimitedActivity(String reason) {
        LogUtil.i(TAG, reason + " , so finishAllLimitedActivity()");
        // 不区分设备 , 将非NO_LIMIT的所有Activity finish 掉
        try {
            // Entries leave this list only in processLimitOnDestroyed, which runs on actual
            // destruction and not inside finish().
            for (Activity activity : mAllLimitedActivityList) {
                safeFinishActivity(activity);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "finishAllLimitedActivity() , e = " + e);
            e.printStackTrace();
        }
    }
}
