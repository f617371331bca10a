package com.ju.lib.datacommunication.network.http.core;

import android.os.SystemClock;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolved addresses of a host together with their lifetime.
 */
public class HostInfo {
    private String mHostName;
    /** seconds */
    private int mTtl;
    private List<String> mIps = new ArrayList<>();
    private List<InetAddress> mInetAddress = new ArrayList<>();
    /** elapsedRealtime at which the addresses were resolved */
    private long mClientTimeStamp;

    public String getHostName() {
        return mHostName;
    }

    public void setHostName(String hostName) {
        mHostName = hostName;
    }

    public int getTtl() {
        return mTtl;
    }

    public void setTtl(int ttl) {
        mTtl = ttl;
    }

    public List<String> getIps() {
        return mIps;
    }

    public void setIps(List<String> ips) {
        mIps = ips;
    }

    public long getClientTimeStamp() {
        return mClientTimeStamp;
    }

    public void setClientTimeStamp(long clientTimeStamp) {
        mClientTimeStamp = clientTimeStamp;
    }

    public List<InetAddress> getInetAddress() {
        return mInetAddress;
    }

    public void setInetAddress(List<InetAddress> inetAddress) {
        mInetAddress = inetAddress;
    }

    /**
     * True once the ttl has run out since the addresses were resolved.
     */
    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - mClientTimeStamp > mTtl * 1000L;
    }

    @Override
    public String toString() {
        return "HostInfo{host=" + mHostName + ", ttl=" + mTtl + ", ips=" + mIps + ", address=" + mInetAddress + "}";
    }
}
