/*
 * Sends the GET request that queries ticket price information. The parameter map from getParams is
 * added as query parameters. An MD5-based signature of that map goes in the X-Sign-For header. The
 * request is queued with the caller's callback.
 */
package com.ju.vod.main.cinema.bean;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;

import java.util.Map;

/*************************
 * 查询影院票价信息
 *************************/
public class CinemaPriceBean extends AbsGetRequestBean<CinemaPriceResponse, CinemaPriceParam> {
    @Override
    protected void httpRequest(String url, IParamValid param, com.ju.lib.datacommunication.network.http.core.ICallback
            callback) {
        Map<String, String> params = getParams(param);
        // The header value comes from the same map passed to addQueryParams, so any parameter
        // added after this line is not covered by it.
        String oauthHeader = HiCloudKey.encyptMapMD5(params);
        GetBuilder builder = HttpManager.getHttpApi().get().url(url);
        builder.addQueryParams(params)
                .header("X-Sign-For", oauthHeader)
                .signature(getSignature())
                .enqueue(callback);
    }

    @Override
    protected String getUrl(CinemaPriceParam param) {
        // The endpoint is fixed and does not depend on the param.
        return "http://price-api.example/priceOnline/v2.0/media/priceInfo";
    }
}
