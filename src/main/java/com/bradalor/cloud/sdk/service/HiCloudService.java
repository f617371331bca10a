package com.bradalor.cloud.sdk.service;

import com.ju.lib.datacommunication.network.http.IHttpApi;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.ISignature;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the cloud services: the HTTP api they send through, the url of a request path on a
 * domain, the system parameters added to every request, and the send helpers. A send helper
 * returns the body of a successful reply; on a failed or missing reply it returns the given
 * error body, so the reply parsers always get a reply.
 */
public abstract class HiCloudService {
    private static final String TAG = "HiCloudService";

    protected final IHttpApi httpApi;
    private HashMap<String, String> systemParams;

    protected HiCloudService(IHttpApi httpApi) {
        this.httpApi = httpApi;
    }

    /**
     * @param domainName a host (with optional port), or a url that already names its scheme
     */
    protected String buildUrl(String domainName, String requestPath, boolean isHttps) {
        String base = domainName.startsWith("http://") || domainName.startsWith("https://")
                ? domainName : (isHttps ? "https://" : "http://") + domainName;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = requestPath.startsWith("/") ? requestPath : "/" + requestPath;
        return base + path;
    }

    /**
     * Parameters merged into the next requests by buildQueryString.
     */
    protected void setSystemParams(HashMap<String, String> params) {
        systemParams = params == null ? null : new HashMap<String, String>(params);
    }

    /**
     * Completes the parameters of a request: adds the system parameters (a request's own value
     * wins) and drops entries without a key or value.
     */
    protected void buildQueryString(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        if (systemParams != null) {
            for (Map.Entry<String, String> entry : systemParams.entrySet()) {
                if (!params.containsKey(entry.getKey())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * POSTs the parameters as a form.
     */
    protected static String executePostString(IHttpApi httpApi, String url, Map<String, String> params,
                                              ISignature signature, String errorBody, String errorName) {
        return executePostForm(httpApi, url, params, signature, errorBody, errorName, null);
    }

    protected static String executePostString(IHttpApi httpApi, String url, Map<String, String> params,
                                              ISignature signature, String errorBody, String errorName,
                                              Map<String, String> headers) {
        return executePostForm(httpApi, url, params, signature, errorBody, errorName, headers);
    }

    /**
     * POSTs the parameters as a form; the reply is XML.
     */
    protected static String executePostXml(IHttpApi httpApi, String url, Map<String, String> params,
                                           ISignature signature, String errorBody, String errorName) {
        return executePostForm(httpApi, url, params, signature, errorBody, errorName, null);
    }

    /**
     * POSTs the parameters as a form; the reply is JSON.
     */
    protected static String executePostJson(IHttpApi httpApi, String url, Map<String, String> params,
                                            ISignature signature, String errorBody, String errorName) {
        return executePostForm(httpApi, url, params, signature, errorBody, errorName, null);
    }

    protected static String executePostForm(IHttpApi httpApi, String url, Map<String, String> params,
                                            ISignature signature, String errorBody, String errorName,
                                            Map<String, String> headers) {
        try {
            PostFormBuilder builder = httpApi.postForm().url(url);
            if (params != null) {
                builder.params(params);
            }
            if (headers != null && !headers.isEmpty()) {
                builder.hearders(headers);
            }
            if (signature != null) {
                builder.signature(signature);
            }
            return readBody(builder.execute(), url, errorBody, errorName);
        } catch (HttpException e) {
            HttpLog.e(TAG, errorName + " " + url + " " + e);
            return errorBody;
        }
    }

    /**
     * GETs the url with the parameters as query.
     */
    protected static String executeRequest(IHttpApi httpApi, String url, Map<String, String> params,
                                           ISignature signature, String errorBody, String errorName,
                                           Map<String, String> headers) {
        try {
            GetBuilder builder = httpApi.get().url(url);
            if (params != null) {
                builder.addQueryParams(params);
            }
            if (headers != null && !headers.isEmpty()) {
                builder.hearders(headers);
            }
            if (signature != null) {
                builder.signature(signature);
            }
            return readBody(builder.execute(), url, errorBody, errorName);
        } catch (HttpException e) {
            HttpLog.e(TAG, errorName + " " + url + " " + e);
            return errorBody;
        }
    }

    /**
     * POSTs content as the body with the given content type.
     */
    protected static String executeJsonRequest(IHttpApi httpApi, String url, String content,
                                               ISignature signature, String errorBody, String errorName,
                                               Map<String, String> headers, String contentType) {
        try {
            PostStringBuilder builder = httpApi.postString().url(url).content(content == null ? "" : content);
            if (contentType != null) {
                builder.contentType(contentType);
            }
            if (headers != null && !headers.isEmpty()) {
                builder.hearders(headers);
            }
            if (signature != null) {
                builder.signature(signature);
            }
            return readBody(builder.execute(), url, errorBody, errorName);
        } catch (HttpException e) {
            HttpLog.e(TAG, errorName + " " + url + " " + e);
            return errorBody;
        }
    }

    private static String readBody(HiResponse response, String url, String errorBody, String errorName)
            throws HttpException {
        if (response == null || !response.isSuccessful() || response.getBody() == null) {
            HttpLog.e(TAG, errorName + " " + url + " -> " + (response == null ? "no response" : response.getCode()));
            return errorBody;
        }
        return response.getBody().string();
    }
}
