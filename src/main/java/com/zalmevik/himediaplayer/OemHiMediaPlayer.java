/*
 * Wraps an HMediaPlayer behind the BaseHiMediaPlayer interface, forwarding each playback, audio,
 * track and listener call to the wrapped mPlayer and calling the base class first where base-side
 * state is involved. Every setDataSource overload hands the source to the native player and then
 * pushes a batch of native options (audio delay, bandwidth, codec choice, reconnection, crypto
 * parameters, log level and config-map entries), so codec and switch settings must be made before
 * the data source is set. switchDataSourceInternal sets the isSwitchDataSource flag, which makes
 * that batch return early so only the HLS start time and bandwidth options apply; reset and
 * release clear the flag. Track info and timed text are rebuilt into framework
 * MediaPlayer.TrackInfo and TimedText objects through parcels and reflection, and listeners are
 * wrapped so callbacks report this wrapper instead of the HMediaPlayer.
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
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tv.danmaku.his.media.player.HMediaPlayer;
import tv.danmaku.his.media.player.IjkTimedText;
import tv.danmaku.his.media.player.misc.IMediaDataSource;

/**
 * Package-private; each instance builds its own HMediaPlayer in one of the two constructors, and
 * every other method relies on that player being present.
 */
class OemHiMediaPlayer extends BaseHiMediaPlayer {
    private final static String TAG = "OemHiMediaPlayer";

    /**
     * Compared with the inherited mLicense in setOptionExpand; only together with MEDIA_TYPE_VOD
     * does it choose the lower mute-video-counts value of 4 instead of 10.
     */
    static final String LICENSE_URL = "URL";
    static final int MEDIA_TYPE_VOD = 0;
    /**
     * When the inherited mProductCode equals this value, the non-develop native log level becomes
     * 6 instead of 5.
     */
    static final String PRODUCT_CODE_KTV = "14";

    /**
     * 无效值
     */
    static final int OPTION_MEDIA_CODEC_INVALID = -1;
    /**
     * 全部视频硬解
     */
    static final int OPTION_MEDIA_CODEC_VIDEO_AUTO = 1;
    /**
     * 全部视频软解
      */
    static final int OPTION_MEDIA_CODEC_VIDEO_NONE = 0;
    /**
     * 对应部分视频解码
     */
    static final int OPTION_MEDIA_CODEC_VIDEO_PART = 2;
    /**
     * 全部音频软解
     */
    static final int OPTION_MEDIA_CODEC_AUDIO_NONE = 0;

    /**
     * 对应部分音频解码
     */
    static final int OPTION_MEDIA_CODEC_AUDIO_PART = 2;

    private static final int DEFAULT_NOT_SET = -0X3E9;

    /**
     * Remembered so that setDisplay can ignore a second call with the same holder; reset and
     * release null it so the same holder can be set again later.
     */
    private SurfaceHolder mSurfaceHolder = null;
    private Surface mSurface = null;
    /**
     * Both codec settings start at OPTION_MEDIA_CODEC_INVALID, which setDefaultOption never
     * forwards, so the player keeps its own decoder default unless a setter supplied a listed
     * value before the data source was set.
     */
    int mOptMediaCodecVideo = OPTION_MEDIA_CODEC_INVALID;
    int mOptMediaCodecAudio = OPTION_MEDIA_CODEC_INVALID;
    /**
     * The wrapped native player; nearly every public method forwards to it, and it is created once
     * in the constructor and never replaced.
     */
    protected HMediaPlayer mPlayer;

    /**
     * When true, setDefaultOption skips its whole option batch; switchDataSourceInternal sets it,
     * and reset and release put it back to false.
     */
    private boolean isSwitchDataSource = false;

    private static Constructor TRACK_INFO_CONSTRUCTOR;

    /**
     * Static cache shared by all instances, filled on the first successful lookup in
     * newTrackInfoArray; if the lookup fails it stays null and is tried again on the next call.
     */
    private static Parcelable.Creator<MediaPlayer.TrackInfo> TRACK_INFO_CREATEOR;

