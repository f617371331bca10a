/*
 * Sends GET requests whose query parameters carry an RSA-encrypted sign entry, for subclasses that
 * fix the response and parameter types. Both request paths first call getParams, which copies the
 * parameter object's map and adds sign from the sorted non-empty pairs. Only after that is the
 * X-Sign-For digest taken, so the digest covers sign as well. The blocking path returns the
 * HiResponse from execute, while the callback path also attaches getRetryHeaders and hands the
 * request to enqueue.
 */
package com.ju.syscommon.bean;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsAccountGetRequestBean<T extends Serializable, S extends IParamValid> extends AbsRequestBean<T, S> {
    @Override
    protected HiResponse httpRequest(String url, IParamValid params) throws Exception {
        Map<String, String> map = getParams(params);
        String md5 = HiCloudKey.encyptMapMD5(map);
        GetBuilder getBuilder = HttpManager.getHttpApi().get();
        HiResponse response = getBuilder
                .url(url)
                .addQueryParams(map)
                .header("X-Sign-For", md5)
                .signature(getSignature())
                .execute();
        return response;
    }

    /**
     * Overridable source of the signature both request paths attach; the default comes from
     * JsonSignature.createJsonSignature.
     */
    protected JsonSignature getSignature() {
        return JsonSignature.createJsonSignature();
    }

    @Override
    protected void httpRequest(String url, IParamValid params, com.ju.lib.datacommunication.network.http.core.ICallback iCallback) {
        Map<String, String> map = getParams(params);
        String md5 = HiCloudKey.encyptMapMD5(map);
        GetBuilder getBuilder = HttpManager.getHttpApi().get();
        getBuilder
                .url(url)
                .addQueryParams(map)
                .header("X-Sign-For", md5)
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .enqueue(iCallback);
    }

    /**
     * A null parameter object gives an empty map, which still gets a sign entry. The pairs are
     * copied into a new HashMap, so adding sign does not touch the parameter object's own map.
     */
    @Override
    protected Map<String, String> getParams(IParamValid param) {
        Map<String, String> map = new HashMap<>();
        if (param != null) {
            map.putAll(param.convertToMap());
        }
        return addSignParam(map);
    }

    private Map<String, String> addSignParam(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys are sorted so the signed string does not depend on HashMap order; for {b=2, a=1,
        // c=""} the loop skips c because it is empty and builds "&a=1&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append("&").append(key).append("=").append(value);
            }
        }
        String signParamsStr = sb.toString();
        // Drops only the first separator, turning "&a=1&b=2" into "a=1&b=2".
        if (signParamsStr.startsWith("&")) {
            signParamsStr = signParamsStr.replaceFirst("&", "");
        }
        String signStr = null;
        // If encryption throws, the trace is printed and sign is stored as null rather than
        // stopping the request. A sign key already in the input is signed like any other pair and
        // then replaced.
        try {
            signStr = HiCloudKey.encyptRSA(signParamsStr, HiCloudKey.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sign", signStr);
        return params;
    }
}
