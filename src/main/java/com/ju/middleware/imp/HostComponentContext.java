/*
 * Holds the host Application and its package info as one shared instance that serves
 * IComponentContext callers. The first call to getInstance(param) checks the param, reads the
 * package info, registers lifecycle hooks through HostComponentContextDiff and initializes
 * MiddlewareApiImp, so getService works only after that call. The no-argument getInstance returns
 * null until then. The current activity comes from a callback that must be supplied once through
 * registerLifeCallback, and service lookups are passed on to MiddlewareApiImp.
 */
package com.ju.middleware.imp;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.component.IJuActivityLifecycleCallback;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.diff.imp.HostComponentContextDiff;

public class HostComponentContext implements IComponentContext {
    private static final String TAG = "HostComponentContext";
    /**
     * Volatile so that the unlocked first check in getInstance(param) sees either null or a fully
     * constructed instance.
     */
    private static volatile HostComponentContext sInstance;

    public static HostComponentContext getInstance() {
        return sInstance;
    }

    /**
     * Only the first successful call uses param; later calls ignore it and return the existing
     * instance.
     */
    public static HostComponentContext getInstance(IInitBean.IInitParam param) {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (HostComponentContext.class) {
            // Checked again under the lock because another thread may have created the instance
            // between the first check and entering the lock.
            if (sInstance != null) {
                return sInstance;
            }
            sInstance = new HostComponentContext(param);
            return sInstance;
        }
    }

    private PackageInfo mPackageInfo;
    private Application mApplication;
    private IJuActivityLifecycleCallback mActivityLifecycleCallback;

    private HostComponentContext(IInitBean.IInitParam param) {
        if (param == null) {
            throw new RuntimeException("param is null");
        }
        if (param.getHostApplication() == null) {
            throw new RuntimeException("param.getHostApplication() is null");
        }
        mApplication = param.getHostApplication();
        try {
            // If the lookup throws NameNotFoundException, the error is logged, mPackageInfo stays
            // null and getPackageInfo returns null.
            mPackageInfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }

        HostComponentContextDiff.registerMainProcessActivityLifecycleCallback(mApplication);
        HostComponentContextDiff.registerChildProcessActivityLifeReceiver(mApplication);

        // Runs after mApplication is set; init itself returns early if the services already exist.
        MiddlewareApiImp.init(param);
    }

    @Override
    public PackageInfo getPackageInfo() {
        return mPackageInfo;
    }


    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Activity getCurrentActivity() {
        IJuActivityLifecycleCallback callback = getActivityLifecycleCallback();
        return callback != null ? callback.getCurrentActivity() : null;
    }

    @Override
    public TopActivityInfo getTopActivity() {
        return HostComponentContextDiff.getTopActivity();
    }

    @Override
    public <T> T getService(Class<T> clazz) {
        return MiddlewareApiImp.getService(clazz);
    }

    @Override
    public Application getHostApplication() {
        return getApplication();
    }

    /**
     * Only the first non-null callback is kept and registered; later calls return silently, and a
     * null callback prints a stack trace and changes nothing.
     */
    public void registerLifeCallback(IJuActivityLifecycleCallback callback) {
        if (mActivityLifecycleCallback != null) {
            return;
        }
        if (callback == null) {
            new Exception("callback is null").printStackTrace();
            return;
        }
        mActivityLifecycleCallback = callback;
        mApplication.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Before registerLifeCallback succeeds, every call prints a stack trace and returns null, so
     * getCurrentActivity returns null.
     */
    private final IJuActivityLifecycleCallback getActivityLifecycleCallback() {
        IJuActivityLifecycleCallback callback = mActivityLifecycleCallback;
        if (callback == null) {
            new Exception("mActivityLifecycleCallback is null").printStackTrace();
            callback = null;
        }
        return callback;
    }
}
