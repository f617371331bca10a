/*
 * Posts the inherited getParams map as form parameters after adding a sign entry from
 * HiCloudKey.encyptMapRSA over the whole map with the public key. sign is computed before it is
 * put, so it never covers itself, while the X-Sign-For digest is taken afterward and does cover
 * it. Both paths use JsonSignature.createJsonSignature directly rather than an overridable hook,
 * and the callback path also adds getRetryHeaders.
 */
package com.ju.syscommon.bean;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.Map;

public abstract class AbsPostWithSignRequestBean<T extends Serializable, S extends IParamValid> extends AbsRequestBean<T, S> {
    private static final String TAG = "AbsPostWithSignRequestBean";

    @Override
    protected HiResponse httpRequest(String url, S params) throws Exception {
        Map<String, String> map = getParams(params);

        // Any sign key already in the map is part of the encryption input and is then overwritten.
        String values = HiCloudKey.encyptMapRSA(map, HiCloudKey.getPublicKey());
        map.put("sign", values);
        // The logged map includes sign and every parameter, and it goes through LogUtil.d without
        // the JHK loggability check that the form beans use.
        LogUtil.d(TAG, "httpRequest() 11 param ------>>", map);

        PostFormBuilder postFormBuilder = HttpManager.getHttpApi().postForm();
        HiResponse response = postFormBuilder.url(url)
                .contentType("application/json")
                .params(map)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
                .signature(JsonSignature.createJsonSignature())
                .execute();
        return response;
    }

    /**
     * Builds the same signed map as the blocking overload, then adds retry headers and delivers
     * the result through iCallback.
     */
    @Override
    protected void httpRequest(String url, S params, com.ju.lib.datacommunication.network.http.core.ICallback iCallback) {
        Map<String, String> map = getParams(params);

        String values = HiCloudKey.encyptMapRSA(map, HiCloudKey.getPublicKey());
        map.put("sign", values);
        LogUtil.d(TAG, "httpRequest() 22 param ------>>", map);

        PostFormBuilder postFormBuilder = HttpManager.getHttpApi().postForm();
        postFormBuilder
                .url(url)
                .contentType("application/json")
                .params(map)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
                .hearders(getRetryHeaders())
                .signature(JsonSignature.createJsonSignature())
                .enqueue(iCallback);
    }
}
