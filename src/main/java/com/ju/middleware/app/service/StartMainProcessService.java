/*
 * Starts the app's main process through a service and, after a delay, opens a home page activity.
 * start() passes a StartHomePageParam as an extra. startMainProcess() instead sets a flag that
 * makes onStartCommand return at once. On the scheduling path a runnable is posted to the main
 * looper and a progress broadcast is sent straight away. When the runnable fires it calls
 * startHomePage, which checks canStartActivity, resolves the target intent, tags it with
 * KEY_ODEX_RESTART and launches it unless PreLoadDexHelper reports it already launched, then stops
 * the service.
 */
package com.ju.middleware.app.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.middleware.app.multidex.PreLoadDexHelper;
import com.ju.middleware.app.multidex.StartHomePageParam;

import java.util.List;

public class StartMainProcessService extends Service {

    private static final String TAG = "StartMainProcessService";
    /**
     * Set to true on every intent this service launches, and public so the receiving activity can
     * read it.
     */
    public static final String KEY_ODEX_RESTART = "KEY_ODEX_RESTART";
    private static final String KEY_START_HOME_PAGE_PARAM = "KEY_START_HOME_PAGE_PARAM";
    private static final String KEY_JUST_START_MAIN_PROCESS = "KEY_JUST_START_MAIN_PROCESS";
    private static final String SCREEN_SAVER_EXIT = "com.fenmevik.screensaver.intent.SCREENSAVER_CANCEL";
    private static final String SCREEN_SAVER_PACKAGE_NAME = "com.fenmevik.screensaver";
    /**
     * Used when no param arrives or its delay is negative; 500 ms is added on top in both cases.
     */
    private static final int DEFAULT_DELAY_START_HOME_PAGE = 10 * 1000; //兜底启动首页时间

    /**
     * The param travels as a parcelable extra and is read back with getParcelableExtra in
     * onStartCommand.
     */
    public static void start(Context context, StartHomePageParam startHomePageParam) {
        TimeConsumingAnalysisHelperV2.printMessage(TAG, "start StartMainProcessService");
        Intent intent = new Intent(context, StartMainProcessService.class);
        intent.putExtra(KEY_START_HOME_PAGE_PARAM, startHomePageParam);
        LogUtil.i(TAG, context.startService(intent), " --> started done ...");
    }

