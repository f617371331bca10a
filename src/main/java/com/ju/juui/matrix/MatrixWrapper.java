/*
 * Sets up and drives app performance monitoring built on Tencent Matrix. One shared instance is
 * configured through init, which picks the ability config from the caller's MatrixWrapperConfig or
 * a built-in default. Only when that config or DynamicConfig allows it does setup wire data
 * reporting, disk monitoring, the issue consumer and the trace plugin into a Matrix instance and
 * start them. The app later reports the end of its startup through onStartupComplete, which does
 * nothing unless that setup installed Matrix.
 */
package com.ju.juui.matrix;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ju.device.ability.DeviceAbility;
import com.ju.juui.apm.DiskMonitor;
import com.ju.juui.matrix.anr.AnrManager;
import com.ju.juui.matrix.api.ApmAbilityConfig;
import com.ju.juui.matrix.api.IReporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.ju_apm.JuApmCommonLogInfo;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.IssueFixConfig;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.tracer.StartupTracer;
import com.tencent.matrix.util.DeviceUtil;
import com.tencent.matrix.util.MatrixUtil;
import com.tencent.matrix.util.PrintUtils;
import com.tencent.matrix.util.TraceUtil;

import java.io.File;
import java.util.List;

public class MatrixWrapper {

    public static final String PREFIX = "W-APM.";
    private static final String TAG = PREFIX + "MatrixWrapper";

    /**
     * Created eagerly when the class loads, so getsInstance never returns null and every caller
     * shares the same config fields.
     */
    private static MatrixWrapper sInstance = new MatrixWrapper();
    /**
     * The caller's config as passed to init; when it is null, getReporter returns null.
     */
    private MatrixWrapperConfig mMatrixWrapperConfig;
    /**
     * Only set when init receives a null config; otherwise the ability config is read from
     * mMatrixWrapperConfig.
     */
    private ApmAbilityConfig mDefaultApmAbilityConfig;
    private MatrixWrapper(){}
    public static MatrixWrapper getsInstance() {
        return sInstance;
    }

    /**
     * Both fields are set before initCommon runs, because initCommon reads them through
     * getApmAbilityConfig. Calling init again replaces the stored config and runs the whole setup
     * again.
     */
    public void init(Application application,MatrixWrapperConfig matrixWrapperConfig){
        mMatrixWrapperConfig = matrixWrapperConfig;
        if (matrixWrapperConfig == null){
            //无参数 只有内置配置
            mDefaultApmAbilityConfig= ApmAbilityConfig.getDefaultConfigInstance();
        }
        TraceUtil.begin("apm-initCommon");
        initCommon(application,matrixWrapperConfig);
        TraceUtil.end();
    }

    public IReporter getReporter(){
        if (mMatrixWrapperConfig != null) {
            return mMatrixWrapperConfig.getReporter();
        }
        return null;
    }

    /**
     * Prefers the caller config, which falls back to its own default. With no caller config it
     * returns the built-in default, which is null if init has not run yet.
     */
    ApmAbilityConfig getApmAbilityConfig(){
        if (mMatrixWrapperConfig != null){
            return mMatrixWrapperConfig.getApmAbilityConfig();
        }
        return mDefaultApmAbilityConfig;
    }


