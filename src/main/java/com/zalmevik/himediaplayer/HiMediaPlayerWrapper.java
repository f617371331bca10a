/*
 * Wraps an IHiMediaPlayer and forwards most calls to it, while registering itself as every
 * listener on the inner player and re-dispatching each event to the caller's own listeners with
 * the wrapper as the source. When the inner player reports an info event with what 1 and extra
 * -8001 or -8000, the wrapper releases that player, builds a SystemHiMediaPlayer, moves the
 * remembered surface and the old player's data source onto it and starts prepareAsync.
 * switchDataSource(Context, String) goes the other way, from a system player to an
 * OemHiMediaPlayer. mPlayer, mSurfaceTarget and mSurfaceSetted are shared by the forwarding
 * methods and the swap path, so a surface set before a swap is reattached after it.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.Metadata;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalmevik.himediaplayer.datasource.FileDataSource;
import com.zalmevik.himediaplayer.datasource.HiMediaDataSource;
import com.zalmevik.himediaplayer.datasource.IHiDataSource;
import com.zalmevik.himediaplayer.datasource.StringDataSource;
import com.zalmevik.himediaplayer.datasource.UriDataSource;
import com.zalmevik.hproxy.IErrorLister;
import com.ju.lib.utils.log.LogUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Caller-facing listeners are stored here and never handed to the inner player; the inner player
 * only ever talks to this object, which is what lets the inner player be replaced without the
 * caller re-registering anything.
 */
