/*
 * Wraps one HMediaPlayer and exposes it through the BaseHiMediaPlayer interface, forwarding most
 * playback, audio, track and listener calls straight to it. Every setDataSource overload first
 * calls the base class, then hands the source to the player, then applies the player and format
 * options through setDefaultOption and setOptionExpand. Those options depend on base state
 * (mLicense, mProductCode, mMediaType, mDropAudio, mDefaultConfig) and on an ability proxy from
 * HiMediaPlayerFactory. Listener setters wrap each callback so listeners receive this object
 * rather than the inner player. Platform TimedText and TrackInfo objects are built from Parcels
 * through reflectively found constructors and creators.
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

public class SoftMediaPlayer extends BaseHiMediaPlayer {
    private static final String TAG = "SoftMediaPlayer";

    /**
     * Compared with mMediaType in setOptionExpand; together with LICENSE_URL it selects the
     * smaller mute-video-counts value of 4.
     */
    public static final int MEDIA_TYPE_VOD = 0;// 点播

    // KTV 产品使用 mProductCode 做区分关键字
    public static final String PRODUCT_CODE_KTV = "14";
    /**
     * Matched against mLicense by content with TextUtils.equals, which treats two nulls as equal
     * and one null as unequal.
     */
    public static final String LICENSE_URL = "URL";

    public static final int OPTION_MEDIA_CODEC_INVALID = -1;
    public static final int OPTION_MEDIA_CODEC_VIDEO_NONE = 0;
    public static final int OPTION_MEDIA_CODEC_VIDEO_AUTO = 1;
    public static final int OPTION_MEDIA_CODEC_VIDEO_PART = 2;

    /**
     * Looked up once when the class loads and shared by all instances; if the lookup yields null,
     * createTimedText returns null for every subtitle.
     */
    private static Constructor TIMED_TEXT_CONSTRUCTOR = ReflectUtil.getConstructor(TimedText.class, new Class[]{Parcel.class});
    static {
        LogUtil.w(TAG, "TIMED_TEXT_CONSTRUCTOR: ", TIMED_TEXT_CONSTRUCTOR);
    }

    /**
     * Created in the constructor, one per instance; nearly every public method forwards to it, so
     * its state is the real player state.
     */
    protected HMediaPlayer mPlayer;

    /**
     * Last holder and surface passed on, kept only to drop repeated calls by reference comparison;
     * release and reset clear both.
     */
    private SurfaceHolder mSurfaceHolder = null;
    private Surface mSurface = null;

    public SoftMediaPlayer() {
        super();
        mPlayer = new HMediaPlayer();
    }

    // option category 4: player, 1: format
    private void setDefaultOption() {
        // Runs after the source has been handed to the player in each setDataSource overload, so
        // every new source gets the full option set before a later prepare or prepareAsync.
        mPlayer.setOption(4, "mediacodec-all-videos", 0);
        mPlayer.setOption(4, "http_multiple", 0);
        mPlayer.setOption(4, "notifyrenderingframes", 3);
        // Example: proxy reports 0 and defaultAudioDelay is 120, so 120 is chosen and set; if the
        // proxy reports -40, -40 is chosen, fails the check below, and no audiodelay option is
        // sent.
        int avSyncDiff = getAvSyncDiff();
        int tmpDelay = chooseBestAudioDelay(avSyncDiff, mDefaultConfig.defaultAudioDelay);
        if(tmpDelay > 0) {
            mPlayer.setOption(4, "audiodelay", tmpDelay);
        }
        // Logs the chosen value even when the check above skipped sending it.
        LogUtil.i(TAG, "setOption audiodelay = ", tmpDelay);
        mPlayer.setOption(4, "mediacodec-type",1);

        mPlayer.setOption(1, "reconnect", 1);
        mPlayer.setOption(1, "reconnect_delay_max", 15);

        mPlayer.setOption(4, "max-fps", 30);
        mPlayer.setOption(4, "framedrop", 1);
        // 15 * 1024 * 1024 = 15,728,640.
        mPlayer.setOption(4, "max-buffer-size", 15 * 1024 * 1024);

        // Called last, so its options are added after the defaults above.
        setOptionExpand();
    }

    private void setOptionExpand() {
        // Sends 1 when the base flag mDropAudio is set, 0 otherwise.
        mPlayer.setOption(4, "drop-audio-at-start", mDropAudio?1:0);

        // Log.isLoggable reports true only when the log level for tag "JHK" is DEBUG or lower,
        // which can be raised through the log.tag.JHK system property.
        boolean isDevelopMode = Log.isLoggable("JHK", Log.DEBUG);
        LogUtil.i(TAG, "isDevelopMode = ", isDevelopMode);

        // This start value is overwritten in every branch below.
        int logLevelForIjk = Log.WARN;

        LogUtil.i(TAG, " check ijk mProductCode = ", mProductCode);
        // Resulting native log level: KTV product code gives ERROR normally and INFO in develop
        // mode; any other code gives WARN normally and INFO in develop mode.
        if(TextUtils.equals(mProductCode, PRODUCT_CODE_KTV)){
            LogUtil.i(TAG, "this is ktv ijk, disable audio output fix do nothing");

            // 不需要打印太多信息
            if (!isDevelopMode) {
                logLevelForIjk = Log.ERROR;
            } else {
                logLevelForIjk = Log.INFO;
            }

        } else {
            if(!isDevelopMode){
                logLevelForIjk = Log.WARN;
            }else{
                logLevelForIjk = Log.INFO;
            }
        }
        mPlayer.native_setLogLevel(logLevelForIjk);
        LogUtil.i(TAG, "native_setLogLevel = ", logLevelForIjk, " mediaType=", mMediaType);

        // Only a license of exactly "URL" with VOD media type gives 4; a null license or any other
        // media type gives 10.
        if(TextUtils.equals(mLicense, LICENSE_URL) && mMediaType == MEDIA_TYPE_VOD){
            LogUtil.i(TAG, "this is URL and play type vod. set no mute 4");
            mPlayer.setOption(4, "mute-video-counts", 4);
        } else {
            LogUtil.i(TAG, "this is other set no mute 10 ", mLicense);
            mPlayer.setOption(4, "mute-video-counts", 10);

        }
    }

    // 重复设置相同的 holder 时直接忽略
    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Reference comparison; since the field starts null, setDisplay(null) before any holder
        // was set is ignored without reaching the player.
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
        // Same rule as setDisplay: the same Surface object twice in a row is logged and ignored,
        // including null when none was set.
        if (surface == mSurface) {
            LogUtil.e(TAG, "set surface repeatedly");
            return;
        }

        mSurface = surface;
        mPlayer.setSurface(surface);
        LogUtil.i(TAG, "setSurface ", surface);
    }

    @Override
    public void setDataSource(final MediaDataSource mediaDataSource) {
        super.setDataSource(mediaDataSource);
        // Adapter that forwards reads, size and close to the caller's MediaDataSource; any
        // IOException it throws propagates to the player.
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
        setDefaultOption();
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        super.setDataSource(context, uri);
        mPlayer.setDataSource(context, uri);
        setDefaultOption();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        super.setDataSource(context, uri, headers);
        mPlayer.setDataSource(context, uri, headers);
        setDefaultOption();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        super.setDataSource(fd);
        mPlayer.setDataSource(fd);
        setDefaultOption();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        // Like the other setDataSource overloads, this one applies the default options.
        super.setDataSource(fd, offset, length);
        mPlayer.setDataSource(fd, offset, length);
        setDefaultOption();
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        mPlayer.setDataSource(path);
        setDefaultOption();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // Applies no options itself; they were set by the preceding setDataSource call.
        mPlayer.prepareAsync();
        LogUtil.i(TAG, "prepareAsync");
    }

    @Override
    public void prepare() throws IllegalStateException {
        mPlayer.prepare();
        LogUtil.i(TAG, "prepare");
    }

    @Override
    public void start() throws IllegalStateException {
        mPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        // Base class stops first, then the player.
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
        LogUtil.i(TAG, "seekTo ", msec);
        // Base class is told of the seek before the player receives it.
        super.seekTo(msec);
        mPlayer.seekTo(msec);
    }

    @Override
    public int getCurrentPosition() {
        // Narrowed to int for the interface; a position fits only up to Integer.MAX_VALUE ms,
        // about 24.8 days.
        return (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return (int) mPlayer.getDuration();
    }

    @Override
    public Metadata getMetadata(final boolean update_only, final boolean apply_filter) {
        // The player serializes its metadata into this parcel, and Metadata parses it back. The
        // parcel is recycled only when parse fails, since Metadata keeps and reads it afterwards.
        Parcel parcel = Parcel.obtain();
        mPlayer.writeMediaMetatoParcel(parcel);
        Metadata metadata = new Metadata();
        if (!metadata.parse(parcel)) {
            parcel.recycle();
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
        // Base class is released before the player; the cached holder and surface are then cleared
        // so a later set with the same object is forwarded instead of ignored.
        super.release();
        mPlayer.release();

        mSurface = null;
        mSurfaceHolder = null;
    }

    @Override
    public void reset() {
        LogUtil.i(TAG, "reset");
        // Unlike release, only the player is reset; clearing the cached holder and surface lets
        // the same holder be attached again afterwards.
        mPlayer.reset();

        mSurface = null;
        mSurfaceHolder = null;
    }

    @Override
    public boolean isSystemPlayer() {
        LogUtil.i(TAG, "isSystemPlayer ");
        // Tells callers this wrapper is not the platform player.
        return false;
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
        // Base class records the speed before the player applies it.
        super.setSpeed(speed);
        mPlayer.setSpeed(speed);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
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
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        // The player serializes its track list into the parcel, which is then turned into
        // TrackInfo objects by the platform creator; the result is null when that creator cannot
        // be found.
        Parcel parcel = Parcel.obtain();
        mPlayer.writeTrackInfotoParcel(parcel);
        MediaPlayer.TrackInfo[] tks = newTrackInfoArray(parcel);
        // Recycled in every case, after createTypedArray has finished reading from it.
        parcel.recycle();

        return tks;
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
     * 以 PlayNextImmediately 头重设播放地址
     *
     * @param newDataSource 播放地址
     * @return true 如果成功重设了播放器play source, false 失败
     */
    @Override
    public boolean switchDataSourceInternal(final Context context, final String newDataSource) {
        LogUtil.i(TAG, "switchDataSourceInternal ", newDataSource);
        Uri tmpUri = Uri.parse(newDataSource);
        Map<String, String> headers = new HashMap<String, String>(1);
        // Marks the request with a PlayNextImmediately header set to "1", sent along with the new
        // URI.
        headers.put("PlayNextImmediately", "1");
        try {
            // Goes through this class's own overload, so the base class records the source and
            // setDefaultOption runs again for it.
            setDataSource(context, tmpUri, headers);
            return true;
        } catch (IllegalStateException e) {
            // IllegalStateException and IOException are turned into an info event
            // notifyInfo(-12301, 0) and a false result; other exception types still propagate.
            notifyInfo(-12301, 0);
            return false;
        } catch (IOException e) {
            notifyInfo(-12301, 0);
            return false;
        }
    }

    // 将 HMediaPlayer 的回调转换为本播放器的回调
    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        if (listener == null) {
            mPlayer.setOnPreparedListener(null);
            return;
        }

        // Wrapper that reports this object, not the inner HMediaPlayer, to the listener; the same
        // pattern is used by every listener setter below, and a null listener clears the player's
        // listener.
        mPlayer.setOnPreparedListener(new HMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(HMediaPlayer mp) {
                listener.onPrepared(SoftMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        if (listener == null) {
            mPlayer.setOnCompletionListener(null);
            return;
        }

        mPlayer.setOnCompletionListener(new HMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(HMediaPlayer mp) {
                listener.onCompletion(SoftMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        if (listener == null) {
            mPlayer.setOnBufferingUpdateListener(null);
            return;
        }

        mPlayer.setOnBufferingUpdateListener(new HMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(HMediaPlayer mp, int percent) {
                listener.onBufferingUpdate(SoftMediaPlayer.this, percent);
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        if (listener == null) {
            mPlayer.setOnSeekCompleteListener(null);
            return;
        }

        mPlayer.setOnSeekCompleteListener(new HMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(HMediaPlayer mp) {
                listener.onSeekComplete(SoftMediaPlayer.this);
            }
        });
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        if (listener == null) {
            mPlayer.setOnVideoSizeChangedListener(null);
            return;
        }

        mPlayer.setOnVideoSizeChangedListener(new HMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(HMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // The sample aspect ratio numerator and denominator from the player are dropped;
                // only width and height reach the listener.
                listener.onVideoSizeChanged(SoftMediaPlayer.this, width, height);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        // Base class also keeps the error listener, as it does the info listener below; the other
        // listener setters skip the base.
        super.setOnErrorListener(listener);
        if (listener == null) {
            mPlayer.setOnErrorListener(null);
            return;
        }

        mPlayer.setOnErrorListener(new HMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(HMediaPlayer mp, int what, int extra) {
                return listener.onError(SoftMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        super.setOnInfoListener(listener);
        if (listener == null) {
            mPlayer.setOnInfoListener(null);
            return;
        }

        mPlayer.setOnInfoListener(new HMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(HMediaPlayer mp, int what, int extra) {
                return listener.onInfo(SoftMediaPlayer.this, what, extra);
            }
        });
    }

    @Override
    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        if (listener == null) {
            mPlayer.setOnTimedTextListener(null);
            return;
        }

        mPlayer.setOnTimedTextListener(new HMediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(final HMediaPlayer mp, final IjkTimedText text) {
                // May be null when TimedText cannot be built; the listener is still called and
                // must handle a null text.
                TimedText mediaText = createTimedText(text);
                if (mediaText != null) {
                    LogUtil.i(TAG, "onTimedText = ", mediaText.getText(),",",mediaText.getBounds());
                } else {
                    LogUtil.e(TAG, "fail to create TimedText");
                }
                listener.onTimedText(SoftMediaPlayer.this, mediaText);
            }
        });
    }

    // 按 TimedText 的 Parcel 构造函数所需的格式写入数据
    private TimedText createTimedText(final IjkTimedText text) {
        // Null when the reflective constructor lookup failed at class load.
        if (TIMED_TEXT_CONSTRUCTOR == null) {
            LogUtil.e(TAG, "invalid TimedText constructor");
            return null;
        }

        Parcel parcel = Parcel.obtain();
        // Fixed header ints written in the order the Parcel constructor reads them; their meaning
        // is not defined here.
        parcel.writeInt(102);

        parcel.writeInt(7);
        parcel.writeInt(0);
        parcel.writeInt(16);

        byte[] text_bytes = null;
        // Null or empty text writes a length of 0 and a null byte array in place of the text
        // fields.
        if (!TextUtils.isEmpty(text.getText())) {
            parcel.writeInt(text.getText().length());
            text_bytes = text.getText().getBytes();
            parcel.writeByteArray(text_bytes);
        } else {
            parcel.writeInt(0);
            parcel.writeByteArray(null);
        }

        // Bounds are optional and written as top, left, bottom, right after the marker.
        if (text.getBounds() != null) {
            parcel.writeInt(14); // bounds
            parcel.writeInt(text.getBounds().top);
            parcel.writeInt(text.getBounds().left);
            parcel.writeInt(text.getBounds().bottom);
            parcel.writeInt(text.getBounds().right);
        }

        // The parcel is recycled right after construction, so the TimedText must not read it
        // later.
        TimedText timedText = (TimedText) Tools.newInstance(TIMED_TEXT_CONSTRUCTOR, parcel);
        parcel.recycle();

        return timedText;
    }

    @Override
    public boolean setOptions(int avSyncDiff, String k, String v) {
        // Ignores its arguments and always returns false; no option reaches the player.
        return false;
    }

    /**
     * Asks the ability proxy for the sync difference keyed by mLicense; returns 0 when there is no
     * proxy or the call throws.
     */
    private int getAvSyncDiff() {
        // default 0
        int ans = 0;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getAvSyncDiff(mLicense);
                LogUtil.i(TAG, "getAvSyncDiff success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getAvSyncDiff ", e.getMessage());
        }

        return ans;
    }

    private int getNotifyrenderingframes() {
        // default 3
        int ans = 3;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getRenderingframes(mLicense);
                LogUtil.i(TAG, "getNotifyrenderingframes success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getNotifyrenderingframes ", e.getMessage());
        }

        return ans;
    }

    private int getHttpMultiple() {
        // default 0
        int ans = 0;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getHttpMultiple(mLicense);
                LogUtil.i(TAG, "getHttpMultiple success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getHttpMultiple ", e.getMessage());
        }

        return ans;
    }

    private int getMediaCodecAudio() {
        // default -1
        int ans = -1;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getMediaCodecAudio(mLicense);
                LogUtil.i(TAG, "getMediaCodecAudio success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMediaCodecAudio ", e.getMessage());
        }

        return ans;
    }

    private int getMediaCodecVideo() {
        // default -1
        int ans = -1;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getMediaCodecVideo(mLicense);
                LogUtil.i(TAG, "getMediaCodecVideo success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMediaCodecVideo ", e.getMessage());
        }

        return ans;
    }

    private int getMediaCodecType() {
        // default 1
        int ans = 1;
        try {
            IPlayerAbilityProxy playerAbilityProxy = HiMediaPlayerFactory.getPlayerAbilityProxy();
            if (playerAbilityProxy != null) {
                ans = playerAbilityProxy.getMediaCodecType(mLicense);
                LogUtil.i(TAG, "getMediaCodecType success ", ans);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMediaCodecType ", e.getMessage());
        }

        return ans;
    }

    /**
     * 能力接口给出的音频延迟非0时优先使用，否则使用默认配置
     */
    private int chooseBestAudioDelay(int actual, int basic) {
        LogUtil.i(TAG, "chooseBestAudioDelay abilityAudioDelay=", actual, ",defaultAudioDelay=", basic);

        // Any nonzero ability value wins, negative ones included; only 0 falls back to the
        // configured default.
        if (actual != 0) {
            return actual;
        }

        return basic;
    }

    private static Constructor TRACK_INFO_CONSTRUCTOR;
    /**
     * Cached statically and shared by all instances; it stays null after a failed lookup, so the
     * next newTrackInfoArray call retries.
     */
    private static Parcelable.Creator<MediaPlayer.TrackInfo> TRACK_INFO_CREATEOR;

    private MediaPlayer.TrackInfo newTrackInfo(Parcel parcel) {
        if (TRACK_INFO_CONSTRUCTOR == null) {
            TRACK_INFO_CONSTRUCTOR = ReflectUtil.getConstructor("android.media.MediaPlayer$TrackInfo",
                    getClass().getClassLoader(),
                    new Class[]{Parcel.class}
            );
            LogUtil.i(TAG, "TRACK_INFO_CONSTRUCTOR=", TRACK_INFO_CONSTRUCTOR);
        }

        if (TRACK_INFO_CONSTRUCTOR == null) {
            return null;
        }

        if (parcel == null) {
            return null;
        }

        return (MediaPlayer.TrackInfo) ReflectUtil.newInstance(TRACK_INFO_CONSTRUCTOR, parcel);
    }

    private MediaPlayer.TrackInfo[] newTrackInfoArray(Parcel parcel) {
        if (TRACK_INFO_CREATEOR == null) {
            // Reads the public static CREATOR of the platform TrackInfo class by name; a missing
            // field makes the whole call return null.
            Field creatorField = ReflectUtil.getField("android.media.MediaPlayer$TrackInfo", "CREATOR");
            if (creatorField == null) {
                return null;
            }

            try {
                // Exceptions from access or the cast are logged and leave the creator null, so the
                // method returns null below.
                creatorField.setAccessible(true);
                TRACK_INFO_CREATEOR = (Parcelable.Creator) creatorField.get(null);
                LogUtil.i(TAG, "TRACK_INFO_CREATEOR=", TRACK_INFO_CREATEOR);
            } catch (Exception e) {
                LogUtil.e(TAG, "TRACK_INFO_CREATEOR ", e.getMessage());
            }
        }

        if (TRACK_INFO_CREATEOR == null) {
            return null;
        }

        if (parcel == null) {
            return null;
        }

        // createTypedArray reads a count followed by that many entries; a negative count yields
        // null.
        return parcel.createTypedArray(TRACK_INFO_CREATEOR);
    }

    @Override
    public boolean switchOemHiPlayer() {

        // Always reports false; no switch is attempted.
        return false;
    }
}
