package com.ju.main.shelter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the consent screens that are open, so that leaving the app can finish all of them.
 */
public class AppExitManager {

    private final List<Activity> mActivities = new ArrayList<>();

    private AppExitManager() {
    }

    public static AppExitManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity that is not finishing yet and forgets them.
     */
    public synchronized void exitAllApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    private static class SingletonHolder {
        private static final AppExitManager sInstance = new AppExitManager();
    }
}
