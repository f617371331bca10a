/*
 * Implements the voice box content API. Each public method names one server path and forwards the
 * caller's map to sendMd5SignedRequest, returning the raw response text. That helper copies the
 * map and runs buildQueryString on it. It then computes an MD5 signature with HiCloudKey, sends it
 * in an X-Sign-For header, and posts through executeRequest with a JSON signature object. No
 * protocol fields are added here, so callers supply every parameter the server needs. One lazily
 * created instance keeps the IHttpApi from the first getInstance call.
 */
package com.bradalor.cloud.sdk.service.impl;

import android.text.TextUtils;

import com.bradalor.cloud.sdk.service.VoiceBoxApiService;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;

public class VoiceBoxApiServiceImpl extends VoiceBoxApiService {

    /**
     * Volatile reference, read outside the lock in getInstance.
     */
    private static volatile VoiceBoxApiService instance = null;
    /**
     * Error reply handed to the request helper. Unlike the VIP service's body, its message key is
     * errorMsg rather than errorDesc.
     */
    private static String networkErrorBody = "{\"resultCode\":1,\"errorCode\":\"000000\",\"errorMsg\":\"networkError\"}";
    private static String networkErrorName = "networkError";

    private VoiceBoxApiServiceImpl(IHttpApi httpApi) {
        super(httpApi);
    }

    /**
     * Double-checked locking on the class; the httpApi argument counts only on the call that
     * creates the instance.
     */
    public static VoiceBoxApiService getInstance(IHttpApi httpApi) {
        if (instance == null) {
            synchronized (VoiceBoxApiServiceImpl.class) {
                if (instance == null) {
                    instance = new VoiceBoxApiServiceImpl(httpApi);
                }
            }
        }
        return instance;
    }

    /**
     * Posts the caller's map to searchApi/mamSearch/launcherWord and returns the text unparsed.
     */
    @Override
    public String getlauncherWord(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "searchApi/mamSearch/launcherWord", sendMap);
    }

    @Override
    public String gethotword(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "searchApi/mamSearch/hotword", sendMap);
    }

    /**
     * The four mamSearch calls differ only by path, and each returns the response text as
     * received.
     */
    @Override
    public String getFirstResult(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "searchApi/mamSearch/firstResult", sendMap);
    }

    @Override
    public String getTabResult(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "searchApi/mamSearch/tabResult", sendMap);
    }

    /**
     * The calls under api/ take the same signed path, with nothing added to the caller's map.
     */
    @Override
    public String getMainPage(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/mainPage", sendMap);
    }

    @Override
    public String getSideBar(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/sideBar", sendMap);
    }

    @Override
    public String getColumns(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/columns", sendMap);
    }

    @Override
    public String getTopicDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/topicDetail", sendMap);
    }

    /**
     * The detailApi calls follow the same pattern; only the path string changes.
     */
    @Override
    public String getItemDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/itemDetail", sendMap);
    }

    @Override
    public String getItemLayoutDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/itemLayoutDetail", sendMap);
    }

    /**
     * getConcatUrl and concatUrl both post to detailApi/concatUrl with identical handling, so for
     * the same map either gives the same request.
     */
    @Override
    public String getConcatUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/concatUrl", sendMap);
    }

    @Override
    public String getFavoriteContent(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "vipUserApi/favoriteContent", sendMap);
    }

    @Override
    public String getAbilityList(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/abilityList", sendMap);
    }

    @Override
    public String specInfo(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/specInfo", sendMap);
    }

    @Override
    public String concatUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/concatUrl", sendMap);
    }

    @Override
    public String conductPlayUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "detailApi/conductPlayUrl", sendMap);
    }

    @Override
    public String activityResources(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/activityResources", sendMap);
    }

    /**
     * The v1.1.0 segment is part of the path string itself, not a parameter.
     */
    @Override
    public String secondParams(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/v1.1.0/layoutApi/secondParams", sendMap);
    }

    /**
     * api/file/requrl also goes through the MD5-signed helper like every other method here.
     */
    @Override
    public String fileRequrl(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "api/file/requrl", sendMap);
    }

    /**
     * Returns null for a null or empty domainName without contacting the server. A null or empty
     * map gives an empty copy, which is still signed and sent.
     */
    private String sendMd5SignedRequest(String domainName, boolean isHttps, String requestPath, HashMap<String, String> params) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("VoiceBoxApiService", "domainName is null");
            return null;
        }

        HashMap<String, String> tempParams = new HashMap<String, String>();
        if (null != params && !params.isEmpty()) {
            tempParams.putAll(params);
        }

        buildQueryString(tempParams);
        // The signature is taken after buildQueryString, over the same map that becomes the
        // request body.
        String signString = HiCloudKey.encyptMapMD5(tempParams);

        // 设置头
        Map<String, String> signatureHeader = new HashMap<String, String>();
        signatureHeader.put("X-Sign-For", signString);

        // The canned JSON error body and networkErrorName go along with the signed header.
        // Whatever executeRequest returns is handed straight back to the public method.
        return executeRequest(
            this.httpApi,
            buildUrl(domainName, requestPath, isHttps),
            tempParams,
            JsonSignature.createJsonSignature(),
            networkErrorBody,
            networkErrorName,
            signatureHeader);
    }

}
