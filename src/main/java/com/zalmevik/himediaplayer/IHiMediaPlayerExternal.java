/*
 * Declares the player operations beyond the MediaPlayer-style API, which IHiMediaPlayer extends.
 * These cover starting playback through the proxy from explicit parameters or a ProxyDataSource,
 * loading and stepping through a list of paths, switching the data source or the player, and
 * adding or removing IErrorLister proxy listeners. Only signatures appear here; implementers
 * supply the behaviour.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;

import com.zalmevik.hproxy.IErrorLister;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface IHiMediaPlayerExternal {

    /**
     * A negative info code, kept apart from the positive MEDIA_INFO values that IHiMediaPlayer
     * declares.
     */
    int MEDIA_INFO_SWITCH_DATA_SOURCE = -12301;

    void startProxyUrl(String videoUrl, int playType, long playStartPos,
                       long liveStartTm, long liveEndTm, String providerInfo) throws IOException;

    void startProxyUrl(String videoUrl, int playType, long playStartPos,
                       long liveStartTm, long liveEndTm, String providerInfo,
                       String displayName, String assetType) throws IOException;

    void startProxyUrl(ProxyDataSource mDataSource) throws IOException;

    void setDataSource(List<String> paths);

    void setDataSource(List<String> paths, Map<String, String> headers);

    void next();

    void previous();

    int switchToPlaylistIndex(int index);

    void setDefaultConfig(HiMediaPlayerConfig config);

    boolean isSystemPlayer();

    public void addProxyListener(IErrorLister proxyListener);

    public void removeProxyListener(IErrorLister proxyListener);

    void setStartPosition(int msec);

    void switchDataSource(Context context, String videoUrl) throws IOException;

    boolean switchDataSource(Context context, ProxyDataSource proxyDataSource);

    boolean switchOemHiPlayer();
}
