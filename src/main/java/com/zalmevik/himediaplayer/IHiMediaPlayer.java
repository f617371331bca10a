package com.zalmevik.himediaplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.Metadata;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Player contract modelled on android.media.MediaPlayer. Listeners receive an IHiMediaPlayer
 * instead of a MediaPlayer, and the proxy and playlist calls come from IHiMediaPlayerExternal.
 */
public interface IHiMediaPlayer extends IHiMediaPlayerExternal {
    /**
     * This player's own error codes sit in the -8000 range, away from the MediaPlayer codes
     * further down. They are not consecutive, and listeners compare them by value, so each number
     * must stay as it is.
     */
    int MEDIA_ERROR_VIDEO_UNSUPPORTED = -8000;
    int MEDIA_ERROR_AUDIO_UNSUPPORTED = -8001;
    //http服务器连接超时
    int MEDIA_ERROR_CONNECTED_TIMEOUT = -8002;
    //当前文件格式不支持
    int MEDIA_ERROR_FILE_FORMAT_UNSPPORTED = -8003;
    //视频资源丢失
    int MEDIA_ERROR_VIDEO_RESOURCE_LOST = -8006;
    //音频资源丢失
    int MEDIA_ERROR_AUDIO_RESOURCE_LOST = -8013;

    //hproxy 下载超时
    int MEDIA_ERROR_TIMEOUT = -8011;
    //网络异常引起的下载失败
    int MEDIA_ERROR_DOWNLOAD_FAIL = -8009;

    /**
     * @see android.media.MediaPlayer.OnVideoSizeChangedListener
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IHiMediaPlayer mp, int width, int height);
    }

    /**
     * @see android.media.MediaPlayer.OnErrorListener
     */
    interface OnErrorListener {
        /**
         * The what and extra values are drawn from both the -8000 codes and the MEDIA_ERROR_*
         * values below.
         */
        boolean onError(IHiMediaPlayer mp, int what, int extra);
    }

    /**
     * @see android.media.MediaPlayer.OnCompletionListener
     */
    interface OnCompletionListener {
        void onCompletion(IHiMediaPlayer mp);
    }

    /**
     * @see android.media.MediaPlayer.OnPreparedListener
     */
    interface OnPreparedListener {
        void onPrepared(IHiMediaPlayer mp);
    }

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_UNKNOWN
     */
    int MEDIA_INFO_UNKNOWN = 1;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_VIDEO_RENDERING_START
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;


    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_VIDEO_TRACK_LAGGING
     */
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_BUFFERING_START
     */
    int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_BUFFERING_END
     */
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_BAD_INTERLEAVING
     */
    int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_NOT_SEEKABLE
     */
    int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_METADATA_UPDATE
     */
    int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_UNKNOWN
     */
    int MEDIA_ERROR_UNKNOWN = 1;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_SERVER_DIED
     */
    int MEDIA_ERROR_SERVER_DIED = 100;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_IO
     */
    int MEDIA_ERROR_IO = -1004;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_MALFORMED
     */
    int MEDIA_ERROR_MALFORMED = -1007;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_TIMED_OUT
     */
    int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * @see android.media.MediaPlayer#MEDIA_ERROR_UNSUPPORTED
     */
    int MEDIA_ERROR_UNSUPPORTED = -1010;

    /**
     * @see android.media.MediaPlayer#MEDIA_INFO_UNSUPPORTED_SUBTITLE
     */
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    /**
     * error/warning but also can work well
     */
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * Has no MediaPlayer link here but shares the info code space with the values above, so a new
     * info code must not reuse 10002.
     */
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;


    /**
     * @see android.media.MediaPlayer.OnBufferingUpdateListener
     */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IHiMediaPlayer mp, int percent);
    }


    /**
     * @see android.media.MediaPlayer.OnSeekCompleteListener
     */
    interface OnSeekCompleteListener {
        void onSeekComplete(IHiMediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     */
    interface OnInfoListener {
        /**
         * Called to communicate some info/warning about the media or its playback.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         * @param extra an extra code, specific to the info. Typically implementation dependent.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(IHiMediaPlayer mp, int what, int extra);
    }

    /**
     * Interface definition of a callback to be invoked when a
     * text timed track is available for the media source.
     */
    interface OnTimedTextListener {

        /**
         * Called to indicate an avaliable timed text
         *
         * @param mp        the MediaPlayer associated with this callback
         * @param text      the timed text sent by the media framework.
         */
        void onTimedText(IHiMediaPlayer mp, TimedText text);
    }

    void setOnTimedTextListener(OnTimedTextListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setDataSource(String path) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * @see android.media.MediaPlayer#setDataSource(MediaDataSource)
     */
    void setDataSource(MediaDataSource dataSource);

    boolean isPlayable();

    void prepare() throws IllegalStateException, IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setWakeMode(Context context, int mode);

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * Takes a long position in milliseconds, while getCurrentPosition and getDuration return int.
     */
    void seekTo(long msec);

    int getCurrentPosition();

    int getDuration();

    void release();

    void reset();

    boolean setOptions(int category, String name, String value);

    void setLooping(boolean looping);

    boolean isLooping();

    /**
     * A float factor, separate from the integer SPEED_ constants that HlsProxy uses.
     */
    void setSpeed(float speed);
    float getSpeed();
    boolean getSpeedable();

    /**
     * @see android.media.MediaPlayer#setVolume(float, float)
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * @see android.media.MediaPlayer#getAudioSessionId()
     */
    int getAudioSessionId();

    /**
     * @see android.media.MediaPlayer#setAudioSessionId(int)
     */
    void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException;

    /**
     * @see android.media.MediaPlayer#setAudioStreamType(int)
     */
    void setAudioStreamType(int streamtype);

    /**
     * @see android.media.MediaPlayer#getTrackInfo()
     */
    MediaPlayer.TrackInfo[] getTrackInfo() throws IllegalStateException;

    /**
     * @see android.media.MediaPlayer#selectTrack(int)
     */
    void selectTrack(int index) throws IllegalStateException;

    /**
     * @see android.media.MediaPlayer#deselectTrack(int)
     */
    void deselectTrack(int index) throws IllegalStateException;

    /**
     * @see android.media.MediaPlayer#setSurface(Surface)
     */
    void setSurface(Surface surface);

    /**
     * @see android.media.MediaPlayer#setDisplay(SurfaceHolder)
     */
    void setDisplay(SurfaceHolder sh);

    /**
     * @see android.media.MediaPlayer#attachAuxEffect(int)
     */
    void attachAuxEffect(int effectId);

    /**
     * @see android.media.MediaPlayer#setAuxEffectSendLevel(float)
     */
    void setAuxEffectSendLevel(float level);

    /**
     * @see android.media.MediaPlayer#getMetadata(boolean, boolean)
     */
    Metadata getMetadata(boolean update_only, boolean apply_filter);

    /**
     * @see android.media.MediaPlayer#setMetadataFilter(Set, Set)
     */
    int setMetadataFilter(Set<Integer> allow, Set<Integer> block);

    /**
     * @see android.media.MediaPlayer#setAudioAttributes(AudioAttributes)
     */
    void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException;

    /**
     * @see android.media.MediaPlayer#setPlaybackParams(PlaybackParams)
     */
   void setPlaybackParams(PlaybackParams params);

    /**
     * @see android.media.MediaPlayer#getPlaybackParams()
     */
   PlaybackParams getPlaybackParams();

}
