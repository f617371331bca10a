/*
 * Fetches a StaticSceneResp from one fixed endpoint. httpRequest takes the query map from
 * DetailHistoryParam and signs it. It then enqueues a GET carrying that signature in X-Sign-For,
 * the headers from getRetryHeaders and the request signature.
 */
package com.ju.component.publicbusiness.detail.net.bean;

import com.ju.component.publicbusiness.detail.net.param.DetailHistoryParam;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.Map;

public class DetailHistoryBean extends AbsGetRequestBean<StaticSceneResp, DetailHistoryParam> {

    @Override
    protected void httpRequest(String url, IParamValid param, com.ju.lib.datacommunication.network.http.core.ICallback callback) {
        Map<String, String> requestParams = getParams(param);
        // Signed over the exact map sent as query params; an entry added to the map after this
        // line would be missing from the X-Sign-For value.
        String sign = HiCloudKey.encyptMapMD5(requestParams);
        HttpManager.getHttpApi().get().url(url)
                .addQueryParams(requestParams)
                .header("X-Sign-For", sign)
                .hearders(getRetryHeaders())
                .signature(getSignature())
                .enqueue(callback);
    }

    @Override
    protected String getUrl(DetailHistoryParam param) {
        return "http://param.tv-api.example/paramApi/v1.0/staticSecondParams";
    }
}
