/*
 * Sends silent-upgrade events to the cloud upgrade service, using a new background thread for each
 * report. reportError and reportInfo check Global.sLogLevel and pass on to reportBySDK.
 * reportBySDK fetches the shared UpgradeService on first use, builds a string map of token, event
 * code, optional sub code, package name and report type, sends it and logs the reply. Callers get
 * nothing back, and failures are only logged.
 */
package tv.quaritix.android.appupdate.report;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;
import com.bradalor.cloud.sdk.factory.HiCloudServiceFactory;
import com.bradalor.cloud.sdk.service.UpgradeService;

import java.util.HashMap;

import tv.quaritix.android.appupdate.api.impl.AppUpdateApiImpl;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 * 用于静默升级数据上报
 */
public class EventReporter {
    private static final String TAG = "EventReporterTag";
    /**
     * Shared by every report thread; fetched on first use and kept for later reports once it is
     * non-null.
     */
    private static UpgradeService mUpgradeService;
    /**
     * Copied from Global.token once, when the class is initialized, so later changes to
     * Global.token are not seen here.
     */
    private static String token = Global.token;
    /**
     * Returns at once while the network call runs on a fresh thread; the package name is read
     * before the thread starts, so the event carries the value current at call time.
     */
    private static void reportBySDK(final String eventCode, final int subCode, final String reportType) {
        SUSLog.d(TAG, "reportBySDK eventCode = " + eventCode + " reportType = " + reportType);
        final String pkgName = Global.sPkgName;
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    if (mUpgradeService == null) {
                        mUpgradeService = HiCloudServiceFactory.getUpgradeService();
                        SUSLog.d(TAG, "mUpgradeService = " + mUpgradeService);
                        // If the factory gives null, this report is dropped; the field stays null,
                        // so the next report tries the lookup again.
                        if (mUpgradeService == null) {
                            SUSLog.d(TAG, "fail to get sUpgradeService");
                            return;
                        }
                    }
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("accessToken", token);
                    eventMap.put(IParamKey.EVENT_CODE, eventCode);
                    // Integer.MIN_VALUE means no sub code
                    if (Integer.MIN_VALUE != subCode) {
                        eventMap.put(IParamKey.SUB_CODE, subCode + "");
                    }
                    eventMap.put(IParamKey.PACKAGE_NAME, pkgName);
                    eventMap.put(IParamKey.REPORT_TYPE, reportType);
                    // Domain and scheme are read from AppUpdateApiImpl when the report is sent,
                    // not when it was requested.
                    ReplyInfo replyInfo = mUpgradeService.reportSilentAppUpgradeEvent(AppUpdateApiImpl.getDomain(), AppUpdateApiImpl.isHttps(), eventMap);
                    SUSLog.d(TAG, "event report end, replyInfo = " + replyInfo);
                    if (replyInfo == null) {
                        SUSLog.d(TAG, "replyInfo==null");
                        return;
                    }
                    int reply = replyInfo.getReply();
                    // Reply 0 is logged as success and any other value as failure; there is no
                    // retry either way.
                    if (reply == 0) {
                        SUSLog.d(TAG, "success to reportEvent reply = " + reply);
                    } else {
                        SUSLog.d(TAG, "fail to reportEvent reply = " + reply);
                    }
                } catch (Exception e) {
                    SUSLog.d(TAG, "reportSilentAppUpgradeEvent exception");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 上报错误类事件
     *
     * @param eventCode
     * @param subCode
     */
    public static void reportError(String eventCode, int subCode) {
        SUSLog.d(TAG, "reportError eventCode = " + eventCode + " subCode = " + subCode);
        // Level 0 sends nothing, and level 1 or more sends errors; e.g. with sLogLevel 1 this call
        // reports but reportInfo does not.
        if (Global.sLogLevel > 0) {
            reportBySDK(eventCode, subCode, Global.sReportType) ;
        }
    }

    /**
     * 上报信息类事件
     *
     * @param eventCode
     * @param subCode
     */
    public static void reportInfo(String eventCode, int subCode) {
        SUSLog.d(TAG, "reportInfo eventCode = " + eventCode + " subCode = " + subCode);
        // Needs level 2 or more, so info events are only sent when errors are sent too.
        if (Global.sLogLevel > 1) {
            reportBySDK(eventCode, subCode, Global.sReportType);
        }
    }

    /**
     * Keys of the report map; the accessToken key is put in directly by reportBySDK.
     */
    private interface IParamKey {
        String EVENT_CODE = "eventCode";
        String SUB_CODE = "subCode";
        String PACKAGE_NAME = "packageName";
        String REPORT_TYPE = "reportType";
    }
}
