/*
 * Shared base for the player implementations: it records the chosen data source, sends HLS (m3u8)
 * URLs through the HlsProxy singleton, and passes proxy callbacks on to listeners. startProxyUrl
 * gives an m3u8 URL to the proxy with this object as the callback. When the proxy reports a
 * playable address in onHproxyVideoDefinition, playback starts either through
 * setDataSource(String) and prepareAsync, or through the subclass's switchDataSourceInternal if a
 * switch is pending. Other URLs go straight to startPlay. The flags mUsingProxy, mProxyStopped and
 * mSwitchingDataSource, together with mTempContext, carry state between these calls, so stop,
 * release, seekTo and setSpeed touch the proxy only after a proxied start.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zalmevik.himediaplayer.datasource.FileDataSource;
import com.zalmevik.himediaplayer.datasource.HiMediaDataSource;
import com.zalmevik.himediaplayer.datasource.IHiDataSource;
import com.zalmevik.himediaplayer.datasource.StringDataSource;
import com.zalmevik.himediaplayer.datasource.UriDataSource;
import com.zalmevik.hproxy.IErrorLister;
import com.ju.lib.utils.log.LogUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class BaseHiMediaPlayer implements IHiMediaPlayer, IErrorLister {

    private static final String TAG = "BaseHiMediaPlayer";

    /**
     * Each single-source setDataSource overload replaces this with a wrapper of the matching type;
     * the list overloads leave it unchanged.
     */
    private IHiDataSource mCurrentDataSource;
    /**
     * Taken from HiMediaPlayerFactory on every proxied start; unlike mProxyListeners, it receives
     * every error, download error, log event and info callback without filtering.
     */
    protected IErrorLister mInnerProxyListener = null;
    protected IHiMediaPlayer.OnErrorListener mPlayerErrorListener;
    protected IHiMediaPlayer.OnInfoListener mOnInfoListener;
    protected ProxyConfig mProxyConfig = new ProxyConfig();
    /**
     * Filled by addProxyListener, which skips null; release empties it.
     */
    protected List<IErrorLister> mProxyListeners = new ArrayList<>();
    protected HiMediaPlayerConfig mDefaultConfig = new HiMediaPlayerConfig();

    /**
     * startProxyUrl resets this to false, so switchDataSource can only set it to true after that
     * call returns.
     */
    protected boolean mSwitchingDataSource = false;
    protected boolean mUsingProxy = false;
    /**
     * Lets release skip stopping the proxy a second time when stop already did so.
     */
    protected boolean mProxyStopped = false;
    protected int startPosition;
    protected boolean mDropAudio = true;
    /**
     * Context kept by switchDataSource for the later onHproxyVideoDefinition callback; the error
     * callbacks clear it, so after an error that callback falls back to startPlay.
     */
    protected Context mTempContext;
    protected String mLicense;
    protected String mProductCode;
    protected int mMediaType;
    protected String mLocalIJKParamsArray;

    void setLicense(String license) {
        mLicense = license;
    }

    void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    void setProductCode(String mProductCode) {
        LogUtil.i(TAG, "setProduct ", mProductCode);
        this.mProductCode = mProductCode;
    }

    @Override
    public void setDataSource(MediaDataSource dataSource) {
        mCurrentDataSource = new HiMediaDataSource(dataSource);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mCurrentDataSource = new UriDataSource(context, uri, null);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mCurrentDataSource = new UriDataSource(context, uri, headers);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mCurrentDataSource = new FileDataSource(fd, -1L, -1L);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        mCurrentDataSource = new FileDataSource(fd, offset, length);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mCurrentDataSource = new StringDataSource(path);
        LogUtil.i(TAG, "setDataSource ", mCurrentDataSource);
    }

    @Override
    public void stop() throws IllegalStateException {
        LogUtil.i(TAG, "stop mUsingProxy=", mUsingProxy);
        // Only the proxy is stopped here, and only when the last start went through it.
        if (mUsingProxy) {
            HlsProxy.getInstance().stop();
            mProxyStopped = true;
        }
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "release mUsingProxy=", mUsingProxy, " mProxyStopped=", mProxyStopped);
        if (mUsingProxy && !mProxyStopped) {
            HlsProxy.getInstance().stop();
            mProxyStopped = true;
        }
        mProxyListeners.clear();
    }

    @Override
    public void seekTo(long l) {
        LogUtil.i(TAG, "seekTo ", l);
        if (mUsingProxy) {
            HlsProxy.getInstance().seek();
        }
    }

    @Override
    public void setSpeed(float speed) {
        LogUtil.i(TAG, "setSpeed ", speed);
        if (mUsingProxy) {
            // The speed is sent in hundredths and truncated: 1.5 becomes 150 and 0.333 becomes 33.
            HlsProxy.getInstance().setSpeed((int) (speed * 100));
        }
    }

    @Override
    public void setOnErrorListener(IHiMediaPlayer.OnErrorListener listener) {
        LogUtil.i(TAG, "setOnErrorListener ", listener);
        mPlayerErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(IHiMediaPlayer.OnInfoListener listener) {
        LogUtil.i(TAG, "setOnInfoListener ", listener);
        this.mOnInfoListener = listener;
    }

    @Override
    public void startProxyUrl(String url, int playType, long playStartPos, long liveStartUTC, long liveEndUTC, String providerToken) throws IOException {
        LogUtil.i(TAG, "startProxyUrl ", url);
        // A non-m3u8 URL bypasses the proxy and leaves all proxy flags at their previous values.
        if (Tools.isM3u8Url(url)) {
            // Passing this as the callback is how the proxy's result later reaches
            // onHproxyVideoDefinition or onError.
            HlsProxy.getInstance().startUrl(url, playType, playStartPos, liveStartUTC, liveEndUTC, providerToken, this);
            mInnerProxyListener = HiMediaPlayerFactory.getProxyListener();
            mProxyConfig.set(HiMediaPlayerFactory.getProxyConfig());
            mSwitchingDataSource = false;
            mUsingProxy = true;
            mProxyStopped = false;
        } else {
            startPlay(url);
        }
    }

    @Override
    public void startProxyUrl(String url, int playType, long playStartPos, long liveStartUTC, long liveEndUTC, String providerToken, String userIdentifier, String deviceIdentifier) throws IOException {
        // Token, identifiers and play type are combined into one provider string, which takes the
        // place of providerToken in the six-argument overload.
        String providerInfo = HlsProxy.formatProviderInfo(providerToken, userIdentifier, deviceIdentifier, playType);
        startProxyUrl(url, playType, playStartPos, liveStartUTC, liveEndUTC, providerInfo);
    }

    @Override
    public void startProxyUrl(ProxyDataSource dataSource) throws IOException {
        startProxyUrl(dataSource.url, dataSource.playType, dataSource.playStartPos, dataSource.liveStartUTC, dataSource.liveEndUTC, dataSource.providerInfo);
    }

    @Override
    public void switchDataSource(Context context, String url) throws IOException {
        // While proxying, a URL that is not already a proxy URL is parsed into a ProxyDataSource;
        // when parsing returns null, or the player is not proxying, the URL goes to the subclass
        // unchanged.
        if (mUsingProxy && !Tools.isProxyUrl(url)) {
            ProxyDataSource proxyDataSource = UrlParser.parse(url);
            if (proxyDataSource != null) {
                LogUtil.i(TAG, "switchDataSource ", url, ",", proxyDataSource);
                switchDataSource(context, proxyDataSource);
                return;
            }
        }
        switchDataSourceInternal(context, url);
    }

    @Override
    public boolean switchDataSource(Context context, ProxyDataSource dataSource) {
        LogUtil.i(TAG, "switchDataSource ", dataSource);
        // The current proxy session is stopped before the new one starts, whether or not
        // mUsingProxy is set.
        HlsProxy.getInstance().stop();
        try {
            startProxyUrl(dataSource);
            // Must follow startProxyUrl, which clears the flag; the pending switch is finished in
            // onHproxyVideoDefinition.
            mSwitchingDataSource = true;
            mTempContext = context;
            LogUtil.i(TAG, "switchDataSource success");
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "switchDataSource fail:", e.getMessage());
            // A failed switch is reported to the info listener with code -12301, not to the error
            // listener.
            notifyInfo(-12301, 0);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void addProxyListener(IErrorLister listener) {
        LogUtil.i(TAG, "addProxyListener ", listener);
        if (listener != null) {
            mProxyListeners.add(listener);
        }
    }

    @Override
    public void removeProxyListener(IErrorLister listener) {
        LogUtil.i(TAG, "removeProxyListener ", listener);
        mProxyListeners.remove(listener);
    }

    @Override
    public void onError(int error, String msg) {
        LogUtil.i(TAG, "onError ", error, ",", msg);
        if (mInnerProxyListener != null) {
            mInnerProxyListener.onError(error, msg);
        }

        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without breaking the loop.
        List<IErrorLister> proxyListeners = new ArrayList<>(mProxyListeners);
        for (IErrorLister l : proxyListeners) {
            // External listeners get an error only when proxy info callbacks are enabled and the
            // code is in the configured error list; the inner listener above always gets it.
            if (l != null && mProxyConfig.isProxyInfoCallback()) {
                if (mProxyConfig.getProxyErrorCodeList().contains(error)) {
                    l.onError(error, msg);
                }
            }
        }
        // Clearing the context means a later definition callback plays through startPlay instead
        // of finishing a switch.
        mTempContext = null;
    }

    @Override
    public void onMediaDownloadError(int error, String msg) {
        LogUtil.i(TAG, "onMediaDownloadError ", error, ",", msg);
        if (mInnerProxyListener != null) {
            // Download errors are forwarded as plain onError calls, with the same filtering as
            // onError.
            mInnerProxyListener.onError(error, msg);
        }

        List<IErrorLister> proxyListeners = new ArrayList<>(mProxyListeners);
        for (IErrorLister l : proxyListeners) {
            if (l != null && mProxyConfig.isProxyInfoCallback()) {
                if (mProxyConfig.getProxyErrorCodeList().contains(error)) {
                    l.onError(error, msg);
                }
            }
        }
        mTempContext = null;
    }

    @Override
    public void onLogevent(int eventId, String msg) {
        LogUtil.i(TAG, "onLogevent ", eventId, ",", msg);
        if (mInnerProxyListener != null) {
            // Log events go only to the inner listener.
            mInnerProxyListener.onLogevent(eventId, msg);
        }
    }

    @Override
    public void onLogReport(int eventId, String msg) {

    }

    @Override
    public void onFileDownloadError(String url, int error, String msg) {

    }

    @Override
    public void onHproxyInfo(String url, String tag, double value) {
        LogUtil.i(TAG, "onHproxyInfo ", url, ",", tag, ",", value);
        if (mInnerProxyListener != null) {
            mInnerProxyListener.onHproxyInfo(url, tag, value);
        }

        List<IErrorLister> proxyListeners = new ArrayList<>(mProxyListeners);
        for (IErrorLister l : proxyListeners) {
            // Info callbacks are filtered only by the callback flag, not by the error code list.
            if (l != null && mProxyConfig.isProxyInfoCallback()) {
                l.onHproxyInfo(url, tag, value);
            }
        }
    }

    @Override
    public void onHproxyVideoDefinition(String url) {
        // Both fields are read once, so the check and the branch taken see the same values.
        boolean switchingDataSource = mSwitchingDataSource;
        Context tempContext = mTempContext;
        LogUtil.i(TAG, "onHproxyVideoDefinition ", url, ",", switchingDataSource, ",", tempContext);
        if (switchingDataSource && tempContext != null) {
            // Both branches pass the reported URL through HlsProxy.getUrl before playing it.
            switchDataSourceInternal(tempContext, HlsProxy.getUrl(url));
        } else {
            startPlay(HlsProxy.getUrl(url));
        }
    }

    @Override
    public void setDefaultConfig(HiMediaPlayerConfig config) {
        // The fields are copied rather than the reference kept, so later changes to the caller's
        // object have no effect; a null config is ignored.
        mDefaultConfig.set(config);
        LogUtil.i(TAG, "setDefaultConfig ", config);
    }

    /**
     * Failures are logged and reported to the error listener.
     */
    private void startPlay(String url) {
        // A subclass override of setDataSource(String) is used here, so this may set up a playlist
        // instead of a single source.
        try {
            setDataSource(url);
            prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "startPlay fail:", e.getMessage());
            e.printStackTrace();
            // Any exception from setup or prepare becomes MEDIA_ERROR_UNKNOWN with extra 0.
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    protected void notifyError(int error, int extra) {
        LogUtil.i(TAG, "notifyError ", error, ", ", extra);
        if (mPlayerErrorListener != null) {
            mPlayerErrorListener.onError(this, error, extra);
        }
    }

    protected void notifyInfo(int what, int arg1) {
        LogUtil.i(TAG, "notifyInfo ", what, ", ", arg1);
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, arg1);
        }
    }

    /**
     * Plays url on the existing player without the proxy and returns whether that succeeded.
     */
    protected abstract boolean switchDataSourceInternal(Context context, String url);

    IHiDataSource getCurrentDataSource() {
        return mCurrentDataSource;
    }

    @Override
    public void setDataSource(List<String> uris) {
        LogUtil.e(TAG, "setDataSource uris");
    }

    @Override
    public void setDataSource(List<String> uris, Map<String, String> headers) {
        LogUtil.e(TAG, "setDataSource uris and headers");
    }

    @Override
    public void next() {
        LogUtil.e(TAG, "next");
    }

    @Override
    public void previous() {
        LogUtil.e(TAG, "previous");
    }

    @Override
    public int switchToPlaylistIndex(int index) {
        LogUtil.e(TAG, "index");
        // Returns 0 without switching anything.
        return 0;
    }

    @Override
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        LogUtil.i(TAG, "startPosition:", startPosition);
    }

    void setLocalPlayparamsArray(String localIJKParamsArray) {
        mLocalIJKParamsArray = localIJKParamsArray;
    }

    void setDropAudio(boolean mDropAudio) {
        this.mDropAudio = mDropAudio;
    }
    @Override
    public void reportFileDownloadProgress(String url, long fileSize, long downloaded, double percent, boolean userAction) {
        // nothing to do
    }
}
