/*
 * Wraps one HIVideoView so that a detail-page UI can drive playback and hear about player events.
 * The caller hands a BasePlayInfo to setVideoInfo. That builds a MediaInfo with MediaParser, works
 * out the start position and gives it to the view. Player, ad, header/tail, stream, language, star
 * and live-room listeners are registered once in the constructor. They write into the shared
 * PlayCacheInfo and the current play info, then forward events to the IAIPlayerUiCallback. Stream,
 * speed and Dolby switches keep "last" snapshots so the UI can ask what changed. A
 * PlayerReportInfo is started on setVideoInfo and start, and ended on stop, release, completion or
 * error.
 */
package com.ju.component.publicbusiness.detail.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ju.component.publicbusiness.detail.player.IAIPlayerUiCallback;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.bean.ActivityStatusEnum;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.adhelper.floatad.FloatAdScaleListener;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PayMediaPlayReportLogInfo;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.dialog.AbsDialogPlayerCallback;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.bean.PlayCacheInfo;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerReportInfo;
import com.ju.middleware.ui.player.interfaces.CinemaHallPlayCallBack;
import com.ju.middleware.ui.player.interfaces.IPlayerUiCallback;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.middleware.ui.player.utils.PlayerUtil;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.middleware.ui.player.video.tlkg.TlkgPlayInfo;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStarInfoController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Expected order of use: construct, optionally setUiCallback, setScreenStatus and setTypeCode,
 * then setVideoInfo, then start or play, then stopPlayer or release. setTypeCode and
 * setScreenStatus must come before setVideoInfo to affect the front-ad scale flag chosen in
 * initPlay. Most control methods send the request to the view and only note a pending flag here.
 * The real state changes arrive later through the listener fields.
 */
public class AIPlayerVideoView {

    private static final String TAG = "AIPlayerVideoView";
    /**
     * Speed values are compared with BasePlayInfo.getCurrentSpeed(). SPEED_100 is also the value
     * forced by updateCurrentSpeed when the stream offers no choice of speed.
     */
    public static final int SPEED_100 = 100;
    public static final int SPEED_80 = 80;
    private final HIVideoView mPlayerView;
    BasePlayInfo mPlayInfo;
    private final Context mContext;
    /**
     * Built with this instance and registered on the view in initData and again in
     * replaceCallback, so the view's player events are routed to it.
     */
    private final AbsDialogPlayerCallback mPlayerCallback = new AIDialogPlayerCallback(this);
    String mTypeCode;

    /**
     * These three flags are all cleared by resetStreamChangeStatus, and canShowStreamChangeTips
     * needs all three set at once. mStreamSwitched is set in onStreamSwitched,
     * mSpeedSupportChanged in updateCurrentSpeed, and mSpeedChanged in onSpeedChanged.
     */
    boolean mStreamSwitched = false;
    /**
     * While this is true, onSpeedChanged and updateCurrentSpeed stop refreshing mLastPlaySpeed, so
     * the speed from before the support change is kept for comparison.
     */
    boolean mSpeedSupportChanged = false;
    private boolean mSpeedChanged = false;
    /**
     * Values before the most recent stream switch. onStreamSwitched and initPlay write them, and
     * isDolbyPicSwitched and isDolbyAudioSwitched compare them with the play info's current flags.
     */
    private boolean mLastDolbyPicStatus = false;
    private boolean mLastDolbyAudioStatus = false;
    /**
     * mCurPlayResolution holds the definition of the last switched-to stream. mLastPlayResolution
     * holds the one before it, and isResolutionSwitched compares the two.
     */
    private String mCurPlayResolution;
    private String mLastPlayResolution;
    /**
     * Starts as RESUME and is replaced by updateActivityStatus. start() refuses to play while its
     * value is below ACTIVITY_STATUS_START's value.
     */
    private ActivityStatusEnum mActivityStatus = ActivityStatusEnum.ACTIVITY_STATUS_RESUME;
    /**
     * 上一次的播放倍速，用于判断此次播放是否做了倍速切换
     */
    int mLastPlaySpeed;

    /**
     * MediaInfo last given to the view by initPlay. It may be null when MediaParser returns null.
     */
    MediaInfo mCurMediaInfo;
    IAIPlayerUiCallback mUiCallback;
    /**
     * Updated by setStatus, mostly from handlePlayerStateChanged. It is reset to UNKOWN by both
     * the stop and release paths.
     */
    StatusManager.Status mStatus = StatusManager.Status.UNKOWN;
    /**
     * Latest ad info pushed by the ad listener. It is set to null when the ad completes.
     */
    ADInfo mADInfo;
    private boolean isAlreadyHideShelterPic;//片头广告播到一定时间,隐藏遮罩图，用于展示高斯模糊图
    /**
     * Reset to false on each ad info update and on ad completion. adDownCount sets it to true once
     * the skip countdown reaches zero.
     */
    boolean mADCanSkipFlag;// 广告是否能跳过
    boolean isFull;
    PlayerReportInfo mReportInfo;
    PlayCacheInfo mCacheInfo;
    StarInfoPosition mStarInfo;
    StatusManager.ScreenStatus mScreenStatus;
    /**
     * Index 0 holds the last parent width and index 1 the last parent height. A resize is only
     * requested when either one differs from the new size.
     */
    final int[] mFrameSize = new int[2];

    PlayHistoryTipInfo mPlayHistoryTipInfo;
    /**
     * Compared with stream.hdr in onStreamSwitched. While it keeps its initial -1, no hdr value
     * matches, so the Dolby picture flag is always cleared on a switch.
     */
    int mSupportDolByPicType = -1;

    /**
     * Stays true until startPlayScaleFloat gets a FloatAdManager. Until then,
     * checkSupportPatchScale may mark each new MediaInfo as supporting front-ad scaling.
     */
    private boolean isFirstUseNewPatchAdCode = true;// 第一次播放时使用新片头方案
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isRestoreOriginStream = false; // 是否需要分辨率的恢复

    public AIPlayerVideoView(Context context, HIVideoView view) {
        mContext = context;
        mPlayerView = view;
        initData();
    }

    public HIVideoView getVideoView() {
        return mPlayerView;
    }

    /**
     * Registration must happen before any media is set, or the view's first state and ad events
     * would be missed. PlayCacheInfo and PlayerReportInfo are created once here and reused for
     * every video; later calls reset them rather than replace them.
     */
    private void initData() {
        mCacheInfo = new PlayCacheInfo();
        mReportInfo = new PlayerReportInfo();
        mPlayerView.setCallback(mPlayerCallback);
        mPlayerCallback.setDialog(getContext());
        mPlayerView.adSetCallback(mADCallback);
        mPlayerView.htSetCallback(mHTCallback);
        mPlayerView.streamSetCallback(mStreamCallback);
        mPlayerView.languageSetCallback(mLanguageCallback);
        mPlayerView.starInfoSetCallback(mStarInfoCallback);
        mPlayerView.liveRoomSetCallback(mLiveRoomCallback);
    }

    Context getContext() {
        return mContext;
    }

    public void setStatus(StatusManager.Status status) {
        LogUtil.i(TAG, "setStatus() -- status = ", status);
        mStatus = status;
    }

    public StatusManager.Status getStatus() {
        return mStatus;
    }

    public void setUiCallback(IAIPlayerUiCallback callback) {
        mUiCallback = callback;
    }

    /**
     * Returns the cached position, not a live query of the view. seekTo, setVideoInfo and
     * onVideoPrepared keep the cache up to date.
     */
    public int getCurrentPosition() {
        LogUtil.i(TAG, "getCurrentPosition() -- position = " + mCacheInfo.position);
        return mCacheInfo.position;
    }

    public void onScreenStatusChange(boolean isFull) {
        this.isFull = isFull;
    }

