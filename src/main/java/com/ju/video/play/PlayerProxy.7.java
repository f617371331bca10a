package com.ju.video.play;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.HiMediaPlayerAdapter;
import com.ju.video.common.ICallback;
import com.ju.video.common.ICreatePlayerCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ComponentNoEnoughSpaceRecord;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.KTVInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.AdServiceManager;
import com.ju.video.vendor.hisense.ad.models.ADEvent;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.ReportTask;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.vendor.hisense.ad.models.VideoADList;
import java.util.HashMap;

public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener  {
    private final IContextProvider mContext;
    private IPlayerCallback mPlayerCallback;
    private final FrameLayout mContainer;

    private final ProxyHandler mMainHandler;
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();

    private final StatisticsManager mStatistics;
    private final LoadingChecker mLoadingChecker;
    private final ADInfo mADInfo = new ADInfo();

    private final KTVInfo mKTVInfo = new KTVInfo();

    private final ADManager mADManager;
    private PlayerWrapper mPlayer;

    private ProxyAudioFocusListener mAudioFocusListener;

    private boolean x7HMusicFlag = false;

    private boolean adStart = false;
    private int adEndType = 3;

    private boolean mNeedCheckSpeed;
    private boolean mQueryingHeaderAd = false;
    private boolean mPreloadQueryingHeaderAd = false;
    private boolean isOnNeedShowADExecuted = false;
    private ADList mAdvanceAd; // 提前请求到的广告列表

    IPluginProgressCallback mPluginProgressCallback = null;
    ICreatePlayerCallback mCreatePlayerCallback = null;

    @Override
    public boolean ktvRecordPause() {
        // The record state is stored on the target even when no player exists yet.
        mTargetInfo.ktv.recordState = 23;
        if (mPlayer != null) {
            return mPlayer.ktvRecordPause();

        } else {
            LogUtil.i("PlayerProxy2", "player is null when ktv record pause.");
        }
        return false;
    }

    @Override
    public boolean ktvRecordStop() {
        mTargetInfo.ktv.recordState = 21;
        if (mPlayer != null) {
            return mPlayer.ktvRecordStop();

        } else {
            LogUtil.i("PlayerProxy2", "player is null when ktv record stop.");
        }
        return false;
    }


    private void onADInfoUpdated(int ktvState) {
        // The state is set on a copy, so mADInfo keeps its own state.
        ADInfo adInfo = new ADInfo(mADInfo);
        adInfo.state = ktvState;
        LogUtil.i("PlayerProxy2", "proxy self -- onADInfoUpdated: ", Tools.getADStateString(ktvState));
        mPositADCallback.onADInfoUpdated(this, adInfo);
    }

    private void onKTVRecordStateChanged(int oldState, ErrorInfo errorInfo) {
        LogUtil.i("PlayerProxy2", "proxy self -- onKTVRecordStateChanged: ", Tools.getKTVRecordStateString(oldState), " ", errorInfo);
        mPositKTVCallback.onKTVRecordStateChanged(this, oldState, errorInfo);
    }

    private boolean onStateChanged(int newState, int playerState) {
        ErrorInfo errorInfo = new ErrorInfo(mTargetInfo.media.license, playerState);
        return onStateChanged(newState, errorInfo);
    }

    private boolean onStateChanged(int newState, ErrorInfo errorInfo) {
        this.mPositPlayerCallback.onStateChanged(this, newState, errorInfo);
        return true;
    }

    private boolean onStateChanged(int newState, int errorCode, boolean resetState) {
        ErrorInfo errorInfo = new ErrorInfo(mTargetInfo.media.license, errorCode);
        return onStateChanged(newState, errorInfo, resetState);
    }

    private boolean onStateChanged(int newState, ErrorInfo errorInfo, boolean resetState) {
        // Zeroing the state before notifying means listeners already see the reset.
        if (resetState) {
            mPlayerInfo.state = 0;
        }

        LogUtil.i("PlayerProxy2", "proxy self -- onStateChanged", "adStart:", adStart, "state:", newState);
        this.mPositPlayerCallback.onStateChanged(this, newState, errorInfo);
        return true;
    }

    private void prepare(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "prepare: ", media);

        CancelPreloadForVipChange(media);
        setPreMedia(media);
        mStatistics.prepare();
        mLoadingChecker.setLicense(media.license);

        if (mAudioFocusListener == null) {
            mAudioFocusListener = new ProxyAudioFocusListener(this);
        }
        // A slave target never requests audio focus.
        if (!mTargetInfo.slave) {
            if (!x7HMusicFlag) {
                Tools.checkAudioFocus(mContext.getContext(), mAudioFocusListener);
            } else {
                if (null != mContainer) {
                    // With x7HMusicFlag set, mContainer must be an HIVideoView, or this cast
                    // throws.
                    MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
                }
            }
        }

        mTargetInfo.volume = Tools.getPrepareDefaultVolume();
        onStateChanged(2, 0);

        // The retry runs this whole method again after 1000 ms, so setPreMedia, the statistics
        // prepare and state 2 all repeat on each attempt.
        if (!MultiPlayerProtection.checkBootAnimation()) {
            LogUtil.e("PlayerProxy2", "@@@@@ boot animation is not finished, wait 1s and retry.");
            mMainHandler.prepare(media, 1000);
            return;
        }

        // An "AD" license skips the ad check and plays directly.
        if (TextUtils.equals("AD", media.license)) {
            prepareMedia(media);
        } else {
            prepareCheckAd(media);
        }
    }

    private void prepareCheckAd(MediaInfo media) {
        if (isAdFree(media)) {
            prepareMedia(media);
            return;
        }
        mADManager.prepare();
        LogUtil.i("PlayerProxy2", "mPreloadQueryingHeaderAd:", mPreloadQueryingHeaderAd);

        // 预加载逻辑 提前判断队列
        if (mPreloadQueryingHeaderAd) {
            hitPreloadHeaderAd(media);
            return;
        } else {
            MediaInfo currentMedia = PreloadHelper.getPreloadMedia();
            LogUtil.i("PlayerProxy2", "prepare mAdvanceAd =", mAdvanceAd, "preloadMedia:", currentMedia,
                    "currentMedia:", media);
            // 对多版本视频的预加载结果进行处理
            if (checkAdDataInAdvanceForSeries(media, currentMedia)) {
                LogUtil.d("PlayerProxy2", "checkAdDataInAdvanceForSeries is true");
                // play ad for multi-version series episode
                mQueryingHeaderAd = true;
                if (!canSwitchMedia(media)) {
                    releaseOldPlayer();
                }
                mADManager.notifyNeedShowAD(mAdvanceAd);
            } else {
                //没有预加载请求直接走请求逻辑
                LogUtil.i("PlayerProxy2", "prepare mQueryingHeaderAd =", mQueryingHeaderAd);
                // A new ad query starts only when none is in flight and setMedia returns true.
                // Otherwise the media plays without waiting for an ad.
                if (!mQueryingHeaderAd && mADManager.setMedia(media)) {
                    LogUtil.i("PlayerProxy2", "media changed or had ad, wait for ad manager callback.");
                    mQueryingHeaderAd = true;
                    mStatistics.queryHisenseAD(true);
                    if (!canSwitchMedia(media)) {
                        releaseOldPlayer();
                    }
                } else {
                    prepareMedia(media);
                }
            }
        }
        // The advance ad and the preload media are consumed at most once, so a later prepare
        // cannot reuse them.
        mAdvanceAd = null;
        PreloadHelper.setPreloadMedia(null);
        mStatistics.setAdMediaInfo(new MediaInfo(media));
    }

    // 对多版本视频的预加载后的广告结果进行处理
    private boolean checkAdDataInAdvanceForSeries(MediaInfo currentMedia, MediaInfo preLoadMedia) {
        // A null advance ad never matches. An invalid list compares media without reporting. A
        // valid list reports 34/"10" on a match and 33/"11" otherwise.
        if (mAdvanceAd == null) {
            return false;
        }
        if (!mAdvanceAd.isValid()) {
            return currentMedia.equalsPreloadMedia(preLoadMedia);
        }
        boolean isEnableAd = currentMedia.equalsPreloadMedia(preLoadMedia);
        int eventId;
        String status;
        if (isEnableAd) {
            eventId = 34;
            status = "10";
        } else {
            eventId = 33;
            status = "11";
        }

        reportPreloadHeaderSkipEvent(eventId, status);
        return isEnableAd;
    }

    private void reportPreloadHeaderSkipEvent(int eventId, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("preload_header_skip_type", status);
        ADEvent event = new ADEvent(eventId, getVideoFromAdList(mAdvanceAd), mTargetInfo.media, map);
        new ReportTask(mContext.getContext(), event).exec();
    }

    private void hitPreloadHeaderAd(MediaInfo media) {
        if (mADManager.isPreloadHeaderCompleted()) {
            LogUtil.i("PlayerProxy2", "preload header ad completed, so play ad");
            mPreloadQueryingHeaderAd = false;
            handleAdShow(mADManager.getPreloadHeaderAD(), true);
        } else {
            LogUtil.i("PlayerProxy2", "preload header ad not completed, so wait ad");
            // Any pending timeout is removed first, so only one is ever queued.
            mMainHandler.removeMessages(9);
            mMainHandler.sendEmptyMessageDelayed(9, mADManager.getHeaderTimeout());
        }
    }

    /**
     * 判断预请求广告在当前是否可显示
     *
     * @return 可显示返回 true，否则上报跳过原因并返回 false
     */
    private boolean checkPreloadHeaderValid(ADList adList) {
        MediaInfo mediaInfo = mTargetInfo.media;
        if (mediaInfo == null) {
            return false;
        }
        // Later checks overwrite earlier ones, so only the last matching reason is reported. For
        // example, a bought VIP media reports "2". One event at most is sent per call.
        String skipType = "-1";
        if (mediaInfo.isBuy) {
            LogUtil.d("PlayerProxy2", "media is buyed, so not play ad");
            skipType = "1";
        }

        if (mediaInfo.isVip || mediaInfo.isSingle) {
            LogUtil.d("PlayerProxy2", "vip/single media, so not play ad");
            skipType = "2";
        }

        // This counts as full screen unless all three flags are set.
        boolean isFullScreen = !(mediaInfo.isFirstInPage && mediaInfo.isSupportAdFrontScale && mediaInfo.isSupportDetailOpenAd);
        boolean isNeedSmallScreenPlay = false;
        if (adList instanceof VideoADList && adList.size() > 0) {// 广告列表有广告素材信息
            Video video = ((VideoADList) adList).get(0);
            isNeedSmallScreenPlay = video != null && video.isNeedSmallScreenPlay();
        }
        if (isFullScreen && isNeedSmallScreenPlay) {
            LogUtil.d("PlayerProxy2", "full screen and need small screen play ad, so not play ad");
            skipType = "4";
        }

        if (TextUtils.equals(skipType, "-1")) {
            return true;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("preload_header_skip_type", skipType);
        ADEvent event = new ADEvent(33, getVideoFromAdList(adList), mTargetInfo.media, map);
        new ReportTask(mContext.getContext(), event).exec();
        return false;
    }

    private Video getVideoFromAdList(ADList adList) {
        Video video = new Video();
        // A non-empty list must be a VideoADList, or the cast throws. A null first element is
        // replaced by an empty Video, so the event never gets null.
        if (adList.size() > 0) {
            video = ((VideoADList) adList).get(0);
        }
        if (video == null) {
            video = new Video();
        }
        return video;
    }

    public void _onHeaderTimeout() {
        LogUtil.i("PlayerProxy2", "header request time out, cancel header task");
        mADManager.cancelHeader();
        handleAdShow(new ADList<>(0, 1), true);
    }

    private void prepareVideoAD(final VideoADList adList) {
        LogUtil.i("PlayerProxy2", "prepare video ad: ", adList);

        TargetInfo targetInfo = mTargetInfo;
        // The position is recorded before the old player is released below.
        if (adList.adType != 0) {
            LogUtil.i("PlayerProxy2", "record start position: ", targetInfo, " ", mPlayerInfo);
            targetInfo.recordPosition(mPlayerInfo);
        }

        // 广告阶段释放播放器
        releaseOldPlayer(true);

        // An invalid list is only logged. The ad player is still created and shown.
        if (!adList.isValid()) {
            LogUtil.e("PlayerProxy2", "invalid ad list: ", Tools.getADTypeString(adList.getADType()));
        }

        HiMediaPlayerAdapter.getInstance().setMediaType(0);
        final ADPatchPlayerWrapper adPlayer = createPatchPlayer();
        adPlayer.show(targetInfo.media, adList);
        mPlayerInfo.media.set(adList.getMediaInfo());
        preparePlayer(adPlayer, targetInfo);
    }

    private void prepareMedia(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "prepare media: ", media, "mplayer:", mPlayer);
        HiMediaPlayerAdapter.getInstance().setMediaType(media.type);
        HiMediaPlayerAdapter.getInstance().setMediaScene(media.scene);
        HiMediaPlayerAdapter.getInstance().setMediaProductCode(media.productCode);
        AdServiceManager.getInstance().setIsPreload(false);
        mADManager.setPreloadHeaderAD(null);
        mADManager.refreshMedia(media);

        // A one-element array lets the anonymous callbacks set this flag. Captured locals must be
        // effectively final, and handleProgress and doYoukuPluginDownloadRetry both need to share
        // it.
        final boolean[] isPluginDownloadThisTime = {false};
        final long startTime = SystemClock.elapsedRealtime();
        // A switchable media reuses the current player and skips release and the state reports.
        if (canSwitchMedia(media)) {
            switchMedia(media);
            return;
        }

        releaseOldPlayer();

        onStateChanged(2, 0);

        // Invalid media is reported as -1 with code -3 after the old player is already released.
        if (!MediaInfo.isValid(media)) {
            onStateChanged(-1, -3);
            return;
        }

        mPositPlayerCallback.onBufferingChanged(this, true, 0);
        mPlayerInfo.media.set(media);

        // mPlayer is non-null here only when releaseOldPlayer kept it, in state 8 or holding
        // preload media.
        if (mPlayer != null) {
            preparePlayer(mPlayer, mTargetInfo);
        } else {
            createCallbackAndPlayer(media, isPluginDownloadThisTime, startTime, true, null);
        }
    }

    private void createCallbackAndPlayer(final MediaInfo media, final boolean[] isPluginDownloadThisTime, final long startTime, final boolean isNotPreload, final ICallback<PlayerWrapper> preload) {
        IPluginProgressCallback pluginProgressCallback = new IPluginProgressCallback() {
            @Override
            public void onProcess(ProgressInfo progressInfo) {
                handleProgress(this, media, isPluginDownloadThisTime, progressInfo);
            }
        };

        ICreatePlayerCallback<PlayerWrapper, MediaInfo> createPlayerCallback = new ICreatePlayerCallback<PlayerWrapper, MediaInfo>() {
            @Override
            public void onResult(PlayerWrapper playerWrapper) {
                // Only the callback currently held in mCreatePlayerCallback may act. Results from
                // any older request are dropped here, so a superseded create cannot replace the
                // player.
                if (mCreatePlayerCallback != this) {
                    LogUtil.i("PlayerProxy2", "invalid mCreatePlayerCallback: ", this, mCreatePlayerCallback);
                    return;
                }
                mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 5, null);

                // If the target left playback while the player was being created, buffering is
                // closed at 100 and the new player is not prepared.
                if (!mTargetInfo.isPlaybackState() && isNotPreload) {
                    // 创建播放器成功后, 已经不处于播放状态(播放/暂停/缓冲中), 可能切源了
                    LogUtil.w("PlayerProxy2", "create player finished, but target state is changed: ", Tools.getPlayerStateString(mTargetInfo.state));
                    mPositPlayerCallback.onBufferingChanged(PlayerProxy.this, false, 100);
                    return;
                }
                // When isLocal is -1, the created player's license must match the media license.
                // On a mismatch the player is released and error -1 is reported.
                if (media.isLocal == -1) {
                    if (null == playerWrapper || !TextUtils.equals(playerWrapper.getLicense(), media.license)) {
                        LogUtil.e("PlayerProxy2", "can not create player by license: ", media.license);
                        onStateChanged(-1, -1);

                        Tools.releasePlayer(playerWrapper);
                        return;
                    }
                } else if (media.isLocal == 1 && playerWrapper == null) {
                    LogUtil.e("PlayerProxy2", "localPlayerWrapper can not create player");
                    onStateChanged(-1, -33);

                    Tools.releasePlayer(playerWrapper);
                    return;
                }
                doYoukuPluginDownloadRetry(isPluginDownloadThisTime, startTime, media);
                ComponentNoEnoughSpaceRecord.getInstance().getComponentSuccess(media.license, mContext.getContext());

                // The old player is released before the new one is prepared, so two players are
                // never prepared at once on this path.
                if (isNotPreload) {
                    // 非预加载
                    releaseOldPlayer();
                    preparePlayer(playerWrapper, mTargetInfo);
                } else {
                    // A preload result is dropped once onNeedShowAD has run and no preload header
                    // query is pending. Buffering is closed only while an ad is playing.
                    if (isOnNeedShowADExecuted && !mPreloadQueryingHeaderAd) {
                        LogUtil.i("PlayerProxy2", "is onNeedShowAD executed and not preload ad, so not do preload");
                        if (mADInfo.isPlayingState()) {
                            IPlayerCallback playerCallback = mPlayerCallback;
                            if (playerCallback != null) {
                                playerCallback.onBufferingChanged(PlayerProxy.this, false, 100);
                            }
                        }
                        return;
                    }
                    if (preload != null) {
                        LogUtil.i("PlayerProxy2", "create player async end, callback preload");
                        releaseOldPlayer();
                        preload.onResult(playerWrapper);
                    }

                }
            }

            @Override
            public void onError(MediaInfo mediaInfo, String errorCode, String errorMsg, String status) {
                // A superseded request still forwards its error to the preload caller, so that
                // caller always gets an answer even though the proxy ignores it.
                if (mCreatePlayerCallback != this) {
                    LogUtil.i("PlayerProxy2", "invalid mCreatePlayerCallback: ", this, mCreatePlayerCallback);
                    if (preload != null) {
                        preload.onError(errorCode, errorMsg);
                    }
                    return;
                }
                onCreatePlayerErrorBack(mediaInfo, errorCode, errorMsg, status, media);
            }
        };

        createNewPlayer(media, createPlayerCallback, pluginProgressCallback);
    }

    private void handleProgress(IPluginProgressCallback pluginProgressCallback, MediaInfo media, boolean[] isPluginDownloadThisTime, IPluginProgressCallback.ProgressInfo progressInfo) {
        if (mPluginProgressCallback != pluginProgressCallback) {
            LogUtil.i("PlayerProxy2", "invalid IPluginProgressCallback: ", this, mPluginProgressCallback);
            return;
        }
        if (progressInfo != null && media.equals(progressInfo.media)) {
            // Only progress strictly between 0 and 100 counts as a download. A single report of 0
            // or 100 does not set the flag, but a report of 40 does.
            if (progressInfo.percent < 100 && progressInfo.percent > 0) {
                LogUtil.i("PlayerProxy2", "set isPluginDownloadThisTime true ");
                isPluginDownloadThisTime[0] = true;
            }
            mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 4, progressInfo);
        } else {
            LogUtil.i("PlayerProxy2", " onProgress, but media changed, not callback");
        }
    }

    private void onCreatePlayerErrorBack(MediaInfo mediaInfo, String errorCode, String errorMsg, String status, MediaInfo media) {
        LogUtil.i("PlayerProxy2", "plugin error asyncMedia =", mediaInfo, " mTargetState:", mTargetInfo.state);
        // Errors for any media other than the one this request was made for are ignored.
        if (media.equals(mediaInfo)) {
            mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 5, null);

            if (IGetComponentCallback.Status.COMPONENT_NO_ENOUGH_SPACE.name().equals(errorCode)) {
                LogUtil.e("PlayerProxy2", "onCreatePlayerErrorBack COMPONENT_NO_ENOUGH_SPACE: code: ", errorCode, " type:",
                        -16, " state:", status, " changed to msg:", errorMsg);
                ErrorInfo errorInfo = new ErrorInfo(media.license, -16, errorCode, errorMsg, errorMsg);
                onStateChanged(-1, errorInfo);
            } else if (mTargetInfo.isIdleState() && Tools.isKtvLicense(media.license)) {
                LogUtil.i("PlayerProxy2", " kugou idle state not retrun error callback ");
            } else {
                ErrorInfo errorInfo = new ErrorInfo(media.license, -13, errorCode, status, errorMsg);
                onStateChanged(-1, errorInfo);
            }
        } else {
            LogUtil.i("PlayerProxy2", "do nothing, media changed when plugin error, ", errorCode, " msg=", errorMsg);
        }
    }

    private void doYoukuPluginDownloadRetry(boolean[] isPluginDownloadThisTime, long startTime, MediaInfo media) {
        // A create that takes over 5000 ms also counts as a plugin download. For example, 5200 ms
        // sets the flag and 4800 ms does not.
        if (!isPluginDownloadThisTime[0]) {//创建耗时超过 5 秒也视为本次下载了插件
            long diff = SystemClock.elapsedRealtime() - startTime;
            LogUtil.i("PlayerProxy2", " diff=", diff, " startTime=", startTime);
            if (diff > 5 * 1000) {
                isPluginDownloadThisTime[0] = true;
            }
        }
        //若是MU7000 下载了 优酷的插件，20秒后重新播放
        if (TextUtils.equals(media.license, "YOUKU")
                && isPluginDownloadThisTime[0] &&
                Device.isYoukuMediaServerDiedDevice()) {
            LogUtil.i("PlayerProxy2", "MU7000 downloaded plugin, retry 20s later ");
            // Only a YOUKU license on a matching device, with a plugin download this time,
            // schedules a retry after 20000 ms.
            mMainHandler.retry(20000);
        }
    }

    private void resetSomeState() {
        //重置一些状态
        //ad状态机走起来以后，想在reset前使之归位

        if (mADInfo.isPlaybackState()) {
            // Setting type 1 here means the next ad-end report from releaseOldPlayer carries 1
            // instead of the default 3.
            adEndType = 1;
            onADInfoUpdated(14);
        }
        if (!mKTVInfo.isRecordFinished()) {
            // "EMPTY" stands in as the license when no player exists.
            String license = "EMPTY";
            PlayerWrapper player = mPlayer;
            if (player != null) {
                license = player.getLicense();
            }
            onKTVRecordStateChanged(21, new ErrorInfo(license, 0));
        }
        mNeedCheckSpeed = false;
        onStateChanged(1, 0, true);
    }

    private void releaseOldPlayer() {
        PlayerWrapper player = mPlayer;
        LogUtil.i("PlayerProxy2", "release old player: ", player, " current state=", mPlayerInfo.state);
        if (player != null) {
            mPlayer.setAdManager(null);
            // A player in state 8, or one holding preload media, is kept in mPlayer and not
            // released. reset() and the ad-end report still run in both cases.
            if (mPlayerInfo.state != 8 && !mPlayer.isPreloadMedia()) {
                Tools.releasePlayer(player);
                mPlayer = null;
            }
            reset();

            // The ad end is reported once with the current adEndType. The type then goes back to
            // its default of 3 and adStart is cleared, so the next release does not report again.
            if (adStart) {
                ADInfo adInfo = new ADInfo(mADInfo);
                mStatistics.adStateReport(false, adInfo, adEndType, mPlayerInfo.media);
                adEndType = 3;
                adStart = false;
            }
        }
    }
}
