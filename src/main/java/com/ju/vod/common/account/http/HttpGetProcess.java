/*
 * Sends a signed HTTP GET for the shared HttpProcess pipeline, which calls obtainResponse and then
 * parses and delivers the result. The query parameters come from the RequestMangager.
 * HiCloudKey.encyptMapMD5 hashes the same map into the X-Sign-For header, and a JSON signature is
 * attached before the call executes.
 */
package com.ju.vod.common.account.http;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;

import java.util.Map;

public class HttpGetProcess<T> extends HttpProcess<T> {

    public HttpGetProcess(RequestMangager urlBuilder, String logTag) {
        super(urlBuilder, logTag);
    }

    @Override
    protected HiResponse obtainResponse() throws HttpException {
        String url = mUrlBuilder.getUrl();
        // getParam builds a new map on every call, so reading it once keeps the hashed map and the
        // sent map the same object; it is passed on as is, even when null.
        Map<String, String> param = mUrlBuilder.getParam();
        HiResponse response = HttpManager.getHttpApi().get().url(url).addQueryParams(param)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(param))
                .signature(JsonSignature.createJsonSignature())
                .execute();
        return response;
    }
}
