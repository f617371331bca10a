package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET request; query parameters are added to the url (encoded), after those it already has.
 */
public class GetBuilder extends HiRequestBuilder<GetBuilder> {
    private final Map<String, String> mQueryParams = new LinkedHashMap<>();

    public GetBuilder(HttpStack httpStack) {
        super(httpStack);
    }

    /**
     * Null maps, keys and values are skipped; a key given again takes the later value.
     */
    public GetBuilder addQueryParams(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                addQueryParams(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public GetBuilder addQueryParams(String key, String value) {
        if (key != null && value != null) {
            mQueryParams.put(key, value);
        }
        return this;
    }

    @Override
    protected String buildUrl() {
        if (mUrl == null || mQueryParams.isEmpty()) {
            return mUrl;
        }
        HttpUrl url = HttpUrl.parse(mUrl.trim());
        if (url == null) {
            throw new IllegalArgumentException("unexpected url: " + mUrl);
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : mQueryParams.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected HiRequest.Body buildBody() {
        return null;
    }

    @Override
    protected String method() {
        return HiRequest.GET;
    }
}
