/*
 * Runs a playback authorization check once in init and again on every panel-on broadcast, then
 * acts on the result. auth builds a Param from the remote configuration and the device license.
 * handleAuth then picks the license-specific IPlayAuth and runs it with one shared callback. On
 * failure, when the switch is on or the license is in sLicensesNoControlByParam, the callback sets
 * the lifecycle handler's alert flag, opens the alert route if the app is in the foreground, and
 * for allowed licenses schedules cutting network output. Success clears the flag and reopens
 * output. All state is static, and init must run first because it creates the callback and
 * runnable that handleAuth and closeNetWork need.
 */
package com.ju.juui.auth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.juui.auth.imp.DefaultPlayAuth;
import com.ju.juui.auth.imp.cntv.CntvSDKPlayAuthImp;
import com.ju.juui.auth.imp.param.PlayAuthConfigImpl;
import com.ju.juui.auth.imp.report.MyPlayControlAccountCommonLogInfo;
import com.ju.juui.auth.imp.report.PlayAuthReporter;
import com.ju.juui.auth.utils.AppTool;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.receiver.AbsStrReceiver;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.scene.entity.PlayAuthConfigureResp;
import com.ju.video.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PlayAuthManager {

    private static final String TAG = "PlayAuthManager";

    /**
     * Extra key under which startAuthFailAlertActivity hands the failure prompt to the alert
     * route.
     */
    public static final String KEY_PLAY_AUTH_FAILURE_PROMPT = "PLAY_AUTH_FAILURE_PROMPT";

    /**
     * At most one delayed network shutdown is pending, because every open or close cancels and
     * clears the previous one first.
     */
    private static ScheduledFuture<?> mSchedule;
    /**
     * Licenses whose failures always show the alert, regardless of Param.switchStatus, and whose
     * network shutdown is delayed by 2000 ms instead of 3 minutes.
     */
    private static String[] sLicensesNoControlByParam = new String[]{"mangotv"};

    /**
     * Only licenses listed here get network output opened or closed, via isAllowToSetNetwork.
     */
    private static String[] sLicensesAllowToSetNetWork = new String[]{

    };

    /**
     * Set only at the end of a successful init, so an early return on a null context still allows
     * a later init.
     */
    private static boolean sInitStatus = false;

    private static UnableNetworkRunnable sUnableNetworkRunnable;
    private static HandleAuthActivityLifeCycleCallBack sHandleAuthActivityLifeCycleCallBack;
    /**
     * Created once and reused for every run; handleAuth does not run the check while this is null.
     */
    private static IPlayAuth.IAuthCallback sAuthCallback;
    /**
     * Param from the latest auth call, read by the failure callback and by the alert launcher for
     * its prompt.
     */
    private static IPlayAuth.Param sPlayAuthParam;
    /**
     * Volatile so the unlocked first check in getPlayAuthImp sees a fully built instance.
     */
    private static volatile IPlayAuth sPlayAuthImp;
    private static PlayAuthConfigImpl mPlayAuthConfigImp;

    /**
     * Order matters here: the runnable and callback are created before auth(context). Otherwise
     * handleAuth would return without running, and closeNetWork would skip scheduling.
     */
    public static void init(IComponentContext context, String accountId, String accountName) {
        LogUtil.i(TAG, "init(), context:", context);
        if (sInitStatus) {
            LogUtil.i(TAG, "init() fail, has init, return");
            return;
        }

        if (context == null) {
            LogUtil.e(TAG, "init(), context is null");
            return;
        }

        registerActivityLifeCycler(context);
        LogReporter.getInstance().init(context.getHostApplication(), new MyPlayControlAccountCommonLogInfo(context.getHostApplication(), accountId,accountName));
        PlayAuthReporter.getsIntance().init(context.getHostApplication(), accountId, accountName);
        sUnableNetworkRunnable = new UnableNetworkRunnable();
        initAuthCallback(context);
        auth(context);

        // Each ACTION_PANEL_ON broadcast reruns auth with a null context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_PANEL_ON");
        context.getApplication().registerReceiver(new StrReceiver(), intentFilter);
        sInitStatus = true;
    }

    private static void initAuthCallback(IComponentContext context) {
        if (sAuthCallback != null) {
            LogUtil.i(TAG, "initAuthCallback , sAuthCallback has init, return");
            return;
        }

        sAuthCallback = new IPlayAuth.IAuthCallback() {
            @Override
            public void onAuthSuccess(IPlayAuth.SuccessResult result) {
                LogUtil.i(TAG, "onAuthSuccess, result:", result);
                HandleAuthActivityLifeCycleCallBack.setShowAuthAlertActivity(false);
                if (isAllowToSetNetwork()) {
                    openNetWork();
                }
            }

            @Override
            public void onAuthFailure(IPlayAuth.FailureResult result) {
                LogUtil.i(TAG, "onAuthFailure, result:", result, ", sPlayAuthParam:",
                        sPlayAuthParam);
                // The alert is hidden only for a license outside the no-control list whose Param
                // is missing or off. For example, "mangotv" with switchStatus false still shows
                // the alert, while another license with switchStatus false does not.
                if (!isNoControlByPlayAuthParam() && (sPlayAuthParam == null || !sPlayAuthParam.switchStatus)) {
                    HandleAuthActivityLifeCycleCallBack.setShowAuthAlertActivity(false);
                } else {
                    HandleAuthActivityLifeCycleCallBack.setShowAuthAlertActivity(true);
                    boolean isForeground = AppTool.isAppInForeground(context.getApplication());
                    LogUtil.d(TAG, "isAppInForeground is:", isForeground);
                    // In the background only the flag is set; no activity is launched here.
                    if (isForeground) {
                        startAuthFailAlertActivity(context.getApplication());
                    }
                    if (isAllowToSetNetwork()) {
                        closeNetWork();
                    }
                }
            }
        };
    }

    /**
     * Cancelling first stops a shutdown scheduled by an earlier failure from cutting the network
     * after a success.
     */
    private static void openNetWork() {
        LogUtil.i(TAG, "openNetWork()");
        cancelUnableNetSchedule();
        setNetwork(true);
    }

    private static void closeNetWork() {
        LogUtil.i(TAG, "closeNetWork()");
        cancelUnableNetSchedule();
        if (sUnableNetworkRunnable == null) {
            LogUtil.i(TAG, "sUnableNetworkRunnable is null, return");
            return;
        }

        if (isNoControlByPlayAuthParam()) {
            LogUtil.i(TAG, "schedule sUnableNetworkRunnable 2000ms to run, ", sUnableNetworkRunnable);
            // No-control licenses lose network output 2 seconds after failure.
            mSchedule = ThreadManager.getSchedulePool().schedule(sUnableNetworkRunnable, 2000, TimeUnit.MILLISECONDS);
        } else {
            LogUtil.i(TAG, "schedule sUnableNetworkRunnable 120000ms to run, ", sUnableNetworkRunnable);
            // Other licenses wait 3 * 60 * 1000 = 180000 ms.
            mSchedule = ThreadManager.getSchedulePool().schedule(sUnableNetworkRunnable, 3 * 60 * 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Synchronized and null-checked so the lifecycle callback is registered at most once.
     */
    private synchronized static void registerActivityLifeCycler(IComponentContext context) {
        LogUtil.i(TAG, "registerActivityLifeCycle(Application hostApplication)");
        if (sHandleAuthActivityLifeCycleCallBack == null && context != null) {
            LogUtil.i(TAG, "registerActivityLifeCycle handleAuthActivityLifeCycleCallBack");
            sHandleAuthActivityLifeCycleCallBack = new HandleAuthActivityLifeCycleCallBack(context);
            context.getHostApplication().registerActivityLifecycleCallbacks(sHandleAuthActivityLifeCycleCallBack);
        }
    }

    /**
     * Clearing the field lets registerActivityLifeCycler register a fresh instance later.
     */
    private synchronized static void unRegisterActivityLifeCycler(Application hostApplication) {
        LogUtil.i(TAG, "unRegisterActivityLifeCycler(Application hostApplication)");
        if (sHandleAuthActivityLifeCycleCallBack != null) {
            LogUtil.i(TAG, "unRegisterActivityLifeCycler handleAuthActivityLifeCycleCallBack");
            hostApplication.unregisterActivityLifecycleCallbacks(sHandleAuthActivityLifeCycleCallBack);
            sHandleAuthActivityLifeCycleCallBack = null;
        }
    }

    /**
     * Each run first resets the alert flag and reopens network output, so state left by a previous
     * failure does not carry over.
     */
    private static void handleAuth(IComponentContext context, IPlayAuth.Param param) {
        LogUtil.i(TAG, "handleAuth(), context:", context, ", param:", param);
        IPlayAuth playAuth = getPlayAuthImp(context);

        if (playAuth == null) {
            LogUtil.e(TAG, "handleAuth(), playAuth is null");
            return;
        }
        HandleAuthActivityLifeCycleCallBack.setShowAuthAlertActivity(false);
        if (isAllowToSetNetwork()) {
            openNetWork();
        }
        if (param == null) {
            param = new IPlayAuth.Param();
        }

        if (sAuthCallback == null) {
            LogUtil.i(TAG, "handleAuth(), sAuthCallback is null");
            return;
        }
        playAuth.run(param, sAuthCallback);
    }

    /**
     * cancel(true) may interrupt a running shutdown; a finished future is only dropped.
     */
    private static void cancelUnableNetSchedule() {
        LogUtil.i(TAG, "cancelUnableNetSchedule()");
        if (mSchedule != null) {
            if (!mSchedule.isDone()) {
                LogUtil.i(TAG, "mSchedule cancel, mSchedule", mSchedule);
                mSchedule.cancel(true);
            } else {
                LogUtil.i(TAG, "mSchedule No need cancel, mSchedule is donen", mSchedule);
            }
            mSchedule = null;
        }
    }

    /**
     * Exact string match of the current license; a null license gives false.
     */
    public static boolean isNoControlByPlayAuthParam() {
        LogUtil.i(TAG, " isNoControlByPlayAuthParam()");
        String license = LicenseManager.getLicense();
        for (String licenseByParam :
                sLicensesNoControlByParam) {
            if (license != null && license.equals(licenseByParam)) {
                LogUtil.d(TAG, "isNoControlByPlayAuthParam: true");
                return true;
            }
        }

        return false;
    }

    /**
     * switchStatus comes from the license's "on" or "off" entry in staticPlayAuthAwarenessFv. Any
     * other value or a missing key leaves it unset, and the default-on package then forces true.
     * Example: {"x":"off"} gives false even in the default-on package, while {"x":"maybe"} there
     * gives true.
     */
    private static IPlayAuth.Param getPlayAuthParam() {
        LogUtil.i(TAG, "getPlayAuthParam()");
        IComponentContext context = HostComponentContextHolder.get();
        boolean isConfig = false;
        if (mPlayAuthConfigImp == null) {
            mPlayAuthConfigImp = new PlayAuthConfigImpl(context);
        }
        PlayAuthConfigureResp.PageParamsFV pageParamsFV = mPlayAuthConfigImp.getConfig(true);
        LogUtil.i(TAG, "pageParamsFV:", pageParamsFV);
        IPlayAuth.Param param = new IPlayAuth.Param();
        HashMap<String, String> staticPlayAuthAwarenessFv = null;
        if (pageParamsFV != null) {
            staticPlayAuthAwarenessFv = pageParamsFV.staticPlayAuthAwarenessFv;
        }
        String license = LicenseManager.getLicense();
        boolean authSwitchDefaultOn = isAuthSwitchDefaultOn(context.getApplication());
        if (staticPlayAuthAwarenessFv != null && !TextUtils.isEmpty(license)
                && staticPlayAuthAwarenessFv.containsKey(license)) {
            String switchStatus = staticPlayAuthAwarenessFv.get(license);
            LogUtil.i(TAG, "abc 240403  license:", license, ", switchStatus:", switchStatus);
            if ("on".equals(switchStatus)) {
                isConfig = true;
                param.switchStatus = true;
            } else if ("off".equals(switchStatus)) {
                isConfig = true;
                param.switchStatus = false;
            }
        }
        // Parsed regardless of the switch outcome, so the prompt is present even when the switch
        // is off.
        parsePlayAuthFailurePrompt(param, license, pageParamsFV);
        LogUtil.i(TAG, "hasConfig:", isConfig,
                ", authSwitchDefaultOn:", authSwitchDefaultOn, ", license:", license);
        if (!isConfig && authSwitchDefaultOn) {
            param.switchStatus = true;
        }
        LogUtil.i(TAG, "getPlayAuthParam(), param:", param);
        return param;
    }

    /**
     * True only for the package "com.ju.tv.playlet"; a null context gives false.
     */
    public static boolean isAuthSwitchDefaultOn(Context context) {
        if (context != null) {
            String packageName = context.getPackageName();
            if ("com.ju.tv.playlet".equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    private static void parsePlayAuthFailurePrompt(IPlayAuth.Param param, String license, PlayAuthConfigureResp.PageParamsFV pageParamsFV) {
        LogUtil.i(TAG, "parsePlayAuthFailurePrompt() start, param:", param, "license:", license);
        if (param == null || TextUtils.isEmpty(license) || pageParamsFV == null) {
            return;
        }
        PlayAuthConfigureResp.StaticPlayAuthFailureConfigFv staticPlayAuthFailureConfigFv = pageParamsFV.staticPlayAuthFailureConfigFv;
        LogUtil.d(TAG, "parsePlayAuthFailurePrompt(), staticPlayAuthFailureConfigFv:", staticPlayAuthFailureConfigFv);
        if (staticPlayAuthFailureConfigFv == null) {
            return;
        }

        List<PlayAuthConfigureResp.PlayAuthFailurePrompt> list = staticPlayAuthFailureConfigFv.playAuthFailurePrompt;
        if (list == null || list.isEmpty()) {
            return;
        }

        // Every entry whose auth equals the license is applied in list order, so a later non-empty
        // phone replaces an earlier one.
        for (PlayAuthConfigureResp.PlayAuthFailurePrompt playAuthFailurePromptItem : list) {
            if (playAuthFailurePromptItem != null && license.equals(playAuthFailurePromptItem.auth)) {
                parsePlayAuthFailurePromptItem(param, playAuthFailurePromptItem);
            }
        }
        LogUtil.i(TAG, "parsePlayAuthFailurePrompt() end, param:", param);
    }

    private static void parsePlayAuthFailurePromptItem(IPlayAuth.Param param, PlayAuthConfigureResp.PlayAuthFailurePrompt playAuthFailurePromptItem) {
        LogUtil.i(TAG, "parsePlayAuthFailurePromptItem() start, param:", param, "playAuthFailurePromptItem:", playAuthFailurePromptItem);

        // The prompt object is created on the first match even if that entry's phone is empty.
        if (param.playAuthFailurePrompt == null) {
            param.playAuthFailurePrompt = new IPlayAuth.PlayAuthFailurePrompt();
        }
        if (!TextUtils.isEmpty(playAuthFailurePromptItem.phone)) {
            param.playAuthFailurePrompt.phone = playAuthFailurePromptItem.phone;
        }
    }

    /**
     * Double-checked locking. The implementation is chosen once, from the license at the first
     * call: "icntv" gets the SDK implementation and every other value gets DefaultPlayAuth. Later
     * license changes are not seen.
     */
    private static IPlayAuth getPlayAuthImp(IComponentContext context) {
        if (sPlayAuthImp != null) {
            return sPlayAuthImp;
        }
        Log.i(TAG, "getPlayAuthImp  synchronized");
        synchronized (PlayAuthManager.class) {
            if (sPlayAuthImp != null) {
                return sPlayAuthImp;
            }
            String license = LicenseManager.getLicense();
            switch (license) {
                case "icntv":
                    sPlayAuthImp = new CntvSDKPlayAuthImp(context);
                    break;
                default:
                    sPlayAuthImp = new DefaultPlayAuth(context);
            }
        }

        return sPlayAuthImp;
    }

    /**
     * Writes Android's ctl.start property to start the named init service. Synchronized so an open
     * and a close cannot interleave.
     */
    synchronized static void setNetwork(boolean isOpen) {
        LogUtil.i(TAG, "setNetwork:", isOpen);
        if (isOpen) {
            SystemProperties.set("ctl.start", "opennetoutput");
        } else {
            SystemProperties.set("ctl.start", "closenetoutput");
        }
    }

    static boolean isAllowToSetNetwork() {
        LogUtil.i(TAG, "isAllowToSetNetwork()");
        String os = LicenseManager.getLicense();
        for (String licenseByParam :
                sLicensesAllowToSetNetWork) {
            if (os != null && os.equals(licenseByParam)) {
                LogUtil.d(TAG, "isAllowToSetNetwork: true");
                return true;
            }
        }

        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because callers pass the Application context. If the last
     * Param has no prompt, an empty prompt is sent instead.
     */
    static void startAuthFailAlertActivity(Context context) {
        LogUtil.d(TAG, "startAuthFailAlertActivity");
        JuUriRequest juUriRequest = new JuUriRequest(context, "Middleware", "/auth_alert");
        juUriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IPlayAuth.PlayAuthFailurePrompt playAuthFailurePrompt = null;
        if (sPlayAuthParam != null) {
            playAuthFailurePrompt = sPlayAuthParam.playAuthFailurePrompt;
        }
        if (playAuthFailurePrompt == null) {
            LogUtil.d(TAG, "playAuthFailurePrompt default init");
            playAuthFailurePrompt = new IPlayAuth.PlayAuthFailurePrompt();
        }
        juUriRequest.putExtra(KEY_PLAY_AUTH_FAILURE_PROMPT, playAuthFailurePrompt);
        juUriRequest.start();
    }

    /**
     * 开机产生的鉴权逻辑
     */
    private static class StrReceiver extends AbsStrReceiver {

        /**
         * Passes a null context, so the check reuses the implementation created during init.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "StrReceiver, onReceive action:", action);
            if ("android.intent.action.ACTION_PANEL_ON".equals(action)) {
                LogUtil.i(TAG, "StrReceiver, onReceive ACTION_STR_POWER_ON");
                auth(null);
            }
        }
    }

    /**
     * Stored before handleAuth so the failure callback and alert launcher see this run's Param.
     */
    static void auth(IComponentContext context) {
        sPlayAuthParam = getPlayAuthParam();
        handleAuth(context, sPlayAuthParam);
    }

    /**
     * Runs on the schedule pool after the delay chosen in closeNetWork and closes network output.
     */
    private static class UnableNetworkRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.i(TAG, "UnableNetworkRunnable: PlayAuthManager.setNetwork(false)");
            PlayAuthManager.setNetwork(false);
        }
    }
}
