/*
 * Rewrites the Location header of redirect responses from the chain and leaves the request itself
 * untouched. Redirects are handled for 300–303 with any method, and for 307 or 308 only with GET
 * or HEAD. The base class decides through needChangedHost and createNewHost whether to swap the
 * host. An https target is moved to http on port 80 when needDownGrade() holds; any other response
 * is returned as it came.
 */
package com.ju.lib.datacommunication.network.http.impl.networkinterceptor;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.impl.AbsHostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 重定向host拦截器
 *
 * 说明：
 * 对重定向响应，按需替换Location头中的host，并在需要时将https降级为http
 */
public class RedirectHostReplaceInterceptor extends AbsHostReplaceInterceptor {
    private static final String TAG = "HTTP2.302Interceptor";

    /**
     * Compared case-sensitively against Request.method(), so only upper-case names match.
     */
    private final String GetMethod = "GET";
    private final String HeadMethod = "HEAD";

    public RedirectHostReplaceInterceptor(String networkName) {
        super(networkName);
    }

    @Override
    protected Response interceptCustomImp(Interceptor.Chain chain) throws IOException {
        if (HttpLog.isHttpStackLogAble()) {
            HttpLog.i(getTag(), "interceptCustomImp(), request = ", chain.request());
        }

        Response originalResponse = chain.proceed(chain.request());
        Response response = handleRedirectHost(originalResponse);

        if (HttpLog.isHttpStackLogAble()) {
            HttpLog.i(getTag(), "interceptCustomImp(), originalResponse = ", originalResponse.toString(), " ,-------- header = ", originalResponse.headers().toString());
            HttpLog.i(getTag(), "interceptCustomImp(), response = ", response.toString(), " ,-------- header = ", response.headers().toString());
        }
        return response;
    }

    private Response handleRedirectHost(Response originalResponse) {
        // A null response is passed through, so any caller of this method must allow null.
        if (originalResponse == null) {
            return null;
        }
        Response rspResponse = originalResponse;

        if(!needRedirect(originalResponse.code(), originalResponse.request().method())) {
            return rspResponse;
        }

        String headerLocation = originalResponse.header("Location");
        if(TextUtils.isEmpty(headerLocation)) {
            return rspResponse;
        }

        try {
            // A relative Location such as "/next" makes new URL throw MalformedURLException, which
            // the catch below absorbs, so relative redirects keep their original header.
            URL url = new URL(headerLocation);
            boolean isNeedDownGrade = ("https".equals(url.getProtocol()) && needDownGrade());

            String host = url.getHost();
            if (!isNeedDownGrade && !needChangedHost(host)) {
                return rspResponse;
            }

            // 保留Location中的锚点，并按需替换host
            String referenceString = TextUtils.isEmpty(url.getRef()) ? "" : "#" + url.getRef();
            String newHost = needChangedHost(host) ? createNewHost(host) : host;
            // https降级为http
            String newProtocol = isNeedDownGrade ? "http" : url.getProtocol();
            int newPort = isNeedDownGrade ? 80 : url.getPort();
            URL newUrl = new URL(newProtocol, newHost, newPort, url.getFile() + referenceString, null);
            String newLocation = newUrl.toString();
            HttpLog.i(getTag(), "handleRedirectHost(), location = ", headerLocation, " , newLocation = ", newLocation);

            rspResponse = originalResponse.newBuilder().header("Location", newLocation).build();
        } catch (Exception e) {
            // On any parse failure, rspResponse still holds the original response and is returned
            // unchanged.
            e.printStackTrace();
        }

        return rspResponse;
    }

    private boolean needRedirect(int code, String method) {
        boolean result = false;
        switch(code) {
            case 300:
            case 301:
            case 302:
            case 303:
                result = true;
                break;
            case 307:
            case 308:
                // A 307 or 308 must keep the method and body on redirect, so only GET and HEAD,
                // which have no body to resend, get their Location rewritten.
                result = GetMethod.equals(method) || HeadMethod.equals(method);
                break;
            default :
                break;
        }
        return result;
    }

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.NORMAL;
    }

    @Override
    protected String getTag() {
        // Supplies the tag that the getTag() logging calls above use.
        return TAG;
    }
}
