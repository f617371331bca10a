package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import okhttp3.RequestBody;

/**
 * PUT of a body (a file, bytes, or a HiMultipartBody); without one an empty body is sent.
 */
public class PutBuilder extends HiRequestBuilder<PutBuilder> {
    private HiRequest.Body mBody;

    public PutBuilder(HttpStack httpStack) {
        super(httpStack);
    }

    public PutBuilder body(HiRequest.Body body) {
        mBody = body;
        return this;
    }

    @Override
    protected HiRequest.Body buildBody() {
        return mBody != null ? mBody : new HiRequest.Body(RequestBody.create(null, new byte[0]));
    }

    @Override
    protected String method() {
        return HiRequest.PUT;
    }
}
