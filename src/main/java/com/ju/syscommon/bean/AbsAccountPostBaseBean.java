/*
 * Sends form POST requests whose parameters carry an RSA-encrypted sign entry. getParams copies
 * the parameter object's map and adds sign from the sorted non-empty pairs. The finished map is
 * then logged in masked form and posted, with an X-Sign-For digest taken from that final map, sign
 * included. The blocking path returns the HiResponse from execute, and the callback path also adds
 * getRetryHeaders and enqueues the request.
 */
package com.ju.syscommon.bean;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsAccountPostBaseBean<T extends Serializable, S extends IParamValid> extends AbsRequestBean<T, S> {

    @Override
    protected HiResponse httpRequest(String url, S params) throws Exception {
        Map<String, String> map = getParams(params);
        this.log(url, map);
        PostFormBuilder postFormBuilder = HttpManager.getHttpApi().postForm();
        HiResponse response = postFormBuilder.url(url)
                .contentType("application/json")
                .params(map)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
                .signature(getSignature())
                .execute();
        return response;
    }

    /**
     * Default signature for both request paths; subclasses may override it.
     */
    protected JsonSignature getSignature() {
        return JsonSignature.createJsonSignature();
    }

    @Override
    protected void httpRequest(String url, S params, com.ju.lib.datacommunication.network.http.core.ICallback iCallback) {
        Map<String, String> map = getParams(params);
        this.log(url, map);
        PostFormBuilder postFormBuilder = HttpManager.getHttpApi().postForm();
        postFormBuilder
                .url(url)
                .contentType("application/json")
                .params(map)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .enqueue(iCallback);
    }

    /**
     * Runs only when the JHK tag is loggable at DEBUG. The map is serialized to JSON and the
     * accessToken, subscriberId and customerId pairs are cut out before printing, so
     * {"a":"1","accessToken":"x","b":"2"} prints as {"a":"1","b":"2"}. Serialization errors are
     * printed and never stop the request.
     */
    private void log(String url, Map<String, String> map) {
        boolean isLoggable = Log.isLoggable("JHK", Log.DEBUG);
        if (isLoggable) {
            try {
                String json = JsonUtil.serialize(map);
                LogUtil.d("HTTP2.Stack", url);
                // The trailing ,* also removes the comma after the pair, whereas the subscriberId
                // pattern takes the leading comma, so that one only matches when subscriberId is
                // not the first key.
                json = json.replaceAll("\"accessToken\":\".*?\",*", "");
                json = json.replaceAll(",\"subscriberId\":\".*?\"", "");
                json = json.replaceAll("\"customerId\":\".*?\",*", "");
                LogUtil.d("HTTP2.Stack", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        // A null parameter object gives an empty map that still gets a sign entry, and the copy
        // keeps the caller's map unchanged.
        Map<String, String> map = new HashMap<>();
        if (param != null) {
            map.putAll(param.convertToMap());
        }
        return addSignParam(map);
    }

    /**
     * Signs the pairs sorted by key and joined as key=value with &, skipping null or empty values,
     * so {b=2, a=1, c=""} becomes "a=1&b=2". If RSA encryption throws, the trace is printed and
     * sign is stored as null.
     */
    private Map<String, String> addSignParam(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append("&").append(key).append("=").append(value);
            }
        }
        String signParamsStr = sb.toString();
        if (signParamsStr.startsWith("&")) {
            signParamsStr = signParamsStr.replaceFirst("&", "");
        }
        String signStr = null;
        try {
            signStr = HiCloudKey.encyptRSA(signParamsStr, HiCloudKey.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sign", signStr);
        return params;
    }
}
