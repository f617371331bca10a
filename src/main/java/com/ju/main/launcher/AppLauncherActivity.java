/*
 * Launch entry activity that builds a request to hand off to the component named by the
 * LauncherActivity proxy's transfer info. On creation it reads a stored user agreement flag. A
 * value of 2 is reset to 0, and the app is shut down one second later through a main-thread
 * handler message. Except on Vidaa6 devices, it blackens the window background after 100 ms of
 * being paused and restores the splash drawable on resume. Jumping is disabled in factory mode or
 * when isFte reports true.
 */
package com.ju.main.launcher;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.view.KeyEvent;

import com.fenmevik.tv.vod.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.juui.exported.ProxyHelper;
import com.ju.juui.exported.activity.ActivityTransferInfo;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.main.shelter.AppExitManager;
import com.ju.middleware.exported.activity.AbsTransferActivity;
import com.ju.router.JuUriRequest;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AppLauncherActivity extends AbsTransferActivity {
    private static final int EXIT_APP_MSG = 1;
    private static final String TAG = "AppLauncherActivity_TAG";
    private boolean mBgBlack;
    /**
     * Delivers the exit message (what == 1) on the main looper. It is set to null in onDestroy
     * after any pending exit is removed.
     */
    private Handler mHandler;
    private boolean mIsVidda6;
    private boolean mResumed;

    public AppLauncherActivity() {
        this.mIsVidda6 = DeviceAbility.INFO.isDeviceType("Vidaa6");
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    AppLauncherActivity.this.exitApp();
                }
            }
        };
        this.mBgBlack = false;
        this.mResumed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TimeConsumingAnalysisHelperV2.Startup.check(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        handleUseAgree();
    }

    @Override
    protected void startHomePage() {
    }

    /**
     * A missing value or a read failure gives 0. A positive log.tag.test system property then
     * overrides the result to 1. Only a final value of 2 triggers the reset and delayed exit. For
     * example, a stored 2 with log.tag.test set to 3 becomes 1, and the app stays open.
     */
    private void handleUseAgree() {
        int result = 0;
        try {
            Integer value = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
            if (value != null) {
                result = value.intValue();
            } else {
                result = 0;
            }
            LogUtil.i(TAG, "policy::::result:", Integer.valueOf(result));
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "policy::::read result:", e);
        }
        if (SystemProperties.getInt("log.tag.test", 0) > 0) {
            result = 1;
        }
        LogUtil.i(TAG, "policy::::LauncherActivity result:", Integer.valueOf(result), ",testTag:",
                Integer.valueOf(SystemProperties.getInt("log.tag.test", 0)));
        if (result == 2) {
            try {
                // Writing 0 first means the next launch no longer reads 2. A failed write is only
                // logged, and the exit is still scheduled.
                PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 0);
            } catch (JuPlatException e) {
                LogUtil.e(TAG, "policy::::write result:", e);
            }
            this.mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Finishes this activity and then its task via finishAffinity on API 21 and above, or calls
     * AppExitManager.exitAllApp below that, before killing the process. Any Throwable is logged,
     * and the remaining steps are skipped.
     */
    private void exitApp() {
        finish();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAffinity();
            } else {
                AppExitManager.getInstance().exitAllApp();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Throwable e) {
            LogUtil.e(TAG, "exitApp--", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mResumed = true;
        if (!this.mIsVidda6 && this.mBgBlack) {
            LogUtil.w(TAG, "dev, onResume , resume bg .");
            getWindow().getDecorView().setBackgroundResource(R.drawable.splash_start);
            this.mBgBlack = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mResumed = false;
        if (!this.mIsVidda6) {
            // Turn the background black if the activity stays paused for 100 ms
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the change if onResume ran within the 100 ms or the background is
                    // already black. Setting mBgBlack tells onResume to restore the splash
                    // drawable.
                    if (!AppLauncherActivity.this.mResumed && !AppLauncherActivity.this.mBgBlack) {
                        LogUtil.w(AppLauncherActivity.TAG, "dev, onPause 100 ms, set black");
                        AppLauncherActivity.this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
                        AppLauncherActivity.this.mBgBlack = true;
                    }
                }
            }, 100);
        }
    }

    @Override
    protected boolean enableJumpToObj() {
        boolean enable = !isFactoryMode() && !isFte();
        LogUtil.i(TAG, toString(), " -----> enableJumpToObj :", Boolean.valueOf(enable));
        return enable;
    }

    @Override
    protected long delayFinishMillisecond() {
        return this.mIsVidda6 ? 0 : -1;
    }

    @Override
    protected JuUriRequest createJuUriRequest() {
        ActivityTransferInfo info = getDataFromSource(ProxyHelper.getsInstance().getProxy(ProxyHelper.Name.LauncherActivity));
        if (info == null) {
            return null;
        }
        return new JuUriRequest(this, info.componentName, info.uri);
    }

    private final boolean isFactoryMode() {
        if (!"1".equals(getProperty("persist.sys.factory.mode"))) {
            return false;
        }
        LogUtil.w(TAG, "JuApplication onCreate in factory.mode, return");
        return true;
    }

    private boolean isFte() {
        return DeviceAbility.STATUS.isFte(this);
    }

    private final String getProperty(String key) {
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            // Calls the static SystemProperties.get(String) by reflection, so the receiver is
            // null. Any exception is printed and turned into an empty string, which isFactoryMode
            // treats as not in factory mode.
            return (String) classType.getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        Handler handler = this.mHandler;
        if (handler != null) {
            // Removing the pending exit message keeps exitApp from running after this activity is
            // destroyed.
            if (handler.hasMessages(1)) {
                this.mHandler.removeMessages(1);
            }
            this.mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event goes to the Matrix trace interceptor before normal dispatch. Only super
        // decides the return value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isHomePageTransfer() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