    /**
     * Resolved once when the class loads; if it is null, createTimedText returns null for every
     * subtitle and the timed-text listener receives null.
     */
    private static Constructor TIMED_TEXT_CONSTRUCTOR = ReflectUtil
            .getConstructor(TimedText.class, Parcel.class);

    static {
        LogUtil.w(TAG, "TIMED_TEXT_CONSTRUCTOR: ", TIMED_TEXT_CONSTRUCTOR);
    }


    OemHiMediaPlayer() {
        mPlayer = new HMediaPlayer();
    }

    /**
     * Builds the wrapped player with the given context; the int argument is passed through
     * unchanged.
     */
    OemHiMediaPlayer(Context context) {
        mPlayer = new HMediaPlayer(1, context);
    }

    /**
     * Read only inside setDefaultOption, so it must be called before setDataSource; a later change
     * has no effect until the next data source is set.
     */
    void setOptMediaCodecAudio(int optMediaCodecAudio) {
        mOptMediaCodecAudio = optMediaCodecAudio;
    }

    /**
     * Like the audio setter, this value is consumed only when setDataSource runs setDefaultOption,
     * and only 0, 1 or 2 are forwarded.
     */
    void setOptMediaCodecVideo(int optMediaCodecVideo) {
        LogUtil.i(TAG, "setOptMediaCodecVideo:", optMediaCodecVideo);
        this.mOptMediaCodecVideo = optMediaCodecVideo;
    }

    /**
     * True suppresses the full option batch on the next setDataSource, leaving only the options
     * that setSwitchDefaultOption sets.
     */
    void setSwitchDataSourceMode(boolean isSwitchDataSource) {
        LogUtil.i(TAG, "setSwitchDataSourceMode:", isSwitchDataSource);
        this.isSwitchDataSource = isSwitchDataSource;
    }

    /**
     * Sends the HLS start time from the inherited startPosition, clamping non-positive values to 0
     * (for example -5 becomes 0 and 3000 stays 3000), and sends the preferred bandwidth only when
     * it is positive. switchDataSourceInternal calls it before setDataSource, whose own option
     * batch is then skipped.
     */
    private void setSwitchDefaultOption() {
        LogUtil.i(TAG, "setHlsSeekOption startPosition  = ", startPosition);
        if (startPosition > 0) {
            mPlayer.setOption(4, "hls_start_time_ms", startPosition);
        } else {
            mPlayer.setOption(4, "hls_start_time_ms", 0);
        }
        int prefer_bandwidth = mDefaultConfig.preferBandwidth;
        if (prefer_bandwidth > 0) {
            mPlayer.setOption(1, "select_bandwidth", prefer_bandwidth);
        }
    }


