/*
 * Sends GET requests built from the inherited getParams map, which this class does not override,
 * so no sign entry is added here. Each path hashes the map with HiCloudKey.encyptMapMD5 into the
 * X-Sign-For header and attaches the signature from getSignature. The blocking path returns the
 * HiResponse, and the callback path also adds getRetryHeaders and enqueues the request.
 */
package com.ju.syscommon.bean;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.Map;

public abstract class AbsGetRequestBean<T extends Serializable, S extends IParamValid> extends AbsRequestBean<T, S> {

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
     * Overridable source of the signature used by both request paths.
     */
    protected JsonSignature getSignature() {
        return JsonSignature.createJsonSignature();
    }

    /**
     * Unlike the blocking overload, this one adds retry headers, and its result arrives only
     * through iCallback.
     */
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
}
