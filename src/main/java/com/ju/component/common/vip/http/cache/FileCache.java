/*
 * Keeps a list of load-balancer IP addresses in a private SharedPreferences file named by
 * FILECACHE_GSLB, stored under one fixed host key as a semicolon-joined string. The single
 * instance is created lazily. Its constructor opens the preferences and seeds a default list
 * chosen by a system property, but only when nothing is stored yet. getGslbIps splits the stored
 * string for callers such as the DNS retry interceptor, and updateGslbIpsInfo overwrites it.
 */
package com.ju.component.common.vip.http.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;

import java.util.List;

public class FileCache {
    protected SharedPreferences spdns;
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    protected static volatile FileCache instance = null;
    public static final String FILECACHE_GSLB = "hostcache";

    protected FileCache() {
        spdns = JuApplication.sContext.getSharedPreferences(FILECACHE_GSLB, Context.MODE_PRIVATE);
        initializeGslbIpsInfo();
    }

    public static FileCache getInstance() {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache();
                }
            }
        }
        return instance;
    }


    public void initializeGslbIpsInfo() {
        // "SIT" and "UT" each pick their own seed list, and any other value, including null, takes
        // the last branch. A stored value is never replaced here, so a list saved by
        // updateGslbIpsInfo survives restarts.
        String env = UnifiedTvConfigTool.getProp("log.tag.httpdns");
        if ("SIT".equals(env)) {
            if (TextUtils.isEmpty(spdns.getString("lbgs.hismarttv.com", ""))) {
                spdns.edit().putString("lbgs.hismarttv.com", "10.18.217.70;10.18.217.71").apply();
            }
        } else if ("UT".equals(env)) {
            if (TextUtils.isEmpty(spdns.getString("lbgs.hismarttv.com", ""))) {
                spdns.edit().putString("lbgs.hismarttv.com", "10.18.210.145;10.18.210.156").apply();
            }
        } else {
            if (TextUtils.isEmpty(spdns.getString("lbgs.hismarttv.com", ""))) {
                spdns.edit().putString("lbgs.hismarttv.com", "203.0.113.1;203.0.113.2").apply();
            }
        }
    }


    public String[] getGslbIps() {
        String values = spdns.getString("lbgs.hismarttv.com", "");
        // Returns null rather than an empty array when nothing is stored. String.split drops
        // trailing empty parts, so "a;b;" gives ["a","b"].
        return TextUtils.isEmpty(values) ? null : values.split(";");
    }


    public void updateGslbIpsInfo(List<String> ips) {
        // Null or empty input leaves the stored list as it was. Empty entries are skipped, but if
        // every entry is empty an empty string is stored, and getGslbIps then returns null.
        if (ips == null || ips.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        for (String ip : ips) {
            if (!TextUtils.isEmpty(ip)) {
                sb.append(ip).append(";");
            }
        }
        spdns.edit().putString("lbgs.hismarttv.com", sb.toString()).apply();
    }

}