    /**
     * The full-screen flag is worked out from the width alone, even when the size did not change.
     * For example, 1920x1080 gives isFull true, and 1280x720 gives false. With resize false, only
     * the cached size is updated and the view is left alone.
     */
    public void setParentFrameSizeChanged(ViewGroup parent, int parentWidth, int parentHeight, boolean resize) {
        LogUtil.i(TAG, "setParentFrameSizeChanged() -- parentWidth = ", parentWidth, ", parentHeight = ", parentHeight,
                ", mFrameSize[0] = ", mFrameSize[0], ", mFrameSize[1] = ", mFrameSize[1], ", resize = ", resize);
        if (mFrameSize[0] != parentWidth || mFrameSize[1] != parentHeight) {
            mFrameSize[0] = parentWidth;
            mFrameSize[1] = parentHeight;
            if (resize) {
                mPlayerView.resize(parent, new ViewGroup.LayoutParams(parentWidth, parentHeight));
            }
        }
        isFull = mFrameSize[0] == 1920;
    }

    public void setPlayMode(String playMode) {
        if (mReportInfo != null) {
            mReportInfo.setPlayMode(playMode);
        }
    }

    public boolean isRestoreOriginStream() {
        return isRestoreOriginStream;
    }

    public void setRestoreOriginStream(boolean restoreOriginStream) {
        isRestoreOriginStream = restoreOriginStream;
    }

    /**
     * Returns the detail duration copied from the play info in setVideoInfo. It is not the
     * duration reported by the player.
     */
    public int getDuration() {
        LogUtil.i(TAG, "updateVideoDuration() -- mDuration = " + mCacheInfo.duration);
        return mCacheInfo.duration;
    }

    /**
     * Preview mode needs both the cache flag and a positive limit. For example, a play info with 0
     * fee seconds gives a limit of 0 and so no preview, whatever the flag says.
     */
    public boolean isPreview() {
        return mCacheInfo.isPreview && mCacheInfo.previewLimit > 0;
    }

    public String getPreviewString() {
        return getPreviewTimeString(mCacheInfo.previewLimit);
    }

    public int getPreviewLimit() {
        return mCacheInfo.previewLimit;
    }

    public void setKidsCachePreview(boolean isPreview) {
        mCacheInfo.isPreview = isPreview;
    }

    /**
     * True only for one vendor id of the current play info. A missing play info gives false.
     */
    public boolean checkAdCurrentPosition() {
        if (mPlayInfo != null && "1011".equals(mPlayInfo.getVendorId())) {
            return true;
        }
        return false;
    }

    /**
     * Clears everything tied to the current video, including the play info itself. The caller must
     * end the report before calling this, because the report needs mPlayInfo.
     */
    private void resetPlayerReleaseStatus() {
        LogUtil.i(TAG, "resetPlayerReleaseStatus() -- ");
        mCacheInfo.reset();
        mPlayInfo = null;
        mStarInfo = null;
        resetStreamChangeStatus();
        setStatus(StatusManager.Status.UNKOWN);
    }

    /**
     * Unlike the release reset, this keeps mPlayInfo, the star selection and the stream-change
     * flags. Only the per-playback cache fields and the status are cleared.
     */
    private void resetPlayerStopStatus() {
        LogUtil.i(TAG, "resetPlayerStopStatus() --");
        mCacheInfo.resetPlayStatus();

        setStatus(StatusManager.Status.UNKOWN);
    }

    /**
     * Turns milliseconds into a minutes or seconds label. Minutes are rounded to the nearest
     * minute, and seconds are cut down. For example, 90000 gives (90000+30000)/60000 = 2 minutes,
     * 89999 gives 1 minute, 45500 gives 45 seconds, 500 gives 1 second, and 0 or a negative value
     * gives null.
     */
    public String getPreviewTimeString(int previewTime) {
        String ret;
        if (previewTime >= 60 * 1000) {
            int minute = (previewTime + 30 * 1000) / (60 * 1000);
            ret = minute + ResourceUtils.getString(R.string.pub_imp_minute);
        } else if (previewTime >= 1000) {
            int second = previewTime / 1000;
            ret = second + ResourceUtils.getString(R.string.pub_imp_seconds);
        } else if (previewTime > 0) {
            ret = "1" + ResourceUtils.getString(R.string.pub_imp_seconds);
        } else {
            ret = null;
        }

        return ret;
    }

    /**
     * Returns 0 when no play info is set.
     */
    public int getPlayScene() {
        int scene = 0;
        if (mPlayInfo != null) {
            scene = mPlayInfo.getScene();
        }
        return scene;
    }

    public boolean isFirstFrameStarted() {
        return mCacheInfo.isFrameStarted;
    }

    public boolean isHeaderAdFirstFrameStarted() {
        return mCacheInfo.isHeaderAdFrameStarted;
    }

    public boolean skipAd() {
        LogUtil.i(TAG, "skipAd() -- ");
        return mPlayerView.adSkip();
    }

    public boolean isCornerAdShowing() {
        LogUtil.i(TAG, "isCornerAdShowing() -- ");
        return mCacheInfo.cornerShowing;
    }

    public boolean showClickThroughAd() {
        LogUtil.i(TAG, "showClickThroughAd() -- ");
        return mPlayerView.adEnter();
    }

    public boolean hideClickThroughAd() {
        LogUtil.i(TAG, "hideClickThroughAd() -- ");
        return mPlayerView.adExit();
    }

    public boolean hidePauseAd() {
        LogUtil.i(TAG, "hidePauseAd() -- ");
        return mPlayerView.adPauseCancel();
    }

    /**
     * Stores the size on the play info and sends the matching ratio to the view, so a play info
     * must already be set.
     */
    public void setDisplaySize(Config.DisplaySize size) {
        LogUtil.i(TAG, "setDisPlaySize() -- size = ", size);
        mPlayInfo.setDisplaySize(size);
        mPlayerView.setRatio(PlayerUtil.transRatio(size));
    }

    /**
     * Each call clears the cache with reset(false) and then fills it again from the new info.
     * firstPlay is only set when a different info object arrives; passing the same object again
     * keeps its earlier value. A null info clears the view's media and leaves the old play info in
     * place.
     */
    public void setVideoInfo(BasePlayInfo info) {
        mCacheInfo.reset(false);

        if (info != null) {
            if (mPlayInfo != info) {
                mCacheInfo.firstPlay = true;
            }
            mPlayInfo = info;
            // A fresh sequence id is made on every call, including a replay of the same info. It
            // is the program id, a dash, and a UUID with its dashes removed.
            mPlayInfo.setPlaySequenceId(mPlayInfo.getProgramId() + "-" + UUID.randomUUID().toString().replace("-", ""));
            // Fee seconds become a millisecond limit. For example, 360 becomes 360000, which
            // getPreviewTimeString shows as 6 minutes.
            mCacheInfo.previewLimit = info.getFeeSeconds() * 1000;
            // A positive voice start position wins over the saved history position for the cached
            // position.
            mCacheInfo.position = info.getVoiceStartPosition() > 0 ? info.getVoiceStartPosition() : info.getPosition();
            mCacheInfo.duration = info.getDetailDuration();

            setHiVideoInfo(info.getVendorId(), mPlayInfo);
            // The report is started only after initPlay has given the media to the view.
            mReportInfo.start(getContext(), isFull, mPlayInfo);
        } else {
            mPlayerView.setMedia(null);
        }
    }

    /**
     * Both an empty vendor id and a null info are logged and ignored, so the view keeps whatever
     * media it had before.
     */
    private void setHiVideoInfo(String vendorId, BasePlayInfo info) {
        if (TextUtils.isEmpty(vendorId) || info == null) {
            LogUtil.e(TAG, "setHiVideoInfo() -- return with null Params");
            return;
        }
        initPlay(vendorId, info);
    }

    public MediaInfo getMediaInfo() {
        return mCurMediaInfo;
    }

    public int getLastPlaySpeed() {
        return mLastPlaySpeed;
    }

    /**
     * Each of these speed checks compares the play info's current speed with the snapshot in
     * mLastPlaySpeed. For example, last 100 and current 80 make isSpeedSwitched, isSpeedReduce and
     * isSpeedSwitchedTo80 true, and isSpeedUp and isSpeedSwitchedToOne false. Without a play info
     * they all return false.
     */
    public boolean isSpeedSwitched() {
        if (mPlayInfo != null) {
            return mPlayInfo.getCurrentSpeed() != mLastPlaySpeed;
        }
        return false;
    }

    public boolean isSpeedReduce() {
        if (mPlayInfo != null) {
            return mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() < mLastPlaySpeed;
        }
        return false;
    }

