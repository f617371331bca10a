/*
 * Fetches a DetailPlayParamsResponse for the ids held in a DetailPlayParamsParam. httpRequest
 * builds the query map with getParams and signs it into X-Sign-For. It then adds the
 * getRetryHeaders headers and the request signature and enqueues the GET, so the result reaches
 * the callback.
 */
package com.ju.component.publicbusiness.detail.net.bean;

import com.ju.component.publicbusiness.detail.net.param.DetailPlayParamsParam;
import com.ju.component.publicbusiness.detail.net.resp.DetailPlayParamsResponse;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.bean.AbsGetRequestBean;

import java.util.Map;

public class DetailPlayParamsBean extends AbsGetRequestBean<DetailPlayParamsResponse, DetailPlayParamsParam> {

    @Override
    protected void httpRequest(String url, DetailPlayParamsParam param, com.ju.lib.datacommunication.network.http.core.ICallback callback) throws Exception {
        Map<String, String> map = getParams(param);
        String s = HiCloudKey.encyptMapMD5(map);
        HttpManager.getHttpApi().get().url(url)
                .addQueryParams(map)
                .header("X-Sign-For", s)
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .enqueue(callback);
    }

    @Override
    protected String getUrl(DetailPlayParamsParam param) {
        return "http://detail.tv-api.example/api/v1.1.0/detailApi/dynamicDetail";
    }
}
