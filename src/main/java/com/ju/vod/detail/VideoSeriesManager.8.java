package com.ju.vod.detail;

import android.text.TextUtils;
import android.view.View;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.pay.IHalfScreenPayService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IVideoDetailBufferService;
import com.ju.vod.utils.ResourceUtils;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {
    private VideoDetailDataManager mDataManager;
    private VideoSeriesDataListener mVideoSeriesDataListener;
    private SeriesVideoBean mSeriesVideoBean;
    private boolean mIsFromBottomMenu;
    private SeriesVideoCallback mSeriesVideoCallback;
    private View mLastSeriesFocusView;
    /**
     * onResume后，是否恢复上次的焦点
     **/
    private boolean mIsResumeRestoreFocus = false;
    private int mPlayingIndex = -1;
    private DetailServiceManager mServiceManager;

    /**
     * 页面创建时间
     */
    private long mCreateTimePage;
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    private IVideoDetailListener mVideoDetailView;

    private PlayerManager mPlayerManager;

    /**
     * The history position is used only when starting from history and a record exists. Otherwise
     * the caller's startPosition passes through unchanged.
     */
    private int getLastPositionInfo(String contentId, boolean startFromHistory, int startPosition,
                                    DataHistoryInfo dataHistoryInfo) {
        if (startFromHistory && dataHistoryInfo != null) {
            // The position is zeroed on the history object itself, so the caller's record also
            // reads 0 afterwards.
            if (mDataManager.isFixMovieIndex()) {
                dataHistoryInfo.setLast_position_info(0);
            }
            startPosition = dataHistoryInfo.getLast_position_info();
        }
        return startPosition;
    }

    /**
     * Returns null when no history service is registered.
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
     * A preload counts as valid only when the id, the play param and a positive vendor id are all
     * present. The play param must also parse as JSON and hold the key that vendor needs. A JSON
     * parse failure is logged and returns false.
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
                    // The vendor id is first reduced to a local index from 0 to 3. Unlisted ids
                    // keep -1 and reach the default branch.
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
                            // A missing key and an empty value are rejected alike.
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
     * Runs once detail data and video info are ready. The order matters: the network check comes
     * first, then the pay check, and only then is the player prepared. Either early exit leaves
     * the player as it was.
     */
    public void onDataAndVideoInfoReady(boolean isFromSeries) {
        PlayerVideoView videoView = getVideoView();
        DetailPlayStatusInfo detailPlayStatusInfo = getDetailPlayStatusInfo();
        // Without play status nothing can be decided, so the call does nothing.
        if (detailPlayStatusInfo == null) {
            return;
        }
        if (notPlayForNoNetwork()) {
            // The network error view is used only off the detail page and while a view is
            // attached. Otherwise the generic error view is shown.
            if (mDataManager != null && !mDataManager.needShowDetail() && mVideoDetailView != null) {
                mVideoDetailView.showNetErrorView();
            } else {
                showErrorView(ResourceUtils.getString(R.string.vod_imp_play_error_title), ResourceUtils.getString(R.string.vod_imp_network_error_and_check));
            }
        } else {
            // The pay requirement is worked out again for the last watched item. For videos that
            // are not mini short videos, a reward-ad right waives it.
            detailPlayStatusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
            LogUtil.i("VideoSeriesManager", "needPayForPlay=", detailPlayStatusInfo.needPayForPlay);
            if (detailPlayStatusInfo.needPayForPlay) {
                // Off the detail page, a toast is shown for 2000 ms and payment starts at once. On
                // the detail page, only the pay tip is shown.
                if (mDataManager != null && !mDataManager.needShowDetail()) {
                    if (mDataManager.isSeries()) {
                        showToast(ResourceUtils.getString(R.string.vod_imp_series_not_try_see), 2000);
                    } else {
                        showToast(ResourceUtils.getString(R.string.vod_imp_movie_not_try_see), 2000);
                    }
                    String payType = "";
                    // The pay type label stays empty when the video info marks a single detail
                    // ("1").
                    if (videoView != null && videoView.getVideoInfo() != null && !"1".equals(videoView.getVideoInfo().getIsSingleDetail())) {
                        payType = "付费剧集自动跳转";
                    }
                    startPay(payType, mLastWatchItem.video_id, false, getJumpToPrePurchase());

                } else {
                   showVideoNeedPayTip();
                }
                return;
            }
            // Coming from the series list, or when the view has no video info yet, the player is
            // stopped and prepared again. Otherwise a prepared view only notifies the listener, so
            // the current playback is kept.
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
            // Reached on every path that needs no payment, never after a pay prompt.
            fixPlayerState(true);
        }

    }


    public boolean isNeedForPay(VodContentDetailResp.VideoSourceItem item) {
        // Gives false with no data manager or a null item, so callers then treat the item as free.
        return mDataManager != null && item != null && mDataManager.isNeedForPay(item);
    }

    public boolean isMultiPayVideoBought(VideoItemModel itemModel) {
        return mDataManager != null && mDataManager.isBuyedResource(itemModel);
    }

    public boolean isMiniShortVideoBought(int index) {
        return mDataManager != null && mDataManager.isMiniShortVideoBought(index);
    }

    public boolean isAllMiniShortVideoBought() {
        return mDataManager != null && mDataManager.isAllMiniShortVideoBought();
    }


    private boolean isContentTypeMovie(DataPreloadInfo targetPreloadInfo) {
        boolean isMovie = false;
        if (targetPreloadInfo != null) {
            String contentType = ContentDetailExtensionUtils.getPreloadContentType(targetPreloadInfo);
            // Only the exact string "movie" counts. A null preload gives false.
            isMovie = "movie".equals(contentType);
        }
        return isMovie;
    }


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
                // Off the detail page, payment starts directly. On it, mini short videos get only
                // the tip, and other videos also get the half-screen pay dialog when that service
                // is registered.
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
        // Reset on every call, even when item is null or there is no player manager.
        if (mDataManager != null) {
            mDataManager.setVoicePlayPosition(0);
        }

    }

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

    private ILogService getLogService() {
        ILogService logService = null;
        if (mServiceManager != null) {
            logService = mServiceManager.getService(ILogService.class);
        }
        return logService;
    }


    /**
     * The data manager is released before it is cleared. After this, every null-guarded method
     * does nothing or returns its default.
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
     * Only a free (ptype 0) current item can be final. It is final when the next index has no item
     * or holds a ptype 1 item. A paid or missing current item gives false.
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

    public void setShowSource(int source) {
    }

    /**
     * Only the view at position 0 is stored. Other positions leave the stored view unchanged.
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
     * A single source is always complete. newPlayIndex acts as a direction flag. With 0 (forward),
     * completion counts when index size-1 finished. With 1 (reverse), it counts when index 0
     * finished. Any other value gives false. Example: size 5, newPlayIndex 0, completionIndex 4
     * gives true.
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
     * Reward-ad rights lift the pay requirement only for videos that are not mini short videos.
     * When no payment is needed, false comes back unchanged. Example: needPayForPlay true, not a
     * mini short video, item has a reward-ad right, so the result is false. With a null item there
     * is no right, so it stays true.
     */
    public boolean checkAndResetPayForPlay(boolean needPayForPlay, VodContentDetailResp.VideoSourceItem item) {
        return needPayForPlay && !isMiniShortVideo() ? isNoRewardAdRight(item) : needPayForPlay;
    }

    public interface SeriesVideoCallback {
        void onBroadCastDataResponse(TileShowBean bean);

        boolean isFromBottomDialog();
    }

    /**
     * The refreshes run in this order: mini short, multi-pay, pre-purchase. Each returns early
     * when it does not apply, and a later one can overwrite corner values set by an earlier one.
     */
    public void refreshSeriesCorner(VodContentDetailResp.VideoSourceItem tempItem, VideoItemModel itemModel, int position) {
        refreshMiniVideoItemCorner(itemModel, position);
        refreshMultiPayVideoItemCorner(itemModel);
        refreshPrePurchaseVideoItemCorner(tempItem, itemModel);
    }

    private void refreshMiniVideoItemCorner(VideoItemModel itemModel, int position) {
        if (!isMiniShortVideo()) {
            return;
        }
        boolean bought = isMiniShortVideoBought(position);
        String sourceType = bought ? "4" : "3";
        // A corner type of 2 is treated as vip.
        boolean vip = itemModel.getCornerType() == 2;
        String cornerUrl = CornerMarkUtil.getSeriesCornerUrl(sourceType, itemModel.getCornerType());
        // An empty URL keeps the corner URL already on the item.
        if (!TextUtils.isEmpty(cornerUrl)) {
            itemModel.setVipCornerUrl(cornerUrl);
        }
        int cornerBuy = itemModel.getSeriesWatchCorner();
        int buyVideoCorner = CornerMarkUtil.getLocalMiniShortVideoCorner(true, vip);
        int notBuyVideoCorner = CornerMarkUtil.getLocalMiniShortVideoCorner(false, vip);
        // The watch corner is switched only while it holds one of the two local mini-short
        // corners, so any other corner already set is kept.
        if (cornerBuy == buyVideoCorner || cornerBuy == notBuyVideoCorner) {
            cornerBuy = bought ? buyVideoCorner : notBuyVideoCorner;
            itemModel.setSeriesWatchCorner(cornerBuy);
        }
    }

    private void refreshMultiPayVideoItemCorner(VideoItemModel itemModel) {
        if (!ContentDetailUtils.isMultiPayVideo(itemModel)) {
            return;
        }
        boolean bought = isMultiPayVideoBought(itemModel);
        int cornerType = itemModel.getCornerType();
        boolean vip = cornerType == 2;
        String cornerUrl = CornerMarkUtil.getMultiPaySeriesMarkUrl(getVenderId(), cornerType, bought);
        // Unlike the mini-short refresh, the URL is set even when it is empty.
        itemModel.setVipCornerUrl(cornerUrl);
        int cornerBuy = CornerMarkUtil.getLocalMultiPayVideoCorner(bought, vip);
        itemModel.setSeriesWatchCorner(cornerBuy);
    }


    /**
     * Only items that are or were pre-purchase are touched. An item that still is pre-purchase, or
     * that was and is bought by a non-vip user, gets pre-purchase marks. Every other item falls
     * back to the normal series corner and the configured URL.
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

    public interface VideoSeriesDataListener {
        void onVideoSeriesUpdated(ConcurrentHashMap<Integer, VideoItemModel> seriesArray);

        void onPlayVideoChanged(int playingIndex, boolean isChanged, boolean isResort);
    }
}
