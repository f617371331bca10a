/*
 * Keeps one lazily created, process-wide instance that holds the application context. It also
 * declares the tag constants for the tag argument of its start methods.
 */
package com.ju.homepage.init.tvplatform.hisensesdk;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public class AppTransitionManagerWrapper {
    protected Context mContext;
    private static volatile AppTransitionManagerWrapper sInstance;
    public static final int TAG_NO_ANIMATION = -1;
    public static final int TAG_BY_REMOTE = 0;
    public static final int TAG_START_ANIMATION = 1;

    public AppTransitionManagerWrapper(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived caller context.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile sInstance builds the instance once. Only the first
     * call's context is used, and later arguments are ignored.
     */
    public static AppTransitionManagerWrapper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppTransitionManagerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new AppTransitionManagerWrapper(context);
                }
            }
        }
        return sInstance;
    }

    public void startAppWithIntent(String pkgName, Object userHandle, Intent intent, boolean shouldTelevisionDisplay, int tag) throws RemoteException {

    }

    public void startAppByLabel(String label, int tag) {}

    public void startSourceFromLauncher(int position) {}
}
