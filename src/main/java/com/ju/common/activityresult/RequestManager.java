/*
 * Ties activity-result requests to a host lifecycle. The constructor registers the instance as a
 * listener, onDestroy unregisters it, and startActivity hands the intent, request code and
 * callback to the IStartActivityResult given at construction. The start and stop callbacks only
 * log.
 */
package com.ju.common.activityresult;

import android.content.Context;
import android.content.Intent;

import com.ju.common.activityresult.manager.IStartActivityResult;
import com.ju.component.member.base.activityresult.interfaces.Lifecycle;
import com.ju.component.member.base.activityresult.interfaces.LifecycleListener;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

public class RequestManager implements LifecycleListener {
    private static final String TAG = "ARH-RequestManager";
    protected final Context mContext;
    final Lifecycle mLifecycle;
    private IStartActivityResult mActivityResult;

    public RequestManager(Context context, Lifecycle lifecycle, IStartActivityResult activityResult) {
        this.mLifecycle = lifecycle;
        this.mContext = context;
        this.mActivityResult = activityResult;

        // Registering in the constructor keeps the instance referenced by the lifecycle from the
        // moment it is built until onDestroy removes it.
        lifecycle.addListener(this);
    }

    @Override
    public synchronized void onStart() {
        LogUtil.i(TAG, "onStart");
    }

    @Override
    public synchronized void onStop() {
        LogUtil.i(TAG, "onStop");
    }

    @Override
    public synchronized void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        if (mLifecycle != null) {
            mLifecycle.removeListener(this);
        }
    }

    public void startActivity(Intent intent, int requestCode, IStartActivityResult.OnActivityResultListener listener) throws JuPlatException {
        // A null IStartActivityResult passed to the constructor shows up here as a JuPlatException
        // with code 0 rather than a NullPointerException.
        if (mActivityResult == null) {
            throw new JuPlatException(0, "mActivityResult is null.");
        }
        mActivityResult.startActivity(intent, requestCode, listener);
    }
}
