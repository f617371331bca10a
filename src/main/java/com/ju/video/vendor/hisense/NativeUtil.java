/*
 * Signs media URLs by appending query parameters: an MD5 token, the current time in hex and a
 * device id. encryptUrl wraps the private signing routine so that a failure returns the input
 * unchanged. encryptADUrl signs only playlist URLs. The secret prefix comes from a native method
 * in a library loaded when the class initialises, and the time comes from SystemTime's SDK clock.
 */
package com.ju.video.vendor.hisense;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ju.common.basp.MD5;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeUtil {
    private static final String TAG = NativeUtil.class.getSimpleName();

    /**
     * Any Exception thrown during signing is printed, and the original url is returned in its
     * place.
     */
    public static final String encryptUrl(Context context, String url) {
        try {
            return _encrypt(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static final String encryptADUrl(Context context, String url) {
        LogUtil.i(TAG, " encrypt AD url=", url);
        // Only URLs containing ".m3u8" are signed. Anything else, including null, is returned as
        // is.
        if (url != null && url.contains(".m3u8")) {
            LogUtil.i(TAG, " this is m3u8 ulr");
            return encryptUrl(context, url);
        } else {
            LogUtil.i(TAG, " this is ts file");
        }
        return url;
    }

    private static final String _encrypt(Context context, String url) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url) || url.length() == 0) return url;
        // URLs holding CJK ideographs in the range U+4E00 to U+9FA5 are re-encoded first. Uri
        // parsing and the signed path then see percent-encoded characters.
        if (isContainChinese(url)) {
            url = urlParseChines(url);
        }
        final Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        final Set<String> queryNames = uri.getQueryParameterNames();
        if (queryNames != null) {
            // Drop any previous signature parameters before signing again
            if(queryNames.contains("wsSecret") || queryNames.contains("wsTime")) {
                final Set<String> targets = new HashSet<>(queryNames);
                if(targets.contains("wsSecret")) {
                    targets.remove("wsSecret");
                }
                if(targets.contains("wsTime")) {
                    targets.remove("wsTime");
                }
                if(targets.contains("keeptime")) {
                    targets.remove("keeptime");
                }
                builder.clearQuery();
                for(String target : targets) {
                    builder.appendQueryParameter(target, uri.getQueryParameter(target));
                }
            }
        }
        // The time is in whole seconds written as lowercase hex; for example, 4096 seconds becomes
        // "1000".
        final long currentSeconds = SystemTime.currentTimeMillisFromHiSDK() / 1000;
        final String timeHexString = Long.toHexString(currentSeconds);
        LogUtil.i(TAG, "hi sdk time is ", currentSeconds);
        final String security = getSecurityFlag(context);
        // A missing flag is only logged, and signing carries on anyway.
        if(TextUtils.isEmpty(security)) {
            LogUtil.e(TAG, "security is null");
        }
        // Only the encoded path enters the signature; the host and the query do not affect the
        // token.
        final String path = uri.getEncodedPath();
        LogUtil.i(TAG, "path is ", path);
        // Signature: md5(securityFlag + encodedPath + hex seconds)
        String before = security + path + timeHexString;
        String safetyValue = MD5.md5(before);
        LogUtil.i(TAG, "md5 is ", safetyValue);
        // The three parameters are appended after any kept ones. An accessID already in the url is
        // not removed.
        final String fixedUrl = builder
                .appendQueryParameter("wsSecret", safetyValue)
                .appendQueryParameter("wsTime", timeHexString)
                .appendQueryParameter("accessID", Tools.getDeviceId(context))
                .build().toString();
        LogUtil.i(TAG, "old url: ", url);
        LogUtil.i(TAG, "fixed url: ", fixedUrl);
        return fixedUrl;
    }

    private static boolean isContainChinese(String url) {
        Pattern compile = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = compile.matcher(url);
        if (m.find()) {
            return true;
        }
        return false;
    }

    private static String urlParseChines(String url) {
        LogUtil.i(TAG, "url>>", url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String autur = uri.getEncodedAuthority();
        String encodedPath = uri.getEncodedPath();
        String query = uri.getQuery();
        // Path and query are re-encoded while the listed characters and % are left as is, so
        // existing escapes survive. getQuery returns the decoded query, which is why it is encoded
        // again here. Any fragment is not carried into the rebuilt string.
        String pathStr = Uri.encode(encodedPath, "-![.:/,%?&=]");
        String queryStr = TextUtils.isEmpty(query) ? "" : "?" + Uri.encode(query, "-![.:/,%?&=]");
        StringBuilder sb = new StringBuilder(scheme);
        sb.append("://");
        sb.append(autur);
        sb.append(pathStr);
        sb.append(queryStr);
        LogUtil.i(TAG, "urlParseChines >>> url:", uri,
                "\n scheme:", scheme,
                "\n encodedAuthority:", autur,
                "\n encodedPath:", encodedPath,
                "\n pathStr:", pathStr,
                "\n queryStr:", queryStr,
                "\n resutl:", sb);
        return sb.toString();
    }


    /**
     * Implemented in the native library loaded below, this method supplies the secret prefix for
     * the signature.
     */
    private static native String getSecurityFlag(Context context);

    static {
        // Runs once when the class initialises. If the library cannot be loaded, class
        // initialisation fails and none of these methods can be used.
        System.loadLibrary("NativeUtil");
    }
}
