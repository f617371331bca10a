/* Stand-in for the media player engine's HMediaPlayer, which is not served (native engine). */
package tv.danmaku.his.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.danmaku.his.media.player.misc.IMediaDataSource;

/**
 * The software player engine. Its native decoder is not part of this build: the player keeps
 * its settings and data source, and preparing reports MEDIA_ERROR_UNSUPPORTED through the error
 * listener instead of playing.
 */
public class HMediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    public interface OnPreparedListener {
        void onPrepared(HMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(HMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(HMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(HMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(HMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(HMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(HMediaPlayer mp, int what, int extra);
    }

    public interface OnTimedTextListener {
        void onTimedText(HMediaPlayer mp, IjkTimedText text);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnErrorListener mOnErrorListener;
    private String mDataSource;
    private boolean mLooping;
    private float mSpeed = 1.0f;
    private int mAudioSessionId;
    private PlaybackParams mPlaybackParams;

    public HMediaPlayer() {
    }

    public HMediaPlayer(int type, Context context) {
    }

    public void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setDataSource(IMediaDataSource dataSource) {
        mDataSource = String.valueOf(dataSource);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mDataSource = String.valueOf(uri);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mDataSource = String.valueOf(uri);
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
        mDataSource = String.valueOf(fd);
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        mDataSource = String.valueOf(fd);
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    /**
     * A playlist of urls; isReplace replaces the current list instead of adding to it.
     */
    public void setDataSource(List<String> urls, boolean isReplace) {
        mDataSource = String.valueOf(urls);
    }

    public String getDataSource() {
        return mDataSource;
    }

    /**
     * Reports MEDIA_ERROR_UNSUPPORTED on the main thread: there is no decoder.
     */
    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnErrorListener listener = mOnErrorListener;
                if (listener != null) {
                    listener.onError(HMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED);
                }
            }
        });
    }

    public void prepare() {
        throw new IllegalStateException("no decoder for " + mDataSource);
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(long msec) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void writeMediaMetatoParcel(Parcel parcel) {
    }

    public void writeTrackInfotoParcel(Parcel parcel) {
    }

    public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
        return 0;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
    }

    public boolean getSpeedable() {
        return false;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setVolume(float left, float right) {
    }

    public void setAudioSessionId(int sessionId) {
        mAudioSessionId = sessionId;
    }

    public int getAudioSessionId() {
        return mAudioSessionId;
    }

    public void setAudioAttributes(AudioAttributes attributes) {
    }

    public void attachAuxEffect(int effectId) {
    }

    public void setAuxEffectSendLevel(float level) {
    }

    public boolean isPlayable() {
        return false;
    }

    public void setPlaybackParams(PlaybackParams params) {
        mPlaybackParams = params;
    }

    public PlaybackParams getPlaybackParams() {
        return mPlaybackParams;
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    public int switchToPlaylistIndex(int index) {
        return -1;
    }

    public int replacePlaylistIndex(int index, String url) {
        return -1;
    }

    public int replaceCurrentAndPlay(String url) {
        return -1;
    }
}