    private void initCommon(Application application, MatrixWrapperConfig wrapperConfig) {
        fixClassRefErr();
        ApmAbilityConfig apmAbilityConfig = getApmAbilityConfig();
        // Monitoring runs when the ability switch is present with value 1, or when
        // DynamicConfig.hasConfigProper is set. A missing switch counts as off: for example,
        // enable.value 0 with hasConfigProper false goes to the warning branch and nothing is
        // installed.
        if ((apmAbilityConfig.enable != null && apmAbilityConfig.enable.value==1) || DynamicConfig.hasConfigProper){
            // Data reporting is set up first, before any Matrix plugin is built or started.
            initDataReport(application,wrapperConfig);
            final DynamicConfig dynamicConfig = new DynamicConfig(apmAbilityConfig);
            DiskMonitor.getInstance().initDiskMonitor(application,dynamicConfig);

            // ANR dumps live under the app cache dir. Exceptions from creating the directory are
            // only logged and setup goes on, and the trace file paths below are built either way.
            File anrTraceFileDir = new File(application.getCacheDir(), "/matrixLog/anrTrace");
            try {
                if (!anrTraceFileDir.exists()) {
                    if (anrTraceFileDir.mkdirs()) {
                        LogUtil.e(TAG, "create anrTraceFileDir succeed");
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "anrTraceFileDir.mkdirs failed,", e);
                e.printStackTrace();
            }

            final File anrTraceFile = new File(anrTraceFileDir, "anr_trace");
            File printTraceFile = new File(anrTraceFileDir, "print_trace");

            Matrix.Builder builder = new Matrix.Builder(application);

            // trace 相关
            builder.pluginListener(new MyPluginListener(application)); // 设置插件监听
            // The IssueConsumer singleton is configured before Matrix.init, since MyPluginListener
            // hands each reported issue to that consumer.
            configIssueConsumer(application,dynamicConfig);

            // trace plugin
            TraceConfig traceConfig = new TraceConfig.Builder()
                    .dynamicConfig(dynamicConfig)

                    .enableTraceBuffer(dynamicConfig.isTraceBufferEnable())

                    .enableStartup(dynamicConfig.isStartUpEnable())
                    .enableColdStack(dynamicConfig.isColdStackEnable())
                    .enableWarmStack(dynamicConfig.isWarmStackEnable())

                    .enableActivity(dynamicConfig.isActivityEnable())
                    .enableActivityStack(dynamicConfig.isActivityStackEnable())

                    .enableEvilMethodTrace(dynamicConfig.isEvilMethodEnable())
                    .enableEvilMethodTraceStack(dynamicConfig.isEvilMethodStackEnable())

                    .enableAnrTrace(dynamicConfig.isAnrTraceEnable())
                    .enableAnrTraceStack(dynamicConfig.isAnrTraceStackEnable())

                    .enableFPS(dynamicConfig.isFPSEnable())
                    .enableSignalAnrTrace(dynamicConfig.isSignalAnrTraceEnable())

                    .anrTracePath(anrTraceFile.getAbsolutePath())
                    .printTracePath(printTraceFile.getAbsolutePath())

                    .splashActivities(null)
                    .build();

            // The TraceConfig built above takes every feature switch from the same DynamicConfig
            // and points both the ANR and print trace files into the anrTrace directory. Splash
            // activities are left null.
            TracePlugin tracePlugin = new TracePlugin(traceConfig);
            builder.plugin(tracePlugin);

            //mem 相关
            List<Plugin> plugins = OtherPlugin.init(builder, dynamicConfig);
            // Plugins are registered on the builder first, then Matrix is installed, and only
            // after that are the trace plugin and the extra plugins started.
            Matrix.init(builder.build());
            // trace start
            tracePlugin.start();
            OtherPlugin.start(plugins);

            // ANR handling is set up after the plugins start, and uploadAnrLog then receives the
            // same DynamicConfig.
            AnrManager.getInstance().init(application);
            AnrManager.getInstance().uploadAnrLog(dynamicConfig);
            Log.i(TAG, "jdoe, initCommon done ...");

        }else {
            LogUtil.w(TAG,"apm net switch and DynamicConfig are closed, return !");
        }
    }

    /**
     * Registers a set of common log fields with LogReporter. Values that do not change within the
     * process (firmware version, device level, package, app id, plugin info version, SDK level)
     * are computed once when the object is built. Device id, device name and process name are
     * looked up lazily, and looked up again on each call while the cached value is null or empty,
     * so a lookup that first comes back empty can still succeed later.
     */
    private void initDataReport(final Application app, final MatrixWrapperConfig wrapperConfig) {
        JuApmCommonLogInfo logInfo = new JuApmCommonLogInfo() {

            private  final String cachedFwVersion = DeviceUtil.getFwVersion();
            private  final String cachedLevel = DeviceUtil.getLevel(app).getValue()+"";
            private  final String cachedPackageName = app.getPackageName();
            private  final String cachedPid = DeviceUtil.getAppId()+"";
            // Null when init received no config.
            private  final String cachedPluginInfoVersion = wrapperConfig != null ? wrapperConfig.getPluginInfoVersion() : null;
            private  final String cachedSdk = Build.VERSION.SDK_INT+"";

            private  String cachedProcessName;
            private  String cachedDeviceId;
            private String cachedDeviceName;

            @Override
            public String getDeviceId() {
                if (TextUtils.isEmpty(cachedDeviceId)){
                    cachedDeviceId = DeviceAbility.INFO.getDeviceId(app);
                }
                return cachedDeviceId;
            }

            @Override
            public String getDeviceMsg() {
                if (TextUtils.isEmpty(cachedDeviceName)) {
                    cachedDeviceName = DeviceAbility.INFO.getDeviceName();
                }
                return cachedDeviceName;
            }

            @Override
            public String getFrameversion() {
                return cachedFwVersion;
            }

            @Override
            public String getMach() {
                return cachedLevel;
            }

            @Override
            public String getPackagename() {
                return cachedPackageName;
            }

            @Override
            public String getPid() {
                return cachedPid;
            }

            @Override
            public String getPlugininfoversion() {
                return cachedPluginInfoVersion;
            }

            @Override
            public String getProc() {
                if (TextUtils.isEmpty(cachedProcessName)){
                    cachedProcessName = MatrixUtil.getProcessName(app);
                }
                return cachedProcessName;
            }

            @Override
            public String getSdk() {
                return cachedSdk;
            }
        };

        LogReporter.getInstance().init(app,logInfo);
    }

    /**
     * Static, but it reads the reporter from the singleton, so with a null config the consumer
     * gets a null reporter. Logs go to matrixLog in the cache dir, the parent of the anrTrace
     * folder.
     */
    private static void configIssueConsumer(Application application,DynamicConfig dynamicConfig){
        IssueConsumer.getInstance()
                .setDebug(true)
                .setLogDir(application.getCacheDir() + "/matrixLog")
                .setReporter(MatrixWrapper.getsInstance().getReporter())
                .setConfig(dynamicConfig);
    }


    /**
     * Only logs the IssueFixConfig sp-apply flag, and only on devices below Android 5.0; on newer
     * devices it does nothing.
     */
    private static void fixClassRefErr(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.i(TAG, "SDK < 5.0  fixClassRefErr , IssueFixConfig = ", IssueFixConfig.getsInstance().isEnableFixSpApply());
        }
    }


