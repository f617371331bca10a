/*
 * Drives episode selection and playback for a video-on-demand detail page. It turns source items
 * from VideoDetailDataManager into BasePlayInfo and writes them into the player's shared
 * DetailPlayStatusInfo. From the needPayForPlay flag it decides whether to prepare and resume the
 * player or to start a full, half-screen or toast-only pay flow. On completion it chains to the
 * next episode, clip or tidbits item, or replays a looped one. It builds the paged VideoItemModel
 * maps behind the series, clip and tidbits lists, with corner marks and limit-free refresh timers
 * run on a main-looper Handler. setDataManager should precede setPlayerManager, and
 * getSeriesVideoBean should precede the clip and tidbits beans, because item conversion returns
 * nothing while the series bean is null.
 */
package com.ju.vod.detail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.pay.IHalfScreenPayService;
import com.ju.vod.component.serial.DetailSerialManager;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SerialVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.TidbitsVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.business.detail.entity.DetailTargetPlayInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.service.IErrorService;
import com.ju.vod.service.IHistoryService;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.sysmember.entity.PassBack;
import com.ju.vod.component.serial.LoadSerialCallback;
import com.ju.vod.main.utils.TileUtil;
import org.json.JSONException;
import org.json.JSONObject;
import com.ju.vod.data_manager.LoadResultCallback;
import java.util.Set;
import com.ju.middleware.logreport.Product;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.data_manager.LoadTidbitsResultCallback;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.DateUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.vod.entity.GiftBag;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.component.purchasePlayerTipsPic.TidbitPosterBean;
import com.ju.vod.component.related.RelatedRequestModule;
import com.ju.vod.service.IAheadService;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.IVideoDetailBufferService;

/**
 * Also implements the broadcast tip dialog's listener: onKeyBack and onItemClick pick what to play
 * next, and the two other overrides are empty. Collaborators arrive through package-private
 * setters. Almost every method null-checks them, so calls after release() return early instead of
 * acting.
 */
