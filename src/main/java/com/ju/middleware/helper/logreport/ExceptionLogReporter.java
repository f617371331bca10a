/*
 * Collects device, app and event fields into string maps and sends them as crash and exception
 * logs through a shared reporting library, with a process-wide singleton as the entry point. A
 * caller must run init first; it stores the context and init parameters, creates the legacy
 * reporter for native crashes and registers a callback object whose getters read this instance's
 * fields at report time. setProxy can supply or replace the api version, customer and subscriber
 * values at any later point. reportCrash, reportException and reportNativeCrash each start from a
 * common-parameter map, add event fields and hand a built log object or the map to a reporter. A
 * separate "useful" flag is kept and pushed to registered listeners whenever it is set.
 */
package com.ju.middleware.helper.logreport;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.common.basp.MD5;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_host_exception.ActivityNotFoundExLogInfo;
import com.ju.loginfo.juui_host_exception.AppExceptionCrashLogInfo;
import com.ju.loginfo.juui_host_exception.ResourceUsageExLogInfo;
import com.ju.loginfo.nativecrash.JUUINativeCrashLogInfo;
import com.ju.loginfo.nativecrash.NativeCrashCommonLogInfo;
import com.ju.middleware.diff.app.env.MiddlewareHostEnvDiff;
import com.ju.syscommon.bean.SystemTimeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Singleton: its only instance is created eagerly in sInstance and returned by getsInstance.
 */
public class ExceptionLogReporter {

    private static final String TAG = "ExceptionLogReporter";
    /**
     * SharedPreferences key under which reportCrash stores the MD5 of the last reported exception
     * message.
     */
    private static final String CRASH_RECORD_KEY = "CrashHandler";

    /**
     * Stores the flag, then calls each non-null listener with it in registration order; a listener
     * added later is not told the current value and must read isUseful itself.
     */
    public void setUseful(boolean useful) {
        mUseful = useful;
        if (mUsefulListeners != null) {
            for (IUsefulListener usefulListener : mUsefulListeners) {
                if (usefulListener != null) {
                    usefulListener.canUseFul(mUseful);
                }
            }
        }
    }

    private boolean mUseful = false;
    private List<IUsefulListener> mUsefulListeners = new ArrayList<>();

    /**
     * Null is ignored, and a listener already present (by equals) is not added twice, so each gets
     * one callback per setUseful.
     */
    public void addUsefulListener(IUsefulListener usefulListener) {
        LogUtil.i(TAG, "addUsefulListener(), usefulListener:", usefulListener);
        if (usefulListener != null) {
            if (!mUsefulListeners.contains(usefulListener)) {
                this.mUsefulListeners.add(usefulListener);
            } else {
                LogUtil.i(TAG, "addUsefulListener(), usefulListener is contained");
            }
        }
    }

    public void removeUsefulListener(IUsefulListener usefulListener) {
        if (usefulListener != null) {
            this.mUsefulListeners.remove(usefulListener);
        }
    }

    public boolean isUseful() {
        return mUseful;
    }

    /**
     * Returns the eagerly created instance; it can report only after init has run.
     */
    public static ExceptionLogReporter getsInstance() {
        return sInstance;
    }

    /**
     * Fixed fields for the native-crash event; type and pos join into the event code "010000"
     * through getEventCode.
     */
    public static final class NativeCrash {
        public static final String NATIVE_CRASH_EVENT_TYPE = "010";
        public static final String NATIVE_CRASH_EVENT_POS = "000";
        public static final String NATIVE_CRASH_EVENT_VERSION = "1.0";
        public static final String NATIVE_CRASH_EVENT_LOGSTAMP = "224";

        public static final String NATIVE_APP_KEY = "<native-app-key>";
    }

    /**
     * Event codes for app exceptions; reportCrash uses ERROR_EXCEPTION with ERROR_EXCEPTION_POS,
     * giving event code "000999", while reportException picks its log type from the 998 and 997
     * positions.
     */
    public static final class ExceptionCode {
        public static final String ERROR_EXCEPTION = "000";
        public static final String ERROR_RES_NOT_FOUND = "998";
        public static final String ERROR_ACTIVITY_NOT_FOUND = "997";

        public static final String ERROR_EXCEPTION_POS = "999";
    }