    /**
     * Runs at the end of every setDataSource overload, after the source reaches the native player.
     * In switch mode it returns at once so the full option set is not applied again; otherwise it
     * sends fixed options, derived audio delay and bandwidth, the codec choices, reconnect
     * settings and crypto data, then calls setOptionExpand and setAudioOption in that order.
     */
    private void setDefaultOption() {
        LogUtil.i(TAG, "setDefaultOption:", isSwitchDataSource, ",startPosition:", startPosition);
        if (isSwitchDataSource) {
            LogUtil.i(TAG, "setDefaultOption return while SwitchDataSource is true");
            return;
        }
        LogUtil.i(TAG, "setDefaultOption:", isSwitchDataSource);
        mPlayer.setOption(4, "http_multiple", 0);
        mPlayer.setOption(4, "notifyrenderingframes", 3);

        // The ability-proxy value wins when it is non-zero, otherwise the config default is used;
        // for example a proxy value of 0 with a default of 200 gives 200. The delay is sent only
        // when it is positive, so zero or negative results leave the option unset.
        int audioDelay = chooseBestAudioDelay(getAvSyncDiff(), mDefaultConfig.defaultAudioDelay);
        if (audioDelay > 0) {
            mPlayer.setOption(4, "audiodelay", audioDelay);
        }
        LogUtil.i(TAG, "setOption audiodelay = ", audioDelay);


        int prefer_bandwidth = mDefaultConfig.preferBandwidth;

        if (prefer_bandwidth > 0) {
            mPlayer.setOption(1, "select_bandwidth", prefer_bandwidth);
        }
        LogUtil.i(TAG, "setOption select_bandwidth = ", prefer_bandwidth);
        LogUtil.i(TAG, "mOptMediaCodecAudio = ", mOptMediaCodecAudio, " mOptMediaCodecVideo = ", mOptMediaCodecVideo);
        // Only 0, 1 or 2 is forwarded; the initial -1 or any other value leaves the native default
        // in place.
        if (mOptMediaCodecVideo == OPTION_MEDIA_CODEC_VIDEO_NONE || mOptMediaCodecVideo == OPTION_MEDIA_CODEC_VIDEO_AUTO
                || mOptMediaCodecVideo == OPTION_MEDIA_CODEC_VIDEO_PART) {
            mPlayer.setOption(4, "mediacodec-all-videos", mOptMediaCodecVideo);
        }
        LogUtil.i(TAG, "setOption mediacodec-all-videos = ", mOptMediaCodecVideo);

        // Audio accepts only 0 or 2; the value 1, or the initial -1, is not forwarded.
        if (mOptMediaCodecAudio == OPTION_MEDIA_CODEC_AUDIO_NONE || mOptMediaCodecAudio == OPTION_MEDIA_CODEC_AUDIO_PART) {
            mPlayer.setOption(4, "mediacodec-all-audio", mOptMediaCodecAudio);
        }
        LogUtil.i(TAG, "setOption mediacodec-all-audio = ", mOptMediaCodecAudio);

        mPlayer.setOption(4, "mediacodec-type", 1);

        mPlayer.setOption(1, "reconnect", 1);
        mPlayer.setOption(1, "reconnect_delay_max", 15);
        // The inherited crypto parameter string is sent only when it is non-empty; null or ""
        // sends nothing.
        if (!TextUtils.isEmpty(mLocalIJKParamsArray)) {
            mPlayer.setOption(4, "crypto_info", mLocalIJKParamsArray);
        }
        // Both run after the fixed options, and setAudioOption runs last, so a key that both set
        // is sent last with the config map's value.
        setOptionExpand();
        setAudioOption();
    }

    /**
     * Despite its name, sends every entry of the config optionMap as a category 4 string option,
     * in the map's iteration order; a null or empty map sends nothing.
     */
    private void setAudioOption() {
        HashMap<String, String> optionMap = mDefaultConfig.optionMap;
        if (mPlayer != null && optionMap != null && 0 != optionMap.size()) {
            LogUtil.i(TAG, " setAudioOption>>> setOption optionMap:", optionMap);

            for (Map.Entry<String, String> entry : optionMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                mPlayer.setOption(4, key, value);
            }
        }
    }

    private void setOptionExpand() {
        // The inherited drop-audio flag is sent as 1 or 0.
        mPlayer.setOption(4, "drop-audio-at-start", mDropAudio ? 1 : 0);
        // Develop mode is on when the "JHK" log tag is loggable at DEBUG, which the setprop note
        // below switches on a device.
        boolean isDevelopMode = Log.isLoggable("JHK", Log.DEBUG);
        LogUtil.i(TAG, "isDevelopMode = ", isDevelopMode);

        // log level handed to the native player; more verbose in develop mode
        int logLevel;
        LogUtil.i(TAG, " check ijk mProductCode = ", mProductCode);
        if (TextUtils.equals(mProductCode, PRODUCT_CODE_KTV)) {
            // In develop mode both branches use level 4; outside it, the KTV product code gives 6
            // and every other product gives 5.
            logLevel = isDevelopMode ? 4 : 6;
            LogUtil.i(TAG, "this is ktv ijk, disable audio output fix do nothing");
        } else {
            // adb shell setprop log.tag.JHK DEBUG 可调整级别
            logLevel = isDevelopMode ? 4 : 5;
        }

        mPlayer.native_setLogLevel(logLevel);
        LogUtil.i(TAG, "native_setLogLevel = ", logLevel, " mediaType=", mMediaType);

        // Both conditions must hold to get 4; for example license "URL" with media type 1 still
        // gets 10, as does any other license.
        if (TextUtils.equals(mLicense, LICENSE_URL) && MEDIA_TYPE_VOD == mMediaType) {
            LogUtil.i(TAG, "this is URL and play type vod. set no mute 4");
            mPlayer.setOption(4, "mute-video-counts", 4);
        } else {
            LogUtil.i(TAG, "this is other set no mute 10 ", mLicense);
            mPlayer.setOption(4, "mute-video-counts", 10);
        }
    }

