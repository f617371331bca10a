/*
 * Process-wide singleton that resolves the Intent for the host app's main page. A custom intent,
 * once set, takes priority; otherwise the package's launch intent is looked up through
 * PackageManager on the first request and cached. When no custom intent is set, setHostApp must be
 * called before getMainPageIntent, because the lookup dereferences the stored context. isHomeApp
 * reads the IS_HOME boolean extra from whichever intent wins.
 */
package com.ju.middleware.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ju.lib.utils.log.LogUtil;

public class LaunchIntent {
    private static final String TAG = "LaunchIntent";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static LaunchIntent INSTANCE = new LaunchIntent();
    public static LaunchIntent getInstance() {
        return INSTANCE;
    }

    private Context mHostApp = null;
    private Intent mCustomMainPageIntent = null;
    private Intent mLaunchIntent = null;

    private LaunchIntent() {
    }

    //isHome: true, is home app; false, not home app;
    public static final String IS_HOME = "is_home";

    /**
     * The context is used only for the lazy launch-intent lookup; replacing it later does not
     * refresh a launch intent that is already cached.
     */
    public LaunchIntent setHostApp(Context hostApp) {
        mHostApp = hostApp;
        return this;
    }

    // 只允许设置一次，之后的设置被忽略
    public LaunchIntent setCustomMainPageIntent(Intent it) {
        // The first non-null intent wins; passing null leaves the field unset, so a later call can
        // still set it.
        if (mCustomMainPageIntent != null) {
            LogUtil.e(TAG, "mCustomMainPageIntent already set =",
                    mCustomMainPageIntent, ", new = ", it, ", return !");
        } else {
            mCustomMainPageIntent = it;
            LogUtil.i(TAG, "setCustomMainPageIntent =", mCustomMainPageIntent);
        }
        return this;
    }

    /**
     * Synchronized so that concurrent first calls cache a single lookup result.
     */
    public synchronized Intent getMainPageIntent() {
        LogUtil.i(TAG, "getMainPageIntent(), mCustomMainPageIntent =",
                mCustomMainPageIntent, "mLaunchIntent = ", mLaunchIntent);
        Intent ret = null;
        if (mCustomMainPageIntent != null) {
            ret = mCustomMainPageIntent;
        } else {
            // A null lookup result is not remembered as an answer, so the lookup is retried on
            // every call until it returns an intent.
            if (mLaunchIntent == null) {
                mLaunchIntent = getLaunchIntent(mHostApp);
            }

            ret = mLaunchIntent;
        }

        return ret;
    }

    public boolean isHomeApp() {
        // Without a main page intent, the app counts as not home. Without the IS_HOME extra, the
        // app counts as not home.
        Intent it = getMainPageIntent();
        return it != null && it.getBooleanExtra(IS_HOME, false);
    }


    /**
     * Returns null when there is no PackageManager or when the package declares no launch
     * activity.
     */
    private static Intent getLaunchIntent(Context app) {
        final PackageManager pm = app.getPackageManager();
        if (pm != null) {
            return pm.getLaunchIntentForPackage(app.getPackageName());
        }

        return null;
    }
}
