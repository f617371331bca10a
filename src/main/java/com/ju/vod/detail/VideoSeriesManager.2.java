package com.ju.vod.detail;
import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;

/**
 * @ClassName: VideoSeriesManager
 * @Description: 追剧管理类
 */
public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    private IVideoDetailListener mVideoDetailView;

    // 服务管理者
    private DetailServiceManager mServiceManager;

    // 屏幕最新状态
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    // 是否收藏
    private boolean mIsFavorite = false;
    // 播放器管理者
    private PlayerManager mPlayerManager;
    // 剧集index
    private int mPlayingIndex = -1;
    // 片花
    private int mPlayingClipIndex = 0;
    // 花絮
    private int mPlayingTidbitsIndex = 0;

    /**
     * 最后一次播放的剧集项信息
     */
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    private boolean mIsFromBottomMenu = false;
    private VideoDetailDataManager mDataManager;
    private boolean isFirstPlay;

    /**
     * Reads the pay flag before clearing isFirstPlay, and clears it on both paths. After this call
     * canJumpHalfPay no longer blocks the half-screen cashier on first-play grounds.
     */
    public void replayAndToFullScreen(int position, String episodeId) {
        boolean needPayForPlay = needJumpToPay();
        isFirstPlay = false;
        if (!needPayForPlay) {
            DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
            if (detailPlayStatusInfo != null && mPlayerManager != null) {
                LogUtil.i("VideoSeriesManager", "replayAndToFullScreen playStatusInfo:", detailPlayStatusInfo);

                if (detailPlayStatusInfo.isPreviewEnd) {
                    detailPlayStatusInfo.isPreviewEnd = false;
                    if (detailPlayStatusInfo.videoInfo != null) {
                        // Preview playback ended at the preview limit, so the position goes back
                        // to 0. Without this, the re-prepared player would resume at the end of
                        // the preview.
                        detailPlayStatusInfo.videoInfo.setPosition(0);// 预览结束 重置预览时长
                    }
                    mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo);
                    fixPlayerState(true);
                } else if (detailPlayStatusInfo.isPlayError) {

                    // On an account restriction error the error state is left set and the player
                    // is not re-prepared. Only the screen size changes, so the error stays visible
                    // in full screen.
                    if (detailPlayStatusInfo.isAccountRestrictError) {// 账号受限错误时直接切换全屏
                        changeFullScreenSize();
                        return;
                    }

                    detailPlayStatusInfo.isPlayError = false;
                    mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo);
                    fixPlayerState(true);
                    // Set after fixPlayerState so the replayed video starts with the jump-to-pay
                    // flag cleared, whatever it was before.
                    mPlayerManager.setIsVideoJumpToPay(false);// 此处强制赋false
                }
            }

            changeFullScreenSize();
        } else {
            // The pay page is opened first. Then, for pre-purchase or multi-pay items, the player
            // gets the current index and the jump-to-pay flag.
            replayAndToFullScreenPay(position, episodeId);
            updateVideoJumpToPay();
        }
    }

    public void updateVideoJumpToPay() {
        VodContentDetailResp.VideoSourceItem item = getPlayingWatchItem();
        if (mPlayerManager == null) {
            return;
        }
        if (ContentDetailUtils.isPrePurchasePayVideo(item) || ContentDetailUtils.isMultiPayVideo(item)) {
            int curIndex = getCurPlayingIndex();
            mPlayerManager.onPlayingIndexUpdate(curIndex);
            mPlayerManager.setIsVideoJumpToPay(true);
        }
    }

    /**
     * Tidbits are checked before clips, so tidbits win if both report true. The episode index may
     * still be -1 when nothing has played.
     */
    private int getCurPlayingIndex() {
        int curIndex;
        if (isPlayingTidbitsVideo()) {
            curIndex = mPlayingTidbitsIndex;
        } else if (isPlayingClipVideo()) {
            curIndex = mPlayingClipIndex;
        } else {
            curIndex = mPlayingIndex;
        }
        return curIndex;
    }

    /**
     * 点击放大按钮 简介视图-〉进入付费页
     */
    private void replayAndToFullScreenPay(int position, String episodeId) {
        if (mDataManager == null) {
            return;
        }

        showToast(mDataManager.isSeries() ? ResourceUtils.getString(R.string.vod_imp_series_not_try_see)
                : ResourceUtils.getString(R.string.vod_imp_movie_not_try_see), 2000);

        // Records the episode to buy. It can be -1 if no episode index was set.
        mDataManager.setBuySeriesIndex(mPlayingIndex);
        ILogService logService = getLogService();
        // 获取是否收费
        String isFee = getFeeVideoExtra();

        // From the bottom menu, multi-pay items and single-pay media go straight to the full pay
        // page. That path has no end-pay page, no log info and no half-screen check.
        if (mIsFromBottomMenu) {
            VodContentDetailResp.VideoSourceItem item = mDataManager.getVideoSourceItem(episodeId);
            int buyType = mDataManager.getBuyType();
            if (ContentDetailUtils.isMultiPayVideo(item) || ContentDetailUtils
                    .isSinglePayMedia(buyType)) {
                startPayAndReport(logService, isFee, episodeId, false, false);
                return;
            }
        }
        //mini窗口试看暂不支持半屏支付，
        if (!isMiniShortVideo() && position == 3) {
            // Defaults used when no strategy allows a cashier form. The report then carries "-1"
            // as the id and an empty package list.
            int id = -1;
            int autoClose = 0;
            int timeoutTime = 0;
            String userPackages = "";
            boolean cashierForm = false;
            MarketCouponInfo.DataInfo payStrategy = mDataManager.getPayStrategy(position);
            // Only cashierForm == 1 enables the half-screen cashier. Other values fall back to the
            // full pay page.
            if (payStrategy != null && payStrategy.cashierForm == 1) {
                cashierForm = true;
                id = payStrategy.id;
                userPackages = payStrategy.userPackages;
                autoClose = payStrategy.popupAutoCloseTime;
                timeoutTime = payStrategy.successAutoCloseTime;
            }
            if (canJumpHalfPay(cashierForm)) {
                if (logService != null) {
                    logService.vodDetailClickReport(isFee, 1, userPackages, String.valueOf(id),
                            episodeId);
                }
                startHalfPay(isFee, String.valueOf(id), userPackages, autoClose,
                        timeoutTime, episodeId, true);
            } else {
                boolean endPayPage = getJumpToPrePurchase();
                startPayAndReport(logService, isFee, episodeId, true, endPayPage);
            }
        } else {
            boolean endPayPage = getJumpToPrePurchase();
            startPayAndReport(logService, isFee, episodeId, true, endPayPage);
        }
    }

    /**
     * All four must hold: a cashier form, not a clip, not the first play, and not full screen.
     */
    private boolean canJumpHalfPay(boolean cashierForm) {
        return cashierForm && !isPlayingClipVideo() && !isFirstPlay
                && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * Pay starts before the report. An end-pay page uses code 18, here and in the pay parameters;
     * otherwise -1 is reported.
     */
    private void startPayAndReport(ILogService logService, String isFee,
                                     String episodeId, boolean isAddLogInfo, boolean endPayPage) {
        startPay(isFee, episodeId, isAddLogInfo, endPayPage);
        if (logService != null) {
            if (endPayPage) {
                logService.vodDetailClickReport(isFee, episodeId, 18);
            } else {
                logService.vodDetailClickReport(isFee, episodeId, -1);
            }
        }
    }

    /**
     * 视频播放器错误管理 和 错误占位图
     */
    private void hideErrorView() {
        if (mServiceManager != null) {
            IErrorService errorService = mServiceManager.getService(IErrorService.class);
            if (errorService != null) {
                errorService.hideErrorView();
            }
        }
    }

    /**
     * True only when the argument is true and the player already has a status with video info.
     */
    private boolean isFirstPlay(boolean isFirstPlay) {
        if (isFirstPlay && mPlayerManager != null && mPlayerManager.getPlayStatusInfo() != null && mPlayerManager.getPlayStatusInfo().videoInfo != null) {
            return true;
        }
        return false;
    }

    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    // 重置分辨率,判断订购关系等状态恢复
    private void resetChangeResolutionData() {
        if (mVideoDetailView != null) {
            mVideoDetailView.resetChangeResolutionData(false);
        }
    }

    /**
     * When the player can start, the poster is hidden except in the mini screen. With
     * canStopPlayer false, a player that must not start is left as it is.
     */
    public void fixPlayerState(boolean canStopPlayer) {
        boolean playerCanStart = !playerNeedStop();
        LogUtil.i("VideoSeriesManager", "fixPlayerState playerCanStart = ", playerCanStart, ", canStopPlayer = ", canStopPlayer);
        if (mPlayerManager != null) {
            if (playerCanStart) {
                if (mScreenStatus != StatusManager.ScreenStatus.MINI_SCREEN) {
                    hidePoster();
                }
                hideErrorView();
                mPlayerManager.resumePlayer();
                showBuffer();
            } else {
                if (canStopPlayer) {
                    mPlayerManager.stopPlayer(false);
                }
            }
        }
    }

    /**
     * 判断是否需要支付购买
     */
    public boolean needJumpToPay() {
        // No player manager or status counts as "no payment needed".
        if (mPlayerManager == null || mPlayerManager.getPlayStatusInfo() == null) {
            return false;
        }
        return mPlayerManager.getPlayStatusInfo().needPayForPlay;
    }

    /**
     * Overwrites the stored needPayForPlay as well as returning it. mLastWatchItem is null until
     * one of the configure methods has run.
     */
    public boolean getNewJumpToPayStatus() {
        DetailPlayStatusInfo playStatusInfo = getDetailPlayStatusInfo();
        if (playStatusInfo != null) {
            // 按最后一次播放的剧集重新计算是否需要付费
            playStatusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
            return playStatusInfo.needPayForPlay;
        }
        return false;
    }

    private void hidePoster() {
        if (mVideoDetailView != null) {
            mVideoDetailView.showPoster(false);
        }
    }

    /**
     * If there is no data manager the pay service still starts, with empty params.
     */
    private void startPay(String videoExtra, String episodeId, boolean isAddLogInfo, boolean endPayPage) {
        LogUtil.i("VideoSeriesManager", "startPay IPayService");
        if (mServiceManager != null) {
            IPayService payService = mServiceManager.getService(IPayService.class);
            if (payService != null) {
                String params = "";
                if (mDataManager != null) {
                    if (endPayPage) {
                        params = mDataManager.getPayEntryParams(videoExtra, episodeId, 18);
                    } else {
                        params = mDataManager.getPayEntryParams(videoExtra, episodeId);
                    }

                }
                payService.startPay(false, params, null, false, isAddLogInfo, endPayPage);
            }
        }
    }

    private void startHalfPay(String videoExtra, String couponId,
                              String userPackages, int autoClose, int timeout, String episodeId, boolean isAddLogInfo) {
        LogUtil.i("VideoSeriesManager", "startHalfPay IPayService");
        if (mServiceManager != null && mDataManager != null) {
            IPayService payService = mServiceManager.getService(IPayService.class);
            if (payService != null) {
                payService.startHalfPayDialog(mDataManager.getPayEntryParams(videoExtra
                        , 1, userPackages, couponId, episodeId), couponId, userPackages, autoClose, timeout, episodeId, isAddLogInfo);
            }
        }
    }

    private void reportStopEvent() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.reportStopEvent();
        }
    }

    /*
     * 当切换语言时，播放器需要清除当前播放的视频语言，
     * 剧集内容且 requestCode 为 1004 或 1008 时重置
     */
    private void resetLanguageInfo(int requestCode) {
        // Applies only to series content and these two request codes. Other codes keep the current
        // language.
        if (mDataManager != null && mDataManager.isContentTypeSeries() && (requestCode == 1004 || requestCode == 1008) && mPlayerManager != null) {
            // 由于播放器原声/中字使用play播放参数,所以这里以前的先重置
            mPlayerManager.updateLanguage(null);
        }
    }

    /**
     * Builds the initial play info from the watch history. Returns null when the data manager,
     * detail response, player manager, status or video info is missing.
     */
    public BasePlayInfo configurationVideoInfo() {
        if (mDataManager == null || mDataManager.getDetailResp() == null || mPlayerManager == null) {
            return null;
        }
        boolean isOldWechat = mDataManager.isOldWechat();
        boolean isFreeWechat = mDataManager.isFreeWechat();

        DataHistoryInfo recordInfo = getHistoryInfo();
        int lastPosition = 0;
        int episodeIndex = 0;
        if (recordInfo != null) {
            lastPosition = recordInfo.getLast_position_info();

            // Only the position is cleared. The history episode index is still used.
            if (mDataManager.isFixMovieIndex()) {// 固定从头开始播放
                lastPosition = 0;
            }

            episodeIndex = recordInfo.getLast_episode_index();
        }

        // A history index with no matching item falls back to the first episode.
        VodContentDetailResp.VideoSourceItem item = getSourceItem(episodeIndex);
        if (item == null) {
            item = getSourceItem(0);
            episodeIndex = 0;
        }

        // 最后一次观看的集
        mLastWatchItem = item;
        String episodeId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));

        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (playStatusInfo != null && item != null) {
            // Clears per-play state before the video info is rebuilt or reused.
            playStatusInfo.reset(false);

            // The existing video info is kept when it already belongs to this episode. It is
            // rebuilt only on an episode change.
            if (needSetVideoInfo(item, playStatusInfo)) {

                LogUtil.d("VideoSeriesManager", "configurationVideoInfo episodeId update ", "videoInfo = " + playStatusInfo.videoInfo);
                // 获取当前剧集的播放信息
                playStatusInfo.videoInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, episodeId, mDataManager);
            }

            // 判断当前视频是否可以播放
            boolean canPlay = hasPlayRights(item);

            int newFeeType = ContentDetailUtils.getVideoItemFee(mLastWatchItem);

            boolean isSeekToHistory = checkNeedSeekToHistory(episodeId, mDataManager.isDetailFee(), newFeeType == 1, canPlay
                    , mDataManager.isContentTypeMovie(), isFreeWechat, recordInfo);

            if (playStatusInfo.videoInfo != null) {
                LogUtil.d("VideoSeriesManager", "configurationVideoInfo setVideoPlayInfo", "seekToHistory ", isSeekToHistory, "lastPosition ", lastPosition);
                playStatusInfo.videoInfo = ContentDetailExtensionUtils.setVideoPlayInfo(
                        playStatusInfo.videoInfo, mDataManager.getDetailResp(), mLastWatchItem, episodeIndex, lastPosition,
                        episodeId, isOldWechat, canPlay, isSeekToHistory, 1,
                        false, mIsFavorite, getProductPrice(), mDataManager.getWechatPushSrc(),
                        mDataManager.getIntentFromWhere(), mDataManager.getLogData(),
                        mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());

                if (playStatusInfo.videoInfo != null) {
                    playStatusInfo.videoInfo.setTryFlag(item.try_flag);
                    playStatusInfo.videoInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
                    // Only marks limited-free when the free window ends more than 60 seconds from
                    // now. For example, end 1000 with now 950 leaves 50 seconds, so the flag is
                    // not set.
                    if (item.limitFreeEndTime > 0 && (item.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 60) {// 限时点播
                        playStatusInfo.videoInfo.setIsLimitFree(item.isLimitFree);
                    }
                }

                // Only during fitness search, resolution "51" is replaced by "41".
                if (mDataManager.isFitnessSearch() && playStatusInfo.videoInfo != null && "51".equals(playStatusInfo.videoInfo.getResolution())) {// 智能健身搜索时将分辨率51改为41
                    playStatusInfo.videoInfo.setResolution("41");
                }

                // 判断当前视频是否需要付费
                playStatusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
                configureHistoryInfo(mDataManager.getDetailResp(), playStatusInfo.videoInfo, isOldWechat, recordInfo, false);

                return playStatusInfo.videoInfo;
            }
        }
        return null;
    }

    /**
     * Mini-window trial uses the series index of mLastWatchItem rather than the argument.
     * Otherwise, an unbought item still plays if a reward-ad right exists.
     */
    private boolean hasPlayRights(VodContentDetailResp.VideoSourceItem item) {
        if (mDataManager == null) {
            return false;
        }
        boolean canPlay = false;
        if (isMiniShortVideo()) {// 小窗试看
            int index = mDataManager.getSeriesItemIndex(mLastWatchItem);
            canPlay = isMiniShortVideoBought(index);
        } else {
            canPlay = mDataManager.isBuyedResource(item);
            if (!canPlay) {
                canPlay = isHasRewardAdRight(mLastWatchItem);// 未购买时检查激励广告权益
            }
        }
        return canPlay;
    }

    /**
     * 判断是否需要重新设置PlayVideoInfo （剧集发生变化时需要重新获取）
     */
    private boolean needSetVideoInfo(VodContentDetailResp.VideoSourceItem sourceItem
            , DetailPlayStatusInfo playStatusInfo) {

        // Missing video info, an empty episode id or a different id all count as an episode
        // change.
        return playStatusInfo.videoInfo == null || TextUtils.isEmpty(playStatusInfo
                .videoInfo.getEpisodeId()) || !playStatusInfo.videoInfo.getEpisodeId()
                .equals(sourceItem.id);
    }

    /**
     * Configures play info for a focused episode or clip. An out-of-range index falls back to item
     * 0; null if that is missing too.
     */
    public DetailPlayStatusInfo configFocusVideoInfo(int index, boolean isClip) {
        if (mDataManager == null || mDataManager.getDetailResp() == null || mPlayerManager == null) {
            return null;
        }

        boolean isOldWechat = mDataManager.isOldWechat();

        VodContentDetailResp.VideoSourceItem item = isClip ? mDataManager.getClipSourceItem(index) : mDataManager.getVideoSourceItem(index);
        if (item == null) {
            item = isClip ? mDataManager.getClipSourceItem(0) : mDataManager.getVideoSourceItem(0);
            if (item == null) {
                return null;
            }
        }

        int lastPosition = 0;
        DataHistoryInfo recordInfo;
        // Clips never resume from history. Episodes resume only when the stored history is for
        // this exact episode id.
        if (!isClip
                && (recordInfo = loadEpisodeHistoryInfo(mDataManager.getProgramId())) != null
                && TextUtils.equals(recordInfo.getEpisode_id(), item.id)) {
            lastPosition = recordInfo.getLast_position_info();
            LogUtil.i("VideoSeriesManager", "configFocusVideoInfo lastWatchPos=", lastPosition);
        }

        // 最后一次观看的集
        mLastWatchItem = item;
        String episodeId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));

        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (playStatusInfo != null) {
            return reSetDetailPlayStatusInfo(index, lastPosition, isOldWechat, item, episodeId, playStatusInfo);
        }
        return null;
    }

    /**
     * Unlike configurationVideoInfo, this always rebuilds the video info and always asks to seek
     * to history.
     */
    private DetailPlayStatusInfo reSetDetailPlayStatusInfo(
            int index, int lastPosition, boolean isOldWechat, VodContentDetailResp.VideoSourceItem item, String episodeId
            , DetailPlayStatusInfo playStatusInfo) {
        if (playStatusInfo == null) {
            return playStatusInfo;
        }
        playStatusInfo.reset(false);

        playStatusInfo.videoInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, episodeId, mDataManager);

        // 判断当前视频是否可以播放
        boolean canPlay = mDataManager.isBuyedResource(item);
        // In mini-window trial the purchase check above is replaced by the series-index check.
        if (isMiniShortVideo()) {// 小窗试看
            int seriesIndex = mDataManager.getSeriesItemIndex(mLastWatchItem);
            canPlay = isMiniShortVideoBought(seriesIndex);
        } else {
            if (!canPlay) {
                canPlay = isHasRewardAdRight(mLastWatchItem);// 未购买时检查激励广告权益
            }
        }

        if (playStatusInfo.videoInfo != null) {
            playStatusInfo.videoInfo = ContentDetailExtensionUtils.setVideoPlayInfo(
                    playStatusInfo.videoInfo, mDataManager.getDetailResp(), mLastWatchItem, index, lastPosition,
                    episodeId, isOldWechat, canPlay, true, 1,
                    false, mIsFavorite, getProductPrice(), mDataManager.getWechatPushSrc(),
                    mDataManager.getIntentFromWhere(), mDataManager.getLogData(),
                    mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());

            if (mDataManager.isFitnessSearch() && "51".equals(playStatusInfo.videoInfo.getResolution())) {// 智能健身搜索时将分辨率51改为41
                playStatusInfo.videoInfo.setResolution("41");
            }

            if (playStatusInfo.videoInfo != null) {
                playStatusInfo.videoInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
                if (item.limitFreeEndTime > 0 && (item.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 60) {// 限时点播
                    playStatusInfo.videoInfo.setIsLimitFree(item.isLimitFree);
                }
            }
            // 判断当前视频是否需要付费
            playStatusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
            // 设置观看历史
            configureHistoryInfo(mDataManager.getDetailResp(), playStatusInfo.videoInfo, isOldWechat, getHistoryInfo(), false);
        }
        return playStatusInfo;
    }

    private DataHistoryInfo getHistoryInfo() {
        IHistoryService service = getHistoryService();
        if (service != null) {
            return service.getHistoryInfo();
        }
        return null;
    }

    /**
     * Converts seconds to milliseconds. For example, 30 becomes 30000. Zero or negative values
     * give 0.
     */
    private int getVoicePlayPosition() {
        int voicePlayPosition = 0;
        if (mDataManager != null) {
            int dataPosition = mDataManager.getVoicePlayPosition();
            if (dataPosition > 0) {
                voicePlayPosition = dataPosition * 1000;
            }
        }
        return voicePlayPosition;
    }

    /**
     * Null when the service manager or price service is missing.
     */
    private String getProductPrice() {
        String productPrice = null;
        if (mServiceManager != null) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                productPrice = priceService.getProductPrice();
            }
        }
        return productPrice;
    }
}
