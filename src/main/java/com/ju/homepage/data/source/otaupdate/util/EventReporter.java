/*
 * Sends upgrade-related event reports to a remote endpoint as signed HTTP form posts, gated by a
 * persisted report level. init builds the single instance, loading the level and report type from
 * UpgradeDataPersister, and must be called before getInstance, which otherwise returns null.
 * reportError and reportInfo check the level, then hand the event code, optional sub-code, current
 * report type, package name and a token from UpgradeTokenManager to AsynReport, which runs
 * reportSilentAppUpgradeEvent on a ThreadManager pool thread. The setters change the in-memory
 * state used by later reports, and the level and type setters also persist it.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.data.source.otaupdate.UpgradeTokenManager;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.video.util.SystemTime;

import java.util.HashMap;

/**
 * 事件上报类
 */

public class EventReporter {
    /**
     * Default for the package-name parameter, used by each new instance until setReportPkgName
     * replaces it.
     */
    public static final String APP_PACKAGE_NAME = "com.fenmevik.tv.vod";
    private static final String TAG = EventReporter.class.getSimpleName() + "Tag";
    /**
     * 存放事件上报类的静态引用
     */
    private static EventReporter sInstance;

    /**
     * 上报报文中的包名参数
     */
    private String mReportPkgName = APP_PACKAGE_NAME;

    /**
     * 上报级别
     */
    private int mLogLevel;
    /**
     * 上报类型，分差量、全量和空包，默认为全量
     */
    private String mReportType;

    /**
     * 上报报文中的上报类型参数
     */
    public interface IReportType {
        /**
         * Values sent as the reportType parameter; COMPLETE is the fallback when nothing has been
         * persisted.
         */
        String COMPLETE = "1";
        String DIFF = "2";
        String EMPTY = "3";
    }

    private interface IParamKey {
        /**
         * 上报报文中的事件码参数
         */
        String EVENT_CODE = "eventCode";
        /**
         * 上报报文中的子码参数
         */
        String SUB_CODE = "subCode";
        /**
         * 上报报文中的包名参数
         */
        String PACKAGE_NAME = "packageName";
        /**
         * 上报报文中的上报类型参数
         */
        String REPORT_TYPE = "reportType";
    }

    /**
     * 持久化存储中的键
     */
    public interface IPreferenceKey {
        /**
         * Keys that setLogLevel and setReportType write and that the constructor reads back, so
         * the settings outlive the instance.
         */
        String REPORT_TYPE = "reportType";
        String LOG_LEVEL = "logLevel";
    }

    /**
     * The context is only logged; state comes from persisted values, with level 2 and COMPLETE as
     * defaults when nothing is stored yet.
     */
    private EventReporter(Context context) {

        LogUtil.i(TAG, "EventReporter context = " + context);

        mLogLevel = UpgradeDataPersister.getInt(IPreferenceKey.LOG_LEVEL, 2);

        mReportType = UpgradeDataPersister.getString(IPreferenceKey.REPORT_TYPE,
                IReportType.COMPLETE);
    }

    /**
     * Replaces any earlier instance, so each call reloads the persisted settings and drops a
     * package name set through setReportPkgName.
     */
    public static void init(Context context) {
        sInstance = new EventReporter(context);
    }

    /**
     * 获得事件上报类的实例对象<br/>
     */
    public static EventReporter getInstance() {
        return sInstance;
    }

    /**
     * @param reportPkgName 设置上报报文中的包名参数
     */
    public void setReportPkgName(String reportPkgName) {
        LogUtil.i(TAG, "setReportPkgName reportPkgName = " + reportPkgName);
        // Not persisted, unlike the level and type, so it lasts only until the next init.
        mReportPkgName = reportPkgName;
    }

    /**
     * @param logLevel 设置上报等级
     * <p>0:都不上报</p>
     * <p>1:只上报错误事件</p>
     * <p>2:上报错误和成功事件</p>
     * <p>默认为2</p><br/>
     */
    public void setLogLevel(int logLevel) {
        LogUtil.i(TAG, "setLogLevel logLevel = " + logLevel);
        mLogLevel = logLevel;
        // Persisted so that a later init restores this level.
        UpgradeDataPersister.putInt(IPreferenceKey.LOG_LEVEL, logLevel);
    }

    /**
     * @param reportType 设置上报类型。
     * <p>{@link IReportType}为上报类型值，默认为{@link IReportType#COMPLETE}<br/></p>
     */
    public void setReportType(String reportType) {
        LogUtil.i(TAG, "setReportType reportType = " + reportType);
        mReportType = reportType;
        UpgradeDataPersister.putString(IPreferenceKey.REPORT_TYPE, mReportType);
    }

    /**
     * 上报错误事件(不带子码)
     *
     * @param eventCode
     */
    public void reportError(String eventCode) {
        // Integer.MIN_VALUE is the sentinel that makes reportSilentAppUpgradeEvent leave the
        // subCode parameter out.
        reportError(eventCode, Integer.MIN_VALUE);
    }