    @Override
    public boolean isSystemPlayer() {
        LogUtil.i(TAG, "isSystemPlayer ");
        return false;
    }

    @Override
    public boolean switchOemHiPlayer() {
        return false;
    }


    /**
     * Sets the {@link android.view.SurfaceHolder} to use for displaying the video
     * portion of the media.
     *
     * @param sh the SurfaceHolder to use for video display
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Compares by reference, so passing the same holder again does not bind it to the native
        // player a second time; after reset, when the field is null, a null holder is ignored too.
        if (sh == mSurfaceHolder) {
            LogUtil.e(TAG, "set display repeatedly");
            return;
        }
        mSurfaceHolder = sh;
        mPlayer.setDisplay(sh);
        LogUtil.i(TAG, "setDisplay ", sh);
    }

    @Override
    public void setSurface(Surface surface) {
        // Same reference check as setDisplay: a repeated surface, or null while none is stored, is
        // ignored and the native player is not called.
        if (surface == mSurface) {
            LogUtil.e(TAG, "set surface repeatedly");
            return;
        }
        mSurface = surface;
        mPlayer.setSurface(surface);
        LogUtil.i(TAG, "setSurface ", surface);
    }

    /**
     * Sets the data source (MediaDataSource) to use.
     *
     * @param mediaDataSource the MediaDataSource for the media you want to play
     */
    @Override
    public void setDataSource(final MediaDataSource mediaDataSource) {
        // The base class gets the source first; then an adapter forwards each readAt, getSize and
        // close unchanged to the caller's MediaDataSource, and any IOException it throws passes
        // through to the native player.
        super.setDataSource(mediaDataSource);
        mPlayer.setDataSource(new IMediaDataSource() {

            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return mediaDataSource.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return mediaDataSource.getSize();
            }

            @Override
            public void close() throws IOException {
                mediaDataSource.close();
            }
        });
        // Options are sent only after the native player has its data source, and before prepare or
        // prepareAsync; the same order holds in every overload below.
        setDefaultOption();
    }


    /**
     * Sets the data source as a content Uri.
     *
     * @param context the Context to use when resolving the Uri
     * @param uri     the Content URI of the data you want to play
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        super.setDataSource(context, uri);
        mPlayer.setDataSource(context, uri);
        setDefaultOption();
    }

    /**
     * Sets the data source as a content Uri.
     *
     * @param context the Context to use when resolving the Uri
     * @param uri     the Content URI of the data you want to play
     * @param headers the headers to be sent together with the request for the data
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        super.setDataSource(context, uri, headers);
        // This header-carrying overload is the one switchDataSourceInternal uses to pass its
        // request header.
        mPlayer.setDataSource(context, uri, headers);
        setDefaultOption();
    }


    /**
     * Sets the data source (FileDescriptor) to use.
     *
     * @param fd the FileDescriptor for the file you want to play
     */
    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        super.setDataSource(fd);
        mPlayer.setDataSource(fd);
        setDefaultOption();
    }


    /**
     * Sets the data source (FileDescriptor) to use.
     *
     * @param fd     the FileDescriptor for the file you want to play
     * @param offset the offset into the file where the data to be played starts, in bytes
     * @param length the length in bytes of the data to be played
     */
    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd, offset, length);
        mPlayer.setDataSource(fd, offset, length);
        setDefaultOption();
    }


    /**
     * Sets the data source (file-path or http/rtsp URL) to use.
     *
     * @param path the path of the file, or the http/rtsp URL of the stream you want to play
     */
    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        mPlayer.setDataSource(path);
        setDefaultOption();
    }


    /**
     * Prepares the player for playback, asynchronously.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        // Sends no options of its own; whatever setDataSource applied is what the native
        // preparation sees.
        mPlayer.prepareAsync();
        LogUtil.i(TAG, "prepareAsync");
    }

    @Override
    public void prepare() throws IllegalStateException {
        mPlayer.prepare();
        LogUtil.i(TAG, "prepare");
    }


    /**
     * Starts or resumes playback.
     */
    @Override
    public void start() throws IllegalStateException {
        mPlayer.start();
    }

    /**
     * Stops playback.
     */
    @Override
    public void stop() throws IllegalStateException {
        // The base class is told before the native player stops; seekTo and setSpeed below follow
        // the same base-first order.
        super.stop();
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

    /**
     * Gets the width of the video.
     */
    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    /**
     * Gets the height of the video.
     */
    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /**
     * Seeks to specified time position.
     */
    @Override
    public void seekTo(long msec) {
        LogUtil.i(TAG, "seekTo ", msec);
        super.seekTo(msec);
        mPlayer.seekTo(msec);
    }

    @Override
    public int getCurrentPosition() {
        // The native position is a long narrowed to int, so values above Integer.MAX_VALUE
        // milliseconds (about 24.8 days) wrap around; getDuration narrows the same way.
        return (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return (int) mPlayer.getDuration();
    }

    @Override
    public Metadata getMetadata(boolean update_only, boolean apply_filter) {

        HMediaPlayer mediaPlayer = mPlayer;
        Parcel data = Parcel.obtain();
        // The native player writes its metadata into a freshly obtained parcel, which
        // Metadata.parse then reads.
        mediaPlayer.writeMediaMetatoParcel(data);
        Metadata metadata = new Metadata();
        // Metadata keeps the parcel and reads from it after a successful parse, so the parcel is
        // recycled only when parse fails.
        if (!metadata.parse(data)) {
            data.recycle();
        }
        return metadata;
    }

    @Override
    public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
        return mPlayer.setMetadataFilter(allow, block);
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "release ");
        // The switch flag and remembered surfaces are cleared so that a later setDataSource
        // applies the full option set and a later setDisplay or setSurface with the same objects
        // is not ignored.
        isSwitchDataSource = false;
        super.release();
        mPlayer.release();
        mSurface = null;
        mSurfaceHolder = null;
    }

    @Override
    public void reset() {
        LogUtil.i(TAG, "reset");
        // Clears the same state as release, but keeps the native player usable for a new data
        // source.
        isSwitchDataSource = false;
        mPlayer.reset();
        mSurface = null;
        mSurfaceHolder = null;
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
        super.setSpeed(speed);
        mPlayer.setSpeed(speed);
    }

    /**
     * Sets the volume on this player.
     *
     * @param leftVolume  left volume scalar
     * @param rightVolume right volume scalar
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Sets the audio session ID.
     *
     * @param sessionId the audio session ID.
     */
    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
        mPlayer.setAudioSessionId(sessionId);
    }

    /**
     * Returns the audio session ID.
     *
     * @return the audio session ID.
     */
    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    /**
     * Sets the {@link AudioAttributes} to be used by the player.
     *
     * @param attr the {@link AudioAttributes} to configure the player with
     */
    @Override
    public void setAudioAttributes(AudioAttributes attr) throws IllegalArgumentException {
        mPlayer.setAudioAttributes(attr);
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

    /**
     * Sets the audio stream type for this player.
     *
     * @param streamtype the audio stream type
     * @see android.media.AudioManager
     */
    @Override
    public void setAudioStreamType(int streamtype) {
        mPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    /**
     * Sets the player to be looping or non-looping.
     *
     * @param looping whether to loop or not
     */
    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }


    /**
     * Checks whether the IHiMediaPlayer is looping or non-looping.
     *
     * @return true if the IHiMediaPlayer is looping, false otherwise
     */
    @Override
    public boolean isLooping() {
        return mPlayer.isLooping();
    }

    /**
     * The native player writes its track list into a parcel that newTrackInfoArray reads into
     * framework TrackInfo objects; the parcel is recycled only after the array is built. The
     * result is null when the TrackInfo creator cannot be resolved.
     */
    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        HMediaPlayer mediaPlayer = mPlayer;
        Parcel data = Parcel.obtain();
        mediaPlayer.writeTrackInfotoParcel(data);
        MediaPlayer.TrackInfo[] trackInfos = newTrackInfoArray(data);
        data.recycle();
        return trackInfos;
    }


    /**
     * Selects a track.
     *
     * @param index the index of the track to be selected
     */
    @Override
    public void selectTrack(int index) throws IllegalStateException {
        mPlayer.selectTrack(index);
    }

    /**
     * Deselects a track.
     *
     * @param index the index of the track to be deselected
     */
    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        mPlayer.deselectTrack(index);
    }


    /**
     * 切换播放
     */
    @Override
    public boolean switchDataSourceInternal(Context context, String url) {
        // Sets the switch flag before setSwitchDefaultOption and setDataSource, so the
        // setDefaultOption call made by setDataSource returns early and only the HLS start time
        // and bandwidth options are sent with the "PlayNextImmediately" header. An
        // IllegalStateException or IOException is reported as info -12301 with extra 0 and gives
        // false; the flag then stays true until reset or release.
        LogUtil.i(TAG, "switchDataSourceInternal ", url);
        Uri uri = Uri.parse(url);
        Map<String, String> headers = new HashMap<>(1);
        headers.put("PlayNextImmediately", "1");
        isSwitchDataSource = true;

        setSwitchDefaultOption();
        try {
            setDataSource(context, uri, headers);
        } catch (IllegalStateException | IOException e) {
            notifyInfo(-12301, 0);
            return false;
        }
        return true;
    }

    @Override
    public void setOnPreparedListener(final IHiMediaPlayer.OnPreparedListener listener) {
        // A null listener clears the native one. Otherwise the adapter passes this wrapper, not
        // the HMediaPlayer, to the callback; all the listener setters below follow this pattern.
        if (listener == null) {
            mPlayer.setOnPreparedListener(null);
        } else {
            mPlayer.setOnPreparedListener(new HMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(HMediaPlayer mp) {
                    listener.onPrepared(OemHiMediaPlayer.this);
                }
            });
        }
    }

    @Override
    public void setOnCompletionListener(final IHiMediaPlayer.OnCompletionListener listener) {
        if (listener == null) {
            mPlayer.setOnCompletionListener(null);
        } else {
            mPlayer.setOnCompletionListener(new HMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(HMediaPlayer mp) {
                    listener.onCompletion(OemHiMediaPlayer.this);
                }
            });
        }
    }

    @Override
    public void setOnBufferingUpdateListener(final IHiMediaPlayer.OnBufferingUpdateListener listener) {
        if (listener == null) {
            mPlayer.setOnBufferingUpdateListener(null);
        } else {
            mPlayer.setOnBufferingUpdateListener(new HMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(HMediaPlayer mp, int percent) {
                    listener.onBufferingUpdate(OemHiMediaPlayer.this, percent);
                }
            });
        }
    }

    @Override
    public void setOnSeekCompleteListener(final IHiMediaPlayer.OnSeekCompleteListener listener) {
        if (listener == null) {
            mPlayer.setOnSeekCompleteListener(null);
        } else {
            mPlayer.setOnSeekCompleteListener(new HMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(HMediaPlayer mp) {
                    listener.onSeekComplete(OemHiMediaPlayer.this);
                }
            });
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(final IHiMediaPlayer.OnVideoSizeChangedListener listener) {
        if (listener == null) {
            mPlayer.setOnVideoSizeChangedListener(null);
        } else {
            mPlayer.setOnVideoSizeChangedListener(new HMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(HMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                    // The sample aspect ratio values from the native callback are dropped; only
                    // width and height reach the listener.
                    listener.onVideoSizeChanged(OemHiMediaPlayer.this, width, height);
                }
            });
        }
    }

    @Override
    public void setOnErrorListener(final IHiMediaPlayer.OnErrorListener listener) {
        // The base class keeps the listener as well, and the native callback returns whatever the
        // client listener returns.
        super.setOnErrorListener(listener);
        if (listener == null) {
            mPlayer.setOnErrorListener(null);
        } else {
            mPlayer.setOnErrorListener(new HMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(HMediaPlayer mp, int what, int extra) {
                    return listener.onError(OemHiMediaPlayer.this, what, extra);
                }
            });
        }
    }

    @Override
    public void setOnInfoListener(final IHiMediaPlayer.OnInfoListener listener) {
        // The base class keeps this listener as well, so notifyInfo calls such as the one in
        // switchDataSourceInternal have a target.
        super.setOnInfoListener(listener);
        if (listener == null) {
            mPlayer.setOnInfoListener(null);
        } else {
            mPlayer.setOnInfoListener(new HMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(HMediaPlayer mp, int what, int extra) {
                    return listener.onInfo(OemHiMediaPlayer.this, what, extra);
                }
            });
        }
    }


    @Override
    public void setOnTimedTextListener(final IHiMediaPlayer.OnTimedTextListener listener) {
        if (listener == null) {
            mPlayer.setOnTimedTextListener(null);
        } else {
            mPlayer.setOnTimedTextListener(new HMediaPlayer.OnTimedTextListener() {
                @Override
                public void onTimedText(HMediaPlayer mp, IjkTimedText text) {
                    // Conversion can fail and return null; the listener is still called, with a
                    // null TimedText.
                    TimedText timedText = createTimedText(text);
                    if (timedText != null) {
                        LogUtil.i(TAG, "onTimedText = ", timedText.getText(), ",", timedText.getBounds());
                    } else {
                        LogUtil.e(TAG, "fail to create TimedText");
                    }
                    listener.onTimedText(OemHiMediaPlayer.this, timedText);
                }
            });
        }
    }


    @Override
    public boolean setOptions(int category, String name, String value) {
        // Forwards any category and string value without checking them, and reports true whatever
        // the native player does with it.
        mPlayer.setOption(category, name, value);
        return true;
    }

    /**
     * Returns null when the hidden constructor could not be found at class load. Otherwise it
     * writes a parcel, builds the TimedText from it through the constructor, and recycles the
     * parcel after construction.
     */
    private TimedText createTimedText(IjkTimedText text) {
        if (TIMED_TEXT_CONSTRUCTOR == null) {
            LogUtil.e(TAG, "invalid TimedText constructor");
            return null;
        }

        // build a parcel in the layout read by the hidden TimedText(Parcel) constructor
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(102);
        parcel.writeInt(7);
        parcel.writeInt(0);
        parcel.writeInt(16);
        // Empty or null text is written as a length of 0 followed by a null byte array.
        if (!TextUtils.isEmpty(text.getText())) {
            parcel.writeInt(text.getText().length());
            parcel.writeByteArray(text.getText().getBytes());
        } else {
            parcel.writeInt(0);
            parcel.writeByteArray(null);
        }
        // The bounds block is written only when bounds exist: a marker int, then top, left, bottom
        // and right in that order.
        if (text.getBounds() != null) {
            parcel.writeInt(14);
            parcel.writeInt(text.getBounds().top); // top
            parcel.writeInt(text.getBounds().left); // left
            parcel.writeInt(text.getBounds().bottom); // bottom
            parcel.writeInt(text.getBounds().right); // right
        }
        TimedText timedText = (TimedText) Tools.newInstance(TIMED_TEXT_CONSTRUCTOR, parcel);
        parcel.recycle();
        return timedText;
    }

    /**
     * Returns 0 when the ability proxy is missing or throws; chooseBestAudioDelay treats 0 as "use
     * the configured default".
     */
    private int getAvSyncDiff() {
        int avSyncDiff = 0;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                avSyncDiff = playerAbilityProxy.getAvSyncDiff(mLicense);
                LogUtil.i(TAG, "getAvSyncDiff success ", avSyncDiff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return avSyncDiff;
    }

    private int getNotifyrenderingframes() {
        int notifyrenderingframes = 3;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                notifyrenderingframes = playerAbilityProxy.getRenderingframes(mLicense);
                LogUtil.i(TAG, "getNotifyrenderingframes success ", notifyrenderingframes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notifyrenderingframes;
    }

    private int getHttpMultiple() {
        int multiple = 0;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                multiple = playerAbilityProxy.getHttpMultiple(mLicense);
                LogUtil.i(TAG, "getHttpMultiple success ", multiple);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return multiple;
    }

    private int getMediaCodecAudio() {
        int mediaCodecAudio = OPTION_MEDIA_CODEC_INVALID;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                mediaCodecAudio = playerAbilityProxy.getMediaCodecAudio(mLicense);
                LogUtil.i(TAG, "getMediaCodecAudio success ", mediaCodecAudio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaCodecAudio;
    }

    private int getMediaCodecVideo() {
        int mediaCodecVideo = OPTION_MEDIA_CODEC_INVALID;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                mediaCodecVideo = playerAbilityProxy.getMediaCodecVideo(mLicense);
                LogUtil.i(TAG, "getMediaCodecVideo success ", mediaCodecVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaCodecVideo;
    }

    private int getMediaCodecType() {
        int mediaCodecType = 1;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                mediaCodecType = playerAbilityProxy.getMediaCodecType(mLicense);
                LogUtil.i(TAG, "getMediaCodecType success ", mediaCodecType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaCodecType;
    }

    /**
     * A zero ability value falls back to the default, and any non-zero value wins, negative ones
     * included; for example (-50, 200) gives -50, which setDefaultOption then does not send
     * because it is not positive.
     */
    private int chooseBestAudioDelay(int abilityAudioDelay, int defaultAudioDelay) {
        LogUtil.i(TAG, "chooseBestAudioDelay abilityAudioDelay=", abilityAudioDelay, ",defaultAudioDelay=", defaultAudioDelay);

        if (0 != abilityAudioDelay) {
            return abilityAudioDelay;
        } else {
            return defaultAudioDelay;
        }
    }


    private MediaPlayer.TrackInfo newTrackInfo(Parcel in) {
        if (TRACK_INFO_CONSTRUCTOR == null) {
            String className = "android.media.MediaPlayer$TrackInfo";
            TRACK_INFO_CONSTRUCTOR = ReflectUtil.getConstructor(className, this.getClass().getClassLoader(), Parcel.class);
            LogUtil.i(TAG, "TRACK_INFO_CONSTRUCTOR=", TRACK_INFO_CONSTRUCTOR);
        }

        if (null == TRACK_INFO_CONSTRUCTOR) {
            return null;
        }

        if (null == in) {
            return null;
        } else {
            return (MediaPlayer.TrackInfo) ReflectUtil.newInstance(TRACK_INFO_CONSTRUCTOR, in);
        }

    }


    /**
     * Resolves the static TrackInfo.CREATOR field through reflection and caches it. A missing
     * field returns null without caching, so the lookup is retried on the next call; an exception
     * while reading the field is logged and also leaves the cache null.
     */
    private MediaPlayer.TrackInfo[] newTrackInfoArray(Parcel in) {
        if (TRACK_INFO_CREATEOR == null) {
            String className = "android.media.MediaPlayer$TrackInfo";
            String fieldName = "CREATOR";
            Field field = ReflectUtil.getField(className, fieldName);
            if (null == field) {
                return null;
            }
            try {
                field.setAccessible(true);
                TRACK_INFO_CREATEOR = (Parcelable.Creator<MediaPlayer.TrackInfo>) field.get(null);
                LogUtil.i(TAG, "TRACK_INFO_CREATEOR=", TRACK_INFO_CREATEOR);
            } catch (Exception e) {
                LogUtil.i(TAG, "TRACK_INFO_CREATEOR ", e.getMessage());
                e.printStackTrace();
            }
        }

        if (null == TRACK_INFO_CREATEOR) {
            return null;
        }

        if (null == in) {
            return null;
        } else {
            // Reads the typed array from the parcel's current position, using the cached creator
            // for each element.
            return in.createTypedArray(TRACK_INFO_CREATEOR);
        }
    }


}