public class HiMediaPlayerWrapper implements IHiMediaPlayer,
        IHiMediaPlayer.OnPreparedListener,
        IHiMediaPlayer.OnCompletionListener,
        IHiMediaPlayer.OnBufferingUpdateListener,
        IHiMediaPlayer.OnSeekCompleteListener,
        IHiMediaPlayer.OnVideoSizeChangedListener,
        IHiMediaPlayer.OnErrorListener,
        IHiMediaPlayer.OnInfoListener,
        IHiMediaPlayer.OnTimedTextListener {
    private final static String TAG = "HiMediaPlayerWrapper";

    /**
     * Sentinel compared by identity meaning no surface was ever accepted; setLastSurface treats it
     * as success so a swap can proceed for audio-only playback.
     */
    private final static Object EMPTY = new Object();

    /**
     * The current inner player; switchHiPlayer replaces it, so every forwarding method below
     * reaches whichever player is current at call time.
     */
    private IHiMediaPlayer mPlayer;
    /**
     * Last Surface or SurfaceHolder accepted by setSurface or setDisplay; reset does not clear it,
     * so a later swap still reattaches it.
     */
    private Object mSurfaceTarget = EMPTY;
    /**
     * True once a valid target has been passed on; further setDisplay or setSurface calls are
     * ignored until reset clears it.
     */
    private boolean mSurfaceSetted = false;

    //listeners
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    /**
     * Package-private, so instances come from elsewhere in this package; an OemHiMediaPlayer gets
     * the same options (2, 2, false) that switchOemHiPlayer applies, keeping both paths configured
     * alike.
     */
    HiMediaPlayerWrapper(IHiMediaPlayer player){
        mPlayer = player;

        if (mPlayer instanceof OemHiMediaPlayer) {
            ((OemHiMediaPlayer)mPlayer).setOptMediaCodecVideo(2);
            ((OemHiMediaPlayer)mPlayer).setOptMediaCodecAudio(2);
            ((OemHiMediaPlayer)mPlayer).setSwitchDataSourceMode(false);
        }

        initPlayer();

        LogUtil.i(TAG,"new HiMediaPlayerWrapper ",mPlayer);
    }

    /**
     * Must run after every change of mPlayer, otherwise events from the new player would never
     * reach the caller's listeners.
     */
    private void initPlayer() {
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnTimedTextListener(this);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        LogUtil.i(TAG, "setDisplay:",sh);
        // A null holder, a holder without a surface, or an invalid surface is dropped silently;
        // for example a second valid holder after a first one is also ignored because
        // mSurfaceSetted is already true.
        if (!mSurfaceSetted && sh != null && sh.getSurface() != null && sh.getSurface().isValid()) {
            mPlayer.setDisplay(sh);
            mSurfaceTarget = sh;
            mSurfaceSetted = true;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        LogUtil.i(TAG, "setSurface:",surface);
        // Same one-shot rule as setDisplay: only the first valid surface after construction or
        // reset is forwarded and remembered.
        if (!mSurfaceSetted && surface != null && surface.isValid()) {
            mPlayer.setSurface(surface);
            mSurfaceTarget = surface;
            mSurfaceSetted = true;
        }
    }

    @Override
    public void setDataSource(MediaDataSource dataSource) {
        mPlayer.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context,uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(context,uri,headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        mPlayer.setDataSource(fd,offset,length);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mPlayer.prepareAsync();
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        mPlayer.prepare();
    }

    @Override
    public void start() throws IllegalStateException {
        mPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        mPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        mPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        mPlayer.seekTo(msec);
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public Metadata getMetadata(boolean update_only, boolean apply_filter) {
        return mPlayer.getMetadata(update_only,apply_filter);
    }

    @Override
    public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
        return mPlayer.setMetadataFilter(allow,block);
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void reset() {
        // Cleared before resetting the inner player so the next setDisplay or setSurface call is
        // accepted again; mSurfaceTarget keeps the old value.
        mSurfaceSetted = false;
        mPlayer.reset();
    }

    @Override
    public boolean getSpeedable() {
        return mPlayer.getSpeedable();
    }

    @Override
    public float getSpeed() {
        return mPlayer.getSpeed();
    }

    @Override
    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume,rightVolume);
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
        mPlayer.setAudioSessionId(sessionId);
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
        mPlayer.setAudioAttributes(attributes);
    }

    @Override
    public void attachAuxEffect(int effectId) {
        mPlayer.attachAuxEffect(effectId);
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        mPlayer.setAuxEffectSendLevel(level);
    }

    @Override
    public boolean isPlayable() {
        return mPlayer.isPlayable();
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        mPlayer.setPlaybackParams(params);
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        return mPlayer.getPlaybackParams();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mPlayer.isLooping();
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() throws IllegalStateException {
        return mPlayer.getTrackInfo();
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        mPlayer.selectTrack(index);
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        mPlayer.deselectTrack(index);
    }

    /**
     * Only stored locally; passing null stops dispatch of that event type because every callback
     * below checks for null.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    @Override
    public void startProxyUrl(String url, int duration, long inputOffset, long bitrate, long outputlimit, String mime) throws IOException {
        mPlayer.startProxyUrl(url,duration,inputOffset,bitrate,outputlimit,mime);
    }

    @Override
    public void startProxyUrl(String url, int duration, long inputOffset, long bitrate, long outputlimit, String mime, String options, String header) throws IOException {
        mPlayer.startProxyUrl(url,duration,inputOffset,bitrate,outputlimit,mime,options,header);
    }

    @Override
    public void startProxyUrl(ProxyDataSource dataSource) throws IOException {
        mPlayer.startProxyUrl(dataSource);
    }

    @Override
    public void addProxyListener(IErrorLister listener) {
        mPlayer.addProxyListener(listener);
    }

    @Override
    public void removeProxyListener(IErrorLister listener) {
        mPlayer.removeProxyListener(listener);
    }

    @Override
    public void setDefaultConfig(HiMediaPlayerConfig config) {
        mPlayer.setDefaultConfig(config);
    }

    /**
     * Not passed to the inner player; the call reports false.
     */
    @Override
    public boolean setOptions(int type, String name, String value) {
        return false;
    }

    @Override
    public void switchDataSource(Context context, String url) throws IOException {

        // When the current player is a SystemHiMediaPlayer the url is not used: the swap reuses
        // the old player's data source, and a failed swap surfaces as an IOException.
        if (mPlayer instanceof SystemHiMediaPlayer) {
            if (!switchOemHiPlayer()) {
                throw new IOException("switchDataSource: switch to oem player failed");
            }
            LogUtil.i(TAG,"switchDataSource player is system so change to IJK");
        }else {
            // Any other player type handles the switch itself without replacing mPlayer.
            mPlayer.switchDataSource(context,url);
        }

        LogUtil.i(TAG, "switchDataSource mPlayer = ",mPlayer);
    }

    @Override
    public boolean switchDataSource(Context context, ProxyDataSource source) {
        // Delegated as is, with no swap between player types.
        return mPlayer.switchDataSource(context,source);
    }

    @Override
    public void setDataSource(List<String> urls) {
        mPlayer.setDataSource(urls);
    }

    @Override
    public void setDataSource(List<String> url, Map<String, String> headers) {
        mPlayer.setDataSource(url,headers);
    }

    @Override
    public void next() {
        mPlayer.next();
    }

    @Override
    public void previous() {
        mPlayer.previous();
    }

    @Override
    public int switchToPlaylistIndex(int position) {
        return mPlayer.switchToPlaylistIndex(position);
    }

    @Override
    public void setStartPosition(int msec) {
        LogUtil.i(TAG,"startPosition:",msec);
        // Only an OemHiMediaPlayer receives the start position; with a system player the value is
        // logged and dropped.
        if (mPlayer instanceof OemHiMediaPlayer) {
            mPlayer.setStartPosition(msec);
        }
    }

    @Override
    public void onPrepared(IHiMediaPlayer mp) {
        // Each callback passes this instead of mp, so callers always see the wrapper as the
        // source, even after the inner player was swapped.
        LogUtil.e(TAG,"onPrepared");
        if(mOnPreparedListener != null){
            mOnPreparedListener.onPrepared(this);
        }
    }

    @Override
    public void onVideoSizeChanged(IHiMediaPlayer mp, int width, int height) {
        if(mOnVideoSizeChangedListener != null){
            mOnVideoSizeChangedListener.onVideoSizeChanged(this,width,height);
        }
    }

    @Override
    public void onSeekComplete(IHiMediaPlayer mp) {
        if(mOnSeekCompleteListener != null){
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void onBufferingUpdate(IHiMediaPlayer mp, int percent) {
        if(mOnBufferingUpdateListener != null){
            mOnBufferingUpdateListener.onBufferingUpdate(this,percent);
        }
    }

    @Override
    public void onCompletion(IHiMediaPlayer mp) {
        if(mOnCompletionListener != null){
            mOnCompletionListener.onCompletion(this);
        }
    }

    @Override
    public boolean onInfo(IHiMediaPlayer mp, int what, int extra) {
        LogUtil.i(TAG, "onInfo what ", what, ",", extra);

        // audio track not supported: try falling back to the system player
        if(what == 1 && extra == -8001){

            if(onAudioUnsupported()){
                LogUtil.i(TAG,"onAudioUnsupported success");
            }else{
                LogUtil.e(TAG,"audio unsupported but cant recover");
                onError(this,what,extra);
            }

            return true;
        }else if(what == 1 && extra == -8000){

            if(onVideoUnsupported()){
                LogUtil.i(TAG,"onVideoUnsupported success");
            }else{
                LogUtil.e(TAG,"video unsupported but cant recover");
                onError(this,what,extra);
            }

            return true;
        }

        // All other info events are forwarded; the caller's return value is ignored and true is
        // always reported to the inner player.
        if(mOnInfoListener != null){
            mOnInfoListener.onInfo(this,what,extra);
        }

        return true;
    }

    @Override
    public boolean onError(IHiMediaPlayer mp, int what, int extra) {

        // The caller's return value is handed back to the inner player; with no error listener the
        // error is reported as handled.
        if(mOnErrorListener != null){
            return mOnErrorListener.onError(this,what,extra);
        }

        return true;
    }

    @Override
    public void onTimedText(IHiMediaPlayer mp, TimedText text) {
        if(mOnTimedTextListener != null){
            mOnTimedTextListener.onTimedText(this,text);
        }
    }

    /**
     * A system player has nothing to fall back to, so false; any other type attempts the swap to a
     * new SystemHiMediaPlayer.
     */
    private boolean onAudioUnsupported() {
        if(mPlayer instanceof SystemHiMediaPlayer){
            return false;
        }else {
            return switchSystemHiPlayer();
        }
    }

    /**
     * Identical rule to the audio case.
     */
    private boolean onVideoUnsupported() {
        if(mPlayer instanceof SystemHiMediaPlayer){
            return false;
        }else {
            return switchSystemHiPlayer();
        }
    }

    private boolean switchSystemHiPlayer() {
        try {
            // Exceptions from building the new player or from the swap, including a failed cast
            // inside switchHiPlayer, are turned into false.
            return switchHiPlayer(new SystemHiMediaPlayer());
        }catch (Exception e) {
            LogUtil.e(TAG, "switchSystemHiPlayer ", e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean switchOemHiPlayer() {
        LogUtil.i(TAG, "switchOemHiPlayer");

        try {
            // Configured with the same options as the constructor before the swap, because
            // switchHiPlayer itself applies no player-specific options.
            OemHiMediaPlayer player = new OemHiMediaPlayer();
            player.setOptMediaCodecVideo(2);
            player.setOptMediaCodecAudio(2);
            player.setSwitchDataSourceMode(false);

            return switchHiPlayer(player);
        }catch (Exception e){
            LogUtil.e(TAG, "switchOemHiPlayer ", e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    // releases the current player and restores surface and data source on the new one
    private boolean switchHiPlayer(IHiMediaPlayer player) {

        // The data source is read before release so it can be replayed on the new player; the cast
        // requires the current player to extend BaseHiMediaPlayer, otherwise the caller's catch
        // returns false.
        BaseHiMediaPlayer old = (BaseHiMediaPlayer) mPlayer;
        IHiDataSource dataSource = old.getCurrentDataSource();

        // Both surface and holder are detached before release so the output target is free to be
        // bound to the new player.
        old.setSurface(null);
        old.setDisplay(null);
        old.release();

        // mPlayer is assigned before initPlayer because initPlayer registers on mPlayer; from here
        // on the old player is released and cannot be restored on failure.
        mPlayer = player;
        player.reset();
        initPlayer();

        // A remembered target that is no longer valid is reported to the caller as error what 1,
        // extra -1004, and the swap returns false, leaving the new player unprepared.
        if (!setLastSurface(mSurfaceTarget)) {

            LogUtil.e(TAG, "notify invalid IO error");
            onError(this, 1, -1004);
            return false;
        }

        // Data source failures, thrown or returned, give false without calling onError.
        try {
            if (!setLastDataSource(dataSource)) {
                LogUtil.e(TAG, "switchHiPlayer fail");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        LogUtil.i(TAG, "switched to player ", mPlayer);
        // Preparation completes asynchronously; onPrepared on the new player reaches the caller's
        // listener through the wrapper.
        mPlayer.prepareAsync();

        return true;
    }

    /**
     * EMPTY returns true with nothing attached; a Surface or SurfaceHolder is attached only if
     * valid; any other object gives false.
     */
    private boolean setLastSurface(Object surface) {

        LogUtil.i(TAG, "setLastSurface: ", surface);

        if(surface == EMPTY){
            return true;
        }else if (surface instanceof Surface) {
            Surface s = (Surface) surface;
            if (s.isValid()) {
                mPlayer.setSurface(s);
            }else{
                LogUtil.e(TAG, "surface is invalid");
                return false;
            }
        } else if (surface instanceof SurfaceHolder) {
            SurfaceHolder sh = (SurfaceHolder) surface;
            if (sh.getSurface() != null && sh.getSurface().isValid()) {
                mPlayer.setDisplay(sh);
            }else{
                LogUtil.e(TAG, "surfaceHolder is invalid");
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    private boolean setLastDataSource(IHiDataSource dataSource) throws IOException {

        LogUtil.i(TAG, "setLastDataSource ", dataSource);

        // Chosen by the runtime type of the saved source; a null source matches no branch and
        // gives false.
        if (dataSource instanceof StringDataSource) {

            mPlayer.setDataSource(((StringDataSource) dataSource).path);

        } else if (dataSource instanceof UriDataSource) {

            final UriDataSource uriDataSource = (UriDataSource) dataSource;

            if (uriDataSource.headers == null) {
                mPlayer.setDataSource(uriDataSource.context, uriDataSource.uri);
            } else {
                mPlayer.setDataSource(uriDataSource.context, uriDataSource.uri, uriDataSource.headers);
            }

        } else if (dataSource instanceof HiMediaDataSource && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mPlayer.setDataSource(((HiMediaDataSource) dataSource).mediaDataSource);

        } else if (dataSource instanceof FileDataSource) {

            final FileDataSource fileDataSource = (FileDataSource) dataSource;

            // Both values must be non-negative to use the ranged call; for example offset -1 with
            // length 500 plays the whole descriptor.
            if (fileDataSource.offset >= 0 && fileDataSource.length >= 0) {
                mPlayer.setDataSource(fileDataSource.fd,
                        fileDataSource.offset,
                        fileDataSource.length);
            } else {
                mPlayer.setDataSource(fileDataSource.fd);
            }
        } else {
            LogUtil.e(TAG, "setLastDataSource fail ", dataSource);
            return false;
        }

        return true;
    }

    @Override
    public boolean isSystemPlayer() {

        // Reports the type of whichever player is current, so the answer changes after a swap.
        IHiMediaPlayer player = mPlayer;
        LogUtil.e(TAG, "isSystemPlayer player :", player);
        if (player instanceof SystemHiMediaPlayer) {
            return true;
        } else {
            return false;
        }

    }
}