    /**
     * 上报成功事件(不带子码)
     *
     * @param eventCode
     */
    public void reportInfo(String eventCode) {
        reportInfo(eventCode, Integer.MIN_VALUE);
    }

    /**
     * 上报错误事件，异步方式(可带子码)
     *
     * @param eventCode
     * @param subCode   设置为{@link Integer#MIN_VALUE}则表示上报事件不带子码
     */
    public void reportError(String eventCode, int subCode) {
        LogUtil.i(TAG, "reportError eventCode = " + eventCode + " subCode = " + subCode);
        // Errors go out at level 1 or above, while reportInfo needs level 2; e.g. at level 1
        // errors are sent and info events are not, and level 0 sends nothing.
        if (mLogLevel > 0) {
            // Report type, package name and token are read here on the calling thread, so setter
            // calls made after this do not change the queued report.
            AsynReport(eventCode, subCode, mReportType, mReportPkgName, UpgradeTokenManager
                    .getInstance().getToken());
        }
    }

    /**
     * 上报成功事件，异步方式(可带子码)
     *
     * @param eventCode
     * @param subCode   设置为{@link Integer#MIN_VALUE}则表示上报事件不带子码
     */
    public void reportInfo(String eventCode, int subCode) {
        LogUtil.i(TAG, "reportInfo eventCode = " + eventCode + " subCode = " + subCode);
        if (mLogLevel > 1) {
            AsynReport(eventCode, subCode, mReportType, mReportPkgName, UpgradeTokenManager
                    .getInstance().getToken());
        }
    }

    private void AsynReport(final String eventCode, final int subCode, final String
            reportType, final String pkgName, final String token) {
        // Runs the network call off the caller's thread; exceptions inside are caught and logged
        // so they don't escape into the pool.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i(TAG, "AsynReport begin eventCode = " + eventCode + " subCode = "
                            + subCode);
                    reportSilentAppUpgradeEvent(eventCode, subCode, reportType, pkgName, token);
                } catch (Exception e) {
                    LogUtil.i(TAG, "reportSilentAppUpgradeEvent exception");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调用接口上报事件
     *
     * @param eventCode 事件码
     * @param subCode   子码，如果不带子码，则设置为{@link Integer#MIN_VALUE}
     * @param reportType 上报类型,为{@link IReportType} 的范围，默认为{@link IReportType#COMPLETE}
     * @param pkgName   上报报文中的包名参数
     * @param token     访问token
     */
    public void reportSilentAppUpgradeEvent(String eventCode, int subCode,
                                             String reportType, String pkgName, String token) {
        LogUtil.i(TAG, "reportSilentAppUpgradeEvent eventCode = " + eventCode
                + " subCode = " + subCode + " reportType = " + reportType);

        String api = "https://upgrade-launcher.example/v1.0/upgrade/report_silent_app_upgrade_event";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(IParamKey.EVENT_CODE, eventCode);
        // The key is added only for a real sub-code; e.g. reportError with just an event code
        // passes Integer.MIN_VALUE and the request carries no subCode at all.
        if (Integer.MIN_VALUE != subCode) {
            params.put(IParamKey.SUB_CODE, "" + subCode);
        }
        params.put("accessToken", token);
        params.put("version", "7.6");
        // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms becomes "12345".
        params.put("timeStamp", "" + SystemTime.currentTimeMillis() / 1000);
        params.put("format", String.valueOf(0));
        String defaultLanguageId = "0";
        params.put("languageId", defaultLanguageId);

        params.put(IParamKey.EVENT_CODE, eventCode);
        params.put(IParamKey.PACKAGE_NAME, pkgName);
        params.put(IParamKey.REPORT_TYPE, reportType);

        // The signature is computed over the finished map, so a parameter added after this line
        // would not be covered by the X-Sign-For header.
        String xSignValue = HiCloudKey.encyptMapMD5(params);
        // JsonSignature attaches signature checking for the JSON reply on top of the signed
        // request header.
        PostFormBuilder builder = HttpManager.getHttpApi().postForm().url(api)
                // JSON
                .contentType("application/json")
                .params(params)
                .header("X-Sign-For", xSignValue)
                        // JSON回包的签名验证
                .signature(JsonSignature.createJsonSignature());

        String result = null;
        HiResponse response = null;
        try {
            response = builder.execute();

            // A null response ends the report with nothing logged.
            if (null == response) {
                return;
            }

            // The body is read only to log it; neither success nor failure is returned or retried,
            // so reporting is best-effort.
            if (response.isSuccessful()) {
                // 获取body的字符串的流
                result = response.getBody().string();
                if (TextUtils.isEmpty(result)) {
                    LogUtil.i(TAG, "body is empty");
                    return;
                }
            } else {
                // 请求未成功
                HiResponse.Body body = response.getBody();
                if (null == body) {
                    LogUtil.i(TAG, "body is null");
                    return;
                }
                result = body.string();
            }

            LogUtil.i(TAG, "result = " + result);
        } catch (Exception e) {
            LogUtil.i(TAG, "Exception occurred eventCode = " + eventCode);
            e.printStackTrace();
        }
    }
}
