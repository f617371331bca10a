/*
 * Rewrites plain-HTTP OkHttp requests to HTTPS when the loaded config turns the feature on and the
 * host is covered by it. initData supplies the config, and until it is called every request passes
 * through unchanged. For each request, needUpgrade decides whether to rewrite. It checks suffix
 * matches in validDomain first, then a binary search over the sorted filter list. An upgraded
 * request gets scheme https, port 443, a host reshaped by convertHost and a matching Host header
 * before it is sent down the chain.
 */
package com.ju.lib.httpsupgrade;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.httpsupgrade.bean.DomainConfigFormatBean;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 能够支持https的url，统一请求它
 */
public class HttpsUpgradeInterceptor extends AbsInterceptor {
    private static final String TAG = "HTTP2." + HttpsUpgradeInterceptor.class
            .getSimpleName();
    /**
     * Written by initData and read on every request. While it is null, needUpgrade returns false.
     */
    private DomainConfigFormatBean.StaticHttpsControlFv javaBean;

    @Override
    protected InterceptorPriority priority() {
        return InterceptorPriority.HTTPS_UPGRADE;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (needUpgrade(url)) {
            String oldHost = url.host();
            // newBuilder keeps path, query and fragment, so only scheme, host and port change.
            HttpUrl newHttpUrl = url.newBuilder()
                    .scheme("https")
                    .host(convertHost(oldHost))
                    .port(443)
                    .build();

            // Sets Host to the rewritten host so the header agrees with the new URL rather than
            // the original one.
            Request newRequest = request.newBuilder()
                    .url(newHttpUrl)
                    .header("Host", newHttpUrl.host()) //may be not need
                    .build();
            // Only the upgraded request is sent. An unsuccessful response is logged and still
            // returned to the caller as is.
            Response response = chain.proceed(newRequest);
            if (!response.isSuccessful()) {
                HttpLog.e(TAG, " request failed: " + url.toString() + ", cause: " +
                        response.message());
            }
            if (HttpLog.isHttpStackLogAble()) {
                HttpLog.i(TAG, "oldHost=" + url.scheme() + "://" + oldHost + ", newHost=" +
                        newHttpUrl.scheme() + "://" + newHttpUrl.host());
            }
            return response;
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * A null config is only logged, so any config set earlier stays in effect.
     */
    public void initData(DomainConfigFormatBean.StaticHttpsControlFv javaBean) {
        if (javaBean == null) {
            HttpLog.e(TAG, " get config data from cached is null!!! ");
            return;
        }
        HttpLog.d(TAG, " initData: ", javaBean.toString());
        this.javaBean = javaBean;
    }

    private boolean needUpgrade(HttpUrl url) {
        // Plain-HTTPS URLs, a missing config, a type other than "on" or a true needDownGrade() all
        // skip the upgrade before any host matching.
        if (url == null || javaBean == null || !javaBean.switchOn()
                || url.isHttps() || needDownGrade()) {
            return false;
        }
        // Only the host is lowercased. Config entries are compared exactly as they were delivered.
        String host = url.host().toLowerCase();
        boolean matched = false;
        if (javaBean.validDomain != null) {
            for (String domain : javaBean.validDomain) {
                // This is a suffix match, so "img.example.com" matches the entry "example.com".
                // Empty entries are skipped because every host ends with "".
                if (!TextUtils.isEmpty(domain) && host.endsWith(domain)) {
                    //这儿不考虑 空字符串的情况
                    matched = true;
                    break;
                }
            }
        }
        if (!matched) {
            // Tried only when no suffix matched, and it needs an exact, whole-host match.
            matched = checkInFilter(javaBean.filter, host);
        }
        return matched;
    }

    /**
     * 传入host是否在filter列表中（二分查找，列表需已排序）
     *
     * @param filter 域名列表
     * @param host   传入的host
     * @return 是否在列表中
     */
    private boolean checkInFilter(String[] filter, String host) {
        // Binary search that assumes filter is sorted ascending in String.compareTo order; an
        // unsorted list can miss hosts it contains.
        if (filter != null && filter.length != 0) {
            int start = 0;
            int end = filter.length - 1;
            int mid = filter.length / 2;
            while (start <= end) {
                if (host.equals(filter[mid])) {    // 判断是否相同
                    return true;
                } else {
                    if (host.compareTo(filter[mid]) < 0) {
                        end = mid - 1;
                        mid = start + (end - start) / 2;
                    } else {
                        start = mid + 1;
                        mid = start + (end - start) / 2;
                    }
                }
            }
        }

        return false;
    }

    private String convertHost(String oldHost) {
        // Hosts with at most three labels are kept. Longer ones join all but the last two labels
        // with "-", so "img.cdn.site.example.com" becomes "img-cdn-site.example.com".
        String s[] = oldHost.split("\\.");
        //是否包含2个点
        if (s.length <= 3) {
            return oldHost;
        }
        int len = s.length;
        int i = 1;
        StringBuilder builder = new StringBuilder();
        builder.append(s[0]);
        //遍历
        while (i < (len - 2)) {
            builder.append("-");
            builder.append(s[i]);
            i++;
        }
        return builder + "." + s[len - 2] + "." + s[len - 1];
    }
}
