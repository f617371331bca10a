/*
 * Carries one stream to be played through the proxy: its address, play type, start position, live
 * window bounds and a provider string. The constructor does not keep provider, token or extraInfo.
 * It passes them with playType to HlsProxy.formatProviderInfo and stores only the result, and
 * create just calls the constructor.
 */
package com.zalmevik.himediaplayer;

/**
 * 终端代理的数据源，用于业务设置需要代理的播放地址给播放器。
 */

public class ProxyDataSource {
    /**
     * Fields are public and mutable, and changing playType afterwards does not rebuild
     * providerInfo.
     */
    public String url;
    public int playType;
    public long playStartPos;
    public long liveStartUTC;
    public long liveEndUTC;
    public String providerInfo;

    public ProxyDataSource(
            final String url,
            final int playType,
            final long playStartPos,
            final long liveStartUTC,
            final long liveEndUTC,
            final String provider,
            final String token,
            final String extraInfo) {
        this.url = url;
        this.playType = playType;
        this.playStartPos = playStartPos;
        this.liveStartUTC = liveStartUTC;
        this.liveEndUTC = liveEndUTC;
        this.providerInfo = HlsProxy.formatProviderInfo(provider, token, extraInfo, playType);
    }

    public static ProxyDataSource create(
            final String url,
            final int playType,
            final long playStartPos,
            final long liveStartUTC,
            final long liveEndUTC,
            final String provider,
            final String token,
            final String extraInfo) {
        return new ProxyDataSource(
                url, playType, playStartPos, liveStartUTC, liveEndUTC, provider, token, extraInfo);
    }

    @Override
    public String toString() {
        // Each field is printed in single quotes with no separator between fields, e.g.
        // url='a'playType='1'.
        return "ProxyDataSource{"
                + "url='"
                + url
                + '\''
                + "playType='"
                + playType
                + '\''
                + "playStartPos='"
                + playStartPos
                + '\''
                + "liveStartUTC='"
                + liveStartUTC
                + '\''
                + "liveEndUTC='"
                + liveEndUTC
                + '\''
                + "providerInfo='"
                + providerInfo
                + '\''
                + '}';
    }
}
