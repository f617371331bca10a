/*
 * Activity lifecycle callback that re-runs play authorisation on a warm start and keeps the
 * auth-failure alert on screen. It counts live activities. Once the count falls to zero after a
 * destroy, the next created activity is treated as a warm start, and PlayAuthManager.auth is
 * called after the count is checked against AppActiveDelegate's list. A static flag, set through
 * setShowAuthAlertActivity, makes each resumed activity other than LicenseAuthAlertActivity launch
 * the alert again. Clearing the flag finishes the alert if it is the current activity.
 */
package com.ju.juui.auth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ju.api.component.IComponentContext;
import com.ju.juui.auth.utils.AppActiveDelegate;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;

import java.util.List;

public class HandleAuthActivityLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "HandleAuthActivityLifeCycleCallBack";

    private static boolean sShowAuthAlertActivity = false; // true:Activity 恢复时弹出鉴权失败提示

    /**
     * Becomes true once every counted activity has been destroyed. From then on, a create at count
     * zero means a warm start.
     */
    private boolean hasCodeStartUp = false;
    private boolean mPermitWarmUpPlayAuth = true;// true:允许热启动检测鉴权。冷启动时不需要在生命周期检测
    /**
     * 当前未销毁的 Activity 计数，在 onCreate 时加一、onDestroy 时减一
     */
    private int mActiveActivityCount;
    private IComponentContext mComponentContext;

    /**
     * The count starts from the activities already alive. A null list turns off warm-start checks
     * for the lifetime of this callback.
     */
    public  HandleAuthActivityLifeCycleCallBack(IComponentContext componentContext) {
        mComponentContext = componentContext;
        List<String> list = AppActiveDelegate.getNotDestroyedActivities();
        if(list == null) {
            mPermitWarmUpPlayAuth = false;
        }
        int realCount = list == null ? 0 : list.size();
        mActiveActivityCount = realCount;
        LogUtil.i(TAG, "init, list:",list,  ", realCount:", realCount, ", mActCount:", mActiveActivityCount, ", mPermitWarmUpPlayAuth:", mPermitWarmUpPlayAuth);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.d(TAG,"onActivityCreated, activity=",activity, ", haseCode:", activity.hashCode(), ", ActCount:", mActiveActivityCount, ", hasCodeStartUp:", hasCodeStartUp, ", mPermitWarmUpPlayAuth:", mPermitWarmUpPlayAuth);

        try {
            if(mPermitWarmUpPlayAuth) {
                // Example: at launch one activity is created (count 1) and then destroyed (count
                // 0, hasCodeStartUp true), so the next create sees count 0 and enters this branch.
                if (mActiveActivityCount == 0 && hasCodeStartUp) {
                    //热启动
                    List<String> list = AppActiveDelegate.getNotDestroyedActivities();
                    int realCount = list == null ? 0 : list.size();
                    LogUtil.i(TAG, "list:", list, ", realCount:", realCount);
                    // If the delegate still lists live activities, the local count is behind, so
                    // it is set to the real size instead of authorising.
                    if (realCount == 0) {
                        PlayAuthManager.auth(mComponentContext);
                    } else {
                        LogUtil.w(TAG, "fix activeActivityCount: " + mActiveActivityCount + " --> " + realCount);
                        mActiveActivityCount = realCount;
                    }
                }
            }
        } finally {
            // Runs in finally so the count still rises for this activity even if the auth call
            // throws.
            mActiveActivityCount++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d(TAG,"onActivityStarted,  activity=",activity, ", haseCode:", activity.hashCode());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d(TAG,"onActivityResumed, activity=",activity, ", haseCode:", activity.hashCode(), ", sShowAuthAlertActivity:", sShowAuthAlertActivity);
        // Skipping the alert activity itself keeps its own resume from launching another copy of
        // it.
        if(null != activity && sShowAuthAlertActivity && !LicenseAuthAlertActivity.class.getName().equals(activity.getClass().getName())) {
            PlayAuthManager.startAuthFailAlertActivity(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d(TAG,"onActivityPaused, activity=",activity, ", haseCode:", activity.hashCode());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d(TAG,"onActivityStopped, activity=",activity, ", haseCode:", activity.hashCode());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d(TAG,"onActivityDestroyed, activity=",activity, ", haseCode:", activity.hashCode(), ", mActCount:", mActiveActivityCount, ", hasCodeStartUp:", hasCodeStartUp);
        // Pre-decrement, so the flag is set on the destroy that takes the count from 1 to 0.
        if (--mActiveActivityCount == 0) {
           hasCodeStartUp = true;
        }
    }

    static void setShowAuthAlertActivity(boolean show) {
        LogUtil.i(TAG, "setShowAuthAlertActivity(boolean show), show:", show);
        sShowAuthAlertActivity = show;
        if(!show) {
            // Clearing the flag also dismisses the alert if it is the foreground activity, so it
            // does not stay on screen.
            Activity currentActivity = HostComponentContextHolder.get().getCurrentActivity();
            LogUtil.i(TAG, "setShowAuthAlertActivity(boolean show), currentActivity:", currentActivity);
            if(currentActivity != null && LicenseAuthAlertActivity.class.getName().equals(currentActivity.getClass().getName())) {
                currentActivity.finish();
                LogUtil.i(TAG, "setShowAuthAlertActivity(boolean show), currentActivity finish", currentActivity);
            }
        }
    }
}
