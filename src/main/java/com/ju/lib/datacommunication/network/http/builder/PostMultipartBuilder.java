package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import okhttp3.MultipartBody;

/**
 * POST of a multipart/form-data body.
 */
public class PostMultipartBuilder extends HiRequestBuilder<PostMultipartBuilder> {
    private final MultipartBody.Builder mMultipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean mHasPart = false;

    public PostMultipartBuilder(HttpStack httpStack) {
        super(httpStack);
    }

    public PostMultipartBuilder addFormDataPart(String name, String value) {
        mMultipart.addFormDataPart(name, value);
        mHasPart = true;
        return this;
    }

    public PostMultipartBuilder addFormDataPart(String name, String fileName, HiRequest.Body body) {
        mMultipart.addFormDataPart(name, fileName, body.getRequestBody());
        mHasPart = true;
        return this;
    }

    @Override
    protected HiRequest.Body buildBody() {
        if (!mHasPart) {
            throw new IllegalStateException("multipart body without parts");
        }
        return new HiRequest.Body(mMultipart.build());
    }

    @Override
    protected String method() {
        return HiRequest.POST;
    }
}
