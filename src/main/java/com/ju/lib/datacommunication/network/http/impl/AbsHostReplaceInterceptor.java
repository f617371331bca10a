package com.ju.lib.datacommunication.network.http.impl;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Moves requests to the servers of the licence party the settings name.
 * <p>
 * networkName is the settings domain list, entries separated by ";" (e.g. "ffff;tv.party.example"):
 * entries holding a dot are the licence domains, others are channel codes. When a licence domain is
 * set, a host outside it becomes prefixDomain + prefixExtDomain + its first label + "." + the
 * licence domain, e.g. with "vendor-" api.a.example becomes vendor-api.tv.party.example. Without a
 * licence domain no host is changed.
 */
public abstract class AbsHostReplaceInterceptor extends AbsInterceptor {

    /** every licence domain named by a settings list so far */
    private static final Set<String> sSettingsDomains = new CopyOnWriteArraySet<>();
    private static volatile String sPrefixDomain = "";
    private static volatile String sPrefixExtDomain = "";

    private final String mNetworkName;
    private final List<String> mDomains = new ArrayList<>();

    public AbsHostReplaceInterceptor(String networkName) {
        mNetworkName = networkName;
        if (!TextUtils.isEmpty(networkName)) {
            for (String entry : networkName.split(";")) {
                String domain = entry.trim().toLowerCase();
                if (domain.contains(".")) {
                    mDomains.add(domain);
                    sSettingsDomains.add(domain);
                }
            }
        }
    }

    public static void setPrefixDomain(String prefixDomain) {
        sPrefixDomain = prefixDomain == null ? "" : prefixDomain;
    }

    public static void setPrefixExtDomain(String prefixExtDomain) {
        sPrefixExtDomain = prefixExtDomain == null ? "" : prefixExtDomain;
    }

    /**
     * True when the host lies under one of the licence domains the settings name, i.e. is one of
     * the servers the app was set up to use.
     */
    public static boolean isHisenseDomain(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lower = host.toLowerCase();
        for (String domain : sSettingsDomains) {
            if (lower.equals(domain) || lower.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (mDomains.isEmpty()) {
            return chain.proceed(chain.request());
        }
        return interceptCustomImp(chain);
    }

    protected abstract Response interceptCustomImp(Interceptor.Chain chain) throws IOException;

    protected abstract String getTag();

    /**
     * True when the host is not an address and lies outside the licence domains.
     */
    public boolean needChangedHost(String host) {
        if (mDomains.isEmpty() || TextUtils.isEmpty(host) || checkIP(host)) {
            return false;
        }
        String lower = host.toLowerCase();
        for (String domain : mDomains) {
            if (lower.equals(domain) || lower.endsWith("." + domain)) {
                return false;
            }
        }
        return true;
    }

    public String createNewHost(String host) {
        if (!needChangedHost(host)) {
            return host;
        }
        int dot = host.indexOf('.');
        String label = dot > 0 ? host.substring(0, dot) : host;
        return sPrefixDomain + sPrefixExtDomain + label + "." + mDomains.get(0);
    }
}
