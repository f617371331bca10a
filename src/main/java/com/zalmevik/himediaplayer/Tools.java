package com.zalmevik.himediaplayer;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * Small helpers of the players: url kinds and reflective construction.
 */
class Tools {
    private static final String TAG = "Tools";

    private Tools() {
    }

    /**
     * @return whether the path of url (before any query) ends with ".m3u8"
     */
    static boolean isM3u8Url(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(Locale.US).endsWith(".m3u8");
    }

    /**
     * @return whether url points at a proxy on this device
     */
    static boolean isProxyUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://127.0.0.1") || lower.startsWith("http://localhost");
    }

    /**
     * @return the new object, null when the constructor is missing or fails
     */
    static Object newInstance(Constructor constructor, Object... args) {
        if (constructor == null) {
            return null;
        }
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            LogUtil.e(TAG, "newInstance ", constructor, " fail: ", e);
            return null;
        }
    }
}
