/*
 * Turns a player error into a numeric handling decision and sends the matching reports.
 * handleError drives the whole flow. It first fills the error's tip, handle and delay from the
 * configured error table. It then records the failure per license and media item and may trigger a
 * reboot. Finally it walks an ordered chain of checks (stall, reboot or clear handle, special type
 * or scene, no-retry error, network error), and the first match decides the result. The retry
 * counter is the only instance state: handleError reads it but never changes it, so callers
 * advance and reset it through addRetryCount and resetRetryCount.
 */
package com.ju.video.play.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.stat.logcat.BaseReportManager;

import java.util.Map;

public class ErrorHandler implements IErrorHandler {

    /**
     * Separates a lookup key from substitution text inside an extra value; the same marker inside
     * a configured tip is where that text is inserted.
     */
    public static final String REPLACEMENT_FLAG = "#~#";

    /**
     * Codes that isNetworkErrorCode treats as network failures. They are matched as substrings
     * anywhere in what, while the codes compared by isNetworkErrorCodeExtend must equal extra
     * exactly.
     */
    private static final String TAG_IQIYI_DOMAIN_PARSER_ERROR = "_-50_6";
    private static final String TAG_IQIYI_CONNECT_ERROR = "_-50_7";
    private static final String TAG_IQIYI_CONNECT_TIMEOUT = "_-50_28";
    private static final String TAG_TENCENT_REQUEST_ERROR_DOMAIN = "1401002";
    private static final String TAG_TENCENT_REQUEST_ERROR_CONNECT = "1401003";
    private static final String TAG_MANGO_REQUEST_ERROR = "180299";
    private static final String TAG_YOUKU_REQUEST_ERROR = "200029911";
    private static final String TAG_YOUKU_REQUEST_DOMAIN_PARSER_ERROR = "200029910";
    private static final String TAG_WASU_REQUEST_ERROR = "400001";
    private static final String TAG_MIGU_EXTRA_DNS_FAILE1 = "61000001";    // Dns异常，解析DNS失败
    private static final String TAG_MIGU_EXTRA_DNS_FAILE2 = "61000002";    // 网络异常
    private static final String TAG_KUGOU_HOST_ERROR = "3005";
    private static final String ERR_XYATY_AUTH_NET_ERROR = "104710016";    // 网络异常

    /**
     * isKtvDmaError looks for this as a substring of what.
     */
    private static final String TAG_ERROR_CODE_POSITION_NOT_CHANGED = "500201";
    /**
     * checkStrToDcReboot uses these what/extra pairs to decide on a reboot. ERROR_WHAT_1 and
     * ERROR_WHAT_38 are also compared against extra, not only what.
     */
    private static final String ERROR_WHAT_1 = "1";
    private static final String ERROR_WHAT_38 = "-38";
    private static final String ERROR_WHAT_100 = "100";
    private static final String ERROR_EXTRA_0 = "0";
    private static final String ERROR_EXTRA_1 = "1";
    private static final String ERROR_EXTRA_8000 = "-8000";                // 瑞芯微错误码
    private static final String ERROR_EXTRA_8001 = "-8001";                // 瑞芯微错误码
    private static final String ERROR_EXTRA_8002 = "-8002";                // 瑞芯微错误码

    /**
     * isNativePlayerBlock looks for these inside what, each only for its own license, and replaces
     * what with NATIVE_PLAYER_BLOCK when one is found.
     */
    private static final String YOUKU_NATIVE_PLAYER_BLOCK = "-9999";                // 优酷的卡顿上报码
    private static final String QIYI_NATIVE_PLAYER_BLOCK = "100_10002";        // 爱奇艺的卡顿上报码
    public static final String NATIVE_PLAYER_BLOCK = "101_10002_0int_";

    /**
     * checkPlayerBlock tests these with contains, so they match anywhere in what, not only at its
     * start.
     */
    private static final String YOUKU_SYSTEM_PLAYER_ERROR_PREFIX = "980000001";  // 优酷的底层播放器错误上报码
    private static final String QIYI_SYSTEM_PLAYER_ERROR_PREFIX = "102_";        // 爱奇艺的底层播放器错误上报码

