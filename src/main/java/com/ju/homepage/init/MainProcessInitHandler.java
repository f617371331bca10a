/*
 * Runs the main process's staged startup on top of BaseInitHandler. Platform-specific work goes to
 * an IInitPlat, chosen at construction by isJuui. initBase starts cache loading on the init-thread
 * executor. firstInit and secondInit each run once, guarded by mStatus moving through
 * FIRST_STEP_FINISH to FINISH, and push most of their work to the thread pool so the caller is not
 * blocked. initFinally sets up exposure tracking and queues the platform's last step.
 * initHiCloundBusiness schedules a delayed update check, either right away or once the account
 * token arrives, with limited retries.
 */
package com.ju.homepage.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.data.source.LbRepository;
import com.ju.homepage.data.source.otaupdate.OtaAsyncUpdateRepository;
import com.ju.homepage.init.tvplatform.init.IInitPlat;
import com.ju.homepage.init.tvplatform.init.InitGeneralPlat;
import com.ju.homepage.init.tvplatform.init.InitHisensePlat;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.datasource.MainPageCacheModule;
import com.ju.homepage.launcher.contentview.datasource.TemplateCacheModule;
import com.ju.homepage.launcher.server.HomeDialogSeqServer;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HomePageInitThreadUtil;
import com.ju.homepage.util.LauncherCompatConfig;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.util.StateMonitorManager;
import com.ju.video.stat.Tools;
import com.ju.video.util.SystemTime;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;
import java.util.List;

public class MainProcessInitHandler extends BaseInitHandler {
    private static final String TAG = "MainProcessInitHandler";

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MainProcessInitHandler sInstance;
    /**
     * Counts retries of the update check across all schedules on this instance. It is never reset,
     * so at most three retries happen in total.
     */
    private int mRetryCount = 0;
    private final HomeDialogSeqServer mHomeDialogSeqServer = new HomeDialogSeqServer();
    private IInitPlat mPlatform;

    public MainProcessInitHandler(Context context) {
        super(context);

        // The platform is chosen once here; every later platform call goes to this same object.
        boolean isJuui = BuildConfigRepository.getInstance(context).isJuui();
        if (isJuui) {
            mPlatform = new InitHisensePlat(context, mHandler);
        } else {
            mPlatform = new InitGeneralPlat(context, mHandler);
        }
    }

    /**
     * The constructor is public, so instances made directly are separate from this one. Only the
     * context of the first call here is used.
     */
    public static MainProcessInitHandler getInstance(Context context) {

        if (sInstance == null) {
            synchronized (MainProcessInitHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainProcessInitHandler(context);
                }
            }
        }

