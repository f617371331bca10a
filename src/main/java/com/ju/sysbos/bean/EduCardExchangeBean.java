/*
 * Sends a point-card exchange as a signed form POST to an education endpoint, overriding both the
 * blocking and the callback request paths of its signed-POST base. getUrl writes the device id
 * onto the parameter, then each request path turns the parameter into a map, adds an MD5 "sign"
 * built from a fixed key list plus a stored key, adds an X-Sign-For header over the whole map and
 * attaches the education signature.
 */
package com.ju.sysbos.bean;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.card.EduCardExchangeParam;
import com.ju.sysbos.entity.card.EduCardExchangeResp;
import com.ju.syscommon.bean.AbsPostWithSignRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Arrays;
import java.util.Map;

/**
 * @Package com.ju.sysbos.bean
 */
public class EduCardExchangeBean extends AbsPostWithSignRequestBean<EduCardExchangeResp, EduCardExchangeParam> {
    private static final String TAG = "EduCardExchangeBean";
    /**
     * Read once at class load from the encryption manager; encryption appends it as the last,
     * unnamed segment of the string it hashes.
     */
    public static final String PAYMENT_MD5KEY_EDU = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_PAYMENT_MD5_KEY);
    /**
     * Only these parameter names take part in the sign; encryption sorts this array in place, so
     * after the first call it stays in alphabetical order.
     */
    String[] keys = new String[]{"couponCode", "customerId", "subscriberId","devid", "resourceType", "resourceId","packageName","orderType","days"};


    @Override
    protected String getUrl(EduCardExchangeParam eduCardExchangeParam) {
        // Setting devid here is a side effect of building the URL, and devid is one of the signed
        // keys.
        eduCardExchangeParam.devid = HttpCommonParam.getDeviceId(mContext);
        return "http://api.edu.example/coupon/api/consumePointCard";
    }

    @Override
    protected HiResponse httpRequest(String url, EduCardExchangeParam eduCardExchangeParam) throws Exception {
        Map<String, String> params = getParams(eduCardExchangeParam);
        // The sign is computed before it is added to the map, so "sign" is never part of its own
        // hash; X-Sign-For is then hashed over the map that already includes it.
        String sign = encryption(keys, params, PAYMENT_MD5KEY_EDU);
        params.put("sign", sign);
        LogUtil.d(TAG, "httpRequest() 11 param ------>>", params);
        return HttpManager.getHttpApi().postForm().url(url).
                contentType("application/json").
                        params(params).
                addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params)).
                signature(JsonSignature.crerateEducationSignature()).
                execute();
    }

    @Override
    protected void httpRequest(String url, EduCardExchangeParam eduCardExchangeParam, com.ju.lib.datacommunication.network.http.core.ICallback iCallback) {
        Map<String, String> params = getParams(eduCardExchangeParam);
        String sign = encryption(keys, params, PAYMENT_MD5KEY_EDU);
        params.put("sign", sign);
        LogUtil.d(TAG, "httpRequest() 22 param ------>>", params);
        HttpManager.getHttpApi().postForm().url(url).
                contentType("application/json").
                        params(params).
                addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params)).
                hearders(getRetryHeaders()).
                signature(JsonSignature.crerateEducationSignature()).
                enqueue(iCallback);
    }

    /**
     * Joins the present keys in sorted order as "key=value" pairs, appends the MD5 key and returns the MD5 digest.
     */
    private static String encryption (String[] signKeys , Map<String, String> params, String md5Key){
        // Sorting fixes the pair order, so with only days=7 and couponCode=A present and key K the
        // hashed string is "couponCode=A&days=7&K" whatever order the array started in; absent
        // keys add nothing.
        Arrays.sort(signKeys);
        String src = "";
        for (String key : signKeys) {
            if (params.containsKey(key)) {
                src += "&" + key + "=" + params.get(key);
            }
        }
        src += "&" + md5Key;
        // src always starts with "&" at this point, so this drops that leading separator.
        if (src.length() > 0) {
            src = src.substring(1);
        }
        String sign = Md5.md5(src);
        LogUtil.d(TAG, "encryption --- sign = " + sign);
        return sign;
    }


}