    public boolean isSpeedUp() {
        if (mPlayInfo != null) {
            return mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() > mLastPlaySpeed;
        }
        return false;
    }

    public boolean isSpeedSwitchedToOne() {
        if (mPlayInfo != null) {
            return mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() == SPEED_100;
        }
        return false;
    }

    public boolean isSpeedSwitchedTo80() {
        if (mPlayInfo != null) {
            return mPlayInfo.getCurrentSpeed() != mLastPlaySpeed && mPlayInfo.getCurrentSpeed() == SPEED_80;
        }
        return false;
    }

    /**
     * Two null resolutions count as equal, so nothing has switched before the first stream switch.
     */
    public boolean isResolutionSwitched() {
        return mPlayInfo != null && !TextUtils.equals(mCurPlayResolution, mLastPlayResolution);
    }

    public boolean isDolbyPicSwitched() {
        return mPlayInfo != null && mPlayInfo.isDolbyPicSet() != mLastDolbyPicStatus;
    }

    public void setLastDolbyPicStatus(boolean mLastDolbyPicStatus) {
        this.mLastDolbyPicStatus = mLastDolbyPicStatus;
    }

    public boolean isDolbyAudioSwitched() {
        return mPlayInfo != null && mPlayInfo.isDolbyAudioSet() != mLastDolbyAudioStatus;
    }

    public boolean getLastDolbyAudioStatus() {
        return mLastDolbyAudioStatus;
    }

    public void setLastDolbyAudioStatus(boolean mLastDolbyAudioStatus) {
        this.mLastDolbyAudioStatus = mLastDolbyAudioStatus;
    }

    public String getLastPlayResolution() {
        return mLastPlayResolution;
    }

    public void setLastPlayResolution(String mLastPlayResolution) {
        this.mLastPlayResolution = mLastPlayResolution;
    }

    /**
     * The steps run in order: build the media, set its start position, set the front-ad scale
     * flag, give it to the view, then take snapshots of speed and Dolby flags. The snapshots must
     * follow setMedia so that later switch checks compare against the values this video started
     * with.
     */
    protected void initPlay(String vendorId, BasePlayInfo info) {
        LogUtil.i(TAG, "initPlay() vendorId = ", vendorId, ", mScreenStatus = ", mScreenStatus, ", typeCode = ", mTypeCode,", isFirstUseNewPatchAdCode = ",isFirstUseNewPatchAdCode);
        if (info == null) {
            return;
        }

        // firstPlay changes how both MediaParser and setMediaPosition handle the saved position.
        MediaInfo mediaInfo = MediaParser.transMediaInfo(vendorId, info, mCacheInfo.firstPlay);

        // 断点续播：设置起播位置
        setMediaPosition(mCacheInfo.firstPlay,info,mediaInfo);
        checkSupportPatchScale(mediaInfo);

        LogUtil.d(TAG, "initPlay mediaInfo stream:", mediaInfo != null ? mediaInfo.stream : "null");
        mPlayerView.setMedia(mediaInfo);
        mCurMediaInfo = mediaInfo;
        mLastPlaySpeed = info.getCurrentSpeed();
        mLastDolbyPicStatus = info.isDolbyPicSet();
        mLastDolbyAudioStatus = info.isDolbyAudioSet();

        // TLKG 媒体不计算打点位置
        if (mCurMediaInfo == null || !TextUtils.equals(mCurMediaInfo.license, "TLKG")) {
            ScreenPointUtils.getInstance().onPositionChanged(info, info.getDetailDuration(), 0, true, false);
        }

        // Scenes that do not support header/tail skipping are forced to NOT_SKIP. Other scenes use
        // the play info's own setting, which setPlayCrop sends to the view.
        setPlayCrop(notSupportPlayCrop(info) ? Config.PlayCrop.NOT_SKIP : info.getPlayCrop());
        // Multi-player mode is only turned on here, never off, while slave mode itself is set to
        // the info's value every time.
        if (info.isSlaveMode()) {
            HIVideoView.enableMultiPlayer(true);
        }
        mPlayerView.setSlaveMode(info.isSlaveMode());
        resetStreamChangeStatus();
        //上报一次付费视频预览
        if (info.getIsBuyed()) {
            reportBuyedButPreview(info);
        }

    }

    /**
     * Saved positions are kept when the play is a continuation with any positive position, or is
     * over 10000 ms, or has a voice start, or is a highlight with a positive position. Otherwise
     * playback starts at 0. For example, a first play saved at 8000 ms starts at 0, one saved at
     * 12000 starts at 12000, and a voice start of 3000 always wins.
     */
    private void setMediaPosition(boolean isFirstPlay,BasePlayInfo info, MediaInfo mediaInfo){
        if (info == null || mediaInfo == null) {
            return;
        }
        if ((!isFirstPlay && info.getPosition() > 0)
                    || info.getPosition() > 10000 || info.getVoiceStartPosition() > 0 || (info.isHighLight() && info.getPosition() > 0)) {
            mediaInfo.position = info.getPosition();
            if (info.getVoiceStartPosition() > 0) {
                mediaInfo.position = info.getVoiceStartPosition();
            }
        } else {
            mediaInfo.position = 0;
        }
    }

