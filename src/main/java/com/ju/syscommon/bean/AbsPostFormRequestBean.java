/*
 * Posts the inherited getParams map as form parameters, with an X-Sign-For header from
 * HiCloudKey.encyptMapMD5 over that map and the signature from getSignature. Before sending, the
 * map is logged with its token and id values masked. The blocking path returns the HiResponse from
 * execute, and the callback path also adds getRetryHeaders and enqueues the request.
 */
package com.ju.syscommon.bean;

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
import java.util.Map;

public abstract class AbsPostFormRequestBean<T extends Serializable, S extends IParamValid> extends AbsRequestBean<T, S> {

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
     * Overridable signature shared by both request paths.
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
     * Logs only when the JHK tag is loggable at DEBUG and works on a JSON copy, so the map that is
     * sent stays untouched; errors are printed, not thrown.
     */
    private void log(String url, Map<String, String> map) {
        boolean isLoggable = Log.isLoggable("JHK", Log.DEBUG);
        if (isLoggable) {
            try {
                String json = JsonUtil.serialize(map);
                LogUtil.d("HTTP2.Stack", url);
                // Removes each masked key together with its quoted value, so "accessToken":"x", is
                // dropped along with its trailing comma; subscriberId needs a comma in front of it
                // to match.
                json = json.replaceAll("\"accessToken\":\".*?\",*", "");
                json = json.replaceAll(",\"subscriberId\":\".*?\"", "");
                json = json.replaceAll("\"customerId\":\".*?\",*", "");
                LogUtil.d("HTTP2.Stack", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
