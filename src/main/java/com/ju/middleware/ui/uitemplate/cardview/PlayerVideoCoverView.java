/*
 * A rounded video view that plays either an ad video or a tile's program inside a card.
 * setVideoInfo and setVideoInfoByDirectPlayInfo build mPlayInfo, then start(tile, scene, id) fills
 * in its ids, scene and sequence id and resets mCacheInfo. It then calls initPlay, which turns the
 * play info into a MediaInfo for setMedia, before the base start() runs. Scene SCENE_AD marks ad
 * playback, which skips the mReportInfo start, release and buffer reports and sends end reports to
 * AppleAdHelper instead. mPlayInfo and mCacheInfo are rewritten on each start.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.lb.AppleAdHelper;
import com.ju.middleware.ui.adapt.utils.AdContentUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.player.bean.PlayCacheInfo;
import com.ju.middleware.ui.player.bean.PlayerReportInfo;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.utils.VideoInfoUtils;
import com.ju.video.play.RoundHIVideoView;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

import java.util.HashMap;
import java.util.UUID;

public class PlayerVideoCoverView extends RoundHIVideoView {
    private static final String TAG = "PlayerVideoCoverView";

    /**
     * isAdScene compares against this; the other scenes used here are 33, 37 and 221.
     */
    public static final int SCENE_AD = 0;

    //定义播放和播报信息
    private PlayCacheInfo mCacheInfo;
    private MediaInfo mCurMediaInfo; // 当前播放视频信息
    private BasePlayInfo mPlayInfo;
    private PlayerReportInfo mReportInfo; // 播放报表使用的相关缓存数据
    /**
     * Governs only the reports in start() and release(); reportPlayEnd and the other report
     * methods ignore it.
     */
    private boolean mAutoReportVideoLog = true; // 系统级视频日志上报开关

    public PlayerVideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerVideoCoverView(Context context) {
        this(context, null);
    }

    public PlayerVideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Created once per view; start() resets the cache instead of replacing it.
        mCacheInfo = new PlayCacheInfo();
        mReportInfo = new PlayerReportInfo();
    }

    public void setSkipStatus() {
        // Skip status 1 gives NOT_SKIP, 0 gives SKIP, and any other value keeps NOT_SKIP; unlike
        // setPlayCrop, this does not write the crop into mPlayInfo.
        Config.PlayCrop playCrop = Config.PlayCrop.NOT_SKIP;
        int skipStatus = PlayBottomUtils.getSkipStatus();
        if (skipStatus == 1) {
            playCrop = Config.PlayCrop.NOT_SKIP;
        } else if (skipStatus == 0) {
            playCrop = Config.PlayCrop.SKIP;
        }
        boolean isSkip = playCrop == Config.PlayCrop.SKIP;
        htSkipHeader(isSkip);
        htSkipTail(isSkip);
    }

    public BasePlayInfo getmPlayInfo() {
        return mPlayInfo;
    }

    public void setVideoInfo(TileShowBean tileShowBean, VideoEduViewInfo.AdContent adContent) {
        if (adContent != null) {
            AdContentInfo adContentInfo = adContent.mAdContentInfo;
            // A direct video URL takes precedence; patch URLs are used only when it is empty.
            String videoStream = AdContentUtils.getVideoUrl(adContentInfo);
            String adId = AdContentUtils.getAdId(adContentInfo);

            if (!TextUtils.isEmpty(videoStream)) {
                this.mPlayInfo = new UrlPlayInfo();
                HashMap<String, VodStream> streams = new HashMap<>();
                // The single stream is stored under key "11".
                streams.put("11", new VodStream(new Stream("11"), videoStream));
                ((UrlPlayInfo) this.mPlayInfo).setStreams(streams);
                LogUtil.i(TAG, "setVideoInfo() video streams = ", streams);
                // Scene 0 marks this as an ad, so start replaces the program id and video id with
                // adId.
                start(tileShowBean, 0, adId);
            } else {
                HashMap<String, String> patchUrls = AdContentUtils.getAdPatchUrl(adContentInfo);
                // With no patch URLs this returns without starting, and the previous mPlayInfo
                // stays in place.
                if (patchUrls == null || patchUrls.isEmpty()) {
                    return;
                }
                this.mPlayInfo = new UrlPlayInfo();
                HashMap<String, VodStream> streams = new HashMap<>();
                // Only the first key present in the order 11, 21, 31, 41 is used; a map holding
                // "21" and "41" plays only "21".
                if (patchUrls.containsKey("11")) {
                    streams.put("11", new VodStream(new Stream("11"), patchUrls.get("11")));
                } else if (patchUrls.containsKey("21")) {
                    streams.put("21", new VodStream(new Stream("21"), patchUrls.get("21")));
                } else if (patchUrls.containsKey("31")) {
                    streams.put("31", new VodStream(new Stream("31"), patchUrls.get("31")));
                } else if (patchUrls.containsKey("41")) {
                    streams.put("41", new VodStream(new Stream("41"), patchUrls.get("41")));
                } else {
                    LogUtil.w(TAG, "setVideoInfo() invalid patch data");
                    return;
                }
                ((UrlPlayInfo) this.mPlayInfo).setStreams(streams);
                LogUtil.i(TAG, "setVideoInfo() patch streams = ", streams);
                start(tileShowBean, 0, adId);
            }
        } else {
            if (tileShowBean != null) {
                // A null tile keeps the old mPlayInfo, and start then only calls the base start().
                mPlayInfo = VideoInfoUtils.setVideoInfo(tileShowBean, 0, 33, null);
            }
            start(tileShowBean, 33);
        }
    }

    public void setVideoInfoByDirectPlayInfo(TileShowBean tileShowBean) {
        // Scene 37 is the default for direct play info.
        setVideoInfoByDirectPlayInfo(tileShowBean, 37);
    }

    public void setVideoInfoByDirectPlayInfo(TileShowBean tileShowBean, int scene) {
        if (tileShowBean != null) {
            mPlayInfo = VideoInfoUtils.setVideoInfoByDirectPlayInfo(tileShowBean, 0, scene, null);
        }
        start(tileShowBean, scene);
    }

    private void start(TileShowBean tileShowBean, int scene, String videoId) {
        if (tileShowBean != null) {
            // A tile without play info clears the media before start() runs.
            if (mPlayInfo != null) {
                mPlayInfo.setmLogInfo(tileShowBean.getLogInfo());
                mPlayInfo.setCurPageType("8000");
                // For non-ad scenes videoId is null and the ids from the play info are kept.
                if (scene == SCENE_AD) {
                    mPlayInfo.setProgramId(videoId);
                    mPlayInfo.setmVideoId(videoId);
                }
                mPlayInfo.setScene(scene);
                // The sequence id is the program id, a dash, and a UUID with its dashes removed,
                // for example "P1-" followed by 32 hex characters.
                mPlayInfo.setPlaySequenceId(mPlayInfo.getProgramId() + "-" + UUID.randomUUID().toString().replace("-", ""));
                // firstPlay is set after the reset so that MediaParser.transMediaInfo in initPlay
                // sees the first play.
                mCacheInfo.reset(false);
                mCacheInfo.firstPlay = true;
                // Seconds are converted to milliseconds, so 300 becomes 300000.
                mCacheInfo.previewLimit = mPlayInfo.getFeeSeconds() * 1000;
                // A positive voice start position takes precedence over the normal position.
                mCacheInfo.position = mPlayInfo.getVoiceStartPosition() > 0 ? mPlayInfo.getVoiceStartPosition() : mPlayInfo.getPosition(); // 声音书特殊处理
                mCacheInfo.duration = mPlayInfo.getDetailDuration();

                setHiVideoInfo(mPlayInfo.getVendorId(), mPlayInfo);
            } else {
                setMedia(null);
            }
        }
        // The base start() runs even when the tile is null, playing whatever media was set before.
        start();
    }

    public void setAutoReportVideoLog(boolean autoReportVideoLog) {
        this.mAutoReportVideoLog = autoReportVideoLog;
    }

    private void start(TileShowBean tileShowBean, int scene) {
        start(tileShowBean, scene, null);
    }

    private void setHiVideoInfo(String vendorId, BasePlayInfo basePlayInfo) {
        // An empty vendor or null play info skips initPlay, so the media is not replaced.
        if (TextUtils.isEmpty(vendorId) || basePlayInfo == null) {
            LogUtil.e(TAG, "setHiVideoInfo() -- return with null Params");
            return;
        }
        initPlay(vendorId, basePlayInfo);
    }

    protected void initPlay(String vendorId, BasePlayInfo basePlayInfo) {
        MediaInfo mediaInfo = MediaParser.transMediaInfo(vendorId, basePlayInfo, mCacheInfo.firstPlay);
        // Product 83 with type 83012 forces mediaType "1".
        if (mediaInfo != null
                && TextUtils.equals(mediaInfo.productCode, "83")
                && TextUtils.equals(mediaInfo.typeCode, "83012"))
            mediaInfo.mediaType = "1";
        if (basePlayInfo.getScene() == SCENE_AD && mediaInfo != null) {
            mediaInfo.license = "PATCH";
        }
        // The ratio is set before setMedia so the media carries it.
        resetRatio(mediaInfo);
        setMedia(mediaInfo);
        mCurMediaInfo = mediaInfo;
        if (basePlayInfo == null) {
            return;
        }
        // The screen-point position update is skipped only for TLKG licenses; a null media still
        // triggers it.
        if (mediaInfo == null || !TextUtils.equals(mediaInfo.license, "TLKG")) {
            ScreenPointUtils.getInstance().onPositionChanged(basePlayInfo, basePlayInfo.getDetailDuration(), 0, true, false);
        }

        // Scene 221 always uses NOT_SKIP, whatever crop the play info holds.
        if (basePlayInfo.getScene() == 221) {
            this.setPlayCrop(Config.PlayCrop.NOT_SKIP);
        } else {
            setPlayCrop(basePlayInfo.getPlayCrop());
        }
        // Multi-player is only switched on here, never off, while slave mode is set to the play
        // info's value either way.
        if (basePlayInfo.isSlaveMode()) {
            this.enableMultiPlayer(true);
        }
        this.setSlaveMode(basePlayInfo.isSlaveMode());
    }

    private void resetRatio(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            mediaInfo.ratio = 6; // 视频卡片两边裁剪
        }
    }

    @Override
    public boolean start() {
        LogUtil.d(TAG, "start() -- start this = ", this);
        // The base start runs before reporting, and its result is returned unchanged.
        boolean res = super.start();
        // JLOG start .
        if (mPlayInfo != null && mAutoReportVideoLog) {
            if (isAdScene()) {
                return res;
            }
            mReportInfo.start(getContext(), mPlayInfo);
        }
        return res;
    }

    @Override
    public boolean release() {
        // Ad playback is released without the end report.
        if (isAdScene()) {
            return super.release();
        }
        LogUtil.d(TAG, "release() -- this = ", this);
        if (mAutoReportVideoLog) {
            mReportInfo.end(getContext(), false, false, false, mPlayInfo);
        }
        return super.release();
    }

    public void reportPlayEnd(boolean unfinished, boolean error) {
        // Reports whatever the mAutoReportVideoLog setting.
        mReportInfo.end(getContext(), false, unfinished, error, mPlayInfo);
    }

    /**
     * @param unfinished false已播放完成  true：播放未完成
     * @param error
     * @param adContentInfo
     * @param processOfSecond 从视频开始到退出的时间 单位：秒
     */
    public void reportPlayEnd(boolean unfinished, boolean error, AdContentInfo adContentInfo, int processOfSecond) {
        // For ads, unfinished and error are ignored: the show duration is closed and the duration
        // log goes through AppleAdHelper.
        if (isAdScene()) {
            mReportInfo.getShowDurationAndEnd(mPlayInfo);
            AppleAdHelper.reportPlayDurationLog(getContext(), adContentInfo, processOfSecond);
        } else {
            reportPlayEnd(unfinished, error);
        }
    }

    public void reportExit(int processOfSecond, AdContentInfo adContentInfo) {
        // Non-ad scenes report nothing here.
        if (isAdScene()) {
            mReportInfo.getShowDurationAndEnd(mPlayInfo);
            AppleAdHelper.reportPlayDurationLog(getContext(), adContentInfo, processOfSecond);
        }
    }

    public void reportBufferEnd(boolean error) {
        // Buffer-end reports are skipped for ads.
        if (mReportInfo != null) {
            if (isAdScene()) {
                return;
            }
            mReportInfo.buffer(getContext(), false, error, mPlayInfo);
        }
    }

    private boolean isAdScene() {
        // A null mPlayInfo counts as not an ad, so release() still sends its end report.
        return mPlayInfo != null && (mPlayInfo.getScene() == SCENE_AD);
    }

    public void onFirstFrameStart() {
        if (isAdScene()) {
            return;
        }
        // Sends the first-frame start report for non-ad playback.
        mReportInfo.startFinish(getContext(), false, mPlayInfo); // 获取播放起播数据
    }

    private void setPlayCrop(Config.PlayCrop playCrop) {
        // With no mPlayInfo, the skip flags are left unchanged as well.
        if (mPlayInfo != null) {
            mPlayInfo.setPlayCrop(playCrop);
            boolean isSkip = playCrop == Config.PlayCrop.SKIP;
            htSkipHeader(isSkip);
            htSkipTail(isSkip);
        }
    }
}
