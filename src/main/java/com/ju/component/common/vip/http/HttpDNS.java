/*
 * Resolves host names for OkHttp: IP literals and two fixed host names use the system resolver,
 * and every other name goes to DNSHelper.gslbDns.
 */
package com.ju.component.common.vip.http;

import android.text.TextUtils;

import com.ju.component.common.vip.http.cache.FileCache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDNS implements Dns {
    public HttpDNS() {
        // Calls FileCache.getInstance once at construction, so the singleton exists before the
        // first lookup.
        FileCache.getInstance();
    }
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        HttpSDKUtil.LogD("HttpDNS", "hostname=" + hostname);
        // An empty or null name is rejected with UnknownHostException rather than passed to either
        // resolver.
        if (TextUtils.isEmpty(hostname))
            throw new UnknownHostException("hostname == null");
        if (HttpSDKUtil.checkIP(hostname) ||
                "login.tvportal.example".equals(hostname) ||
                "config.tvportal.example".equals(hostname))
            return Dns.SYSTEM.lookup(hostname);
        return DNSHelper.gslbDns(hostname);
    }
}
