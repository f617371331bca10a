/*
 * Connects the host application to the middleware framework. It records start-up timestamps around
 * the base-context and onCreate phases, prepares dex preloading and delayed data reporting, and
 * lazily creates one BuildParam and, on request, a HostInitBean. When asked to check for updates,
 * it starts the upgrade component five seconds later on the main thread.
 */
package com.ju.juui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ju.juui.activity.PreLoadDexActivity;
import com.ju.juui.init.HostInitBean;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.main.upgrade.UpgradeAdapter;
import com.ju.middleware.app.AbsApplication;
import com.ju.middleware.app.IUpdateChecker;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.app.init.IHostInitBean;
import com.ju.middleware.app.multidex.PreLoadDexHelper;
import com.taobao.android.runtime.AndroidRuntime;

import java.util.List;

public class JuApplication extends AbsApplication implements IUpdateChecker {
    private static final String TAG = "JuApplication";
    private IBuildParam mBuildParam;

    static {
        // 加载TraceHelper，由系统属性 persist.apm.debug.trace 控制是否打开trace
        TraceHelper.init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The start timestamp comes before any other setup so the measured start-up includes it;
        // onCreate records the end only after the superclass finishes.
        TimeConsumingAnalysisHelperV2.Startup.saveAppStartTS();
        PreLoadDexHelper.getsInstance().init(PreLoadDexActivity.class,base,this);
        super.attachBaseContext(base);
        // Only on API 19 and lower is the runtime initialised, with verification disabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            AndroidRuntime art = AndroidRuntime.getInstance();
            art.init(base, true);
            art.setVerificationEnabled(false);
        }
        // 60 * 1000 ms, so data reporting opens one minute after attachment.
        ReportManager.openDataReportDelay(60 * 1000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TimeConsumingAnalysisHelperV2.Startup.saveAppEndTS();
    }

    @Override
    public IBuildParam getBuildParam() {
        // Built on first request and reused afterwards.
        if (null == mBuildParam) {
            mBuildParam = createBuildParam();
        }
        return mBuildParam;
    }

    private IBuildParam createBuildParam() {
        return new BuildParam();
    }

    @Override
    public IHostInitBean createInitBean(Application application) {
        return new HostInitBean(application);
    }

    @Override
    public void checkUpdate(Context context) {
        LogUtil.i("JcheckUpdate  ");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Runs 5000 ms later on the main thread. The upgrade is set up only if the activity
        // service exists and lists at least one running process, and this application then
        // registers as the update listener.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                LogUtil.i(TAG, "initUpgradePage activityManager=", activityManager);

                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
                    LogUtil.i(TAG, " initUpgradePage appProcessInfos=", appProcessInfos != null ? appProcessInfos.size() : 0);
                    if (appProcessInfos != null && appProcessInfos.size() > 0) {
                        UpgradeAdapter.initUpgrade(JuApplication.this);
                        UpgradeAdapter upgradeAdapter = new UpgradeAdapter();
                        upgradeAdapter.registerUpdateListener(JuApplication.this);
                    }
                }
            }
        }, 5000);
    }
}
