/*
 * Adapts a URL-driven media view to the shared PlayerWrapper playback contract. For each media it
 * plays either a direct stream URL or a session opened on the hproxy proxy, by media id or by m3u8
 * URL, and it reuses a preloaded session when UrlPreloadHelper has one. Player callbacks arrive
 * through the listener fields and become state, seek and buffering reports. Proxy callbacks from
 * IErrorLister are posted to a main-looper handler and handled in _onError,
 * _onHproxyVideoDefinition and displayP2PInfo. The open session is tracked by mCurrentUrl and
 * useHproxy, which stopHproxy and checkCurrentUrl clear under the wrapper's monitor; doPrepareEnv
 * must run before any playback call, since the underscore methods use mPlayer.
 */
package com.ju.video.vendor.hisense.url;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zalmevik.himediaplayer.IHiMediaPlayer;
import com.zalmevik.hproxy.IErrorLister;
import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.IStopCallback;
import com.ju.video.play.Constants;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.play.interfaces.IError;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LogInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.play.model.bean.PlayWaysBean;
import com.ju.video.stat.P2PLogReportUtil;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the base wrapper to Stream, AbsMedia, View, UrlVideoView and UrlError, and registers
 * itself with the proxy as its error and info listener.
 */
public class UrlPlayerWrapper<S, M extends AbsMedia, V, P, E extends IError> extends PlayerWrapper<Stream, AbsMedia, View, UrlVideoView,
        UrlError> implements IErrorLister {

    private final static String TAG = "UrlPlayerWrapper2";
    /**
     * Info string passed when a proxy session starts; null or empty parts become "unknown" through
     * fixString, so a null provider, vendor "URL", id "m1" and type 2 give
     * "providerid:unknown,venderid:URL,mediaid:m1,playtype:2".
     */
    private static final String PLAY_INFO = "providerid:%s,venderid:%s,mediaid:%s,playtype:%s";
    /**
     * Codes for WrapperHandler messages; each maps to exactly one handler method.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_VIDEO_INFO = 2;
    private static final int MSG_P2P_INFO = 3;

    /**
     * Playback speed in percent, 100 being normal rate because _setSpeed divides by 100;
     * stopHproxy reads it to decide whether the proxy speed must be reset.
     */
    private int currentSpeed = 100;
    /**
     * Set by switchMedia and cleared by the next setPlayUrl; while it is set the proxy play
     * methods skip stopping the player, and its value is passed to the view's setUrl.
     */
    private boolean isSwitchingMedia = false;
    /**
     * Key of the open proxy session as returned by startMediaIdSession or startURLSession, or the
     * proxy URL last applied; null or empty means no session, and keyed callbacks for any other
     * key are ignored.
     */
    public String mCurrentUrl;

    /**
     * Read once per instance; when it is false onLogevent drops every event.
     */
    private final boolean debugP2P = Tools.debugP2P();
    /**
     * Debug P2P text slots filled by onLogevent: slot 0 from type -22, 1 from -23, 2 from -12 and
     * 3 from -13.
     */
    private final String[] p2pInfo = new String[4];

    protected Utils hproxy = Utils.getmInstance();
    /**
     * ORed with slave mode into the second argument of the view's setUrl.
     */
    protected boolean mUseTexture = false;
    /**
     * When set, slave-mode URLs go through getAntiStealingLink before playback.
     */
    protected boolean mNeedEncrypt = false;
    /**
     * Set by setPlayUrl for player type 4; in this mode onFirstFrameStart also fires once both
     * prepare and info 10002 have arrived, in addition to info 3.
     */
    protected boolean mNoneSurfaceMode = false;
    protected LogInfo logInfo;    // 使用代理播放时P2P摘要日志
    protected StatisticsManager mStatisticsManager;
    private boolean mIsPrepared = false;    //标记mp finish async prepare
    /**
     * Set on info 10002 in no-surface mode and paired with mIsPrepared, so whichever of the two
     * events arrives second triggers onFirstFrameStart.
     */
    private boolean mAudioRenderStart = false;
    /**
     * Mid-ad time in ms read from the ad list; -1 means none, and it is reset on stop and release.
     */
    private long mMidAdPos = -1;
    /**
     * Whether playback currently goes through the proxy; gates speed forwarding in _setSpeed and
     * the speed reset and P2P report in stopHproxy.
     */
    private boolean useHproxy;
    /**
     * Result of the last speed check for a "51" stream, applied by setStreamSpeed; reset on stop
     * and release.
     */
    private boolean m4KStreamSupportSpeed = false;

    protected int mDuration;    // 用于缓存切换片源前duration

    /**
     * Reports state 4 and marks the player prepared; in no-surface mode an earlier audio render
     * start makes this the second of the two events, so the first frame is reported here.
     */
    private IHiMediaPlayer.OnPreparedListener mPrepareListener = new IHiMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IHiMediaPlayer iHiMediaPlayer) {
            onStateChanged(4, 0);
            mIsPrepared = true;
            LogUtil.i(TAG, " onPrepared mIsPrepared:", mIsPrepared, " mAudioRenderStart:", mAudioRenderStart, " mNoneSurfaceMode:",
                    mNoneSurfaceMode);
            if (mAudioRenderStart && mNoneSurfaceMode) {
                onFirstFrameStart();
            }
        }
    };

    private IHiMediaPlayer.OnCompletionListener mCompleteListener = new IHiMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IHiMediaPlayer iHiMediaPlayer) {
            onStateChanged(7, 0);
        }
    };

    private IHiMediaPlayer.OnErrorListener mErrorListener = new IHiMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IHiMediaPlayer iHiMediaPlayer, int what, int extra) {
            LogUtil.d(TAG, "Error: ", what, ",", extra);
            // Wraps the codes in a UrlError, lets fixError map it, and reports state -1; returning
            // true tells the player the error was handled.
            onStateChanged(-1, fixError(new UrlError(what, extra)));
            return true;
        }
    };

    private IHiMediaPlayer.OnSeekCompleteListener mSeekListener = new IHiMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IHiMediaPlayer iHiMediaPlayer) {
            // Clears the seeking flag that _seek sets.
            onSeekStateChanged(false);
        }
    };

    private IHiMediaPlayer.OnBufferingUpdateListener mBufferingListener = new IHiMediaPlayer
            .OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IHiMediaPlayer iHiMediaPlayer, int i) {
            // Percent updates go to the shared buffering checker, which also receives info events
            // from mInfoListener.
            mBufferingChecker.onBufferingUpdate(i);
        }
    };

    private IHiMediaPlayer.OnInfoListener mInfoListener = new IHiMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IHiMediaPlayer iHiMediaPlayer, int what, int extra) {
            LogUtil.i(TAG, "onInfo:", what, ",", extra, " mIsPrepared:", mIsPrepared);
            // Order matters: 3 and -12301 return at once, 10002 only records audio start and still
            // falls through to the checker, and what 1 with extra -8000 to -8002 becomes an error
            // report. Everything else reaches mBufferingChecker, and every path returns true.
            if (what == 3) {
                onFirstFrameStart();
                return true;
            }
            if (what == -12301) {
                onInfoMessage(what, extra);
                return true;
            }
            if (what == 10002 && mNoneSurfaceMode) {
                mAudioRenderStart = true;
                if (mIsPrepared) {
                    onFirstFrameStart();
                }
            }

            if (what == 1) {
                switch (extra) {
                    case -8002:
                    case -8001:
                    case -8000:
                        UrlError e = new UrlError(what, extra);
                        onStateChanged(-1, fixError(e));
                        return true;
                }
            }

            // 卡顿需要主动轮询
            mBufferingChecker.onInfo(what, extra);
            return true;
        }
    };

    private IHiMediaPlayer.OnVideoSizeChangedListener mVideoSizeListener = new IHiMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(
                IHiMediaPlayer iHiMediaPlayer,
                int w, int h) {
            // Qualified because the anonymous class declares a method of the same name, which
            // hides the outer one from a simple-name call.
            UrlPlayerWrapper.this.onVideoSizeChanged(w, h);
        }
    };

    public UrlPlayerWrapper(Context context, FrameLayout frameLayout, StatisticsManager
            statisticsManager) {
        super(context, frameLayout, statisticsManager);
        // getLicense is overridden but returns a constant, so calling it from the constructor
        // safely yields "URL".
        logInfo = new LogInfo(getLicense());
        mStatisticsManager = statisticsManager;
        LogUtil.d(TAG, "logInfo", logInfo);
    }

    @Override
    protected boolean supportSlaveMode() {
        // Slave mode is offered only when the ability allows more than one player.
        return mAbility.getMultiPlayer() > 1;
    }

    @Override
    protected void doPrepareEnv(AbsMedia media) {
        // One object serves as both the base view and the player handle, so doReleaseEnv clears
        // both together.
        mView = mPlayer = new UrlVideoView(mContext);
        doPlayerPrepareEnv(mPlayer);
    }

    /**
     * Wires the listeners on a view created elsewhere, without replacing mView or mPlayer.
     */
    protected void doPrepareEnv(MediaInfo info, UrlVideoView player) {
        LogUtil.i(TAG, "doPrepareEnv : ", player);
        doPlayerPrepareEnv(player);
    }

    /**
     * Tags the view with this wrapper's toString() and attaches every listener plus the release
     * callback; doReleaseEnv later detaches all of them except the release callback.
     */
    private void doPlayerPrepareEnv(UrlVideoView player) {
        player.setTag(toString());
        player.setPrepareListener(mPrepareListener);
        player.setCompleteListener(mCompleteListener);
        player.setErrorListener(mErrorListener);
        player.setSeekListener(mSeekListener);
        player.setBufferingListener(mBufferingListener);
        player.setInfoListener(mInfoListener);
        player.setVideoSizeListener(mVideoSizeListener);
        player.setReleaseCallback(this);
    }

    @Override
    protected void doReleaseEnv() {
        // Listeners are detached before the references are dropped, so late callbacks from the
        // view don't reach this wrapper. The release callback stays, so the release still
        // queued on the view reports its begin and end.
        mPlayer.setPrepareListener(null);
        mPlayer.setCompleteListener(null);
        mPlayer.setErrorListener(null);
        mPlayer.setSeekListener(null);
        mPlayer.setBufferingListener(null);
        mPlayer.setVideoSizeListener(null);
        mPlayer.setInfoListener(null);
        mPlayer = null;
        mView = null;
    }

    @Override
    public int getResumePlayType() {
        // Defaults to 1 and drops to 0 on the three listed devices; the result is also stored in
        // resumeType.
        resumeType = 1;
        if (Device.isMSD348() || Device.isHi3751v351() || Device.isHIS551()) {
            resumeType = 0;
        }
        return resumeType;
    }

    @Override
    protected void handlePreparedInternal() {
        // The stream being switched to; when it is missing, a new Stream with definition "11" is
        // used.
        Stream switched = mStreamInfo.getSwitching();
        if (switched == null) {
            LogUtil.e(TAG, "handlePreparedInternal switched = null");
            switched = new Stream("11");
        }
        // For a "51" stream on media that allows speed, the support result is cached in
        // m4KStreamSupportSpeed; when the cached value changes, the stream list is republished,
        // and setStreamSpeed reads the flag for "51" streams.
        int speedSupport = _isSupportSetSpeed();
        // 判断4k是否支持倍数播放
        if (currentMediaSupportSpeed() && TextUtils.equals(switched.definition, "51")) {
            boolean speedSupported = speedSupport > 0;
            LogUtil.d(TAG, "handlePreparedInternal m4KStreamSupportSpeed:",
                    m4KStreamSupportSpeed, "speedSupport:", speedSupported);
            if (m4KStreamSupportSpeed != speedSupported) {
                m4KStreamSupportSpeed = speedSupported;
                doOnStreamListUpdateFilterScene2(mMedia);
            }
            m4KStreamSupportSpeed = speedSupported;
        }
        onStreamSwitched(switched);
        LogUtil.d(TAG, "p2p set stream ", switched.definition);
        P2PLogReportUtil.getInstance().switchStream(switched.definition);

        LogUtil.w(TAG, "support set speed: ", speedSupport, " maxSpeed=", mAbility.getMaxSpeed());
        // A negative result disables speed with SPEED_BASE and a positive one enables SPEED_ALL;
        // this class's _isSupportSetSpeed returns only 1 or -1, so the zero branch applies only to
        // overrides.
        if (speedSupport < 0) {
            LogUtil.d(TAG, " play ability or tv not support speed mode");
            onSpeedSupportChanged(false, Constants.SPEED_BASE);
        } else if (speedSupport > 0) {
            onSpeedSupportChanged(true, Constants.SPEED_ALL);
        } else {
            LogUtil.d(TAG, " need sdk report speed mode");
        }
        // The base handling runs last, after the stream and speed state have been published.
        super.handlePreparedInternal();
    }

    /**
     * Lets a subclass that overrides handlePreparedInternal run the base version without this
     * class's stream and speed steps.
     */
    protected void callBaseHandlePreparedInternal() {
        super.handlePreparedInternal();
    }

    @Override
    protected void setStreamSpeed(Stream stream) {
        super.setStreamSpeed(stream);
        // After the base fills the speed fields, "51" streams take them from the cached flag; for
        // example, a false flag gives isSupportSpeed false and speedMax 100.
        if (TextUtils.equals(stream.definition, "51")) {
            stream.isSupportSpeed = m4KStreamSupportSpeed;
            stream.speedMax = m4KStreamSupportSpeed ? mAbility.getMaxSpeed() : 100;
        }
    }

    @Override
    protected AbsMedia fixMedia(MediaInfo info) {
        // 使用uniontParam内的信息进行赋值
        // URL下发play_param方式
        fixPlayParam(info);
        // info has already been edited in place by fixPlayParam before it is wrapped.
        return new AbsMedia(info);
    }

    @Override
    protected int _getMidAdAdvanceDownCount() {
        // Any exception while reading the ad list's TS time yields -1, the same as having no ad
        // list.
        try {
            if (mADlist == null) {
                LogUtil.i(TAG, "_getMidAdAdvanceDownCount mADlist is null");
                return -1;
            }
            mMidAdPos = mADlist.getTS().time;
        } catch (Exception e) {
            LogUtil.i(TAG, "_getMidAdAdvanceDownCount exception", e.toString());
            return -1;
        }
        if (mMidAdPos <= 0) {
            return -1;
        } else {
            // Countdown in ms: an ad at 60000 and position 45000 give 15000, while position 61000
            // gives -1000, which is reported as -1.
            int leftTime = (int) mMidAdPos - _getPosition();
            LogUtil.i(TAG, "_getMidAdAdvanceDownCount mMidAdPos = ", mMidAdPos, " " +
                    "_getPosition() = ", _getPosition(), " downCount = ", leftTime);
            return leftTime > 0 ? leftTime : -1;
        }
    }

    /**
     * Leaves the media unchanged without unionPlayParams, and parses them only for the "URL"
     * license.
     */
    protected void fixPlayParam(MediaInfo mediaInfo) {
        // 通过playParam使用
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
            LogUtil.d(TAG, " fixMedia mPlayParams is null wont fix params ");
            return;
        }
        LogUtil.d(TAG, " fixPlayParam>>>start:", mediaInfo);
        if ("URL".equals(mediaInfo.license)) {
            PlayWaysBean playWaysBean = Tools.parseJsonParam(mediaInfo.unionPlayParams);

            // An existing playParams value wins; the parsed value only fills an empty one.
            if (TextUtils.isEmpty(mediaInfo.playParams) && !TextUtils.isEmpty(playWaysBean
                    .getVideo_play_param())) {
                mediaInfo.playParams = playWaysBean.getVideo_play_param();
            }
            int unionId = playWaysBean.getUniVendorId();
            // Vendor 50009 carries a single play_url stored under definition "21"; every other id,
            // 20201019 included, loads the full stream map.
            switch (String.valueOf(unionId)) {
                case "50009":
                    String playurl = playWaysBean.getPlay_url();
                    LogUtil.i(TAG, " playurl:", unionId, ">", playurl);
                    mediaInfo.putUrl("21", playurl);
                    break;
                case "20201019":
                default:
                    mediaInfo.putUrls(playWaysBean.getStreamMap());
                    break;
            }
            LogUtil.i(TAG, " fixPlayParam>>>EDN:", mediaInfo);
        }
    }

    @Override
    protected Stream fixStream(Stream stream) {
        // Definitions "121", "111", "81" and "61" are rewritten to "51" in place on the passed
        // stream; all others pass through unchanged.
        if (TextUtils.equals(stream.definition, "121") || TextUtils.equals
                (stream.definition, "111") ||
                TextUtils.equals(stream.definition, "81") || TextUtils.equals
                (stream.definition, "61")) {
            LogUtil.d(TAG, "not support higher definition change to 4K");
            stream.definition = "51";
        }
        return stream;
    }

    @Override
    protected boolean _refresh() {
        mPlayer.refresh();
        return true;
    }

    @Override
    protected void _prepare(AbsMedia media) {
        LogUtil.i(TAG, "_prepare: ", media.playParams);
        String mediaId = media.getMediaId();
        LogUtil.d(TAG, "mediaId: ", mediaId);
        // An empty media id routes to direct or m3u8 URL playback, and any other id routes to a
        // proxy media id session.
        boolean succeed = TextUtils.isEmpty(mediaId) ? playByUrl(media) : playByMediaId(media);
        // Runs only when needCheckPreview is overridden to return true, since this class returns
        // false.
        if (succeed && needCheckPreview()) {
            // 普通片 判断是否vip 付费片 判断弹出预览
            boolean isPreview = !media.isBuy && (media.isVip || media.isSingle);
            LogUtil.i(TAG, "_prepare isPreview = ", isPreview);
            // 预览时长
            int previewDuration = media.duration;
            // Preview applies to unbought VIP or single-purchase media. Its length is 360000 ms
            // when the media duration exceeds 360000 and 15000 ms otherwise, so a duration of
            // 300000 gives 15000 and 400000 gives 360000.
            int previewTime = 360000;
            if (previewDuration > 360000) {
                LogUtil.d(TAG, "_prepare preview time = ", previewTime);
            } else {
                previewTime = 15000;
            }
            onPreviewStateChanged(isPreview, isPreview ? previewTime : 0, "UNKNOWN");
        }
    }

    protected boolean needCheckPreview() {
        return false;
    }

    @Override
    public void switchMedia(MediaInfo mediaInfo) {
        // Pending video info is dropped so a late definition for the old media cannot be applied.
        // The old session is then stopped, the switch flag set, and playback paused before the
        // base switches.
        if (handler != null) {
            handler.removeMessages(MSG_VIDEO_INFO);
        }
        stopHproxy();
        isSwitchingMedia = true;
        pause();
        super.switchMedia(mediaInfo);
    }

    @Override
    protected boolean supportSwitchMedia() {
        return true;
    }

    // 使用mediaId方式播放
    protected boolean playByMediaId(AbsMedia media) {
        // Null media reports state -1 with -3 and never reaches the proxy.
        if (media == null) {
            onStateChanged(-1, -3);
            return false;
        }
        String provider = media.getExtra("HisenseProviderId");
        long startTime = media.getLivePlayStartUTC();
        long endTime = media.getLivePlayEndUTC();
        int drmProvider = media.getDrmProvider();
        String drmAuth = media.getDrmAAAAuth();
        int playType = media.type;
        // Sub types 3 and 4 replace the media type as the proxy play type.
        if (media.subType == 3 || media.subType == 4) {
            playType = media.subType;
        }
        LogUtil.d(TAG, "playByMediaId-provider:", provider, ", liveStartUTC:", startTime, ", " +
                "liveEndUTC:", endTime, ", drmProvider:", drmProvider, ", drmAAAAuth:", drmAuth,
                ", " +
                "playType:", playType);
        // 使用targetInfo进行赋值 要求播放最优特性
        TargetInfo target = this.mTargetInfo;
        String bestDefinition;
        // Horizontal playback picks the closest media-id definition to the target stream; vertical
        // playback first narrows the target definition by the vertical ability.
        if (!isVertical) {
            bestDefinition = Tools.findBestDefinition(target.stream, media.getMediaIdDefinitions());
        } else {
            String verticalDefinition = Tools.checkVerticalDefinition(getVerticalAbility(), target.stream.definition);
            bestDefinition = Tools.findBestDefinition(verticalDefinition, media.getMediaIdDefinitions());
            LogUtil.i(TAG, "verticalDefinition=", verticalDefinition, "definition=", bestDefinition);
        }
        // A "51" target overrides the pick whenever the media's definitions list "51", even if the
        // media-id list lacked it.
        if (TextUtils.equals(target.stream.definition, "51") && media.getDefinitions
                () != null
                && media.getDefinitions().contains("51")) {
            LogUtil.d(TAG, "target is 4K add video has 4k, change ");
            bestDefinition = "51";
        }
        LogUtil.i(TAG, "playByMediaId findBestDefinition result=", bestDefinition, " target " +
                "definition=", target.stream.definition, " media.getMediaIdDefinitions()=", media.getMediaIdDefinitions());
        // Slave targets cannot use a proxy session and fall back to playByUrl, which plays the URL
        // directly.
        if (target.slave) {
            LogUtil.d(TAG, " slave mode, can not play by media id, use url");
            return playByUrl(media);
        }
        boolean succeed = proxyPlayByMediaId(media.getMediaId(), provider, getLicense(), playType,
                target.position, bestDefinition, startTime, endTime, drmProvider, drmAuth);
        // A failed session reports state -1 with -11 and clears useHproxy, which
        // proxyPlayByMediaId had set on entry.
        if (!succeed) {
            onStateChanged(-1, -11);
            useHproxy = false;
            return false;
        }
        useHproxy = true;
        return true;
    }

    // 使用URL方式播放
    protected boolean playByUrl(AbsMedia media) {
        if (media == null) {
            onStateChanged(-1, -3);
            return false;
        }
        // 清除缓存
        media.clearMediaIdUrls();
        String provider = media.getExtra("HisenseProviderId");
        long startTime = media.getLivePlayStartUTC();
        long endTime = media.getLivePlayEndUTC();
        int drmProvider = media.getDrmProvider();
        String drmAuth = media.getDrmAAAAuth();
        // 使用targetInfo进行赋值
        TargetInfo target = mTargetInfo;
        String bestDefinition;
        if (!isVertical) {
            bestDefinition = Tools.findBestDefinition(target.stream, media.getMediaIdDefinitions());
        } else {
            String verticalDefinition = Tools.checkVerticalDefinition(getVerticalAbility(), target.stream.definition);
            bestDefinition = Tools.findBestDefinition(verticalDefinition, media.getMediaIdDefinitions());
            LogUtil.i(TAG, " playByUrl verticalDefinition=", verticalDefinition, "definition=", bestDefinition);
        }
        // No usable definition is reported the same way as null media, as state -1 with -3.
        if (bestDefinition == null) {
            onStateChanged(-1, -3);
            return false;
        }
        // The stream list and the switching stream are published before playback starts, so they
        // match the chosen definition.
        doOnStreamListUpdateFilterScene2(media);
        onStreamSwitching(media.getCurrentStream(target.stream));

        int playType = media.type;
        if (media.subType == 3 || media.subType == 4) {
            playType = media.subType;
        }
        LogUtil.d(TAG, "playByUrl-provider:", provider, ", liveStartUTC:", startTime, ", " +
                "liveEndUTC:", endTime, ", " +
                "drmProvider:", drmProvider, ", drmAAAAuth:", drmAuth, ", playType:", playType);
        // There are three routes: slave mode plays the URL directly, an m3u8 URL opens a proxy
        // session, and any other URL plays directly through setPlayUrl.
        if (target.slave) {
            LogUtil.d(TAG, "slave mode, can not use hproxy");
            String playUrl = media.findUrl(bestDefinition);
            if (mNeedEncrypt) {
                playUrl = Utils.getmInstance().getAntiStealingLink(playUrl, "");
            }
            LogUtil.i(TAG, "setPlayUrl AntiStealingLink:", playUrl);
            setPlayUrl(playUrl);
        } else if (Tools.isM3u8Url(media.findUrl(bestDefinition))) {
            boolean succeed = proxyPlayByUrl(media.findUrl(bestDefinition), provider, getLicense
                    (), media.programId, playType,
                    target.position, startTime, endTime, drmProvider, drmAuth);
            if (!succeed) {
                onStateChanged(-1, -11);
                useHproxy = false;
                return false;
            }
            useHproxy = true;
        } else {
            setPlayUrl(media.findUrl(bestDefinition));
        }
        return true;
    }

    protected void setPlayUrl(String playUrl) {
        // A null URL skips the proxy check and is passed to the view unchanged.
        if (playUrl != null) {
            // Proxy URLs mark proxy use and hand the media to the P2P log reporter. Other URLs
            // clear the flag and, when the ability lacks https, have only their first "https"
            // replaced with "http".
            if (Tools.isProxyUrl(playUrl)) {
                P2PLogReportUtil.getInstance().setVideoInfo((MediaInfo) mMedia);
                useHproxy = true;
            } else {
                useHproxy = false;
                if (!mAbility.getHttps()) {
                    playUrl = playUrl.replaceFirst("https", "http");
                }
            }
        }
        // Player type 4 switches to no-surface mode and passes 4 with the listen player type.
        // Other types pass the media's type, the ability's type for live or non-live media, and
        // the license.
        if (mMedia.getPlayerType() == 4) {
            mNoneSurfaceMode = true;
            mPlayer.setUrl(playUrl, mTargetInfo.slave || mUseTexture, 4,
                    mAbility.getListenPlayerType(), isSwitchingMedia);
        } else {
            mPlayer.setUrl(playUrl, mTargetInfo.slave || mUseTexture,
                    mMedia.getPlayerType(), mAbility.getPlayerType(Tools
                            .isLiveMedia((MediaInfo) mMedia)),
                    isSwitchingMedia, getLicense());
        }
        // Clearing here limits the switch flag to the first URL set after switchMedia.
        isSwitchingMedia = false;
    }

    @Override
    protected void _start() {

        mPlayer.start();
        onStateChanged(5, 0);
    }

    @Override
    protected void _pause() {
        mPlayer.pause();
        onStateChanged(6, 0);
    }

    @Override
    protected void _stop() {
        LogUtil.i(TAG, " _stop now");
        // The start time is captured so the stop callback can log how long the stop took.
        final long timeStopStart = SystemClock.elapsedRealtime();
        // The proxy session is stopped only after the view reports its stop has ended, while state
        // 1 is reported right away.
        mPlayer.stop(new IStopCallback<Boolean>() {
            @Override
            public void StopEnd(Boolean aBoolean) {
                LogUtil.d(TAG, " _stop end, elapse ", (SystemClock.elapsedRealtime() -
                        timeStopStart), "ms");
                stopHproxy();
            }
        });
        mMidAdPos = -1;
        m4KStreamSupportSpeed = false;
        // Detaching from the preload helper keeps preload errors from reaching a stopped wrapper.
        UrlPreloadHelper.getInstance().setIErrorListener(null);
        onStateChanged(1, 0);
    }

    @Override
    protected void _release() {
        // Clears the same per-play state as _stop; mPlayer is null-checked because doReleaseEnv
        // clears it.
        mMidAdPos = -1;
        m4KStreamSupportSpeed = false;
        if (mPlayer != null) {
            mPlayer.release();
        }
        UrlPreloadHelper.getInstance().setIErrorListener(null);
        onStateChanged(1, 0);
        useHproxy = false;
    }

    @Override
    protected void _seek(int position) {
        // The proxy session is notified before the view seeks; with no session key this does
        // nothing.
        seekHproxy();
        // A seek to 0 becomes 1000 ms, so _seek(0) seeks the view to 1000 while _seek(5000) stays
        // at 5000; the seeking flag set below is cleared by mSeekListener.
        if (position == 0) {
            LogUtil.d(TAG, " todo fix seek 0ms too 1000ms");
            position = 1 * 1000;
        }
        mPlayer.seek(position);
        onSeekStateChanged(true);
    }

    @Override
    protected int _getPosition() {
        // During a slave-mode stream switch, position reads as 0 until onFirstFrameStart clears
        // isStreamSwitching.
        if (isStreamSwitching && mTargetInfo.slave) {
            LogUtil.i(TAG, "_getPosition>isSwitchingMedia:");
            return 0;
        }
        return mPlayer.getPosition();
    }

    @Override
    protected int _getDuration() {
        // In the same case the duration cached by the last normal read is returned, so it stays as
        // it was before the switch.
        if (isStreamSwitching && mTargetInfo.slave) {
            LogUtil.i(TAG, "_getDuration>isSwitchingMedia mDuration: ", mDuration);
            return mDuration;
        }
        mDuration = mPlayer.getDuration();
        return mDuration;
    }

    @Override
    // -1 不支持 0 由sdk上报 1 支持
    protected int _isSupportSetSpeed() {
        // Speed needs the ability, the player and the stream all to allow it, and "91" never
        // allows it. On the device matched by Device.isNova72671, media with second vendor id
        // "10039" also exclude "51"; the result is only 1 or -1.
        boolean abilitySupport = mAbility.getSupportSpeed();
        if (!abilitySupport) {
            LogUtil.d(TAG, " mAbility not support return -1");
            return -1;
        }
        boolean playerSupport = mPlayer.isSupportSpeed();
        Stream currentStream = mTargetInfo.stream;
        boolean streamSupport = !TextUtils.equals(currentStream.definition, "91");
        // 特定设备上该厂商的4K片源不支持倍速
        if (Device.isNova72671() && mTargetInfo.media != null && TextUtils.equals(mTargetInfo
                .media.secondVendorId, "10039")) {
            streamSupport = streamSupport && !TextUtils.equals(currentStream.definition, "51");
        }

        LogUtil.i(TAG, "_isSupportSetSpeed,ability support=", mAbility.supportSpeed,
                " player support=", playerSupport,
                " stream supported=", streamSupport,
                currentStream.definition);

        return abilitySupport && playerSupport && streamSupport ? 1 : -1;
    }

    @Override
    protected boolean _setSpeed(int speed) {
        LogUtil.i(TAG, "_setSpeed: ", speed);
        // A "91" stream refuses any speed other than 100 and reports 100 back.
        if (mTargetInfo.stream != null && TextUtils.equals(mTargetInfo.stream.definition, "91")
                && speed != 100) {
            LogUtil.d(TAG, "STREAM_HIMAX not support set speed ");
            onSpeedChanged(100);
            return false;
        }
        // Percent becomes a rate, so 150 gives 1.5f; only a successful set is remembered and,
        // during proxy play, forwarded, which lets stopHproxy reset it later.
        boolean isSetted = mPlayer.setPlaySpeed(speed / 100f);
        if (isSetted) {
            currentSpeed = speed;
            if (useHproxy) {
                setSpeedHproxy(speed);
            }
        }
        return isSetted;
    }

    @Override
    protected boolean currentLicenseSupportSpeed() {
        String license = getLicense();
        // Only "URL" and one other license string qualify; getLicense here returns "URL", so this
        // is true.
        return TextUtils.equals(license, "URL") || TextUtils.equals(license, "IFENG");
    }

    /**
     * 设置音量
     */
    @Override
    protected boolean _setVolume(float gain) {
        LogUtil.i(TAG, "_setVolume = ", gain);
        // A missing view reports false instead of throwing.
        return mPlayer != null && mPlayer.setVolume(gain);
    }

    @Override
    protected boolean _streamSwitch(Stream stream) {
        TargetInfo target = this.mTargetInfo;
        PlayerInfo player = this.mPlayerInfo;
        // The resume point comes from Tools.getBestPosition; the target carries it into the new
        // prepare, and the player position is zeroed.
        int pos = Tools.getBestPosition(player, target);
        // Stays true until onFirstFrameStart, and during that time slave-mode position and
        // duration reads return their switch values.
        isStreamSwitching = true;
        target.position = pos;
        player.position = 0;
        // The player and the proxy session are stopped before a copy of the target media is
        // prepared again with the new stream.
        mPlayer.stop();
        stopHproxy();
        prepareFixMedia(new MediaInfo(target.media));
        return true;
    }

    @Override
    protected void onFirstFrameStart() {
        super.onFirstFrameStart();
        // Clears the flag that _streamSwitch set, once the new stream shows a frame.
        isStreamSwitching = false;
        LogUtil.i(TAG, "onFirstFrameStart>isStreamSwitching:", isStreamSwitching);
    }

    /**
     * This player offers no star filter, language switch or ads: these hooks return false, and the
     * ad position and duration hooks return -1.
     */
    @Override
    protected boolean _cancelJustCareStar() {
        return false;
    }

    @Override
    protected boolean _languageSwitch(LanguageInfo language) {
        return false;
    }

    @Override
    protected boolean _adSkip() {
        LogUtil.i(TAG, "url player is no support for ad skip.");
        return false;
    }

    @Override
    protected boolean _adEnter() {
        LogUtil.i(TAG, "url player is no support for ad enter.");
        return false;
    }

    @Override
    protected boolean _adExit() {
        LogUtil.i(TAG, "url player is no support for ad exit.");
        return false;
    }

    @Override
    protected boolean _adPauseCancel() {
        LogUtil.i(TAG, "url player is no support for pause ad cancel.");
        return false;
    }

    @Override
    protected boolean _adNeedUpdatePosition() {
        return false;
    }

    @Override
    protected boolean _adIsPauseShown() {
        LogUtil.i(TAG, "url player is no support for is pause ad shown.");
        return false;
    }

    @Override
    protected boolean _setJustCareStar(String star) {
        return false;
    }

    @Override
    protected int _adPosition() {
        LogUtil.i(TAG, "url player is no support for get ad retain time.");
        return -1;
    }

    @Override
    protected int _adDuration() {
        LogUtil.i(TAG, "url player is no support for get ad total time.");
        return -1;
    }

    /**
     * Used by _streamSwitch, onFirstFrameStart, _getPosition and _getDuration.
     */
    private boolean isStreamSwitching = false;
    /**
     * Bound to the main looper at construction; every proxy callback below posts its work here.
     */
    private Handler handler = new WrapperHandler(this);

    /**
     * Holds the wrapper weakly so queued messages do not keep a dropped wrapper alive; a message
     * whose wrapper has been cleared is logged and discarded.
     */
    static final class WrapperHandler extends Handler {

        private WeakReference<UrlPlayerWrapper> reference;

        public WrapperHandler(UrlPlayerWrapper playerWrapper) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(playerWrapper);
        }

        @Override
        public void handleMessage(Message msg) {
            UrlPlayerWrapper wrapper = reference.get();
            if (wrapper == null) {
                LogUtil.e(TAG, "out reference is null, do nothing.");
                return;
            }
            switch (msg.what) {
                case MSG_ERROR:
                    wrapper._onError(msg.arg1, (String) msg.obj);
                    break;
                case MSG_VIDEO_INFO:
                    wrapper._onHproxyVideoDefinition((String) msg.obj);
                    break;
                case MSG_P2P_INFO:
                    wrapper.displayP2PInfo((String) msg.obj);
            }
        }
    }

    @Override
    public void onMediaDownloadError(int what, String extra) {
        LogUtil.i(TAG, "onMediaDownloadError called, what=", what, " msg=", extra);
        // Posting with zero delay moves the error onto the main looper, in order with the other
        // messages.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_ERROR, what, 0, extra), 0);
    }

    /**
     * File download errors, log reports and download progress are ignored.
     */
    @Override
    public void onFileDownloadError(String url, int what, String extra) {

    }

    @Override
    public void onMediaDownloadError(String returnUrl, int what, String extra) {
        LogUtil.i(TAG, "onMediaDownloadError called, what=", what, " msg=", extra);
        // This overload reacts only to errors for the current session key; errors for any other
        // key are dropped.
        if (TextUtils.equals(returnUrl, mCurrentUrl)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_ERROR, what, 0, extra), 0);
        }
    }

    @Override
    public void onError(int what, String extra) {
        LogUtil.i(TAG, "onProxyError called, what=", what, " msg=", extra);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_ERROR, what, 0, extra), 0);
    }

    @Override
    public void onLogReport(int type, String logMsg) {

    }

    @Override
    public void reportFileDownloadProgress(String url, long downloaded, long total, double speed, boolean finished) {

    }

    protected void _onError(int what, String msg) {
        // Proxy codes map to reports with code -11: -10 gives 9910, -11 gives 9911, and -17 gives
        // 9912 unless the media is live or carousel. -16 retries through playByUrl when the target
        // is in a playback state, and unlisted codes report no state.
        switch (what) {
            case -10:
                onStateChanged(-1, new ErrorInfo(getLicense(), -11, 9910, 9910, msg));
                break;
            case -11:
                onStateChanged(-1, new ErrorInfo(getLicense(), -11, 9911, 9911, msg));
                break;
            case -16:
                // break leaves only the switch, so an invalid state still reaches the error
                // logging below.
                boolean stateError = !checkState(false, "ERROR_CODE_GET_MEDIA_INFO_ERROR_NEED_TRY_URL");
                if (stateError) {
                    break;
                }
                playByUrl(mMedia);
                break;
            case -17:
                // 直播or轮播由proxy负责,其他情况报错
                if (mMedia.isLive() || mMedia.isCarousel()) {
                    LogUtil.e(TAG, "proxy will retry when live or carousel video download error.");
                } else {
                    onStateChanged(-1, new ErrorInfo(getLicense(), -11, 9912, 9912, msg));
                }
                break;
        }
        // Every call, ignored codes included, records the code and message and sends an error
        // report for the target media.
        logInfo.setErrorCode(String.valueOf(what));
        logInfo.setErrorMessage(msg);
        logInfo.reportError(mContext, new MediaInfo(mTargetInfo.media));
    }

    private void displayP2PInfo(String p2pInfo) {
        // The view may already be released by the time the message runs.
        if (mPlayer != null) {
            mPlayer.refreshP2PInfo(p2pInfo);
        }
    }

    @Override
    public void onLogevent(int type, String msg) {
        // Each known type fills one slot and rebuilds the text; other types return without
        // posting, and slots not yet filled appear as "null" in the text.
        if (!debugP2P) {
            return;
        }
        // 调试用，显示P2P信息
        switch (type) {
            case -22:
                p2pInfo[0] = msg;
                break;
            case -23:
                p2pInfo[1] = msg;
                break;
            case -13:
                p2pInfo[3] = msg;
                break;
            case -12:
                p2pInfo[2] = msg;
                break;
            default:
                return;
        }
        String currentID = Tools.getDeviceId(mContext);
        String ip = p2pInfo[0];
        String peer = Utils.getmInstance().getPeersInfo();
        String seq = p2pInfo[1];
        String query = p2pInfo[2];
        String share = p2pInfo[3];
        // Position and duration are read from the player info at this moment.
        int position = mPlayerInfo.position;
        int duration = mPlayerInfo.duration;
        // The text is built here and shown on the main looper through MSG_P2P_INFO.
        handler.sendMessage(handler.obtainMessage(MSG_P2P_INFO, "DeviceID: " + currentID +
                "\r\n" + "IP: " + ip + "\r\n" + "Peer: " + peer + "\r\n" + "Seq: " + seq + "\r\n" + "Query: " + query + "\r\n" + "Share: " + share + "\r\n" +
                "Position: " + position + "--" + duration + "\r\n"));
    }

    protected boolean checkState(boolean isFinal, String action) {
        // Final checks also require media; every check requires the target to be in a playback
        // state, and any failure logs the action name and returns false.
        if (isFinal) {
            if (mMedia == null) {
                LogUtil.e(TAG, action, ", but player has stopped or not prepare, do nothing.");
                return false;
            }
        }
        if (!mTargetInfo.isPlaybackState()) {
            LogUtil.e(TAG, action, ", but target state is invalid, do nothing: ", mTargetInfo.state);
            return false;
        }
        return true;
    }

    @Override
    public void onHproxyVideoDefinition(String jsonString) {
        // Only posts the string; the parsing happens in _onHproxyVideoDefinition on the main
        // looper.
        LogUtil.i(TAG, "should parse video info in main thread: ", jsonString);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_VIDEO_INFO, jsonString), 0);
    }

    /**
     * Called from the handler, and called directly by the preload paths with the preloaded string.
     */
    protected void _onHproxyVideoDefinition(String jsonString) {
        LogUtil.i(TAG, "_onHproxyVideoDefinition:", jsonString);
        boolean stateError = !checkState(false, "onHproxyVideoDefinition");
        if (stateError) {
            return;
        }
        AbsMedia media = mMedia;
        // The JSON updates the media, which then yields the current URL and the real CDN URL; an
        // empty URL reports state -1 with -11.
        media.setVideoInfo(jsonString);
        String url = media.getCurrentMediaUrl();
        String realCdnUrl = media.getCurrentMediaRealCdnUrl();
        LogUtil.d(TAG, "current media url: ", url, " -- real cdn:", realCdnUrl);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "can not get current media url.");
            onStateChanged(-1, -11);
            return;
        }
        if (mStatisticsManager != null) {
            mStatisticsManager.setHproxyRealCdnUrl(realCdnUrl);
        }
        // A proxy URL is played directly: the stream list and switching stream are published, a
        // different previous session is stopped, and the key is stored before setPlayUrl. Any
        // other URL falls back to playByUrl.
        if (Tools.isProxyUrl(url)) {
            doOnStreamListUpdateFilterScene2(media);
            onStreamSwitching(media.getCurrentStream(mTargetInfo.stream));
            if (!TextUtils.equals(mCurrentUrl, url)) {
                checkCurrentUrl();
            }
            mCurrentUrl = url;
            setPlayUrl(url);
        } else {
            playByUrl(media);
        }
    }

    private void doOnStreamListUpdateFilterScene2(AbsMedia media) {
        LogUtil.i(TAG, "doOnStreamListUpdateFilterScene2 scene=",
                media.scene);
        // Scene 2 builds the list from the definition keys of media.urls, and a null or empty map
        // publishes an empty list; other scenes publish the media's own stream list.
        if (media.scene == 2) {
            ArrayList<Stream> streams = new ArrayList<>();
            LogUtil.d(TAG, "this is vod carousel, use urls", media.urls);
            if (null != media.urls && !media.urls.isEmpty()) {
                for (String definition : media.urls.keySet()) {
                    streams.add(new Stream(definition));
                }
            }
            LogUtil.i(TAG, "this is vod carousel, list", streams);
            doOnStreamListUpdated(streams);
        } else {
            doOnStreamListUpdated(media.getStreamList());
        }
    }

    protected boolean proxyPlayByMediaId(String mediaid, String provider, String vendor, int
            playType, long position, String definition, long liveStartUTC,
                                         long liveEndUTC, int drmProvider, String drmAAAAuth) {
        // Set on entry; playByMediaId clears it again when this returns false.
        useHproxy = true;
        String realProvider = fixString(provider);
        String realVendor = fixString(vendor);
        String realMediaid = fixString(mediaid);
        String retErrorString = String.format(PLAY_INFO, realProvider, realVendor, realMediaid,
                playType);

        Utils instance = hproxy;
        // A preload hit reuses the preloaded string: the player stops unless a media switch is
        // under way, the wrapper subscribes to preload errors, and the string goes straight into
        // _onHproxyVideoDefinition, which then returns true.
        String preLoadUrl = UrlPreloadHelper.getInstance().getPreloadUrl(null, realMediaid,
                definition);
        if (!TextUtils.isEmpty(preLoadUrl)) {
            LogUtil.i(TAG, "proxyPlayByMediaId hit preload, so use preload url");
            if (!isSwitchingMedia && mPlayer != null) {
                mPlayer.stop();
            }
            UrlPreloadHelper.getInstance().setIErrorListener(this);
            _onHproxyVideoDefinition(preLoadUrl);
            return true;
        }
        LogUtil.d(TAG, "proxyPlayByMediaId not hit preload, so use hproxy to play");

        // Any earlier session is stopped first. The session start returns the new key, and an
        // empty key means failure.
        checkCurrentUrl();
        mCurrentUrl = instance.startMediaIdSession(-1, realMediaid, playType, definition, position
                , liveStartUTC, liveEndUTC,
                drmProvider, drmAAAAuth, retErrorString, this);
        // The player stops after the session starts, except during switchMedia, where pause has
        // already run.
        if (!isSwitchingMedia && mPlayer != null) {
            mPlayer.stop();
        }
        return !TextUtils.isEmpty(mCurrentUrl);
    }

    /**
     * Null or empty input becomes "unknown", so the info string never contains "null".
     */
    public static final String fixString(String str) {
        return TextUtils.isEmpty(str) ? "unknown" : str;
    }

    protected boolean proxyPlayByUrl(String playUrl, String provider, String vendor,
                                     String programId, int playType, long position, long
                                             liveStartUTC, long liveEndUTC,
                                     int drmProvider, String drmAAAAuth) {
        useHproxy = true;
        String retErrorString = String.format(PLAY_INFO, fixString(provider), fixString(vendor),
                fixString(programId), playType);
        Utils instance = hproxy;
        // The preload lookup here is by URL alone; the hit and miss paths match those of
        // proxyPlayByMediaId.
        String preLoadUrl = UrlPreloadHelper.getInstance().getPreloadUrl(playUrl, null, null);
        if (!TextUtils.isEmpty(preLoadUrl)) {
            LogUtil.i(TAG, "proxyPlayByUrl hit preload, so use preload url");
            if (!isSwitchingMedia && mPlayer != null) {
                mPlayer.stop();
            }
            UrlPreloadHelper.getInstance().setIErrorListener(this);
            _onHproxyVideoDefinition(preLoadUrl);
            return true;
        }
        LogUtil.d(TAG, "proxyPlayByUrl not hit preload, so use hproxy to play");

        checkCurrentUrl();
        mCurrentUrl = instance.startURLSession(-1, playUrl, playType, position, liveStartUTC,
                liveEndUTC, retErrorString, this);
        if (!isSwitchingMedia && mPlayer != null) {
            mPlayer.stop();
        }
        return !TextUtils.isEmpty(mCurrentUrl);
    }

    protected void seekHproxy() {
        // Does nothing without a session key.
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            hproxy.seek(mCurrentUrl);
        }
    }

    /**
     * The parameter shadows the field of the same name and is passed to the proxy in percent;
     * without a session key nothing is sent.
     */
    protected void setSpeedHproxy(int currentSpeed) {
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            hproxy.playSpeed(mCurrentUrl, currentSpeed);
        }

    }

    protected void stopHproxy() {
        // 设置代理使用
        HashMap<String, Long> hashMap = new HashMap<>();
        // The map is passed to the P2P report empty. The lock is the wrapper's monitor, the same
        // one checkCurrentUrl holds, so stopping a session and replacing its key do not
        // interleave; this may run from the view's stop callback.
        synchronized (UrlPlayerWrapper.this) {
            LogUtil.i(TAG, " stop hproxy useHproxy=", useHproxy, " ", UrlPlayerWrapper.this,
                    "mCurrentUrl:", mCurrentUrl);
            if (useHproxy) {
                // During proxy play, a changed speed is reset to 100 before the session is
                // stopped, and the P2P info is then reported.
                if (currentSpeed != 100) {
                    setSpeedHproxy(100);
                }
                P2PLogReportUtil.getInstance().reportP2PInfo(hashMap, mContext);
            }

            if (!TextUtils.isEmpty(mCurrentUrl)) {
                hproxy.stop(mCurrentUrl);
            }
            // The key and the flag are cleared even when no session was open.
            mCurrentUrl = "";
            useHproxy = false;

        }
    }

    /**
     * Stops the current session without touching useHproxy, unlike stopHproxy; called just before
     * a new session key is stored.
     */
    protected synchronized void checkCurrentUrl() {
        LogUtil.i(TAG, "checkCurrentUrl:", mCurrentUrl);
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            hproxy.stop(mCurrentUrl);
        }
        mCurrentUrl = "";
    }

    /**
     * This overload updates the log summary whatever session it comes from.
     */
    @Override
    public void onHproxyInfo(String currentHProxyIp, String currentHProxyId, double lagerLimit) {
        LogUtil.i(TAG, "onHproxyInfo called IP=", currentHProxyIp, " tsID:=", currentHProxyId,
                " speed:", lagerLimit);
        logInfo.setIp(currentHProxyIp);
        logInfo.setTsId(currentHProxyId);
        logInfo.setSpeed(String.valueOf(lagerLimit));
    }

    @Override
    public void onHproxyInfo(String mediaKey, String currentHProxyIp, String currentHProxyId,
                             double lagerLimit) {
        LogUtil.i(TAG, "onHproxyInfo calledcurrentUrl:" + mCurrentUrl + " sessionID:"
                + mediaKey + " IP=" + currentHProxyIp + " tsID:=" + currentHProxyId + " speed:"
                + lagerLimit);
        // This overload updates the summary only when the key matches the current session.
        if (!TextUtils.isEmpty(mCurrentUrl) && TextUtils.equals(mCurrentUrl, mediaKey)) {
            logInfo.setIp(currentHProxyIp);
            logInfo.setTsId(currentHProxyId);
            logInfo.setSpeed(String.valueOf(lagerLimit));
        }
    }

    /**
     * Constant license used for the log info, the error reports, the view's setUrl, the proxy
     * vendor argument and the speed license check.
     */
    @Override
    public String getLicense() {
        return "URL";
    }
}
