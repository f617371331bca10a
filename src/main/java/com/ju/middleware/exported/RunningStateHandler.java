/*
 * Tells a caller when the host application has finished initializing, using the running state kept
 * in the host's event distribution service. registerRunningStateCallback answers at once if the
 * state is already 6, or already 4 when built for the home page. Otherwise it stores one callback,
 * may start the dex preload activity, and subscribes to RunningStateEvent on the main looper. The
 * subscriber moves state 4 on to 5; on state 6 it unsubscribes, reports foreground status and
 * drops all references. The host component context is looked up once by reflection and cached for
 * later calls.
 */
package com.ju.middleware.exported;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.stick.HomePageStateEvent;
import com.ju.middleware.api.service.distribution.event.stick.OdexStateEvent;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.app.multidex.PreLoadDexHelper;

import java.lang.reflect.Method;
import java.util.List;

public class RunningStateHandler {

    private static final String TAG = "RunningStateHandler";
    /**
     * Only the newest waiting callback is kept; it is invoked when state 6 arrives and then
     * cleared by release.
     */
    private ICallback mCallback;
    private ISubscriber<RunningStateEvent> mRunningSubscriber;
    private IComponentContext mHostComponentContext;
    private boolean mIsHomePage = false;
    /**
     * Subscriber events and the register retry both run on the main thread through this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public interface ICallback {
        // 等待application初始化结束
        void onWaitApplicationInitEnd();

        void onApplicationInitEnd(boolean isAppInForeground);

    }

    public RunningStateHandler(boolean isHomePage) {
        mIsHomePage = isHomePage;
    }

    public boolean isHomePageCreate() {
        if (null == getHostComponentContext()) {
            return false;
        }
        return HomePageStateEvent.isCreated(getHostComponentContext());
    }


    /**
     * Starts the dex preload activity only while the sticky OdexStateEvent reports state 0.
     */
    public void checkOdexState() {
        if (!isOdexRunning()) {
            return;
        }
        startPreLoadDexActivity();
    }


    /**
     * Does nothing if no subscriber was built. The field is cleared only by release, so register
     * will not build a second subscriber before then.
     */
    public void unregisterRunningStateCallback() {

        if (null == mRunningSubscriber) {
            return;
        }
        LogUtil.i(TAG, "unregisterRunningStateCallback");
        getHostComponentContext()
            .getService(IEventDistributionService.class)
            .unregister(mRunningSubscriber);
    }

    /**
     * Example: with state 4 and mIsHomePage false, the callback is stored, and
     * onWaitApplicationInitEnd fires if no callback was stored yet. The state then moves to 5 and
     * the subscription follows. A null callback only prints a stack trace.
     */
    public void registerRunningStateCallback(ICallback callback) {

        if (null == callback) {
            printException("callback is null");
            return;
        }

        if (thirdStageEnd()) {
            LogUtil.i(TAG, "registerRunningStateCallback, thirdStageEnd");
            callback.onApplicationInitEnd(isAppInForeground());
            return;
        }
        if (secondStageEnd()) {
            if (mIsHomePage) {
                LogUtil.i(TAG, "registerRunningStateCallback, mIsHomePage && secondStageEnd");
                callback.onApplicationInitEnd(isAppInForeground());
                return;
            } else {
                waitApplicationInitEnd(callback);
                RunningStateEvent.setRunningState(getHostComponentContext(), 5);
            }
        } else {
            waitApplicationInitEnd(callback);
        }

        LogUtil.i(TAG, "registerRunningStateCallback, register");
        // The field is checked here, not the getter, so no reflection runs. If earlier lookups
        // failed, registration is retried on the main looper every 100 ms until a context appears.
        if (isHostComponentContextInitialized()) {
            register();
        } else {
            // Removing first keeps at most one retry pending when this method is called
            // repeatedly.
            mHandler.removeCallbacks(mRegisterRunnable);
            mHandler.postDelayed(mRegisterRunnable, 100);
        }

    }

    // 等待宿主上下文初始化后再注册, 未初始化时每100ms重试
    private Runnable mRegisterRunnable = new Runnable() {
        public void run() {
            if (null != getHostComponentContext()) {
                register();
            } else {
                mHandler.postDelayed(mRegisterRunnable, 100);
            }
        }
    };

