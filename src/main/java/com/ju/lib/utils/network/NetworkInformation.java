package com.ju.lib.utils.network;

import java.io.Serializable;

/**
 * 一次网络变化的快照: 是否连通, 以及连通时的网络类型 (ConnectivityManager.TYPE_*, 未连通时为 -1)。
 */
public class NetworkInformation implements Serializable {

    private final boolean mConnected;
    private final int mNetworkType;

    public NetworkInformation(boolean connected, int networkType) {
        mConnected = connected;
        mNetworkType = networkType;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    @Override
    public String toString() {
        return "NetworkInformation{connected=" + mConnected + ", networkType=" + mNetworkType + "}";
    }
}
