/*
 * Implements the same upgrade calls and request paths as the RSA-based upgrade service, but signs
 * instead of encrypting. Each helper adds the protocol fields and computes an MD5 signature of the
 * map with HiCloudKey, sent in an X-Sign-For header, while the signed map itself is the request
 * body. Report and version-detect calls use sendSignedPostRequest, which logs the parameters and
 * posts through executePostForm. App checks use sendSignedRequest and executePostString. Replies
 * are parsed by ReplyParser, and one lazily built instance keeps the IHttpApi from the first
 * getInstance call.
 */
package com.bradalor.cloud.sdk.service.impl;

import android.text.TextUtils;

import com.bradalor.cloud.sdk.bean.global.ReplyInfo;
import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckAppUpgradeListReply;
import com.bradalor.cloud.sdk.bean.upgrade.CheckSilentSppUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.DevUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.PhoneDevUpgradeReply;
import com.bradalor.cloud.sdk.crypto.ReplyParser;
import com.bradalor.cloud.sdk.service.UpgradeServiceSignMd5;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.XmlSignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.util.HashMap;

public class UpgradeServiceSignMd5Impl extends UpgradeServiceSignMd5 {

    /**
     * Volatile, so a thread that reads it outside the lock sees the instance built inside it fully
     * constructed.
     */
    private static volatile UpgradeServiceSignMd5 instance = null;
    /**
     * Error name handed to both post helpers beside the canned XML error reply.
     */
    private static String networkErrorName = "networkError";

    private UpgradeServiceSignMd5Impl(IHttpApi httpApi) {
        super(httpApi);
    }

    /**
     * The outer check avoids the lock after creation. The inner check under the class lock keeps
     * concurrent first callers from creating two instances. Only the first call's httpApi is kept.
     */
    public static UpgradeServiceSignMd5 getInstance(IHttpApi httpApi) {
        if (instance == null) {
            synchronized (UpgradeServiceSignMd5Impl.class) {
                if (instance == null) {
                    instance = new UpgradeServiceSignMd5Impl(httpApi);
                }
            }
        }
        return instance;
    }

