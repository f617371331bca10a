package com.ju.vod.detail;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.GiftBag;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.purchasePlayerTipsPic.TidbitPosterBean;
import com.ju.vod.component.related.RelatedRequestModule;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAheadService;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IErrorService;
import com.ju.vod.utils.ResourceUtils;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {
    private VideoDetailDataManager mDataManager;
    private PlayerManager mPlayerManager;
    private IVideoDetailListener mVideoDetailView;
    private DetailServiceManager mServiceManager;

    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    private int mPlayingIndex = -1;
    private SeriesVideoBean mSeriesVideoBean;
    private List<ColumnShowBean> mColumnsList;
    private TileShowBean mRecommendData;
    private boolean hasRequestBroadcast = false;
    private SeriesVideoCallback mSeriesVideoCallback;

    public interface SeriesVideoCallback {
        void onBroadCastDataResponse(TileShowBean tile);
        boolean isFromBottomDialog();
    }

    /**************************  小屏生命周期回调相关功能        ***********************************************/
    /**
     * 小屏生命周期回调
     */
    public void onDetailSmallVideoViewResume() {
        // 清除待处理的播放消息
        if(null != mUiHandler && mUiHandler.hasMessages(82001)){
            // Any pending 82001 message is dropped on every resume, so a delayed one from an
            // earlier resume never fires after the state has changed.
            mUiHandler.removeMessages(82001);
        }
        boolean isPlaying = isVideoStatePlaying();
        LogUtil.i("VideoSeriesManager", "onDetailSmallVideoViewResume isVideoStatePlaying =", isPlaying);
        // An ad in progress counts as playing here. Paused or playing schedules 82001 after 400
        // ms. Any other state goes straight to fixPlayerState(true).
        if (isVideoPaused() || isPlaying) {
            if(null != mUiHandler){
                // Removed again before sending, so at most one delayed 82001 is queued at a time.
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

    private void handleSmallVideoResume(){
        if(null != mPlayerManager){
            // The player is restarted only from the paused state, but the poster is hidden
            // whenever a player manager exists.
            if (isVideoPaused()) {
                mPlayerManager.startPlayer();
            }
            hidePoster();
        }
    }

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
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // True during an ad even when the player status is not PLAYING.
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

    public void onDestroy() {
        if (null != mUiHandler) {
            // Passing null clears every queued message and posted runnable on this handler. That
            // includes the delayed 82001 and a pending broadcast notification.
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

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
                // The view is given 1 while playback starts at list index 0.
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
                // The auto-jump pay state is set before the next episode is requested. Nothing
                // happens when the play status info or its videoInfo is missing.
                VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);
                readyPlayNextVideo(playingIndex, false);
            }

        }
    }

    @Override
    public void onItemClick() {
        VodContentDetailResp detailData = getDetailResp();
        if (detailData != null && mDataManager != null) {
            // Same priority as onKeyBack: tidbits, then clips, then the long video's first item.
            // Only videoInfo is replaced here; playback is not started in this method.
            boolean hasClipVideo = mDataManager.hasClipVideos();
            if (mDataManager.hasTidbtsVideos()) {
                VodContentDetailResp.VideoSourceItem sourceItem = mDataManager.getTidbitsSourceItem(0);
                DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
                if (detailPlayStatusInfo != null) {
                    BasePlayInfo data = getPlayStatusInfo(sourceItem, 0, false, false);
                    detailPlayStatusInfo.videoInfo = data;
                    // Playing type 2 marks tidbits and 3 marks clips. The long-video branch leaves
                    // the playing type unchanged.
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

    public VodContentDetailResp.VideoSourceItem getLastWatchItem() {
        return mLastWatchItem;
    }

    public VodContentDetailResp.VideoSourceItem getPlayingWatchItem() {
        VodContentDetailResp.VideoSourceItem sourceItem = null;
        // The playing index is read from the list that matches the current playing type.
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

    private VodContentDetailResp.VideoSourceItem getSourceItem(int episodeIndex) {
        if (mDataManager == null)
            return null;
        // episodeIndex is looked up in the tidbit, clip or main list according to the current
        // playing type.
        if (isPlayingTidbitsVideo()) {
            return mDataManager.getTidbitsSourceItem(episodeIndex);
        } else if (isPlayingClipVideo()) {
            return mDataManager.getClipSourceItem(episodeIndex);
        } else {
            return mDataManager.getVideoSourceItem(episodeIndex);
        }
    }
    public VideoItemModel getPlayingVideoItem() {
        if(mSeriesVideoBean == null) {
            return null;
        }
        ConcurrentHashMap<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        if (mapVideoItemModels == null || mapVideoItemModels.size() == 0) {
            return null;
        }

        // The map is keyed by the main playing index, whatever list is currently playing. A
        // missing key gives null.
        return mapVideoItemModels.get(getPlayingIndex());
    }

    /**
     * 请求详情页相关推荐视频，只请求一次（失败后可重新请求）
     */
    public void loadBroadcast(String contentId, String contentType) {
        LogUtil.i("VideoSeriesManager", "loadBroadcast mDataManager： ", mDataManager,
                "--id: ", contentId, "--productcode: ", contentType, ",hasRequest=", hasRequestBroadcast);
        // A single request per instance. The flag is set before the request is sent, so repeated
        // calls while it is in flight do nothing.
        if(mDataManager == null || hasRequestBroadcast){
            return;
        }
        hasRequestBroadcast = true;
        RelatedRequestModule.requestDetailRelatedVideoRecommend(contentId,contentType, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity paramResultBean) {
                // A response with no columns leaves the flag set, so only onFailure allows another
                // request.
                if(paramResultBean == null || paramResultBean.columns == null){
                    LogUtil.i("VideoSeriesManager", "loadBroadcast success data is null ");
                    return;
                }
                mColumnsList = ColumnShowBean.parse(paramResultBean.columns);
                // Notification is posted to mUiHandler, so the tile selection and the callback run
                // on that handler's thread.
                mUiHandler.post(() -> notifyBroadcastRecommendMedia());
            }

            @Override
            public void onFailure(HiRequest paramHiRequest, HiResponse.Trace paramResultData, Exception paramException) {
                // Clearing the flag allows loadBroadcast to send the request again.
                hasRequestBroadcast = false;
                LogUtil.i("VideoSeriesManager", "loadBroadcast fail ");
            }
        });
    }

    private void notifyBroadcastRecommendMedia() {
        LogUtil.d("VideoSeriesManager","notifyBroadcastRecommendMedia ");
        if (mColumnsList != null && mColumnsList.size() > 0) {
            // Only the first column is examined.
            ColumnShowBean columnShowBean = mColumnsList.get(0);
            if (columnShowBean != null) {
                TileShowBean[] tileShowBeans = columnShowBean.getTiles();
                if (tileShowBeans != null && tileShowBeans.length > 0) {
                    // The first tile with getIsLGPMedia() == 1 wins. If none matches,
                    // mRecommendData keeps its earlier value, which may be null.
                    for (TileShowBean tileShowBean : tileShowBeans) {
                        if (tileShowBean.getIsLGPMedia() == 1) {
                            mRecommendData = tileShowBean;
                            break;
                        }
                    }
                    LogUtil.d("VideoSeriesManager","notifyBroadcastRecommendMedia mRecommendData ",mRecommendData);
                    // The callback fires whenever the first column has at least one tile, even if
                    // no tile matched.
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
        // The tip is based on the last watched item, not the currently playing one.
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
        // No tip is shown in full screen. Each missing dependency below also silently skips the
        // tip.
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

        // The not-yet-subscribed notice is used when packageExpireAdvanceEnable is 0 and rights
        // report the video as bought while the account has neither VIP nor a single purchase.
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

        // A per-video gift bag takes precedence over the media poster. Without a poster either,
        // nothing is shown.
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
        // Any screen status other than FULL_SCREEN falls back to the poster.
        if (mScreenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
            showPoster();
        }
    }

    /**
     * 检测是否需要预加载视频
     * @param detailData 详情数据类
     */
    public void checkPreloadVideo(TileShowBean detailData) {
        if (detailData == null || mPlayerManager == null) {
            LogUtil.i("VideoSeriesManager", "checkPreloadVideo detailData=null, mPlayerManager=",mPlayerManager);
            return;
        }

        DataVodInfo vodInfo = detailData.getVodInfo();
        if (vodInfo == null || vodInfo.getPreload_info() == null) {
            return;
        }

        DetailPlayStatusInfo detailPlayStatusInfo = mPlayerManager.getPlayStatusInfo();
        // This call resets the shared play status info before it rebuilds videoInfo for episode 1.
        boolean contrsuct = preConfigurationVideoInfo(detailData, 1);
        if (contrsuct && detailPlayStatusInfo != null && detailPlayStatusInfo.videoInfo != null) {
            LogUtil.i("VideoSeriesManager", "checkPreloadVideo prepare preload");
            // The player is prepared with the rebuilt info before preloading starts.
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

        // vodInfo and its preload info must pass checkPreloadInfoValid. Otherwise nothing is
        // touched and false is returned.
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
        // Only the first VIP id is used. An empty or missing array leaves vipPkgId as "".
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

        // For mini short videos, the purchase state comes from the episode at mPlayingIndex and
        // overrides the tile result. For other content, the reward-ad right on the last watched
        // item is checked only when the tile is not bought.
        if (isMiniShortVideo()) {
            hasBought = isMiniShortVideoBought(mPlayingIndex);
        } else if (!hasBought) {
            hasBought = isHasRewardAdRight(mLastWatchItem);
        }

        // The reset happens before videoInfo is built. If the build below returns null, the status
        // info stays reset and false is returned.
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
        // Whether to resume from history depends on the vendor id, both fee flags, the purchase
        // state and whether the content is a movie.
        boolean needSeekToHistory = checkNeedSeekToHistory(String.valueOf(venderId),vodInfo.getIs_fee() == 1,
                preloadInfo.getFee() == 1,hasBought,isContentTypeMovie(preloadInfo),false,historyInfo);
        // With no seek, the start position is built with the default of 0.
        int startPos = getLastPositionInfo(contentId,needSeekToHistory,0,historyInfo);
        detailPlayStatusInfo.videoInfo.setPosition(startPos);
        detailPlayStatusInfo.videoInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());

        return true;
    }

}
