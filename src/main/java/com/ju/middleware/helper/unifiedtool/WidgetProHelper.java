/*
 * Launches a companion app from the host and reads or writes the system properties that choose the
 * main desktop package and the meeting-mode flags. init must run first: it stores the support
 * flag, picks the new or old companion package by reading the new package's meta-data, and
 * registers receivers that clear a per-screen-on flag and, when starting from the old package,
 * switch to the new name after an install or replace. revokeWidgetPro throttles calls and blocks
 * restricted modes. If the package is missing it shows prompts and, after repeated attempts, opens
 * an app-loading page; otherwise it may unfreeze the new package's process through a system hook
 * service, then starts the companion's main activity. Call timing, the per-screen flag and the
 * cached desktop checks are held in static fields shared by all callers.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.Package;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.R;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.vt.IHisAnHookManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WidgetProHelper {

    private static final String HOME_MANAGER_PKG_NAME = "com.zalmevik.home.manager";
    private static final String PROP_KEY_MEETING_MODE_BOOTOPT_VERSION = "persist.product.bootopt_version";
    private static final String PROP_KEY_MEETING_MODE_DOUBLE_HOME_TYPE = "persist.sys.doublehome_support";
    private static final String PROP_KEY_MEETING_MODE_IS_HOME = "persist.sys.ishome";
    private static final String PROP_KEY_HOME_PKG = "persist.vt.use_home_pkg";
    public static final String WIDGET_PRO_PKG_NAME = "com.keylab.speech.view.vidaa";
    public static final String WIDGET_PRO_PKG_NAME_OLD = "com.zalmevik.widget.pro";
    private static final String WIDGET_PRO_MAIN_ACTIVITY = "com.ju.secondscreen.MainActivity";
    private static final String WIDGET_PRO_HOME_ACTIVITY = "com.ju.secondscreen.HomeActivity";
    private static final String CLS_NAME_JUUI_LAUNCHER = "com.ju.homepage.launcher.LauncherActivity";
    public static final String JUUI_PKG_NAME = "com.fenmevik.tv.vod";

    private static final String WIDGET_PRO_INTENT_KEY_SRC_PACKAGE_NAME = "srcPackageName";
    private static final String WIDGET_PRO_INTENT_KEY_SRC_ACTIVITY_CLS_NAME = "srcActivityClsName";
    /**
     * Minimum gap in milliseconds between two accepted revokeWidgetPro calls.
     */
    private static final long REVOKE_INTERVAL_MIN = 500;
    /**
     * Stored attempt count at which an uninstalled companion opens the loading page instead of
     * showing a prompt.
     */
    private static final int REVOKE_WIDGET_TIMES_MAX = 3;

    private static final String SP_KEY_REVOKE_WIDGET_TIMES = "WidgetProHelperRevokeTimes";
    private static final String SP_FILE_NAME = "md_data";

    private static final String TAG = "WidgetProHelper";

    /**
     * Set by the first uninstalled attempt after the last panel-on broadcast; while it is true,
     * further attempts only show the prompt and do not advance the stored count.
     */
    private static boolean sHasRevokeWidget;
    private static long sLastRevokeTime;
    /**
     * Becomes "T" once a home activity of the companion is found; while empty, the package query
     * is repeated on every call.
     */
    private static String sIsWidgetProHomeApp = "";
    /**
     * Null until isSupportSetDesktop first computes it, then kept for the life of the process.
     */
    private static Boolean sIsSupportSetDesktop;
    private static boolean sIsSupportWidgetPro;

    /**
     * Starts as the old package name; init and the package receiver may switch it to the new one,
     * and no code switches it back.
     */
    private static String widgetProPkgName = WIDGET_PRO_PKG_NAME_OLD;

    private static String WIDGET_PRO_SUPPORT_V3 = "widgetpro_support_v3";

    /**
     * Loading-page payload; revokeWhileNotInstall replaces the placeholder
     * srcActivityClsNamePreload with the caller's activity class name.
     */
    private static final String JUMP_STR_MAIN_ACTIVITY = "{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.hisense.widget.pro\",\"type\":\"String\"},{\"key\":\"className\",\"value\":\"com.ju.secondscreen.MainActivity\",\"type\":\"String\"},{\"key\":\"srcPackageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"},{\"key\":\"srcActivityClsName\",\"value\":\"srcActivityClsNamePreload\",\"type\":\"String\"}]}";

    /**
     * Payload used instead when the caller is the launcher activity; it carries no source extras.
     */
    private static final String JUMP_STR_HOME_ACTIVITY = "{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.hisense.widget.pro\",\"type\":\"String\"},{\"key\":\"className\",\"value\":\"com.ju.secondscreen.HomeActivity\",\"type\":\"String\"}]}";


    public static boolean isSupportWidgetPro() {
        return sIsSupportWidgetPro;
    }

    public static void revokeWidgetPro(Context ctx) {
        // The default key is D-pad left, not menu, so with the new package this path unfreezes the
        // process before launching.
        revokeWidgetPro(ctx, KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /**
     * @param keyCode 21为方向左，82为菜单键
     */
    public static void revokeWidgetPro(Context ctx, int keyCode) {
        long current = System.currentTimeMillis();
        // Example: last accepted call at 10000 ms, now 10300 ms, so passed is 300 < 500 and the
        // call is dropped without touching sLastRevokeTime. The window therefore counts from the
        // last accepted call, not from the last attempt.
        long passed = current - sLastRevokeTime;
        if (passed < REVOKE_INTERVAL_MIN) {
            LogUtil.d(TAG, "revokeWidgetPro interval=", passed);
            return;
        }
        revokeWidgetProNoIntervalCtrl(ctx, keyCode);
        // Updated only after the launch attempt returns, so a null context still starts a new
        // throttle window.
        sLastRevokeTime = current;
    }

    private static void revokeWidgetProNoIntervalCtrl(Context ctx, int keyCode) {
        LogUtil.i(TAG, "revokeWidgetPro context=", ctx);
        if (ctx == null) {
            LogUtil.e(TAG, "revokeWidgetPro invalid param");
            return;
        }
        IComponentContext context = HostComponentContextHolder.get();
        // The mode comes from the host's mode service; the two restricted modes get their own
        // prompt strings and never launch anything.
        int modeType = context.getService(IModeService.class).getModeType();
        // 1为儿童模式，5为教育模式
        if (1 == modeType || 5 == modeType) {
            int resId = 1 == modeType ? R.string.md_restricted_in_child_mode : R.string.md_restricted_in_edu_mode;
            showPrompt(ctx, context, resId);
            return;
        }

        // A missing package goes to the prompt-and-count flow instead of an activity start.
        if (!Package.isInstalled(ctx, widgetProPkgName)) {
            revokeWhileNotInstall(ctx, context);
            return;
        }

        // 新版魔音在非菜单键入口打开时需要先解冻
        if (WIDGET_PRO_PKG_NAME.equals(widgetProPkgName)
                && keyCode != KeyEvent.KEYCODE_MENU) {
            // The unfreeze runs on a scheduled pool, so the start below does not wait for it.
            unfreezeSpeech();
        }

        Intent intent = new Intent();
        intent.setClassName(widgetProPkgName, WIDGET_PRO_MAIN_ACTIVITY);
        // The extras tell the target which host package and which activity class opened it.
        intent.putExtra(WIDGET_PRO_INTENT_KEY_SRC_PACKAGE_NAME, context.getApplication().getPackageName());

        intent.putExtra(WIDGET_PRO_INTENT_KEY_SRC_ACTIVITY_CLS_NAME, ctx.getClass().getName());
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            showPrompt(ctx, context, R.string.md_wait_upgrade);
        }
    }

    /**
     * Returns true when either the system flag or the updated-system flag is set; an unknown
     * package is logged and gives false.
     */
    public static boolean isSystemApp(Context ctx, String pkgName) {
        PackageManager pm = ctx.getPackageManager(); // 获得PackageManager对象
        try {
            PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
            ApplicationInfo aInfo = (pInfo != null) ? pInfo.applicationInfo : null;
            if (aInfo != null) {
                if ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0
                        || (aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }
        return false;
    }

    public static boolean isMainDesktop(String pkg) {
        LogUtil.d(TAG, "homePkg=", DeviceConfig.getProp(PROP_KEY_HOME_PKG));
        return TextUtils.equals(getMainDesktop(),pkg);
    }

    /**
     * 通过 DeviceConfig.setProp("persist.vt.use_home_pkg", pkgName) 修改主页
     * pkgName为"com.fenmevik.tv.vod"为juui
     * pkgName为"com.zalmevik.home.manager"为客制化
     */
    public static void setMainDesktop(Context ctx, String pkgName) {
        // A null context or an empty package name ends the call before any property is written.
        if (ctx == null || TextUtils.isEmpty(pkgName)) {
            LogUtil.e(TAG, "setMainDesktop invalid param");
            return;
        }
        // Only system apps may become the main desktop; any other package leaves the property
        // unchanged.
        if (!isSystemApp(ctx, pkgName)) {
            LogUtil.e(TAG, "setMainDesktop not systemApp:", pkgName);
            return;
        }
        // Meeting mode is read before the home property is written, so whether to exit depends on
        // the state before the change.
        boolean isProcMeetingMode = isMeetingMode();
        DeviceConfig.setProp(PROP_KEY_HOME_PKG, pkgName);
        LogUtil.d(TAG, "setMainDesktop :", pkgName);
        // The splash reset runs only when the host's own package is JUUI_PKG_NAME.
        if (JUUI_PKG_NAME.equals(ctx.getPackageName())) {
            SaveSplashImgUtil.saveSplashToBootad("", "");
        }
        if (isProcMeetingMode) { // 如果当前是会议模式,则退出
            DeviceConfig.setProp(PROP_KEY_MEETING_MODE_IS_HOME, "1");
            // Setting the double-home type to "2" makes isMeetingMode, which checks for "1",
            // return false afterwards.
            DeviceConfig.setProp(PROP_KEY_MEETING_MODE_DOUBLE_HOME_TYPE, "2");
            DeviceConfig.setProp(PROP_KEY_MEETING_MODE_BOOTOPT_VERSION, "2");
            LogUtil.d(TAG, "exit meeting mode");
        }
    }

    public static String getMainDesktop() {
        String homePkg = DeviceConfig.getProp(PROP_KEY_HOME_PKG);
        LogUtil.d(TAG, "getMainDesktop homePkg=", homePkg);
        return homePkg;
    }

    public static void init(boolean isSupport) {
        LogUtil.i(TAG, "init=", isSupport);
        sIsSupportWidgetPro = isSupport;
        Context ctx = HostComponentContextHolder.get().getApplication();
        // The package choice is made once here; later switching happens only through the package
        // receiver below.
        if (WidgetProHelper.isV3Supported()) {
            widgetProPkgName = WIDGET_PRO_PKG_NAME;
        } else {
            widgetProPkgName = WIDGET_PRO_PKG_NAME_OLD;
        }
        // Each panel-on broadcast clears sHasRevokeWidget, so the next uninstalled attempt
        // advances the stored count again.
        IntentFilter inFilter = new IntentFilter("android.intent.action.ACTION_PANEL_ON");
        BroadcastUtil.registerReceiver(ctx, new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 接收到亮屏广播,恢复计数
                sHasRevokeWidget = false;
            }
        }, inFilter);

        //仅监听老的魔音
        if (widgetProPkgName.equals(WIDGET_PRO_PKG_NAME_OLD)) {
            // Registered only when starting on the old package. Each added or replaced event
            // re-reads the meta-data and moves to the new name once its flag is true.
            IntentFilter extraFilter = new IntentFilter();
            extraFilter.addDataScheme("package");
            extraFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            extraFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            ctx.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    if (WidgetProHelper.isV3Supported()) {
                        //应用被安装(覆盖)后切换为新包名
                        widgetProPkgName = WIDGET_PRO_PKG_NAME;
                    }
                }
            }, extraFilter);
        }
    }

    /**
     * True only when the new package exists, has meta-data, contains the key and its boolean value
     * is true; a missing package, missing meta-data or missing key all give false.
     */
    private static boolean isV3Supported() {
        try {
            Context application = HostComponentContextHolder.get().getApplication();
            PackageManager pm = application.getPackageManager();
            ApplicationInfo appInfo;

            appInfo = pm.getApplicationInfo(WIDGET_PRO_PKG_NAME, PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null) {
                if (appInfo.metaData.containsKey(WIDGET_PRO_SUPPORT_V3)) {
                    boolean metaValue = appInfo.metaData.getBoolean(WIDGET_PRO_SUPPORT_V3, false);
                    LogUtil.i(TAG, "isV3=", metaValue);
                    return metaValue;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG,
                    "Failed to read meta-data: " + e.getMessage());
        }
        return false;
    }

    /**
     * 魔音未安装弹提示，连续调用3次后跳转应用加载页
     */
    private static void revokeWhileNotInstall(Context ctx, IComponentContext context) {
        // Example with a stored count of 0: the first attempt stores 1 and shows a prompt; after a
        // screen-on it stores 2; after another it reaches 3, clears the count and opens the
        // loading page. Repeat attempts within one screen-on period only show the prompt.
        if (sHasRevokeWidget) {
            showPrompt(ctx, context, R.string.md_wait_upgrade);
            return;
        }
        sHasRevokeWidget = true;
        ISharedPreferenceService cspSvr = context.getService(ISharedPreferenceService.class);
        SharedPreferences sp = cspSvr.getHostSp(SP_FILE_NAME, Context.MODE_PRIVATE);
        int times = sp.getInt(SP_KEY_REVOKE_WIDGET_TIMES, 0);
        times++;
        LogUtil.d(TAG, "revokeWidgetPro times=", times);
        if (times < REVOKE_WIDGET_TIMES_MAX) {
            sp.edit().putInt(SP_KEY_REVOKE_WIDGET_TIMES, times).apply();
            showPrompt(ctx, context, R.string.md_wait_upgrade);
            return;
        }
        // Removing the key restarts the cycle at zero for the next missing-package attempt.
        sp.edit().remove(SP_KEY_REVOKE_WIDGET_TIMES).apply();
        String params = null;
        TileShowBean bean = new TileShowBean();
        DataAppInfo appInfo = new DataAppInfo();
        appInfo.setPackageName(WIDGET_PRO_PKG_NAME_OLD);
        bean.setAppInfo(appInfo);
        // Non-launcher callers get the main-activity payload with their own class name filled in;
        // the launcher gets the home-activity payload.
        if (!ctx.getClass().getName().equals(CLS_NAME_JUUI_LAUNCHER)) {
            params = TextUtils.isEmpty(JUMP_STR_MAIN_ACTIVITY.replace("srcActivityClsNamePreload", ctx.getClass().getName())) ? JUMP_STR_MAIN_ACTIVITY : JUMP_STR_MAIN_ACTIVITY.replace("srcActivityClsNamePreload", ctx.getClass().getName());
        } else {
            params = TextUtils.isEmpty(JUMP_STR_HOME_ACTIVITY) ? JUMP_STR_HOME_ACTIVITY : JUMP_STR_HOME_ACTIVITY;
        }
        bean.setParams(params);
        // The bean goes to the loading activity as a serializable extra, with the old package name
        // as its app info.
        JumpBuilder builder = new JumpBuilder(ctx, "com.ju.store.ui.AppLoadingActivity");
        builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        builder.toJump();
        LogUtil.d(TAG, "revokeWidgetPro params=", params);
    }

    private static void showPrompt(Context ctx, IComponentContext context, int resId) {
        IResourceService rs = context.getService(IResourceService.class);
        // Strings are read from the platform resource set, not from the caller's own resources.
        Resources res = rs.getPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM).getResources(ctx);
        String prompt = res.getString(resId);
        Toast.makeText(ctx, prompt, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取魔音当前版本pkgname
     */
    public static String getCurWidgetProPkgName() {
        LogUtil.i(TAG, "getCurWidgetProPkgName=", widgetProPkgName);
        return widgetProPkgName;
    }

    /**
     * 当前版本支持二级桌面
     */
    public static boolean isSupportWidgetProDesktop(Context context) {
        // Both checks must pass; the first is cached only once it is true, the second is cached on
        // the first call.
        if (!isWidgetProHomeApp(context)) {
            LogUtil.d(TAG, "isSupportWidgetProDesktop isWidgetProHomeApp=false");
            return false;
        }
        if (!isSupportSetDesktop(context)) {
            LogUtil.d(TAG, "isSupportWidgetProDesktop isSupportSetDesktop=false");
            return false;
        }
        LogUtil.d(TAG, "isSupportWidgetProDesktop =true");
        return true;
    }

    /**
     * 支持会议模式且客制化桌面不是系统应用时，可设置桌面
     */
    public static boolean isSupportSetDesktop(Context ctx) {
        if (null == sIsSupportSetDesktop) {
            try {
                // Requires the meeting-mode system property to equal 1 and the home-manager
                // package not to be a system app; any throwable caches false.
                sIsSupportSetDesktop = 1 == SystemProperties.getInt("ro.his.meeting_mode_support", 0) && !isSystemApp(ctx, HOME_MANAGER_PKG_NAME);
            } catch (Throwable e) {
                sIsSupportSetDesktop = false;
                LogUtil.e(TAG, e);
            }
        }
        return sIsSupportSetDesktop;
    }

    /**
     * 是否是会议模式
     */
    public static boolean isMeetingMode() {
        // Meeting mode is defined only by the double-home type property being "1".
        return "1".equals(DeviceConfig.getProp(PROP_KEY_MEETING_MODE_DOUBLE_HOME_TYPE));
    }

    /**
     * 魔音是否是二级桌面版本
     */
    private static boolean isWidgetProHomeApp(Context ctx) {
        if (TextUtils.isEmpty(sIsWidgetProHomeApp)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Lists every activity that handles the HOME intent and matches on class name
                // alone, whatever package it belongs to.
                List<ResolveInfo> info = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Iterator<ResolveInfo> it = info.iterator();
                while (it.hasNext()) {
                    ResolveInfo resolveInfo = it.next();
                    if (resolveInfo.activityInfo != null
                            && WIDGET_PRO_HOME_ACTIVITY.equals(resolveInfo.activityInfo.name)) {
                        sIsWidgetProHomeApp= "T";
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
        return "T".equals(sIsWidgetProHomeApp);
    }

    private static final void unfreezeSpeech() {
        try {
            ScheduledExecutorService pool = ThreadManager.getSchedulePool();
            // First run at 20 ms, then each run starts 100 ms after the previous one ends; the
            // cancel at 800 ms allows at most about eight runs (20, 120, … 720 ms).
            ScheduledFuture<?> future = pool.scheduleWithFixedDelay(() -> {
                unfreezeProcess(WIDGET_PRO_PKG_NAME, -1);
            }, 20, 100, TimeUnit.MILLISECONDS);
            // cancel future at 800ms
            pool.schedule(() -> {
                // Cancelling with interruption stops both the repeating task and any run in
                // progress.
                future.cancel(true);
            }, 800, TimeUnit.MILLISECONDS);
        } catch (Throwable err) {
            LogUtil.e(TAG, "unfreezeSpeech failed: ", err.getMessage());
        }
    }

    private static IHisAnHookManager sHookService;
    /**
     * Looks up the "hook_service" binder through ServiceManager by reflection and caches the
     * proxy; a failed lookup returns null and is retried on the next call.
     */
    private static final IHisAnHookManager getHookService() {
        if (sHookService != null) {
            return sHookService;
        }
        try {
            Method m = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);
            IBinder manager = (IBinder) m.invoke(null, "hook_service");
            sHookService = IHisAnHookManager.Stub.asInterface(manager);
        } catch (Throwable err) {
            LogUtil.e(TAG, "can not find IHisAnHookManager.");
            return null;
        }
        return sHookService;
    }

    private static final void unfreezeProcess(String pkgName, int action) {
        // Every error is caught here, because an exception escaping a fixed-delay task would stop
        // its later runs.
        try {
            IHisAnHookManager service = getHookService();
            if (service == null) {
                return;
            }
            // The status code, the action and the package name go to the hook service unchanged;
            // the result is only logged.
            Bundle result = service.setSysStatus(104, action, pkgName, null);
            if (result != null) {
                int status = result.getInt("set_sys_status_result");
                LogUtil.e(TAG, "unfreezeProcess: ", pkgName, ", result=", status);
            } else {
                LogUtil.e(TAG, "unfreezeProcess: ", pkgName, ", result=null");
            }
        } catch (Throwable err) {
            LogUtil.e(TAG, "unfreezeProcess failed: ", pkgName);
        }
    }
}
