/*
 * Prepares shared networking, log reporting and permission lookup during platform start-up. _exec
 * runs four steps in order: common HTTP parameters and OkHttp deployment, log-report
 * configuration, the PermissionUtils context provider, and finally the subclass hook
 * intUpgradeParams. Log reporting takes one of two paths by host package name: a fixed three-key
 * list, or keys read from scene config plus a change listener. The listener later reapplies those
 * keys to the existing report config. The static mTemp holds that listener.
 */
package com.ju.middleware.app.init.task;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ju.base.data.auth.PermissionUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.app.init.viewnode.DefaultReportConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.diff.app.init.task.TaskHttpManagerInitDiff;
import com.ju.middleware.helper.widgetpro.SyncJuuiParamsUtil;
import com.ju.middleware.imp.HostComponentContext;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TaskHttpManagerInitBase extends AbsTask {
    private static final String TAG = "TaskHttpManagerInitBase";

    /**
     * Fallback appkeys: returned alone when scene config yields none, and merged into the cloud
     * keys otherwise.
     */
    private static final String[] DEFAULT_APPKEY_ARRAY = new String[]{
            "1175082301", "1194876737", "1120130979"
    };

    public TaskHttpManagerInitBase() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig config) {
        PlatEnvConfig platEnvConfig = config.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }


        initHttpManager(platEnvConfig);
        initLogReport();
        initPermissionsHelper(platEnvConfig);

        intUpgradeParams();
    }

    /**
     * 部署 OkHttp，并设置 license、媒体等公共参数
     */
    void initHttpManager(PlatEnvConfig platEnvConfig) {


        // Both services are used without null checks, so they must already be registered on the
        // host context when this runs.
        IDevicePluginAbilityService pluginService = HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class);
        IAppInfoService appInfoService = HostComponentContextHolder.get().getService(IAppInfoService.class);

        String license = pluginService.getLicense();
        String baseMedia = pluginService.getBaseMedia();
        String baseMediaIndex = pluginService.getBaseMediaIndex();
        String abilityType = pluginService.getDeviceAbilityType();

        String thirdPartyChannel = appInfoService.getAppInfo().thirdPartyChannel;

        TaskHttpManagerInitDiff.deployOkHttp(platEnvConfig, license);

        // A null or non-numeric index makes parseInt throw; the error is only logged, the index is
        // left as it was, and the remaining setters still run.
        try {
            LicenceHelper.setBaseMediaIndex(Integer.parseInt(baseMediaIndex));
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }


        LicenceHelper.setBaseMediaName(baseMedia);
        LicenceHelper.setLicense(license);
        LicenceHelper.setAbilityType(abilityType);
        HttpCommonParam.setThirdPartyChannel(thirdPartyChannel);

        LogUtil.i(TAG, "set connectSystem license=", license, ", baseMedia=",
                baseMedia, ", baseMediaIndex=", baseMediaIndex, ", abilityType: ", abilityType);
    }

    /**
     * Static so the registered scene-data callback stays reachable; each registerLogSwitchListener
     * call replaces it.
     */
    private static IParamHandler.ICallback<StaticSceneResp> mTemp;

    void initLogReport() {
        // The JUUI parameter sync runs on its own thread so it does not hold up the rest of this
        // start-up step.
        if("com.keylab.speech.view.vidaa".equals(HostComponentContextHolder.get().getApplication().getPackageName())) {
            //对接juui数据相关参数同步
            new JuThread("SyncJuuiParams"){
                @Override
                public void run() {
                    SyncJuuiParamsUtil.syncParams(HostComponentContextHolder.get().getApplication());
                }
            }.start();
        }
        // The same package check picks the branch. The matching package gets a fixed key list and
        // no listener. Every other package reads keys from scene config and keeps them updated
        // through registerLogSwitchListener.
        if ("com.keylab.speech.view.vidaa".equals(HostComponentContextHolder.get().getApplication().getPackageName())) {
            LogReportUtils.d(TAG, "initLogReport()", "->", "适配 widget_pro 三合一");
            List<String> appKeysFor2 = new ArrayList<>(3);
            appKeysFor2.add("1200499409");
            appKeysFor2.add("1202204285");
            appKeysFor2.add("1201516333");
            switchLogVersion(appKeysFor2, false);
            // Class.forName with initialize=true forces these classes' static initialisers to run
            // now; a missing class is only logged.
            loadClass("com.ju.sysonline.homepage.entity.DataColumns");
            loadClass("com.ju.sysonline.homepage.entity.DataColumns$$JsonObjectMapper");
        }else {
            LogReportUtils.d(TAG, "initLogReport()", "->", "适配 juui");
            IStaticSceneParamService staticSceneParamService =
                    HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
            // With no scene service, neither a report config nor a listener is installed in this
            // branch, so later switchLogVersion(..., true) calls cannot occur.
            if(staticSceneParamService == null) {
                LogUtil.e(TAG, " IStaticSceneParamService was null ");
                return;
            }
            List<String> list = getAppKeysFromCloudConfig(staticSceneParamService);

            switchLogVersion(list, false);
            registerLogSwitchListener(staticSceneParamService);
        }
    }

    /**
     * The provider reads the current activity on every call, not once here. It returns null when
     * there is none or it is not a FragmentActivity, so PermissionUtils must tolerate a null top
     * activity.
     */
    void initPermissionsHelper(final PlatEnvConfig platEnvConfig) {
        PermissionUtils.init(new PermissionUtils.IContextObtain() {
            @Override
            public FragmentActivity getTopActivity() {
                Activity activity = HostComponentContext.getInstance().getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    return fragmentActivity;
                }
                return null;
            }

            @Override
            public Application getPlatContext() {
                return platEnvConfig.getContextConfig().getPlatApplication();
            }
        });
    }

    private void loadClass(String name) {
        try {
            // Uses this class's own loader so the classes resolve from the same classpath as the
            // task.
            Class.forName(name, true, getClass().getClassLoader());
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Disables the given appkeys in the ReportManager, then passes them to the LogReporter config
     * as a set, which drops duplicates and leaves null as null. With modifyConfig false it
     * installs a new DefaultReportConfig. With true it updates the current one, which must be a
     * DefaultReportConfig, or the cast fails.
     */
    private void switchLogVersion(List<String> appKeysFor2, boolean modifyConfig) {
        long time = TimeConsumingAnalysisHelper.createStartStamp();
        LogUtil.i(TAG, "switchLogVersion, appKeysFor2 = ", appKeysFor2);
        Application app = HostComponentContextHolder.get().getApplication();
        // The ReportManager instance is obtained with the device id and app version code as
        // identifying parameters.
        ReportManager instance = ReportManager.getInstance(app, DeviceAbility.INFO.getDeviceId(app),
                String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(app)));

        instance.disableReport(appKeysFor2);
        Set<String> releaseAppkeys = null;
        if (appKeysFor2 != null) {
            releaseAppkeys = new HashSet<>(appKeysFor2);
        }
        LogReportUtils.d("DataReportV2_", "LogReportUtils.isReleaseUrlEnable() =", LogReportUtils.isReleaseUrlEnable()
                , "releaseAppKeys.size() =", releaseAppkeys == null ? 0 : releaseAppkeys.size());
        if (!modifyConfig) {
            LogReporter.getInstance().setReportConfig(new DefaultReportConfig(app, releaseAppkeys, null));

            LogReportUtils.d(TAG, "switchLogVersion()", "->",
                    "setReportConfig()", "->",
                    "processName =", ProcessUtil.getProcessName(app),
                    ",ReportUtils.getReleaseUrlAppKeys() =", ReportUtils.getReleaseUrlAppKeys());
        } else {
            ((DefaultReportConfig) LogReporter.getInstance().getReportConfig())
                    .updateReleaseUrlAppKeys(releaseAppkeys);

            LogReportUtils.d(TAG, "updateReleaseUrlAppKeys()", "->",
                    "setReportConfig()", "->",
                    "processName =", ProcessUtil.getProcessName(app),
                    ",ReportUtils.getReleaseUrlAppKeys() =", ReportUtils.getReleaseUrlAppKeys());
        }
        TimeConsumingAnalysisHelper.printDetailDuration(
                "logReport switch duration", time);
    }


    private void registerLogSwitchListener(final IStaticSceneParamService staticSceneParamService) {

        // On each scene-data change the stored release keys are compared, as sets, with freshly
        // read keys. For example, last {A,B} against current [B,A] counts as unchanged and
        // returns, while current [A] differs and triggers an update. Failures are only logged.
        mTemp = new IParamHandler.ICallback<StaticSceneResp>() {
            @Override
            public void onSuccess(StaticSceneResp staticSceneResp) {

                Set<String> lastSwitches = null;
                if (LogReporter.getInstance().getReportConfig() != null) {
                    lastSwitches = LogReporter.getInstance()
                            .getReportConfig().getReleaseUrlAppKeys();
                }

                List<String> list = getAppKeysFromCloudConfig(staticSceneParamService);

                LogUtil.i(TAG, "lastSwitches: ", lastSwitches);
                LogUtil.i(TAG, "currentSwitches: ", list);

                // Checking containsAll both ways gives set equality that ignores order and
                // duplicates, and two empty collections also count as equal.
                if ((lastSwitches == null && list == null)
                        || (lastSwitches != null && list != null && lastSwitches.containsAll(list) && list.containsAll(lastSwitches))) {// 用lastSwitches.containsAll(list) 兼容 空的时候的情况
                    LogUtil.i(TAG, "lastSwitches equals currentSwitches ");
                    return;
                }

                // modifyConfig true updates the DefaultReportConfig installed at start-up instead
                // of replacing it.
                switchLogVersion(list, true);
            }

            @Override
            public void onFailure(int code, String s) {
                LogUtil.i(TAG, "registerLogSwitchListener error ", s);
            }
        };
        staticSceneParamService.registerDataChanged(mTemp);
    }

    /**
     * 从场景配置中读取 appkey，并与默认 appkey 合并去重；配置无效时返回默认 appkey
     *
     * @param staticSceneParamService
     * @return
     */
    private List<String> getAppKeysFromCloudConfig(IStaticSceneParamService staticSceneParamService) {
        // A missing scene entry, null or empty log2Configs, or no valid entries all return the
        // fixed-size default list unchanged.
        StaticSceneResp.PageParamsFV paramFVByScene =
                staticSceneParamService.getParamFVByScene("STATIC_DATA_STATISTICS_LOG2_CONFIG_FV");

        List<String> list = Arrays.asList(DEFAULT_APPKEY_ARRAY);
        if(paramFVByScene == null) {
            LogUtil.e(TAG, "getAppKeysFromCloudConfig()",
                    "paramFVByScene is null");
            LogUtil.i(TAG, "getAppKeysFromCloudConfig()",
                    "list = ", list);
            return list;
        }

        if(paramFVByScene.log2Configs == null) {
            LogUtil.e(TAG, "getAppKeysFromCloudConfig()",
                    "paramFVByScene.log2Configs is null");
            LogUtil.i(TAG, "getAppKeysFromCloudConfig()",
                    "list = ", list);
            return list;
        }

        if(paramFVByScene.log2Configs.length == 0) {
            LogUtil.e(TAG, "getAppKeysFromCloudConfig()",
                    "paramFVByScene.log2Configs is empty");
            LogUtil.i(TAG, "getAppKeysFromCloudConfig()",
                    "list = ", list);
            return list;
        }

        List<String> list2 = new ArrayList<>();

        for(StaticSceneResp.PageParamsFV.DataStatisticsLog2Config dataStatisticsLog2Config :
                paramFVByScene.log2Configs) {
            // Null entries and blank appkeys are skipped, so a config of only such entries falls
            // back to the defaults below.
            if(dataStatisticsLog2Config == null || TextUtils.isEmpty(dataStatisticsLog2Config.appkey)) {
                LogUtil.e(TAG, "getAppKeysFromCloudConfig()",
                        "invalid entry ： ", dataStatisticsLog2Config);
                continue;
            }
            list2.add(dataStatisticsLog2Config.appkey);
        }

        if(list2.size() == 0) {
            LogUtil.i(TAG, "getAppKeysFromCloudConfig()",
                    "list = ", list);
            return list;
        }

        // Example: cloud entries [X, null, X] give list2 [X, X]; adding the three defaults and
        // passing through a HashSet leaves four unique keys.
        list2.addAll(list);
        // The HashSet round trip removes duplicates but makes the returned order unspecified.
        list = new ArrayList<>(new HashSet<>(list2));

        LogUtil.i(TAG, "getAppKeysFromCloudConfig()",
                "list = ", list);
        return list;
    }

    /**
     * Runs last in _exec, after the HTTP, log-report and permission setup.
     */
    protected abstract void intUpgradeParams();

}