    /**
     * onWaitApplicationInitEnd fires only for the first waiting callback; a later one replaces it
     * silently, and only the newest receives onApplicationInitEnd.
     */
    private void waitApplicationInitEnd(ICallback callback) {
        if (null == mCallback) {
            callback.onWaitApplicationInitEnd();
        }
        mCallback = callback;
        checkOdexState();
    }

    private void register() {
        if (null != mRunningSubscriber) {
            return;
        }
        mRunningSubscriber = new ISubscriber<RunningStateEvent>() {
            @Override
            public void onEvent(RunningStateEvent event) {
                // State 4 is moved on to 5, as registerRunningStateCallback does when it sees 4
                // directly; state 6 ends the wait, and other states are ignored.
                switch (event.getState()) {
                    case 4:
                        RunningStateEvent.setRunningState(getHostComponentContext(), 5);
                        break;
                    case 6:
                        unregisterRunningStateCallback();
                        // The callback must run before release, because release sets mCallback to
                        // null.
                        mCallback.onApplicationInitEnd(isAppInForeground());
                        release();
                        break;
                    default:
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }
        };
        getHostComponentContext()
            .getService(IEventDistributionService.class)
            .register(mRunningSubscriber);
    }

    /**
     * Clears the subscriber, callback, pending retry, handler and cached host context once state 6
     * has been reported.
     */
    private void release() {
        mRunningSubscriber = null;
        mCallback = null;
        mHandler.removeCallbacks(mRegisterRunnable);
        mHandler = null;
        mHostComponentContext = null;
    }

    // 是否到第二阶段完成(运行状态为4)
    private boolean secondStageEnd() {
        return RunningStateEvent.getRunningState(getHostComponentContext()) == 4;
    }

    // 是否到第三阶段完成(运行状态为6)
    private boolean thirdStageEnd() {
        return RunningStateEvent.getRunningState(getHostComponentContext()) == 6;
    }


    private boolean isHostComponentContextInitialized() {
        return mHostComponentContext != null;
    }

    /**
     * Double-checked lookup: the fast path returns the cached instance. Otherwise, under the
     * instance lock, the static getInstance of the host class is invoked by reflection. Any
     * exception is printed and leaves the field null, so the next call tries again.
     */
    private IComponentContext getHostComponentContext() {
        if (mHostComponentContext != null) {
            return mHostComponentContext;
        }
        synchronized (this) {
            if (mHostComponentContext != null) {
                return mHostComponentContext;
            }
            LogUtil.e(TAG, "getHostComponentContext(), start");
            Method method = ReflectUtil.getMethod("com.ju.middleware.imp.HostComponentContext",
                "getInstance");
            try {
                mHostComponentContext = (IComponentContext) (method.invoke(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.e(TAG, "getHostComponentContext(), end");
        }

        return mHostComponentContext;
    }


    private void startPreLoadDexActivity() {
        LogUtil.i(TAG, "start PreLoadDexActivity");
        if (null == getHostComponentContext()) {
            printException("null == getHostComponentContext()");
            return;
        }
        PreLoadDexHelper.getsInstance().startPreloadDexActivityWhenReleasePlugin(
            getHostComponentContext().getHostApplication());
    }

    /**
     * A null host context or a missing sticky OdexStateEvent both count as not running.
     */
    private boolean isOdexRunning() {
        if (null == getHostComponentContext()) {
            return false;
        }
        OdexStateEvent event = getHostComponentContext()
            .getService(IEventDistributionService.class)
            .getStickEvent(OdexStateEvent.class);
        if (null == event) {
            return false;
        }
        int state = event.getState();
        LogUtil.d(TAG, "isOdexRunning :", state);
        return state == 0;
    }

    /**
     * Compares the package of the first running task's top activity with the host application's
     * package; a null or empty task list gives false. On API 34 and above a different maxNum is
     * passed to getRunningTasks.
     */
    private boolean isAppInForeground() {
        if (null == getHostComponentContext()) {
            return false;
        }
        int maxNum = 1;
        if (Build.VERSION.SDK_INT >= 34) {
            maxNum = -10001;
        }
        LogUtil.i("getRunningTask", "maxNum=", maxNum);
        Context context = getHostComponentContext().getHostApplication();
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(maxNum);
        if (null != list && !list.isEmpty()) {
            String topActivityPackageName = list.get(0).topActivity.getPackageName();
            if (topActivityPackageName.equals(context.getPackageName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    private void printException(String msg) {
        new Exception(msg).printStackTrace();
    }


}
