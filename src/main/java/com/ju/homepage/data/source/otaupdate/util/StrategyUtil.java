/*
 * Queries the upgrade server for a package's upgrade strategy and keeps only usable answers.
 * getCheckedEmptyStrategy calls getEmptyApkStrategy up to three times, fetching a fresh token each
 * time and sleeping through AppUpdateUtil.powSleep between attempts. getEmptyApkStrategy builds
 * the parameter map with assembleParams, signs it into the X-Sign-For header, sends a GET with the
 * map as query parameters and parses the JSON reply into an AppUpgradeReply. A reply reaches the
 * caller only with result code 0, update flag 4, 5 or 6, a higher version code, a download URL and
 * a positive size.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.text.TextUtils;

import com.ju.homepage.data.source.otaupdate.UpgradeTokenManager;
import com.ju.homepage.data.source.otaupdate.bean.AppUpgradeReply;
import com.ju.homepage.data.source.otaupdate.bean.AppUpgradeReplyJson;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

import java.util.HashMap;

public class StrategyUtil {
    public static final String TAG = StrategyUtil.class.getSimpleName() + "TAG";

    private static final String HEADER_SIGN_NAME = "X-Sign-For";

    /**
     * Returns null when no accepted reply arrives within three attempts or the server answers with
     * a non-retryable error.
     */
    public static AppUpgradeReply getCheckedEmptyStrategy(String appPkgName, int curVerCode) {
        LogUtil.i(TAG, "getCheckedEmptyStrategy appPkgName = " + appPkgName + " curVerCode = "
                + curVerCode);

        AppUpgradeReply reply;
        int resultCode;
        String errorName;
        String errorCode;
        int updateFlag;
        long targetVersionCode;
        String downloadURL;
        long apkSize;

        for (int i = 0; i < 3; i++) {
            // The token is fetched per attempt, so a retry uses whatever token UpgradeTokenManager
            // holds at that moment.
            reply = getEmptyApkStrategy(appPkgName, "" + curVerCode,
                    UpgradeTokenManager.getInstance().getToken());

            // A null reply, from a failed request, empty body or unparsable JSON, skips straight
            // to the sleep and the next attempt.
            if (null != reply) {
                resultCode = reply.getReply();
                errorCode = reply.getErrorCode();
                errorName = reply.getErrorName();

                LogUtil.i(TAG, "resultCode = " + resultCode + " errorCode = " +
                        errorCode + " errorName = " + errorName);

                // Result code 0 ends the loop either way: the reply is returned if it passes the
                // checks below, otherwise null with no retry.
                if (resultCode == 0) {
                    updateFlag = reply.getUpdateFlag();
                    LogUtil.i(TAG, "updateFlag = " + updateFlag);
                    if (4 == updateFlag
                            || 5 == updateFlag
                            || 6 == updateFlag) {
                        targetVersionCode = reply.getVersionCode();
                        downloadURL = reply.getDownloadUrl();
                        apkSize = reply.getSize();

                        LogUtil.i(TAG, "targetVersionCode = " + targetVersionCode +
                                " downloadURL = " + downloadURL + " apkSize = " + apkSize);
                        // E.g. curVerCode 100 with target 101, a non-empty URL and size 5000 is
                        // returned; target 100 or size 0 gives null.
                        if (targetVersionCode > curVerCode
                                && !TextUtils.isEmpty(downloadURL)
                                && apkSize > 0) {
                            return reply;
                        }
                    }
                    return null;
                } else {
                    // 以下错误码重试，其他错误码直接结束
                    if (!AppUpdateUtil.isRandomError(errorCode)) {
                        if (AppUpdateUtil.isTokenError(errorCode)) {
                            LogUtil.i(TAG, "isTokenError errorCode=", errorCode);
                        }
                        return null;
                    }
                    LogUtil.i(TAG, "retry for NET_ERROR or SERVER_ERROR or " +
                            "SIGN_CHECK_ERROR");
                }
            }

            // Called with i = 0, 1 and 2 after every attempt that did not return, including the
            // last one before the loop ends.
            AppUpdateUtil.powSleep(2, i);
        }
        return null;

    }

    /**
     * 拼装请求参数
     *
     * @param packageName
     * @param currentVersion
     * @param accessToken
     * @param checkType
     * @return
     */
    private static HashMap<String, String> assembleParams(String packageName,
                                                          String currentVersion, String accessToken, String checkType) {
        // Every entry, including the empty strings and the timestamp in seconds, goes into the
        // signed map and is sent as a query key.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packageName", packageName);
        params.put("currentVersion", currentVersion);
        params.put("countryCode", "");
        params.put("zipCode", "");
        params.put("deviceextfield", "");
        params.put("accessToken", accessToken);
        params.put("checkType", checkType);
        params.put("version", "7.6");
        params.put("timeStamp", "" + SystemTime.currentTimeMillis() / 1000);
        params.put("format", String.valueOf(0));
        String defaultLanguageId = "0";
        params.put("languageId", defaultLanguageId);
        String sourceType = "1";
        params.put("sourceType", sourceType);
        return params;
    }

    /**
     * 检查升级
     *
     * @param appPkgName
     * @param curVerCode 版本号
     * @param token      访问token
     * @return
     */
    public static AppUpgradeReply getEmptyApkStrategy(String appPkgName, String curVerCode,
                                                 String token) {

        LogUtil.i(TAG, "getEmptyApkStrategy appPkgName = " + appPkgName + " curVerCode = "
                + curVerCode);

        String api = "https://upgrade-launcher.example/v1.0/upgrade/check_app_ghost_version";

        HashMap<String, String> params = assembleParams(appPkgName, curVerCode, token,
                "1");

        // Signed over the exact map sent as query parameters; building the map again could change
        // the timestamp and break the match.
        String xSignValue = HiCloudKey.encyptMapMD5(params);
        GetBuilder builder = HttpManager.getHttpApi().get().url(api).addQueryParams(params)
                // 签名头
                .header(HEADER_SIGN_NAME, xSignValue)
                        // JSON回包的签名验证
                .signature(JsonSignature.createJsonSignature());

        String result = null;
        HiResponse response = null;
        try {
            LogUtil.i(TAG, "about to check_app builder = " + builder);
            response = builder.execute();
            // A failed status returns null without reading the body, so the caller's retry logic
            // treats it like a network failure.
            if (null != response && response.isSuccessful()) {
                // 获取body的字符串的流
                result = response.getBody().string();
                LogUtil.i(TAG, "result = " + result);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                AppUpgradeReplyJson replyJson = JsonUtil.parse(result, AppUpgradeReplyJson.class);
                if (null != replyJson) {
                    // Can still be null when the JSON has no response object;
                    // getCheckedEmptyStrategy then sleeps and tries again.
                    return replyJson.response;
                }
            }
        } catch (Exception e) {
            // Any exception while sending, reading or parsing is printed and becomes a null
            // result.
            e.printStackTrace();
        }
        return null;
    }
}