    /**
     * Sends only the flag extra, which onStartCommand treats as a request to do nothing more, so
     * no home page launch is scheduled.
     */
    public static void startMainProcess(Context context) {
        TimeConsumingAnalysisHelperV2.printMessage(TAG, "start StartMainProcessService");
        Intent intent = new Intent(context, StartMainProcessService.class);
        intent.putExtra(KEY_JUST_START_MAIN_PROCESS, true);
        LogUtil.i(TAG, context.startService(intent), " --> started done ...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate --->");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent falls through to the scheduling path below with a null param, which then
        // leads to the package's launch intent.
        if (intent != null && intent.getBooleanExtra(KEY_JUST_START_MAIN_PROCESS, false)) {
            LogUtil.i(TAG, "onStartCommand(), just start main process");
            return super.onStartCommand(intent, flags, startId);
        }

        final StartHomePageParam startHomePageParam = intent == null ? null : intent.getParcelableExtra(
                KEY_START_HOME_PAGE_PARAM);

        // For example: no param gives 10000 + 500 = 10500 ms, a param delay of 2000 gives 2500 ms,
        // and a delay of -1 falls back to 10500 ms.
        long delay = DEFAULT_DELAY_START_HOME_PAGE + 500;
        if (startHomePageParam != null && startHomePageParam.delay >= 0) {
            delay = startHomePageParam.delay + 500;
        }
        // Posting to the main looper runs startHomePage and stopSelf on the main thread. Each
        // start command posts its own runnable, and stopSelf() without a start ID stops the
        // service whatever other commands are pending.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "onStartCommand(), startHomePageParam = ", startHomePageParam);
                TimeConsumingAnalysisHelperV2.printMessage(TAG, "start HomePage from StartMainProcessService");
                startHomePage(StartMainProcessService.this, startHomePageParam);
                stopSelf();
            }
        }, delay);

        // Sent immediately, before the delayed launch fires.
        sendStartHomePageStageBroadcast();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy done -->");
    }

    private void sendStartHomePageStageBroadcast() {
        Intent intent = new Intent("broadcast.install.start.homepage.progress");
        sendBroadcast(intent);
    }

    /**
     * Picks the intent in this order: a null param gives the package's launch intent; a param
     * without a transfer intent gives one built from its action, optional category and package;
     * otherwise the transfer intent is used, rebuilt by transferIntent when the "hookIntent" tag
     * is loggable at DEBUG.
     */
    private static void startHomePage(Context context, StartHomePageParam startHomePageParam) {

        if (!canStartActivity(context)) {
            LogUtil.i(TAG, "can not start homepage");
            return;
        }

        Intent intentHomePage;
        if (startHomePageParam == null) {
            LogUtil.e(TAG, "startHomePageParam is null");
            PackageManager pm = context.getPackageManager();
            intentHomePage = pm.getLaunchIntentForPackage(context.getPackageName());
        } else if (startHomePageParam.mTransferActivityIntent == null) {
            LogUtil.i(TAG, "mTransferActivityIntent is null");
            intentHomePage = new Intent(startHomePageParam.action);
            if (startHomePageParam.category != null) {
                intentHomePage.addCategory(startHomePageParam.category);
            }
            intentHomePage.setPackage(startHomePageParam.packageName);
        } else {
            intentHomePage = startHomePageParam.mTransferActivityIntent;
            // Log.isLoggable works as a runtime switch here, so turning on debug logging for this
            // tag changes which intent is launched.
            if (Log.isLoggable("hookIntent", Log.DEBUG)) {
                intentHomePage = transferIntent(intentHomePage);
            }
        }

        // getLaunchIntentForPackage returns null when the package has no launcher entry, which
        // ends up here.
        if (intentHomePage == null) {
            LogUtil.e(TAG, "finally, intentHomePage is null, can not start homepage !");
            return;
        }
        // In the transfer-intent case this modifies the param's own intent object, not a copy.
        intentHomePage.putExtra(KEY_ODEX_RESTART, true);
        // Needed because the context is a Service, and starting an activity from outside an
        // activity requires a new task.
        intentHomePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Skip if the target activity has already been launched
        if (PreLoadDexHelper.getsInstance().activityHasLaunched(intentHomePage)) {
            LogUtil.i(TAG, intentHomePage, "activityHasLaunched , pass !");
            return;
        }

        context.startActivity(intentHomePage);

    }

    /**
     * Builds a fresh intent from src. An explicit component keeps only the component and type;
     * otherwise the action, categories, data, type and package are copied. Flags are copied in
     * both cases, and the extras are put into the private mExtras field by reflection. If that
     * fails, dest is returned without extras.
     */
    private static Intent transferIntent(Intent src) {

        Intent dest = new Intent();
        if (src.getComponent() != null) {
            dest.setComponent(src.getComponent());
            // setType clears any data, so in this branch the data URI of src is not carried over.
            dest.setType(src.getType());
        } else {
            dest.setAction(src.getAction());
            if (src.getCategories() != null) {
                for (String category : src.getCategories()) {
                    dest.addCategory(category);
                }
            }
            // setDataAndType sets both together, because setting either alone clears the other.
            dest.setDataAndType(src.getData(), src.getType());
            dest.setPackage(src.getPackage());
        }
        dest.setFlags(src.getFlags());

        try {
            ReflectUtil.setField(dest.getClass(), dest, "mExtras", src.getExtras());
        } catch (Exception e) {
            LogUtil.e(TAG, "invoke mExtras error !");
            e.printStackTrace();
        }

        LogUtil.i(TAG, "transferIntent src = ", src, " final = ", dest);
        return dest;
    }

    /**
     * Returns true only when the app (or the screen saver) is on top and the device is
     * provisioned. On the device type checked here, the factory-mode and isFte states also block
     * the launch.
     */
    public static boolean canStartActivity(Context context) {
        if (isAppInForeground(context) && isDeviceProvisioned(context)) {
            if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
                LogUtil.i(TAG, "isVidaa6");
                if (DeviceAbility.STATUS.isFactoryMode()) {
                    LogUtil.i(TAG, "is FactoryMode");
                    return false;
                }
                if (DeviceAbility.STATUS.isFte(context)) {
                    LogUtil.i(TAG, "is Fte");
                    return false;
                }
            }
            return true;
        } else {
            LogUtil.i(TAG, "isBackground");
            return false;
        }
    }

    /**
     * Decides from the top activity of the first task returned by getRunningTasks. The count
     * passed differs from Android 14 on; before that only the single most recent task is
     * requested. This check has a side effect: if the screen saver package is on top, it
     * broadcasts the exit action and returns true.
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        int maxNum;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14
            maxNum = -10001;
        } else {
            maxNum = 1;
        }
        LogUtil.i("getRunningTask", "maxNum=", maxNum);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(maxNum);
        if (runningTasks == null || runningTasks.isEmpty()) {
            return false;
        }
        ComponentName componentName = runningTasks.get(0).topActivity;
        if (componentName.getPackageName().equals(context.getPackageName())) {
            return true;
        }
        // A running screen saver is asked to exit and counts as foreground
        if (componentName.getPackageName().equals(SCREEN_SAVER_PACKAGE_NAME)) {
            context.sendBroadcast(new Intent(SCREEN_SAVER_EXIT));
            return true;
        }
        return false;
    }

    /**
     * A missing DEVICE_PROVISIONED setting reads as the default 0 and counts as not provisioned.
     */
    private static boolean isDeviceProvisioned(Context context) {

        int deviceProvisioned = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVICE_PROVISIONED, 0);

        return deviceProvisioned != 0;

    }
}
