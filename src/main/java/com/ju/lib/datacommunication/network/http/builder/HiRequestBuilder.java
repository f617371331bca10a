package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.ISignature;

import java.util.Map;

/**
 * Common part of the request builders that IHttpApi hands out: url, headers, tag, retries and the
 * signature of the answer; execute sends the request and waits, enqueue sends it in the
 * background.
 */
public abstract class HiRequestBuilder<T extends HiRequestBuilder<T>> {
    protected final HttpStack mHttpStack;
    protected final HiRequest.Builder mBuilder = new HiRequest.Builder();
    protected String mUrl;

    protected HiRequestBuilder(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T url(String url) {
        mUrl = url;
        return self();
    }

    /**
     * Sets the header, replacing an earlier value.
     */
    public T header(String name, String value) {
        mBuilder.header(name, value);
        return self();
    }

    /**
     * Adds a value to the header.
     */
    public T addHeader(String name, String value) {
        mBuilder.addHeader(name, value);
        return self();
    }

    /**
     * Sets every header of the map; null is ignored.
     */
    public T hearders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                mBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public T tag(Object tag) {
        mBuilder.tag(tag);
        return self();
    }

    /**
     * A number to tell the answers of this request apart (HiRequest.getTagCode).
     */
    public T tagCode(int tagCode) {
        mBuilder.tagCode(tagCode);
        return self();
    }

    /**
     * Number of retries after a failed attempt.
     */
    public T retry(int retry) {
        mBuilder.retry(retry);
        return self();
    }

    public T signature(ISignature signature) {
        mBuilder.signature(signature);
        return self();
    }

    /**
     * For a url in which the host was replaced by one of its addresses: sends the host name in the
     * Host header so the server still sees the name.
     */
    public T replaceHost(String host, String address) {
        if (host != null && address != null && !host.equals(address)) {
            mBuilder.header("Host", host);
        }
        return self();
    }

    protected String buildUrl() {
        return mUrl;
    }

    protected abstract HiRequest.Body buildBody();

    protected abstract String method();

    public HiRequest build() {
        return mBuilder.url(buildUrl()).method(method(), buildBody()).build();
    }

    public HiResponse execute() throws HttpException {
        HiRequest request;
        try {
            request = build();
        } catch (RuntimeException e) {
            throw new HttpException(HttpException.CODE_BAD_REQUEST, "bad request: " + e.getMessage(), e);
        }
        return mHttpStack.execute(request);
    }

    public void enqueue(ICallback callback) {
        HiRequest request;
        try {
            request = build();
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.failure(null, null, new HttpException(HttpException.CODE_BAD_REQUEST, "bad request: " + e.getMessage(), e));
            }
            return;
        }
        mHttpStack.enqueue(request, callback);
    }
}