    public static final class AppExceptionCrash {
        public static final String APP_KEY = "<app-key>";
    }

    public interface IUsefulListener {
        void canUseFul(boolean useful);
    }

    /**
     * Its values are read on every report, not once at init.
     */
    public interface IInitParam {
        /**
         * 插件包的版本，空字符串表示专机本线上包，否则就是获取到的插件信息的版本
         */
        String getPluginInfoVersion();
        String getProductCode();
    }

    /**
     * Values are read lazily on each report; with no proxy set, the getters below fall back to
     * empty strings.
     */
    public interface IProxy {
        String getApiVersion();
        String getCustomerId();
        String getSubscriberId();
    }

    private static ExceptionLogReporter sInstance = new ExceptionLogReporter();

    private Context mContext;
    private Reporter mNativeReporter;
    private String mPackageName;
    private String mMacAddress;
    private IInitParam mInitParam;
    private IProxy mProxy;

    private ExceptionLogReporter() {
    }

    /**
     * Both arguments must be non-null or a RuntimeException is thrown. The context must also be an
     * Application instance, because it is cast to Application below and any other Context type
     * throws ClassCastException. This must run before reportNativeCrash, since mNativeReporter is
     * only assigned here.
     */
    public void init(Context context, IInitParam initParam) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        if (initParam == null) {
            throw new RuntimeException("initParam is null");
        }

        mContext = context;
        mInitParam = initParam;
        // The legacy reporter is keyed by the device id and version code read now, so those values
        // stay fixed for its lifetime, unlike the callback getters below.
        mNativeReporter = ReportManager.getInstance(context.getApplicationContext(), getDeviceId(),
                getAppVersionCode()).getReporter(NativeCrash.NATIVE_APP_KEY);

