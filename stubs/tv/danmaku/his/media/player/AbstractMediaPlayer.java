/* Stand-in for the media player engine's AbstractMediaPlayer, which is not served (native engine). */
package tv.danmaku.his.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import tv.danmaku.his.media.player.misc.IjkTrackInfo;

/**
 * Base of the players of the engine's player API: the player calls, the listeners, and the
 * notifyOn* helpers a player uses to call them (an unset listener is skipped).
 */
public abstract class AbstractMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(AbstractMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(AbstractMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(AbstractMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(AbstractMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(AbstractMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(AbstractMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(AbstractMediaPlayer mp, int what, int extra);
    }

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    public abstract IjkTrackInfo[] getTrackInfo();
    public abstract MediaInfo getMediaInfo();
    public abstract String getDataSource();
    public abstract boolean isLooping();
    public abstract boolean isPlayable();
    public abstract boolean isPlaying();
    public abstract float getSpeed();
    public abstract int getAudioSessionId();
    public abstract int getPlaylistIndex();
    public abstract int getSelectedTrack(int trackType);
    public abstract int getVideoHeight();
    public abstract int getVideoSarDen();
    public abstract int getVideoSarNum();
    public abstract int getVideoWidth();
    public abstract int replaceAndPlay(String url);
    public abstract int replacePlaylistIndex(int index, String url);
    public abstract int switchToPlaylistIndex(int index);
    public abstract long getCurrentPosition();
    public abstract long getDuration();
    public abstract void deselectTrack(int track);
    public abstract void initContext(Context context);
    public abstract void next();
    public abstract void pause() throws IllegalStateException;
    public abstract void prepareAsync() throws IllegalStateException;
    public abstract void previous();
    public abstract void release();
    public abstract void reset();
    public abstract void seekTo(long time) throws IllegalStateException;
    public abstract void selectTrack(int track);
    public abstract void setAudioStreamType(int streamtype);
    public abstract void setDataSource(Context context, Uri uri) throws IOException;
    public abstract void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    public abstract void setDataSource(FileDescriptor fd) throws IOException;
    public abstract void setDataSource(List<String> uris) throws IOException;
    public abstract void setDataSource(List<String> uris, Map<String, String> headers) throws IOException;
    public abstract void setDataSource(List<String> uris, boolean isReplace) throws IOException;
    public abstract void setDataSource(String uri) throws IOException;
    public abstract void setDisplay(SurfaceHolder surfaceHolder);
    public abstract void setKeepInBackground(boolean keepInBackground);
    public abstract void setLogEnabled(boolean enable);
    public abstract void setLooping(boolean isLooping);
    public abstract void setOption(int category, String name, String value);
    public abstract void setOption(int category, String name, long value);
    public abstract void setScreenOnWhilePlaying(boolean screenOn);
    public abstract void setSpeed(float speed);
    public abstract void setSurface(Surface surface);
    public abstract void setVolume(float leftVolume, float rightVolume);
    public abstract void setWakeMode(Context context, int mode);
    public abstract void start() throws IllegalStateException;
    public abstract void stop() throws IllegalStateException;

    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /**
     * @return whether the listener handled the error
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }
}
