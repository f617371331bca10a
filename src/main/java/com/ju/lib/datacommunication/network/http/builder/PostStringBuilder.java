package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of a text body; the content type is text/plain unless one is set.
 */
public class PostStringBuilder extends HiRequestBuilder<PostStringBuilder> {
    public static final String DEFAULT_CONTENT_TYPE = "text/plain;charset=utf-8";

    private String mContent = "";
    private String mContentType = DEFAULT_CONTENT_TYPE;

    public PostStringBuilder(HttpStack httpStack) {
        super(httpStack);
    }

    public PostStringBuilder content(String content) {
        mContent = content == null ? "" : content;
        return this;
    }

    public PostStringBuilder contentType(String contentType) {
        if (contentType != null) {
            mContentType = contentType;
        }
        return this;
    }

    @Override
    protected HiRequest.Body buildBody() {
        return new HiRequest.Body(RequestBody.create(MediaType.parse(mContentType), mContent));
    }

    @Override
    protected String method() {
        return HiRequest.POST;
    }
}