        // Each callback delegates to this instance, so values such as api version and customer id
        // reflect whatever proxy is set when a report is built, not when init ran.
        LogReporter.getInstance().init((Application) mContext, new NativeCrashCommonLogInfo() {

            @Override
            public String getDeviceId() {
                return ExceptionLogReporter.this.getDeviceId();
            }

            @Override
            public String getDeviceMsg() {
                return ExceptionLogReporter.this.getDeviceMessage();
            }

            @Override
            public String getApiversion() {
                return ExceptionLogReporter.this.getApiVersion();
            }

            @Override
            public String getCustomerid() {
                return ExceptionLogReporter.this.getCustomerId();
            }

            @Override
            public String getPackagename() {
                return ExceptionLogReporter.this.getsPackageName();
            }

            @Override
            public String getPlugininfoversion() {
                return ExceptionLogReporter.this.getPluginInfoVersion();
            }

            @Override
            public String getApkkey() {
                return NativeCrash.NATIVE_APP_KEY;
            }

            @Override
            public long getRealtime() {
                return SystemTimeBean.Helper.currentTimeMillisFromHiSDK();
            }

            @Override
            public long getRealelapsetime() {
                return SystemClock.elapsedRealtime();
            }

            @Override
            public String getHideviceid() {
                // Uses the HiDeviceId only when the host supports it and the lookup does not
                // return "-1"; otherwise the parent class's default is returned.
                if (MiddlewareHostEnvDiff.isSupportReportHiDeviceid()) {
                    String hiDeviceId = DeviceAbility.INFO.getHiDeviceId(ExceptionLogReporter.this.mContext);
                    if (!"-1".equals(hiDeviceId)) {
                        return hiDeviceId;
                    }
                }
                return super.getHideviceid();
            }
        });
    }

    /**
     * Null is accepted and logged as an error; it makes every proxy-backed field an empty string.
     */
    public void setProxy(IProxy proxy) {

        if (proxy != null) {
            LogUtil.d(TAG, "setProxy(), proxy = ", proxy);
        } else {
            LogUtil.e(TAG, "setProxy(), proxy is null");
        }

        mProxy = proxy;
    }

    /**
     * application 崩溃
     *
     * @param errorName        错误名
     * @param exceptionMessage e.toString()
     */
    public void reportCrash(String errorName, String exceptionMessage) {

        // Null or empty messages are dropped before anything is hashed or stored.
        if (TextUtils.isEmpty(exceptionMessage)) {
            LogUtil.e(TAG, "reportCrash fail -> empty exceptionMessage");
            return;
        }

        if (mContext == null) {
            LogUtil.e(TAG, "reportCrash fail -> mContext == null");
            return;
        }

        // Deduplication keeps only the hash of the most recent crash, persisted in
        // SharedPreferences. The same message twice in a row is reported once, even across
        // restarts, while the sequence A, B, A reports all three.
        String stMd5 = MD5.md5(exceptionMessage);
        String lastMd5 = SharedPreferencesUtils.getString(mContext, CRASH_RECORD_KEY, "");

        LogUtil.i(TAG, "reportCrash: stMd5=", stMd5, ", lastMd5=", lastMd5);

        if (stMd5.equals(lastMd5)) {
            // handle the same error
            LogUtil.e(TAG, "reportCrash: handler the same error");
            return;
        }
        // The hash is saved before the report is sent, so if sending fails later the same crash is
        // still treated as already handled.
        SharedPreferencesUtils.putString(mContext, CRASH_RECORD_KEY, stMd5);
        LogUtil.i(TAG, "reportCrash begin");

        // errorName goes both into extramessage as "errorname" and into the top-level map as
        // "operationname". The extra map also carries the event code, the product code and the
        // free bytes of the data partition.
        Map<String, String> params = getExceptionPublicParams(ExceptionCode.ERROR_EXCEPTION, ExceptionCode.ERROR_EXCEPTION_POS);
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("eventcode", getEventCode(ExceptionCode.ERROR_EXCEPTION, ExceptionCode.ERROR_EXCEPTION_POS));
        extraParams.put("productcode", getProductCode());
        extraParams.put("errorname", errorName);
        params.put("operationname", errorName);
        params.put("exceptionmessage", exceptionMessage);
        extraParams.put("datafreesize", String.valueOf(getDataFreeSize()));
        params.put("extramessage", buildExtraMessage(extraParams));
        LogUtil.i(TAG, "reportCrash [2]: " + params);
        AppExceptionCrashLogInfo.Builder builder = new AppExceptionCrashLogInfo.Builder()
                .extraObjMethod(params).productcode(getProductCode()).component("-1");
        // The speech package gets its own apkkey on the builder, and every other package uses
        // AppExceptionCrash.APP_KEY; the map built above holds AppExceptionCrash.APP_KEY as
        // "apkkey" in both cases.
        if ("com.keylab.speech.view.vidaa".equals(mContext.getApplicationContext().getPackageName())) {
            builder.apkkey("<speech-app-key>");
        } else {
            builder.apkkey(AppExceptionCrash.APP_KEY);
        }
        LogReporter.getInstance().reportCrash(builder.build());
    }

    /**
     * Free bytes on the data partition, computed as block size times available blocks, e.g. 4096 ×
     * 250000 = 1,024,000,000; returns -1 if StatFs throws.
     */
    private long getDataFreeSize() {
        long size = -1;
        try {
            File path = Environment.getDataDirectory();
            StatFs statFs = new StatFs(path.getPath());

            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            size = blockSize * availableBlocks;
            LogUtil.i(TAG, "Data Free Size:", size);
        } catch (Throwable e) {
            LogUtil.e(TAG, "Fail to get data free size", e.getMessage());
        }
        return size;
    }

    /**
     * The crash is sent twice: once as a JUUINativeCrashLogInfo through LogReporter and once as a
     * flat map through the legacy mNativeReporter, which exists only after init.
     */
    public void reportNativeCrash(String crashTime, String processMessage, String signal, String registers, String backtrace, String javaStackTrace, String reason, String extramessage) {
        LogUtil.i(TAG, "reportNativeCrash begin");

        LogReporter.getInstance().report(new JUUINativeCrashLogInfo.Builder()
                .reason(reason)
                .javastacktrace(javaStackTrace)
                .backtrace(backtrace)
                .registers(registers)
                .signal(signal)
                .crashtime(crashTime)
                .processmessage(processMessage)
                .extramessage(extramessage)
                .build());

        Map<String, String> params = getNativeCrashPublicParams(NativeCrash.NATIVE_CRASH_EVENT_TYPE, NativeCrash.NATIVE_CRASH_EVENT_POS);
        params.put("crashtime", crashTime);
        params.put("processmessage", processMessage);
        params.put("signal", signal);
        params.put("registers", registers);
        params.put("backtrace", backtrace);
        params.put("javastacktrace", javaStackTrace);
        params.put("reason", reason);
        params.put("extramessage", extramessage);
        mNativeReporter.report(params);

        LogUtil.i(TAG, "reportNativeCrash end");
    }

    /**
     * Base fields for native crashes. Unlike the exception map it has no subscriber id, ip, time
     * or screen type, and it uses NATIVE_APP_KEY plus a fixed version and logstamp.
     */
    private HashMap<String, String> getNativeCrashPublicParams(String eventType, String eventPos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", getDeviceId());
        params.put("customerid", getCustomerId());
        params.put("appversioncode", getAppVersionCode());
        params.put("appversionname", getAppVersionName());
        params.put("devicemsg", getDeviceMessage());
        params.put("apiversion", getApiVersion());
        params.put("apkkey", NativeCrash.NATIVE_APP_KEY);
        params.put("packagename", getsPackageName());
        params.put("mac", getMacAddress());
        params.put("realelapsetime", String.valueOf(SystemClock.elapsedRealtime()));
        //真实时间
        params.put("realtime", String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK()));
        params.put("eventcode", getEventCode(eventType, eventPos));
        params.put("eventtype", eventType);
        params.put("eventpos", eventPos);
        params.put("version", NativeCrash.NATIVE_CRASH_EVENT_VERSION);
        params.put("logstamp", NativeCrash.NATIVE_CRASH_EVENT_LOGSTAMP);
        params.put("plugininfoversion", getPluginInfoVersion());
        LogUtil.i(TAG, "getNativeCrashPublicParams : " + params);
        return params;
    }

    /**
     * 功能操作错误
     *
     * @param eventPos         错误名
     * @param operationName     eventPos转义
     * @param exceptionMessage Log.getStackTraceString(ex)
     */
    public void reportException(String eventPos, String operationName, String exceptionMessage, Map<String, String> extraParams) {

        LogUtil.i(TAG, "reportException begin");

        Map<String, String> params = getExceptionPublicParams(ExceptionCode.ERROR_EXCEPTION, eventPos);
        params.put("exceptionmessage", exceptionMessage);
        params.put("operationname", operationName);
        params.put("extramessage", buildExtraMessage(extraParams));
        LogUtil.i(TAG, "reportException [2]: " + params);

        // 根据 eventPos 分类上报
        AbsLogInfo absLogInfo = null;
        if (ExceptionCode.ERROR_RES_NOT_FOUND.equals(eventPos)) {
            absLogInfo = new ResourceUsageExLogInfo.Builder().extraObjMethod(params)
                    .productcode(getProductCode()).component("-1").build();
        } else if (ExceptionCode.ERROR_ACTIVITY_NOT_FOUND.equals(eventPos)) {
            absLogInfo = new ActivityNotFoundExLogInfo.Builder().extraObjMethod(params)
                    .productcode(getProductCode()).component("-1").build();
        }

        if (absLogInfo != null) {
            LogReporter.getInstance().report(absLogInfo);
        }
    }

    /**
     * Common fields for app-exception reports. "time" and "realtime" come from two separate calls
     * to the same clock, so they can differ slightly, and the screen type is added only when
     * non-empty.
     */
    private HashMap<String, String> getExceptionPublicParams(String eventType, String eventPos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", getDeviceId());
        params.put("subscriberid", getSubscriberId());
        params.put("customerid", getCustomerId());
        params.put("appversioncode", getAppVersionCode());
        params.put("appversionname", getAppVersionName());
        params.put("devicemsg", getDeviceMessage());
        params.put("ip", getIpAddress());
        params.put("time", String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK()));
        params.put("apiversion", getApiVersion());
        params.put("distributeid", getDistributeId());
        params.put("apkkey", AppExceptionCrash.APP_KEY);
        params.put("packagename", getsPackageName());
        params.put("mac", getMacAddress());
        params.put("juuiversion", getLogVersion());
        params.put("realelapsetime", String.valueOf(SystemClock.elapsedRealtime()));
        //真实时间
        params.put("realtime", String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK()));
        params.put("eventtype", eventType);
        params.put("eventpos", eventPos);
        params.put("eventcode", getEventCode(eventType, eventPos));

        String screenType = getScreenType();
        if (!TextUtils.isEmpty(screenType)) {
            params.put("screentype", screenType);
        }
        params.put("plugininfoversion", getPluginInfoVersion());
        return params;
    }

    /**
     * Plain concatenation, e.g. ("000", "998") gives "000998".
     */
    private String getEventCode(String eventType, String eventPos) {
        return eventType + eventPos;
    }

    /**
     * A null map is replaced by a new one, but a non-null map is changed in place, so callers see
     * the added timing, random id and pid keys. The result is HashMap.toString(), such as
     * "{processid=1234, randomid=…, …}", with no fixed key order.
     */
    private String buildExtraMessage(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("realelapsetime", String.valueOf(SystemClock.elapsedRealtime()));
        //真实时间
        params.put("realtime", String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK()));
        params.put("randomid", UUID.randomUUID().toString());
        params.put("localtime", String.valueOf(System.currentTimeMillis()));
        params.put("processid", String.valueOf(android.os.Process.myPid()));
        return params.toString();
    }

    /**
     * Cached for the process across calls; once set, even to an empty string, it is never
     * recomputed.
     */
    private static String sScreenType;

    /**
     * Only the music package gets a non-empty type. Any exception, for example from a null
     * context, falls through and caches "" as well.
     */
    private String getScreenType() {
        if (sScreenType != null) {
            return sScreenType;
        }

        try {
            LogUtil.i(TAG, "getScreenType: hostContext=", mContext);
            if (TextUtils.equals("com.ju.music", mContext.getPackageName())) {
                sScreenType = screenType4Music();
                return sScreenType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sScreenType = "";
        return sScreenType;
    }

    /**
     * Defaults to "magicmusic"; product type "4" maps to "pro" and "7" to "ranghood", and a failed
     * property read keeps the default.
     */
    private static String screenType4Music() {
        String screenType = "magicmusic";
        try {
            String productType = DeviceConfig.getProp("ro.his.product_type");
            LogUtil.i(TAG, "screenType4Music: productType=", productType);
            if (TextUtils.equals("4", productType)) {
                screenType = "pro";
            } else if (TextUtils.equals("7", productType)) {
                // 抽油烟机
                screenType = "ranghood";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i(TAG, "screenType4Music result:", screenType);
        return screenType;
    }

    private final String getDeviceId() {
        return DeviceAbility.INFO.getDeviceId(mContext);
    }

    private final String getAppVersionCode() {
        return String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(mContext));
    }

    private final String getAppVersionName() {
        return com.ju.lib.utils.system.Package.getVersionName(mContext);
    }

    private final String getDeviceMessage() {
        return DeviceAbility.INFO.getDeviceName();
    }

    /**
     * Cached after the first call; mContext must already be set.
     */
    private final String getsPackageName() {
        if (mPackageName != null) {
            return mPackageName;
        } else {
            mPackageName = mContext.getPackageName();
        }
        return mPackageName;
    }

    /**
     * Cached once non-null; a null result from the lookup is fetched again on the next call.
     */
    private final String getMacAddress() {
        if (mMacAddress != null) {
            return mMacAddress;
        } else {
            mMacAddress = DeviceAbility.INFO.getMacAddress(mContext);
        }
        return mMacAddress;
    }

    /**
     * Constant sent as "distributeid" in every exception report, just as the two getters below
     * supply fixed "ip" and "juuiversion" values.
     */
    private final String getDistributeId() {
        return "00";
    }

    private final String getIpAddress() {
        return "-1";
    }

    private final String getLogVersion() {
        return "1.3";
    }

    /**
     * Empty string until a non-null proxy has been set.
     */
    private String getApiVersion() {
        return mProxy == null ? "" : mProxy.getApiVersion();
    }

    private String getSubscriberId() {
        return mProxy == null ? "" : mProxy.getSubscriberId();
    }

    /**
     * 获取插件信息列表版本，空字符串即表示专机本线上包
     */
    private String getPluginInfoVersion() {
        // Also empty before init, while mInitParam is still null.
        return mInitParam == null ? "" : mInitParam.getPluginInfoVersion();
    }

    private String getProductCode() {
        return mInitParam == null ? "" : mInitParam.getProductCode();
    }

    private String getCustomerId() {
        return  mProxy == null ? "" : mProxy.getCustomerId();
    }
}
