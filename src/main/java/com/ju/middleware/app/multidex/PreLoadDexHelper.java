/*
 * Process-wide singleton that launches the preload-dex activity while dex optimisation or plugin
 * release runs, forwards progress and completion events to it as sticky broadcasts, asks for the
 * home activity through a broadcast, and reports outcome logs. init must be called first with an
 * AbsPreLoadDexActivity subclass, a context and the application; until then the launch, broadcast
 * and restart methods return without starting or sending anything. When a launch is refused
 * because StartMainProcessService forbids starting activities, the space message is kept in
 * mSpaceInfo for a later launch. The first launch registers lifecycle callbacks that record
 * activity intents, which restartMainProcess and activityHasLaunched use later.
 */
package com.ju.middleware.app.multidex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.loginfo.terminalpublicservice.PreloadDexStuckLogInfo;
import com.ju.middleware.app.service.StartMainProcessService;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.logreport.PlatformReporter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PreLoadDexHelper {

    public static final String TAG = "PreLoadDexHelper";
    public static final String SPACE_CONTENT = "space_content";
    public static final String BROAD_CAST_KEY = "BROAD_CAST_KEY";
    /**
     * Token unique to this process's load of the class, built from a random UUID, the pid and
     * boot-relative time; it is put on every launch intent and every broadcast sent here, so both
     * carry the same value.
     */
    private static final String BROAD_CAST_VALUE = UUID.randomUUID().toString() + "_" + android.os.Process.myPid() + "_" + SystemClock.elapsedRealtime();
    /**
     * Shared builder that other code can fill before reportPreloadLogFromMainProcess sets its own
     * fields and builds from it.
     */
    public static final PreloadDexStuckLogInfo.Builder mainProcessBuilder = new PreloadDexStuckLogInfo.Builder();
    public static final String KEY_CALLER = "caller";
    /**
     * 启动 home page
     */
    public static final String ACTION_START_HOME_ACTIVITY = "broadcast.start.home.activity";
    /**
     * 安装插件进度
     */
    public static final String UPDATE_PROGRESS_KEY = "UPDATE_PROGRESS_KEY";


    public static final String KEY_START_HOME_ACTIVITY_PARAM = "KEY_START_HOME_ACTIVITY_PARAM";

    /**
     * volatile makes the double-checked creation in getsInstance publish a fully built instance.
     */
    private static volatile PreLoadDexHelper sInstance;
    /**
     * Set by init only when the class is a subclass of AbsPreLoadDexActivity; launches fail while
     * it is null.
     */
    private Class mActivityClass;
    private Context mContext;
    private Application mApplication;
    /**
     * Space message kept from a refused launch attempt, reused by the overloads that take no space
     * argument.
     */
    private String mSpaceInfo = null;
    /**
     * First ten intents seen by onActivityCreated, searched by activityHasLaunched.
     */
    private List<Intent> mLaunchedIntent = new ArrayList<>();
    /**
     * Intent of the most recently created activity; restartMainProcess clears its extras and may
     * hand it on.
     */
    private Intent mNewestActivityIntent;
    private Application.ActivityLifecycleCallbacks sLifecycleCallbacks;
    /**
     * Becomes true on the first relaunch from sendBroadCastToPreLoadDexActivity and is not reset
     * here, so that relaunch happens at most once per process.
     */
    private boolean hasUpdate = false;


    /**
     * Soft cap on the joined action strings: appending stops once the length exceeds it, so a
     * result can go past it by one item.
     */
    private static final int MAX_LEGGTH = 3072;
    private static final String SPLIT_STRING = "=";
    /**
     * Filled by addSuccessAction and addFailedAction and read by reportPreloadLogFromMainProcess;
     * both lists are created lazily and stay null until the first add.
     */
    ArrayList<String> succeedActions;
    ArrayList<String> failedActions;
    private static final String PRELOADDEX_ACTIVITY = "com.ju.juui.activity.PreLoadDexActivity";

    private PreLoadDexHelper() {
    }

    public static PreLoadDexHelper getsInstance() {
        if (sInstance == null) {
            synchronized (PreLoadDexHelper.class) {
                if (sInstance == null) {
                    sInstance = new PreLoadDexHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Invalid classes are rejected with a printed stack trace and leave all three fields
     * unchanged.
     */
    public void init(Class clazz, Context context, Application application) {
        if (clazz == null) {
            printException("clazz is null");
            return;
        }
        if (AbsPreLoadDexActivity.class.isAssignableFrom(clazz) == false) {
            printException(clazz + " not extend " + AbsPreLoadDexActivity.class.getName());
            return;
        }
        mActivityClass = clazz;
        mContext = context;
        mApplication = application;
    }

    /**
     * 判断应用程序是否在前台
     */
    public boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        // The task count requested differs by SDK level; the first returned task's top activity
        // decides the result.
        int isWhich = 1;
        if(Build.VERSION.SDK_INT >= 34) {
            isWhich = -10001;
        }
        LogUtil.i("getRunningTask", "maxNum=", isWhich);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runTaskInfoList = activityManager.getRunningTasks(isWhich);
        if (runTaskInfoList == null || runTaskInfoList.isEmpty()) {
            return false;
        }
        // Foreground here means the top activity of the first task belongs to this package.
        if (!runTaskInfoList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            return false;
        }
        return true;
    }

    private boolean isPreloadDexActivityTopActivity(Context context) {
        try {
            int isWhich = 4;
            if(Build.VERSION.SDK_INT >= 34) {
                isWhich = -10004;
            }
            LogUtil.i("getRunningTask", "maxNum=", isWhich);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runTaskInfoList = activityManager.getRunningTasks(isWhich);
            if (runTaskInfoList != null && !runTaskInfoList.isEmpty()) {
                // The first task whose top activity is in this package decides: true only if that
                // activity is PreLoadDexActivity; any exception, such as a missing top activity,
                // yields false.
                for (final ActivityManager.RunningTaskInfo task : runTaskInfoList) {
                    if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                        return task.topActivity.getClassName().equals(PRELOADDEX_ACTIVITY);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "Exception=", e);
        }
        return false;
    }

    /**
     * Reads the flag that restartMainProcess writes to the startup preferences; false if it was
     * never written.
     */
    public boolean isRestartMainProcessAfterOdex() {
        return getPersistentDataSource().getBoolean(MultidexHandler.KEY_RESTART_MAIN_PROCESS_AFTER_ODEX, false);
    }

    /**
     * Caller code 1 is sent under KEY_CALLER for dex optimisation launches and 10 for plugin
     * release launches.
     */
    public boolean startPreloadDexActivityWhenHostOdex(Context context) {
        return startPreloadDexActivity(context, 1, mSpaceInfo, false);
    }

    /**
     * Converts the byte count to a message before launching; a null count gives an empty message
     * and a non-positive one gives null, and either leaves SPACE_CONTENT off the intent.
     */
    public boolean startPreloadDexActivityWhenReleasePlugin(Context context, Long spaceInfo, boolean ignoreInBackground) {
        String space = getNeedSpaceInfo(spaceInfo);
        LogUtil.i(TAG, "startPreloadDexActivityWhenReleasePlugin, spaceInfo = ", space);
        return startPreloadDexActivity(context, 10, space, ignoreInBackground);
    }

    public boolean startPreloadDexActivityWhenReleasePlugin(Context context) {
        return startPreloadDexActivity(context, 10, mSpaceInfo, false);
    }

    /**
     * Passes true so the canStartActivity check is skipped; it is only called when
     * PreLoadDexActivity is already on top.
     */
    private boolean startPreloadDexActivityWhenMultiDex(Context context) {
        return startPreloadDexActivity(context, 1, mSpaceInfo, true);
    }

    private boolean startPreloadDexActivityWhenRePlugin(Context context) {
        return startPreloadDexActivity(context, 10, mSpaceInfo, true);
    }


    private boolean startPreloadDexActivity(Context context, int caller, String spaceInfo, boolean ignoreIfInBackground) {
        if (mApplication == null) {
            printException("hostApplication is null");
            return false;
        }
        // Unless told to ignore it, a refusal from canStartActivity stores the space message in
        // mSpaceInfo for a later launch and returns false without starting anything.
        if (!ignoreIfInBackground && !StartMainProcessService.canStartActivity(mApplication)) {
            mSpaceInfo = spaceInfo;
            return false;
        }

        if (mActivityClass == null) {
            printException("mActivityClass is invalid");
            return false;
        }
        LogUtil.i(TAG, "start PreloadDexActivity");
        // Callbacks are registered once, on the first launch that gets this far, under the class
        // lock.
        if (sLifecycleCallbacks == null) {
            synchronized (PreLoadDexHelper.class) {
                if (sLifecycleCallbacks == null) {
                    sLifecycleCallbacks = createLifeCycle();
                    mApplication.registerActivityLifecycleCallbacks(sLifecycleCallbacks);
                }
            }
        }
        Intent starter = new Intent(mApplication, mActivityClass);
        starter.putExtra(KEY_CALLER, caller);
        // The launch intent carries the same token as the broadcasts sent from this process.
        starter.putExtra(BROAD_CAST_KEY, BROAD_CAST_VALUE);
        if(!TextUtils.isEmpty(spaceInfo)) {
            starter.putExtra(SPACE_CONTENT, spaceInfo);
        }
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(starter);
        return true;
    }

    /**
     * Null gives an empty string, positive values a cleanup message with the MB amount, and zero
     * or negative values null.
     */
    private String getNeedSpaceInfo(Long maxSpace) {
        String result = "";
        if(maxSpace == null) {
            return result;
        }
        if(maxSpace > 0) {
            //需要清理空间
            StringBuffer sb = new StringBuffer("需要清理");
            sb.append(getMB(maxSpace)).append("MB空间");
            result = sb.toString();
        } else {
            result = null;
        }
        return result;
    }

    private final String getMB(long bit) {
        // Divides by 1024 twice and formats with two decimals and no forced integer digit:
        // 5,242,880 gives "5.00", 524,288 gives ".50".
        float mb = bit / 1024f / 1024f;
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        String ss = decimalFormat.format(mb);
        return ss;
    }

    /**
     * Each completion sender goes through sendBroadCastToPreLoadDexActivity, so it can trigger the
     * one-time relaunch and gets the token attached.
     */
    public void sendRepluginPlatOdexCompletedBroadcast( ) {
        Intent intent = new Intent("broadcast.replugin.plat.odex.done");
        PreLoadDexHelper.getsInstance().sendBroadCastToPreLoadDexActivity(intent);
    }

    public void sendRepluginOdexCompletedBroadcast( ) {
        Intent intent = new Intent("broadcast.replugin.odex.done");
        PreLoadDexHelper.getsInstance().sendBroadCastToPreLoadDexActivity(intent);
    }

    public void sendODexCompletedBroadcast( ) {
        Intent intent = new Intent("broadcast.odex.done");
        PreLoadDexHelper.getsInstance().sendBroadCastToPreLoadDexActivity(intent);
    }

    /**
     * The progress info travels to the activity as a Serializable extra.
     */
    public void sendInitProgressBroadcast(ExtractPluginProgressInfo info) {
        LogUtil.i(TAG,"sendInitProgressBroadcast(), info = " , info);
        Intent intent = new Intent("broadcast.install.plugin.progress");
        intent.putExtra("EXTRACT_PLUGIN_PROGRESS_BROADCAST_KEY", info);
        PreLoadDexHelper.getsInstance().sendBroadCastToPreLoadDexActivity(intent);
    }

    /**
     * Requires init to have set mContext; otherwise the intent is dropped.
     */
    public void sendBroadCastToPreLoadDexActivity(Intent intent) {
        if (intent != null && mContext != null) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            boolean isTopActivity = isPreloadDexActivityTopActivity(mContext);
            LogUtil.i(TAG, "sendBroadCastToPreLoadDexActivity,action=", action,
                    ",isPreloadDexActivityTopActivity=", isTopActivity, ",bundle=", bundle, ",hasUpdate=", hasUpdate);
            // If PreLoadDexActivity is already on top, it is relaunched once, with caller 1 for
            // the odex-done action and 10 for any other, before the broadcast is sent.
            if (isTopActivity && !hasUpdate) {
                hasUpdate = true;
                if ("broadcast.odex.done".equals(action)) {
                    startPreloadDexActivityWhenMultiDex(mContext);

                } else {
                    startPreloadDexActivityWhenRePlugin(mContext);
                }
            }
            intent.putExtra(BROAD_CAST_KEY, BROAD_CAST_VALUE);
            // Sticky, so a receiver registered after this send still gets the latest intent for
            // the action.
            mContext.sendStickyBroadcast(intent);
        }
    }

    public void restartMainProcess(StartHomePageParam param) {
        LogUtil.i(TAG, "restartMainProcess(), param:", param,", mNewestActivityIntent:", mNewestActivityIntent);
        if (mContext == null) {
            printException("hostContext is null");
            return;
        }
        if(param == null) {
            LogUtil.e(TAG, "param is null");
            return;
        }
        if(mNewestActivityIntent != null) {
            try {
                // Clears the extras of the newest activity intent by setting Intent's private
                // mExtras field through reflection; failures are logged and the restart continues.
                ReflectUtil.setField(Intent.class, mNewestActivityIntent, "mExtras",  null);
            } catch (Exception e) {
                LogUtil.e(TAG, "mNewestActivityIntent invoke mExtras error !");
                e.printStackTrace();
            }

        }
        // The newest intent is handed on unless this is the home app, and always for one specific
        // package.
        if(!LaunchIntent.getInstance().isHomeApp() || "com.keylab.speech.view.vidaa".equals(mApplication.getPackageName())) {
            param.mTransferActivityIntent = mNewestActivityIntent;
            LogUtil.i(TAG, "param.mTransferActivityIntent = ", mNewestActivityIntent);
        }

        // commit writes synchronously, so isRestartMainProcessAfterOdex sees true before the
        // home-activity broadcast is sent.
        getPersistentDataSource().edit().putBoolean(MultidexHandler.KEY_RESTART_MAIN_PROCESS_AFTER_ODEX, true).commit();
        Intent intent = new Intent(ACTION_START_HOME_ACTIVITY);
        intent.putExtra(KEY_START_HOME_ACTIVITY_PARAM, param);
        sendBroadCastToPreLoadDexActivity(intent);
    }

    private Application.ActivityLifecycleCallbacks createLifeCycle() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity updates the newest intent, but only the first ten are
                // kept in the list.
                mNewestActivityIntent = activity.getIntent();
                if(mLaunchedIntent.size() < 10) {
                    mLaunchedIntent.add(mNewestActivityIntent);
                    LogUtil.i(TAG, "onActivityCreated = ", activity, " , intent = ", mNewestActivityIntent);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
    }

    /**
     * True if any recorded intent matches by intentMatched; before the callbacks are registered
     * the list is empty and this returns false.
     */
    public boolean activityHasLaunched(Intent newOne) {
        for(Intent launched: mLaunchedIntent) {
            if(intentMatched(launched, newOne)) {
                return true;
            }
        }
        return false;
    }

    private boolean intentMatched(Intent launched, Intent newOne) {
        // A null on either side counts as no match.
        if(launched == null || newOne == null) {
            LogUtil.w(TAG, "intent: launched or newOne is null, return !");
            return false;
        }
        ComponentName launchedCN = launched.getComponent();
        String launchedPkgName = launchedCN == null ? null : launchedCN.getPackageName();
        String lanuchedCls = launchedCN == null ? null : launchedCN.getClassName();
        String launchedPkg = launched.getPackage();
        String launchedAction = launched.getAction();
        String launchedData = launched.getDataString();
        Set<String> launchedCategory = launched.getCategories();

        ComponentName newOneCN = newOne.getComponent();
        String newOnePkgName = newOneCN == null ? null : newOneCN.getPackageName();
        String newOneCls = newOneCN == null ? null : newOneCN.getClassName();
        String newOnePkg = newOne.getPackage();
        String newOneAction = newOne.getAction();
        String newOneData = newOne.getDataString();
        Set<String> newOneCategory = newOne.getCategories();
        LogUtil.d(TAG, launched, launchedCN, launchedPkgName, lanuchedCls, launchedPkg, launchedAction, launchedData, launchedCategory
                , "---", newOne, newOneCN, newOnePkgName, newOneCls, newOnePkg, newOneAction, newOneData, newOneCategory);
        // Component package and class, package, action and data must all match, with null equal
        // only to null.
        if (!TextUtils.equals(launchedPkgName, newOnePkgName)) {
            return false;
        }
        if (!TextUtils.equals(lanuchedCls, newOneCls)) {
            return false;
        }
        if (!TextUtils.equals(launchedPkg, newOnePkg)) {
            return false;
        }
        if (!TextUtils.equals(launchedAction, newOneAction)) {
            return false;
        }
        if (!TextUtils.equals(launchedData, newOneData)) {
            return false;
        }
        // Categories match when both are null or both are equal sets; e.g. one intent with a
        // launcher category and one with none fails.
        if (launchedCategory != null) {
            if (newOneCategory == null) {
                return false;
            }
            return launchedCategory.equals(newOneCategory);
        } else {
            return newOneCategory == null;
        }
    }

    private SharedPreferences getPersistentDataSource() {
        return SharePreferenceUtil.getStartUpSp();
    }


    private void printException(String msg) {
        new Exception(msg).printStackTrace();
    }

    /**
     * Joins each list with "=" after every item, cutting off once the length passes MAX_LEGGTH,
     * and sends the results with the timing, process, SDK and free-space fields in a new log
     * record. The list parameters shadow the fields of the same name, so actions collected by
     * addSuccessAction are not used here, and each list must be non-null because the loops iterate
     * it directly.
     */
    public void reportPreloadDexStuck(String oncreateSign, long oncreateMillTimes,ArrayList<String> allSigns, ArrayList<String> succeedActions,
                                      ArrayList<String> failedActions, int currentProcess, boolean callFromOdex, boolean callFromReplugin, long maxWaitMillTimes) {
        LogUtil.i(TAG, "reportPreloadDexStuck onCreateSign=",oncreateSign,",onCreateTime=",oncreateMillTimes,",,currentProcess=" ,
                currentProcess,",callFormOdex=",callFromOdex,
                ",callFromReplugin=",callFromReplugin,",maxMillTimes=",maxWaitMillTimes);
        String strAllSigns ;
        String strSucceedActions;
        String strFailedActions;
        StringBuilder stringBuilder = new StringBuilder();
        //截取字符串大小
        for(String item: allSigns) {
            stringBuilder.append(item).append(SPLIT_STRING);
            // Truncation example: with 1000-character items, three items make 3003 characters and
            // appending continues, the fourth makes 4004 and stops it, so four items are kept.
            if(stringBuilder.length() > MAX_LEGGTH) {
                break;
            }
        }
        strAllSigns = stringBuilder.toString();
        LogUtil.i(TAG, "strAllSigns=", strAllSigns,",length=",strAllSigns.length());
        stringBuilder.setLength(0);

        for(String item: succeedActions) {
            stringBuilder.append(item).append(SPLIT_STRING);
            if(stringBuilder.length() > MAX_LEGGTH) {
                break;
            }
        }
        strSucceedActions = stringBuilder.toString();
        LogUtil.i(TAG, "strSucceedActions=", strSucceedActions,",length=",strSucceedActions.length());
        stringBuilder.setLength(0);

        for(String item: failedActions) {
            stringBuilder.append(item).append(SPLIT_STRING);
            if(stringBuilder.length() > MAX_LEGGTH) {
                break;
            }
        }
        strFailedActions = stringBuilder.toString();
        LogUtil.i(TAG, "strFailedActions=", strFailedActions,",length=",strFailedActions.length());

        PreloadDexStuckLogInfo persistentLogInfo = new PreloadDexStuckLogInfo.Builder()
                .oncreate_sign(oncreateSign)
                .oncreate_time("" + oncreateMillTimes)
                .all_signs(strAllSigns)
                .succeed_actions(strSucceedActions)
                .failed_actions(strFailedActions)
                .current_process("" + currentProcess)
                .call_from_odex("" + callFromOdex)
                .call_from_replugin("" + callFromReplugin)
                .max_milltimes("" + maxWaitMillTimes)
                .sdk_int("" + Build.VERSION.SDK_INT)
                .data_free("" + getDataFree())
                .report_elapsed_time("" + SystemClock.elapsedRealtime())
                .report_system_time("" + System.currentTimeMillis())
                .extra_message("")
                .build();

        reportFirstBootResult(persistentLogInfo);
    }

    public void addSuccessAction(String action) {
        if (succeedActions == null) {
            succeedActions = new ArrayList<>();
        }
        succeedActions.add(action);
    }

    public void addFailedAction(String action) {
        if (failedActions == null) {
            failedActions = new ArrayList<>();
        }
        failedActions.add(action);
    }

    /**
     * MainOdexFailed|MainOdexSuccess
     */
    public void reportPreloadLogFromMainProcess(boolean isSuc, String allSigns, String callFromOdex) {
        // The sign records only success or failure; the caller supplies the other sign text in
        // allSigns.
        String oncreateSign = (isSuc ? "MainOdexSuccess" : "MainOdexFailed");
        // These stay null when no action was ever added and are then passed to the builder as
        // null.
        String strSucceedActions = null;
        String strFailedActions = null;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);
        if(succeedActions != null) {
            //截取字符串大小
            for(String item: succeedActions) {
                stringBuilder.append(item).append(SPLIT_STRING);
                if(stringBuilder.length() > MAX_LEGGTH) {
                    break;
                }
            }
            strSucceedActions = stringBuilder.toString();
            LogUtil.i(TAG, "mainSucceedActions=", strSucceedActions,",length=",strSucceedActions.length());
        }

        stringBuilder.setLength(0);
        if(failedActions != null) {
            //截取字符串大小
            for(String item: failedActions) {
                stringBuilder.append(item).append(SPLIT_STRING);
                if(stringBuilder.length() > MAX_LEGGTH) {
                    break;
                }
            }
            strFailedActions = stringBuilder.toString();
            LogUtil.i(TAG, "mainFailedActions=", strFailedActions,",length=",strFailedActions.length());
        }

        // Builds from the shared static mainProcessBuilder, which other code can fill beforehand,
        // setting only the fields listed here.
        PreloadDexStuckLogInfo persistentLogInfo = mainProcessBuilder
                .oncreate_sign(oncreateSign)
                .report_elapsed_time("" + SystemClock.elapsedRealtime())
                .call_from_odex(callFromOdex)
                .failed_actions(strFailedActions)
                .succeed_actions(strSucceedActions)
                .sdk_int("" + Build.VERSION.SDK_INT)
                .all_signs(allSigns)
                .data_free("" + getDataFree())
                .build();
        reportFirstBootResult(persistentLogInfo);
    }

    /**
     * Sends the record through LogReporter and its map form through PlatformReporter, then logs
     * it.
     */
    private void reportFirstBootResult(PreloadDexStuckLogInfo logInfo) {
        LogReporter.getInstance().report(logInfo);
        logInfo.getSeqIdString();
        Map<String, String> map = logInfo.convert();
        PlatformReporter.getsIntance().report(map);
        LogUtil.i(TAG, " report odex result ", logInfo);
    }

    private long getDataFree() {
        File file = Environment.getDataDirectory();
        StatFs mFs = new StatFs(file.getPath());
        int blockSize = mFs.getBlockSize();
        int availableBlocks = mFs.getAvailableBlocks();
        // Both factors are widened to long before multiplying: 4096-byte blocks times 1,000,000
        // available blocks is 4,096,000,000, which is beyond int range.
        return (long) blockSize * (long) availableBlocks;
    }

}
