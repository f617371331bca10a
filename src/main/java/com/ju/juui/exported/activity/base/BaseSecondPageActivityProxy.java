/*
 * Holds a second-level page open until the host reports that app initialization has ended and the
 * window has gained focus, then routes to one target and closes the activity. onCreate registers a
 * RunningStateHandler callback. When init ends, that callback either jumps at once or polls for
 * focus every 100 ms through DelayJumpRunnable on the main looper. processJump lets the subclass
 * fill superParame and packageNameTarget, and on some device types it waits for the
 * LauncherWindowManager listener before gotoTargetIfCan starts the launcher if needed and then
 * gotoTarget. onDestroy removes the pending runnable, the window manager listener and the state
 * callback.
 */
package com.ju.juui.exported.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmevik.hotel.LauncherWindowManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.stick.HomePageStateEvent;
import com.ju.middleware.app.monitor.LooperThreadGuard;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.exported.RunningStateHandler;
import com.ju.middleware.exported.activity.AbsActivityProxy;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.uilib.widget.ToastHelper;

/**
 * Proxy for a second-level page. It waits until app init has ended and the window has focus, then
 * opens a target app, a store detail page or a ThirdJump target. It closes itself through finish()
 * on every path.
 */
public abstract class BaseSecondPageActivityProxy extends AbsActivityProxy {
    /**
     * Supplied by the subclass constructor and used as the tag for every log line here.
     */
    private final String TAG;

    /**
     * Filled by parseJumpParam; used for the ThirdJump route only when packageNameTarget is empty.
     */
    protected String superParame; //父参数
    /**
     * Filled by parseJumpParam; when non-empty it takes priority over superParame in gotoTarget.
     */
    protected String packageNameTarget; //目标包名
    /**
     * Guards gotoTargetIfCan so the launcher and target start at most once; processJump resets it
     * before either the direct path or the listener path can enter.
     */
    private boolean hasEntered;
    private static final String LAUNCHER_BOOLEAN_SHOW_SPLASH = "show_splash";
    private Runnable mDelayJumpRunnable;
    private Handler mMainThreadHandler;
    /**
     * Set on the first focus gain and never cleared, so losing focus afterwards does not stop a
     * jump that is already pending.
     */
    private boolean mHasWindowFocus = false;
    private RunningStateHandler mRunningStateHandler;

    private RunningStateHandler.ICallback mCallback = new RunningStateHandler.ICallback() {
        @Override
        public void onApplicationInitEnd(boolean isAppInForeground) {
            if (!mHasWindowFocus) {
                if (mMainThreadHandler == null) {
                    mMainThreadHandler = new Handler(Looper.getMainLooper());
                }
                // The runnable is built only once, so it keeps the foreground flag from the first
                // init-end callback; later callbacks re-post that same instance.
                if (mDelayJumpRunnable == null) {
                    mDelayJumpRunnable = new DelayJumpRunnable(isAppInForeground);
                }
                // Removing before posting keeps at most one copy of the poll in the queue when the
                // callback fires more than once.
                mMainThreadHandler.removeCallbacks(mDelayJumpRunnable);
                mMainThreadHandler.postDelayed(mDelayJumpRunnable, 100 /*100ms*/);
            } else {
                // Focus is already held, so the jump runs synchronously inside the callback.
                processJump(isAppInForeground);
            }
        }

        @Override
        public void onWaitApplicationInitEnd() {
            LogUtil.i(TAG, "onWaitApplicationInitEnd");
        }
    };

    private class DelayJumpRunnable implements Runnable {
        private boolean isAppInForeground;
        public DelayJumpRunnable(boolean foreground) {
            isAppInForeground = foreground;
        }

        @Override
        public void run() {
            // Retries every 100 ms with no limit, and stops once focus has been gained or the page
            // is destroyed.
            if (!mHasWindowFocus) {
                mMainThreadHandler.postDelayed(this, 100 /*100ms*/);
            } else {
                processJump(isAppInForeground);
            }
        }
    }

    public BaseSecondPageActivityProxy(String TAG) {
        this.TAG = TAG;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogUtil.i(TAG, "onCreate");
        // Registering here is what later triggers onApplicationInitEnd; onDestroy unregisters it
        // and reports a guard exception instead if this never ran.
        mRunningStateHandler = new RunningStateHandler(false);
        mRunningStateHandler.registerRunningStateCallback(mCallback);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged, hasFocus = " ,hasFocus);
        if (hasFocus) {
            mHasWindowFocus = true;
        }
    }

    private void processJump(boolean appInForeground) {
        LogUtil.i(TAG, "processJump");
        // A background app closes the page before the subclass parses any parameters.
        if (!appInForeground) {
            LogUtil.w(TAG, "processJump finish in background");
            getActivity().finish();
            return;
        }
        // Subclasses must set superParame and/or packageNameTarget here, because both are read
        // right after by gotoTarget.
        parseJumpParam();

        LogUtil.i(TAG, "superAppParam====" + superParame);
        hasEntered = false;
        // On these device types the jump waits for onSourceServiceAvailable instead of running
        // directly. If the manager cannot be built, the failure is logged and the page closes
        // without jumping.
        if (DeviceAbility.INFO.isDeviceType("Vidaa6")&&!DeviceAbility.INFO.isDeviceType("Social_1.0")) {
            try {
                // The listener passed in continues the jump in onSourceServiceAvailable; until
                // that call nothing is opened. A thrown exception closes the page without jumping.
                mLauncherWindowManager = new LauncherWindowManager(getActivity().getApplicationContext(), listener);
            } catch (Exception e) {
                LogUtil.i(TAG, "LauncherWindowManager====init fail" + e.getMessage());
                getActivity().finish();
            }

        }else{
            gotoTargetIfCan();
        }
    }

