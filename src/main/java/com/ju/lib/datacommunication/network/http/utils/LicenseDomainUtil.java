/*
 * Rewrites the host of a URL string through one shared HostReplaceInterceptor, which decides
 * whether a host must change and what it becomes. If no interceptor was set, replaceDomain builds
 * one from the system settings host on first use. Empty or malformed URLs come back unchanged.
 */
package com.ju.lib.datacommunication.network.http.utils;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.interceptor.HostReplaceInterceptor;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * sync with api.systemSettings.host
 */
public class LicenseDomainUtil {

    private static final String TAG = "HTTP2.LicenseDomain";
    private static HostReplaceInterceptor sHostReplaceInterceptor;

    public static void setHostReplaceInterceptor(HostReplaceInterceptor interceptor) {
        // Only the first non-null interceptor is kept; later calls are ignored, including after
        // replaceDomain has created its own default.
        if (sHostReplaceInterceptor == null && interceptor != null) {
            sHostReplaceInterceptor = interceptor;
        }
    }

    public static String replaceDomain(String url) {
        HttpLog.d(TAG, "origin url: ", url);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (sHostReplaceInterceptor == null) {
            sHostReplaceInterceptor = new HostReplaceInterceptor(HttpManager.getHttpApi().getSystemSettingsHost());
        }
        URL reqURL;
        try {
            reqURL = new URL(url);
        } catch (MalformedURLException e) {
            HttpLog.e(TAG, "replaceDomain error: ", e);
            return url;
        }
        String oldDomain = reqURL.getHost();
        if (sHostReplaceInterceptor.needChangedHost(oldDomain)) {
            String newDomain = sHostReplaceInterceptor.createNewHost(oldDomain);
            url = url.replaceFirst(oldDomain, newDomain);
        }
        // The rewritten URL is logged at info level only when HTTP stack logging is enabled.
        if (HttpLog.isHttpStackLogAble()) {
            HttpLog.i(TAG, "replace url: ", url);
        }
        return url;
    }
}
