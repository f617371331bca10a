package com.ju.lib.datacommunication.network.http.core;

import com.ju.lib.datacommunication.network.http.core.signature.ISignature;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * An HTTP request as the builders make it: method, url (with its query), headers, body, the
 * signature that checks the answer, the number of retries and a tag of the caller.
 */
public class HiRequest {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";

    private final String mMethod;
    private final String mUrl;
    /** header name -> values, in the order they were added */
    private final Map<String, List<String>> mHeaders;
    private final Body mBody;
    private final Object mTag;
    private final int mRetry;
    private final ISignature mSignature;
    private final int mTagCode;
    private volatile long mStartTime;

    private HiRequest(Builder builder) {
        mMethod = builder.mMethod;
        mUrl = builder.mUrl;
        mHeaders = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : builder.mHeaders.entrySet()) {
            mHeaders.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<>(entry.getValue())));
        }
        mBody = builder.mBody;
        mTag = builder.mTag;
        mRetry = builder.mRetry;
        mSignature = builder.mSignature;
        mTagCode = builder.mTagCode;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, List<String>> getHeaders() {
        return Collections.unmodifiableMap(mHeaders);
    }

    public Body getBody() {
        return mBody;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * Number of retries after a failed attempt (0: none).
     */
    public int getRetry() {
        return mRetry;
    }

    public ISignature getSignature() {
        return mSignature;
    }

    /**
     * A number the caller gave the request to tell its answers apart.
     */
    public int getTagCode() {
        return mTagCode;
    }

    /**
     * elapsedRealtime at which the request went out.
     */
    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public String toString() {
        return "HiRequest{" + mMethod + " " + mUrl + ", headers=" + mHeaders + ", tag=" + mTag + "}";
    }

    public static Body createBody(String contentType, File file) {
        return new Body(RequestBody.create(MediaType.parse(contentType), file));
    }

    public static Body createBody(String contentType, byte[] content) {
        return new Body(RequestBody.create(MediaType.parse(contentType), content));
    }

    public static Body createBody(String contentType, String content) {
        return new Body(RequestBody.create(MediaType.parse(contentType), content));
    }

    /**
     * Body of a request.
     */
    public static class Body {
        private final RequestBody mRequestBody;

        public Body(RequestBody requestBody) {
            mRequestBody = requestBody;
        }

        public RequestBody getRequestBody() {
            return mRequestBody;
        }

        public String contentType() {
            MediaType type = mRequestBody.contentType();
            return type == null ? null : type.toString();
        }
    }

    /**
     * Builder of a request with no particular body handling (GET unless a body is set).
     */
    public static class Builder {
        String mMethod = GET;
        String mUrl;
        final Map<String, List<String>> mHeaders = new LinkedHashMap<>();
        Body mBody;
        Object mTag;
        int mRetry = 0;
        ISignature mSignature;
        int mTagCode;

        public Builder() {
        }

        public Builder method(String method, Body body) {
            mMethod = method;
            mBody = body;
            return this;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * Sets the header, replacing any earlier value of the same name.
         */
        public Builder header(String name, String value) {
            removeHeader(name);
            return addHeader(name, value);
        }

        /**
         * Adds a value to the header, keeping earlier ones. Null names or values are skipped.
         */
        public Builder addHeader(String name, String value) {
            if (name == null || value == null) {
                return this;
            }
            List<String> values = mHeaders.get(name);
            if (values == null) {
                values = new ArrayList<>();
                mHeaders.put(name, values);
            }
            values.add(value);
            return this;
        }

        public Builder removeHeader(String name) {
            if (name != null) {
                mHeaders.keySet().removeIf(key -> key.equalsIgnoreCase(name));
            }
            return this;
        }

        public Builder tag(Object tag) {
            mTag = tag;
            return this;
        }

        public Builder tagCode(int tagCode) {
            mTagCode = tagCode;
            return this;
        }

        public Builder retry(int retry) {
            mRetry = retry;
            return this;
        }

        public Builder signature(ISignature signature) {
            mSignature = signature;
            return this;
        }

        public HiRequest build() {
            return new HiRequest(this);
        }
    }
}
