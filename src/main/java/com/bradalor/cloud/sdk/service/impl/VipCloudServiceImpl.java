/*
 * Implements the VIP cloud favorites and play-history calls as thin wrappers that pick a request
 * path and return the server's text without parsing. Uploads and deletes take a prepared string
 * and go through sendJsonRequest, which signs that string with MD5 and posts it as
 * application/json. Downloads and queries take a parameter map and go through
 * sendMd5SignedRequest, which signs the copied map and sends it with executeRequest. Both helpers
 * put the signature in an X-Sign-For header and add no protocol fields of their own.
 */
package com.bradalor.cloud.sdk.service.impl;

import android.text.TextUtils;

import com.bradalor.cloud.sdk.service.VIPCloudService;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;

public class VipCloudServiceImpl extends VIPCloudService {

    /**
     * Volatile, so threads that skip the lock see the instance built under it fully.
     */
    private static volatile VIPCloudService instance = null;
    /**
     * JSON error reply with resultCode 1 and errorDesc networkError, passed to both request
     * helpers.
     */
    private static String networkErrorBody = "{\"resultCode\":1,\"errorCode\":\"000000\",\"errorDesc\":\"networkError\"}";
    private static String networkErrorName = "networkError";

    private VipCloudServiceImpl(IHttpApi httpApi) {
        super(httpApi);
    }

    /**
     * Double-checked creation under the class lock; later calls ignore their httpApi and get the
     * first instance.
     */
    public static VIPCloudService getInstance(IHttpApi httpApi) {
        if (instance == null) {
            synchronized (VipCloudServiceImpl.class) {
                if (instance == null) {
                    instance = new VipCloudServiceImpl(httpApi);
                }
            }
        }
        return instance;
    }

    @Override
    public String favoriteUpload(String domainName, boolean isHttps, String sendString) {
        return sendJsonRequest(domainName, isHttps, "vipcloud/favorite/upload", sendString);
    }

    /**
     * favoriteDownload and favoriteUniversalDownload share the map-signing helper but post to
     * different paths: vipcloud/internal/favorite_download and vipcloud/favorite/download.
     */
    @Override
    public String favoriteDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "vipcloud/internal/favorite_download", sendMap);
    }
    @Override
    public String favoriteUniversalDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "vipcloud/favorite/download", sendMap);
    }


    @Override
    public String playHistoryDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
        return sendMd5SignedRequest(domainName, isHttps, "vipcloud/playhistory/download", sendMap);
    }

    @Override
    public String playHistoryUpload(String domainName, boolean isHttps, String sendString) {
        return sendJsonRequest(domainName, isHttps, "vipcloud/playhistory/upload", sendString);
    }

	@Override
	public String favoriteQuery(String domainName, boolean isHttps, HashMap<String, String> sendMap) {
		return sendMd5SignedRequest(domainName, isHttps, "vipcloud/favorite/query", sendMap);
	}

	@Override
	public String favoriteDelete(String domainName, boolean isHttps, String sendString) {
		return sendJsonRequest(domainName, isHttps, "vipcloud/favorite/delete", sendString);
	}

    /**
     * Returns null for an empty domainName. Only the caller's entries are copied in, with no
     * version or timestamp added, so the signature covers exactly those entries after
     * buildQueryString.
     */
    private String sendMd5SignedRequest(String domainName, boolean isHttps, String requestPath, HashMap<String, String> params) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("VIPCloudService", "domainName is null");
            return null;
        }

        HashMap<String, String> tempParams = new HashMap<String, String>();
        if (null != params && !params.isEmpty()) {
            tempParams.putAll(params);
        }

        buildQueryString(tempParams);
        // 加签
        String sign = HiCloudKey.encyptMapMD5(tempParams);
        // 设置头
        Map<String, String> signatureHeader = new HashMap<String, String>();
        signatureHeader.put("X-Sign-For", sign);

        return executeRequest(httpApi,
                buildUrl(domainName, requestPath, isHttps),
                tempParams,
                JsonSignature.createJsonSignature(),
                networkErrorBody,
                networkErrorName,
                signatureHeader);
    }

    /**
     * The body string is signed as it is, so the header matches only if sendString reaches the
     * server unchanged. A null or empty domain returns null before any signing.
     */
    private String sendJsonRequest(String domainName, boolean isHttps, String requestPath, String sendString) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("VIPCloudService", "domainName is null");
            return null;
        }

        // 加签
        String signValue = HiCloudKey.encyptStringMD5(sendString);
        // 设置头
        Map<String, String> extraRequestProperty = new HashMap<>();
        extraRequestProperty.put("X-Sign-For", signValue);

        return executeJsonRequest(
                this.httpApi,
                buildUrl(domainName, requestPath, isHttps),
                sendString,
                JsonSignature.createJsonSignature(),
                networkErrorBody,
                networkErrorName,
                extraRequestProperty,
                "application/json");
    }

}