    private static final String TAG = "ErrorHandler2";

    /**
     * Retries already made for the current error. handleError uses it to choose between a first
     * retry and giving up.
     */
    private int retryCount = 0;


    @Override
    public void resetRetryCount() {
        retryCount = 0;
        LogUtil.v(TAG, "reset retry count: ", retryCount);
    }

    @Override
    public void addRetryCount() {
        retryCount++;
        LogUtil.v(TAG, "add retry count: ", retryCount);
    }

    @Override
    public int handleError(final Context context, KeyInfo keyInfo, final BaseErrorInfo error) {
        LogUtil.e(TAG, "handle error: retry=", retryCount, " error1=", error);
        // A null error and the types 0 and -2 return 2 before any lookup, record or report takes
        // place.
        if (error == null || error.type == 0) {
            return 2;
        }
        if (error.type == -2) {
            return 2;
        }


        // This must come first: it may set error.handle, which isNeedReboot and isNeedClear read
        // below, and it also sets errorTip.
        configurationPlayErrorText(error);

        // This runs before the type -12 early return, so those errors still count toward the
        // loading-report threshold.
        checkAllErrorRecords(context, keyInfo, error);
        if (error.type == -12) {    //  域名切换type回调，直接返回不做处理。
            return 1;
        }

        // This sees what before isNativePlayerBlock may rewrite it further down.
        if (checkStrToDcReboot(error)) {
            LogUtil.e(TAG, " should change str to dc reboot");
            BaseTools.strToDcReboot();
        }

        LogUtil.i(TAG, " now prepare report error:", error);
        BaseLogReportUtil instance = BaseLogReportUtil.getInstance();

        // Nothing is reported on this path. The first occurrence (retryCount 0) returns 0 and any
        // later one returns 2.
        if (isKtvDmaError(error)) {
            LogUtil.i(TAG, "isKtvDmaError retryCount:", retryCount);
            if (this.retryCount < 1) {
                return 0;
            } else {
                LogUtil.i(TAG, "isKtvDmaError ERR_HANDLE_IGNORE:");
                return 2;
            }

        }

        // Only the first matching branch runs, so reordering them changes results.
        // isNativePlayerBlock also rewrites error.what, and both reports then carry the unified
        // stall code.
        if (isNativePlayerBlock(error, keyInfo)) {
            LogUtil.e(TAG, "NATIVE_PLAYER_BLOCK");
            instance.reportError(error, retryCount, context, keyInfo);
            // 对于卡顿的错误，只要上报2.0就行了
            BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            return 1;
        } else if (error.isNeedReboot()) {
            LogUtil.e(TAG, " errorhandle >> error.handle = " + error.handle);
            instance.reportError(error, retryCount, context, keyInfo);
            BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            BaseTools.strToDcReboot();
            return 3;
        } else if (error.isNeedClear()) {
            LogUtil.e(TAG, " errorhandle >> error.handle = " + error.handle);
            instance.reportError(error, retryCount, context, keyInfo);
            BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            return 4;
        } else if(error.type == 9911){
            instance.reportError(error, retryCount, context, keyInfo);
            if (retryCount == 1) {
                BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            }
            return 0;
        } else if (keyInfo.sence == 2
                || keyInfo.sence == 6) {	 // 首页直播和体育直播场景
            instance.reportError(error, retryCount, context, keyInfo);
            if (retryCount == 1) {
                BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            }
            return 1;
        } else if (notNeedRetry(error)) {//不重试时才上报error错误码给三方媒资
            // 不需要重试的，用2.0进行上报
            instance.reportError(error, 4, context, keyInfo);
            BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            return 1;
        }
        // 对于需要重试的，走重试流程
        LogUtil.i(TAG, " check if network error, retryCount=", retryCount, " error=", error);
        // Example: what "21_-50_6" with retryCount 0 returns 5. After addRetryCount the same error
        // skips this check and returns 1 from the branch below.
        if (isNetworkErrorCode(error) && retryCount == 0) {//域名错误，网络错误。第一次重试时进行域名测速后在重试
            LogUtil.i(TAG, "this is network error code , domain error, check now");
            instance.reportError(error, 0, context, keyInfo);
            return 5;
        }

        if (retryCount >= 1) {
            // 对于达到重试次数，但有需要重试的错误，也作为普通错误进行上报
            instance.reportError(error, 4, context, keyInfo);
            BaseReportManager.getInstance(context).prepareReportError(keyInfo, error);
            return 1;
        }
        // Only a retryable, non-network error with retryCount 0 reaches this point. It is reported
        // with 0 and returns 0.
        instance.reportError(error, retryCount, context, keyInfo);
        return 0;
    }

