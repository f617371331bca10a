/*
 * Posts a raw string body through the HttpProcess pipeline, for callers that build their own
 * payload. The body must be given to setContent before handleProcess calls obtainResponse. The
 * X-Sign-For header is a hash of that string alone. The parameter map of the RequestMangager is
 * not read here; only its URL is used.
 */
package com.ju.vod.common.account.http;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;

public class HttpPostStringProcess<T> extends HttpProcess<T> {

    /**
     * Request body, null until setContent is called; RequestMangager.postString sets it before
     * starting the process.
     */
    private String mContent;

    public HttpPostStringProcess(RequestMangager urlBuilder, String logTag) {
        super(urlBuilder, logTag);
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    protected HiResponse obtainResponse() throws HttpException {
        // A null or empty body sends nothing and returns no response.
        if (TextUtils.isEmpty(mContent)) {
            LogUtil.i(mLogTag, "obtainResponse mContent = null");
            return null;
        }
        String sign =HiCloudKey.encyptStringMD5(mContent);
        HiResponse response = HttpManager.getHttpApi().postString()
                .url(mUrlBuilder.getUrl())
                .header("X-Sign-For", sign)
                .contentType("application/json")
                .signature(JsonSignature.createJsonSignature())
                .content(mContent)
                .execute();
        return response;
    }
}
