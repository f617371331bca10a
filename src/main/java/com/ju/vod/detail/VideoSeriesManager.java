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

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    public interface VideoSeriesDataListener {
        void onPlayVideoChanged(int position, boolean firstFlag, boolean secondFlag);

        void onVideoSeriesUpdated(ConcurrentHashMap<Integer, VideoItemModel> videoItems);
    }

    public interface SeriesVideoCallback {
        boolean isFromBottomDialog();

        void onBroadCastDataResponse(TileShowBean data);
    }

    private static final String TAG = "VideoSeriesManager";
    private PlayerManager mPlayerManager;
    private VideoDetailDataManager mDataManager;
    private IVideoDetailListener mVideoDetailView;
    private DetailServiceManager mServiceManager;
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    private SeriesVideoCallback mSeriesVideoCallback;
    private TileShowBean mRecommendData;
    private int mPlayingTab;
    private boolean mIsFromBottomMenu;
    private boolean isFirstPlay;
    private View mLastSeriesFocusView;
    private ClipVideoBean mClipVideoBean;
    private SeriesVideoBean mSeriesVideoBean;
    private TidbitsVideoBean mTidbitsVideoBean;
    private VideoSeriesDataListener mVideoSeriesDataListener;
    private SerialVideoBean mSerialVideoBean;
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    private DetailTargetPlayInfo mTargetPlayInfo = new DetailTargetPlayInfo();

    private String mTypeCode;
    private String mProductCode;
    private String mMediaTypeCode;

    private long mCreateTimePage;
    /**
     * Clip and tidbits lists are paged thirty items at a time.
     */
    private static final int CLIP_ONE_PAGE_NUMBER = 30;
    private static final int TIDBITS_ONE_PAGE_NUMBER = 30;

    private Map<String, Long> mVideoIdMapBasePlayInfo = new HashMap<>();
    private Map<String, Boolean> mVideoIdMapLoopStatus = new HashMap<>();
    private Map<String, Boolean> mVideoIdMapShowLoopTip = new HashMap<>();//记录是否显示过当前videoid视频
    private static final int MSG_UI_HANDLE_SMALL_VIDEO_RESUME = 82001;

    private static final int MSG_UI_SET_LOOP_STATUS_TIP = 82002;
    private static final int SHOW_LOOP_TIP_TIME = 300;

    private boolean mIsFavorite = false;
    private boolean mIsResumeRestoreFocus = false;
    /**
     * -1 means no episode index has been chosen yet.
     */
    private int mPlayingIndex = -1;

    /*记录当前播放剧集的index*/
    private int mPlayingClipIndex = 0;
    private int mPlayingTidbitsIndex = 0;
    /*接口请求数据*/
    private List<ColumnShowBean> mColumnsList;
    private boolean hasRequestBroadcast = false;

    /**
     * 12 * 60 * 60 = 43200, which is twelve hours when read as seconds.
     */
    private static final long LIMIT_FREE_TIME_TASK_DIFF = 12 * 60 * 60L;
    private static final int MSG_UI_REFRESH_LIMIT_MARKER = 82003;
    public static final int REFRESH_LIMIT_FREE_PRE_TIME = 50; //延后多久取下次通知

    /**
     * 离现在时间点最近的需要取限免的待限免剧集时间点
     */
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;

    private DetailSerialManager mSerialManager = new DetailSerialManager();

    /**
     * Returns an empty string when there is no data manager; otherwise returns the common params
     * with pay fields appended.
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
        // A broadcast price never carries coupon fields, so supplier code stays 0 and the bundle
        // and product code stay empty.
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
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem;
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
            // Only series items are loaded on demand; a missing clip item just switches the tab.
            if (!isPlayingClipVideo) {
                changeFullScreenSize();
                loadSourceItemAndPlay(position, 0);
                LogUtil.i(TAG, "playSelectVideo sourceItem == null position=", position, ",isPlayingClipVideo=", isPlayingClipVideo);
            }
        }
    }

    public void playSelectVideoForTidbits(int position) {
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem;

        videoSourceItem = mDataManager.getTidbitsSourceItem(position);
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToTidbitsTab(position);
        }

        // A missing tidbits item only switches the tab and nothing is played.
        if (videoSourceItem != null) {
            playSelectVideo(videoSourceItem, position, true, false, false, true);
        }
    }

    public void playSelectHistoryVideo(int position) {
        if (mDataManager == null) {
            return;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = mDataManager.getVideoSourceItem(position);
        // A missing history position falls back to the first episode and resets the playing index
        // to 0.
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
        if (mDataManager == null || mPlayerManager == null) {
            return;
        }
        // The buy index is updated before the response check, so it changes even when nothing is
        // played.
        mDataManager.setBuySeriesIndex(position);
        this.isFirstPlay = isFirstPlay;
        hideBottomDialog();

        final VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return;
        }
        LogUtil.i(TAG, "playSelectVideo position:", position, "userClick:", isUserClick, "isFirstPlay:", this.isFirstPlay);
        // On a first play the player's existing videoInfo is reused rather than building a new
        // play info from the item.
        final BasePlayInfo playStatusInfo = isFirstPlay(isFirstPlay) ? mPlayerManager.getPlayStatusInfo().videoInfo : getPlayStatusInfo(item, position, false, isHistoryPlay);
        setCommonParams(playStatusInfo);
        playStatusInfo.setSupportDetailOpenAd(true);
        playStatusInfo.setFirstInPage(this.isFirstPlay);
        if (needRecordPlayHistory()) {
            recordPlayHistory(true);
        }
        // The stop decision is taken once and reused below, so the stop step and the later no-stop
        // branch always agree even if player state changes in between.
        boolean needStop = playerNeedStop();
        stopPlayerBeforeChangeVideo(isUserClick, needStop);
        resetChangeResolutionData();
        resetLanguageInfo(detailResp.category_id);
        if (mVideoDetailView != null) {
            //移除所有组件view
            if (!this.isFirstPlay) {
                mVideoDetailView.removeAllComponentsView();
            }
            mVideoDetailView.beforeVideoPlay(playStatusInfo);
        }
        //按需显示循环提示
        showLoopModuleTip(playStatusInfo);

        // The player is prepared before the pay decision, so the pay jump and the normal path both
        // start from a prepared player.
        mPlayerManager.preparePlayer(playStatusInfo);
        // In the pay branch the no-stop state fix and full-screen switch are skipped.
        if (needJumpToPay()) {
            jumpToPay(item, isUserClick, playStatusInfo, getPlayingWatchItem() != null ? getPlayingWatchItem().video_id : "", true, isPlayingTidbitsVideo());
        } else {
            if (!needStop) {
                fixPlayerState(true);
                mPlayerManager.setIsVideoJumpToPay(false);
                if (isUserClick && mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
                    changeFullScreenSize();
                }
            }
        }
        mDataManager.setVoicePlayPosition(0);
        //最后一个视频位置，预加载下一页
        preDownloadNextPage(position);
        // This block runs last, so when enableFreeHint is set it overrides the false written in
        // the no-stop branch above and the player ends up marked as jump-to-pay.
        if (mPlayerManager != null) {
            if (enableFreeHint && playStatusInfo != null) {
                mPlayerManager.onPlayingIndexUpdate(playStatusInfo.getEpisodeIndex());
                mPlayerManager.setIsVideoJumpToPay(true);
            } else {
                mPlayerManager.setIsVideoJumpToPay(false);
            }
        }
    }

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
                // An automatic change keeps the player running, so only the view state is reset
                // and a stop event is reported in place of a real stop.
                mPlayerManager.setVideoViewState(0);
                reportStopEvent();
            }
        }
    }

    private boolean needRecordPlayHistory() {
        return !isPlayingClipVideo() && !isFirstPlay && !isPlayingTidbitsVideo();//看花絮不记录历史
    }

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

    private boolean needShowHalfPayDialog(VodContentDetailResp.VideoSourceItem item) {
        // Despite the name, this is true when the item is a pre-purchase item, and the half-screen
        // dialog is then suppressed.
        boolean haveNotPrePurchase = item != null && item.isPrePurchase == 1;
        return !haveNotPrePurchase
                && isFirstPlay
                && needShowDetail()
                && !isMiniShortVideo();//短视频首次不显示半屏
    }

    private String getJumpPayExtra(BasePlayInfo playInfo, VodContentDetailResp.VideoSourceItem item) {
        // jumpPay compares the extra against this exact text, so both places must stay identical.
        if (item != null && item.isVipTrailer == 1) {
            return "VIP预告";
        } else if (playInfo != null && !"1".equals(playInfo.getIsSingleDetail())) {
            return VideoDetailUtils.getAutoJumpPayState(mServiceManager) ? "付费剧集自动跳转" : "付费剧集主动跳转";
        }
        return "";
    }

    private void jumpPay(BasePlayInfo info, boolean isUserClick, String extra, String videoId, boolean isHistoryPlay, boolean playingMedia) {
        if (mDataManager == null) {
            return;
        }

        // From the bottom menu, multi-pay or single-pay content goes straight to the full pay page
        // and skips the strategy and half-pay checks below.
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
        final MarketCouponInfo.DataInfo strategy = mDataManager.getPayStrategy(3);
        boolean isHalf = false;
        int popupTime = 0;
        int closeTime = 0;
        int productId = -1;
        String productPkg = "";
        // The half-pay fields are filled only for cashierForm 1; otherwise productId stays -1 and
        // the full pay path is used unless canJumpHalfPay allows half pay anyway.
        if (strategy != null && strategy.cashierForm == 1) {
            productId = strategy.id;
            productPkg = strategy.userPackages;
            popupTime = strategy.popupAutoCloseTime;
            closeTime = strategy.successAutoCloseTime;
            isHalf = true;
        }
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

    private boolean getJumpToPrePurchase() {
        if (mDataManager == null) {
            return false;
        }
        final VodContentDetailResp.VideoSourceItem videoSourceItem = getLastWatchItem();
        // The result depends on these steps: not pre-purchase gives false; a null response or
        // packageExpireAdvanceEnable other than 0 gives true; otherwise it is false only when the
        // video was bought without VIP or single purchase.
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
        // When the next position has no item yet, its page is requested ahead of time so the next
        // play does not wait on loading.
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
            if (mDataManager != null && mDataManager.getVideoSourceItem(position + 1) == null) {
                int nextPage = mDataManager.getPageNum(position + 1);
                startLoadSourceItems(nextPage);
            }
        }
    }

    private void setCommonParams(BasePlayInfo info) {
        // An empty common params string never overwrites what the play info already holds.
        if (info != null && mDataManager != null && !TextUtils.isEmpty(mDataManager.getCommonParams())) {
            info.setCommonParams(mDataManager.getCommonParams());
        }
    }

    private String reportVipSeries(BasePlayInfo info, int supplierCode, String productBundle, String productCode, String videoId) {
        // Unlike the overload below, trial plays with tryFlag 1 are not reported here.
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

    private String reportVipSeries(BasePlayInfo info, String videoId, boolean playingMedia) {
        if (info != null && "1".equals(info.getSeriesFee())) {
            final ILogService reportService = getLogService();
            if (reportService != null) {
                String fessAutoState = getFeeVideoExtra();
                // Playing media reports with code 17 and a pre-purchase jump with code 18; in
                // every other case no code is passed.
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

    private String getFeeVideoExtra() {
        return VideoDetailUtils.getAutoJumpPayState(mServiceManager) ? "付费剧集自动跳转" : "付费剧集主动跳转";
    }

    private boolean needPay() {
        // Payment is needed by default; only the first play narrows this to type code "1013".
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
        if (playInfo == null) {
            return;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        String episodeId;
        // Short videos are keyed by video id and other content by episode id, so the same key must
        // be used wherever these maps are written.
        if (playInfo.getIsShortView()) {
            episodeId = playInfo.getmVideoId();
        } else {
            episodeId = playInfo.getEpisodeId();
        }
        // Once an id has been marked as shown, the tip is never shown again for it in this
        // manager.
        if (!TextUtils.isEmpty(episodeId) && mVideoIdMapShowLoopTip != null && mVideoIdMapShowLoopTip.containsKey(episodeId) && mVideoIdMapShowLoopTip.get(episodeId)) {
            LogUtil.i(TAG, "not need show  tip");
            return;
        }
        // The tip needs all of these: loop off, a recorded time for this id, and category "1006".
        if (!getLoopStatus(playInfo) && mVideoIdMapBasePlayInfo != null && mVideoIdMapBasePlayInfo.containsKey(episodeId) && "1006".equals(playInfo.getCategoryId())) {
            LogUtil.i(TAG, "showLoopModuleTip id = " + String.valueOf(mVideoIdMapBasePlayInfo.get(episodeId)), "currentTime = ", currentTime);
            // Both sides are in seconds, so the tip shows only if the same id was recorded under
            // 300 seconds ago; e.g. recorded at 1000 and now 1250 gives 250 and shows, while 1300
            // gives 300 and does not.
            if ((currentTime - mVideoIdMapBasePlayInfo.get(episodeId)) < SHOW_LOOP_TIP_TIME) {
                // Any queued tip is dropped first so that at most one loop toast is pending at a
                // time.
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
     * Messages are handled on the main looper, so toasts and view updates run on the UI thread
     * whichever thread sends them.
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
                if (mVideoDetailView != null) {
                    mVideoDetailView.updateSeriesListLimitFree();
                }
                // Each refresh schedules the next check, so limit-free updates chain for as long
                // as the handler receives them.
                checkNextRefreshLimitFree();
            }
        }
    };
}
