package com.ju.video.play;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.interfaces.IExtraCallback;
import com.ju.video.play.interfaces.IHealthCallback;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.IKTVController;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.Effect;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.ExtraCommand;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Sound;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADImageWrapper;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import com.ju.video.vendor.hisense.ad.models.ADEvent;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.models.ReportTask;
import com.ju.video.vendor.hisense.ad.models.VideoADList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 通用业务层播放器代理类
 * <p/>
 * 负责业务逻辑，与播放和渲染引擎隔离，如：广告播放
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {

    private final ProxyHandler mMainHandler;

    /**
     * 播放器Activity/Fragment 构造参数
     * 以及播放器状态信息
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();

    /**
     * 播放器最终麽状态
     */
    private final TargetInfo mTargetInfo = new TargetInfo();

    private IHealthCallback mHealthCallback;

    /**
     * 播放位置框
     */
    private final FrameLayout mContainer;

    /**
     * 上下文环境
     */
    private final IContextProvider mContext;

    /**
     * 当前播放器
     */
    private PlayerWrapper mPlayer;

    private ILiveRoomCallback mLiveRoomCallback;

    private IExtraCallback mExtraCommandCallback;
    private ISoundCallback mSoundCallback;
    private IKTVCallback mKTVCallback;

    /**
     * 广告图片播放层
     */
    private IADImageController mADImageWrapper;

    /**
     * 提前下载的广告
     */
    private ADList mAdvanceAd;

    /**
     * 广告管理者
     */
    private final ADManager mADManager;

    /**
     * 视频广告播放层
     */
    private final ADPatchPlayerWrapper mPatchPlayer;

    /**
     * 广告相关信息
     */
    private final ADInfo mADInfo = new ADInfo();

    /**
     * 数据与日志统计
     */
    private final StatisticsManager mStatistics;

    private boolean x7HMusicFlag = false;

    private boolean adStart = false;
    /**
     * Default end type; it is restored after every end report.
     */
    private int adEndType = 3;

    /**
     * Counts state-14 events for type 7 ads; it starts at 1 and returns to 1 after the end is
     * reported.
     */
    private int adTheaterPlayCount = 1;

    private boolean mQueryingHeaderAd = false; // 是否正在请求头广告

    private boolean mPreloadQueryingHeaderAd = false; // 是否正在请求预加载头广告

    private boolean mAdvancedQueryingHeaderAd = false; // 是否是提前下载广告

    private boolean isOnNeedShowADExecuted = false; // onNeedShowAD是否被回调过

    /**
     * Reports the ad start once: adStart blocks repeats until an end report clears it. It waits
     * for progress > 0 and is skipped once mADInfo is in state 14 or 15. It works on a copy of
     * mADInfo, so filling in the duration leaves the shared info alone. For example, a stored
     * duration of 0 with duration 15000 reports 15000.
     */
    private void handlerAdStart(int duration, int progress) {
        if (!adStart && progress > 0 && mADInfo.state != 14 && mADInfo.state != 15) {
            ADInfo info = new ADInfo(mADInfo);
            if (info.duration <= 0) {
                info.duration = duration;
            }
            mStatistics.adStateReport(true, info, -1, new MediaInfo(mPlayerInfo.media));
            adStart = true;
        }
    }

    /**
     * Turns ad state changes into end reports. Each branch clears adStart so the next ad's start
     * can be reported again. After every end report adEndType goes back to 3, while state 15
     * always reports end type 2.
     */
    private void handlerAdReport(ADInfo info) {
        if (7 == info.type && 12 == info.state && TextUtils.equals(info.license, "IQIYI")) {
            mStatistics.adStateReport(true, info, -1, new MediaInfo(mPlayerInfo.media));
            adStart = true;
        }
        if (7 == info.type && 14 == info.state && TextUtils.equals(info.license, "IQIYI")) {
            // the end of this ad is only reported once it has finished twice
            if (adTheaterPlayCount < 2) {
                // The first state-14 event only raises the count from 1 to 2 and returns. The
                // second one reports and sets the count back to 1.
                adTheaterPlayCount = adTheaterPlayCount + 1;
                return;
            }
            mADInfo.state = 14;
            mStatistics.adStateReport(false, info, adEndType, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adTheaterPlayCount = 1;
            adEndType = 3;
        }
        // Type 7 is left out here so the counting branch above is the only end report for it.
        if (14 == info.state && 7 != info.type) {
            mADInfo.state = 14;
            mStatistics.adStateReport(false, info, adEndType, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
        if (15 == info.state) {
            mADInfo.state = 15;
            mStatistics.adStateReport(false, info, 2, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
    }

    private void handleOnKAgain(IKTVController controller, int value) {
        // Events from any controller other than the current mPlayer are dropped. This stops a
        // replaced player from reaching the callback. The same check guards the other KTV
        // handlers.
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKAgain(this, value);
        }
    }

    private void handleOnKSwitch(IKTVController controller, int value) {
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKSwitch(this, value);
        }
    }

    private void handleOnMicEnergyBack(IKTVController controller, float energy) {
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onMicEnergyBack(this, energy);
        }
    }

    private void handleOnKTVEffectListUpdate(IKTVController controller, List<Effect> effects) {
        if (controller != mPlayer) {
            LogUtil.w("PlayerProxy2", "invalid controller when ktv effect changed: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKTVEffectListUpdate(this, effects);
        }
    }

    /**
     * Only info codes 27 and 31 are passed on to the content callback; every other code is
     * dropped.
     */
    private void patchOnInfoMessage(IPlayerController controller, int what, Object extra) {
        if (what == 27) {
            mPositPlayerCallback.onInfoMessage(controller, 27, extra);
        } else if (what == 31) {
            mPositPlayerCallback.onInfoMessage(controller, 31, extra);
        }
    }

    private void checkReportMidFreePauseLog() {
        if (mPatchPlayer != null) {
            String adCode = mPatchPlayer.getAdCode();
            // Event 32 is reported only when the patch player's ad code is "ad_vod_mid_free".
            if ("ad_vod_mid_free".equals(adCode)) {
                ADEvent adEvent = new ADEvent(32,
                        mPatchPlayer.getPlayingVideo(), mPatchPlayer.getOriginMedia(), null);
                ReportTask reportTask = new ReportTask(mContext.getContext(), adEvent);
                reportTask.exec();
            }
        }
    }

    private void reportHisenseAdPlayed(int adType, int duration) {
        if (mADInfo == null || mADInfo.reported) {
            return;
        }
        // The reported flag makes this run at most once per ad info. An adType of 0 or less leaves
        // the flag unset, so a later call can still report.
        if (adType > 0) {
            mADInfo.reported = true;
            String msg = " hisense ad played, duration=" + duration;
            LogUtil.i("PlayerProxy2", " hisense ad played, duration=", duration);
            VODLogReportUtil.getInstance().reportAccountException(mContext.getContext(), msg, mPlayerInfo.media);
        }
    }

    private void buildAdInfo(final ADInfo info, final int newState) {
        info.license = "PATCH";
        info.type = mPatchPlayer.getADType();
        info.mediaType = mPatchPlayer.getADMediaType();
        info.state = newState;
        //设置跳过时间
        if (info.type == 0 || info.type == 1) {
            int minDur = Tools.getIntFromString(mPatchPlayer.getMinDur());
            if (mPatchPlayer.getDuration() <= minDur) {
                minDur = -1;
            }
            info.canSkip = minDur >= 0;
            info.canSkipTime = minDur;
        }
        info.floatUrl = mPatchPlayer.getFloatUrl();
        info.miniAdUrl = mPatchPlayer.getMiniAdUrl();
        info.floatDur = mPatchPlayer.getFloatDur();
        info.adContent = mPatchPlayer.getAdContent();
        info.adCode = mPatchPlayer.getAdCode();
    }

    private void setAdInfo(ADInfo adInfo) {
        if (mPlayer != null && mPlayer.mADInfo != null) {
            // The info is copied only into a patch player; other players keep theirs.
            if(mPlayer instanceof ADPatchPlayerWrapper) {
                mPlayer.mADInfo.set(adInfo);
            }
        }
    }

    /**
     * Clears the querying flag and marks the callback as run before branching, so every path
     * counts as an answer. Only one path runs: the preload answer, the advance download, or the
     * normal show.
     */
    private void _onNeedShowAD(ADList adList) {
        LogUtil.i("PlayerProxy2", "-- onNeedShowAD adType = ", adList.getADType(), ", adList = ", adList,
                ",position:", mTargetInfo.media.position, "mAdvancedQueryingHeaderAd:",
                mAdvancedQueryingHeaderAd);
        mQueryingHeaderAd = false;
        isOnNeedShowADExecuted = true;
        if (mPreloadQueryingHeaderAd) {
            // Cancels pending message 9 so the preload answer is not followed by that message.
            mMainHandler.removeMessages(9);
            if (mADManager.positStarted()) {
                LogUtil.i("PlayerProxy2", "posit already started, play ad");
                mPreloadQueryingHeaderAd = false;
                handleAdShow(adList, true);
                return;
            }
            // 正片尚未开始，缓存预加载的头广告
            LogUtil.i("PlayerProxy2", "preload ad, wait start");
            mADManager.setPreloadHeaderCompleted(true);
            mADManager.setPreloadHeaderAD(adList);
            return;
        }
        if (mAdvancedQueryingHeaderAd) {
            // Advance-downloaded ads are only queued in PreloadHelper and never shown from here.
            // Only video lists are kept; any other list is dropped.
            mAdvancedQueryingHeaderAd = false;
            if (adList instanceof VideoADList) {
                VideoADList videoADList = (VideoADList) adList;
                mAdvanceAd = new VideoADList(videoADList);
                MediaInfo mediaInfo = videoADList.getMediaInfo();
                PreloadHelper.addAdPendingList((VideoADList) mAdvanceAd, mediaInfo);
            }
            return;
        }
        handleAdShow(adList, false);
    }

    /**
     * Removes message 9 and the cached preload ad first. This way neither is left behind when the
     * target state check below bails out.
     */
    private void handleAdShow(ADList adList, boolean preloaded) {
        mMainHandler.removeMessages(9);
        mADManager.setPreloadHeaderAD(null);
        if (!mTargetInfo.isPlaybackState()) {
            LogUtil.e("PlayerProxy2", "target state is invalid when ad callback: ", mTargetInfo);
            return;
        }
        int adType = adList.getADType();
        int adMediaType = adList.getADMediaType();
        LogUtil.i("PlayerProxy2", "adMediaType=", adMediaType);
        if (adMediaType == 1) {
            mStatistics.queryHisenseAD(false);
            if (adList.isValid()) {
                LogUtil.i("PlayerProxy2", "ad.isValid() prepare ");
                // A list that was not preloaded is prepared as soon as it is valid. A preloaded
                // one must also pass checkPreloadHeaderValid, and it is reported as event 34
                // before it is prepared.
                if (!preloaded) {
                    prepareVideoAD((VideoADList) adList);
                    return;
                }
                if (checkPreloadHeaderValid(adList)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("preload_header_skip_type", "-1");
                    ADEvent adEvent = new ADEvent(34, getVideoFromAdList(adList), mTargetInfo.media, params);
                    ReportTask reportTask = new ReportTask(mContext.getContext(), adEvent);
                    reportTask.exec();
                    prepareVideoAD((VideoADList) adList);
                    return;
                }
            }
            // Reached for invalid lists and for preloaded lists that fail the check. Type 0 falls
            // back to the target media, type 2 reports state 7 with an error code, type 8 still
            // prepares the ad, and type 1 only logs.
            if (adType == 0) {
                LogUtil.w("PlayerProxy2", "invalid header ad, play posit media.");
                prepareMedia(mTargetInfo.media);
            } else if (adType == 2) {
                onStateChanged(7, 10160001);
            } else if (adType == 8) {
                LogUtil.w("PlayerProxy2", "ad invalid lock state");
                prepareVideoAD((VideoADList) adList);
            } else if (adType == 1) {
                LogUtil.e("PlayerProxy2", "invalid video ad: ", adList.getADType(), ", adList = ", adList);
            }
            return;
        }
        if (adList instanceof ImageADList) {
            if (adList.isValid()) {
                ImageADList imageADList = (ImageADList) adList;
                // A new image wrapper is built for each image ad. It gets the current player state
                // and ad flag before adShow.
                mADImageWrapper = new ADImageWrapper(mContext, mContainer, mPositADCallback);
                MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                mADImageWrapper.setMedia(mediaInfo);
                int state = mPlayerInfo.state;
                boolean isAd = mADInfo.isPlaybackState();
                LogUtil.i("PlayerProxy2", "create ad image wrapper and show, state=", state, " isAd=", isAd);
                mADImageWrapper.onStateChanged(isAd, state);
                mADImageWrapper.adShow(imageADList);
            } else {
                LogUtil.e("PlayerProxy2", "invalid image ad: ", adList.getADType(), ", adList = ", adList);
            }
        }
    }

    @Override
    public boolean healthSetCallback(IHealthCallback callback) {
        mHealthCallback = callback;

        return true;
    }

    @Override
    public boolean liveRoomSetCallback(ILiveRoomCallback callback) {
        mLiveRoomCallback = callback;
        return true;
    }

    @Override
    public boolean liveRoomSwitch(LiveRoomInfo liveRoomInfo) {

        LogUtil.i("PlayerProxy2", "########### liveRoomSwitch: ", mPlayer, " ", liveRoomInfo);
        if (null != mPlayer) {
            boolean handled = mPlayer.liveRoomSwitch(liveRoomInfo);
            if (handled) {
                return true;
            } else {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch live room.");
            }
        } else {
            LogUtil.d("PlayerProxy2", "player is null when switch live room.");
        }

        return false;
    }

    @Override
    public boolean setExtraCallback(IExtraCallback callback) {
        mExtraCommandCallback = callback;

        return false;
    }

    @Override
    public boolean setExtraCommand(ExtraCommand extra) {
        LogUtil.i("PlayerProxy2", "setExtraCommand" , extra);
        // An extra command needs a player and a non-empty mType; otherwise false is returned
        // without reaching the player.
        if (null != mPlayer && null != extra && !TextUtils.isEmpty(extra.mType)) {
            return mPlayer.setExtraCommand(extra);
        }

        return false;
    }

    @Override
    public boolean startVideoSkin(int change, String url) {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.startVideoSkin(change, url);
    }

    @Override
    public boolean stopVideoSkin() {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.stopVideoSkin();
    }

    @Override
    public boolean initAiPic() {
        LogUtil.i("PlayerProxy2", " initAiPic");
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.initAiPic();
    }

    @Override
    public boolean startAiPic(final String path, final boolean reverseUpToDown) {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.startAiPic(path, reverseUpToDown);
    }

    @Override
    public boolean soundSetCallback(ISoundCallback cb) {
        mSoundCallback = cb;
        return true;
    }

    @Override
    public boolean soundSwitch(Sound sound) {
        LogUtil.i("PlayerProxy2", "########### soundSwitch: player;", mPlayer, " sound:", sound);
        if (null != mPlayer) {
            return mPlayer.soundSwitch(sound);
        }

        return false;
    }

    private void checkTunnelMode(String newProperty) {
        // The property is set only when the container is taller than wide and is the only
        // activated HIVideoView. Every other case, a null container included, only logs.
        if (null != mContainer && mContainer.getWidth() < mContainer.getHeight()) {
            if (mContainer instanceof HIVideoView && MultiPlayerProtection.isOnlyActivated((HIVideoView) mContainer)) {
                LogUtil.i("PlayerProxy2", " this is vertical screen and active player, set not tunnel mode");
                Tools.setTunnelModeProperty(newProperty);
                return;
            }
        }
        LogUtil.i("PlayerProxy2", " this is horizontal screen  or container is null");
    }

    private boolean canSwitchMedia(MediaInfo target) {
        LogUtil.i("PlayerProxy2", "canSwitchMedia mPlayer:",mPlayer);
        // Every condition must hold: the player is not the ad player, both licenses match,
        // quicklyPlay is set, and the player accepts the target. A null player or target gives
        // false.
        if(mPlayer != null && target != null) {
            if(mPlayer instanceof ADPatchPlayerWrapper) {
                LogUtil.d("PlayerProxy2", "switchMedia, player is ad player, cant switch media!");
                return false;
            } else if(!TextUtils.equals(mPlayer.getLicense(), target.license)) {
                LogUtil.d("PlayerProxy2", "canSwitchMedia mLicense:", mPlayer.getLicense(), ",mediaInfo.license", target.license);
                return false;
            } else {
                return mTargetInfo.quicklyPlay ? mPlayer.canSwitchMedia(target) : false;
            }
        } else {
            LogUtil.d("PlayerProxy2", "player or media info is null, cant switch media!");
            return false;
        }
    }

    private void switchMedia(MediaInfo target) {
        LogUtil.i("PlayerProxy2", "switchMedia");
        // Expects canSwitchMedia to have returned true, because mPlayer is used without a null
        // check. The target is recorded only after reset().
        reset();
        mPlayerInfo.media.set(target);
        mPlayer.switchMedia(target);
    }

    private void onSwitchMediaFail() {
        LogUtil.e("PlayerProxy2", "onSwitchMediaFail");
        // With quicklyPlay cleared, any later canSwitchMedia check returns false.
        mTargetInfo.quicklyPlay = false;
        mMainHandler.retry();
    }


    /**
     * 获取首帧延迟
     */
    private int getFirstFrameDelay() {
        MediaInfo mediaInfo = mTargetInfo.media;
        PlayAbility playAbility = PlayAdapter.getInstance().getPlayAbility();
        int delayTime = playAbility.getFirstFrameDelayMs();

        // Scene 3 or 4 keeps the full delay, and this is checked before the "502" vendor test, so
        // such media is never reduced. For "502", the delay drops by 150 for player type 1 and by
        // 300 otherwise, floored at 0. For example, 400 becomes 250 or 100, and 200 with a cut of
        // 300 becomes 0. All other media get 0.
        if (isShortVideo(mediaInfo)) {
            return delayTime;
        }
        if (isVerticalShortVideo(mediaInfo)) {
            if (playAbility.getPlayerTypeForPlay() == 1) {
                delayTime = delayTime - 150; // 延迟时间，调下延迟时间
            } else {
                delayTime = delayTime - 300; // 延迟时间，调下延迟时间
            }
            LogUtil.i("PlayerProxy2", "is vertical short video, change first frame delay=", delayTime);
            if (delayTime < 0) {
                delayTime = 0;
            }
        } else {
            delayTime = 0;
        }
        return delayTime;
    }

    /**
     * 是否没有视频广告
     */
    private boolean isAdFree(MediaInfo mediaInfo) {
        // mediaInfo must not be null here, since isLocal is read directly. Any one of local,
        // multi-player or short video is enough to rule out ads.
        if (1 == mediaInfo.isLocal) {
            LogUtil.w("PlayerProxy2", "Local media  no ad");
            return true;
        }
        if (MultiPlayerProtection.isEnableMultiPlayer()) {
            LogUtil.w("PlayerProxy2", "enable multi player, not support hisense ad.");
            return true;
        }
        if (isShortVideo(mediaInfo)) {
            LogUtil.w("PlayerProxy2", "short video, not support hisense ad.");
            return true;
        }

        return false;
    }

    private boolean isShortVideo(MediaInfo mediaInfo) {
        // A null media counts as not short.
        if (mediaInfo == null) {
            return false;
        }
        LogUtil.i("PlayerProxy2", "isShortVideo scene=", mediaInfo.scene, " second vendor=", mediaInfo.secondVendorId);
        return (mediaInfo.scene == 3) || (mediaInfo.scene == 4);
    }

    /**
     * 是否是海信短视频
     */
    private boolean isVerticalShortVideo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return false;
        }
        LogUtil.d("PlayerProxy2", "isVerticalShortVideo second vendor=", mediaInfo.secondVendorId);
        return TextUtils.equals(mediaInfo.secondVendorId, "502");
    }

    private void sendErrorToBusiness(ErrorInfo errorInfo, BaseErrorInfo errorInfo2) {
        errorInfo.errorTip = errorInfo2.errorTip;
        errorInfo.handle = errorInfo2.handle;
        errorInfo.handSpTime = errorInfo2.handSpTime;
        // This override runs after the copy above, so for this code the reboot handle and tip
        // replace the copied ones.
        if ((!TextUtils.isEmpty(errorInfo2.what)) && TextUtils.equals("101_10002_0int_", errorInfo2.what)) {
            errorInfo.handle = "reboot";
            errorInfo.errorTip = "抱歉，一点意外发生了，需要重新启动恢复，正在为您自动重启";
        }
    }

    //设置K歌标记
    public void changeX7HMusicFlag() {
        // The flag is only ever set here, never cleared in this class.
        if(Tools.vodCareAudioFocus())
        {
            x7HMusicFlag = true;
        }
    }

    public View getAutoTestView() {
        if (mPlayer != null) {
            // Gives null when there is no current player.
            return (View) mPlayer.mView;
        }
        return null;
    }
}