    private boolean isKtvDmaError(BaseErrorInfo error) {
        // A null error or an empty what yields false.
        if(error != null
                && ( !TextUtils.isEmpty(error.what) )
                && error.what.contains(TAG_ERROR_CODE_POSITION_NOT_CHANGED)) {

            LogUtil.i(TAG, "isKtvDmaError error code return true");
            return true;
        } else {
            LogUtil.i(TAG, "not isKtvDmaError error ", error);
            return false;
        }
    }

    private boolean isNetworkErrorCode(BaseErrorInfo error) {
        // A match is any substring hit, for example "21_-50_6" contains "_-50_6". If no what code
        // matches, the exact extra comparisons decide.
        if (error != null && !TextUtils.isEmpty(error.what) &&
                (error.what.contains(TAG_IQIYI_DOMAIN_PARSER_ERROR) ||        // 21_-50_6
                        error.what.contains(TAG_IQIYI_CONNECT_ERROR) || 		// 21_-50_7
                        error.what.contains(TAG_IQIYI_CONNECT_TIMEOUT) ||		// 21_-50_28
                        error.what.contains(TAG_YOUKU_REQUEST_DOMAIN_PARSER_ERROR) ||
                        error.what.contains(TAG_YOUKU_REQUEST_ERROR) ||
                        error.what.contains(TAG_MANGO_REQUEST_ERROR) || 			// 105_180299
                        error.what.contains(TAG_WASU_REQUEST_ERROR) ||			// 205_400001
                        error.what.contains(TAG_KUGOU_HOST_ERROR) ||            // 305_3005
                        isNetworkErrorCodeExtend(error) ) ) {
            LogUtil.i(TAG, "network error code return true");
            return true;
        } else {
            LogUtil.i(TAG, "not network error ", error);
            return false;
        }
    }

    private boolean isNetworkErrorCodeExtend(BaseErrorInfo error) {
        if (error != null && !TextUtils.isEmpty(error.extra) && (
                TextUtils.equals(error.extra, TAG_TENCENT_REQUEST_ERROR_DOMAIN) || 		//201_14_1400_1401002
                TextUtils.equals(error.extra, TAG_TENCENT_REQUEST_ERROR_CONNECT) || 	//201_14_1400_1401003
                TextUtils.equals(error.extra, TAG_MIGU_EXTRA_DNS_FAILE1) || 			//327_30112_Text_61000001
                TextUtils.equals(error.extra, TAG_MIGU_EXTRA_DNS_FAILE2) || 			//327_30112_Text_61000002
                TextUtils.equals(error.extra, ERR_XYATY_AUTH_NET_ERROR))) {   	 		//351_10002_103__104710016
            LogUtil.i(TAG, " isNetworkErrorCodeExtend network error code return true");
            return true;
        } else {
            LogUtil.i(TAG, "not network error ", error);
            return false;
        }
    }

    private boolean notNeedRetry(BaseErrorInfo error) {
        boolean type = false;
        if (error.type == -1 || error.type == 9999 || error.type == 9998
                || error.type == -9 || error.type == 9910
                || error.type == -13 || error.type == -16
                || error.type == -17) {
            type = true;
        }
        boolean what = false;
        // Operator precedence groups this as (non-null what and (exact space error or contains
        // "FIT_MODE")) or the one exact full code. The last test calls equals on the literal, so a
        // null what is handled there.
        if (error.what != null && (error.what.equals("COMPONENT_NO_ENOUGH_SPACE") || error.what.contains("FIT_MODE"))
                || "201_3_200_Q00505_0".equals(error.what)) {
            //如果出现无内存空间,或者分辨率大小错误则弹出提示，不进行重试
            what = true;
        }
        // Either list is enough on its own to skip retrying.
        return type || what;
    }

