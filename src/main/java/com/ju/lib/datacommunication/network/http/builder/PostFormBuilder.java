package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HttpStack;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of parameters: as an url-encoded form, or, when the content type is a JSON type, as one
 * JSON object of the parameters.
 */
public class PostFormBuilder extends HiRequestBuilder<PostFormBuilder> {
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mContentType;

    public PostFormBuilder(HttpStack httpStack) {
        super(httpStack);
    }

    public PostFormBuilder params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                addParams(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    public PostFormBuilder contentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    @Override
    protected HiRequest.Body buildBody() {
        if (mContentType != null && mContentType.toLowerCase().contains("json")) {
            JSONObject object = new JSONObject(mParams);
            return new HiRequest.Body(RequestBody.create(MediaType.parse(mContentType), object.toString()));
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return new HiRequest.Body(builder.build());
    }

    @Override
    protected String method() {
        return HiRequest.POST;
    }
}
