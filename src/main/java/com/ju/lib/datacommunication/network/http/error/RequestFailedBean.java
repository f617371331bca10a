package com.ju.lib.datacommunication.network.http.error;

import java.util.HashMap;

/**
 * What is known of a failed request.
 */
public class RequestFailedBean {
    private final String mUrl;
    private final String mMethod;
    private final int mCode;
    private final String mMessage;
    private final long mDuration;
    private final boolean mLocalNetworkDisConnect;
    private final HashMap<String, String> mRequestParams;

    /**
     * @param url           the url without its query
     * @param requestParams the query parameters of the request
     * @param code          HTTP status, or a negative HttpException code when no answer came
     * @param duration      milliseconds from sending to failing
     */
    public RequestFailedBean(String url, String method, HashMap<String, String> requestParams, int code,
                             String message, long duration, boolean localNetworkDisConnect) {
        mUrl = url;
        mMethod = method;
        mRequestParams = requestParams == null ? new HashMap<String, String>() : requestParams;
        mCode = code;
        mMessage = message;
        mDuration = duration;
        mLocalNetworkDisConnect = localNetworkDisConnect;
    }

    public String url() {
        return mUrl;
    }

    public String method() {
        return mMethod;
    }

    public int code() {
        return mCode;
    }

    public String message() {
        return mMessage;
    }

    public long duration() {
        return mDuration;
    }

    public boolean isLocalNetworkDisConnect() {
        return mLocalNetworkDisConnect;
    }

    /**
     * The live map of the query parameters.
     */
    public HashMap<String, String> getRequestParams() {
        return mRequestParams;
    }

    /**
     * The fields of the failure, without the request parameters.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", mUrl);
        map.put("method", mMethod);
        map.put("code", String.valueOf(mCode));
        map.put("message", mMessage == null ? "" : mMessage);
        map.put("duration", String.valueOf(mDuration));
        map.put("localNetworkDisConnect", String.valueOf(mLocalNetworkDisConnect));
        return map;
    }

    @Override
    public String toString() {
        return "RequestFailedBean{url=" + mUrl + ", method=" + mMethod + ", code=" + mCode + ", message=" + mMessage
                + ", duration=" + mDuration + ", localNetworkDisConnect=" + mLocalNetworkDisConnect + "}";
    }
}
