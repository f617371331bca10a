/*
 * Tracks live activities in a static list filled by ActivityLifecycleCallbacks subclasses, which
 * add an activity on creation and remove it on destruction, so exit can finish every tracked
 * activity at once. It also checks whether the app's package is the one in the foreground. Below
 * API 21 it reads the top running task, and otherwise the foreground process list, using a
 * processState field read by reflection.
 */
package com.ju.common.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static List<Activity> activities = new ArrayList<>();

    /**
     * The same instance is never added twice, even if its created callback runs again.
     */
    static void add(Activity activity) {
        if (activities.contains(activity)) {
            return;
        }
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * finish only requests the close, so the list is cleared right away instead of waiting for
     * each onActivityDestroyed to remove its entry.
     */
    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * A null activity counts as destroyed, so callers can pass one without a separate check.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed() ||
                activity.isFinishing();
    }

    public static boolean isAppVisibleToUser(Context context) {
        if (context == null) {
            return false;
        }
        // The helper returns an empty string whenever it cannot find the foreground package, and
        // that never equals a real package name, so the result is then false.
        String frontAppPkgName = getFrontAppPkgName(context);
        return TextUtils.equals(context.getPackageName(), frontAppPkgName);
    }

    private static String getFrontAppPkgName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < 21) {
            try {
                List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
                        .getRunningTasks(1);
                // If no task is returned, get(0) throws and the catch turns that into an empty
                // string.
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                return runningTaskInfo.topActivity.getPackageName();
            } catch (Exception e) {
                return "";
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                // processState is not a public field, so it is read by reflection, and if it
                // cannot be found the method gives up with an empty string.
                Field field = ReflectUtil.getField(ActivityManager.RunningAppProcessInfo.class,
                        "processState");
                if (field == null) {
                    return "";
                }
                for (ActivityManager.RunningAppProcessInfo item : runningAppProcesses) {
                    // A process qualifies when its importance is foreground, its reason code is 0
                    // and its processState is 1 or 2. The first such process decides the result:
                    // its first package name, or an empty string when it lists none.
                    if (item.importance == ActivityManager.RunningAppProcessInfo
                            .IMPORTANCE_FOREGROUND &&
                            item.importanceReasonCode == 0) {
                        try {
                            int state = field.getInt(item);
                            if (state == 2 || state == 1) {
                                String[] pkgList = item.pkgList;
                                if (pkgList != null) {
                                    if (pkgList.length > 0) {
                                        return pkgList[0];
                                    }
                                }
                                return "";
                            }
                        } catch (Exception e) {
                            // unreadable process state: try the next process
                        }
                    }
                }
                return "";
            } else {
                return "";
            }
        }
    }

    /**
     * Abstract so that subclasses implement only the remaining lifecycle callbacks. An instance
     * must be registered with the Application for tracking to happen, and overrides of these two
     * methods should call super to keep the list correct.
     */
    public static abstract class ActivityLifecycleCallbacks implements Application
            .ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityUtils.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityUtils.remove(activity);
        }
    }


}