    private void gotoTargetIfCan() {
        if (!hasEntered) {
            hasEntered = true;
            //如果之前没有launcher页面，那要先启动一下launcher页面，为了避免启动两次launcher
            if (!isHomePageActivityCreated()) {
                gotoLauncher();
            }
            LogUtil.i(TAG, "isInitSuccess is true, so gotoTarget");
            gotoTarget();
        }
    }

    private boolean isHomePageActivityCreated() {
        // Asks HomePageStateEvent whether the host's home page activity has been created, which
        // decides whether gotoLauncher runs first.
        return HomePageStateEvent.isCreated(getHostComponent());
    }

    //如果之前没有launcher页面，
    // 那要先启动一下launcher页面，为了避免启动两次launcher
    private void gotoLauncher() {
        try {
            // Uses the host package's own launch intent with the two extras below; a null intent
            // or an exception skips the launcher, and gotoTarget still runs afterwards.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            if (intent != null) {
                intent.putExtra("jump_to_second_level_page", true);
                intent.putExtra(LAUNCHER_BOOLEAN_SHOW_SPLASH, false);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoTarget() {
        //如果是跳转第三方应用程序
        if (!TextUtils.isEmpty(packageNameTarget)) {
            // If the package is installed, its launch intent is started; otherwise the store
            // detail page opens with a TileShowBean that carries only the package name. The page
            // finishes in both cases.
            boolean result = com.ju.lib.utils.system.Package.isInstalled(getActivity(), packageNameTarget);
            if (result) {
                try {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageNameTarget);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(packageNameTarget)) {
                    TileShowBean data = new TileShowBean();
                    DataAppInfo info = new DataAppInfo();
                    info.setPackageName(packageNameTarget);
                    data.setAppInfo(info);
                    new JumpBuilder(getActivity(), "com.ju.store.ui.AppDetailActivity").putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", data).toJump();
                }
            }
            getActivity().finish();
            return;
        }
        //使用ThirdJump跳转
        if (TextUtils.isEmpty(superParame)) {
            // Neither a target package nor superParame was given, so a generic error toast is
            // shown and the page closes.
            ToastHelper.makeText(getActivity(), "要查看的内容出了一点问题，请稍后再试", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        } else {
            // This local shadows the field. The resourcePackageName extra is kept only when it
            // equals the unified search package; any other value, or an empty one, is replaced by
            // the thirdPackageName extra, which may itself be null.
            String packageNameTarget = getActivity().getIntent().getStringExtra("resourcePackageName");
            //来源不是统一搜索时，使用传入的第三方包名
            if(TextUtils.isEmpty(packageNameTarget) || !"com.ju.unifiedsearch".equals(packageNameTarget)) {
                packageNameTarget = getActivity().getIntent().getStringExtra("thirdPackageName");
            }
            LogUtil.i(TAG, "thirdPackageName------" + packageNameTarget);
            ThirdJump.getInstance().jumpTo(getActivity(), superParame, packageNameTarget);
            getActivity().finish();
            return;
        }
    }

    //需要重写：解析跳转参数
    protected abstract void parseJumpParam();


    @Override
    public void onDestroy() {
        // Stops the 100 ms focus poll so it cannot call processJump after destruction.
        if (mMainThreadHandler != null && mDelayJumpRunnable != null) {
            mMainThreadHandler.removeCallbacks(mDelayJumpRunnable);
        }
        // The manager exists only when the device-type branch in processJump succeeded; its
        // listener and connection are released here.
        if(mLauncherWindowManager!=null){
            if(listener!=null) {
                mLauncherWindowManager.removeStatusListener(listener);
            }
            mLauncherWindowManager.removeManagerConnection();
        }
        listener = null;
        if (mRunningStateHandler == null) {
            LooperThreadGuard.reportExceptionInWhite(
                    new LooperThreadGuard.JuGuardException(
                            "BaseSecondPageActivityProxy.onDestroy"
                                    + " NullPointerException, mRunningStateHandler is null!",
                            LooperThreadGuard.JuGuardException.SubType.ACTIVITY_DESTORY_BEFORE_CREATE));
        } else {
            mRunningStateHandler.unregisterRunningStateCallback();
        }
    }

    private LauncherWindowManager mLauncherWindowManager;
    LauncherWindowManager.onSignalChangedListener listener =
            new LauncherWindowManager.onSignalChangedListener() {
                @Override
                public void onSourceServiceAvailable(boolean isSupported) {
                    // Only a supported source service continues the jump; otherwise the page
                    // closes without opening anything.
                    if (isSupported) {
                        int CurrentSignal = mLauncherWindowManager.getCurrentInputSource();
                        LogUtil.i(TAG,"CurrentSignal====" + CurrentSignal);
                        // If the current input source is not 0x0A02, this tries to switch to it.
                        // The result or any failure is only logged, and gotoTargetIfCan runs
                        // either way.
                        if(CurrentSignal!=0x0A02) {
                            try {
                                boolean value =  mLauncherWindowManager.setCurrentInputSource(0x0A02);
                                LogUtil.i(TAG,"setCurrentSignal to 2562====" + value);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        gotoTargetIfCan();
                    } else {
                        LogUtil.i(TAG,"onSourceServiceAvailable false");
                        getActivity().finish();
                    }
                }

                @Override
                public void onInputSourceSignalDetected(int currentSource, boolean hasSignal) {
                }

                @Override
                public void onSignalChanged(boolean hasSignal) {
                }

                @Override
                public void onCurrentInputSourceChanged(int currentSource) {
                }

                @Override
                public void onSourceStatusChanged(int source, int state) {
                }
            };


    @Override
    public void onBackPressed() {
        // 忽略返回键
    }

}
