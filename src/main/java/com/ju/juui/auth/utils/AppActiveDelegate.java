/*
 * Lists the class names of activities the current process still holds and that are not destroyed.
 * It does this by reading the framework's private activity-record map through reflection. Every
 * failure is caught and turned into a null return, including a field missing on some platform
 * build, so callers must read null as none found or unknown.
 */
package com.ju.juui.auth.utils;

import android.app.Activity;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppActiveDelegate {
    private static final String TAG = "AppActiveDelegate";


    /**
     * Returns null rather than an empty list when the map is empty, when no live activity remains,
     * or when reflection throws. Otherwise it returns one entry per record whose activity is set
     * and not destroyed, so two instances of one class give two equal names.
     */
    public static List<String> getNotDestroyedActivities() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field mActivitiesMap = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesMap.setAccessible(true);
            // Static method invoked with a null receiver to get the process's thread object, whose
            // map field is then read.
            Object tObject = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Object aObject = mActivitiesMap.get(tObject);
            if (aObject == null) {
                LogUtil.e(TAG, "[getNotDestroyedActivities], list is null");
                return null;
            }
            Map<Object, Object> mObjectMap = (Map<Object, Object>) aObject;
            if (mObjectMap.size() < 1) {
                return null;
            }
            List<String> nameList = new ArrayList<>();
            for (Object o : mObjectMap.values()) {
                // Each record value's own runtime class is inspected, because its type is not
                // public.
                Class<?> c = o.getClass();
                Field mclass = c.getDeclaredField("activity");
                mclass.setAccessible(true);
                Activity activity = (Activity) mclass.get(o);
                if (activity != null && !activity.isDestroyed()) {
                    nameList.add(activity.getClass().getName());
                }
            }
            LogUtil.i(TAG, "[getNotDestroyedActivities]: ", nameList);
            if (nameList.size() > 0) {
                return nameList;
            }
            return null;
        } catch (Exception e) {
            LogUtil.e(TAG, "[getNotDestroyedActivities] err: ", e);
            return null;
        }
    }

}