    private void checkAllErrorRecords(Context context, KeyInfo keyInfo, BaseErrorInfo error) {
        // Only licenses accepted by isPositMedia are counted. The same program, episode and
        // channel is counted once. When the count for a license reaches the configured threshold,
        // a loading report is sent with type "-14" and code "what,extra", and that license's
        // records are dropped so counting restarts at zero. Example: with a threshold of 3, the
        // third distinct failing item triggers the report.
        if (!BaseTools.isPositMedia(error.license)) {
            LogUtil.i(TAG, "is ad return");
            return;
        }
        if (ErrorRecord.addErrorRecord(error, keyInfo)) {
            // 返回true表明添加成功，没有重复
            int size = ErrorRecord.getErrorRecordSize(error.license);
            if (size >= ErrorTipDataHelper.getsReportCountWhenPlayError()) {
                // 达到规定的上一个媒资的错误次数， 上报loading
                LogUtil.e(TAG, " error count reach ", ErrorTipDataHelper.getsReportCountWhenPlayError(), " , report");
                String errorType = String.valueOf(-14);
                String errorCode = error.what + "," + error.extra;
                BaseLogReportUtil.getInstance().reportLoading(context, errorType, errorCode, keyInfo);
                // 对于达到的播放错误次数，要上报2.0
                BaseReportManager.getInstance(context).prepareReportLoading(keyInfo, error);

                // 清除掉集合
                ErrorRecord.clearErrorRecords(error.license);
            } else {
                LogUtil.i(TAG, " after add, size=", ErrorRecord.getErrorRecordSize(error.license));
            }
        } else {
            LogUtil.i(TAG, " record already exist, ignore");
        }
    }


