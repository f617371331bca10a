/*
 * Checks the signature of successful responses and swaps the body for the verified content. The
 * request's Body-Type header chooses JSON or XML verification, and any other value passes the body
 * through unchanged. A null verification result is thrown as IOException "signatureError", and
 * unsuccessful responses are returned untouched.
 */
package com.ju.component.common.vip.http.intercepter;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.component.common.vip.util.SDKUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @ClassName VerifySignInterCeptor
 * @Description: 验证签名
 */
public class VerifySignInterCeptor implements Interceptor {

    /**
     * Reads the charset from a Content-Type value in a header map, skipping the first part, which
     * is the media type. For example, "text/html; charset=GBK" gives "GBK". Matching is
     * case-sensitive for both the header name and "charset", and the default is returned when none
     * is found.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String headerContentType = headers.get("Content-Type");
        if (headerContentType != null) {
            String[] arrContentType = headerContentType.split(";");
            for (int i = 1; i < arrContentType.length; i++) {
                String[] arrCharset = arrContentType[i].trim().split("=");
                if (arrCharset.length == 2) {
                    if (arrCharset[0].equals("charset")) {
                        return arrCharset[1];
                    }
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Returns 0 for XML, 1 for JSON and -1 otherwise. XML wins when both values are present.
     */
    public static int getDataTpye(Request request) {
        List<String> types = request.headers("Body-Type");
        if (types != null) {
            if (types.contains("application/xml")) {
                SDKUtils.LogD("application/xml");
                return 0;
            } else if (types.contains("application/json")) {
                SDKUtils.LogD("application/json");
                return 1;
            }
        }
        return -1;
    }

    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, "UTF-8");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int dateType = getDataTpye(request);
        Response response = chain.proceed(request);
        SDKUtils.LogD("responseCode=" + response.code());
        if (response.isSuccessful()) {
            response.headers();
            // string() consumes the body, so the response is rebuilt with a new body holding the
            // verified content.
            String parsed = response.body().string();
            SDKUtils.LogD("parsed=" + parsed + ",dateType:" + dateType + ",mediaType=" + response.body().contentType());
            String content = null;
            if (dateType == 1) {
                content = HiCloudKey.verifySignatureJson(parsed, HiCloudKey.getPublicKey());
            } else if (dateType == 0) {
                content = HiCloudKey.verifySignature(parsed, HiCloudKey.getPublicKey());
            } else {
                content = parsed;
            }

            SDKUtils.LogD("content=" + content);
            if (content == null) {
                SDKUtils.LogD("error=");
                throw new IOException("signatureError");
            }else {
                // The media type is read from the original body object and carried over to the
                // replacement.
                MediaType mediaType = response.body().contentType();
                SDKUtils.LogD("mediaType=" + mediaType);
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType,content))
                        .build();
            }

        }
        return response;
    }

}
