/*
 * Turns a play-auth success or failure into a key map and sends it through two channels. The first
 * goes to LogReporter as a PlayAuthResultLogInfo carrying the map, the MAC and the MAC list. The
 * second goes to PlayAuthReporter after eventcode and devicemacs are added to the same map. Both
 * result types follow the same path and differ only in the eventresult value, "1" or "0".
 */
package com.ju.juui.auth.imp.report;

import android.text.TextUtils;

import com.ju.juui.auth.IPlayAuth;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playcontrol.PlayAuthResultLogInfo;

import java.util.Map;

public class PlayAuthReporterHelper {
    private static final String TAG = "PlayAuthReporterHelper";

    public static void report(String controlParty, IPlayAuth.SuccessResult result) {
        Map<String, String> reportInfo = PlayAuthReportWord.createReportMap();
        setAuthResultParam(reportInfo, controlParty, PlayAuthReportWord.EVENT_RESULT_SUCCESS, result.errorCode, result.errorMsg, result.deviceSerialNum);
        uploadAuthResultImp(reportInfo);
    }

    public static void report(String controlParty, IPlayAuth.FailureResult result) {
        Map<String, String> reportInfo = PlayAuthReportWord.createReportMap();
        setAuthResultParam(reportInfo, controlParty, PlayAuthReportWord.EVENT_RESULT_FAIL, result.errorCode, result.errorMsg, result.deviceSerialNum);
        uploadAuthResultImp(reportInfo);
    }

    /**
     * Control party and event result are always put in the map. Error code, message and serial
     * number are added only when non-empty: errorCode "" with errorMsg "x" adds just
     * thriderrormsg.
     */
    private static void setAuthResultParam(Map<String, String> param, String controlParty, String eventResult, String errorCode, String errorMsg,
                                           String deviceSerialNum) {
        param.put(PlayAuthReportWord.OTT_TV_CONTROL_PARTY, controlParty);
        param.put(PlayAuthReportWord.EVENT_RESULT, eventResult);
        if (!TextUtils.isEmpty(errorCode)) {
            param.put(PlayAuthReportWord.ERROR_CODE, errorCode);
        }

        if (!TextUtils.isEmpty(errorMsg)) {

            param.put(PlayAuthReportWord.THRID_ERROR_CODE, errorMsg);
        }

        if (!TextUtils.isEmpty(deviceSerialNum)) {
            param.put(PlayAuthReportWord.SERIALNUMBER, deviceSerialNum);
        }
    }

    private static void uploadAuthResultImp(Map<String, String> reportInfo) {
        LogUtil.i(TAG, "uploadImp(), reportInfo", reportInfo);

        if (reportInfo == null) {
            LogUtil.e(TAG, "uploadImp(), reportInfo is null");
            return;
        }

        LogReporter.getInstance().report(new PlayAuthResultLogInfo.Builder()
                .extraObjMethod(reportInfo)
                .mac(PlayAuthReportInfoManager.getInstance().getMac())
                .devicemacs(PlayAuthReportInfoManager.getInstance().getDeviceMacs()).build());

        // These two entries are added only after the LogReporter call, for the PlayAuthReporter
        // upload.
        reportInfo.put("eventcode", PlayAuthReportWord.EVENT_CODE_AUTH_RESULT);
        reportInfo.put(PlayAuthReportWord.DEVICE_MACS, PlayAuthReportInfoManager.getInstance().getDeviceMacs());
        PlayAuthReporter.getsIntance().report(reportInfo);
    }
}