    /**
     * Returns with a warning when Matrix was not installed, for example when the ability switch
     * was off during init. Otherwise it marks the end of app startup on the trace plugin.
     */
    public void onStartupComplete(){

        if (!Matrix.isInstalled()) {
            LogUtil.w(TAG, "[onStartupComplete] apm no init, return !");
            return;
        }
        TraceUtil.begin("apm-startComplete");
        MatrixWrapper.manualCallStartupComplete();
        TraceUtil.end();
    }

    /**
     * Uses the same guard as the no-argument form; the three times are passed unchanged to the
     * startup tracer.
     */
    public void onStartupComplete(long mApplicationInitStart, long provider_startTime, long mapplicationAttachTime){
        if (!Matrix.isInstalled()) {
            LogUtil.w(TAG, "[onStartupComplete 2] apm no init, return !");
            return;
        }

        TraceUtil.begin("apm-startComplete 2");
        MatrixWrapper.manualCallStartupComplete(mApplicationInitStart,provider_startTime,mapplicationAttachTime);
        TraceUtil.end();
    }

    /**
     * Does not check Matrix.isInstalled itself; the instance methods above do that before calling
     * it. Returns quietly when no TracePlugin is registered.
     */
    public static void manualCallStartupComplete(){
        LogUtil.i(TAG, "manualCallStartupComplete start");
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        PrintUtils.printCallStack("manualEndFunc");
        StartupTracer startupTracer = plugin.getStartupTracer();
        startupTracer.customAppEnd();
        LogUtil.i(TAG, "startUp done --> ", startupTracer);
    }

    /**
     * A variant that hands the three caller-supplied times to customAppEnd2 instead of calling
     * customAppEnd.
     */
    public static void manualCallStartupComplete(long mApplicationInitStart, long provider_startTime, long mapplicationAttachTime){
        LogUtil.i(TAG, "manualCallStartupComplete start 2");
        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (null == plugin) {
            return;
        }
        PrintUtils.printCallStack("manualEndFunc 2");
        StartupTracer startupTracer = plugin.getStartupTracer();
        startupTracer.customAppEnd2(mApplicationInitStart,provider_startTime,mapplicationAttachTime);
        LogUtil.i(TAG, "startUp done 2 --> ", startupTracer);
    }

}
