package com.ju.lib.datacommunication.network.http.impl;

import android.os.SystemClock;

import com.ju.lib.datacommunication.network.http.INetworkConnectDetector;
import com.ju.lib.datacommunication.network.http.core.HostInfo;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.dns.HttpGslbException;
import com.ju.lib.datacommunication.network.http.dns.IGSLBListener;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DNS of the HTTP stack: names are resolved by the system and kept for TTL_SECONDS; an address
 * reported as failed moves to the end of its host's list, so the next connection tries another
 * one first. Results and failures go to the GSLB listener.
 */
public class SystemDns implements HttpStack.Dns, okhttp3.Dns {
    private static final String TAG = "HTTP2.Dns";
    private static final String RESOLVER = "system";
    static final int TTL_SECONDS = 60;

    private final Map<String, HostInfo> mCache = new ConcurrentHashMap<>();
    private final IGSLBListener mListener;
    private final INetworkConnectDetector mDetector;

    public SystemDns(IGSLBListener listener, INetworkConnectDetector detector) {
        mListener = listener;
        mDetector = detector;
    }

    @Override
    public HostInfo parse(String host) throws UnknownHostException {
        HostInfo cached = mCache.get(host);
        if (cached != null && !cached.isExpired() && !cached.getInetAddress().isEmpty()) {
            return cached;
        }
        List<InetAddress> addresses;
        try {
            addresses = new ArrayList<>(Arrays.asList(InetAddress.getAllByName(host)));
        } catch (UnknownHostException | SecurityException e) {
            boolean connected = mDetector == null || mDetector.isLocalNetworkConnected();
            HttpGslbException exception = new HttpGslbException(host,
                    connected ? HttpGslbException.Status.ParsedFailed : HttpGslbException.Status.NetworkNotConnected,
                    null, Collections.singletonList(new HttpGslbException.GslbException(RESOLVER, -1, e.getMessage())));
            HttpLog.w(TAG, "parse failed: ", host, ", ", e);
            if (mListener != null) {
                mListener.onException(exception);
            }
            throw exception;
        }
        HostInfo info = new HostInfo();
        info.setHostName(host);
        info.setTtl(TTL_SECONDS);
        List<String> ips = new ArrayList<>();
        for (InetAddress address : addresses) {
            ips.add(address.getHostAddress());
        }
        info.setIps(ips);
        info.setInetAddress(Collections.synchronizedList(addresses));
        info.setClientTimeStamp(SystemClock.elapsedRealtime());
        mCache.put(host, info);
        if (mListener != null) {
            mListener.onSuccess(RESOLVER, host, new ArrayList<>(addresses));
        }
        return info;
    }

    @Override
    public void failed(String host, InetAddress address) {
        if (host == null) {
            return;
        }
        HostInfo info = mCache.get(host);
        if (info == null) {
            return;
        }
        List<InetAddress> list = info.getInetAddress();
        synchronized (list) {
            if (address == null) {
                mCache.remove(host);
            } else if (list.remove(address)) {
                list.add(address);
            }
        }
    }

    @Override
    public void clear() {
        mCache.clear();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        HostInfo info = parse(hostname);
        List<InetAddress> list = info.getInetAddress();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