public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    /**
     * Observer for the series list. setPlayerManager's listener drives onPlayVideoChanged, and the
     * series bean and page merges drive onVideoSeriesUpdated.
     */
    public interface VideoSeriesDataListener {
        /**
         * setPlayerManager calls this with mPlayingIndex, isPlayingClipVideo() and the player's
         * isUserClick flag, in that order.
         */
        void onPlayVideoChanged(int position, boolean firstFlag, boolean secondFlag);

        /**
         * Receives the whole live map, not only the new page. addMoreVideoItem calls it only when
         * a merge changed the map size.
         */
        void onVideoSeriesUpdated(ConcurrentHashMap<Integer, VideoItemModel> videoItems);
    }

    /**
     * Host hooks for the related-recommendation request.
     */
    public interface SeriesVideoCallback {
        boolean isFromBottomDialog();

        /**
         * notifyBroadcastRecommendMedia calls this on the main looper, possibly with null when no
         * tile matched.
         */
        void onBroadCastDataResponse(TileShowBean data);
    }

    /**
     * Log tag string. Most log calls below pass the same text as a literal.
     */
    private static final String TAG = "VideoSeriesManager";
    /**
     * Owns the shared DetailPlayStatusInfo that most methods read and overwrite. It is cleared by
     * release().
     */
    private PlayerManager mPlayerManager;
    /**
     * Source of detail data, paged source-item maps, purchase state and pay parameters. release()
     * also releases it.
     */
    private VideoDetailDataManager mDataManager;
    private IVideoDetailListener mVideoDetailView;
    private DetailServiceManager mServiceManager;
    /**
     * Starts as the small detail screen. setScreenStatus updates it, and it gates half-pay, poster
     * and full-screen switching.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    private SeriesVideoCallback mSeriesVideoCallback;
    /**
     * The first recommended tile whose isLGPMedia is 1, as chosen by
     * notifyBroadcastRecommendMedia.
     */
    private TileShowBean mRecommendData;
    /**
     * Which list is playing: 2 means tidbits and 3 means clip, as tested by isPlayingTidbitsVideo
     * and isPlayingClipVideo. Any other value means the main series.
     */
    private int mPlayingTab;
    /**
     * When true, jumpPay and replayAndToFullScreenPay send multi-pay items and single-pay media
     * straight to the full pay page.
     */
    private boolean mIsFromBottomMenu;
    /**
     * Set by playSelectVideo and cleared by replayAndToFullScreen. needPay, canJumpHalfPay,
     * needShowHalfPayDialog and needRecordPlayHistory read it.
     */
    private boolean isFirstPlay;
    /**
     * Focus view that recordSeriesFocusView keeps for position 0 only.
     */
    private View mLastSeriesFocusView;
    /**
     * Lazy clip list model. It is built once in getClipVideoBean and then grown by
     * addMoreClipItem.
     */
    private ClipVideoBean mClipVideoBean;
    /**
     * Series list model. It must exist before any conversion, because convertToVideoItemModel
     * returns null while it is null.
     */
    private SeriesVideoBean mSeriesVideoBean;
    /**
     * Lazy tidbits list model. It is built once in getTidbitsVideoBean and then grown by
     * addMoreTidbitsItem.
     */
    private TidbitsVideoBean mTidbitsVideoBean;
    private VideoSeriesDataListener mVideoSeriesDataListener;
    private SerialVideoBean mSerialVideoBean;
    /**
     * The item most recently configured for playback. The configuration methods and
     * getPlayStatusInfo set it, and pay, purchase-tip and reward-ad checks read it.
     */
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    /**
     * Pending target while a page loads: the index, the user-click flag and the voice position. A
     * reset, a cancelled progress dialog or a finished play clears it.
     */
    private DetailTargetPlayInfo mTargetPlayInfo = new DetailTargetPlayInfo();

    private String mTypeCode;
    private String mProductCode;
    private String mMediaTypeCode;

    /**
     * Page creation time. It is written as a string into every card exposure log.
     */
    private long mCreateTimePage;
    /**
     * Page size of 30, the same number getClipItemPageNum and getTidbitsItemPageNum use in their
     * arithmetic.
     */
    private static final int CLIP_ONE_PAGE_NUMBER = 30;
    private static final int TIDBITS_ONE_PAGE_NUMBER = 30;

    /**
     * Maps an episode id, or a video id for short views, to the second at which that video last
     * completed. recordLoopTipId writes it and showLoopModuleTip reads it.
     */
    private Map<String, Long> mVideoIdMapBasePlayInfo = new HashMap<>();
    /**
     * Holds only true entries. setLoopStatus removes the key instead of storing false.
     */
    private Map<String, Boolean> mVideoIdMapLoopStatus = new HashMap<>();
    private Map<String, Boolean> mVideoIdMapShowLoopTip = new HashMap<>();//记录是否显示过当前videoid视频
    /**
     * Message that handleSmallVideoResume handles. onDetailSmallVideoViewResume posts it 400 ms
     * late.
     */
    private static final int MSG_UI_HANDLE_SMALL_VIDEO_RESUME = 82001;

    private static final int MSG_UI_SET_LOOP_STATUS_TIP = 82002;
    /**
     * Seconds. A replay within this many seconds of the last completion shows the loop tip.
     */
    private static final int SHOW_LOOP_TIP_TIME = 300;

    private boolean mIsFavorite = false;
    private boolean mIsResumeRestoreFocus = false;
    /**
     * Main-series index. It starts at -1 until the player listener reports one.
     */
    private int mPlayingIndex = -1;

    /*记录当前播放剧集的index*/
    private int mPlayingClipIndex = 0;
    /**
     * Like mPlayingClipIndex, it starts at 0 and is updated only by the player listener while its
     * tab is active.
     */
    private int mPlayingTidbitsIndex = 0;
    /*接口请求数据*/
    private List<ColumnShowBean> mColumnsList;
    /**
     * Guards loadBroadcast so only one request is in flight. It is cleared on failure so a later
     * call can retry.
     */
    private boolean hasRequestBroadcast = false;

    private static final long LIMIT_FREE_TIME_TASK_DIFF = 12 * 60 * 60L;
    /**
     * Handler code for the limit-free corner refresh. delayRefreshLimitFreeMarker sends it by the
     * literal value 82003.
     */
    private static final int MSG_UI_REFRESH_LIMIT_MARKER = 82003;
    /**
     * Public mirror of the 50 seconds that delayRefreshLimitFreeMarker subtracts as a literal.
     */
    public static final int REFRESH_LIMIT_FREE_PRE_TIME = 50; //延后多久取下次通知

    /**
     * 离现在时间点最近的需要取限免的待限免剧集时间点
     */
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;

    /**
     * Loads the serial list for startLoadSerial and getSerialVideoBean.
     */
    private DetailSerialManager mSerialManager = new DetailSerialManager();

    /**
     * Builds pay common parameters for a pay-strategy key. Only a strategy with cashierForm 1,
     * when isBroadPrice is false, contributes its id as product code, its user packages as bundle,
     * and supplier code 1. Otherwise these stay "", "" and 0. It returns an empty string without a
     * data manager.
     */
    public String getCommonParams(int position, boolean isBroadPrice) {
        if (mDataManager == null) {
            LogUtil.e(TAG, "getCommonParams: ", "mDataManager == null");
            return "";
        }
        String productCode = "";
        int supplierCode = 0;
        String productBundle = "";
        final MarketCouponInfo.DataInfo payStrategy = mDataManager.getPayStrategy(position);
        LogUtil.d(TAG, "getCommonParams 2410 from bottom dialog->", isBroadPrice);
        if (!isBroadPrice && payStrategy != null && payStrategy.cashierForm == 1) {
            productCode = String.valueOf(payStrategy.id);  //券可以传id，但是productcode必须传
            productBundle = payStrategy.userPackages;
            supplierCode = 1;
        }
        String commonParams = mDataManager.getCommonParams();
        String extraCommonParams = mDataManager.getPayCommonParams(commonParams, supplierCode, productBundle, productCode, false);
        LogUtil.d(TAG, "getCommonParams()=", extraCommonParams);
        return extraCommonParams;
    }

    /**
     * 获取当前播放的视频id
     *
     * @return 当前播放的视频id
     */
    public String getPlayingVideoId() {
        // Looks up the item for the active tab (main, clip or tidbits) and its index, so the id
        // follows whichever list is playing.
        String videoId = "";
        if (mDataManager == null) {
            return videoId;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = getPlayingWatchItem();
        if (videoSourceItem != null) {
            videoId = videoSourceItem.video_id;
        }
        LogUtil.d(TAG, "2410 getPlayingVideoId: ", " videoId: ", videoId);
        return videoId;
    }

    /**
     * 播放选中的视频
     *
     * @param position       视频选中位置
     * @param isPlayingClipVideo 主片，还是花絮
     */
    public void playSelectVideo(int position, boolean isPlayingClipVideo) {
        // A clip that is not loaded yet is ignored. A missing main episode switches to full screen
        // first and then loads its page, starting playback at time 0 once the page arrives.
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem;
        // The tab switch is issued before the item check, so the UI moves even when the item has
        // to be loaded.
        if (isPlayingClipVideo) {
            videoSourceItem = mDataManager.getClipSourceItem(position);
            if (mVideoDetailView != null) {
                mVideoDetailView.changeToClipTab(position);
            }
        } else {
            videoSourceItem = mDataManager.getVideoSourceItem(position);
            if (mVideoDetailView != null) {
                mVideoDetailView.changeToSeriesTab(position);
            }
        }
        if (videoSourceItem != null) {
            playSelectVideo(videoSourceItem, position, true, false, false, true);
        } else {
            // There is no loading fallback for clips here. The clip path only plays items already
            // in the clip map.
            if (!isPlayingClipVideo) {
                changeFullScreenSize();
                loadSourceItemAndPlay(position, 0);
                LogUtil.i(TAG, "playSelectVideo sourceItem == null position=", position, ",isPlayingClipVideo=", isPlayingClipVideo);
            }
        }
    }

    /**
     * Tidbits counterpart of playSelectVideo(int, boolean). It counts as a user click and enables
     * the free hint, but does nothing when the item is not loaded.
     */
    public void playSelectVideoForTidbits(int position) {
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem;

        videoSourceItem = mDataManager.getTidbitsSourceItem(position);
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToTidbitsTab(position);
        }

        if (videoSourceItem != null) {
            playSelectVideo(videoSourceItem, position, true, false, false, true);
        }
    }

    /**
     * Plays the history episode as a first play without a user click. If that index is not loaded
     * it falls back to episode 0 and resets mPlayingIndex to 0.
     */
    public void playSelectHistoryVideo(int position) {
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(position);
        if (videoSourceItem == null) {
            videoSourceItem = mDataManager.getVideoSourceItem(0);
            mPlayingIndex = 0;
        }
        if (videoSourceItem != null) {
            playSelectVideo(videoSourceItem, position, false, true, false, false);
        }
    }

    /**
     * @param item           待播放视频item
     * @param position       待播放视频position
     * @param isUserClick    用作播放端是否为用户点击行为,是则true,否则false （电影推荐端，不传）
     * @param isFirstPlay    是否为第一次播放
     * @param isHistoryPlay  播放端是否播放历史记录
     * @param enableFreeHint 是否更新播放索引并标记视频需跳转付费
     */
    public void playSelectVideo(VodContentDetailResp.VideoSourceItem item, int position, boolean isUserClick, boolean isFirstPlay, boolean isHistoryPlay, boolean enableFreeHint) {
        // Core switch routine. It stores the buy index and first-play flag, hides the menu, and
        // builds or reuses play info. It records history, stops or marks the player, and resets
        // resolution and language state. Then it prepares the player and either starts a pay flow
        // or resumes, and finally prefetches the next page.
        if (mDataManager == null || mPlayerManager == null) {
            return;
        }
        mDataManager.setBuySeriesIndex(position);
        // This is stored before isFirstPlay(boolean), needRecordPlayHistory and the pay checks
        // read it. Changing the order would give those checks the previous video's value.
        this.isFirstPlay = isFirstPlay;
        hideBottomDialog();

        final VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return;
        }
        LogUtil.i(TAG, "playSelectVideo position:", position, "userClick:", isUserClick, "isFirstPlay:", this.isFirstPlay);
        // On a first play with info already held by the player, that info is reused as configured
        // by configurationVideoInfo. Otherwise getPlayStatusInfo rebuilds it, which also rewrites
        // the shared needPayForPlay flag.
        final BasePlayInfo playStatusInfo = isFirstPlay(isFirstPlay) ? mPlayerManager.getPlayStatusInfo().videoInfo : getPlayStatusInfo(item, position, false, isHistoryPlay);
        setCommonParams(playStatusInfo);
        playStatusInfo.setSupportDetailOpenAd(true);
        playStatusInfo.setFirstInPage(this.isFirstPlay);
        // History is recorded before the stop below, and never for clip, tidbits or first plays.
        if (needRecordPlayHistory()) {
            recordPlayHistory(true);
        }
        // Evaluated once, before the player is stopped. The same value decides both the stop style
        // and whether the no-pay branch may resume.
        boolean needStop = playerNeedStop();
        stopPlayerBeforeChangeVideo(isUserClick, needStop);
        resetChangeResolutionData();
        resetLanguageInfo(detailResp.category_id);
        if (mVideoDetailView != null) {
            //移除所有组件view
            if (!this.isFirstPlay) {
                // A first play keeps the views already attached for the page. Every later switch
                // clears them before beforeVideoPlay.
                mVideoDetailView.removeAllComponentsView();
            }
            mVideoDetailView.beforeVideoPlay(playStatusInfo);
        }
        //按需显示循环提示
        showLoopModuleTip(playStatusInfo);

        mPlayerManager.preparePlayer(playStatusInfo);
        // Reads needPayForPlay as just written into the shared status by getPlayStatusInfo, or as
        // left by the earlier configuration on a first play.
        if (needJumpToPay()) {
            jumpToPay(item, isUserClick, playStatusInfo, getPlayingWatchItem() != null ? getPlayingWatchItem().video_id : "", true, isPlayingTidbitsVideo());
        } else {
            // When playerNeedStop was true the player stays stopped, because the data, paying or
            // preview state forbids starting.
            if (!needStop) {
                fixPlayerState(true);
                mPlayerManager.setIsVideoJumpToPay(false);
                // A user click from the small or medium screen also expands to full screen.
                if (isUserClick && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    changeFullScreenSize();
                }
            }
        }
        mDataManager.setVoicePlayPosition(0);
        //最后一个视频位置，预加载下一页
        preDownloadNextPage(position);
        if (mPlayerManager != null) {
            // This runs last, so when enableFreeHint is set it overrides the false written in the
            // no-pay branch above.
            if (enableFreeHint && playStatusInfo != null) {
                mPlayerManager.onPlayingIndexUpdate(playStatusInfo.getEpisodeIndex());
                mPlayerManager.setIsVideoJumpToPay(true);
            } else {
                mPlayerManager.setIsVideoJumpToPay(false);
            }
        }
    }

    /**
     * Chooses how to end the outgoing video. A forced stop or a user click calls
     * stopPlayer(false). An automatic switch only sets the view state to 0 and reports the stop
     * event.
     */
    private void stopPlayerBeforeChangeVideo(boolean isUserClick, boolean needStop) {
        LogUtil.d(TAG, "stopPlayerBeforeChangeVideo isUserClick", isUserClick, "playerNeedStop", needStop);
        if (mPlayerManager == null) {
            return;
        }
        if (needStop) {
            mPlayerManager.stopPlayer(false);
        } else {
            if (isUserClick) {
                mPlayerManager.stopPlayer(false);
            } else {
                mPlayerManager.setVideoViewState(0);
                reportStopEvent();
            }
        }
    }

    /**
     * True only for main-series switches after the first play. Clip and tidbits viewing never
     * writes history.
     */
    private boolean needRecordPlayHistory() {
        return !isPlayingClipVideo() && !isFirstPlay && !isPlayingTidbitsVideo();//看花絮不记录历史
    }

    /**
     * Shows a not-previewable toast (series or movie wording) and the need-pay tip. Then it goes
     * to the pay page when needPay holds, or otherwise shows the half-screen dialog when
     * needShowHalfPayDialog allows it.
     */
    private void jumpToPay(VodContentDetailResp.VideoSourceItem item, boolean isUserClick, BasePlayInfo playInfo, String videoId, boolean isHistoryPlay, boolean isTidbits) {
        if (mDataManager.isContentTypeSeries()) {
            showToast(ResourceUtils.getString(R.string.vod_imp_series_not_try_see), 2000);
        } else {
            showToast(ResourceUtils.getString(R.string.vod_imp_movie_not_try_see), 2000);
        }
        showVideoNeedPayTip();
        if (needPay()) {
            //跳转到付费页
            jumpPay(playInfo, isUserClick, getJumpPayExtra(playInfo, item), videoId, isHistoryPlay, isTidbits);
        } else if (needShowHalfPayDialog(item)) {
            //首次进入显示半屏弹窗
            IHalfScreenPayService halfScreenPayService = getHalfScreenPayService();
            LogUtil.i(TAG, "startPlay show halfPayDialog halfScreenPayService=", halfScreenPayService);
            if (halfScreenPayService != null) {
                halfScreenPayService.showHalfScreenPayDialog();
            }
        }

    }

    /**
     * The local flag is true when isPrePurchase equals 1, and that case blocks the dialog. The
     * dialog also needs a first play, a shown detail page and no mini short video.
     */
    private boolean needShowHalfPayDialog(VodContentDetailResp.VideoSourceItem item) {
        boolean haveNotPrePurchase = item != null && item.isPrePurchase == 1;
        return !haveNotPrePurchase
                && isFirstPlay
                && needShowDetail()
                && !isMiniShortVideo();//短视频首次不显示半屏
    }

    /**
     * Report extra for the pay page: a fixed marker for VIP trailers, and an automatic or manual
     * label for non-single-detail content. Otherwise it is empty.
     */
    private String getJumpPayExtra(BasePlayInfo playInfo, VodContentDetailResp.VideoSourceItem item) {
        if (item != null && item.isVipTrailer == 1) {
            return "VIP预告";
        } else if (playInfo != null && !"1".equals(playInfo.getIsSingleDetail())) {
            return VideoDetailUtils.getAutoJumpPayState(mServiceManager) ? "付费剧集自动跳转" : "付费剧集主动跳转";
        }
        return "";
    }

    /**
     * Picks the pay entry. From the bottom menu, multi-pay or single-pay media always get the full
     * page. Otherwise a strategy with cashierForm 1 enables the half-screen dialog when
     * canJumpHalfPay allows and no mini short video plays. Every other case gets the full pay
     * page, with the pre-purchase flag.
     */
    private void jumpPay(BasePlayInfo info, boolean isUserClick, String extra, String videoId, boolean isHistoryPlay, boolean playingMedia) {
        if (mDataManager == null) {
            return;
        }

        if (mIsFromBottomMenu) {
            VodContentDetailResp.VideoSourceItem item = getPlayingWatchItem();
            int buyType = mDataManager.getBuyType();
            if (ContentDetailUtils.isMultiPayVideo(item)
                    || ContentDetailUtils.isSinglePayMedia(buyType)) {
                String seriesFee = reportVipSeries(info, videoId, false);
                startPay(seriesFee, videoId, false, false);
                return;
            }
        }
        // Key 3 is the same pay-strategy key that replayAndToFullScreenPay tests as its position.
        final MarketCouponInfo.DataInfo strategy = mDataManager.getPayStrategy(3);
        boolean isHalf = false;
        int popupTime = 0;
        int closeTime = 0;
        int productId = -1;
        String productPkg = "";
        if (strategy != null && strategy.cashierForm == 1) {
            productId = strategy.id;
            productPkg = strategy.userPackages;
            popupTime = strategy.popupAutoCloseTime;
            closeTime = strategy.successAutoCloseTime;
            isHalf = true;
        }
        // Only the trailer marker from getJumpPayExtra is pushed to the pay service's report
        // extra, with the flag true.
        if (TextUtils.equals(extra, "VIP预告")) {
            IPayService payService = mServiceManager.getService(IPayService.class);
            if (payService != null) {
                payService.updatePayReportExtra(extra, true);
            }
        }
        if (canJumpHalfPay(isHalf) && !isMiniShortVideo()) {
            String seriesFee = reportVipSeries(info, 1, productPkg, String.valueOf(productId), videoId);
            startHalfPay(seriesFee, String.valueOf(productId), productPkg, popupTime, closeTime, videoId, isHistoryPlay);
        } else {
            String seriesFee = reportVipSeries(info, videoId, playingMedia);
            startPay(seriesFee, videoId, isHistoryPlay, getJumpToPrePurchase());
        }
    }

    /**
     * Returns false unless the last watched item has isPrePurchase 1. It then returns true when
     * the detail does not require an extra VIP purchase (packageExpireAdvanceEnable not 0, or no
     * detail). Otherwise it returns !rightsBought || vipBought, so having bought the item without
     * VIP rights yields false.
     */
    private boolean getJumpToPrePurchase() {
        if (mDataManager == null) {
            return false;
        }
        final VodContentDetailResp.VideoSourceItem videoSourceItem = getLastWatchItem();
        boolean haveNotPrePurchase = videoSourceItem != null && videoSourceItem.isPrePurchase == 1;
        if (!haveNotPrePurchase) {
            return false;
        }
        final VodContentDetailResp resp = getDetailResp();
        boolean needPurchaseVip = resp != null && resp.packageExpireAdvanceEnable == 0;
        if (!needPurchaseVip) {
            return true;
        }
        final boolean isBoughtVip = mDataManager.isVipOrSingleBought();
        final boolean isBoughtPurchase = RightsAssistantUtil.getInstance().isVideoBought(resp, videoSourceItem);
        LogUtil.d(TAG, "getJumpToPrePurchase needPurchaseVip isBoughtVip:", isBoughtVip, "isBoughtPurchase:", isBoughtPurchase);
        //如果买了非会员，不跳转
        return !isBoughtPurchase || isBoughtVip;
    }

    /**
     * 预判当前播放的视频下一页是否存在并提前请求数据
     *
     * @param position
     */
    private void preDownloadNextPage(int position) {
        // Requests the page holding position + 1 in the list of the active tab when that item is
        // missing. For tidbits and clips it passes a null callback, so only the bean merge
        // happens.
        if (isPlayingTidbitsVideo()) {
            if (mDataManager.getTidbitsSourceItem(position + 1) == null) {
                int nextPage = mDataManager.getPageNum(position + 1);
                startLoadTidbitsMoreData(nextPage, null);
            }
        } else if (isPlayingClipVideo()) {
            if (mDataManager.getClipSourceItem(position + 1) == null) {
                int nextPage = mDataManager.getPageNum(position + 1);
                startLoadClipMoreData(nextPage, null);
            }
        } else {//剧集
            // Main series pages go through startLoadSourceItems, which can also play a pending
            // target once its page arrives.
            if (mDataManager != null && mDataManager.getVideoSourceItem(position + 1) == null) {
                int nextPage = mDataManager.getPageNum(position + 1);
                startLoadSourceItems(nextPage);
            }
        }
    }

    /**
     * Empty common parameters leave whatever the info already carries untouched.
     */
    private void setCommonParams(BasePlayInfo info) {
        if (info != null && mDataManager != null && !TextUtils.isEmpty(mDataManager.getCommonParams())) {
            info.setCommonParams(mDataManager.getCommonParams());
        }
    }

    /**
     * Reports only for paid series content (seriesFee "1") that is not a try-watch (tryFlag not
     * 1), including supplier, bundle and product code. It returns the auto or manual label that
     * was reported, or "" when nothing was sent.
     */
    private String reportVipSeries(BasePlayInfo info, int supplierCode, String productBundle, String productCode, String videoId) {
        if (info != null && "1".equals(info.getSeriesFee()) && info.getTryFlag() != 1) {
            final ILogService reportService = getLogService();
            if (reportService != null) {
                String fessAutoState = getFeeVideoExtra();
                reportService.vodDetailClickReport(fessAutoState, supplierCode, productBundle, productCode, videoId);
                return fessAutoState;
            }
        }
        return "";
    }

    /**
     * Same gate without the tryFlag test. The report code is 17 when playingMedia is set, 18 when
     * getJumpToPrePurchase holds, and the plain overload otherwise.
     */
    private String reportVipSeries(BasePlayInfo info, String videoId, boolean playingMedia) {
        if (info != null && "1".equals(info.getSeriesFee())) {
            final ILogService reportService = getLogService();
            if (reportService != null) {
                String fessAutoState = getFeeVideoExtra();
                if (playingMedia) {
                    reportService.vodDetailClickReport(fessAutoState, videoId, 17);
                } else if (getJumpToPrePurchase()) {
                    reportService.vodDetailClickReport(fessAutoState, videoId, 18);
                } else {
                    reportService.vodDetailClickReport(fessAutoState, videoId);
                }
                return fessAutoState;
            }
        }
        return "";
    }

    /**
     * The label depends only on the auto-jump flag that onVideoCompletion and onKeyBack set to
     * true.
     */
    private String getFeeVideoExtra() {
        return VideoDetailUtils.getAutoJumpPayState(mServiceManager) ? "付费剧集自动跳转" : "付费剧集主动跳转";
    }

    /**
     * After the first play a paid video always goes to pay. On the first play only type code
     * "1013" does, and a missing data manager means no pay.
     */
    private boolean needPay() {
        boolean needPay = true;
        if (isFirstPlay) { //初次进入仅类型码为1013时需要付费
            needPay = mDataManager != null && TextUtils.equals(mDataManager.getTypeCode(), "1013");
        }
        return needPay;
    }

    /**
     * 短片未开启循环且在短时间内再次播放时，展示循环提示toast
     */
    private void showLoopModuleTip(BasePlayInfo playInfo) {
        // Keys by video id for short views and by episode id otherwise, and shows the tip at most
        // once per key. Example: a video completed at second 1000 and replayed at second 1200 with
        // loop off and category "1006" passes 200 < 300, so the toast is posted. At second 1400 it
        // is not.
        if (playInfo == null) {
            return;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        String episodeId;
        if (playInfo.getIsShortView()) {
            episodeId = playInfo.getmVideoId();
        } else {
            episodeId = playInfo.getEpisodeId();
        }
        if (!TextUtils.isEmpty(episodeId) && mVideoIdMapShowLoopTip != null && mVideoIdMapShowLoopTip.containsKey(episodeId) && mVideoIdMapShowLoopTip.get(episodeId)) {
            LogUtil.i(TAG, "not need show  tip");
            return;
        }
        if (!getLoopStatus(playInfo) && mVideoIdMapBasePlayInfo != null && mVideoIdMapBasePlayInfo.containsKey(episodeId) && "1006".equals(playInfo.getCategoryId())) {
            LogUtil.i(TAG, "showLoopModuleTip id = " + String.valueOf(mVideoIdMapBasePlayInfo.get(episodeId)), "currentTime = ", currentTime);
            if ((currentTime - mVideoIdMapBasePlayInfo.get(episodeId)) < SHOW_LOOP_TIP_TIME) {
                // Drops a still-pending tip message so rapid replays queue only one toast.
                if (mUiHandler.hasMessages(MSG_UI_SET_LOOP_STATUS_TIP)) {
                    mUiHandler.removeMessages(MSG_UI_SET_LOOP_STATUS_TIP);
                }
                mUiHandler.sendEmptyMessage(MSG_UI_SET_LOOP_STATUS_TIP);
                // 记录当前视频id已经显示过toast提示
                mVideoIdMapShowLoopTip.put(episodeId, true);
            }
        }
    }

    /**
     * Bound to the main looper, so toasts, list refreshes and the delayed resume run on the UI
     * thread. onDestroy clears every pending message.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UI_HANDLE_SMALL_VIDEO_RESUME) {
                handleSmallVideoResume();
            } else if (msg.what == MSG_UI_SET_LOOP_STATUS_TIP) {
                JuToast.showToast(JuApplication.sContext,
                        JuApplication.sContext.getResources().getString(R.string.vod_imp_click_menu_loop_tip), 3500);
            } else if (msg.what == MSG_UI_REFRESH_LIMIT_MARKER) {
                // Refreshes the list's limit-free marks and then reschedules for the next nearest
                // end time.
                if (mVideoDetailView != null) {
                    mVideoDetailView.updateSeriesListLimitFree();
                }
                checkNextRefreshLimitFree();
            }
        }
    };

    /**
     * Handles the enlarge action. needPay is read before isFirstPlay is cleared, and isFirstPlay
     * is always cleared. Without pay, an ended preview restarts from position 0, and a play error
     * re-prepares unless it is an account-restriction error, which only goes full screen. Either
     * way the screen then goes full. With pay the pay flow runs instead.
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
                        detailPlayStatusInfo.videoInfo.setPosition(0);// 预览结束 重置预览时长
                    }
                    mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo);
                    fixPlayerState(true);
                } else if (detailPlayStatusInfo.isPlayError) {

                    if (detailPlayStatusInfo.isAccountRestrictError) {// 账号受限错误时直接切换全屏
                        changeFullScreenSize();
                        return;
                    }

                    detailPlayStatusInfo.isPlayError = false;
                    mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo);
                    fixPlayerState(true);
                    // Written after fixPlayerState, so a retried error never keeps a jump-to-pay
                    // mark.
                    mPlayerManager.setIsVideoJumpToPay(false);// 此处强制赋false
                }
            }

            changeFullScreenSize();
        } else {
            replayAndToFullScreenPay(position, episodeId);
            updateVideoJumpToPay();
        }
    }

    /**
     * Marks jump-to-pay only for pre-purchase or multi-pay items of the active tab. It also hands
     * the player that tab's current index.
     */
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
     * Returns the index for the active tab. The three indices are tracked separately by the player
     * listener in setPlayerManager.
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
        // Pay path for the enlarge action. It shows the toast, sets the buy index to mPlayingIndex
        // and reports through startPayAndReport or the half-pay report. From the bottom menu,
        // multi-pay or single-pay media always use the full page. The half-screen dialog is
        // considered only when position is 3 and no mini short video plays.
        if (mDataManager == null) {
            return;
        }

        showToast(mDataManager.isSeries() ? ResourceUtils.getString(R.string.vod_imp_series_not_try_see)
                : ResourceUtils.getString(R.string.vod_imp_movie_not_try_see), 2000);

        mDataManager.setBuySeriesIndex(mPlayingIndex);
        ILogService logService = getLogService();
        // 获取是否收费
        String isFee = getFeeVideoExtra();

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
            int id = -1;
            int autoClose = 0;
            int timeoutTime = 0;
            String userPackages = "";
            boolean cashierForm = false;
            // position is 3 here, so this is the same strategy key jumpPay uses.
            MarketCouponInfo.DataInfo payStrategy = mDataManager.getPayStrategy(position);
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
     * Half pay needs a half-screen cashier strategy, a non-clip video, a play after the first, and
     * a screen that is not full.
     */
    private boolean canJumpHalfPay(boolean cashierForm) {
        return cashierForm && !isPlayingClipVideo() && !isFirstPlay
                && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * Starts the full pay page first, then reports with code 18 for the pre-purchase page and -1
     * otherwise.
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
        // Hides the player error placeholder through the error service, when one is registered.
        if (mServiceManager != null) {
            IErrorService errorService = mServiceManager.getService(IErrorService.class);
            if (errorService != null) {
                errorService.hideErrorView();
            }
        }
    }

    /**
     * True only when the caller asks for a first play and the player already holds video info.
     * Otherwise play info must be rebuilt.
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
        // Passes false to the view's reset before each switch.
        if (mVideoDetailView != null) {
            mVideoDetailView.resetChangeResolutionData(false);
        }
    }

    /**
     * Resumes playback when playerNeedStop is false: it hides the poster (except on the mini
     * screen) and the error view, resumes, and shows the buffer. Otherwise it stops the player
     * only when canStopPlayer is true.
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
        // Reports false when no status exists, so a missing player never triggers pay.
        if (mPlayerManager == null || mPlayerManager.getPlayStatusInfo() == null) {
            return false;
        }
        return mPlayerManager.getPlayStatusInfo().needPayForPlay;
    }

    /**
     * Recomputes needPayForPlay from mLastWatchItem, including the reward-ad override, and stores
     * it back into the shared status.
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
     * Builds entry parameters through the code-18 variant when endPayPage is set. Without a data
     * manager it sends empty parameters.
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

    /**
     * Needs both managers. The coupon id and user packages are passed twice: inside the entry
     * parameters with supplier code 1, and as direct arguments.
     */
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

    /**
     * Stop report used when the player is not actually stopped during an automatic switch.
     */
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
        // Clears the player's language only for series content whose category is 1004 or 1008, so
        // the next video starts without the previous language.
        if (mDataManager != null && mDataManager.isContentTypeSeries() && (requestCode == 1004 || requestCode == 1008) && mPlayerManager != null) {
            // 由于播放器原声/中字使用play播放参数,所以这里以前的先重置
            mPlayerManager.updateLanguage(null);
        }
    }

    /**
     * Builds the info for the initial play from the saved history. It reads the last position
     * (forced to 0 when isFixMovieIndex) and the episode index, which falls back to 0 if that item
     * is not loaded for the active tab. It keeps existing info for the same episode, then sets
     * rights, seek, try, limit-free and pay state. It returns null when any manager, the detail,
     * the item or the info is missing.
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

            if (mDataManager.isFixMovieIndex()) {// 固定从头开始播放
                lastPosition = 0;
            }

            episodeIndex = recordInfo.getLast_episode_index();
        }

        VodContentDetailResp.VideoSourceItem item = getSourceItem(episodeIndex);
        if (item == null) {
            item = getSourceItem(0);
            episodeIndex = 0;
        }

        // 最后一次观看的集
        mLastWatchItem = item;
        // The vendor id, not item.id, serves as the episode id passed into the play info builders.
        String episodeId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));

        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (playStatusInfo != null && item != null) {
            // reset(false) clears the status flags; the false argument is passed through as is.
            // videoInfo is replaced below only when needSetVideoInfo says the episode changed.
            playStatusInfo.reset(false);

            if (needSetVideoInfo(item, playStatusInfo)) {

                LogUtil.d("VideoSeriesManager", "configurationVideoInfo episodeId update ", "videoInfo = " + playStatusInfo.videoInfo);
                // 获取当前剧集的播放信息
                playStatusInfo.videoInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, episodeId, mDataManager);
            }

            // 判断当前视频是否可以播放
            boolean canPlay = hasPlayRights(item);

            int newFeeType = ContentDetailUtils.getVideoItemFee(mLastWatchItem);

            // Seeking uses the detail fee flag, the item fee flag, the rights result and the
            // free-wechat state; see checkNeedSeekToHistory.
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
                    // Limit-free is applied only when more than 60 seconds remain. Example: an end
                    // time 45 seconds away is ignored.
                    if (item.limitFreeEndTime > 0 && (item.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 60) {// 限时点播
                        playStatusInfo.videoInfo.setIsLimitFree(item.isLimitFree);
                    }
                }

                // During fitness search a resolution of "51" is replaced by "41" before playback.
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
     * A mini short video checks purchase by its index in the series list. Other items count as
     * playable when bought or when the reward-ad right exists for mLastWatchItem.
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

        // Info needs rebuilding when it is absent, when its episode id is empty, or when that id
        // differs from sourceItem.id.
        return playStatusInfo.videoInfo == null || TextUtils.isEmpty(playStatusInfo
                .videoInfo.getEpisodeId()) || !playStatusInfo.videoInfo.getEpisodeId()
                .equals(sourceItem.id);
    }

    /**
     * Builds info for a focused item in the main or clip list, falling back to index 0 and
     * returning null if even that is missing. A saved position applies only to main-series items
     * whose history episode id equals item.id.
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
     * Always rebuilds videoInfo, with seek forced true and the given index and position. It then
     * applies rights, resolution, limit-free, pay and history settings on the same status object
     * it returns.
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

    /**
     * Current history record from the history service, or null when the service is absent.
     */
    private DataHistoryInfo getHistoryInfo() {
        IHistoryService service = getHistoryService();
        if (service != null) {
            return service.getHistoryInfo();
        }
        return null;
    }

    /**
     * Scales the stored voice position by 1000, for example 12 to 12000. Zero or negative stays 0.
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
     * Product price from the price service, or null without one.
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

    /**
     * Builds info for a switch and writes it, with a fresh needPayForPlay, into the shared status
     * after reset(). It also sets mLastWatchItem. A history seek applies only when isOpenRecord is
     * true and the history episode id matches item.id. Returns null for a null item or a missing
     * manager.
     */
    private BasePlayInfo getPlayStatusInfo(VodContentDetailResp.VideoSourceItem item, int index, boolean isFullSize, boolean isOpenRecord) {
        if (item == null || mPlayerManager == null || mDataManager == null) {
            return null;
        }
        boolean isOldWechat = mDataManager.isOldWechat();
        boolean isFreeWechat = mDataManager.isFreeWechat();
        mLastWatchItem = item;
        String vendorId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));
        DetailPlayStatusInfo statusInfo = mPlayerManager.getPlayStatusInfo();
        if (statusInfo != null) {
            statusInfo.reset();
        }
        BasePlayInfo baseInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, vendorId, mDataManager);
        boolean isPayed = mDataManager.isBuyedResource(item);
        if (isMiniShortVideo()) {
            int sort = mDataManager.getSeriesItemIndex(mLastWatchItem);
            isPayed = isMiniShortVideoBought(sort);
        } else if (!isPayed){
            isPayed = isHasRewardAdRight(mLastWatchItem);
        }
        DataHistoryInfo historyInfo = null;
        int lastWatchPos = 0;
        boolean needSeekToHistory = false;
        if (isOpenRecord && (historyInfo = loadEpisodeHistoryInfo(mDataManager.getProgramId())) != null
                && TextUtils.equals(historyInfo.getEpisode_id(), item.id)) {
            lastWatchPos = historyInfo.getLast_position_info();
            LogUtil.i("VideoSeriesManager", "getPlayStatusInfo lastWatchPos=", lastWatchPos);
            needSeekToHistory = checkNeedSeekToHistory(vendorId, mDataManager.isDetailFee(),
                    ContentDetailUtils.getVideoItemFee(mLastWatchItem) == 1, isPayed, mDataManager.isContentTypeMovie(), isFreeWechat, historyInfo);
        }

        // Position and seek come from the history branch above, so they stay 0 and false when
        // isOpenRecord is false.
        BasePlayInfo videoPlayInfo = ContentDetailExtensionUtils.setVideoPlayInfo(baseInfo,
                mDataManager.getDetailResp(), mLastWatchItem, index, lastWatchPos, vendorId, isOldWechat,
                isPayed, needSeekToHistory, 1, false,
                mIsFavorite, getProductPrice(), mDataManager.getIntentWechatSrc(),
                mDataManager.getIntentFromWhere(), mDataManager.getLogData(), mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());
        if (videoPlayInfo != null) {
            videoPlayInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
            if (mLastWatchItem.limitFreeEndTime > 0 && (mLastWatchItem.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 1 * 60){
                videoPlayInfo.setIsLimitFree(mLastWatchItem.isLimitFree);
            }
        }
        if (statusInfo != null) {
            statusInfo.videoInfo = videoPlayInfo;
            statusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
        }
        // Passes null history, unlike the configuration paths, and forwards isFullSize.
        configureHistoryInfo(mDataManager.getDetailResp(), videoPlayInfo, isOldWechat, null, isFullSize);
        return videoPlayInfo;
    }

    /**
     * 获取下一集的videoinfo
     */
    public BasePlayInfo getNextPlayStatusInfo(VodContentDetailResp.VideoSourceItem item, int index) {
        // Builds info for the next item without touching the shared status, mLastWatchItem or
        // history. It always starts at position 0 with no seek and supports the detail open ad.
        if (item == null || mPlayerManager == null || mDataManager == null) {
            return null;
        }
        String vendorId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));
        BasePlayInfo baseInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, vendorId, mDataManager);
        boolean isPayed = mDataManager.isBuyedResource(item);
        if (isMiniShortVideo()) {
            int sort = mDataManager.getSeriesItemIndex(mLastWatchItem);
            isPayed = isMiniShortVideoBought(sort);
        } else if (!isPayed){
            isPayed = isHasRewardAdRight(mLastWatchItem);
        }
        BasePlayInfo videoPlayInfo = ContentDetailExtensionUtils.setVideoPlayInfo(baseInfo,
                mDataManager.getDetailResp(), item, index, 0, vendorId, false,
                isPayed, false, 1, false,
                mIsFavorite, getProductPrice(), mDataManager.getIntentWechatSrc(),
                mDataManager.getIntentFromWhere(), mDataManager.getLogData(), mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());
        if (videoPlayInfo != null) {
            videoPlayInfo.setSupportDetailOpenAd(true);
            videoPlayInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
            if (item.limitFreeEndTime > 0 && (item.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 1 * 60){
                videoPlayInfo.setIsLimitFree(item.isLimitFree);
            }
        }
        return videoPlayInfo;
    }


    /**
     * Forwards to the history service, when one is registered, for all its arguments.
     */
    private void configureHistoryInfo(VodContentDetailResp contentDetail, BasePlayInfo embeddedVideoInfo, boolean isOldWechat, DataHistoryInfo info, boolean isFullSize) {
        IHistoryService historyService = getHistoryService();
        if (historyService != null) {
            historyService.configureHistoryInfo(contentDetail, embeddedVideoInfo, isOldWechat, info, isFullSize);
        }
    }

    /**
     * The player must stay stopped when the data is not ready, a payment is in progress, the video
     * needs pay, or the preview has ended. The player manager writes the last three into the
     * shared status.
     */
    public boolean playerNeedStop() {
        boolean dataIsNotOk = false;
        boolean isPaying = false;
        boolean cannotPreview = false;
        boolean isPreviewEnd = false;
        if (mDataManager != null) {
            dataIsNotOk = !mDataManager.dataIsOk();
        }
        DetailPlayStatusInfo statusInfo = null;
        if (mPlayerManager != null) {
            statusInfo = mPlayerManager.getPlayStatusInfo();
        }
        if (statusInfo != null) {
            isPaying = statusInfo.isPaying;
            cannotPreview = statusInfo.needPayForPlay;
            isPreviewEnd = statusInfo.isPreviewEnd;
        }
        LogUtil.i("VideoSeriesManager", "playerNeedStop dataIsNotOk: ", dataIsNotOk, ", isPaying: ", isPaying, "cannotPreview: " ,
                cannotPreview, ", isPreviewEnd: ", isPreviewEnd);
        return dataIsNotOk || isPaying || cannotPreview || (isPreviewEnd);
    }


    /**
     * Toast with an explicit duration in the toast library's units; callers pass 2000 or 3500.
     */
    private void showToast(String msg, int duration) {
        JuToast.showToast(ResourceUtils.getContext(), msg, duration);
    }

    /**
     * @param isDetailFee       详情是否收费
     * @param isSourceItemFee   选集是否收费
     * @param isDetailBuy       详情是否购买
     * @param isContentTypeMovie 是否电影
     * @param isFreeWechat          是否是免费微信包
     */
    private boolean checkNeedSeekToHistory(String vendorId, boolean isDetailFee, boolean isSourceItemFee, boolean isDetailBuy, boolean isContentTypeMovie, boolean isFreeWechat, DataHistoryInfo info) {
        // Free-wechat users never seek. Otherwise the seek is skipped only when the detail and the
        // item are paid and not bought. Even then, a history passback whose previewCompleteStatus
        // is 2 restores it. A passback that fails to parse is logged and leaves the result false.
        boolean needSeekToHistory = false;
        LogUtil.d("VideoSeriesManager", "checkNeedSeekToHistory(), vendorId: ", vendorId, ", isDetailFee: ", isDetailFee, ", isSourceItemFee: ",
                isSourceItemFee, ", isDetailBuy: ", isDetailBuy, ", isContentTypeMovie: ", isContentTypeMovie, ", isFreeWechat: ", isFreeWechat);
        if(!isFreeWechat){ //不是免费微信用户，才根据收费和购买的情况判断是否需要进度条定位
            needSeekToHistory = !((isDetailFee && isSourceItemFee && !isDetailBuy));

            //历史记录的passback中预览完成状态为2时，也需要定位
            if (!needSeekToHistory && info != null){
                String passback = info.getPassback();
                try{
                    if(!TextUtils.isEmpty(passback)){
                        PassBack passBack = JsonUtil.parse(passback, PassBack.class);
                        if(passBack != null && passBack.getPreviewCompleteStatus() == 2) {
                            needSeekToHistory = true;
                            LogUtil.d("VideoSeriesManager", "checkNeedSeekToHistory(), needSeekToHistory: ", needSeekToHistory);
                        }
                    }
                }catch (Exception e){
                    LogUtil.e("VideoSeriesManager", "****** loadEpisodeHistoryInfo param print\u2014\u2014\u2014\u2014>", e.getMessage());
                }
            }
        }
        return  needSeekToHistory;
    }

    /**
     * Delegates to the serial manager with the program id. The callback forwards isFirstPage so
     * the view knows whether it is replacing or appending.
     */
    public void startLoadSerial(final String serial, final boolean isFirstPage) {
        LogUtil.i("VideoSeriesManager", "startLoadSerial serial=", serial, ",isFirstPage=", isFirstPage);
        if (mSerialManager != null && mDataManager != null) {
            mSerialManager.startLoadSerial(mDataManager.getProgramId(), serial, isFirstPage, new LoadSerialCallback() {
                @Override
                public void onSuccess() {
                    if (mVideoDetailView != null ) {
                        mVideoDetailView.loadSerialDataSuccess(isFirstPage);
                    }
                }

                @Override
                public void onFailure() {
                    if (mVideoDetailView != null) {
                        mVideoDetailView.loadSerialDataFailure(isFirstPage);
                    }
                }
            });
        }
    }

    public void changeFullScreenSize() {
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToFullScreen();
        }
    }

    public void changeFullScreenRightSize() {
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToFullScreenRight();
        }
    }

    /**
     * Records the completion time for the loop tip first, then ignores errors and ended previews.
     * A looped video replays. Otherwise completion is handed to the tidbits or clip handler, or
     * for the main series the history is closed and playback moves to the tidbits, the clips or
     * the next episode.
     */
    public void onVideoCompletion(BasePlayInfo currentPlayingInfo, boolean isPlayError) {
        LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayError=", isPlayError);
        recordLoopTipId(currentPlayingInfo);
        if (isPlayerErrorOrPreviewEnd(isPlayError)) {
            return;
        }
        if (getLoopStatus(currentPlayingInfo)) {
            if (mPlayerManager != null) {
                mPlayerManager.loopPlay();
                return;
            }
        }
        VodContentDetailResp detailResp = null;
        if (mDataManager != null) {
            detailResp = mDataManager.getDetailResp();
        }
        if (detailResp == null || currentPlayingInfo == null) {
            return;
        }

        if (isPlayingTidbitsVideo()) {
            dealTidbitsVideoCompletion(currentPlayingInfo);
        } else if (isPlayingClipVideo()) {
            dealClipVideoCompletion(currentPlayingInfo);
        } else {
            // Removes the movie record for the finished info before its history entry is marked
            // finished.
            TileUtil.getInstance().removeMovieRecord(currentPlayingInfo);
            dealHistoryInfo(currentPlayingInfo.getEpisodeId());
            int sort = detailResp.sort;
            int videoTotal = detailResp.video_total;
            int playingIndex = currentPlayingInfo.getEpisodeIndex();
            int tidbitsTotal = detailResp.tidbits_video_total;
            // Tidbits are checked before clips, so a title with both continues into tidbits first.
            if (needPlayTidbitsVideo(sort, videoTotal, playingIndex)) {
                readyPlayNextTidbitsClipVideo(tidbitsTotal, 0, false);
                if (mVideoDetailView != null) {
                    mVideoDetailView.changeToTidbitsTab(0);
                }
                return;
            }
            int clipTotal = detailResp.clip_video_total;
            if (needPlayClipVideo(sort, videoTotal, playingIndex)) {
                readyPlayNextClipVideo(clipTotal, 0, false);
                if (mVideoDetailView != null) {
                    mVideoDetailView.changeToClipTab(0);
                }
                return;
            }
            LogUtil.i("VideoSeriesManager", "onVideoCompletion sort = ", sort, "  videoTotal = ", videoTotal, " playingIndex = ", playingIndex, " 2410 onVideoCompletion autoJump: true");
            // 播放完成后自动跳到下一集
            VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);

            // isNext true moves one step in the list's sort direction and wraps at the ends; see
            // getPlayingIndex.
            readyPlayNextVideo(playingIndex, true);
        }
    }

    /**
     * True when the completed index is the last in the sort direction and clips exist.
     */
    public boolean needPlayClipVideo(int sort, int videoTotal, int playingIndex){
        if (isLastVideoComplete(sort, videoTotal, playingIndex)) {
            if (mDataManager != null && mDataManager.hasClipVideos()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Tidbits counterpart of needPlayClipVideo.
     */
    public boolean needPlayTidbitsVideo(int sort, int videoTotal, int playingIndex){
        if (isLastVideoComplete(sort, videoTotal, playingIndex)) {
            if (mDataManager != null && mDataManager.hasTidbtsVideos()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放结束时记录下视频id及当前时间
     */
    private void recordLoopTipId(BasePlayInfo info){
        // Only category "1006" is tracked, keyed the same way as showLoopModuleTip, and stored in
        // seconds.
        if (info != null && "1006".equals(info.getCategoryId())){
            String episodeId;
            if (info.getIsShortView()) {
                episodeId = info.getmVideoId();
            } else {
                episodeId = info.getEpisodeId();
            }
            LogUtil.i("VideoSeriesManager", "onVideoCompletion episodeId= ", episodeId);
            if (!TextUtils.isEmpty(episodeId)) {
                mVideoIdMapBasePlayInfo.put(episodeId, SystemTime.currentTimeSeconds());
            }
        }
    }

    /**
     * Records history as complete, then marks the current record finished (position -1, percentage
     * 0) when it belongs to this episode.
     */
    private void dealHistoryInfo(String episodeId) {
        IHistoryService historyService = getHistoryService();
        if (historyService != null) {
            recordPlayHistory(true);
            DataHistoryInfo info = historyService.getHistoryInfo();
            if (episodeId.equals(info.getEpisode_id())) {
                info.setLast_position_info(-1);
                info.setLast_percentage(0);
            }
        }
    }

    /**
     * The preview-end test reads the live video view, not the status flag.
     */
    private boolean isPlayerErrorOrPreviewEnd(boolean isPlayError){
        PlayerVideoView videoView = getVideoView();
        boolean isPreviewEnd = (videoView != null) && videoView.isPreview();
        if (isPlayError || isPreviewEnd) {
            LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayError= ", isPlayError, "--isPreviewEnd--", isPreviewEnd);
            return true;
        }
        return false;
    }

    /**
     * Sends a small-screen broadcast, type 7, built from the first tile of the first recommended
     * column. The tile's title is used, falling back to the detail title. The tile id is embedded
     * in a fixed jsonContent string. A JSONException is logged and the partly filled object is
     * still sent.
     */
    private void dealDoubleScreenVideoCompletion() {
        if (mColumnsList != null && mColumnsList.size() > 0 && mColumnsList.get(0).getTiles() != null && mColumnsList.get(0).getTiles().length > 0) {
            TileShowBean tileShow = mColumnsList.get(0).getTiles()[0];
            if (tileShow != null && tileShow.getShowInfo() != null) {
                String title = "";
                if (!TextUtils.isEmpty(tileShow.getShowInfo().getTitle())) {
                    title = tileShow.getShowInfo().getTitle();
                } else if (mDataManager != null && mDataManager.getDetailResp() != null) {
                    title = mDataManager.getDetailResp().title;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("jsonContent", "{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"},{\"key\":\"superAppParam\",\"value\":{\"productCode\":\"1\",\"typeCode\":\"1001\",\"id\":\"" + tileShow.getId() + "\"},\"type\":\"String\"}]}");
                    obj.put("noticeType", 2);
                    obj.put("textContent", title);
                    obj.put("imgUrl", tileShow.getShowInfo().getFrontPic());
                    obj.put("jumpType", 2);
                    obj.put("displayNow", false);
                } catch (JSONException e) {
                    LogUtil.i("VideoSeriesManager", "dealDoubleScreenVideoCompletion: e=", e);
                }
                SocialJump.getInstance().sendSmallScreenBroadcast(ResourceUtils.getContext(), 7, obj.toString());
            }
        }
    }

    /**
     * The last clip ends playback: a full screen with a shown detail page drops to medium size,
     * the completion tip shows, and the player stops. Otherwise the view's index moves to the next
     * clip and playback continues.
     */
    private void dealClipVideoCompletion(BasePlayInfo currentPlayingInfo) {
        VodContentDetailResp detailResp = getDetailResp();
        int sort = 0, videoTotal = 0;
        if (detailResp != null) {
            sort = detailResp.sort;
            videoTotal = detailResp.clip_video_total;
        }
        int playingIndex = currentPlayingInfo.getEpisodeIndex();
        LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayingClipVideo sort = ", sort, "  videoTotal = ", videoTotal, " playingIndex = ", playingIndex);
        if (isLastClipVideo(playingIndex, videoTotal)) {
            if (isFullScreen() && mDataManager != null && mDataManager.needShowDetail()) {
                if (mVideoDetailView != null) {
                    mVideoDetailView.setMediumSize();
                }
            }
            showErrorView(ResourceUtils.getString(R.string.vod_imp_play_complete_tip), "");
            if(mPlayerManager != null){
                mPlayerManager.stopPlayer(false);
                // Both the finished info and the shared status go back to position 0, so a later
                // replay starts from the beginning.
                currentPlayingInfo.setPosition(0);
                DetailPlayStatusInfo statusInfo = mPlayerManager.getPlayStatusInfo();
                if(statusInfo != null && statusInfo.videoInfo != null){
                    statusInfo.videoInfo.setPosition(0);
                }
            }
        } else {
            if (mVideoDetailView != null) {
                mVideoDetailView.onPlayingIndexUpdate(playingIndex + 1);
            }
            readyPlayNextClipVideo(videoTotal, playingIndex, true);
        }
    }//最近一个限免结束时间

    /**
     * 当前index是否是花絮集最后一集
     */
    public boolean isLastClipVideo(int viewIndex, int totalViewCount) {
        // Last means the index has reached total - 1 and nothing is loaded after it. Example:
        // total 12 and index 11 with no item 12 returns true, while index 10 returns false without
        // a lookup.
        if (viewIndex >= (totalViewCount - 1)) {
            VodContentDetailResp.VideoSourceItem sourceItemByViewIndex = getClipItem(viewIndex + 1);
            return null == sourceItemByViewIndex && mDataManager != null && mDataManager.hasClipVideos();
        }
        return false;
    }

    /**
     * 当前index是否是花絮集最后一集
     */
    public boolean isLastTibtisVideo(int viewIndex, int totalViewCount) {
        // Same test as isLastClipVideo against the tidbits map.
        if (viewIndex >= (totalViewCount - 1)) {
            VodContentDetailResp.VideoSourceItem sourceItemByViewIndex = getTibtisItem(viewIndex + 1);
            return null == sourceItemByViewIndex && mDataManager != null && mDataManager.hasTidbtsVideos();
        }
        return false;
    }

    private VodContentDetailResp.VideoSourceItem getTibtisItem(int viewIndex) {
        if (mDataManager != null) {
            return mDataManager.getTidbitsSourceItem(viewIndex);
        }
        return null;
    }

    private VodContentDetailResp.VideoSourceItem getClipItem(int clipIndex) {
        if (mDataManager != null) {
            return mDataManager.getClipSourceItem(clipIndex);
        }
        return null;
    }

    /**
     * 自动播放下一个花絮集
     *
     * @param clipTotal   花絮总数
     * @param playIndex   当前播放index
     * @param hasPlayNext 是否切换到下一集
     */
    private void readyPlayNextClipVideo(int clipTotal, int playIndex, boolean hasPlayNext) {
        // A total of 0 does nothing. With hasPlayNext, the index wraps modulo the total unless it
        // is already at or past the last counted slot and that item is loaded. Example: total 5
        // and index 2 gives 3. Index 4 with no loaded item gives 0. Index 4 with the item loaded
        // gives 5.
        if (clipTotal == 0) {
            return;
        }

        if (hasPlayNext) {
            if (playIndex >= clipTotal - 1 && getClipItem(playIndex) != null) {
                playIndex++;
            } else {
                playIndex++;
                playIndex %= clipTotal;
            }
        }
        // Switches the tab to clip before lookup and playback, so the index updates go to
        // mPlayingClipIndex.
        setPlayingType(3);
        LogUtil.i("VideoSeriesManager", "readyPlayNextClipVideo  playingIndex = ", playIndex);
        if (getDetailResp() != null) {
            VodContentDetailResp.VideoSourceItem sourceItem = null;
            if (mDataManager != null) {
                sourceItem = mDataManager.getClipSourceItem(playIndex);
            }
            if (sourceItem != null) {
                if (mTargetPlayInfo != null) {
                    mTargetPlayInfo.reset();
                }
                playSelectVideo(sourceItem, playIndex, false, false, false, true);
                return;
            } else {
                // While the page loads the poster covers the small screen; full screen shows the
                // loading dialog instead.
                if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    mVideoDetailView.showPoster(true);
                }
                loadClipSourceItemAndPlay(playIndex, false);
            }
        } else {
            if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                mVideoDetailView.showPoster(true);
            }
            loadClipSourceItemAndPlay(playIndex, false);
        }
    }

    /**
     * 播放下一个花絮集
     *
     * @param tidbitsTotal 花絮总数
     * @param playingIndex 当前播放index
     * @param hasPlayNext  是否切换到下一集
     */
    private void readyPlayNextTidbitsClipVideo(int tidbitsTotal, int playingIndex, boolean hasPlayNext) {
        // Sets the auto-jump pay state before the total check, so it changes even when there are
        // no tidbits. The index steps as in readyPlayNextClipVideo, and the tab becomes tidbits.
        VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
        if (tidbitsTotal == 0) {
            return;
        }
        if (hasPlayNext) {
            if (playingIndex >= tidbitsTotal - 1 && getTibtisItem(playingIndex) != null) {
                playingIndex++;
            } else {
                playingIndex++;
                playingIndex %= tidbitsTotal;
            }
        }
        setPlayingType(2);
        LogUtil.i("VideoSeriesManager", "readyPlayNextTidbitsClipVideo  playingIndex = ", playingIndex);
        if (getDetailResp() != null) {
            VodContentDetailResp.VideoSourceItem sourceItem = null;
            if (mDataManager != null) {
                sourceItem = mDataManager.getTidbitsSourceItem(playingIndex);
            }
            if (sourceItem != null) {
                if (mTargetPlayInfo != null) {
                    mTargetPlayInfo.reset();
                }
                playSelectVideo(sourceItem, playingIndex, false, false, false, true);
                return;
            } else {
                if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    mVideoDetailView.showPoster(true);
                }
                loadTidbitsSourceItemAndPlay(playingIndex, false);
            }
        } else {
            if (mVideoDetailView != null && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                mVideoDetailView.showPoster(true);
            }
            loadTidbitsSourceItemAndPlay(playingIndex, false);
        }
    }

    /**
     * 加载目标index视频的具体数据并开始播放
     *
     * @param targetPlayIndex 正片集数/花絮index
     * @param position        播放时间位置
     */
    public void loadSourceItemAndPlay(final int targetPlayIndex, int position) {
        // Stores the target, then shows a cancellable loading dialog whose cancel clears the
        // target. It records history and stops the player before requesting the target's page.
        // Playback happens only if the target still points into the page that arrives.
        setVoiceTargetIndexAndPosition(targetPlayIndex, position);
        if (mVideoDetailView != null) {
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> resetTargetPlayInfo());
        }
        recordPlayHistory(true);
        if (mPlayerManager != null) {
            // Passes the inverse of playerNeedStop to the stop call.
            mPlayerManager.stopPlayer(!playerNeedStop());
        }
        if (mDataManager != null) {
            final int pageNum = mDataManager.getPageNum(targetPlayIndex);
            mDataManager.startLoadSourceItemsTask(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreVideoItem(page);
                    loadMoreDataSuccess(page);
                    if (mVideoDetailView != null) {
                        mVideoDetailView.updateMorePageData(page);
                    }

                }

                @Override
                public void onFailure() {
                    loadMoreDataFailure(pageNum);
                }

            });
        }
    }


    /**
     * Asks the view to rebuild the series list.
     */
    public void refreshSeriesVideoView() {
        if (mVideoDetailView != null) {
            mVideoDetailView.refreshSeriesVideoView();
        }
    }

    /**
     * Plays only when a target is pending (index at least 0) and lives on the page that just
     * loaded, so stale or unrelated pages are ignored. Playback is posted to the main looper, and
     * the target is cleared inside the posted task after playSelectVideo.
     */
    private void loadMoreDataSuccess(int page) {
        final DetailTargetPlayInfo playInfo = getTargetPlayInfo();
        if (mDataManager == null || playInfo == null || playInfo.targetPlayIndex < 0 || mDataManager.getPageNum(playInfo.targetPlayIndex) != page) {
            return;
        }
        if (mVideoDetailView != null) {
            mVideoDetailView.dismissProgressDialog();
        }
        final VodContentDetailResp.VideoSourceItem currentSourceItem = mDataManager.getVideoSourceItem(playInfo.targetPlayIndex);
        if (currentSourceItem != null && mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    playSelectVideo(currentSourceItem, playInfo.targetPlayIndex, false, false, false, true);
                    resetTargetPlayInfo();
                }
            });

        }
    }

    /**
     * Same target and page checks as the success path. On the main looper it dismisses the dialog,
     * shows the load error toast and drops the target.
     */
    private void loadMoreDataFailure(int page) {
        if (mDataManager == null) {
            return;
        }
        DetailTargetPlayInfo playInfo = getTargetPlayInfo();
        if (playInfo == null || playInfo.targetPlayIndex < 0) {
            return;
        }
        if (mDataManager.getPageNum(playInfo.targetPlayIndex) != page) {
            return;
        }
        if (mUiHandler != null) {
            mUiHandler.post(() -> {
                if (mVideoDetailView != null) {
                    mVideoDetailView.dismissProgressDialog();
                }
                showToast(ResourceUtils.getString(R.string.vod_imp_episode_load_error), 3500);
                resetTargetPlayInfo();
            });
        }
    }


    /**
     * 开始加载数据
     *
     * @param indexToPlay
     */
    void startLoadSourceItemsTask(int indexToPlay) {
        // Converts an index to its page and loads it without a target of its own.
        if (mDataManager != null) {
            int pageNum = mDataManager.getPageNum(indexToPlay);
            startLoadSourceItems(pageNum);
        }
    }


    /**
     * Merges each arrived page into the series bean. It tries the pending target only when its
     * index is above 0, and failures are ignored.
     */
    public void startLoadSourceItems(int pageNum) {
        if (mDataManager != null) {
            mDataManager.startLoadSourceItemsTask(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreVideoItem(page);
                    if (mTargetPlayInfo != null && mTargetPlayInfo.targetPlayIndex > 0) {
                        LogUtil.i("VideoSeriesManager", "startLoadSourceItems targetPlayIndex=", mTargetPlayInfo.targetPlayIndex);
                        loadMoreDataSuccess(page);
                    }
                    if (mVideoDetailView != null) {
                        mVideoDetailView.updateMorePageData(page);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 加载更多子视频
     *
     * @param page page>=1
     */
    void addMoreVideoItem(int page) {
        // Converts loaded source items from the page's start index up to the total. Missing ones
        // are skipped, since conversion returns null. The nearest limit-free time is reset first,
        // so only items from startIndex on feed the new schedule. The listener fires only when the
        // map grew.
        if (mSeriesVideoBean == null || mDataManager == null || page < 1) {
            return;
        }
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = mSeriesVideoBean.getMapVideoItemModels();
        int sizeBeforeAdding = videoItems.size();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mSeriesVideoBean.getVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getVideoMap();
        LogUtil.d("VideoSeriesManager", "addMoreVideoItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal, ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", sizeBeforeAdding);
        mNearestLimitFreeEndTime = Long.MAX_VALUE;
        int startIndex = ContentDetailUtils.getStartSaveIndex(page, onePageNum, false);
        for (int i = startIndex; i < videoTotal; i++) {
            VodContentDetailResp.VideoSourceItem item = sourceItems.get(i);
            VideoItemModel videoItemModel = convertToVideoItemModel(item, false, i);
            if (videoItemModel != null) {
                videoItems.put(i, videoItemModel);
            }
        }
        mSeriesVideoBean.setMapVideoItemModels(videoItems);
        if (mVideoSeriesDataListener != null && sizeBeforeAdding != videoItems.size()) {
            mVideoSeriesDataListener.onVideoSeriesUpdated(videoItems);
        }
        delayRefreshLimitFreeMarker();
    }

    /**
     * 最近一个结束限免的时间点，按秒计算
     * 提前50秒刷新角标
     */
    private void delayRefreshLimitFreeMarker() {
        // Schedules the refresh 50 seconds before the nearest end, converting seconds to
        // milliseconds. Example: an end 3600 s away gives a delay of 3550 s, sent as 3,550,000 ms.
        // With no tracked end time nothing is scheduled.
        long nearestLimitFreeEndTime = getNearestLimitFreeEndTime();
        if (nearestLimitFreeEndTime > 0 && nearestLimitFreeEndTime != Long.MAX_VALUE) {
            if (mUiHandler != null) {
                long delayTime = (nearestLimitFreeEndTime - 50) - SystemTime.currentTimeSeconds();
                LogUtil.d("VideoSeriesManager", "delayRefreshLimitFreeMarker nearestLimitFreeEndTime=", nearestLimitFreeEndTime, ", delayTime=", delayTime);
                // 82003: 限免角标刷新消息
                mUiHandler.sendEmptyMessageDelayed(82003, delayTime * 1000);
            }
        }
    }

    /**
     * 权益刷新了，刷新限免角标
     */
    public void refreshLimitFreeMarkerAfterRightChange() {
        // Immediate corner refresh after rights change; it does not reschedule the timer.
        LogUtil.d("VideoSeriesManager", "refreshLimitFreeMarkerAfterRightChange=");
        if (mVideoDetailView != null) {
            mVideoDetailView.updateSeriesListLimitFree();
        }
    }

    /**
     * 检查最近的一个限免时间
     */
    private void checkNextRefreshLimitFree() {
        // Runs after each timed refresh. It scans all series models for the earliest end time more
        // than 60 s away, drops it when 43200 s (12 h) or more away, and schedules again. Example:
        // ends at +30 s and +600 s give a next refresh 550 s later.
        if (mSeriesVideoBean != null) {
            ConcurrentHashMap<Integer, VideoItemModel> videoItems = mSeriesVideoBean.getMapVideoItemModels();
            Set<Integer> keySet = videoItems.keySet();
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (Integer key : keySet) {
                VideoItemModel item = videoItems.get(key);
                if (item != null) {
                    long endTime = item.getLimitFreeEndTime();
                    if (mNearestLimitFreeEndTime > endTime && endTime > 0 && endTime - SystemTime.currentTimeSeconds() > 60) {
                        mNearestLimitFreeEndTime = endTime;
                    }
                }
            }
            if (mNearestLimitFreeEndTime - SystemTime.currentTimeSeconds() >= 12 * 60 * 60) {
                mNearestLimitFreeEndTime = Long.MAX_VALUE;
            }
            delayRefreshLimitFreeMarker();
        }
    }

    /**
     * Clip counterpart of loadSourceItemAndPlay. The posted task captures targetPlayIndex and
     * userClick as arguments, so the reset that directly follows the post does not affect it.
     */
    private void loadClipSourceItemAndPlay(int targetPlayIndex, boolean userClick) {
        if (mDataManager == null) {
            return;
        }
        mTargetPlayInfo.targetPlayIndex = targetPlayIndex;
        mTargetPlayInfo.userClick = userClick;
        mTargetPlayInfo.voicePlayPosition = 0;
        if (mVideoDetailView != null) {
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> mTargetPlayInfo.reset());
        }
        boolean keepAudio = this.playerNeedStop();
        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(!keepAudio);
        }
        // The page comes from getClipItemPageNum, which assumes 30 items per page.
        mDataManager.startLoadClipMoreData(getClipItemPageNum(targetPlayIndex), new LoadResultCallback() {
            @Override
            public void onSuccess(int page) {
                LogUtil.i("VideoSeriesManager", "targetPlayIndex=", mTargetPlayInfo.targetPlayIndex, ", getClipItemPageNum = ", getClipItemPageNum(mTargetPlayInfo.targetPlayIndex), ", page=", page);
                addMoreClipItem(page);

                if (mTargetPlayInfo.targetPlayIndex >= 0 && getClipItemPageNum(mTargetPlayInfo.targetPlayIndex) == page) {
                    if (mVideoDetailView != null) {
                        mVideoDetailView.dismissProgressDialog();
                    }
                    final VodContentDetailResp.VideoSourceItem currentSourceItem = mDataManager.getClipSourceItem(targetPlayIndex);
                    if (null != currentSourceItem && mUiHandler != null) {
                        mUiHandler.post(() -> playSelectVideo(currentSourceItem, targetPlayIndex, userClick, false, false, true));
                        resetTargetPlayInfo();
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /***
     * 请求某页的数据，或者指定的某一集的数据
     * @param pageNum
     */
    public void startLoadClipMoreData(int pageNum, LoadResultCallback callback) {
        // Merges the arrived clip page into the clip bean before invoking the optional callback. A
        // null callback is allowed.
        LogUtil.d("VideoSeriesManager", "startLoadClipMoreData pageNum=", pageNum);
        if (mDataManager != null) {
            mDataManager.startLoadClipMoreData(pageNum, new LoadResultCallback() {
                @Override
                public void onSuccess(int page) {
                    addMoreClipItem(page);
                    if (null != callback) {
                        callback.onSuccess(page);
                    }
                }

                @Override
                public void onFailure() {
                    if (null != callback) {
                        callback.onFailure();
                    }
                }
            });
        }
    }

    /**
     * 加载更多花絮视频
     *
     * @param page
     */
    public void addMoreClipItem(int page) {
        // Start index is pageSize × (page − 1). With 30 per page, page 3 starts at 60, and
        // conversion runs up to the clip total.
        if (mClipVideoBean == null || mDataManager == null || page < 1) {
            return;
        }
        Map<Integer, VideoItemModel> videoItems = mClipVideoBean.getClipItems();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mClipVideoBean.getClipVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getClipMap();
        LogUtil.d("VideoSeriesManager", "addMoreVideoItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal, ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", videoItems.size());
        int startIndex = onePageNum * (page - 1);
        for (int i = startIndex; i < videoTotal; i++) {
            VodContentDetailResp.VideoSourceItem item = sourceItems.get(i);
            VideoItemModel videoItemModel = convertToVideoItemModel(item, true, i);
            if (videoItemModel != null) {
                videoItems.put(i, videoItemModel);
            }
        }
        mClipVideoBean.setClipItems(videoItems);
    }

    /**
     * 播放完成
     *
     * @param playInfo
     */
    private void dealTidbitsVideoCompletion(BasePlayInfo playInfo) {
        // At the last tidbit it moves on to clips when the tidbit count marks the completed index
        // as last and clips exist. Otherwise it ends playback as for clips. A tidbit that is not
        // the last advances the view index and plays the next one.
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp != null) {
            int vodType = detailResp.sort;
            int videoCount = detailResp.tidbits_video_total;
            int viewIndex = playInfo.getEpisodeIndex();
            LogUtil.i("VideoSeriesManager", "dealTidbitsVideoCompletion sort = ", vodType, "  videoTotal = ", videoCount, " playingIndex = ", viewIndex);
            if (isLastTibtisVideo(viewIndex, videoCount)) {//花絮最后一集播放完成
                if (needPlayClipVideo(vodType, videoCount, viewIndex)) {
                    readyPlayNextClipVideo(detailResp.clip_video_total, 0, false);
                    if (mVideoDetailView != null) {
                        mVideoDetailView.changeToClipTab(0);
                    }
                } else {
                    if (isFullScreen() && mDataManager != null && mDataManager.needShowDetail()) {
                        if (mVideoDetailView != null) {
                            mVideoDetailView.setMediumSize();
                        }
                    }
                    showErrorView(ResourceUtils.getString(R.string.vod_imp_play_complete_tip), "");
                    if (mPlayerManager != null) {
                        mPlayerManager.stopPlayer(false);
                        playInfo.setPosition(0);
                        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
                        if (playStatusInfo != null && playStatusInfo.videoInfo != null) {
                            playStatusInfo.videoInfo.setPosition(0);
                        }
                    }
                }
            } else {//花絮播放完成，自动切换到下一集
                if (mVideoDetailView != null) {
                    mVideoDetailView.onPlayingIndexUpdate(viewIndex + 1);
                }
                readyPlayNextTidbitsClipVideo(videoCount, viewIndex, true);
            }
        }
    }

    /**
     * Tidbits counterpart of loadClipSourceItemAndPlay. The target is set, the player is stopped,
     * and the item at position plays once its page arrives.
     */
    private void loadTidbitsSourceItemAndPlay(final int position, final boolean userClick) {
        if (mDataManager == null) {
            return;
        }
        mTargetPlayInfo.targetPlayIndex = position;
        mTargetPlayInfo.userClick = userClick;
        mTargetPlayInfo.voicePlayPosition = 0;
        if (mVideoDetailView != null) {
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> mTargetPlayInfo.reset());
        }

        boolean playerNeedStop = playerNeedStop();
        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(!playerNeedStop);
        }
        startLoadTidbitsMoreData(getTidbitsItemPageNum(position), new LoadTidbitsResultCallback() {
            @Override
            public void onSuccess(int page) {
                addMoreTidbitsItem(page);
                LogUtil.i("VideoSeriesManager", "targetPlayIndex=", mTargetPlayInfo.targetPlayIndex,
                        ", getClipItemPageNum = ", getTidbitsItemPageNum(mTargetPlayInfo.targetPlayIndex),
                        ", page=", page);
                addMoreClipItem(page);
                if (mTargetPlayInfo.targetPlayIndex < 0 || getTidbitsItemPageNum(mTargetPlayInfo.targetPlayIndex) != page) {
                    return;
                }
                if (mVideoDetailView != null) {
                    mVideoDetailView.dismissProgressDialog();
                }
                //开始播放
                final VodContentDetailResp.VideoSourceItem item = mDataManager.getTidbitsSourceItem(position);
                if (item != null && mUiHandler != null) {
                    mUiHandler.post(() -> playSelectVideo(item, position, userClick, false, false, true));
                    //重置目标播放信息
                    resetTargetPlayInfo();
                }
            }

            @Override
            public void onFailure(int page) {
            }
        });
    }

    /**
     * 触发加载花絮数据
     */
    public void startLoadTidbitsMoreData(int page, LoadTidbitsResultCallback callback) {
        // Merges the arrived tidbits page before forwarding to the optional callback.
        LogUtil.d("VideoSeriesManager", "startLoadTidbitsMoreData pageNum=",  page);
        if (mDataManager != null) {
            mDataManager.startLoadTidbitsMoreData(page, new LoadTidbitsResultCallback() {
                @Override
                public void onSuccess(int page) {
                    //加载成功,添加花絮合集
                    addMoreTidbitsItem(page);
                    if (callback != null) {
                        callback.onSuccess(page);
                    }
                }

                @Override
                public void onFailure(int page) {
                    if (callback != null) {
                        callback.onFailure(page);
                    }
                }
            });
        }
    }

    /**
     * 追加花絮合集数据
     */
    public void addMoreTidbitsItem(int page) {
        // Same page arithmetic as addMoreClipItem, against the tidbits map and total.
        if (mTidbitsVideoBean == null || mDataManager == null) {
            return;
        }
        if (page < 1) {
            return;
        }
        Map<Integer, VideoItemModel> videoItems = mTidbitsVideoBean.getTidbitsItems();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mTidbitsVideoBean.getTidbitsVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getTidbitsMap();
        LogUtil.d("VideoSeriesManager", "addMoreTidbitsItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal,
                ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", videoItems.size());
        int startIndex = onePageNum * (page - 1);

        for (int i = startIndex; i < videoTotal; i++) {
            VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), true, i);
            if (videoItem != null) {
                videoItems.put(i, videoItem);
            }
        }
        // 重新设置数据变化的合集
        mTidbitsVideoBean.setTidbitsItems(videoItems);
    }


    /**
     * Moves the shared status to the next main episode, computed as in getPlayingIndex, without
     * starting it. It records history, builds info as a full-size switch, resets the status and
     * view positions to 0, then stops the player with true.
     */
    private void setBasePlayInfo(int sort, int videoTotal, int playingIndex) {
        if (mDataManager == null || mPlayerManager == null) {
            return;
        }

        LogUtil.i("VideoSeriesManager", "setBasePlayInfo playingIndex = ", playingIndex);
        int index = getPlayingIndex(sort, videoTotal, playingIndex);
        // 更新播放历史
        recordPlayHistory(true);
        VodContentDetailResp.VideoSourceItem nextItem = ContentDetailUtils.getVideoItem(mDataManager.getVideoMap(), index);
        BasePlayInfo basePlayInfo = getPlayStatusInfo(nextItem, index, true, false);
        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (basePlayInfo != null && playStatusInfo != null) {
            playStatusInfo.videoInfo = basePlayInfo;
            playStatusInfo.videoInfo.setPosition(0);
        }

        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                videoInfo.setPosition(0);
            }
        }

        mPlayerManager.stopPlayer(true);
    }

    /**
     * 更新播放历史
     *
     * @param isVideoPlayComplete 当前播放视频是否播放完成
     */
    public void recordPlayHistory(boolean isVideoPlayComplete) {
        // 更新播放历史
        IHistoryService service = getHistoryService();
        // Skipped when no history service is registered.
        if (service != null) {
            service.recordPlayHistory(isVideoPlayComplete);
        }
    }

    /**
     * 获取详情数据
     *
     * @return VodContentDetailResp
     */
    private VodContentDetailResp getDetailResp() {
        // Detail response, or null without a data manager.
        if (mDataManager != null) {
            return mDataManager.getDetailResp();
        }
        return null;
    }

    // 每页30条
    public int getClipItemPageNum(int index) {
        // One-based page for a zero-based index, 30 per page. Index 29 gives page 1, index 30
        // gives page 2, and index -1 gives 0, which is clamped to 1.
        int pageNum;
        if ((index + 1) % 30 == 0) {
            pageNum = (index + 1) / 30;
        } else {
            pageNum = (index + 1) / 30 + 1;
        }
        pageNum = pageNum < 1 ? 1 : pageNum;
        LogUtil.d("VideoSeriesManager", "getClipItemPageNum(), pageNum: ", pageNum);
        return pageNum;
    }
    /**
     * Same arithmetic as getClipItemPageNum for the tidbits list.
     */
    public int getTidbitsItemPageNum(int index) {
        int pageNum;
        if ((index + 1) % 30 == 0) {
            pageNum = (index + 1) / 30;
        } else {
            pageNum = (index + 1) / 30 + 1;
        }
        pageNum = pageNum < 1 ? 1 : pageNum;
        LogUtil.d("VideoSeriesManager", "getTidbitsItemPageNum(), pageNum: ", pageNum);
        return pageNum;
    }


    /**
     * 准备播放下一个视频：根据播放方向去获取下一个播放视频源项。
     *
     * @param position 需要播放指定位置
     * @param isNext   true代表更新为下一个，false代表指定position播放
     */
    private void readyPlayNextVideo(int position, boolean isNext) {
        // With isNext true it steps from position in the sort direction. Otherwise it plays
        // position itself, which onKeyBack uses to replay the current episode. A loaded item plays
        // at once after clearing any pending target, and a missing one is loaded first.
        if (mDataManager == null) {
            LogUtil.i("VideoSeriesManager", "readyPlayNextVideo mDataManager = null");
            return;
        }
        VodContentDetailResp resp = mDataManager.getDetailResp();
        if (null == resp) {
            return;
        }
        int sort = resp.sort;
        int videoTotal = resp.video_total;
        int index = isNext ? getPlayingIndex(sort, videoTotal, position) : position;
        LogUtil.i("VideoSeriesManager", "readyPlayNextVideo  playingIndex = ", index);
        final VodContentDetailResp.VideoSourceItem item = mDataManager.getVideoSourceItem(index);
        if (item != null) {
            resetTargetPlayInfo();
            playSelectVideo(item, index, false, false, false, true);
        } else {
            loadSourceItemAndPlay(index, 0);
        }
    }

    /**
     * Sort 0 steps forward and wraps: total 10 and index 9 give 0. Any other sort steps back:
     * index 0 gives 9. videoTotal must be positive, since sort 0 takes a modulo by it.
     */
    private int getPlayingIndex(int sort, int videoTotal, int playingIndex) {
        //排序方式  0正序 1逆序
        if (sort == 0) {
            playingIndex = (playingIndex + 1) % videoTotal;
        } else {
            playingIndex = playingIndex - 1;
            playingIndex = playingIndex < 0 ? videoTotal - 1 : playingIndex;
        }
        return playingIndex;
    }


    /**
     * Applies to the episode id held in the shared status; false removes the key.
     */
    public void setLoopStatus(boolean isLoop) {
        if (mPlayerManager != null) {
            DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
            if (playStatusInfo == null || playStatusInfo.videoInfo == null) {
                return;
            }
            String episodeId = playStatusInfo.videoInfo.getEpisodeId();
            LogUtil.i("VideoSeriesManager", "setLoopStatus  episodeId= ", episodeId);
            if (!TextUtils.isEmpty(episodeId) && mVideoIdMapLoopStatus != null) {
                if (isLoop) {
                    mVideoIdMapLoopStatus.put(episodeId, isLoop);
                } else {
                    mVideoIdMapLoopStatus.remove(episodeId);
                }
            }
        }
    }

    /**
     * Defaults to false for a null info, an empty id or an unknown id.
     */
    public boolean getLoopStatus(BasePlayInfo basePlayInfo) {
        boolean loopStatus = false;
        if (basePlayInfo != null) {
            String episodeId = basePlayInfo.getEpisodeId();
            if(mVideoIdMapLoopStatus == null){
                return false;
            }
            LogUtil.d("VideoSeriesManager", "getLoopStatus  episodeId= ", episodeId,
                    "--containsKey(episodeId)--", mVideoIdMapLoopStatus.containsKey(episodeId));

            if (!TextUtils.isEmpty(episodeId) && mVideoIdMapLoopStatus != null
                    && mVideoIdMapLoopStatus.containsKey(episodeId) && mVideoIdMapLoopStatus.get(episodeId) != null) {
                loopStatus = mVideoIdMapLoopStatus.get(episodeId);
            }
        }
        return loopStatus;
    }

    /**
     * Live player view, or null without a player manager.
     */
    private PlayerVideoView getVideoView() {
        if (mPlayerManager != null) {
            return mPlayerManager.getVideoView();
        }
        return null;
    }

    /**
     * Call before setPlayerManager so the log data and fitness flag can be copied across.
     */
    void setDataManager(VideoDetailDataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * Copies log data and the fitness-search flag from the data manager when one is set. It then
     * registers the index listener that stores the reported index for the active tab and notifies
     * the view and mVideoSeriesDataListener.
     */
    void setPlayerManager(PlayerManager playerManager) {
        this.mPlayerManager = playerManager;
        if (mPlayerManager == null) {
            return;
        }
        if (mDataManager != null) {
            mPlayerManager.setLogData(mDataManager.getLogData());
            mPlayerManager.setFitnessSearch(mDataManager.isFitnessSearch());
        }
        mPlayerManager.setPlayerManagerListener((playingIndex, isUserClick) -> {
            //播放index更新，记录当前目前播放index
            if (isPlayingTidbitsVideo()) {
                mPlayingTidbitsIndex = playingIndex;
            } else if (isPlayingClipVideo()) {
                mPlayingClipIndex = playingIndex;
            } else {
                mPlayingIndex = playingIndex;
            }
            //通知详情UI更新
            if (mVideoDetailView != null) {
                mVideoDetailView.onPlayingIndexUpdate(playingIndex);
            }
            if (mVideoSeriesDataListener != null) {
                // The listener always receives mPlayingIndex, whichever tab reported the change.
                mVideoSeriesDataListener.onPlayVideoChanged(mPlayingIndex, isPlayingClipVideo(), isUserClick);
            }
        });

    }

    /**
     * 2 selects tidbits, 3 selects clip, and other values select the main series. The value
     * decides which list index, item map and completion handler apply.
     */
    public void setPlayingType(int type) {
        mPlayingTab = type;
    }

    /**
     * 是否在播放泛知视频
     */
    public boolean isPlayingClipVideo() {
        //2，花絮；3，泛知
        return mPlayingTab == 3;
    }
    /**
     * Tab value 2, set by the tidbits play paths and onItemClick.
     */
    public boolean isPlayingTidbitsVideo(){
        return mPlayingTab == 2;
    }
    /**
     * 上报点击事件
     *
     * @param page     弹层页面
     * @param ele      button, 点击元素
     * @param columnId 列名
     */
    public void reportBtnEventWithColumn(String page, String ele, String columnId, boolean isClip, String roId, LogElementBean elementBean, boolean reportSourceId) {
        // Clip clicks are reported under type code "9900". Others use getTypeCode.
        reportBtnEventWithColumn(isClip ? "9900" : getTypeCode(), page, ele, columnId, roId, elementBean, reportSourceId);
    }

    /**
     * 详情页上报点击事件，上报指定的typeCode
     */
    public void reportBtnEventWithColumn(String typeCode, String page, String ele, String columnId, String roId, LogElementBean elementBean, boolean reportSourceId) {
        // Without a data manager the content and source fields are "" and the target and ad-space
        // fields are "-1". The source type and content id are sent only when reportSourceId is
        // true.
        String contentId = mDataManager != null ? mDataManager.getProgramId() : "";
        String sourceType = mDataManager != null ? mDataManager.getTypeCode() : "";
        String targetId = mDataManager != null ? mDataManager.getPreviousRecInfo() : "-1";
        String adSpaceId = mDataManager != null ? mDataManager.getBackgroundUrl() :  "-1";
        VodLogReportUtils.reportButtonWithColumnId_203000V2(Product.VOD, typeCode, page, columnId, contentId, ele, reportSourceId ? sourceType : "", reportSourceId ? contentId : "", targetId, roId, adSpaceId, elementBean);
    }

    /**
     * Updated by the host on each screen change. Pay, poster and completion logic read it.
     */
    void setScreenStatus(StatusManager.ScreenStatus screenStatus) {
        this.mScreenStatus = screenStatus;
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * 是否有弹层显示
     */
    public boolean isDialogShowing() {
        // True only while the bottom dialog service reports its view shown.
        IBottomDialogService service = getBottomDialogService();
        return service != null && service.isViewShow();
    }

    /**
     * 上报腾讯
     */
    public void reportTencentDetailLog(String msg) {
        // Sends the program id as "cid" with the message only when the vendor id is "1011". Any
        // exception is logged and dropped.
        if (mDataManager != null && "1011".equals(mDataManager.getVenderId())) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("cid", mDataManager.getProgramId());
                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(obj, msg);
            } catch (Exception e) {
                LogUtil.i("VideoSeriesManager", "reportTencentDetailLog: e=", e);
            }
        }
    }

    /**
     * Builds the series bean from the detail response on first use or when forced, otherwise
     * returns the cached one. The field is assigned before conversion because conversion reads the
     * total, score and purchase flags from it. Building notifies the listener and schedules the
     * limit-free refresh.
     */
    public SeriesVideoBean getSeriesVideoBean(boolean force) {
        if (mSeriesVideoBean == null || force) {
            if (mDataManager != null) {
                VodContentDetailResp resp = mDataManager.getDetailResp();
                if (resp == null) {
                    return null;
                }
                mSeriesVideoBean = new SeriesVideoBean();
                mSeriesVideoBean.setAdvanced(resp.isAdvanced == 1);
                mSeriesVideoBean.setCategoryId(String.valueOf(resp.category_id));
                mSeriesVideoBean.setCurrent(resp.current);
                mSeriesVideoBean.setDisplayTemplate(resp.display_template);
                mSeriesVideoBean.setSort(resp.sort);
                mSeriesVideoBean.setVideoTotal(resp.video_total);
                mSeriesVideoBean.setIsPointFee(resp.is_point_fee);
                mSeriesVideoBean.setMediaPrice(resp.media_price);
                mSeriesVideoBean.setNeedPurchaseVip(resp.packageExpireAdvanceEnable == 0);
                if (mDataManager.isContentTypeMovie()) {
                    mSeriesVideoBean.setScore(mDataManager.getDetailRate());
                }
                ConcurrentHashMap<Integer, VideoItemModel> models = convertToSourceItemList(mDataManager.getVideoMap(), false);
                mSeriesVideoBean.setMapVideoItemModels(models);
                if (mVideoSeriesDataListener != null) {
                    mVideoSeriesDataListener.onVideoSeriesUpdated(models);
                }
                delayRefreshLimitFreeMarker();
                LogUtil.d("VideoSeriesManager", "getSeriesVideoModel size:", models.size());
                return mSeriesVideoBean;
            }
        }
        if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
            LogUtil.d("VideoSeriesManager", "getSeriesVideoModel else size=", mSeriesVideoBean.getMapVideoItemModels().size());
        }
        return mSeriesVideoBean;
    }

    /**
     * Converts indices 0 to total − 1, where the total comes from the clip or series bean, which
     * must already exist. Missing indices are skipped. The nearest limit-free time is reset first.
     * An empty input yields an empty map.
     */
    private ConcurrentHashMap<Integer, VideoItemModel> convertToSourceItemList(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems, boolean isClip) {
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = new ConcurrentHashMap<>();
        if (sourceItems != null && sourceItems.size() > 0 && mDataManager != null) {
            int size = isClip ? mClipVideoBean.getClipVideoTotal() : mSeriesVideoBean.getVideoTotal();
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (int i = 0; i < size; i++) {
                VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), isClip, i);
                if (videoItem != null) {
                    videoItems.put(i, videoItem);
                }
            }
        }
        return videoItems;
    }

    /**
     * Tidbits counterpart, sized by the tidbits bean total and converted with the clip flag set.
     */
    private ConcurrentHashMap<Integer, VideoItemModel> convertToSourceItemListForTidbits(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems) {
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = new ConcurrentHashMap<>();
        if (sourceItems != null && sourceItems.size() > 0 && mDataManager != null) {
            int size = mTidbitsVideoBean.getTidbitsVideoTotal();
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (int i = 0; i < size; i++) {
                VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), true, i);
                if (videoItem != null) {
                    videoItems.put(i, videoItem);
                }
            }
        }
        return videoItems;
    }

    /**
     * Returns null for a null item or while the series bean is missing. Main items (not clip and
     * not gift-bag trailers) get variety dates and titles, while others get a duration string and
     * a clip title. Score is set only for ptype 0. The watch corner, corner URL and exposure log
     * follow the purchase state.
     */
    private VideoItemModel convertToVideoItemModel(VodContentDetailResp.VideoSourceItem item, boolean isClip, int index) {
        VideoItemModel itemModel = new VideoItemModel();
        if (item == null || mSeriesVideoBean == null) {
            return null;
        }

        boolean isTidbitsVideo = item.isGiftBagTrailer == 1;
        int seriesType = getSeriesType();
        int cornerType = CornerMarkUtil.getCornerType(seriesType, isClip);
        itemModel.setCornerType(cornerType);
        boolean miniShortVideo = isMiniShortVideo();
        boolean curVideoBuyed = getCurVideoBuyState(item, index, miniShortVideo);
        String date = ((!isClip && !isTidbitsVideo) ? getVarietyDate(item, index, mSeriesVideoBean.getVideoTotal()) :
                DateUtils.changeSecondToTimeString(item.time_length));
        String score = item.ptype == 0 ? mSeriesVideoBean.getScore() : "";
        String title = (!isClip && !isTidbitsVideo) ?
                ContentDetailUtils.generateVarietyTitle(ResourceUtils.getContext(), item, index,
                        mSeriesVideoBean.getVideoTotal())
                : ContentDetailUtils.generateClipTitle(ResourceUtils.getContext(), item);

        itemModel.setVideoId(item.video_id);
        itemModel.setTitle(title);
        itemModel.setDate(date);
        itemModel.setPoster(item.horizontal_image_url);
        itemModel.setSourceItemFee(ContentDetailUtils.getVideoItemFee(item) == 1);
        itemModel.setShowDate(seriesType == 0);
        itemModel.setScore(score);
        itemModel.setSeriesNum(item.series);
        itemModel.setGiftBags(item.getGiftBags());
        itemModel.setPrePurchase(item.isPrePurchase == 1);
        itemModel.setWasPrePurchase(item.wasPrePurchase == 1);
        itemModel.setNeedPurchaseVip(mSeriesVideoBean.isNeedPurchaseVip());
        itemModel.setIsTidbits(item.isGiftBagTrailer == 1);
        itemModel.setPrePurchaseId(item.prePurchaseId);
        itemModel.setBuyType(item.buyType);
        itemModel.setIsLimitFree(item.isLimitFree);
        long limitFreeEndTime = item.limitFreeEndTime;
        itemModel.setLimitFreeEndTime(limitFreeEndTime);
        // Tracks the earliest end time still more than 60 seconds away for
        // delayRefreshLimitFreeMarker.
        if (mNearestLimitFreeEndTime > limitFreeEndTime && limitFreeEndTime > 0 &&
                (limitFreeEndTime - SystemTime.currentTimeSeconds()) > 60) {
            mNearestLimitFreeEndTime = limitFreeEndTime;
        }

        // An empty series description falls back to the series number as text.
        if (!TextUtils.isEmpty(item.series_description)) {
            itemModel.setEpisodeSeries(item.series_description);
        } else {
            itemModel.setEpisodeSeries(String.valueOf(item.series));
        }
        itemModel.setEpisodeUpdate(item.pubdate);
        itemModel.setSubTitle(item.sub_title);
        int seriesCorner = CornerMarkUtil.getSeriesCorner(mSeriesVideoBean, item, itemModel,
                cornerType, curVideoBuyed, miniShortVideo, mDataManager);
        itemModel.setSeriesWatchCorner(seriesCorner);

        String configCornetUrl = getConfigCornetUrl(itemModel, cornerType, curVideoBuyed);
        LogUtil.d("VideoSeriesManager", "convertToVideoItemModel|cornerRes=", seriesCorner,
                ", configCornetUrl=", configCornetUrl,
                ", MarkType=", itemModel.getMarkType(),
                ", curVideoBuyed=", curVideoBuyed);
        itemModel.setVipCornerUrl(configCornetUrl);


        CardExposureLog logInfo = null;
        // Gift-bag trailers use the tidbits exposure log. Others use the normal log with
        // purchase-dependent extras.
        if (isTidbitsVideo) {
            logInfo = buildCardExposureForTidbits(item);
        } else {
            logInfo = buildCardExposureLog(item, isClip);
            logInfo.extra = ContentDetailExtensionUtils.getSeriesItemExtra(itemModel,
                    curVideoBuyed);
        }
        if (logInfo != null) {
            logInfo.templateTitle = item.title;
        }
        itemModel.setTag(logInfo);

        return itemModel;
    }


    /**
     * False without a data manager.
     */
    public boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

    /**
     * Mini short videos check purchase by list index; other items check by source item.
     */
    private boolean getCurVideoBuyState(VodContentDetailResp.VideoSourceItem item, int index, boolean isMiniShortVideo) {
        boolean curVideoBuyed;
        if (isMiniShortVideo) {
            curVideoBuyed = isMiniShortVideoBought(index);
        } else {
            curVideoBuyed = (mDataManager != null && mDataManager.isBuyedResource(item));
        }
        return curVideoBuyed;
    }


    /**
     * Returns the corner mark url for the item's mark type, or an empty string.
     */
    private String getConfigCornetUrl(VideoItemModel videoItemModel, int cornerType,
                                      boolean curVideoBuyed) {
        // Mark type 1000 uses the VIP id and 1001 the fixed key "1". Type 1002 uses the VIP id
        // with a "preview_" prefix and is skipped when the id is empty. Type 1006 uses the
        // multi-pay URL and 1007 uses key "3", or "4" when bought. Type 1008 uses the pre-purchase
        // URL, which needs both item rights and VIP when an extra VIP purchase is required.
        String cornerUrl = "";
        if ((videoItemModel == null) || (mDataManager == null)) {
            return cornerUrl;
        }

        switch (videoItemModel.getMarkType()) {
            case 1000:
                String vipId = mDataManager.getVipId();
                cornerUrl = CornerMarkUtil.getSeriesCornerUrl(vipId, cornerType);
                break;
            case 1001:
                cornerUrl = CornerMarkUtil.getSeriesCornerUrl("1", cornerType);
                break;
            case 1002:
                String previewVipId = mDataManager.getVipId();
                if (TextUtils.isEmpty(previewVipId)) {
                    break;
                }
                previewVipId = "preview_" + previewVipId;
                cornerUrl = CornerMarkUtil.getSeriesCornerUrl(previewVipId, cornerType);
                break;
            case 1006:
                cornerUrl = CornerMarkUtil.getMultiPaySeriesMarkUrl(mDataManager.getVenderId(),
                        cornerType, curVideoBuyed);
                break;
            case 1008:
                boolean isPrePurchased = curVideoBuyed;
                if (videoItemModel.isNeedPurchaseVip()) {
                    isPrePurchased = RightsAssistantUtil.getInstance()
                            .isVideoBought(mDataManager.getDetailResp(), videoItemModel)
                            && mDataManager.isVipOrSingleBought();
                }
                cornerUrl = CornerMarkUtil.getPrePurchaseSeriesMarkUrl(mDataManager.getVenderId(),
                        cornerType, isPrePurchased);
                break;
            case 1007:
                String cornerKey = "3";
                if (curVideoBuyed) {
                    cornerKey = "4";
                }
                cornerUrl = CornerMarkUtil.getSeriesCornerUrl(cornerKey, cornerType);
                break;
            default:
                break;
        }

        return cornerUrl;
    }


    /**
     * Ends 43200 seconds (12 hours) or more away count as untracked, returned as Long.MAX_VALUE.
     */
    public long getNearestLimitFreeEndTime() {
        LogUtil.d("VideoSeriesManager", "getNearestLimitFreeEndTime mNearestLimitFreeEndTime=",
                mNearestLimitFreeEndTime, ", currentTime=", SystemTime.currentTimeSeconds());
        // end times 12 hours or more away are not tracked
        if (mNearestLimitFreeEndTime -
                SystemTime.currentTimeSeconds() >= 43200L) {
            return Long.MAX_VALUE;
        }
        return mNearestLimitFreeEndTime;
    }

    /**
     * Second vendor id, or "" without a data manager.
     */
    private String getSecondVenderId() {

        return mDataManager != null ? mDataManager.getSecondVenderId() : "";
    }

    /**
     * Vendor id, or "" without a data manager.
     */
    public String getVenderId() {

        return mDataManager != null ? mDataManager.getVenderId() : "";
    }


    /**
     * Uses the generated variety date wrapped in a resource format. When that date is empty and
     * the series bean exists, it falls back to an episode label, with the category id parsed only
     * when numeric and 0 otherwise.
     */
    private String getVarietyDate(VodContentDetailResp.VideoSourceItem item, int index, int videoTotal) {

        String date = ContentDetailUtils.generateVarietyDate(item);

        if (TextUtils.isEmpty(date) && (mSeriesVideoBean != null)) {
            int categoryId = 0;
            if (!TextUtils.isEmpty(mSeriesVideoBean.getCategoryId()) &&
                    TextUtil.isNumber(mSeriesVideoBean.getCategoryId())) {
                categoryId = Integer.parseInt(mSeriesVideoBean.getCategoryId());
            }
            date = ContentDetailUtils.generateVarietyEpisode(ResourceUtils.getContext(),
                    mSeriesVideoBean.getDisplayTemplate(), categoryId, item, index, videoTotal,
                    mSeriesVideoBean.getSort());

        } else {
            date = ResourceUtils.getString(R.string.vod_imp_detail_variety, date);
        }

        return date;
    }

    /**
     * Card exposure entry for series and clip items; the column label differs between them.
     * Returns null for a null item.
     */
    private CardExposureLog buildCardExposureLog(VodContentDetailResp.VideoSourceItem item, boolean isClip) {
        if (item == null) {
            return null;
        }
        CardExposureLog logInfo = new CardExposureLog("", "", "",
                getTypeCode(),
                item.media_id,
                String.valueOf(mCreateTimePage),
                "-1",
                "-1",
                "",
                "",
                isClip ? "\u7247\u82b1" : "\u9009\u96c6",
                "",
                mProductCode,
                getTypeCode(),
                item.video_id,
                "",
                "",
                "",
                "",
                "");
        return logInfo;
    }


    /**
     * Tidbits exposure entry. Bought and unbought items differ in category code, content id, video
     * id and template title. Unbought ones also carry pay common parameters. Returns null without
     * an item or data manager.
     */
    private CardExposureLog buildCardExposureForTidbits(VodContentDetailResp.VideoSourceItem item) {
        if (item == null || mDataManager == null) {
            return null;
        }
        boolean isBuyed;
        isBuyed = RightsAssistantUtil.getInstance()
                .isVideoBought(mDataManager.getDetailResp(), item);

        String mediaCategory = isBuyed ? "1001" : "98111";
        String contentId = isBuyed ? item.video_id : item.media_id;
        String videoId = isBuyed ? "" : item.video_id;
        String templateTitle = isBuyed ? "" : "\u4ed8\u8d39\u5267\u96c6";

        CardExposureLog logInfo = new CardExposureLog("", "", "",
                getTypeCode(),
                item.media_id,
                String.valueOf(mCreateTimePage),
                "-1",
                "-1",
                "",
                "",
                "\u7cbe\u54c1\u82b1\u7d6e",
                "",
                mProductCode,
                mediaCategory,
                contentId,
                "",
                "",
                "",
                "",
                "",
                templateTitle,
                videoId);
        if (!isBuyed) {
            if (mDataManager != null) {
                String commParams = mDataManager.getCommonParams();
                String newCommParams = mDataManager.getPayCommonParams(commParams, 0, "", "");
                logInfo.common_params = newCommParams;
            }
        }


        LogUtil.d("VideoSeriesManager", "buildCardExposureForTidbits" + logInfo.extra);
        return logInfo;
    }

    /**
     * Display template 2 gives 1 and 3 gives 0. Otherwise a variety category gives 0, category
     * 1004 or 1008 gives 2, and anything else gives 1. Example: template 0 with category 1004
     * returns 2.
     */
    public int getSeriesType() {
        int displayTemplate = 0;
        int categoryId = 0;
        if (mSeriesVideoBean != null) {
            displayTemplate = mSeriesVideoBean.getDisplayTemplate();
            categoryId = StringUtils.string2Int(mSeriesVideoBean.getCategoryId());
        }
        switch (displayTemplate) {
            case 2:
                return 1;

            case 3:
                return 0;

            default:

                if (PlayBottomUtils.isVarietyCategory(categoryId)) {
                    return 0;
                }

                switch (categoryId) {
                    case 1004:
                    case 1008:
                        LogUtil.d("VideoSeriesManager", "is movie");
                        return 2;

                }

                LogUtil.d("VideoSeriesManager", "is series");
                break;
        }

        return 1;
    }

    /**
     * Stores the exposure fields used by both card log builders.
     */
    void setExposureLogData(String typeCode, String mediaTypeCode, String productCode,
                            long createTimePage) {
        mTypeCode = typeCode;
        mMediaTypeCode = mediaTypeCode;
        mProductCode = productCode;
        mCreateTimePage = createTimePage;
    }

    /**
     * Shared status object, or null without a player manager.
     */
    private DetailPlayStatusInfo getDetailPlayStatusInfo() {
        return mPlayerManager != null ? mPlayerManager.getPlayStatusInfo() : null;
    }

    /**
     * Main-series index from the player listener, -1 before any report.
     */
    public int getPlayingIndex() {
        return mPlayingIndex;
    }

    public int getPlayingClipIndex() {
        return mPlayingClipIndex;
    }

    public int getPlayingTidbitsIndex() {
        return mPlayingTidbitsIndex;
    }

    /**
     * Falls back to the data manager's type code on first use and caches it.
     */
    public String getTypeCode() {
        if (TextUtils.isEmpty(mTypeCode) && mDataManager != null) {
            mTypeCode = mDataManager.getTypeCode();
        }
        return mTypeCode;
    }

    /**
     * Title of the first tile of the first recommended column, or "".
     */
    public String getBroadcastTitle() {
        String broadcastTitle = "";
        if (mColumnsList != null && mColumnsList.size() > 0 &&
                mColumnsList.get(0).getTiles() != null &&
                mColumnsList.get(0).getTiles().length > 0) {
            TileShowBean tileShowBean = mColumnsList.get(0).getTiles()[0];
            if (tileShowBean != null && tileShowBean.getShowInfo() != null
                    && !TextUtils.isEmpty(tileShowBean.getShowInfo().getTitle())) {
                broadcastTitle = tileShowBean.getShowInfo().getTitle();
            }
        }
        return broadcastTitle;
    }

    /**
     * Raw recommendation columns. They stay null until loadBroadcast succeeds.
     */
    public List<ColumnShowBean> getBroadcastData() {
        return mColumnsList;
    }


    public VideoDetailDataManager getDataManager() {
        return mDataManager;
    }

    DetailSerialManager getSerialManager() {
        return mSerialManager;
    }

    /**
     * Same instance as the field; callers mutate it in place.
     */
    private DetailTargetPlayInfo getTargetPlayInfo() {
        return mTargetPlayInfo;
    }

    /**
     * Stored on the data manager and scaled by 1000 in getVoicePlayPosition.
     */
    public void setVoiceStartPosition(int time) {
        if (mDataManager != null) {
            mDataManager.setVoicePlayPosition(time);
        }
    }

    public PlayerManager getPlayerManager() {
        return mPlayerManager;
    }


    /**
     * Clears the pending load target so a late page does not start playback.
     */
    private void resetTargetPlayInfo() {
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.reset();
        }
    }

    /**
     * Records the target from loadSourceItemAndPlay without the user-click flag.
     */
    private void setVoiceTargetIndexAndPosition(int index, int voicePosition) {
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.targetPlayIndex = index;
            mTargetPlayInfo.voicePlayPosition = voicePosition;
        }
    }


    /**
     * Built once on first call when clips exist, then grown by addMoreClipItem. Returns null while
     * the detail or the clip map is empty.
     */
    public ClipVideoBean getClipVideoBean() {
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }

        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> clipMap = mDataManager.getClipMap();
        if (clipMap == null || clipMap.isEmpty()) {
            return null;
        }
        if (mClipVideoBean == null) {
            mClipVideoBean = new ClipVideoBean();
            mClipVideoBean.setClipVideoTotal(detailResp.clip_video_total);
            mClipVideoBean.setIsPointFee(detailResp.is_point_fee);
            mClipVideoBean.setMediaPrice(detailResp.media_price);
            ConcurrentHashMap<Integer, VideoItemModel> sourceItemList = convertToSourceItemList(clipMap, true);
            mClipVideoBean.setClipItems(sourceItemList);
            LogUtil.d("VideoSeriesManager", "getSeriesVideoModel ", mClipVideoBean.getClipItems().size());
        }
        return mClipVideoBean;
    }

    /**
     * Built once when tidbits exist, then grown by addMoreTidbitsItem. Returns null while the
     * detail or the tidbits map is empty.
     */
    public TidbitsVideoBean getTidbitsVideoBean() {
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }

        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> tidbitsMap = mDataManager.getTidbitsMap();
        if (tidbitsMap == null || tidbitsMap.isEmpty()) {
            return null;
        }
        if (mTidbitsVideoBean == null) {
            mTidbitsVideoBean = new TidbitsVideoBean();
            mTidbitsVideoBean.setTidbitsVideoTotal(detailResp.tidbits_video_total);
            ConcurrentHashMap<Integer, VideoItemModel> sourceItemList = convertToSourceItemListForTidbits(tidbitsMap);
            mTidbitsVideoBean.setTidbitsItems(sourceItemList);
            LogUtil.d("VideoSeriesManager", "getTidbitsVideoBean ", mTidbitsVideoBean.getTidbitsItems().size());
        }
        return mTidbitsVideoBean;
    }


    /**
     * Created once from the detail's serial. Every call refreshes its list from the serial
     * manager.
     */
    public SerialVideoBean getSerialVideoBean() {
        VodContentDetailResp detailResp = null;
        if (mDataManager != null) {
            detailResp = mDataManager.getDetailResp();
        }
        if (mSerialVideoBean == null) {
            if (detailResp == null) {
                return null;
            }

            mSerialVideoBean = new SerialVideoBean();
            mSerialVideoBean.setSerial(detailResp.serial);
            if (mSerialManager != null) {
                mSerialVideoBean.setSerialList(mSerialManager.getSerialData());
            }
            return mSerialVideoBean;

        }
        if (mSerialManager != null) {
            mSerialVideoBean.setSerialList(mSerialManager.getSerialData());
        }
        return mSerialVideoBean;
    }

    /**
     * Whether the small video may keep playing while the page scrolls on this device.
     *
     * @return true is support
     */

    public boolean supportPlayingDuringScroll() {

        // Needs device function 1, a fixed set of device types excluded, and a non-touch build.
        return DeviceAbility.INFO.isFuncSuport(1)
                && !DeviceAbility.INFO.isDeviceType("Vidaa3")
                && !DeviceAbility.INFO.isDeviceType("Vidaa35")
                && !DeviceAbility.INFO.isDeviceType("N3000")
                && !DeviceAbility.INFO.isDeviceType("K220")
                && !DeviceAbility.INFO.isDeviceType("Vidaa2")
                && !DeviceAbility.INFO.isDeviceType("Vidaa1")
                && !GlobalConstant.isTouchVersion();
    }

    /**
     * Shows the poster, then refreshes the view when a first frame or an ad is showing so the
     * surface stays current while scrolling.
     */
    public void handleDetailSmallVideoScrolling() {
        showPoster();

        PlayerVideoView videoView = getVideoView();
        if ((isVideoFirstFrameStarted() || isPlayingAd()) && videoView != null) {
            videoView.refresh();
        }
    }

    /**
     * Pauses playback once the first frame is shown and no ad is playing, otherwise stops it.
     */
    public void onDetailSmallVideoViewPause() {
        // A pending delayed resume is cancelled so it cannot restart playback after the pause.
        if (mUiHandler != null && mUiHandler.hasMessages(82001)) {
            mUiHandler.removeMessages(82001);
        }

        boolean firstFrameStarted = isVideoFirstFrameStarted();
        boolean playingAd = isPlayingAd();
        LogUtil.i("VideoSeriesManager", "onDetailSmallVideoViewPause isVideoFirstFrameStarted = ", firstFrameStarted,
                ",isPlayingAd = ", playingAd);

        if (mPlayerManager != null) {
            // Only a showing frame with no ad can be paused. Every other case stops.
            if (firstFrameStarted && !playingAd) {
                mPlayerManager.pausePlayer();
            } else {
                mPlayerManager.stopPlayer(false);
            }

        }
        showPoster();
    }

    /**
     * Cancels the pending resume, stops and shows the poster.
     */
    public void onDetailSmallVideoViewStop() {
        if (mUiHandler != null && mUiHandler.hasMessages(82001)) {
            mUiHandler.removeMessages(82001);
        }

        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(false);
        }
        showPoster();
    }

    /**
     * The poster is kept off when it would hide a completed preview, an error, a pay prompt or a
     * no-network choice.
     */
    public void showPoster() {

        if (!isPreviewComplete() && !currentVideoPlayError() && !currentVideoNeedPayForPlay()
                && !notPlayForNoNetwork()) {
            if (mVideoDetailView != null) {
                mVideoDetailView.showPoster(true);
            }
        }
    }

    /**************************  小屏生命周期回调相关功能        ***********************************************/
    /**
     * 小屏生命周期回调
     */
    public void onDetailSmallVideoViewResume() {
        // 清除待处理的播放消息
        if(null != mUiHandler && mUiHandler.hasMessages(82001)){
            // Clears the earlier pending resume.
            mUiHandler.removeMessages(82001);
        }
        boolean isPlaying = isVideoStatePlaying();
        LogUtil.i("VideoSeriesManager", "onDetailSmallVideoViewResume isVideoStatePlaying =", isPlaying);
        // A paused or playing player resumes 400 ms later through handleSmallVideoResume. Any
        // other state goes through fixPlayerState.
        if (isVideoPaused() || isPlaying) {
            if(null != mUiHandler){
                if(mUiHandler.hasMessages(82001)){
                    mUiHandler.removeMessages(82001);
                }
                // 延时发送播放消息
                mUiHandler.sendEmptyMessageDelayed(82001,400);
            }
        } else {
            fixPlayerState(true);
        }
    }

    /**
     * Starts only a player still paused when the delayed message fires, then hides the poster.
     */
    private void handleSmallVideoResume(){
        if(null != mPlayerManager){
            if (isVideoPaused()) {
                mPlayerManager.startPlayer();
            }
            hidePoster();
        }
    }

    /**
     * Dismisses the bottom menu before a switch.
     */
    public void hideBottomDialog() {
        IBottomDialogService bottomDialogService = getBottomDialogService();
        if (bottomDialogService != null) {
            bottomDialogService.dismissMenu();
        }
    }

    /**
     * @return 是否正在播放广告
     */
    private boolean isPlayingAd() {
        // False without a video view.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.isAdPlaying();
        }
        return false;
    }

    private boolean isVideoPaused() {
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.isPaused();
        }
        return false;
    }

    /**
     * @return 是否正在播放视频
     */
    private boolean isVideoStatePlaying() {
        // Ad playback counts as playing.
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            return videoView.getStatus() == StatusManager.Status.PLAYING || isPlayingAd();
        }
        return false;
    }

    /**
     * @return 视频画面是否真正在播放
     */
    private boolean isVideoFirstFrameStarted() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isFirstFrameStarted();
    }

    /**
     * @return 无流量时用户做出是否播放的选择
     */
    private boolean notPlayForNoNetwork() {
        return mDataManager != null && mDataManager.isNotPlayForNoNetwork();
    }

    /**
     * Reads the shared status flag written by the configuration and switch paths.
     */
    public boolean currentVideoNeedPayForPlay() {
        return (mPlayerManager != null && mPlayerManager.getPlayStatusInfo() != null && mPlayerManager.getPlayStatusInfo().needPayForPlay);
    }

    public boolean currentVideoPlayError() {
        return (mPlayerManager != null && mPlayerManager.getPlayStatusInfo() != null && mPlayerManager.getPlayStatusInfo().isPlayError);
    }

    public boolean isPreviewComplete() {
        return (mPlayerManager != null && mPlayerManager.getPlayStatusInfo() != null && mPlayerManager.getPlayStatusInfo().isPreviewEnd);
    }

    /**
     * 设置播放信息
     *
     * @param videoDetailView view for interaction
     */
    void setVideoDetailView(IVideoDetailListener videoDetailView) {
        mVideoDetailView = videoDetailView;
    }

    /**
     * Drops every pending resume, tip and limit-free message.
     */
    public void onDestroy() {
        if (null != mUiHandler) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Dialog back key. It plays tidbit 0 when tidbits exist, otherwise clip 0 when clips exist.
     * Otherwise it sets the auto-jump state and replays the currently held main episode index.
     */
    @Override
    public void onKeyBack() {
        VodContentDetailResp detailData = getDetailResp();
        // 花絮视频
        if (detailData != null && mDataManager != null && mDataManager.hasTidbtsVideos()) {
            int sort = detailData.sort;
            int videoTotal = detailData.tidbits_video_total;
            LogUtil.i("VideoSeriesManager", "onKeyBack playClip videoTotal = ", videoTotal, "  sort = ", sort);

            if (mVideoDetailView != null) {
                mVideoDetailView.changeToTidbitsTab(0);
                mVideoDetailView.onPlayingIndexUpdate(1);
            }
            readyPlayNextTidbitsClipVideo(videoTotal, 0, false);
        } else if (detailData != null && mDataManager != null && mDataManager.hasClipVideos()) {
            // 剪辑视频
            int sort = detailData.sort;
            int videoTotal = detailData.clip_video_total;
            LogUtil.i("VideoSeriesManager", "onKeyBack playClip videoTotal = ", videoTotal, "  sort = ", sort);

            if (mVideoDetailView != null) {
                mVideoDetailView.changeToClipTab(0);
                mVideoDetailView.onPlayingIndexUpdate(1);
            }
            readyPlayNextClipVideo(videoTotal, 0, false);
        } else {
            // 长视频
            DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
            if (detailData != null && detailPlayStatusInfo != null && detailPlayStatusInfo.videoInfo != null) {
                int sort = detailData.sort;
                int videoTotal = detailData.video_total;
                int playingIndex = detailPlayStatusInfo.videoInfo.getEpisodeIndex();
                LogUtil.i("VideoSeriesManager", "onKeyBack  playingIndex = ", playingIndex, " videoTotal = ", videoTotal, "  sort = ", sort);

                LogUtil.d("VideoSeriesManager", "2410 onKeyBack autoJump: true");
                VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
                readyPlayNextVideo(playingIndex, false);
            }

        }
    }

    /**
     * Dialog item click. It prepares info for index 0 of the tidbits, clip or main list (in that
     * order of preference) and tells the view the jump came from the broadcast dialog. It does not
     * start playback. An unloaded index 0 leaves videoInfo null. The main branch keeps the current
     * tab value.
     */
    @Override
    public void onItemClick() {
        VodContentDetailResp detailData = getDetailResp();
        if (detailData != null && mDataManager != null) {
            boolean hasClipVideo = mDataManager.hasClipVideos();
            if (mDataManager.hasTidbtsVideos()) {
                VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getTidbitsSourceItem(0);
                DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
                if (detailPlayStatusInfo != null) {
                    BasePlayInfo data = getPlayStatusInfo(sourceItem, 0, false, false);
                    detailPlayStatusInfo.videoInfo = data;
                    setPlayingType(2);

                    if (mVideoDetailView != null) {
                        mVideoDetailView.setJumpFromBroadcast();
                    }
                }
            } else if (hasClipVideo) {
                VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getClipSourceItem(0);
                DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
                if (detailPlayStatusInfo != null) {
                    BasePlayInfo data = getPlayStatusInfo(sourceItem, 0, false, false);
                    detailPlayStatusInfo.videoInfo = data;
                    setPlayingType(3);
                    if (mVideoDetailView != null) {
                        mVideoDetailView.setJumpFromBroadcast();
                    }
                }
            } else {
                VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getVideoSourceItem(0);
                DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
                if (detailPlayStatusInfo != null) {
                    BasePlayInfo data = getPlayStatusInfo(sourceItem, 0, false, false);
                    detailPlayStatusInfo.videoInfo = data;
                    if (mVideoDetailView != null) {
                        mVideoDetailView.setJumpFromBroadcast();
                    }
                }
            }
        }

    }

    /**
     * Item set by the latest configuration or switch.
     */
    public VodContentDetailResp.VideoSourceItem getLastWatchItem() {
        return mLastWatchItem;
    }

    /**
     * Item at the active tab's stored index, or null when that index is not loaded.
     */
    public VodContentDetailResp.VideoSourceItem getPlayingWatchItem() {
        VodContentDetailResp.VideoSourceItem sourceItem = null;
        if (isPlayingTidbitsVideo()) {
            if (mDataManager != null) {
                sourceItem = mDataManager.getTidbitsSourceItem(getPlayingTidbitsIndex());
            }
        } else if (isPlayingClipVideo()) {
            if (mDataManager != null) {
                sourceItem = mDataManager.getClipSourceItem(getPlayingClipIndex());
            }
        } else {
            if (mDataManager != null) {
                sourceItem = mDataManager.getVideoSourceItem(getPlayingIndex());
            }
        }
        return sourceItem;
    }

    /**
     * Looks up episodeIndex in the list of the active tab.
     */
    private VodContentDetailResp.VideoSourceItem getSourceItem(int episodeIndex) {
        if (mDataManager == null)
            return null;
        if (isPlayingTidbitsVideo()) {
            return mDataManager.getTidbitsSourceItem(episodeIndex);
        } else if (isPlayingClipVideo()) {
            return mDataManager.getClipSourceItem(episodeIndex);
        } else {
            return mDataManager.getVideoSourceItem(episodeIndex);
        }
    }
    /**
     * Always reads the main-series model at mPlayingIndex, whichever tab is active.
     */
    public VideoItemModel getPlayingVideoItem() {
        if(mSeriesVideoBean == null) {
            return null;
        }
        ConcurrentHashMap<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        if (mapVideoItemModels == null || mapVideoItemModels.size() == 0) {
            return null;
        }

        return mapVideoItemModels.get(getPlayingIndex());
    }

    /**
     * 请求详情页相关推荐视频，只请求一次（失败后可重新请求）
     */
    public void loadBroadcast(String contentId, String contentType) {
        // The flag is set before the request so overlapping calls are ignored. A failure clears it
        // for a retry. A success with null data leaves it set.
        LogUtil.i("VideoSeriesManager", "loadBroadcast mDataManager： ", mDataManager,
                "--id: ", contentId, "--productcode: ", contentType, ",hasRequest=", hasRequestBroadcast);
        if(mDataManager == null || hasRequestBroadcast){
            return;
        }
        hasRequestBroadcast = true;
        RelatedRequestModule.requestDetailRelatedVideoRecommend(contentId,contentType, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity entity) {
                if(entity == null || entity.columns == null){
                    LogUtil.i("VideoSeriesManager", "loadBroadcast success data is null ");
                    return;
                }
                // Stored off the UI thread only as a reference. The parsed columns are handled on
                // the main looper.
                mColumnsList = ColumnShowBean.parse(entity.columns);
                mUiHandler.post(() -> notifyBroadcastRecommendMedia());
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                hasRequestBroadcast = false;
                LogUtil.i("VideoSeriesManager", "loadBroadcast fail ");
            }
        });
    }

    /**
     * Picks the first tile of the first column whose isLGPMedia is 1. If none matches, the
     * previous mRecommendData is kept, and the callback still fires with it.
     */
    private void notifyBroadcastRecommendMedia() {
        LogUtil.d("VideoSeriesManager","notifyBroadcastRecommendMedia ");
        if (mColumnsList != null && mColumnsList.size() > 0) {
            ColumnShowBean columnShowBean = mColumnsList.get(0);
            if (columnShowBean != null) {
                TileShowBean[] tileShowBeans = columnShowBean.getTiles();
                if (tileShowBeans != null && tileShowBeans.length > 0) {
                    for (TileShowBean tileShowBean : tileShowBeans) {
                        if (tileShowBean.getIsLGPMedia() == 1) {
                            mRecommendData = tileShowBean;
                            break;
                        }
                    }
                    LogUtil.d("VideoSeriesManager","notifyBroadcastRecommendMedia mRecommendData ",mRecommendData);
                    if (mSeriesVideoCallback != null) {
                        mSeriesVideoCallback.onBroadCastDataResponse(mRecommendData);
                    }
                }
            }
        }
    }

    public TileShowBean getRecommendMedia() {
        return mRecommendData;
    }

    /**
     * 显示视频需要付费提示
     */
    public void showVideoNeedPayTip() {
        // Pre-purchase items get the membership tip; everything else gets the generic need-buy
        // error view.
        VodContentDetailResp.VideoSourceItem sourceItem = getLastWatchItem();
        if (ContentDetailUtils.needShowPrePurchaseTips(getDetailResp(), sourceItem)) {
            showPurchaseVipTip(sourceItem);
        } else {
            showErrorView(ResourceUtils.getString(R.string.vod_imp_video_need_buy_tip_title),
                    ResourceUtils.getString(R.string.vod_imp_video_need_buy_tip_text));
        }
    }

    /**
     * 显示成为某个会员的提示
     */
    private void showPurchaseVipTip(VodContentDetailResp.VideoSourceItem sourceItem) {
        // Skipped on full screen. When an extra VIP purchase is required and the item's rights are
        // bought without VIP, the ahead view with type 3 is shown. Otherwise the video's gift bag
        // is used when enabled and present, else the media poster gift bag.
        if (isFullScreen()) {
            return;
        }

        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp == null) {
            return;
        }

        if (sourceItem == null || mDataManager == null) {
            return;
        }

        if (mServiceManager == null) {
            return;
        }

        IAheadService service = mServiceManager.getService(IAheadService.class);
        if (service == null) {
            return;
        }

        boolean needPurchaseVip = detailResp.packageExpireAdvanceEnable == 0;
        if (needPurchaseVip) {
            LogUtil.d("VideoSeriesManager", "showPurchaseVipTip needPurchaseVip");
            boolean isRightsVideoBought = RightsAssistantUtil.getInstance().isVideoBought(detailResp, sourceItem);
            boolean isRelDeposited = mDataManager.isVipOrSingleBought();
            //这里资源是一包月,但是现在还是没开通
            if(isRightsVideoBought && !isRelDeposited) {
                service.showAheadView(ResourceUtils.getString(R.string.vod_imp_ahead_default_not_buy_vip_title), 3);
                return;
            }
        }

        boolean useVideoGiftBag = detailResp.videoGiftBag == 1;
        if (useVideoGiftBag) {
            // 使用当前视频里的礼包
            GiftBag giftBag = ContentDetailUtils.getVideoGiftBag(sourceItem);
            if (giftBag != null) {
                LogUtil.d("VideoSeriesManager", "showPurchaseVipTip useVideoGiftBag");
                String validDate = ContentDetailUtils.getValidDate(giftBag.start_time, giftBag.end_time);
                service.showAheadView(giftBag.tips, validDate, giftBag.tips_pic);
                return;
            }
        }

        // 使用媒资礼包
        TidbitPosterBean posterBean = mDataManager.getTidbitPosterInfo();
        if (posterBean != null) {
            String title = posterBean.getMainTitle();
            String validDate = posterBean.getValidDate();
            String tipsPic = posterBean.getCoverUrl();
            LogUtil.d("VideoSeriesManager", "showPurchaseVipTip useMediaGiftBag",title,validDate,tipsPic);
            service.showAheadView(title, validDate, tipsPic);
        }
    }

    /**
     * Shows the error tip through the error service, when one is registered.
     */
    private void showErrorView(String title, String describe) {
        if (mServiceManager != null) {
            IErrorService service = mServiceManager.getService(IErrorService.class);
            if (service != null) {
                service.showPlayErrorTip(title,describe);
            }
        }
    }

    /**
     * 非全屏时切换到封面状态
     */
    public void handleViewStop() {
        // Keeps full-screen playback free of the poster.
        if (mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
            showPoster();
        }
    }

    /**
     * 检测是否需要预加载视频
     * @param detailData 详情数据类
     */
    public void checkPreloadVideo(TileShowBean detailData) {
        // Runs only for tiles carrying preload info. When preConfigurationVideoInfo succeeds, the
        // player is prepared with the preload flag and then preloaded.
        if (detailData == null || mPlayerManager == null) {
            LogUtil.i("VideoSeriesManager", "checkPreloadVideo detailData=null, mPlayerManager=",mPlayerManager);
            return;
        }

        DataVodInfo vodInfo = detailData.getVodInfo();
        if (vodInfo == null || vodInfo.getPreload_info() == null) {
            return;
        }

        DetailPlayStatusInfo detailPlayStatusInfo = mPlayerManager.getPlayStatusInfo();
        boolean contrsuct = preConfigurationVideoInfo(detailData, 1);
        if (contrsuct && detailPlayStatusInfo != null && detailPlayStatusInfo.videoInfo != null) {
            LogUtil.i("VideoSeriesManager", "checkPreloadVideo prepare preload");
            mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo, true);
            mPlayerManager.preloadPlayer();
        }
    }

    /**
     * 构造预加载用的视频信息
     * @param detailData 详情数据类
     * @return 视频是否需要预加载
     */
    private boolean preConfigurationVideoInfo(TileShowBean detailData, int episode) {
        // Builds preload info for the given episode from a tile alone. It needs a valid preload
        // entry and a status object. Purchase falls back to mini-short or reward-ad rights. The
        // status is reset and filled, and the start position comes from history when
        // checkNeedSeekToHistory allows it.
        if (detailData == null || mDataManager == null) {
            LogUtil.w("VideoSeriesManager", "preConfiguraionVideoInfo DataTile is null! mDataManager=",mDataManager);
            return false;
        }

        // 视频类信息
        DataVodInfo vodInfo = null;

        // 媒资库视频预加载信息
        DataPreloadInfo preloadInfo = null;

        // 媒资ID
        int venderId = 0;
        vodInfo = detailData.getVodInfo();
        if(vodInfo != null){
            venderId = vodInfo.getVenderId();
            preloadInfo = vodInfo.getPreload_info();
        }

        if (vodInfo == null || !checkPreloadInfoValid(venderId,preloadInfo)) {
            LogUtil.w("VideoSeriesManager", "preConfiguraionVideoInfo vodInfo or preloadInfo is invalid!");
            return false;
        }

        String contentId = String.valueOf(detailData.getId());

        // 影片标题
        String title = "";
        // 媒资包价格
        long price = 0;

        DataShowInfo showInfo = detailData.getShowInfo();
        if (showInfo != null ) {
            price = showInfo.getPrice();
            title = showInfo.getTitle();
        }

        String vipPkgId = "";
        // Only the first VIP id is used as the package id.
        if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
            vipPkgId = String.valueOf(vodInfo.getVipId()[0]);
        }

        DetailPlayStatusInfo detailPlayStatusInfo = null;
        if(mPlayerManager != null){
            detailPlayStatusInfo = mPlayerManager.getPlayStatusInfo();
        }
        if (null == detailPlayStatusInfo) {
            return false;
        }

        boolean hasBought = mDataManager.isBuyedResourceFromTile(detailData);

        // Mini short videos check the index held in mPlayingIndex.
        if (isMiniShortVideo()) {
            hasBought = isMiniShortVideoBought(mPlayingIndex);
        } else if (!hasBought) {
            hasBought = isHasRewardAdRight(mLastWatchItem);
        }

        detailPlayStatusInfo.reset();
        LogData logParam = detailData.getLogData();
        String typeCode = detailData.getTypeCode();
        detailPlayStatusInfo.videoInfo = ContentDetailExtensionUtils.getPreloadVideoInfo(showInfo, vodInfo, preloadInfo, contentId,
                price, vipPkgId, title, episode, hasBought, logParam, typeCode, mDataManager,
                mDataManager.getIntentFromWhere());

        if (detailPlayStatusInfo.videoInfo == null) {
           return false;
        }

        // 设置播放断点
        DataHistoryInfo historyInfo = loadEpisodeHistoryInfo(contentId);
        boolean needSeekToHistory = checkNeedSeekToHistory(String.valueOf(venderId),vodInfo.getIs_fee() == 1,
                preloadInfo.getFee() == 1,hasBought,isContentTypeMovie(preloadInfo),false,historyInfo);
        int startPos = getLastPositionInfo(contentId,needSeekToHistory,0,historyInfo);
        detailPlayStatusInfo.videoInfo.setPosition(startPos);
        detailPlayStatusInfo.videoInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());

        return true;
    }

    /**
     * With startFromHistory and a record, returns its position, first writing 0 into that record
     * when isFixMovieIndex. Otherwise returns startPosition. Example: a record at 900 returns 900,
     * or 0 when fixed.
     */
    private int getLastPositionInfo(String contentId, boolean startFromHistory, int startPosition,
                                    DataHistoryInfo dataHistoryInfo) {
        if (startFromHistory && dataHistoryInfo != null) {
            if (mDataManager.isFixMovieIndex()) {
                dataHistoryInfo.setLast_position_info(0);
            }
            startPosition = dataHistoryInfo.getLast_position_info();
        }
        return startPosition;
    }

    /**
     * History for an id, with 0 as the second argument, or null without the service.
     */
    private DataHistoryInfo loadEpisodeHistoryInfo(String episodeId) {
        DataHistoryInfo info = null;
        IHistoryService historyService = getHistoryService();
        if (historyService != null) {
            info = historyService.loadEpisodeHistoryInfo(episodeId, 0);
        }
        return info;
    }


    /**
     * Valid only when the id, the play parameter and a positive vendor id are present, and the
     * vendor is one of four mapped ids. The parameter JSON must also hold that vendor's required
     * key. Vendors outside the four and unparseable JSON both give false.
     */
    private boolean checkPreloadInfoValid(int vendorId, DataPreloadInfo preloadInfo) {
        boolean valid = false;
        String videoID = null;
        String videoPlayParam;
        if (preloadInfo != null) {
            videoID = preloadInfo.getId();
            videoPlayParam = preloadInfo.getVideo_play_param();
            if (!TextUtils.isEmpty(videoID) && !TextUtils.isEmpty(videoPlayParam) && vendorId > 0) {
                String vendorName = String.valueOf(vendorId);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(videoPlayParam);
                    int realVendorId = -1;
                    switch (vendorName) {
                        case "1002":
                            realVendorId = 0;
                            break;
                        case "1011":
                            realVendorId = 1;
                            break;
                        case "1007":
                            realVendorId = 2;
                            break;
                        case "1023":
                            realVendorId = 3;
                            break;
                    }
                    switch (realVendorId) {
                        case 0:
                            if (TextUtils.isEmpty(obj.optString("vrsAlbumId"))) {
                                LogUtil.w("VideoSeriesManager", "qiyi preloadInfo lost vrsAlbumId");
                            } else {
                                valid = true;
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(obj.optString("vid"))) {
                                LogUtil.w("VideoSeriesManager", "tencent preloadInfo lost vid");
                            } else {
                                valid = true;
                            }
                            break;
                        case 2:
                            if (TextUtils.isEmpty(obj.optString("videoid"))) {
                                LogUtil.w("VideoSeriesManager", "youku preloadInfo lost videoid");
                            } else {
                                valid = true;
                            }
                            break;
                        case 3:
                            if (TextUtils.isEmpty(obj.optString("defaultPlaybillId"))) {
                                LogUtil.w("VideoSeriesManager", "migu preloadInfo lost videoid");
                            } else {
                                valid = true;
                            }
                            break;
                        default:
                            LogUtil.w("VideoSeriesManager", "preloadInfo not qiyi/tencent/youku, do not preload!");
                            break;
                    }
                } catch (JSONException e1) {
                    LogUtil.w("VideoSeriesManager", "parse play param jsonException e = ", e1.getLocalizedMessage());
                }
            } else {
                LogUtil.w("VideoSeriesManager", "checkPreloadInfoValid videoId or videoPlayParam or vendorId is null!");
            }
        } else {
            LogUtil.w("VideoSeriesManager", "preloadInfo is null");
        }
        return valid;
    }


    /**
     * With no network it shows the net error view on a hidden detail page and the error view
     * otherwise. Otherwise it recomputes pay. With pay, a hidden detail page gets a toast and the
     * pay page, and a shown one gets the need-pay tip. Without pay, a series-driven or empty view
     * re-prepares, a prepared view is reported to the listener, and the player is resumed.
     */
    public void onDataAndVideoInfoReady(boolean isFromSeries) {
        PlayerVideoView videoView = getVideoView();
        DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
        if (detailPlayStatusInfo == null) {
            return;
        }
        if (notPlayForNoNetwork()) {
            if (mDataManager != null && !mDataManager.needShowDetail() && mVideoDetailView != null) {
                mVideoDetailView.showNetErrorView();
            } else {
                showErrorView(ResourceUtils.getString(R.string.vod_imp_play_error_title), ResourceUtils.getString(R.string.vod_imp_network_error_and_check));
            }
        } else {
            detailPlayStatusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
            LogUtil.i("VideoSeriesManager", "needPayForPlay=", detailPlayStatusInfo.needPayForPlay);
            if (detailPlayStatusInfo.needPayForPlay) {
                if (mDataManager != null && !mDataManager.needShowDetail()) {
                    if (mDataManager.isSeries()) {
                        showToast(ResourceUtils.getString(R.string.vod_imp_series_not_try_see), 2000);
                    } else {
                        showToast(ResourceUtils.getString(R.string.vod_imp_movie_not_try_see), 2000);
                    }
                    String payType = "";
                    // The automatic label is used only for non-single-detail content; otherwise it
                    // stays "".
                    if (videoView != null && videoView.getVideoInfo() != null && !"1".equals(videoView.getVideoInfo().getIsSingleDetail())) {
                        payType = "付费剧集自动跳转";
                    }
                    startPay(payType, mLastWatchItem.video_id, false, getJumpToPrePurchase());

                } else {
                   showVideoNeedPayTip();
                }
                return;
            }
            if (isFromSeries || (videoView != null && videoView.getVideoInfo() == null)) {
                if (mPlayerManager != null) {
                    mPlayerManager.stopPlayer(false);
                    mPlayerManager.preparePlayer(detailPlayStatusInfo.videoInfo);
                }
            } else {
                if (videoView != null && detailPlayStatusInfo.videoInfo != null && videoView.isVideoPrepared()) {
                    if (mVideoDetailView != null) {
                        mVideoDetailView.onVideoPreparing(detailPlayStatusInfo.videoInfo);
                    }
                }
            }
            fixPlayerState(true);
        }

    }


    /**
     * False for a null item or a missing data manager.
     */
    public boolean isNeedForPay(VodContentDetailResp.VideoSourceItem item) {
        return mDataManager != null && item != null && mDataManager.isNeedForPay(item);
    }

    /**
     * Purchase check by model, used for multi-pay corner marks.
     */
    public boolean isMultiPayVideoBought(VideoItemModel itemModel) {
        return mDataManager != null && mDataManager.isBuyedResource(itemModel);
    }

    /**
     * False without a data manager.
     */
    public boolean isMiniShortVideoBought(int index) {
        return mDataManager != null && mDataManager.isMiniShortVideoBought(index);
    }

    public boolean isAllMiniShortVideoBought() {
        return mDataManager != null && mDataManager.isAllMiniShortVideoBought();
    }


    /**
     * Movie only when the preload content type equals "movie".
     */
    private boolean isContentTypeMovie(DataPreloadInfo targetPreloadInfo) {
        boolean isMovie = false;
        if (targetPreloadInfo != null) {
            String contentType = ContentDetailExtensionUtils.getPreloadContentType(targetPreloadInfo);
            isMovie = "movie".equals(contentType);
        }
        return isMovie;
    }


    /**
     * Hands the frame container to the view listener, when one is set.
     */
    void addVideoFrameLayoutContainer(VodDetailVideoFrameContainer targetView) {
        if (mVideoDetailView != null) {
            mVideoDetailView.addVideoFrameLayoutContainer(targetView);
        }
    }

    public void setServiceManager(DetailServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }

    public DetailServiceManager getServiceManager() {
        return mServiceManager;
    }

    /**
     * History service, or null without a service manager.
     */
    private IHistoryService getHistoryService() {
        IHistoryService historyService = null;
        if (mServiceManager != null) {
            historyService = mServiceManager.getService(IHistoryService.class);
        }
        return historyService;
    }


    public IBottomDialogService getBottomDialogService() {
        IBottomDialogService bottomDialogService = null;
        if (mServiceManager != null) {
            bottomDialogService = mServiceManager.getService(IBottomDialogService.class);
        }
        return bottomDialogService;
    }

    /**
     * Half-screen pay service, or null without a service manager.
     */
    private IHalfScreenPayService getHalfScreenPayService() {
        IHalfScreenPayService iHalfScreenPayService = null;
        if (mServiceManager != null) {
            iHalfScreenPayService = mServiceManager.getService(IHalfScreenPayService.class);
        }
        return iHalfScreenPayService;
    }

    public long getCreateTimePage() {
        return mCreateTimePage;
    }


    /**
     * 拉起播放
     */
    public void startPlay(BasePlayInfo item) {
        // Starts an externally built info as a first in-page play. Without pay it resumes. With
        // pay it shows the tip and then either auto-jumps to the pay page (detail hidden) or shows
        // the half-screen dialog (not mini short). The voice position is cleared in every case.
        if (item != null && mPlayerManager != null) {
            setCommonParams(item);
            item.setSupportDetailOpenAd(true);
            item.setFirstInPage(true);
            if (mVideoDetailView != null) {
                mVideoDetailView.beforeVideoPlay(item);
            }
            mPlayerManager.preparePlayer(item);
            if (!needJumpToPay()) {
                fixPlayerState(true);
            } else {
                showVideoNeedPayTip();
                LogUtil.i("VideoSeriesManager", "startPlay needShowDetail=", needShowDetail());
                if (!needShowDetail()) {
                    startPay("付费剧集自动跳转", item.getmVideoId(), false, getJumpToPrePurchase());
                } else if (!isMiniShortVideo()) {
                    IHalfScreenPayService iPayService = getHalfScreenPayService();
                    LogUtil.i("VideoSeriesManager", "startPlay show halfPayDialog halfScreenPayService=", iPayService);
                    if (iPayService != null) {
                        iPayService.showHalfScreenPayDialog();
                    }
                }

            }
        }
        if (mDataManager != null) {
            mDataManager.setVoicePlayPosition(0);
        }

    }

    /**
     * Shows the buffering view through the buffer service.
     */
    public void showBuffer() {
        IVideoDetailBufferService bufferService = getBufferService();
        if (bufferService != null) {
            bufferService.showBuffer();
        }
    }

    private IVideoDetailBufferService getBufferService() {
        IVideoDetailBufferService bufferService = null;
        if (mServiceManager != null) {
            bufferService = mServiceManager.getService(IVideoDetailBufferService.class);
        }
        return bufferService;
    }

    /**
     * Log service, or null without a service manager.
     */
    private ILogService getLogService() {
        ILogService logService = null;
        if (mServiceManager != null) {
            logService = mServiceManager.getService(ILogService.class);
        }
        return logService;
    }


    /**
     * Releases and drops the data manager. The player manager and view are only dereferenced. The
     * Handler is not cleared here; that is onDestroy.
     */
    public void release() {
        mPlayerManager = null;
        if (mDataManager != null) {
            mDataManager.release();
            mDataManager = null;
        }
        mVideoDetailView = null;
    }


    public void updateRecordFocusView() {
        if (mVideoDetailView != null) {
            mVideoDetailView.updateRecordFocusView();
        }
    }

    public int getCategoryId() {
        int id = 0;
        if (mDataManager != null) {
            id = mDataManager.getCategoryId();
        }
        return id;
    }

    /**
     * Final only when the current main item is free (ptype 0) and the next one is missing or has
     * ptype 1. Example: free item 4 followed by ptype 1 item 5 returns true.
     */
    public boolean isFinalVideo() {
        if (mDataManager == null) {
            return false;
        }
        boolean isFreeVideo = false;
        VodContentDetailResp.VideoSourceItem currentVideo = mDataManager.getVideoSourceItem(mPlayingIndex);
        if (currentVideo != null) {
            isFreeVideo = currentVideo.ptype == 0;
        }
        if (isFreeVideo) {//当前为免费片源时，下一个片源不存在或为vip片源即视为最后一个
            VodContentDetailResp.VideoSourceItem qualifyItem = mDataManager.getVideoSourceItem(mPlayingIndex + 1);
            if (qualifyItem == null) {
                return true;
            } else if (qualifyItem.ptype == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * False without a data manager.
     */
    public boolean needShowDetail() {
        boolean needShowDetail = false;
        if (mDataManager != null) {
            needShowDetail = mDataManager.needShowDetail();
        }
        return needShowDetail;
    }

    public String getBackgroundUrl() {
        String backgroundUrl = null;
        if (mDataManager != null) {
            backgroundUrl = mDataManager.getBackgroundUrl();
        }
        return backgroundUrl;
    }

    public void resetToFullScreen() {
        if (mVideoDetailView != null) {
            mVideoDetailView.resetToFullScreen();
        }
    }

    /**
     * Changes how jumpPay and replayAndToFullScreenPay route multi-pay and single-pay media.
     */
    public void setIsFromBottomMenu(boolean isFromBottomMenu) {
        mIsFromBottomMenu = isFromBottomMenu;
    }

    @Override
    public void fitnessVideoModelLoadOtherVideo(TileShowBean otherVideoShowBean) {

    }

    public void setSeriesVideoCallback(SeriesVideoCallback seriesVideoCallback) {
        mSeriesVideoCallback = seriesVideoCallback;
    }

    @Override
    public void pictureModelLoadOtherVideo(TileShowBean otherVideoShowBean) {

    }

    public void setVideoSeriesDataListener(VideoSeriesDataListener listener) {
        mVideoSeriesDataListener = listener;
    }

    public void showOpenScreenBg(boolean show) {
        if (mVideoDetailView != null) {
            mVideoDetailView.showOpenScreenBg(show);
        }
    }

    public boolean isBuyedResource(VideoItemModel videoItemModel) {
        return mDataManager != null && mDataManager.isBuyedResource(videoItemModel);
    }

    public void refreshTidbitsVideoView() {
        if (mVideoDetailView != null) {
            mVideoDetailView.refreshSeriesVideoView();
        }
    }

    public void setIsVideoJumpToPay(boolean isVideoJumpToPay) {
        if (mPlayerManager != null) {
            mPlayerManager.setIsVideoJumpToPay(isVideoJumpToPay);
        }
    }

    public boolean isVideoJumpToPay() {
        return mPlayerManager != null && mPlayerManager.isVideoJumpToPay();
    }

    public void onResumeRestoreFocus() {
        mIsResumeRestoreFocus = true;
    }

    public void clearRestoreFocus() {
        mIsResumeRestoreFocus = false;
    }

    public boolean isResumeRestoreFocus() {
        return mIsResumeRestoreFocus;
    }

    /**
     * Ignores the source.
     */
    public void setShowSource(int source) {
    }

    /**
     * Keeps only position 0's view, for later focus restore.
     */
    public void recordSeriesFocusView(View item, int position) {
        if (position == 0) {
            LogUtil.i("VideoSeriesManager", "mSeriesManager.getLastSeriesFocusView() recordSeriesFocusView view-- ", item);
            mLastSeriesFocusView = item;
        }
    }

    public View getLastSeriesFocusView() {
        return mLastSeriesFocusView;
    }

    /**
     * Detail id, or null without a data manager or detail.
     */
    public String getMediaId() {
        if (mDataManager != null) {
            VodContentDetailResp resp = mDataManager.getDetailResp();
            if (resp != null) {
                return resp.id;
            }
        }
        return null;
    }

    /**
     * The first argument is the sort value callers pass. Any size of 1 gives true. Sort 0 needs
     * the completed index to be size − 1, sort 1 needs it to be 0, and any other sort gives false.
     * Example: sort 0, size 10, index 9 gives true.
     */
    public boolean isLastVideoComplete(int newPlayIndex, int videoSourceSize, int completionIndex) {
        if (videoSourceSize == 1) {
            return true;
        }
        boolean isLastVideoComplete = false;
        if (newPlayIndex == 0) {//正向查找：完成的是最后一个
            if (completionIndex == videoSourceSize - 1) {
                isLastVideoComplete = true;
            }
        } else if (newPlayIndex == 1) {//逆向查找：完成的是第一个
            if (completionIndex == 0) {
                isLastVideoComplete = true;
            }
        }
        return isLastVideoComplete;
    }

    public boolean isNoRewardAdRight(VodContentDetailResp.VideoSourceItem item) {
        return !isHasRewardAdRight(item);
    }

    /**
     * False without a data manager.
     */
    public boolean isHasRewardAdRight(String videoId) {
        if (mDataManager == null) {
            return false;
        }
        return mDataManager.isHasRewardAdRight(videoId);
    }

    public boolean isHasRewardAdRight(VodContentDetailResp.VideoSourceItem item) {
        if (item == null) {
            return false;
        }
        return isHasRewardAdRight(item.video_id);
    }

    /**
     * Parsed as (needPay && !mini) ? !rewardRight : needPay. A paid non-mini video becomes
     * playable with a reward-ad right, while mini short videos and unpaid videos keep the input.
     */
    public boolean checkAndResetPayForPlay(boolean needPayForPlay, VodContentDetailResp.VideoSourceItem item) {
        return needPayForPlay && !isMiniShortVideo() ? isNoRewardAdRight(item) : needPayForPlay;
    }

    /**
     * Runs the mini, multi-pay and pre-purchase refreshers in that order; later ones can overwrite
     * the corner URL and mark set earlier.
     */
    public void refreshSeriesCorner(VodContentDetailResp.VideoSourceItem tempItem, VideoItemModel itemModel, int position) {
        refreshMiniVideoItemCorner(itemModel, position);
        refreshMultiPayVideoItemCorner(itemModel);
        refreshPrePurchaseVideoItemCorner(tempItem, itemModel);
    }

    /**
     * Sets the URL for key "4" or "3" by purchase, keeping the old URL when that one is empty. The
     * watch corner is switched only when it already holds one of the two mini short corners.
     */
    private void refreshMiniVideoItemCorner(VideoItemModel itemModel, int position) {
        if (!isMiniShortVideo()) {
            return;
        }
        boolean bought = isMiniShortVideoBought(position);
        String sourceType = bought ? "4" : "3";
        boolean vip = itemModel.getCornerType() == 2;
        String cornerUrl = CornerMarkUtil.getSeriesCornerUrl(sourceType, itemModel.getCornerType());
        if (!TextUtils.isEmpty(cornerUrl)) {
            itemModel.setVipCornerUrl(cornerUrl);
        }
        int cornerBuy = itemModel.getSeriesWatchCorner();
        int buyVideoCorner = CornerMarkUtil.getLocalMiniShortVideoCorner(true, vip);
        int notBuyVideoCorner = CornerMarkUtil.getLocalMiniShortVideoCorner(false, vip);
        if (cornerBuy == buyVideoCorner || cornerBuy == notBuyVideoCorner) {
            cornerBuy = bought ? buyVideoCorner : notBuyVideoCorner;
            itemModel.setSeriesWatchCorner(cornerBuy);
        }
    }

    /**
     * Recomputes the URL and watch corner from the current purchase state, with VIP styling when
     * the corner type is 2.
     */
    private void refreshMultiPayVideoItemCorner(VideoItemModel itemModel) {
        if (!ContentDetailUtils.isMultiPayVideo(itemModel)) {
            return;
        }
        boolean bought = isMultiPayVideoBought(itemModel);
        int cornerType = itemModel.getCornerType();
        boolean vip = cornerType == 2;
        String cornerUrl = CornerMarkUtil.getMultiPaySeriesMarkUrl(getVenderId(), cornerType, bought);
        itemModel.setVipCornerUrl(cornerUrl);
        int cornerBuy = CornerMarkUtil.getLocalMultiPayVideoCorner(bought, vip);
        itemModel.setSeriesWatchCorner(cornerBuy);
    }


    /**
     * Applies only to items that are or were pre-purchase. A current pre-purchase, or a former one
     * bought without VIP, gets mark type 1008 and pre-purchase corners; a required extra VIP
     * purchase must also be held to count as bought. Others fall back to the normal corner rules,
     * with the VIP state passed as the purchase flag.
     */
    public void refreshPrePurchaseVideoItemCorner(VodContentDetailResp.VideoSourceItem tempItem, VideoItemModel itemModel) {
        if (mDataManager == null || itemModel == null) {
            return;
        }
        boolean isPrePurchase = itemModel.isPrePurchase();
        boolean wasPrePurchase = itemModel.wasPrePurchase();
        //只针对前后置
        if (!isPrePurchase && !wasPrePurchase) {
            return;
        }
        boolean isBuy = RightsAssistantUtil.getInstance().isVideoBought(mDataManager.getDetailResp(), itemModel);
        boolean isVip = mDataManager.isVipOrSingleBought();
        boolean prerequisitesAddUp = (isPrePurchase || (wasPrePurchase && isBuy && !isVip));
        if (prerequisitesAddUp) {
            boolean vip = itemModel.getCornerType() == 2;
            //设置产品类型：前后置
            itemModel.setMarkType(1008);
            boolean purchaseVip = itemModel.isNeedPurchaseVip();
            if (purchaseVip) {//需要额外购买会员时，同时具备会员权益才算已购
                isBuy = isBuy && isVip;
            }
            itemModel.setSeriesWatchCorner(CornerMarkUtil.getLocalPrePurchaseCorner(isBuy, vip));
            itemModel.setVipCornerUrl(CornerMarkUtil.getPrePurchaseSeriesMarkUrl(mDataManager.getVenderId(), itemModel.getCornerType(), isBuy));
        } else {
            itemModel.setSeriesWatchCorner(CornerMarkUtil.getSeriesCorner(mSeriesVideoBean, tempItem, itemModel, itemModel.getCornerType(), isVip, false, mDataManager));
            itemModel.setVipCornerUrl(getConfigCornetUrl(itemModel, itemModel.getCornerType(), isVip));
        }

    }
}
