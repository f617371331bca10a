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
 * The software player engine, without its native decoder (a device, not rebuilt here): it decodes
 * nothing, but plays as the engine reports playing. Preparing reports the video size and prepared;
 * start plays, and the position advances with the clock (SystemClock.uptimeMillis, at the set
 * speed) up to the duration, where completion is reported; the first start reports rendering
 * start (info 3); a seek moves the position and reports seek complete. Every report comes on the
 * main thread.
 */
public class HMediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** what each data source plays: ten minutes of 1920x1080 video */
    static final long DURATION_MS = 10 * 60 * 1000L;
    static final int VIDEO_WIDTH = 1920;
    static final int VIDEO_HEIGHT = 1080;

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
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnInfoListener mOnInfoListener;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mRenderingStarted;
    /** the position when playing last started or stopped, and the clock time of that start */
    private long mPositionMs;
    private long mStartedAtMs;
    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPositionMs = DURATION_MS;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(HMediaPlayer.this);
            }
        }
    };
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
     * Reports the video size, then prepared, on the main thread; without a data source, an error.
     */
    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDataSource == null) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(HMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED);
                    }
                    return;
                }
                mPrepared = true;
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(HMediaPlayer.this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(HMediaPlayer.this);
                }
            }
        });
    }

    public void prepare() {
        if (mDataSource == null) {
            throw new IllegalStateException("no data source");
        }
        mPrepared = true;
    }

    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        mPlaying = true;
        mStartedAtMs = android.os.SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(HMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void stop() {
        pause();
        mPrepared = false;
    }

    public void pause() {
        mPositionMs = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mPlaying) {
            mHandler.postDelayed(mCompletion, (long) ((DURATION_MS - mPositionMs) / mSpeed));
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public int getVideoWidth() {
        return mPrepared ? VIDEO_WIDTH : 0;
    }

    public int getVideoHeight() {
        return mPrepared ? VIDEO_HEIGHT : 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Moves the position (within the duration) and reports seek complete on the main thread. */
    public void seekTo(long msec) {
        mPositionMs = Math.max(0, Math.min(msec, DURATION_MS));
        mStartedAtMs = android.os.SystemClock.uptimeMillis();
        scheduleCompletion();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(HMediaPlayer.this);
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPositionMs;
        }
        long played = (long) ((android.os.SystemClock.uptimeMillis() - mStartedAtMs) * mSpeed);
        return Math.min(DURATION_MS, mPositionMs + played);
    }

    public long getDuration() {
        return mPrepared ? DURATION_MS : 0;
    }

    public void writeMediaMetatoParcel(Parcel parcel) {
    }

    public void writeTrackInfotoParcel(Parcel parcel) {
    }

    public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
        return 0;
    }

    public void release() {
        reset();
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
        mPrepared = false;
        mPlaying = false;
        mRenderingStarted = false;
        mPositionMs = 0;
    }

    public boolean getSpeedable() {
        return false;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mPositionMs = getCurrentPosition();
        mStartedAtMs = android.os.SystemClock.uptimeMillis();
        mSpeed = speed;
        scheduleCompletion();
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
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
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