        return sInstance;
    }

    @Override
    public void initBase() {
        LogUtil.d(TAG, "initBase start");
        TimeConsumingAnalysisHelperV2.printMessage(TAG, Thread.currentThread().getName() + " Priority =" + Thread.currentThread().getPriority());

        // This call runs on the caller's thread, before any background task is queued.
        if (StartUpHelper.isNeedToShowWithoutCache()) {
            MainPageCacheModule.getInstance(mContext).loadSideBarIfNetConnected();
        }

        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                // The property persist.hp.load_ca.prio defaults to true when unset, so the
                // priority is raised unless the property is set to false.
                boolean raisePriority = needRaisePriorityTemporary();
                // Read before raising so the finally block can restore it; otherwise the pooled
                // thread would keep priority -19 for later tasks.
                int oldPriority = Process.getThreadPriority(Process.myTid());
                LogUtil.i(TAG, "if raisePriorityTemporary: " + raisePriority + ", oldPriority: " + oldPriority);
                try {
                    if (raisePriority)
                        safeSetThreadPriority(-19);

                    MainPageCacheModule cacheModule = MainPageCacheModule.getInstance(mContext);
                    // 主页缓存在主线程解析时，这里不做处理
                    if (!MainPageCacheModule.sParseMainPageCacheInMainThread) {
                        cacheModule.initFirstStage();
                    }
                } finally {
                    if (raisePriority)
                        safeSetThreadPriority(oldPriority);
                }
            }
        });

        // Runs on the same executor, independently of the cache task above; the executor decides
        // their order.
        HomePageInitThreadUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                TemplateCacheModule.getInstance(mContext).initCacheConfig();
            }
        });

        LogUtil.d(TAG, "initBase end");
    }

    public HomeDialogSeqServer getHomeDialogSeqServer() {
        return mHomeDialogSeqServer;
    }

    private boolean needRaisePriorityTemporary() {
        boolean proper = SystemProperties.getBoolean("persist.hp.load_ca.prio", true);
        LogUtil.i(TAG, "needRaisePriorityTemporary proper: " + proper);
        return proper;
    }

    /**
     * Process.setThreadPriority changes the calling thread. Any exception, such as one for a
     * disallowed value, is logged and dropped so startup continues.
     */
    private void safeSetThreadPriority(int priority) {
        LogUtil.w(TAG, "--> safeSetThreadPriority: " + priority);
        try {
            Process.setThreadPriority(priority);
        } catch (Exception e) {
            LogUtil.e(TAG, "safeSetThreadPriority err: " + e);
        }
    }

    @Override
    public boolean firstInit() {
        // A repeated call returns false without doing any work. The status is set before any work
        // is done.
        if (mStatus >= IInitHandler.Status.FIRST_STEP_FINISH) {
            LogUtil.d(TAG, "MainProcessInitHandler firstInit() has process the first init");
            return false;
        }

        LogUtil.d(TAG, "MainProcessInitHandler firstInit()");
        mStatus = IInitHandler.Status.FIRST_STEP_FINISH;

        // Runs on the caller's thread, before the pooled task is queued.
        SystemTime.init(mContext);

        runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                UnifiedViewTool.getScreenSize(mContext);

                LbRepository.getInstance(mContext).init();
                StateMonitorManager.init(mContext);

                mPlatform.firstInit();
            }
        });

        // Computed without waiting for the pooled task, so it may run before or during
        // mPlatform.firstInit(). The method returns true when the start source is not the
        // launcher.
        boolean needAdjustRecmd = !mPlatform.startSourceIsLauncher();

        LogUtil.d(TAG, "MainProcessInitHandler firstInit() end");

        return needAdjustRecmd;
    }

    @Override
    public void secondInit() {
        // If secondInit runs before firstInit, the status is already FINISH, so a later firstInit
        // skips its work.
        if (mStatus >= IInitHandler.Status.FINISH) {
            LogUtil.d(TAG, "firstInit() has process the second init");
            return;
        }

        // The status becomes FINISH before the pooled work runs, so isInitializeFinish reports
        // true while that work may still be in progress.
        mStatus = IInitHandler.Status.FINISH;

        // 异步执行二次初始化case
        runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The four steps run in order on one pool thread. An exception escaping one of the
                // first three stops the rest, while registerAdCode catches its own.
                mPlatform.secondInit();
                initDynamicTFTextViewConfig(mContext);
                initLogUploadManager();
                registerAdCode();
            }
        });


        LogUtil.d(TAG, "MainProcessInitHandler secondInit() end");
    }

    @Override
    public void initFinally() {
        // There is no status guard, so each call initializes exposure again and queues another
        // platform initFinally.
        super.initFinally();
        // Runs on the caller's thread, unlike the platform step queued after it.
        initExposure(mContext);
        runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mPlatform.initFinally();
            }
        });
    }

    private void initDynamicTFTextViewConfig(Context context) {
        HomePageApiImp.getPlatService(IFontService.class).setFontsSwitch();
    }

    /**
     * Static so it can be called without an instance; the debug flag is set right after init.
     */
    public static void initExposure(Context context) {
        ExposureManager.init(context);
        ExposureManager.setIsDebug(LauncherExposeUtils.isDebug());
    }

    private void initLogUploadManager() {
        readLogReportConfig();
    }

    public void initHiCloundBusiness(final Context context) {
        LogUtil.i(TAG, "initHiCloundBusiness");

        boolean isTokenInited = AccountRepository.getInstance(context).isAccountComponentTokenInited();
        LogUtil.i(TAG, "initHiCloundBusiness isTokenInited: ", isTokenInited);
        // If the token is already there, the check is scheduled now. Otherwise the listener below
        // schedules it on the first customer info change.
        if (isTokenInited) { // 已经获取到hiclound的token信息
            updateEmptyPackageDelay();
        } else {
            AccountRepository.getInstance(context).registerAccountInfoChangeListener(mIAccountInfoChangeListener);
        }
        LogUtil.i(TAG, "initHiCloundBusiness end");
    }

    // 无基础包固件检测
    public void updateEmptyPackageDelay() {
        LogUtil.i(TAG, "emptyPackageUpdate");

        // Skipped entirely when AndroidUtil.isNewTv() is true. The first run comes 300000 ms (5
        // minutes) later on the main thread. Every call posts its own run, so calling this twice
        // schedules two checks.
        if (!AndroidUtil.isNewTv()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEmptyPackageUpdateRunnable.run();
                }
            }, 300000);
        }
        LogUtil.i(TAG, "InitProcess: end initialize().");
    }

    private IAccountInfoChangeListener mIAccountInfoChangeListener = new IAccountInfoChangeListener() {

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "customerInfoNotifyChange, accountSecretEntity：", accountSecretEntity, ", type: ", type);
            // Unregisters itself first, so only the first change schedules the check.
            AccountRepository.getInstance(mContext).unregisterAccountInfoChangeListener(mIAccountInfoChangeListener);
            updateEmptyPackageDelay();
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            LogUtil.i(TAG, "accountDetailNotifyChange, accountCustomerInfo：", accountCustomerInfo);
        }

        @Override
        public Handler getCallbackHandler() {
            // Returns the main-looper handler from BaseInitHandler for callback delivery.
            return mHandler;
        }
    };

    private Runnable mEmptyPackageUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            boolean needCheckUpdate = DeviceConfigUtils.needCheckUpdate(mContext);
            LogUtil.i(TAG, "needCheckUpdate = ", needCheckUpdate);
            // When a check is needed, the work moves off the main thread, and the repository is
            // obtained only when isJuui is true.
            if (needCheckUpdate) {
                HomePageInitThreadUtil.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext == null)
                            return;

                        if (BuildConfigRepository.getInstance(mContext).isJuui()) {
                            // 无基础包固件检测
                            OtaAsyncUpdateRepository.getInstance(mContext);
                        }
                    }
                });
            } else {
                // If the first check at 5 minutes says no, retries follow every 60000 ms, at about
                // 6, 7 and 8 minutes. They then stop because mRetryCount has reached 3.
                if (mRetryCount < 3) {
                    mRetryCount++;
                    mHandler.postDelayed(mEmptyPackageUpdateRunnable, 60000);
                }
            }
        }
    };

    private void registerAdCode() {
        try {
            // Any exception from AdHelper is caught and its stack trace printed, so it cannot
            // escape the pooled secondInit task.
            List<String> widgetIds = new ArrayList<>(3);

            widgetIds.add("ad_recmd");
            widgetIds.add("ad_tab");
            widgetIds.add("ad_float");

            AdHelper.getInstance(mContext).register(4, widgetIds);

            List<String> appops = new ArrayList<>(1);
            appops.add("ad_app_op");
            AdHelper.getInstance(mContext).register(2, appops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readLogReportConfig() {
        ReportManager reportManager = ReportManager.getInstance(mContext, getDeviceId(),
                AndroidUtil.getAppBuildCode(mContext));
        String cloudAppKey = LauncherCompatConfig.CLOUD_APP_KEY_FOR_VOD;
        // An empty key returns before Tools is touched, so neither Tools.init nor the playStat
        // parameters are applied.
        if (TextUtils.isEmpty(cloudAppKey)) {
            LogUtil.i(TAG, "cloudAppKeyForVod is empty");
            return;
        }
        String logReportParams = reportManager.getReporter(cloudAppKey).getStrategyExtParam("playStat");

        // A failed Tools.init is printed and skipped; the parameters are still passed to Tools
        // afterwards.
        try {
            Tools.init(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Tools.setLogReportParams(logReportParams);
    }
}
