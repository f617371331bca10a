/*
 * An exported content provider that forwards call, query, getType, insert, delete, update and
 * shutdown to a proxy provider. The proxy is taken lazily from the subclass's data source and
 * attached with this provider's context and ProviderInfo. Before each forward, check runs. On the
 * main thread it only logs when init is incomplete. On other threads it sleeps in 100 ms steps for
 * up to 180 s until the running state equals 6, and on each step it may move the state from 4 to 5
 * when the app is not in the foreground.
 */
package com.ju.middleware.exported.provider;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.app.ApplicationProxy;

import java.util.List;

/**
 * 用于需要对外开放的 provider 类
 */
public abstract class AbsExportedProvider extends ContentProvider {

    public static final String TAG = "AbsExportedProvider";

    // 等待application初始化的时间间隔
    private static final int WAIT_INTERVAL = 100;

    // 等待超过180秒，不再等待
    private static final int WAIT_LIMIT = 180 * 1000;

    // 代理对象，由子类提供的数据源创建
    private ContentProvider mProxy;

    /**
     * Captured in attachInfo and reused to attach the proxy; null until the system calls
     * attachInfo.
     */
    protected ProviderInfo info;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        this.info = info;
    }

    protected boolean applicationInitCompleted() {
        return RunningStateEvent.getRunningState(ApplicationProxy.getsComponentContext()) == 6;
    }

    /**
     * Synchronized so concurrent binder threads create and attach the proxy at most once. When the
     * source or its data is null, nothing is cached, so the next call tries again.
     */
    private synchronized ContentProvider getProxy() {
        if (mProxy != null) {
            return mProxy;
        }

        // 获取代理
        IDataSource<ContentProvider> source = getProxySource();
        if (source == null) {
            new Exception("source is null").printStackTrace();
        } else {
            mProxy = source.getData();
        }

        if (mProxy == null) {
            new Exception("mProxy is null").printStackTrace();
        } else {
            LogUtil.i(TAG, this + " --> manual called " + mProxy + ".attachInfo() , dev !");
            // The proxy is not created by the system, so it gets this provider's context and info
            // by hand.
            mProxy.attachInfo(getContext(), info);
        }

        return mProxy;
    }

    @Override
    public boolean onCreate() {
        LogUtil.i(TAG, "onCreate " + this);
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        LogUtil.i(TAG, "call :" + method + " , calling package = " + getCallingPackage());

        // A timeout in check, or a null proxy, gives null here; delete and update return -1 in the
        // same cases.
        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return null;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return null;
        }

        return proxy.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        LogUtil.i(TAG, "query :" + uri + " , calling package = " + getCallingPackage());

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return null;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return null;
        }

        return proxy.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        LogUtil.i(TAG, "getType :" + uri + " , calling package = " + getCallingPackage());

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return null;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return null;
        }
        return proxy.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtil.i(TAG, "insert :" + uri + " , calling package = " + getCallingPackage());

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return null;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return null;
        }
        return proxy.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogUtil.i(TAG, "delete :" + uri + " , calling package = " + getCallingPackage());

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return -1;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return -1;
        }
        return proxy.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        LogUtil.i(TAG, "update :" + uri + " , calling package = " + getCallingPackage());

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return -1;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return -1;
        }
        return proxy.update(uri, values, selection, selectionArgs);
    }

    @Override
    public void shutdown() {
        LogUtil.i(TAG, "shutdown： calling package = " + getCallingPackage());
        // The superclass shutdown runs first, before any waiting, and the proxy is shut down only
        // after check passes.
        super.shutdown();

        try {
            check();
        } catch (JuPlatException e) {
            e.printStackTrace();
            return;
        }

        ContentProvider proxy = getProxy();
        if (proxy == null) {
            return;
        }
        proxy.shutdown();
    }

    private void check() throws JuPlatException {
        // On the main thread, check never blocks: it logs a stack trace if init is incomplete and
        // lets the call proceed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!applicationInitCompleted()) {
                String msg = this + " call Provider's func on UI thread before applicationInitCompleted !";
                LogUtil.w(TAG, msg);
                new Throwable(msg).printStackTrace();
            }
            // 主线程调用，不等待
            return;
        }

        // 非主线程调用，则需要等待初始化完成
        long total = 0;
        // For example, if init completes at 350 ms, the loop sleeps four times, about 400 ms in
        // all. After 1800 sleeps the total reaches 180000, and the exception is thrown.
        while (!applicationInitCompleted()) {
            SystemClock.sleep(WAIT_INTERVAL);
            checkRunningState();

            total += WAIT_INTERVAL;
            if (total >= WAIT_LIMIT) {
                throw new JuPlatException(0, "wait init timeout !");
            }
        }
    }

    /**
     * The foreground test runs outside the lock. The class-wide lock makes the read of 4 and the
     * write of 5 a single step across all instances and threads.
     */
    private void checkRunningState() {
        // 该方法运行在子线程中，所以必须加锁
        if (isAppInForeground(getContext())) {
            return;
        }

        synchronized (AbsExportedProvider.class) {

            // 如果已经被设置，则不再赋值
            if (RunningStateEvent.getRunningState(ApplicationProxy.getsComponentContext()) != 4) {
                return;
            }

            RunningStateEvent.setRunningState(ApplicationProxy.getsComponentContext(), 5);
        }
    }

    /**
     * Compares the package of the top activity in the first running task with this app's package.
     * A null context, or a null or empty task list, gives false.
     */
    private boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }

        int maxNum = 1;
        // maxNum is 1 below API 34; from API 34 on, -10001 is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            maxNum = -10001;
        }
        LogUtil.i("getRunningTask", "maxNum=", maxNum);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(maxNum);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            ComponentName componentName = runningTaskInfo.get(0).topActivity;
            return componentName.getPackageName().equals(context.getPackageName());
        }

        return false;
    }

    /**
     * Called from getProxy until it returns a source whose data is non-null.
     */
    protected abstract IDataSource<ContentProvider> getProxySource();
}
