/*
 * Posts the request parameters as a form through the HttpProcess pipeline, as the POST counterpart
 * of the GET variant. One parameter map, with common parameters merged in unless they are ignored,
 * is hashed into the X-Sign-For header and also sent as the form params. The request also declares
 * a JSON content type and a JSON signature.
 */
package com.ju.vod.common.account.http;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;

import java.util.Map;

public class HttpPostFromProcess<T> extends HttpProcess<T> {

    public HttpPostFromProcess(RequestMangager urlBuilder, String logTag) {
        super(urlBuilder, logTag);
    }

    @Override
    protected HiResponse obtainResponse() throws HttpException {
        String url = mUrlBuilder.getUrl();
        // getParam returns a fresh map per call, so reading it once here means the signature hash
        // and the params body are built from the same map.
        Map<String, String> param = mUrlBuilder.getParam();
        HiResponse response = HttpManager.getHttpApi().postForm().url(url)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(param))
                .contentType("application/json")
                .signature(JsonSignature.createJsonSignature())
                .params(param)
                .execute();
        return response;
    }

}
