/*
 * Sends HTTP GET and POST requests through an IHttpApi and reports each outcome as a UniversalBean
 * instead of throwing. The public get/post overloads differ in three ways: parameters come as a
 * string (handled as JSON) or as a map; the sign flag may be set or not; and the caller may supply
 * an ISignature, extra headers and an appKey/appSecret pair. Each overload first rejects an empty
 * url and encrypts any "appSecret" map entry. It then either puts an MD5-based digest in an
 * X-Sign-For header (sign true) or attaches an RSA "sign" to the parameters (sign false), and
 * hands off to one of four execute helpers. The only static state is one shared instance and two
 * key strings looked up by AES key ids at class load.
 */
package com.bradalor.cloud.sdk.service.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.bradalor.cloud.sdk.bean.UniversalBean;
import com.bradalor.cloud.sdk.crypto.AppSecretCipher;
import com.bradalor.cloud.sdk.service.UniversalService;
import com.bradalor.cloud.sdk.utils.SDKUtil;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.ISignature;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton. The httpApi used by every request is inherited from UniversalService and set by the
 * private constructor, so all calls share the client passed to the first getInstance call.
 */
public class UniversalServiceImpl extends UniversalService {
    private static final String LOG_TAG = "UniversalService";
    /**
     * volatile so that a thread seeing a non-null instance in getInstance's unlocked first check
     * also sees a fully constructed object; the double-checked locking depends on it.
     */
    private static volatile UniversalService instance = null;
    /**
     * Both strings are fetched from EncryptionManager once, when the class is initialized. They
     * are used only by encryptAppSecretParam, as the last two arguments to
     * AppSecretCipher.encrypt.
     */
    private static String aesKey = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_KEY);
    private static String aesValue = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_VALUE);
    /**
     * Private so that getInstance is the only way to create the object.
     */
    private UniversalServiceImpl(IHttpApi httpApi) {
        super(httpApi);
    }

    /**
     * The httpApi argument matters only on the call that creates the instance; later calls return
     * the existing instance and ignore the client they pass.
     */
    public static UniversalService getInstance(IHttpApi httpApi) {

        if (instance == null) {
            synchronized (UniversalServiceImpl.class) {
                // The second check under the class lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new UniversalServiceImpl(httpApi);
                }
            }
        }

        return instance;
    }

    /**
     * Plain JSON overload: it uses the default JsonSignature and has no caller headers, appKey or
     * appSecret, so a signed request carries only the X-Sign-For header.
     */
    @Override
    public UniversalBean get(String url, String params, boolean sign) {
        // TextUtils.isEmpty is true for both null and "". In that case the caller gets null rather
        // than a UniversalBean, so the result of every overload must be null-checked.
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }
        if (sign) {
            // The signed path sends params unchanged. Because appSecret is null here, the header
            // digest is HiCloudKey.encyptStringMD5 of the whole string.
            return executeGetJson(httpApi, url, params, JsonSignature.createJsonSignature(),buildSignedStringHeaders(params, null, null, null));
        } else {
            // The unsigned path puts the RSA sign inside the parameters instead of a header;
            // executeGetJson then turns the resulting JSON into query parameters.
            return executeGetJson(httpApi, url, addSign(params), JsonSignature.createJsonSignature(),null);
        }
    }

    /**
     * Map overload: unlike the string overloads, it encrypts an "appSecret" entry first.
     */
    @Override
    public UniversalBean get(String url, HashMap<String, String> params, boolean sign) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        // This runs before signing, so the X-Sign-For digest or the RSA sign covers the encrypted
        // appSecret value; the caller's map is left as it was.
        params = encryptAppSecretParam(params);

        if (sign) {
            return executeGet(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedHeaders(params, null, null, null));
        } else {
            // HiCloudKey.encyptMapRSA receives the map, the public key and the name "sign", and
            // the map it returns becomes the query parameters. The null headers make executeGet
            // skip the header call.
            return executeGet(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), JsonSignature.createJsonSignature(), null);
        }
    }

    @Override
    public UniversalBean post(String url, String params, boolean sign) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        if (sign) {
            // The body goes out as the raw string with content type "application/json" in both
            // branches.
            return executePostString(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedStringHeaders(params, null, null, null), "application/json");
        } else {
            return executePostString(httpApi, url, addSign(params), JsonSignature.createJsonSignature(),null,"application/json");
        }
    }

    /**
     * Form POST with the default JsonSignature; a signed request gets only the X-Sign-For header.
     */
    @Override
    public UniversalBean post(String url, HashMap<String, String> params, boolean sign) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            // Map parameters travel as form fields here, while the GET map overloads put them in
            // the query string.
            return executePostForm(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedHeaders(params, null, null, null));
        } else {
            return executePostForm(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), JsonSignature.createJsonSignature(), null);
        }
    }

    /**
     * Same flow as the matching overload without a signature argument, but the caller's ISignature
     * goes to the request builder in place of JsonSignature.createJsonSignature().
     */
    @Override
    public UniversalBean get(String url, String params, boolean sign, ISignature signature) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }
        if (sign) {
            return executeGetJson(httpApi, url, params, signature,buildSignedStringHeaders(params, null, null, null));
        } else {
            return executeGetJson(httpApi, url, addSign(params), signature,null);
        }
    }

    @Override
    public UniversalBean get(String url, HashMap<String, String> params, boolean sign, ISignature signature) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            return executeGet(httpApi, url, params, signature, buildSignedHeaders(params, null, null, null));
        } else {
            return executeGet(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), signature, null);
        }
    }

    @Override
    public UniversalBean post(String url, String params, boolean sign, ISignature signature) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        if (sign) {
            return executePostString(httpApi, url, params, signature, buildSignedStringHeaders(params, null, null, null), "application/json");
        } else {
            return executePostString(httpApi, url, addSign(params), signature,null,"application/json");
        }
    }

    @Override
    public UniversalBean post(String url, HashMap<String, String> params, boolean sign, ISignature signature) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            return executePostForm(httpApi, url, params, signature, buildSignedHeaders(params, null, null, null));
        } else {
            return executePostForm(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), signature, null);
        }
    }

    /**
     * With sign true, the caller's headers are merged into the signed headers, and a non-empty
     * appSecret switches the digest to the secret-salted form. With sign false, the headers go out
     * as given and appKey/appSecret are ignored.
     */
    @Override
    public UniversalBean get(String url, String params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }
        if (sign) {
            // Example: params "{\"a\":1}" with appSecret "S" gives X-Sign-For =
            // Base64(MD5("{\"a\":1}S")) plus an appKey header. An empty appSecret falls back to
            // HiCloudKey.encyptStringMD5 and adds no appKey header.
            return executeGetJson(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedStringHeaders(params, headers, appKey, appSecret));
        } else {
            return executeGetJson(httpApi, url, addSign(params), JsonSignature.createJsonSignature(), headers);
        }
    }

    @Override
    public UniversalBean get(String url, HashMap<String, String> params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            // With an appSecret, the digest is built from the key-sorted query string of the
            // already encrypted map plus the secret; see signMapWithSecret.
            return executeGet(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedHeaders(params,headers,appKey,appSecret));
        } else {
            return executeGet(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), JsonSignature.createJsonSignature(), headers);
        }
    }

    @Override
    public UniversalBean post(String url, String params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        if (sign) {
            return executePostString(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedStringHeaders(params,headers,appKey,appSecret), "application/json");
        } else {
            return executePostString(httpApi, url, addSign(params), JsonSignature.createJsonSignature(), headers,"application/json");
        }
    }

    @Override
    public UniversalBean post(String url, HashMap<String, String> params, boolean sign, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            return executePostForm(httpApi, url, params, JsonSignature.createJsonSignature(), buildSignedHeaders(params,headers,appKey,appSecret));
        } else {
            return executePostForm(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), JsonSignature.createJsonSignature(), headers);
        }
    }

    /**
     * The most general JSON GET, combining a caller signature, headers and app credentials. The
     * other string GET overloads behave like this one with defaults filled in.
     */
    @Override
    public UniversalBean get(String url, String params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }
        if (sign) {
            return executeGetJson(httpApi, url, params, signature, buildSignedStringHeaders(params,headers,appKey,appSecret));
        } else {
            return executeGetJson(httpApi, url, addSign(params), signature,headers);
        }
    }

    @Override
    public UniversalBean get(String url, HashMap<String, String> params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            return executeGet(httpApi, url, params, signature, buildSignedHeaders(params,headers,appKey,appSecret));
        } else {
            return executeGet(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), signature, headers);
        }
    }

    @Override
    public UniversalBean post(String url, String params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }
        if (sign) {
            return executePostString(httpApi, url, params, signature, buildSignedStringHeaders(params,headers,appKey,appSecret), "application/json");
        } else {
            return executePostString(httpApi, url, addSign(params), signature,headers,"application/json");
        }
    }

    /**
     * The most general form POST; the caller's headers are merged with the digest only on the
     * signed path.
     */
    @Override
    public UniversalBean post(String url, HashMap<String, String> params, boolean sign, ISignature signature, HashMap<String, String> headers, String appKey, String appSecret) {
        if (TextUtils.isEmpty(url)) {
            HttpLog.e(LOG_TAG, "url is null");
            return null;
        }

        params = encryptAppSecretParam(params);

        if (sign) {
            return executePostForm(httpApi, url, params, signature, buildSignedHeaders(params,headers,appKey,appSecret));
        } else {
            return executePostForm(httpApi, url, HiCloudKey.encyptMapRSA(params, HiCloudKey.getPublicKey(), "sign"), signature, headers);
        }
    }


    // Builds the request headers carrying the X-Sign-For signature, plus the appKey when an app secret is used.
    private static Map<String, String> buildSignedHeaders(HashMap<String, String> params, HashMap<String, String> headers, String appKey, String appSecret) {
        // Stays null until one of the two branches assigns it. signMapWithSecret yields null for a
        // null or empty map, and that null is still stored under X-Sign-For.
        String signatureForHead = null;
        Map<String, String> hiHeaders = new HashMap<>();
        if (TextUtils.isEmpty(appSecret)) {
            signatureForHead = HiCloudKey.encyptMapMD5(params);
        } else {
            signatureForHead = signMapWithSecret(params,appSecret);
            // appKey is added only alongside a secret-salted digest, and it is stored even if
            // null.
            hiHeaders.put("appKey", appKey);
        }
        hiHeaders.put("X-Sign-For", signatureForHead);
        // Caller headers are copied last, so a caller entry named "X-Sign-For" or "appKey"
        // replaces the computed one.
        if (headers != null && !headers.isEmpty()) {
            hiHeaders.putAll(headers);
        }
        return hiHeaders;
    }

    /**
     * String counterpart of buildSignedHeaders. The digest covers the raw params text rather than
     * a sorted query string; the header layout and override order are the same.
     */
    private static Map<String, String> buildSignedStringHeaders(String params, HashMap<String, String> headers, String appKey, String appSecret) {
        String signatureForHead = null;
        Map<String, String> hiHeaders = new HashMap<>();
        if (TextUtils.isEmpty(appSecret)) {
            signatureForHead = HiCloudKey.encyptStringMD5(params);
        } else {
            // Example: params "{\"a\":1}" and secret "S" hash "{\"a\":1}S". An empty params string
            // skips hashing, and its value is used as the digest.
            signatureForHead = md5Base64Sign(params,appSecret);
            hiHeaders.put("appKey", appKey);
        }
        hiHeaders.put("X-Sign-For", signatureForHead);
        if (headers != null && !headers.isEmpty()) {
            hiHeaders.putAll(headers);
        }
        return hiHeaders;
    }

    // JSON params get their RSA sign as the "sign" member; other text gets it appended as "&sign=".
    private static String addSign(String params) {
        // The RSA sign is computed over the params text before the sign is added, so it covers the
        // text without any sign member.
        String sign = HiCloudKey.encyptRSA(params, HiCloudKey.getPublicKey());
        try {
            // Any exception, including the JSONException raised by a query string like "a=1",
            // selects the text form, giving "a=1&sign=<rsa>".
            return new JSONObject(params).put("sign", sign).toString();
        } catch (Exception e) {
            return params + "&sign=" + sign;
        }
    }

    /**
     * Produces the Base64 of the MD5 of str followed by appSecret; a null or empty str is returned
     * as is.
     */
    private static String md5Base64Sign(String str, String appSecret) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        String signStr = str + appSecret;
        try {
            String signResult = null;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // The UTF-8 bytes are hashed, so non-ASCII params give the same digest whatever the
            // device's default charset.
            byte[] h = md5.digest(signStr.getBytes("UTF-8"));
            // NO_WRAP keeps the 24-character result (16 digest bytes) free of the line break
            // Base64.DEFAULT would add, which matters because the result is sent as a header
            // value.
            signResult = Base64.encodeToString(h,Base64.NO_WRAP);
            return  signResult;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the MD5 or UTF-8 lookup throws; the input text itself is then
        // returned.
        return str;

    }

    /**
     * Map form of the salted digest: entries become a key-sorted query string, the secret is
     * appended, and the MD5 of its UTF-8 bytes is Base64-encoded without wrapping. Null or empty
     * params, or any exception, give null.
     */
    private static String signMapWithSecret(Map<String, String> params, String appSecret) {
        if (params == null || params.isEmpty()) {
            return null;
        }

        // A plain HashMap copy, so the order comes from buildQueryString's key sort, not from this
        // map.
        Map<String, String> sortedParams = new HashMap<String, String>();
        sortedParams.putAll(params);

        String systemStr = buildQueryString(sortedParams);

        String signStr = null;
        try {
            // Example: {b=2, a=1} with secret "S" hashes "a=1&b=2S".
            systemStr += appSecret;

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] h = md5.digest(systemStr.getBytes("UTF-8"));
            signStr = Base64.encodeToString(h,Base64.NO_WRAP);

            return signStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins entries as name=value pairs separated by "&", with keys in ascending String order and
     * no URL encoding.
     */
    private static String buildQueryString(Map<String, String> formParams) {
        StringBuffer query = new StringBuffer();
        List<String> paramKeys = new ArrayList<String>(formParams.keySet());
        // Natural String order is case-sensitive and goes character by character: "B" sorts before
        // "a", and "a10" before "a2".
        Collections.sort(paramKeys);
        for (int i = 0; i < paramKeys.size(); i++) {
            String paramName = paramKeys.get(i);
            String paramValue = formParams.get(paramName);
            // Entries whose value is null or empty are dropped along with their key, so {a=1,
            // c=""} yields "a=1".
            if (!TextUtils.isEmpty(paramValue)) {
                query.append("" + "&");
                query.append(paramName + "=" + paramValue);
            }
        }
        String sign = query.toString();
        // Every kept entry was prefixed with "&", so only the first one is stripped; "&" has no
        // regex meaning, so replaceFirst removes it literally. Example: "&a=1&b=2" becomes
        // "a=1&b=2", and an empty map gives "".
        if (sign.startsWith("&")) {
            return sign.replaceFirst("&", "");
        } else {
            return sign;
        }
    }

    /**
     * Returns a map whose "appSecret" value is replaced by AppSecretCipher.encrypt with the two
     * static key strings. Null or empty maps, and maps without that key, come back as the same
     * object.
     */
    private static HashMap<String, String> encryptAppSecretParam(HashMap<String, String> params) {
        if (params == null || params.size() == 0) {
            return params;
        }

        if (params.containsKey("appSecret")) {
            String appSecret = params.get("appSecret");
            AppSecretCipher cipher = new AppSecretCipher();
            // Copies before writing, so the caller's map keeps its plain appSecret.
            params = new HashMap<String, String>(params);
            params.put("appSecret",cipher.encrypt(appSecret,aesKey,aesValue));
        }

        return params;
    }

    /**
     * Runs a GET with params as query parameters and never lets HttpException escape. Success, an
     * unsuccessful status, a null response and an exception are all reported through the returned
     * bean.
     */
    private static UniversalBean executeGet(IHttpApi httpApi, String url, Map<String, String> params, ISignature signature, Map<String, String> headers) {
        UniversalBean universalBean = new UniversalBean();
        try {
            HiResponse hiResponse = null;
            // An empty headers map is treated like null, so no hearders call is made.
            if (headers != null && !headers.isEmpty()) {
                hiResponse = httpApi.get().url(url).addQueryParams(params).
                        hearders(headers).
                        signature(signature).
                        execute();
            } else {
                hiResponse = httpApi.get().url(url).addQueryParams(params).
                        signature(signature).
                        execute();
            }
            if (hiResponse != null) {
                // Only a successful response's body is read and stored as the result; the text is
                // also written to the debug log.
                if (hiResponse.isSuccessful()) {
                    universalBean.setSuccess(true);
                    String result = hiResponse.getBody().string();
                    universalBean.setResult(result);
                    HttpLog.d(LOG_TAG, "result = " + result);
                } else {
                    universalBean.setSuccess(false);
                    // The failure text joins the status code and message, e.g. "404 Not Found".
                    universalBean.setErrorMsg(hiResponse.getCode() + " " + hiResponse.getMessage());
                }
            } else {
                universalBean.setSuccess(false);
                universalBean.setErrorMsg("hiResponse is NULL");
            }
            // Stored even when null, so callers can inspect an unsuccessful response. The
            // HttpException path skips this and leaves the response unset.
            universalBean.setResponse(hiResponse);
        } catch (HttpException e) {
            e.printStackTrace();
            universalBean.setSuccess(false);
            // The message is the exception message and its cause joined by ":", passed through
            // SDKUtil.toUTF_8.
            universalBean.setErrorMsg(SDKUtil.toUTF_8(e.getMessage() + ":" + e.getCause()));
        }

        return universalBean;
    }

    /**
     * Response handling matches executeGet; the difference is that SDKUtil.getMapFromJson converts
     * the params string to a query map in both branches.
     */
    private static UniversalBean executeGetJson(IHttpApi httpApi, String url, String params, ISignature signature, Map<String, String> headers) {
        UniversalBean universalBean = new UniversalBean();
        try {
            HiResponse hiResponse = null;
            if (headers != null && !headers.isEmpty()) {
                hiResponse = httpApi.get().url(url).addQueryParams(SDKUtil.getMapFromJson(params)).
                        hearders(headers).
                        signature(signature).
                        execute();
            } else {
                hiResponse = httpApi.get().url(url).addQueryParams(SDKUtil.getMapFromJson(params)).
                        signature(signature).
                        execute();
            }
            if (hiResponse != null) {
                if (hiResponse.isSuccessful()) {
                    universalBean.setSuccess(true);
                    String result = hiResponse.getBody().string();
                    universalBean.setResult(result);
                    HttpLog.d(LOG_TAG, "result = " + result);
                } else {
                    universalBean.setSuccess(false);
                    universalBean.setErrorMsg(hiResponse.getCode() + " " + hiResponse.getMessage());
                }
            } else {
                universalBean.setSuccess(false);
                universalBean.setErrorMsg("hiResponse is NULL");
            }
            universalBean.setResponse(hiResponse);
        } catch (HttpException e) {
            e.printStackTrace();
            universalBean.setSuccess(false);
            universalBean.setErrorMsg(SDKUtil.toUTF_8(e.getMessage() + ":" + e.getCause()));
        }

        return universalBean;
    }

    /**
     * Response handling matches executeGet, but params become the form body of a postForm request
     * instead of query parameters.
     */
    private static UniversalBean executePostForm(IHttpApi httpApi, String url, Map<String, String> params, ISignature signature, Map<String, String> headers) {
        UniversalBean universalBean = new UniversalBean();
        try {
            HiResponse hiResponse = null;
            if (headers != null && !headers.isEmpty()) {
                hiResponse = httpApi.postForm().url(url).params(params).
                        hearders(headers).
                        signature(signature).
                        execute();
            } else {
                hiResponse = httpApi.postForm().url(url).params(params).
                        signature(signature).
                        execute();
            }
            if (hiResponse != null) {
                if (hiResponse.isSuccessful()) {
                    universalBean.setSuccess(true);
                    String result = hiResponse.getBody().string();
                    universalBean.setResult(result);
                    HttpLog.d(LOG_TAG, "result = " + result);
                } else {
                    universalBean.setSuccess(false);
                    universalBean.setErrorMsg(hiResponse.getCode() + " " + hiResponse.getMessage());
                }
            } else {
                universalBean.setSuccess(false);
                universalBean.setErrorMsg("hiResponse is NULL");
            }
            universalBean.setResponse(hiResponse);
        } catch (HttpException e) {
            e.printStackTrace();
            universalBean.setSuccess(false);
            universalBean.setErrorMsg(SDKUtil.toUTF_8(e.getMessage() + ":" + e.getCause()));
        }

        return universalBean;
    }

    /**
     * Sends params as the request body via postString. The builder chain depends on two choices,
     * whether headers are non-empty and whether contentType is non-empty, giving four variants.
     */
    private static UniversalBean executePostString(IHttpApi httpApi, String url, String params, ISignature signature, Map<String, String> headers, String contentType) {
        UniversalBean universalBean = new UniversalBean();
        try {
            HiResponse hiResponse = null;
            if (headers != null && !headers.isEmpty()) {
                // With an empty contentType, the contentType call is skipped and the builder's own
                // default applies.
                if (TextUtils.isEmpty(contentType)) {
                    hiResponse = httpApi.postString().url(url).
                            content(params).
                            hearders(headers).
                            signature(signature).
                            execute();
                }else {
                    hiResponse = httpApi.postString().url(url).
                            content(params).
                            contentType(contentType).
                            hearders(headers).
                            signature(signature).
                            execute();
                }
            } else {
                if (TextUtils.isEmpty(contentType)) {
                    hiResponse = httpApi.postString().url(url).
                            content(params).
                            signature(signature).
                            execute();
                }else {
                    hiResponse = httpApi.postString().url(url).
                            content(params).
                            contentType(contentType).
                            signature(signature).
                            execute();
                }
            }
            // From here on, the response is mapped to the bean exactly as in executeGet.
            if (hiResponse != null) {
                if (hiResponse.isSuccessful()) {
                    universalBean.setSuccess(true);
                    String result = hiResponse.getBody().string();
                    universalBean.setResult(result);
                    HttpLog.d(LOG_TAG, "result = " + result);
                } else {
                    universalBean.setSuccess(false);
                    universalBean.setErrorMsg(hiResponse.getCode() + " " + hiResponse.getMessage());
                }
            } else {
                universalBean.setSuccess(false);
                universalBean.setErrorMsg("hiResponse is NULL");
            }
            universalBean.setResponse(hiResponse);
        } catch (HttpException e) {
            e.printStackTrace();
            universalBean.setSuccess(false);
            universalBean.setErrorMsg(SDKUtil.toUTF_8(e.getMessage() + ":" + e.getCause()));
        }

        return universalBean;
    }
}
