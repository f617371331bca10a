/*
 * Implements two voice service lookups that return raw response text. Both go through
 * sendRsaEncryptedRequest, which sets a separate map of system parameters and AES-encrypts the
 * caller's appSecret. The AES key and value are loaded once when the class is initialised. The
 * helper then RSA-processes the whole parameter map with HiCloudKey and posts it as JSON.
 */
package com.bradalor.cloud.sdk.service.impl;

import android.text.TextUtils;

import com.bradalor.cloud.sdk.crypto.AppSecretCipher;
import com.bradalor.cloud.sdk.service.VoiceService;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.util.HashMap;
import java.util.UUID;

public class VoiceServiceImpl extends VoiceService {

    private static volatile VoiceService instance = null;
    private static String networkErrorBody = "{\"resultCode\":1,\"errorCode\":\"000000\",\"errorDesc\":\"networkError\"}";
    private static String networkErrorName = "networkError";

    /**
     * Filled by the static block before any instance exists, and used only for the appSecret
     * encryption.
     */
    private static String aesKey;
    private static String aesValue;

    static {
        // Runs once when the class is initialised. Both values are fetched from the encryption
        // manager by key id and are not read again.
        aesKey = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_KEY);
        aesValue = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_VALUE);
    }

    private VoiceServiceImpl(IHttpApi httpApi) {
        super(httpApi);
    }

    /**
     * Double-checked lazy creation; httpApi arguments after the first creating call are ignored.
     */
    public static VoiceService getInstance(IHttpApi httpApi) {
        if (instance == null) {
            synchronized (VoiceServiceImpl.class) {
                if (instance == null) {
                    instance = new VoiceServiceImpl(httpApi);
                }
            }
        }
        return instance;
    }

    @Override
    public String getDevicePortalUrl(String domainName, boolean isHttps, HashMap<String, String> map) {
        // Both public methods differ only by path and return the helper's text unchanged.
        return sendRsaEncryptedRequest(domainName, isHttps, "voiceservice/get_deviceportal_url", map);
    }

    @Override
    public String getCodeAuthUrl(String domainName, boolean isHttps, HashMap<String, String> map) {
        return sendRsaEncryptedRequest(domainName, isHttps, "voiceservice/get_codeauth_url", map);
    }

    /**
     * Returns null for an empty domainName. appSecret stays "" when the map is null or empty. If
     * the map has entries but no appSecret key, get returns null, and that null is what gets
     * encrypted.
     */
    private String sendRsaEncryptedRequest(String domainName, boolean isHttps, String requestPath, HashMap<String, String> params) {
        if (TextUtils.isEmpty(domainName)) {
            HttpLog.e("VoiceService", "domainName is null");
            return null;
        }

        HashMap<String, String> tempParams = new HashMap<String, String>();
        String appSecret = "";
        if (null != params && !params.isEmpty()) {
            appSecret = params.get("appSecret");
            tempParams.putAll(params);
        }

        // These fields go to setSystemParams rather than into the body map. They differ from the
        // upgrade services: version 2.1, format 1, languageId 1, and a fresh random UUID in
        // randStr on each call.
        HashMap<String, String> sysParams = new HashMap<String, String>();
        sysParams.put("version", "2.1");
        sysParams.put("timeStamp", "" + (System.currentTimeMillis() / 1000L));
        sysParams.put("format", "1");
        sysParams.put("languageId", "1");
        sysParams.put("sourceType", "1");
        sysParams.put("randStr",UUID.randomUUID().toString());
        this.setSystemParams(sysParams);

        // buildQueryString runs before appSecret is replaced, so it sees the caller's original
        // value.
        buildQueryString(tempParams);
        new AppSecretCipher();
        // appSecret 以 AES 加密后再整体用公钥加密
        tempParams.put("appSecret",
                AppSecretCipher.encrypt(appSecret, aesKey, aesValue));

        String publicKey = HiCloudKey.getPublicKey();
        HashMap<String, String> encryptParams = HiCloudKey.encyptMapRSA(tempParams, publicKey, "sign");

        // Posts the RSA-processed map with the JSON error body and name, and returns the result
        // text unparsed.
        return executePostJson(
                this.httpApi,
                buildUrl(domainName, requestPath, isHttps),
                encryptParams,
                JsonSignature.createJsonSignature(),
                networkErrorBody,
                networkErrorName);
    }

}
