/*
 * Holds a main-process app's startup until the user has answered the stored agreement prompt. init
 * works out whether this is the main process and reads "user_agreement_flag" from the "sp_agree"
 * store. onCreate, which relies on init having run first, shows the privacy UI and blocks its
 * caller on the class monitor. While it waits, checkPrivacyThread re-reads the flag about every
 * 500 ms. A value of 1 releases the wait, and a value of 2 resets the stored flag to 0 and kills
 * the process.
 */
package com.ju.middleware.diff.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.datalayer.file.api.PersistentDataUtilConfig;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.JuPrinter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.List;

/**
 * 插件化相关
 *
 */
public class AbsPluginModeApplicationDiff {
    private static final String TAG = "AbsPluginModeApplicationDiff";

    /**
     * onCreate's wait loop reads this under the class lock, while the check thread writes it
     * outside the lock. The 500 ms timed wait limits how long the loop can miss an update.
     */
    private static int mAgreed = 0;// 0:未知状态，1:同意,2:退出app
    /**
     * Set by init and used by checkPrivacyThread to reopen the store, so init must come before
     * onCreate.
     */
    private static Context mContext;
    /**
     * Also false when the process name cannot be found.
     */
    private static boolean mIsMainProcess = false;

    /**
     * One Runnable instance is handed to the pool again on every wait iteration. A null read or a
     * read failure counts as 0, which keeps onCreate waiting.
     */
    private static JuThread checkPrivacyThread = new JuThread(new Runnable() {
        @Override
        public void run() {

            PersistentDataUtils.getInstance().init(mContext,
                    new PersistentDataUtilConfig(new PersistentDataUtilConfig.Builder()
                            .dataFileName("sp_agree")));
            int agreed = 0;
            try {
                Integer value = PersistentDataUtils.getInstance().syncRead(
                        "user_agreement_flag", Integer.class);
                agreed = value != null ? value : 0;
                LogUtil.i(TAG, "policy::::result:", agreed);
            } catch (JuPlatException e) {
                LogUtil.e(TAG, "policy::::read result:", e);
                agreed = 0;
            }

            mAgreed = agreed;


            // No notify happens for 2. The waiter still leaves its loop at the next 500 ms timeout
            // because mAgreed is no longer 0, and the process is killed about one second later.
            if (mAgreed == 2) {
                handleUseAgree();

            } else if (mAgreed != 0) {
                // 唤醒等待线程
                synchronized (AbsPluginModeApplicationDiff.class) {
                    AbsPluginModeApplicationDiff.class.notifyAll();
                }
            }
        }
    }, "CheckAgreementPrivacyThread");


    public static void init(Context context) {
        mContext = context;
        String process = getProcessName(context);
        String pkgName = context.getPackageName();
        mIsMainProcess = TextUtils.equals(process, pkgName);
        // For package "com.a" the process "com.a:overlay" skips the read and keeps the current
        // mAgreed, which is 0 at startup.
        if(!TextUtils.equals(process, pkgName + ":overlay")){
            PersistentDataUtils.getInstance().init(context, new PersistentDataUtilConfig(new PersistentDataUtilConfig.Builder()
                    .dataFileName("sp_agree")));
            try {
                Integer value = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
                mAgreed = value != null ? value : 0;
            } catch (JuPlatException e) {
                LogUtil.e(TAG, e);
                mAgreed = 0;
            }
        }
        // Any positive value of this system property forces agreement, whatever value is stored.
        if (SystemProperties.getInt("log.tag.test", 0) > 0) {
            mAgreed = 1;
        }

        if(mIsMainProcess && mAgreed != 1){
            PersistentDataUtils.getInstance().extraInit(null);
        }

        LogUtil.i(TAG, "policy::::isMainProcess:", mIsMainProcess, ",isAgreed----",
                mAgreed, ",testTag:", SystemProperties.getInt("log.tag.test", 0));
    }

    public static void attachBaseContext(Context base) {

    }

    public static void registerChildProcessActivityLifeCallBack(Application application) {

    }

    /**
     * Non-main processes always count as agreed. For example, mIsMainProcess false and mAgreed 0
     * give true.
     */
    public static boolean isAgreed() {
        return !mIsMainProcess || (mAgreed == 1);
    }

    public static void onCreate(Context context) {
        LogUtil.i(TAG, "policy::::isMainProcess::::", mIsMainProcess,
                "onCreate end:", mAgreed);

        if(!mIsMainProcess || (mAgreed == 1)){
            return;
        }

        // On API 34 and above the activity is launched from PrivacyActivityService. Below that it
        // is started directly, with NEW_TASK because the context is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.startForegroundService(new Intent(context, PrivacyActivityService.class));
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(context.getPackageName(),
                    "com.ju.main.shelter.dialog.UserAgreementPrivacyActivity");
            context.startActivity(intent);
        }

        // 极简等待逻辑
        try {
            synchronized (AbsPluginModeApplicationDiff.class) {

                // Each pass waits up to 500 ms and then queues another read of the flag. This
                // repeats until the flag is non-zero, so the caller of onCreate stays blocked
                // until the user answers.
                while (mAgreed == 0) {
                    AbsPluginModeApplicationDiff.class.wait(500);
                    ThreadManager.getPool().execute(checkPrivacyThread);
                }
            }
        } catch (InterruptedException e) {
            LogUtil.e(TAG, e);
            // The interrupt status is restored and the method returns, even if mAgreed is still 0.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Writing 0 makes the next launch ask again. The exit still happens if the write fails.
     */
    private static void handleUseAgree(){
        try {
            PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 0);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "policy::::write result:", e);
        }
        exitApp();
    }

    /**
     * The kill is posted on the main looper with a 1000 ms delay. If posting throws, the process
     * is killed at once instead.
     */
    private static void exitApp() {
        try {
            // 延迟1秒后强制关闭进程
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                } catch (Throwable t) {
                    LogUtil.e(TAG, "exitApp--", t);
                }
            }, 1000);
        } catch (Throwable t) {
            LogUtil.e(TAG, "exitApp--", t);
            // 直接关闭进程作为备选方案
            try {
                Process.killProcess(Process.myPid());
                System.exit(0);
            } catch (Throwable t2) {
                LogUtil.e(TAG, "exitApp direct--", t2);
            }
        }
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    private static synchronized String getProcessName(Context context) {
        if (context == null) {
            JuPrinter.printException("context is null");
            return null;
        }
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }

        // Matches the current pid against the running processes. A null list or no match returns
        // null, which makes init treat the process as not main.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