    private boolean checkStrToDcReboot(BaseErrorInfo error) {
        // Both what and extra must be non-empty, and checkPlayerBlock relies on this for what.
        if (TextUtils.isEmpty(error.extra) || TextUtils.isEmpty(error.what)) {	//异常情况处理
            LogUtil.i(TAG, " extra or what is empty, return");
            return false;
        }
        if (checkPlayerBlock(error)) {
            return true;
        }
        if (!TextUtils.isEmpty(error.extra)) {
            /**
             * 瑞芯微出现错误码：what:1/extra:-38 ；	what: 1/extra: 1,-8000,-8001,-8002
             */
            if (ERROR_WHAT_1.equals(error.what) && (ERROR_EXTRA_8000.equals(error.extra) || ERROR_EXTRA_8001.equals(error.extra) || ERROR_EXTRA_8002.equals(error.extra) || ERROR_WHAT_1.equals(error.extra) || ERROR_WHAT_38.equals(error.extra))) {
                return true;
            }

			/*
			 * AmLogic出现错误码：what:100/extra:0
			 */
            if (ERROR_WHAT_100.equals(error.what) && ERROR_EXTRA_0.equals(error.extra)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放器底层错误不可恢复，需要reboot
     *
     * @param error 播放器错误
     * @return 是否是这种错误
     */
    private boolean checkPlayerBlock(BaseErrorInfo error) {
        // The license must match exactly, while what is searched by substring. Both license checks
        // are tried, and anything else returns false.
        if (error.license.equals("IQIYI") && (error.what.contains(QIYI_SYSTEM_PLAYER_ERROR_PREFIX) || error.what.contains(QIYI_NATIVE_PLAYER_BLOCK))) {
            LogUtil.d(TAG, " qiyi error, should reboot");
            return true;
        }
        if (error.license.equals("YOUKU") && error.what.contains(YOUKU_SYSTEM_PLAYER_ERROR_PREFIX)) {
            return true;
        }
        return false;
    }

    /**
     * Dropping this license's records on the first frame means checkAllErrorRecords only counts
     * failures since the last successful start.
     */
    public void onFirstFrameStart(String license) {
        LogUtil.i(TAG, " onFirstFrame start, license=", license);
        ErrorRecord.clearErrorRecords(license);
    }

    @Override
    public int handleOtherError(Context context, KeyInfo keyInfo, BaseErrorInfo error) {
        // This path only sends the secondary report and applies no retry logic.
        BaseReportManager.getInstance(context).prepareReportOtherError(keyInfo, error);
        return 1;
    }

    private boolean isNativePlayerBlock(BaseErrorInfo error, KeyInfo keyInfo) {
        // Stall detection keys on keyInfo.license, not error.license. A match overwrites
        // error.what as a side effect, and later reports see the new value.
        String what = error.what;
        if (TextUtils.isEmpty(what) || keyInfo == null) {
            return false;
        }
        if (what.contains(QIYI_NATIVE_PLAYER_BLOCK) && "IQIYI".equals(keyInfo.license)) {
            // 爱奇艺的卡顿返回码
            error.what = NATIVE_PLAYER_BLOCK;
            return true;

        } else if (what.contains(YOUKU_NATIVE_PLAYER_BLOCK) && "YOUKU".equals(keyInfo.license)) {
            error.what = NATIVE_PLAYER_BLOCK;
            return true;
        }
        return false;
    }


    private void configurationPlayErrorText(BaseErrorInfo error) {
        String what = BaseTools.parseString(error.what, "empty");
        String extra = BaseTools.parseString(error.extra, "empty");

        if (ErrorTipDataHelper.getsInstance().getErrorMap() == null || TextUtils.isEmpty(what)) {
            return;
        }
        // The table maps what, then extra (or the key before the marker), to a description of the
        // form tip|handle&seconds.
        Map<String, String> extraMap = ErrorTipDataHelper.getsInstance().getErrorMap().get(what);
        if (extraMap != null && extraMap.size() > 0) {
            String description;
            if (!TextUtils.isEmpty(extra)) {
                String specialFlag = null;
                String specialContent = null;
                // Example: extra "K#~#5" gives key "K" and content "5". If the entry for "K" is
                // "Wait #~# s|reboot&10", errorTip becomes "Wait 5 s", handle "reboot" and
                // handSpTime "10". An extra ending with the marker splits into one part only, so
                // the placeholder stays in the tip.
                if (extra.contains(REPLACEMENT_FLAG)) {
                    String[] extraArr = extra.split(REPLACEMENT_FLAG);
                    if (extraArr.length == 1) {
                        specialFlag = extraArr[0];
                    } else if (extraArr.length > 1) {
                        specialFlag = extraArr[0];
                        specialContent = extraArr[1];
                    }
                    LogUtil.d(TAG, "configurationPlayErrorText(), specialFlag = ", specialFlag,
                            ", specialContent = ", specialContent);
                }
                if (specialFlag == null) {
                    description = extraMap.get(extra);  //根据extra查找弹窗
                } else {
                    description = extraMap.get(specialFlag); //根据specialFlag查找弹窗
                }

                LogUtil.i(TAG, "errorhandle   : description=" + description);
                if (!TextUtils.isEmpty(description)) {
                    int index1 = description.indexOf("|");
                    int index2 = description.indexOf("&");
                    // The description must contain "|" before "&". The handle is the text between
                    // the two, and the seconds value is everything after "&".
                    error.errorTip = description.substring(0, index1);   //分割弹窗提示字符
                    if (specialFlag != null && specialContent != null) {
                        error.errorTip = error.errorTip.replace(REPLACEMENT_FLAG, specialContent);
                    }
                    String handle = description.substring(index1 + 1, index2);
                    error.handle = TextUtils.isEmpty(handle) ? error.handle : handle;  //如果该字段为空，则保留原值

                    LogUtil.i(TAG, "errorhandle   : error.handle=" + error.handle);
                    String handSpTime = description.substring(index2 + 1);
                    error.handSpTime = TextUtils.isEmpty(handSpTime) ? "5" : handSpTime;   //如果该字段为空，则设置默认值为5，预防空指针
                    LogUtil.i(TAG, " errorhandle   : error.handSpTime=" + error.handSpTime);
                }
            }
        }
        LogUtil.i(TAG, " handlePlayError : errorTip=", error.errorTip);
    }
}