    /**
     * Signed check_version request parsed as a DevUpgradeReply. The helper declares no checked
     * exception, so the caught IOException comes from parsing; it is printed and null is returned.
     * An empty domainName makes the helper return null, which is then handed to the parser.
     */
    @Override
    public DevUpgradeReply checkVersion(String domainName, boolean isHttps, HashMap<String, String> params) {
        DevUpgradeReply checkVersionReply = null;
        String responseString = null;
        try {
            responseString = sendSignedPostRequest(domainName, isHttps, "upgrade/check_version", params);

            checkVersionReply = ReplyParser.parseDevUpgradeReply(responseString);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return checkVersionReply;
    }

    /**
     * Reports an upgrade event through the signed form post and reads back a ReplyInfo. Returns
     * null if parsing throws.
     */
    @Override
    public ReplyInfo reportUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params){
        ReplyInfo reportUpgradeEventReply = null;
        String responseString = null;
        try {
            responseString = sendSignedPostRequest(domainName, isHttps, "upgrade/report_upgrade_event", params);

            reportUpgradeEventReply = ReplyParser.parseReplyInfo(responseString);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return reportUpgradeEventReply;
    }

    /**
     * Version detection parsed as PhoneDevUpgradeReply, with the same error handling as
     * checkVersion.
     */
    @Override
    public PhoneDevUpgradeReply detectVersion(String domainName, boolean isHttps, HashMap<String, String> params){
        PhoneDevUpgradeReply devUpgradeReply = null;
        String responseString = null;
        try {
            responseString = sendSignedPostRequest(domainName, isHttps, "upgrade/detect_version", params);

            devUpgradeReply = ReplyParser.parsePhoneDevUpgradeReply(responseString);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return devUpgradeReply;
    }
    /**
     * Only the request path differs from reportUpgradeEvent.
     */
    @Override
    public ReplyInfo reportPhoneUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params){
        ReplyInfo reportUpgradeEventReply = null;
        String responseString = null;
        try {
            responseString = sendSignedPostRequest(domainName, isHttps, "upgrade/report_phone_upgrade_event", params);

            reportUpgradeEventReply = ReplyParser.parseReplyInfo(responseString);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return reportUpgradeEventReply;
    }

    /**
     * The app checks here use sendSignedRequest, which posts through executePostString and does
     * not log parameters. A parse IOException yields null.
     */
    @Override
    public AppUpgradeReply checkAppVersion(String domainName, boolean isHttps, HashMap<String, String> params) {
        AppUpgradeReply ret = null;
        String response = null;
        try {
            response = sendSignedRequest(domainName, isHttps, "upgrade/check_app_version", params);
            ret = ReplyParser.parseAppUpgradeReply(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Diff-upgrade check parsed as AppDiffUpgradeReply. Returns null on IOException.
     */
    @Override
    public AppDiffUpgradeReply checkAppDiffVersion(String domainName, boolean isHttps, HashMap<String, String> params) {
        AppDiffUpgradeReply ret = null;
        String response = null;
        try {
            response = sendSignedRequest(domainName, isHttps, "upgrade/check_app_diff_version", params);
            ret = ReplyParser.parseAppDiffUpgradeReply(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Silent upgrade check on upgrade/check_silent_app_upgrade. Returns null when parsing throws
     * IOException.
     */
    @Override
    public CheckSilentSppUpgradeReply checkSilentSppUpgrade(String domainName, boolean isHttps, HashMap<String, String> params) {
        CheckSilentSppUpgradeReply mReply = null;
        String responseString = null;
        try {
            responseString = sendSignedRequest(domainName, isHttps, "upgrade/check_silent_app_upgrade", params);

            mReply = ReplyParser.parseCheckSilentSppUpgradeReply(responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mReply;
    }

    /**
     * Fetches the upgrade list through sendSignedRequest. Returns null when parsing throws
     * IOException.
     */
    @Override
    public CheckAppUpgradeListReply checkAppUpgradeList(String domainName, boolean isHttps, HashMap<String, String> params) {
        CheckAppUpgradeListReply mReply = null;
        String responseString = null;
        try {
            responseString = sendSignedRequest(domainName, isHttps, "upgrade/check_app_upgrade_list", params);

            mReply = ReplyParser.parseCheckAppUpgradeListReply(responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mReply;
    }

    /**
     * Sent as a signed form post like the other reports and read back as a ReplyInfo.
     */
    @Override
    public ReplyInfo reportSilentAppUpgradeEvent(String domainName, boolean isHttps, HashMap<String, String> params){
        ReplyInfo reportSilentSppUpgradeEventReply = null;
        String responseString = null;
        try {
            responseString = sendSignedPostRequest(domainName, isHttps, "upgrade/report_silent_app_upgrade_event", params);

            reportSilentSppUpgradeEventReply = ReplyParser.parseReplyInfo(responseString);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return reportSilentSppUpgradeEventReply;
    }

    /**
     * Returns null for a null or empty domainName before building anything. The caller's map is
     * copied, so nothing below changes it, and a null or empty map leaves only the protocol
     * fields.
     */
    private String sendSignedRequest(String domainName, boolean isHttps, String requestPath, HashMap<String, String> params) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("UpgradeService", "domainName is null");
            return null;
        }

        HashMap<String, String> tempParams = new HashMap<String, String>();
        if (null != params && !params.isEmpty()) {
            tempParams.putAll(params);
        }

        tempParams.put("version", "7.4"); // 接口迭代版本号
        // Whole seconds, for example 98765432 ms gives "98765".
        tempParams.put("timeStamp", "" + (System.currentTimeMillis() / 1000L));// 接口当前的时间，秒级单位
        tempParams.put("format", "0");// 返回报文格式
        // Unlike the RSA-based service, languageId is always set to 0 here, replacing any value
        // the caller passed. The other protocol fields are overwritten the same way.
        tempParams.put("languageId", "0");
        tempParams.put("sourceType", "1");// 请求来源类型

        // Called once the map is complete and before the signature is taken, so any change it
        // makes is covered by the signature.
        buildQueryString(tempParams);

        // 设置签名头，请求体使用参与签名的参数
        HashMap<String, String> headers = new HashMap<String, String>();
        // The header carries the MD5 result for exactly the map that is sent as the body. Adding
        // or changing an entry after this line would make header and body disagree.
        headers.put("X-Sign-For", HiCloudKey.encyptMapMD5(tempParams));

        // Compared with the RSA-based service, the extra argument is the headers map. The canned
        // XML reply carries resultCode 1 and networkError.
        return executePostString(
                this.httpApi,
                buildUrl(domainName, requestPath, isHttps),
                tempParams,
                new XmlSignature(),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode><errorCode>000000</errorCode><errorDesc>networkError</errorDesc><error_code>000000</error_code><error_name>networkError</error_name></response>",
                networkErrorName, headers);
    }

    /**
     * Same preparation and signing as sendSignedRequest, including the forced languageId of 0. It
     * adds a debug log of the parameters and posts through executePostForm instead.
     */
    private String sendSignedPostRequest(String domainName, boolean isHttps, String requestPath,HashMap<String, String> params) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("UpgradeService", "domainName is null");
            return null;
        }

        HashMap<String, String> tempParams = new HashMap<String, String>();
        if (null != params && !params.isEmpty()) {
            tempParams.putAll(params);
        }

        tempParams.put("version", "7.4"); // 接口迭代版本号
        tempParams.put("timeStamp", "" + (System.currentTimeMillis() / 1000L));// 接口当前的时间，秒级单位
        tempParams.put("format", "0");// 返回报文格式
        tempParams.put("languageId", "0");
        tempParams.put("sourceType", "1");// 请求来源类型

        buildQueryString(tempParams);
        HttpLog.d("UpgradeService", "postparams is " + tempParams);

        // 设置头
        HashMap<String, String> headers = new HashMap<String, String>();
        // The signature is taken after buildQueryString and the log, over the final map that is
        // then sent as the form body.
        headers.put("X-Sign-For", HiCloudKey.encyptMapMD5(tempParams));

        return executePostForm(
                httpApi,
                buildUrl(domainName,requestPath,isHttps),
                tempParams,
                new XmlSignature(),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode><errorCode>000000</errorCode><errorDesc>networkError</errorDesc><error_code>000000</error_code><error_name>networkError</error_name></response>",
                networkErrorName, headers);
    }

}