    /**
     * 第一次播放时使用新片头方案
     */
    private void checkSupportPatchScale(MediaInfo mediaInfo) {
        // The flag is only set when the new scheme is still unused. With no screen status known
        // yet, it depends on the type code; otherwise it needs the detail small screen. The field
        // is never cleared here, because MediaParser creates it per media.
        if (mediaInfo != null) {
            if (isFirstUseNewPatchAdCode) {
                if (mScreenStatus == null) {
                    if ("1001".equals(mTypeCode)) {
                        LogUtil.i(TAG, "initPlay() isSupportAdFrontScale is true " + "111");
                        mediaInfo.isSupportAdFrontScale = true;
                    }
                } else {
                    if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                        LogUtil.i(TAG, "initPlay() isSupportAdFrontScale is true " + "222");
                        mediaInfo.isSupportAdFrontScale = true;
                    }
                }
            }
        }
    }

    /**
     * 付费视频 但已全屏预览 上报日志;
     */
    private void reportBuyedButPreview(BasePlayInfo info) {
        // Sends the same exception through two channels: the log reporter and the system report
        // manager. An empty product code falls back to "1". The seq id of the built log is added
        // to the extra map before the second report.
        if (info != null) {
            HashMap<String, String> hashMap = PlayerReportInfo.getErrorReportDefaultExtraMap(null, info);
            String productCode = info.getProductCode();
            if (TextUtils.isEmpty(productCode)) {
                productCode = "1";
            }

            PayMediaPlayReportLogInfo.Builder errorInfo = new PayMediaPlayReportLogInfo.Builder()
                    .productcode(productCode)
                    .component("publicbusiness")
                    .operationname("supperApp")
                    .exceptionmessage("setMedia_BuyedButPreview==" + MiddlewareEnv.getInstance().getResourceInfo(productCode))
                    .extramessage(hashMap.toString())
                    .extraObjMethod(PlayerReportInfo.getVideoLogInfo(info));
            PayMediaPlayReportLogInfo logInfo = errorInfo.build();
            LogReporter.getInstance().report(logInfo);
            if (hashMap != null && logInfo != null) {
                hashMap.put("seqid", logInfo.getSeqIdString());
            }
            SystemReportManager.getInstance(getContext()).reportException_067001(productCode, "publicbusiness", "supperApp", "setMedia_BuyedButPreview==" + MiddlewareEnv.getInstance().getResourceInfo(productCode), hashMap, PlayerReportInfo.getVideoLogInfo(info));
        }
    }

    /**
     * Header and tail skipping are always switched on or off together. Without a play info,
     * neither the info nor the view is changed.
     */
    public void setPlayCrop(Config.PlayCrop skip) {
        if (mPlayInfo != null) {
            mPlayInfo.setPlayCrop(skip);
            boolean isSkip = (skip == Config.PlayCrop.SKIP);
            mPlayerView.htSkipHeader(isSkip);
            mPlayerView.htSkipTail(isSkip);
        }
    }

    /**
     * Without a play info the result is NOT_SKIP, the same value notSupportPlayCrop forces.
     */
    public Config.PlayCrop getPlayCrop() {
        return mPlayInfo != null ? mPlayInfo.getPlayCrop() : Config.PlayCrop.NOT_SKIP;
    }

    /**
     * Clears the switch flags first, so a later tip only reflects this switch. Paused playback is
     * resumed before the switch request. switchingStream is only set when the view accepts;
     * onStreamSwitched clears it.
     */
    public boolean changeResolution(Stream stream) {
        LogUtil.i(TAG, "changeResolution(), stream: ", stream == null ? "" : stream);
        resetStreamChangeStatus();
        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }

        boolean allowSwitchStream = mPlayerView.streamSwitch(stream);
        if (allowSwitchStream) {
            mCacheInfo.switchingStream = true;
        }
        LogUtil.i(TAG, "changeResolution(), allowSwitchStream: ", allowSwitchStream);
        return allowSwitchStream;
    }

    /**
     * Always asks for an H.265 stream of the given definition. The result is only logged.
     */
    public void loginAvoidAD(String definition) {
        Stream stream = new Stream(definition);
        boolean isH265 = true;
        stream.h265 = isH265;
        boolean ret = mPlayerView.loginAvoidAD(stream);
        LogUtil.i(TAG, "loginAvoidAD, ret=", ret, " stream=", stream);
    }

    /**
     * Uses the stream stored for the current resolution when one is there and sets its hdr value.
     * Otherwise a bare Stream of that definition is sent, or of a null definition when there is no
     * play info. The pause handling and flags follow changeResolution.
     */
    public boolean setHDRResolution(int isDolbyPic) {
        LogUtil.i(TAG, "setHDRResolution(), isDolbyPic: ", isDolbyPic);
        resetStreamChangeStatus();
        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }
        String definitionStr = mPlayInfo == null ? null : mPlayInfo.getResolution();
        Stream stream = new Stream(definitionStr);
        if (mPlayInfo != null && mPlayInfo.getStreams() != null && mPlayInfo.getStreams().get(definitionStr) != null && mPlayInfo.getStreams().get(definitionStr).getStream() != null) {
            stream = mPlayInfo.getStreams().get(definitionStr).getStream();
            stream.hdr = isDolbyPic;
        }
        boolean allowSwitchStream = mPlayerView.streamSwitch(stream);
        if (allowSwitchStream) {
            mCacheInfo.switchingStream = true;
        }
        return allowSwitchStream;
    }

    /**
     * For Atmos-capable content, both the audio channel type (4 on, 1 off) and the dolby flag are
     * set. For plain Dolby audio only the flag is set. For neither, the stored stream is sent
     * without changes.
     */
    public boolean setDolbyAudioResolution(boolean isDolbyAudio) {
        LogUtil.d(TAG, "setDolbyAudioResolution(), isDolbyAudio: ", isDolbyAudio);
        resetStreamChangeStatus();
        if (getStatus() == StatusManager.Status.PAUSE) {
            play();
            setStatus(StatusManager.Status.PLAYING);
        }
        String definitionStr = mPlayInfo == null ? null : mPlayInfo.getResolution();
        Stream stream = new Stream(definitionStr);
        if (mPlayInfo != null && mPlayInfo.getStreams() != null && mPlayInfo.getStreams().get(definitionStr) != null && mPlayInfo.getStreams().get(definitionStr).getStream() != null) {
            stream = mPlayInfo.getStreams().get(definitionStr).getStream();
            if(mPlayInfo.isSupportDolbyAtoms()){
                stream.audioChannelType = isDolbyAudio ? 4 : 1;
                stream.dolby = isDolbyAudio;
            }else if(mPlayInfo.isSupportDolbyAudio()){
                stream.dolby = isDolbyAudio;
            }
        }
        boolean allowSwitchStream = mPlayerView.streamSwitch(stream);
        if (allowSwitchStream) {
            mCacheInfo.switchingStream = true;
        }
        return allowSwitchStream;
    }

    /**
     * Stores the chosen language before asking the view. isSwitchLanguage stays set until
     * onLanguageSelected clears it, and onStreamSwitched passes it to the UI.
     */
    public boolean changeLanguage(LanguageInfo languageInfo) {
        mPlayInfo.setCurrentLanguage(languageInfo);
        boolean allowSwitchStream = mPlayerView.languageSwitch(languageInfo);
        if (allowSwitchStream) {
            mCacheInfo.isSwitchLanguage = true;
        }
        return allowSwitchStream;
    }


    /**
     * The two-second toast naming the room is only shown when the view accepts the switch. The
     * play info is updated either way.
     */
    public boolean changeLiveRome(LiveRoomInfo liveRoomInfo) {
        mPlayInfo.setLiveRoomInfo(liveRoomInfo);
        boolean allowSwitchStream = mPlayerView.liveRoomSwitch(liveRoomInfo);
        if (allowSwitchStream) {
            String tipStr = ResourceUtils.getString(R.string.pub_imp_set_studio_tab, liveRoomInfo.getmRoomName());
            JuToast.showToast(getContext(), tipStr, 2000);
        }
        return allowSwitchStream;
    }

    /**
     * Only asks the view. The speed is not stored here; onSpeedChanged and the play info track it.
     */
    public boolean changeSpeed(final int speed) {
        boolean rc = mPlayerView.setSpeed(speed);
        LogUtil.i(TAG, "changeSpeed:", rc, "speed:", speed);
        return rc;
    }

    /**
     * Refreshes the speed snapshot only while no support change is pending, so a speed change
     * caused by updateCurrentSpeed does not wipe out the pre-change speed.
     */
    public void onSpeedChanged(int currentSpeed) {
        mSpeedChanged = true;
        if (!mSpeedSupportChanged) {
            mLastPlaySpeed = mPlayInfo.getCurrentSpeed();
        }
    }

    public void setCurrentStarPositionInfo(StarInfoPosition info) {
        mStarInfo = info;
    }

    public StarInfoPosition getCurrentStarPositionInfo() {
        return mStarInfo;
    }

    public BasePlayInfo getVideoInfo() {
        return mPlayInfo;
    }

    public PlayHistoryTipInfo getPlayHistoryTipInfo() {
        return mPlayHistoryTipInfo;
    }

    public ADInfo getADInfo() {
        return mADInfo;
    }

    public boolean isADCanSkipFlag() {
        return mADCanSkipFlag;
    }

    public void setADCanSkipFlag(boolean ADCanSkipFlag) {
        this.mADCanSkipFlag = ADCanSkipFlag;
    }

    /**
     * The view is asked to seek before the cache changes; the old cached position is kept as
     * prePosition. A negative position is cached but not written to the play info.
     */
    public void seekTo(int position) {
        LogUtil.i(TAG, "seekTo() -- position = ", position,", Status = ",getStatus());
        mPlayerView.seek(position);
        mCacheInfo.prePosition = mCacheInfo.position;
        mCacheInfo.position = position;
        if (mPlayInfo != null && position >= 0) {
            mPlayInfo.setPosition(position);
        }
    }

    /**
     * The report is paused whatever the view returns.
     */
    public boolean pause() {
        LogUtil.i(TAG, "pause() -- this = ", this);
        boolean pause = mPlayerView.pause();
        mReportInfo.pause();
        return pause;
    }

    public boolean isVideoPrepared() {
        return mCacheInfo.isPrepared;
    }

    /**
     * Ready for user actions only when the video is prepared, no ad is playing and the status has
     * left UNKOWN and IDLE.
     */
    public boolean isPrepared() {
        return isVideoPrepared()
                && !isAdPlaying()
                && getStatus() != StatusManager.Status.UNKOWN
                && getStatus() != StatusManager.Status.IDLE;
    }

    public void play() {
        LogUtil.i(TAG, "play() -- start this = ", this);
        start();
    }

    /**
     * A false return comes either from the activity-status gate or from the view. The report start
     * is tried again on each successful path, but only when a play info exists.
     */
    public boolean start() {
        LogUtil.i(TAG, "start() -- start this = ", this," , ActivityStatus : ",mActivityStatus);
        if (mActivityStatus.value()<ActivityStatusEnum.ACTIVITY_STATUS_START.value()){
            LogUtil.i(TAG, "start() -- start this = ", this," , ActivityStatus : ",mActivityStatus,"  end ");
            return false;
        }

        boolean canStart = mPlayerView.start();
        if (getVideoInfo() != null) {
            mReportInfo.start(getContext(), isFull, mPlayInfo);
        }
        return canStart;
    }

    public boolean preload() {
        boolean preload = mPlayerView.preload();
        LogUtil.i(TAG, "preload() -- preload success = ", preload, ", this = ", this);
        return preload;
    }

    /**
     * The report ends before the reset, because the reset sets the play info to null. The UI hears
     * about the release both before and after the view's release.
     */
    public boolean release() {
        LogUtil.i(TAG, "release() -- this = ", this);
        mReportInfo.end(getContext(), isFull, false, false, mPlayInfo);
        resetPlayerReleaseStatus();
        if (mUiCallback != null) {
            mUiCallback.onPlayerReleaseStarted();
        }
        boolean release = mPlayerView.release(true);
        if (mUiCallback != null) {
            mUiCallback.onPlayerReleased();
        }
        return release;
    }

    /**
     * Only detaches the UI and seek-preview listeners. The player listeners from initData stay
     * registered on the view.
     */
    public void releaseCallBack() {
        setUiCallback(null);
        mPlayerView.seekPreviewSetCallback(null);
    }

    /**
     * Same order as release. The report is ended first, then the per-playback state is reset and
     * the UI is told on both sides of the view's stop. Unlike release, the play info is kept.
     */
    private void stopPlayer(boolean close, boolean hasError) {
        LogUtil.i(TAG, "stopPlayer() -- this = ", this, ", saveTarget = ", close, ", hasError = ", hasError);
        mReportInfo.end(getContext(), isFull, false, hasError, mPlayInfo);
        resetPlayerStopStatus();
        if (mUiCallback != null) {
            mUiCallback.onPlayerResetStarted();
        }
        mPlayerView.stop(close);
        if (mUiCallback != null) {
            mUiCallback.onPlayerReseted();
        }
    }

    public void stopPlayer(boolean close) {
        stopPlayer(close, false);
    }

    public void reportStopEvent() {
        mReportInfo.end(getContext(), isFull, false, false, mPlayInfo);
    }

    /**
     * Works out the history tip only on first play without a voice start. For example, with SKIP
     * and a header of 90000: a start of 30000 moves the position to 90000 and flags skipHeader,
     * and a start of 300000 asks to seek to history at 300000. A start of 50000 with a header of
     * 40000 is under a minute, so it moves to 40000. Without SKIP, only starts over 60000 get a
     * history tip.
     */
    public void onVideoPrepared() {
        mCacheInfo.isPrepared = true;
        int startPosition = mPlayInfo.getVoiceStartPosition() <= 0 ? mPlayInfo.getPosition() : mPlayInfo.getVoiceStartPosition();
        int headTime = mPlayInfo.getHeaderTime();
        LogUtil.i(TAG, "-- onVideoPrepared() headerTime = ", headTime, ", info position = ", startPosition);

        if (mCacheInfo.firstPlay) {

            if (mPlayInfo.getVoiceStartPosition() <= 0) {
                mPlayHistoryTipInfo = new PlayHistoryTipInfo();
                if (mPlayInfo.getPlayCrop() == Config.PlayCrop.SKIP && headTime > 0) {
                    if (headTime >= startPosition) {
                        mPlayInfo.setPosition(headTime);
                        mPlayHistoryTipInfo.skipHeader = true;
                    } else if (startPosition < 60 * 1000) {
                        mPlayInfo.setPosition(headTime);
                        mPlayHistoryTipInfo.skipHeader = true;
                    } else {
                        mPlayHistoryTipInfo.seekToHistory = true;
                        mPlayHistoryTipInfo.seekToHistoryPosition = startPosition;
                    }
                } else if (startPosition > 60 * 1000) {
                    mPlayHistoryTipInfo.seekToHistory = true;
                    mPlayHistoryTipInfo.seekToHistoryPosition = startPosition;
                }
            } else {
                mPlayInfo.setPosition(startPosition);
            }
        }
        if (mUiCallback != null) {
            mUiCallback.onVideoPrepared();
        }

        // A catch-up seek to the start position taken on entry, done when the cached position
        // differs on first play. For example, cache 0 and start 300000 seeks to 300000.
        if (mCacheInfo.firstPlay && mCacheInfo.position != startPosition) {
            LogUtil.i(TAG, "-- onVideoPrepared: seek again ", mCacheInfo.position, " -> ", startPosition);
            mCacheInfo.position = startPosition;
            seekTo(startPosition);
        }
    }

    public void setPlayCacheInfoFirstPlay(boolean firstPlay) {
        mCacheInfo.firstPlay = firstPlay;
    }

    public void onPlayError(ErrorInfo error) {
        if (mUiCallback != null) {
            mUiCallback.onPlayError(error);
        }
    }

    public boolean isBuffering() {
        return mCacheInfo.buffering;
    }

    public boolean isSwitchDefinition() {
        return mCacheInfo.switchingStream;
    }

    public boolean isSeeking() {
        return mCacheInfo.seeking;
    }

    public boolean isAdPlaying() {
        return mCacheInfo.adPlaying;
    }

    public boolean isPaused() {
        return getStatus() == StatusManager.Status.PAUSE;
    }

    public boolean isPlaying() {
        return getStatus() == StatusManager.Status.PLAYING;
    }

    public boolean adEnter() {
        return mPlayerView.adEnter();
    }

    public boolean cancelJustCareStar() {
        return mPlayerView.cancelJustCareStar();
    }

    public boolean setJustCareStar(String starId) {
        return mPlayerView.setJustCareStar(starId);
    }

    public boolean seekPreviewSetCallback(ISeekPreviewCallback callback) {
        return mPlayerView.seekPreviewSetCallback(callback);
    }

    public boolean stop() {
        return mPlayerView.stop();
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * <p>
     * player callbacks
     * <p>
     * ----------------------------------------------------------------------------------------------
     */

    private final IADCallback mADCallback = new SimpleADCallback() {
        // Corner-ad visibility is kept in the cache so isCornerAdShowing can answer without asking
        // the view.
        @Override
        public void onCornerADShown(int type, String posterUrl, String imageUrl) {
            super.onCornerADShown(type, posterUrl, imageUrl);
            mCacheInfo.cornerShowing = true;
        }

        @Override
        public void onCornerADHidden() {
            super.onCornerADHidden();
            mCacheInfo.cornerShowing = false;
        }

        @Override
        public void onADInfoUpdated(IADController controller, ADInfo info) {
            super.onADInfoUpdated(controller, info);
            LogUtil.i(TAG, "-- onADInfoUpdated(): state = ", Tools.getADStateString(info.state));
            LogUtil.d(TAG, "-- onADInfoUpdated(): adInfo = ", info);
            mADInfo = info;
            mADCanSkipFlag = false;//广告信息刷新的时候重置为false
            adInfoUpdateCallBack(controller, info);
        }

        @Override
        public void onADPositionChanged(IADController controller, int duration, int position) {
            super.onADPositionChanged(controller, duration, position);
            adDownCount(duration,position);
            //片头广告播到一定时间以后,隐藏遮罩图,用于展示高斯模糊图
            if (position>=100&&!isAlreadyHideShelterPic){
                isAlreadyHideShelterPic = true;
            }
        }

        // Marks an ad as playing as soon as the mid-ad countdown starts, but only when a UI
        // callback exists.
        @Override
        public void onMidADAdvanceDownCount(IADController controller, int downCount) {
            if (mUiCallback != null) {
                LogUtil.i(TAG, "-- onMidADAdvanceDownCount downCount = " + downCount);
                mCacheInfo.adPlaying = true;
                mUiCallback.onMidADAdvanceDownCount(downCount);
            }
        }
    };

    private final IHTCallback mHTCallback = new IHTCallback() {
        @Override
        public void onHTInfoChanged(IHTController controller, HTInfo info) {
            if (notSupportPlayCrop(mPlayInfo)) {
                LogUtil.d(TAG, "onHTInfoChanged notSupportPlayCrop");
                return;
            }
            LogUtil.i(TAG, "-- onHTInfoChanged(): HTInfo = ", info);
            setTime(mPlayInfo, info);

        }

        @Override
        public void onHTSkipped(IHTController controller, boolean head) {
            if (notSupportPlayCrop(mPlayInfo)) {
                LogUtil.d(TAG, "onHTSkipped notSupportPlayCrop");
                return;
            }
            LogUtil.i(TAG, "-- onHTSkipped(): skip = ", head ? "Head" : "Tail");
            if (mUiCallback != null) {
                mUiCallback.onHeaderOrTailerSkipped(head);
            }
        }
    };

    private final IStreamCallback mStreamCallback = new IStreamCallback() {
        @Override
        public void onStreamInfoUpdated(IStreamController controller, List<Stream> streams) {
            if (streams != null && streams.size() > 0) {
                LogUtil.i(TAG, "-- onStreamInfoUpdated(): List<Stream> = ", streams);
                HashMap<String, VodStream> oldStreams = mPlayInfo.getStreams();

                // 对数据进行处理，设置url等信息
                HashMap<String, VodStream> newStreams = transStreamMap(oldStreams, streams);

                // 更新 vod 对象数据
                mPlayInfo.setStreams(newStreams);

                // 更新界面清晰度
                if (mUiCallback != null) {
                    mUiCallback.onStreamInfoUpdated(streams);
                }
            }
        }

        @Override
        public void onStreamSwitched(IStreamController controller, Stream stream) {
            mCacheInfo.switchingStream = false;
            mStreamSwitched = true;
            // Captured before any update, so the UI can tell whether the switch happened during
            // buffering or seeking.
            boolean isAiBufferingChange = mCacheInfo.buffering || mCacheInfo.seeking;
            LogUtil.i(TAG, "-- onStreamSwitched(): stream = ", stream, "mSupportDolByPicType:", mSupportDolByPicType,
                    "buffering = ", mCacheInfo.buffering, ", seeking", mCacheInfo.seeking,
                    ", isFirstFrameStarted = ", mCacheInfo.isFrameStarted);
            if (mPlayInfo != null && stream != null) {
                mLastDolbyAudioStatus = mPlayInfo.isDolbyAudioSet();
                mPlayInfo.setDolbyAudioSet(stream.isDolbyAudioAtmos() || stream.isDolbyAudio());

                mLastDolbyPicStatus = mPlayInfo.isDolbyPicSet();
                mPlayInfo.setDolbyPicSet(isDolbyPic(stream) && mSupportDolByPicType == stream.hdr);

                mLastPlayResolution = TextUtils.isEmpty(mCurPlayResolution) ? mPlayInfo.getResolution() : mCurPlayResolution;
                mCurPlayResolution = String.valueOf(stream.definition);
                mPlayInfo.setResolution(mCurPlayResolution);
                mPlayInfo.putStream(mCurPlayResolution, stream);
                mPlayInfo.setRecordDolbyStream(null);
            }

            if (mUiCallback != null) {
                mUiCallback.onStreamSwitched(stream, mCacheInfo.isFrameStarted, isAiBufferingChange, mCacheInfo.adPlaying, mCacheInfo.isSwitchLanguage);
            }
        }

        @Override
        public void onStreamSwitching(IStreamController controller, Stream stream) {
            LogUtil.i(TAG, "-- onStreamSwitching(): stream = ", stream);
            mCacheInfo.switchingStream = true;
        }
    };

    private final ILiveRoomCallback mLiveRoomCallback = new ILiveRoomCallback() {
        @Override
        public void onLiveRoomInfoUpdate(ILiveRoomController iLiveRoomController, List<LiveRoomInfo> infos) {
            LogUtil.i(TAG, "--onLiveRoomInfoUpdate(): infos =", infos);
            if (mPlayInfo != null) {
                mPlayInfo.setLiveRoomInfos(infos);
            }
        }

        @Override
        public void onLiveRoomSelected(ILiveRoomController iLiveRoomController, LiveRoomInfo info) {
            LogUtil.i(TAG, "--onLiveRoomSelected(): LiveRoomInfo =", info);
            if (mPlayInfo != null) {
                mPlayInfo.setLiveRoomInfo(info);
            }
            if (mUiCallback != null) {
                mUiCallback.onLiveRoomInfoSwitched(info);
            }
        }
    };

    private final ILanguageCallback mLanguageCallback = new ILanguageCallback() {
        @Override
        public void onLanguageInfoUpdate(ILanguageController iLanguageController, List<LanguageInfo> infos) {
            LogUtil.i(TAG, "--onLanguageInfoUpdate(): mPlayInfo =", mPlayInfo, "--infos--", infos);
            if (mPlayInfo != null) {
                mPlayInfo.setLanguages(infos);
            }
        }

        @Override
        public void onLanguageSelected(ILanguageController iLanguageController, LanguageInfo info) {
            // Clearing isSwitchLanguage here ends the pending state set by changeLanguage.
            LogUtil.i(TAG, "--onLanguageInfoUpdate(): mPlayInfo =", mPlayInfo, "--info--", info);
            mCacheInfo.isSwitchLanguage = false;
            if (mPlayInfo != null) {
                mPlayInfo.setCurrentLanguage(info);
            }
            if (mUiCallback != null) {
                mUiCallback.onLanguageSwitched(info);
            }
        }
    };

    private final IStarInfoCallback mStarInfoCallback = new IStarInfoCallback() {
        @Override
        public void onStarInfoUpdate(IStarInfoController iLanguageController, List<StarInfoPosition> infos) {
            LogUtil.i(TAG, "--onStarInfoUpdate():--infos--", infos);
            if (mPlayInfo != null) {
                mPlayInfo.setStarInfoPositions(infos);
            }
            if (infos != null && !infos.isEmpty() && mStarInfo != null && mUiCallback != null) {
                for (StarInfoPosition starInfoPosition : infos) {
                    String starId = mStarInfo.getID();
                    LogUtil.i(TAG, "--onStarInfoUpdate(): starInfoPosition.getID() = ", starInfoPosition.getID(), ", mStarInfo.getID() = ", starId);
                    if (TextUtils.isEmpty(starInfoPosition.getID()) || TextUtils.isEmpty(starId)) {
                        continue;
                    }
                    if (starId.contains(",")) {
                        String[] starIds = starId.split(",");
                        if (starInfoPosition.getID().contains(starIds[0]) && starInfoPosition.getID().contains(starIds[1])) {
                            LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 1");
                            mUiCallback.onStarInfoSwitched(starInfoPosition);
                            return;
                        }
                    } else {
                        if (TextUtils.equals(starInfoPosition.getID(), starId)) {
                            LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 1");
                            mUiCallback.onStarInfoSwitched(starInfoPosition);
                            return;
                        }
                    }
                }
                LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 2");
                mUiCallback.onStarInfoSwitched(new StarInfoPosition("see_all", null, null));
            } else {
                LogUtil.i(TAG, "--onStarInfoUpdate(): onStarInfoSwitched 3");
            }
        }
    };

    /**
     * Builds a new map keyed by definition. A later stream with the same definition replaces the
     * earlier one. A non-empty URL from the old map is carried over, and otherwise a fixed label
     * is used. An empty or null list gives an empty map.
     */
    private HashMap<String, VodStream> transStreamMap(HashMap<String, VodStream> oldStreamMap, List<Stream> newStreamList) {
        HashMap<String, VodStream> map = new HashMap<>();
        if (newStreamList != null && !newStreamList.isEmpty()) {
            for (Stream stream : newStreamList) {
                String definition = stream.definition;

                // 复制新数据，重要字段赋值
                VodStream vodStream = new VodStream(stream, "");

                // 已有的VodStream中url不为空时，沿用该url
                if (oldStreamMap != null) {
                    VodStream old = oldStreamMap.get(definition);
                    if (old != null && !TextUtils.isEmpty(old.getUrl())) {
                        vodStream.setUrl(old.getUrl());
                    }
                }

                // 再次校验url，如果为空，设置默认值
                streamSetUrl(vodStream, stream.definition);

                // 添加到 HashMap 中
                map.put(definition, vodStream);
            }
        }
        return map;
    }

    /**
     * Only fills an empty URL. Definition codes missing from the table keep an empty URL.
     */
    private void streamSetUrl(VodStream vodStream, String definition) {
        if (vodStream == null) {
            return;
        }
        if (TextUtils.isEmpty(vodStream.getUrl())) {
            if (TextUtils.equals(definition, "91")) {
                vodStream.setUrl("himax");
            } else if (TextUtils.equals(definition, "81")) {
                vodStream.setUrl("zreal");
            } else if (TextUtils.equals(definition, "61")) {
                vodStream.setUrl("8K");
            } else if (TextUtils.equals(definition, "51")) {
                vodStream.setUrl("4k");
            } else if (TextUtils.equals(definition, "41")) {
                vodStream.setUrl("1080p");
            } else if (TextUtils.equals(definition, "31")) {
                vodStream.setUrl("720p");
            } else if (TextUtils.equals(definition, "21")) {
                vodStream.setUrl("hd");
            } else if (TextUtils.equals(definition, "11")) {
                vodStream.setUrl("sd");
            } else if (TextUtils.equals(definition, "111")) {
                vodStream.setUrl("stream_frame_color");
            } else if (TextUtils.equals(definition, "71")) {
                vodStream.setUrl("dolby");
            } else if (TextUtils.equals(definition, "121")) {
                vodStream.setUrl("stream_frame_beauty");
            }
        }
    }

    /**
     * hdr values 1, 2 and 3 count as a Dolby picture; any other value, or a null stream, does not.
     */
    public boolean isDolbyPic(Stream stream) {
        return stream != null && (stream.hdr == 2 || stream.hdr == 1 || stream.hdr == 3);
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * <p>
     * callback to ui
     * <p>
     * ----------------------------------------------------------------------------------------------
     */

    void setFirstFrameStartCallBack(IPlayerController controller, boolean isHeaderAdFrameStart) {
        if (mUiCallback != null) {
            mUiCallback.onEduVideoFirstFrameStart(controller,isHeaderAdFrameStart);
        }
    }

    void setBufferingChangedCallBack(IPlayerController controller, boolean buffering, int percent) {
        if (mUiCallback != null) {
            mUiCallback.onEduVideoBufferingChanged(controller, buffering, percent);
        }
    }
    /**
     * ----------------------------------------------------------------------------------------------
     * <p>
     * stream switch notify upper
     * <p>
     * ----------------------------------------------------------------------------------------------
     */

    /**
     * 重置变速或者清晰度变化后状态判断
     */
    public void resetStreamChangeStatus() {
        // Clears all three flags that gate canShowStreamChangeTips. It is called before every new
        // media and every switch request.
        LogUtil.d(TAG, "resetStreamChangeStatus");
        mStreamSwitched = false;
        mSpeedSupportChanged = false;
        mSpeedChanged = false;
    }

    public void resetSpeedChangeStatus() {
        LogUtil.d(TAG, "resetSpeedChangeStatus");
        mSpeedChanged = false;
    }

    public boolean canShowStreamChangeTips() {
        LogUtil.d(TAG, "canShowStreamChangeTips mStreamSwitched:", mStreamSwitched, "mSpeedSupportChanged:", mSpeedSupportChanged, "isFirstFrameStarted:", isFirstFrameStarted());
        return mStreamSwitched && mSpeedSupportChanged && mSpeedChanged && isFirstFrameStarted();
    }

    /**
     * A null array or one of length 0 or 1 counts as a single speed and forces the play info to
     * SPEED_100. The pre-change speed is recorded first, but only when no speed or support change
     * is pending. Setting mSpeedSupportChanged then holds that snapshot until
     * resetStreamChangeStatus.
     */
    void updateCurrentSpeed(int[] supportSpeeds) {
        boolean isSingleSpeed = supportSpeeds == null || supportSpeeds.length <= 1;

        BasePlayInfo playInfo = mPlayInfo;
        if (playInfo != null) {
            if (!mSpeedChanged && !mSpeedSupportChanged) {
                mLastPlaySpeed = playInfo.getCurrentSpeed();
            }
            if (isSingleSpeed) {
                LogUtil.d(TAG, "updateCurrentSpeed changeSpeed " + SPEED_100);
                playInfo.setCurrentSpeed(SPEED_100);
            }
        }
        mSpeedSupportChanged = true;
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * <p>
     * callback to upper
     * <p>
     * ----------------------------------------------------------------------------------------------
     */
    void handlePreviewLimitAndNeedLogin(int previewLimit, Object info) {
        if (mUiCallback != null) {
            mUiCallback.onPreviewComplete();
        }
    }

    /**
     * Sends the play info while it is still unprepared, or always for TLKG. Otherwise it sends
     * null. The caller must pass a non-null UI callback.
     */
    private void setOnVideoPreparing(BasePlayInfo playInfo, boolean isTlkg, PlayCacheInfo mCacheInfo, IPlayerUiCallback mUiCallback) {
        if (playInfo != null && (isTlkg || !mCacheInfo.isPrepared)) {
            mUiCallback.onVideoPreparing(playInfo);
        } else {
            mUiCallback.onVideoPreparing(null);
        }
    }

    private void setOnStateChanged(CinemaHallPlayCallBack playerCallback, IPlayerController controller, int stateChanged, ErrorInfo error) {
        if (playerCallback != null) {
            playerCallback.onStateChanged(controller, stateChanged, error);
        }
    }


    /**
     * Times are rounded to whole seconds with a 100 ms margin. For example, a duration of 15000
     * and a position of 4950 give 15 - 5 = 10 seconds left. With a canSkipTime of 5000, the skip
     * count is 5 - 5 = 0, so the skip flag is set. A negative remainder is held at 0.
     */
    private void adDownCount(int duration,int position) {
        if (mCacheInfo.adPlaying && duration > 0) {
            if (mUiCallback == null) {
                return;
            }

            final int kCacheInterval = 100;
            final int duration_s = (duration + kCacheInterval) / 1000;// duration, seconds
            final int position_s = (position + kCacheInterval) / 1000;
            int downCount = duration_s - position_s;// remain down seconds
            if (downCount < 0) {
                downCount = 0;
            }

            if (mADInfo != null && mADInfo.canSkip) {
                int skipDownCount = (mADInfo.canSkipTime + kCacheInterval) / 1000;//可以跳过的广告时长 毫秒换算成秒
                skipDownCount -= position_s;//剩余时间为跳过时长-当前播放时长;
                if (skipDownCount <= 0) {
                    mADCanSkipFlag = true;
                    skipDownCount = 0;
                }
                LogUtil.i(TAG, "onADPositionChanged adCanSkiDownCount", skipDownCount);
                mUiCallback.onAdCanSkipDownCountChanged(downCount, skipDownCount);
            } else {
                LogUtil.i(TAG, "onADPositionChanged adDownCount:", downCount);
                mUiCallback.onAdDownCountChanged(downCount);
            }
        }
    }

    private void adInfoUpdateCallBack(IADController controller, ADInfo info){
        if (mUiCallback == null) {
            LogUtil.w(TAG, "####### adInfoUpdateCallBack() mUiCallback is NULL, so return");
            return;
        }

        // State codes are handled as their log lines name them. Preparing and paused are only
        // forwarded. Playing marks the cache as ad playing. Complete clears that mark, passes on
        // whether main playback had started or was buffering, then drops the ad info and skip
        // flag. The float-ready state starts the scale float. Any other code is only logged.
        switch (info.state) {
            case 11: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_PREPARING");
                mUiCallback.onAdPreparing();
            }
            break;
            case 12: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_PLAYING");
                mCacheInfo.adPlaying = true;
                mUiCallback.onAdStart();
            }
            break;
            case 13: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_PAUSED");
                mUiCallback.onAdPaused();
            }
            break;
            case 14: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_COMPLETE");
                mCacheInfo.adPlaying = false;
                LogUtil.i(TAG, "onAdEnd isFirstFrameStart = ", mCacheInfo.isFrameStarted, ", buffering = ",mCacheInfo.buffering, ", seeking = ", mCacheInfo.seeking );
                mUiCallback.onAdEnd(mCacheInfo.isFrameStarted, mCacheInfo.buffering || mCacheInfo.seeking);
                mADInfo = null;//播放完成后 直接清广告信息
                mADCanSkipFlag = false;
            }
            break;
            case 17: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() AD_STATE_SCALE_FLOAT_READY, mScreenStatus = ", mScreenStatus, ", miniAdUrl = ", info.miniAdUrl, ", floatUrl = ", info.floatUrl, ", floatDur = ", info.floatDur);
                startPlayScaleFloat(controller, info);
            }
            break;
            default: {
                LogUtil.i(TAG, "####### adInfoUpdateCallBack() other state---->>", info.state);
            }
            break;
        }
    }

    /**
     * Outside the detail small screen, the controller is told at once to go on with the patch, and
     * no float ad is shown. The ad content may parse to null and is still passed to the float
     * manager.
     */
    private void startPlayScaleFloat(final IADController controller, ADInfo info) {
        if (mScreenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            LogUtil.i(TAG, "####### startPlayScaleFloat() Error status =====>>startPatchAfterPlayFloatAd");
            controller.startPatchAfterPlayFloatAd();
            return;
        }

        final AdContentInfo adContentInfo = AdHelper.getInstance(getContext()).getAdContentFromJson(info.adContent);
        if (adContentInfo != null) {
            adContentInfo.setAdUrl(info.floatUrl);
            adContentInfo.setDuration(info.floatDur);
        }
        final FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager != null) {
            // Cleared as soon as a float manager is available, so later initPlay calls no longer
            // set the front-ad scale flag.
            isFirstUseNewPatchAdCode = false;
            floatAdManager.playFloatAd(adContentInfo, mPlayerView, new FloatAdScaleListener() {
                @Override
                public void floatAdDataLoading() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdDataLoading");
                }

                @Override
                public void floatAdDataReady() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdDataReady");
                }

                @Override
                public void floatAdStart() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStart");
                }

                @Override
                public void floatAdEnd() {
                    // End, stop and error all release the float ad. Only the start of scaling
                    // hands control back to the controller.
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdEnd");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdStop() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStop");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdError() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdError()");
                    floatAdManager.releaseFloatAd();
                }

                @Override
                public void floatAdStartScale() {
                    LogUtil.i(TAG, "####### startPlayScaleFloat() floatAdStartScale()");
                    controller.startPatchAfterPlayFloatAd();
                }
            });
        }
    }

    /**
     * A null info counts as not supported. Two scene codes also do.
     */
    private boolean notSupportPlayCrop(BasePlayInfo info) {
        if (info == null) {
            return true;
        }
        int scene = info.getScene();
        return (scene == 221) || (scene == 43);
    }

    /**
     * Only positive times overwrite the stored values, so an update carrying 0 keeps the earlier
     * header or tail times.
     */
    private void setTime(BasePlayInfo mPlayInfo, HTInfo info) {
        if (mPlayInfo != null && info != null) {
            int headerTime = info.headerTime;
            if (headerTime > 0) {
                mPlayInfo.setHeaderTime(headerTime);
            }
            int tailerTime = info.tailTime;
            if (tailerTime > 0) {
                mPlayInfo.setTailerTime(tailerTime);
            }
            int headerStartTime = info.headerStartTime;
            int tailEndTime = info.tailEndTime;
            if (headerStartTime > 0) {
                mPlayInfo.headerStartTime = headerStartTime;
            }
            if (tailEndTime > 0) {
                mPlayInfo.tailEndTime = tailEndTime;
            }

            LogUtil.d(TAG, "  onHTInfoChanged  headerTime = ", headerTime," tailTime =",tailerTime
                    ,", headerStartTime =", headerStartTime," ,tailEndTime =", tailEndTime);
        }
    }

    /**
     * Nothing happens, not even a status update, when no UI callback is set. The code-to-status
     * mapping is: 7 is END (it resets, ends the report as success and reports completion), 1 is
     * IDLE, 2 and 3 are PREPARING, 4 is PREPARED, 5 is PLAYING, 6 is PAUSE and -1 is ERROR.
     */
    void handlePlayerStateChanged(IPlayerController controller, int state, ErrorInfo error) {
        if (mUiCallback != null) {
            mUiCallback.onEduVideoStateChanged(controller, state, error);
            keepScreenStatus(state);
            BasePlayInfo playInfo = mPlayInfo;
            boolean isTlkg = playInfo != null && playInfo instanceof TlkgPlayInfo;

            if (state == 7) {
                resetPlayerStopStatus();
                setStatus(StatusManager.Status.END);
                mReportInfo.end(getContext(), isFull, true, false, mPlayInfo);
                mUiCallback.onCompletion();
            } else if (state == 1) {
                setStatus(StatusManager.Status.IDLE);
            } else if (state == 2) {
                setStatus(StatusManager.Status.PREPARING);
                // The first-frame flag is cleared while preparing, so isFirstFrameStarted stays
                // false until the PLAYING state sets it again.
                mCacheInfo.isFrameStarted = false;
                setOnVideoPreparing(mPlayInfo, isTlkg, mCacheInfo, mUiCallback);
            } else if (state == 3) {
                setStatus(StatusManager.Status.PREPARING);

                if (mPlayInfo != null && (isTlkg || !mCacheInfo.isPrepared)) {
                    mUiCallback.onVideoPreparing(mPlayInfo);
                }
            } else if (state == 4) {
                setStatus(StatusManager.Status.PREPARED);
                mUiCallback.onVideoInfoSeted();

                // The UI hears that video info is set before onVideoPrepared works out the history
                // tip and any catch-up seek.
                onVideoPrepared();
            } else if (state == 5) {
                // Reaching playback also clears any ad-playing mark and marks the video prepared.
                mCacheInfo.adPlaying = false;
                mCacheInfo.isFrameStarted = true;
                mCacheInfo.isPrepared = true;
                setStatus(StatusManager.Status.PLAYING);
                mUiCallback.onPlayStart();
            } else if (state == 6) {
                setStatus(StatusManager.Status.PAUSE);
                mUiCallback.onPause();
            } else if (state == -1) {
                mReportInfo.end(getContext(), isFull, true, true, mPlayInfo);
                setStatus(StatusManager.Status.ERROR);
                mCacheInfo.isFrameStarted = false;
                onPlayError(error);
            }

        }
    }

    /**
     * Preparing states keep the screen on and non-playback states let it turn off. Any other state
     * leaves the setting as it was.
     */
    private void keepScreenStatus(int state) {
        if (Tools.isPreparingState(state)) {
            mUiCallback.keepScreenOn(true);
        } else if (Tools.isNotPlaybackState(state)) {
            mUiCallback.keepScreenOn(false);
        }
    }

    public BasePlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    public void reportPlayEnd(boolean success, boolean err) {
        mReportInfo.end(getContext(), isFull, success, err, mPlayInfo);
    }

    /**
     * Only the short full-screen status is passed on to the report as a full-screen change. The
     * stored status also guides the front-ad scale and float-ad checks.
     */
    public void setScreenStatus(StatusManager.ScreenStatus status) {
        mScreenStatus = status;
        if (mScreenStatus == StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            mReportInfo.changeFull();
        }
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * Puts the same listener instances from initData back on the view, so its events route to this
     * wrapper again.
     */
    public void replaceCallback() {
        mPlayerView.setCallback(mPlayerCallback);
        mPlayerView.adSetCallback(mADCallback);
        mPlayerView.htSetCallback(mHTCallback);
        mPlayerView.streamSetCallback(mStreamCallback);
        mPlayerView.languageSetCallback(mLanguageCallback);
        mPlayerView.starInfoSetCallback(mStarInfoCallback);
        mPlayerView.liveRoomSetCallback(mLiveRoomCallback);
    }

    public boolean adSkip() {
        return mPlayerView.adSkip();
    }

    public void setImageAdEnable(boolean setImageAdEnable) {
        LogUtil.i(TAG, "setImageAdEnable = ", setImageAdEnable);
        if (mPlayerView != null) {
            mPlayerView.setImageAdEnable(setImageAdEnable);
        }
    }

    /**
     * fragment 状态同步
     */
    public void updateActivityStatus(ActivityStatusEnum activityStatus) {
        LogUtil.d(TAG,"updateActivityStatus = ",activityStatus);
        mActivityStatus = activityStatus;
    }
}
