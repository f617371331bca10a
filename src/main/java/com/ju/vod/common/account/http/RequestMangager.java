/*
 * Fluent request builder that holds a URL, optional parameters, a log tag and a flag for skipping
 * common parameters, then runs the request by creating the matching HttpProcess subclass with
 * itself as URL and parameter source. Each httpGet, postFrom or postString call makes a new
 * process, so one builder can run several requests. Setters must be called before those methods,
 * because the process reads getUrl and getParam during the call.
 */
package com.ju.vod.common.account.http;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestMangager {
    private String mUrl;
    private Map<String, String> mParam;
    private String mLogTag = "RequestMangager";
    /**
     * When true, getParam does not merge the common parameters from ParamUtil.
     */
    private boolean mIgnorePublicParam;

    public RequestMangager(String url) {
        mUrl = url;
    }
    /**
     * The map is created on first use; a repeated key replaces the earlier value.
     */
    public RequestMangager addParam(String key, String value) {
        if (mParam == null) {
            mParam = new HashMap<>();
        }
        mParam.put(key, value);
        return this;
    }

    /**
     * A null or empty map still creates the internal map; with ignorePublicParam set, getParam
     * then returns an empty map instead of null.
     */
    public RequestMangager addParams(Map<String, String> params) {
        if (mParam == null) {
            mParam = new HashMap<>();
        }
        if (params != null && params.size() > 0) {
            mParam.putAll(params);
        }
        return this;
    }

    public RequestMangager logTag(String logTag) {
        mLogTag = logTag;
        return this;
    }

    public RequestMangager ignorePublicParam() {
        mIgnorePublicParam = true;
        return this;
    }

    public void httpGet(IRequest request) {
        httpGet(request, null);
    }
    /**
     * The callback is passed raw; HttpProcess reads its type argument at runtime to decide how to
     * parse the body.
     */
    public void httpGet(IRequest request, HttpProcess.IHttpCallback callback) {
        HttpGetProcess process = new HttpGetProcess(RequestMangager.this, mLogTag);
        process.setHttpCallback(callback);
        process.handleProcess(request);
    }

    public void postFrom(IRequest request) {
        postFrom(request, null);
    }

    public void postFrom(IRequest request, HttpProcess.IHttpCallback callback) {
        HttpPostFromProcess process = new HttpPostFromProcess(RequestMangager.this, mLogTag);
        process.setHttpCallback(callback);
        process.handleProcess(request);
    }

    public void postString(IRequest request, String body) {
        postString(request, body, null);
    }
    public void postString(IRequest request, String body, HttpProcess.IHttpCallback callback) {
        HttpPostStringProcess process = new HttpPostStringProcess(RequestMangager.this, mLogTag);
        process.setContent(body);
        process.setHttpCallback(callback);
        process.handleProcess(request);
    }

    String getUrl() {
        return mUrl;
    }

    /**
     * Copies user parameters into a new map first and common parameters after them, so a common
     * parameter with the same key wins: addParam("k", "a") loses to a common "k" of "b". It
     * returns null only when ignorePublicParam is set and neither addParam nor addParams was ever
     * called.
     */
    public Map<String, String> getParam() {
        if (mParam == null && mIgnorePublicParam) {
            LogUtil.e(mLogTag, "getParam  mParam == null && mIgnorePublicParam");
            return null;
        }
        Map<String, String> param = new HashMap<>();
        if (mParam != null) {
            param.putAll(mParam);
        }
        if (!mIgnorePublicParam) {
            Map<String, String> publicParam = ParamUtil.getCommonParams(JuApplication.sContext);
            param.putAll(publicParam);
        }
        return param;
    }

    public RequestMangager url(String url){
        mUrl = url;
        return this;
    }
}
