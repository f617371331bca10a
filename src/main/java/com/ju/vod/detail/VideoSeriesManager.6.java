package com.ju.vod.detail;
import android.text.TextUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.serial.DetailSerialManager;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SerialVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.TidbitsVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.business.detail.entity.DetailTargetPlayInfo;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.DateUtils;
import com.ju.vod.utils.ResourceUtils;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    private VideoDetailDataManager mDataManager;
    private PlayerManager mPlayerManager;
    private IVideoDetailListener mVideoDetailView;
    private SeriesVideoBean mSeriesVideoBean;
    private ClipVideoBean mClipVideoBean;
    private TidbitsVideoBean mTidbitsVideoBean;
    private SerialVideoBean mSerialVideoBean;

    private String mTypeCode;
    private String mMediaTypeCode;
    private String mProductCode;
    private long mCreateTimePage;

    private DetailSerialManager mSerialManager = new DetailSerialManager();
    private List<ColumnShowBean> mColumnsList;

    private DetailTargetPlayInfo mTargetPlayInfo = new DetailTargetPlayInfo();
    private int mPlayingIndex = -1;
    private int mPlayingClipIndex = 0;
    private int mPlayingTidbitsIndex = 0;

    // earliest limit-free end time (seconds) seen among the converted items
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;

    /**
     * Returns null when item or mSeriesVideoBean is null. Episodes are labelled by episode date
     * and title; clips and tidbits (isGiftBagTrailer == 1) get their duration and clip title
     * instead.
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
        // Regular episodes show a variety date or episode label. Clips and tidbits show their
        // length formatted from time_length.
        String date = ((!isClip && !isTidbitsVideo) ? getVarietyDate(item, index, mSeriesVideoBean.getVideoTotal()) :
                DateUtils.changeSecondToTimeString(item.time_length));
        // Only items with ptype 0 carry the series score; all others get an empty string.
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
        // Keeps the earliest end time that is positive and more than 60 seconds ahead. With now =
        // 1000, an end time of 1050 is ignored, while 1100 replaces an earlier minimum of 5000. A
        // value of 0 means no limit-free end.
        if (mNearestLimitFreeEndTime > limitFreeEndTime && limitFreeEndTime > 0 &&
                (limitFreeEndTime - SystemTime.currentTimeSeconds()) > 60) {
            mNearestLimitFreeEndTime = limitFreeEndTime;
        }

        // The episode label falls back to the numeric series when there is no description.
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

        // Keep this after getSeriesCorner, which is handed itemModel. The url chosen here depends
        // on itemModel's mark type.
        String configCornetUrl = getConfigCornetUrl(itemModel, cornerType, curVideoBuyed);
        LogUtil.d("VideoSeriesManager", "convertToVideoItemModel|cornerRes=", seriesCorner,
                ", configCornetUrl=", configCornetUrl,
                ", MarkType=", itemModel.getMarkType(),
                ", curVideoBuyed=", curVideoBuyed);
        itemModel.setVipCornerUrl(configCornetUrl);


        CardExposureLog logInfo = null;
        // Tidbits get their own exposure log without the series extra. buildCardExposureLog
        // returns null only for a null item, which was already excluded above, so setting extra on
        // it cannot throw.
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


    public boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

    /**
     * Mini short videos are checked by their index. Other items are checked by the data manager,
     * and they count as not bought when there is no data manager.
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
        String cornerUrl = "";
        if ((videoItemModel == null) || (mDataManager == null)) {
            return cornerUrl;
        }

        // Any mark type not listed here leaves the url empty.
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
                // Without a vip id there is no preview corner, so the url stays empty.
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
                // When a vip purchase is needed, the item counts as pre-purchased only if the
                // video is bought and the user also has vip or a single purchase. Otherwise
                // curVideoBuyed decides.
                if (videoItemModel.isNeedPurchaseVip()) {
                    isPrePurchased = RightsAssistantUtil.getInstance()
                            .isVideoBought(mDataManager.getDetailResp(), videoItemModel)
                            && mDataManager.isVipOrSingleBought();
                }
                cornerUrl = CornerMarkUtil.getPrePurchaseSeriesMarkUrl(mDataManager.getVenderId(),
                        cornerType, isPrePurchased);
                break;
            case 1007:
                // The key is "4" when the current video is bought and "3" when it is not.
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
     * Long.MAX_VALUE means there is no end time to act on, either because none was recorded or
     * because it is too far away.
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

    private String getSecondVenderId() {

        return mDataManager != null ? mDataManager.getSecondVenderId() : "";
    }

    public String getVenderId() {

        return mDataManager != null ? mDataManager.getVenderId() : "";
    }


    private String getVarietyDate(VodContentDetailResp.VideoSourceItem item, int index, int videoTotal) {

        String date = ContentDetailUtils.generateVarietyDate(item);

        // An empty generated date falls back to an episode label built from the display template,
        // category, index and sort. A non-empty date is wrapped in the variety string resource.
        if (TextUtils.isEmpty(date) && (mSeriesVideoBean != null)) {
            int categoryId = 0;
            // Category ids that are empty or not numeric are treated as 0.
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
     * The card name depends on isClip. Both typeCode slots are filled from getTypeCode(), which
     * may pull the value lazily from the data manager.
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


    private CardExposureLog buildCardExposureForTidbits(VodContentDetailResp.VideoSourceItem item) {
        if (item == null || mDataManager == null) {
            return null;
        }
        // Buy state decides how the tidbit is reported: category, content id, video id and
        // template title all change.
        boolean isBuyed;
        isBuyed = RightsAssistantUtil.getInstance()
                .isVideoBought(mDataManager.getDetailResp(), item);

        String mediaCategory = isBuyed ? "1001" : "98111";
        // Bought tidbits report the video id as content id and leave videoId empty. Unbought ones
        // report the media id and move the video id to its own field.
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
        // Only unbought tidbits get the pay common params.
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
     * Returns 0, 1 or 2. Display template 2 maps to 1 and template 3 maps to 0. Otherwise a
     * variety category gives 0, categories 1004 and 1008 give 2, and everything else gives 1. A
     * null bean goes through the default branch with category 0. Dates are shown only for type 0.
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

    void setExposureLogData(String typeCode, String mediaTypeCode, String productCode,
                            long createTimePage) {
        mTypeCode = typeCode;
        mMediaTypeCode = mediaTypeCode;
        mProductCode = productCode;
        mCreateTimePage = createTimePage;
    }

    private DetailPlayStatusInfo getDetailPlayStatusInfo() {
        return mPlayerManager != null ? mPlayerManager.getPlayStatusInfo() : null;
    }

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
     * An empty type code is filled from the data manager on first use and cached.
     */
    public String getTypeCode() {
        if (TextUtils.isEmpty(mTypeCode) && mDataManager != null) {
            mTypeCode = mDataManager.getTypeCode();
        }
        return mTypeCode;
    }

    /**
     * The title comes from the first tile of the first column. It is an empty string when any part
     * is missing or the title is empty.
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

    public List<ColumnShowBean> getBroadcastData() {
        return mColumnsList;
    }


    public VideoDetailDataManager getDataManager() {
        return mDataManager;
    }

    DetailSerialManager getSerialManager() {
        return mSerialManager;
    }

    private DetailTargetPlayInfo getTargetPlayInfo() {
        return mTargetPlayInfo;
    }

    public void setVoiceStartPosition(int time) {
        if (mDataManager != null) {
            mDataManager.setVoicePlayPosition(time);
        }
    }

    public PlayerManager getPlayerManager() {
        return mPlayerManager;
    }


    private void resetTargetPlayInfo() {
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.reset();
        }
    }

    private void setVoiceTargetIndexAndPosition(int index, int voicePosition) {
        if (mTargetPlayInfo != null) {
            mTargetPlayInfo.targetPlayIndex = index;
            mTargetPlayInfo.voicePlayPosition = voicePosition;
        }
    }


    public ClipVideoBean getClipVideoBean() {
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }

        // An empty clip map gives null even if a bean was already built.
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> clipMap = mDataManager.getClipMap();
        if (clipMap == null || clipMap.isEmpty()) {
            return null;
        }
        // The bean is built once from the first non-empty clip map. Later changes to the map are
        // not converted again.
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
        // Like the clip bean, this is built once and then reused. It still returns null whenever
        // the tidbits map is empty.
        if (mTidbitsVideoBean == null) {
            mTidbitsVideoBean = new TidbitsVideoBean();
            mTidbitsVideoBean.setTidbitsVideoTotal(detailResp.tidbits_video_total);
            ConcurrentHashMap<Integer, VideoItemModel> sourceItemList = convertToSourceItemListForTidbits(tidbitsMap);
            mTidbitsVideoBean.setTidbitsItems(sourceItemList);
            LogUtil.d("VideoSeriesManager", "getTidbitsVideoBean ", mTidbitsVideoBean.getTidbitsItems().size());
        }
        return mTidbitsVideoBean;
    }


    public SerialVideoBean getSerialVideoBean() {
        VodContentDetailResp detailResp = null;
        if (mDataManager != null) {
            detailResp = mDataManager.getDetailResp();
        }
        // The bean is created once from the detail response. The serial list, though, is re-read
        // from mSerialManager on every call.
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

        // The device must support function 1, must not be one of the listed device types, and must
        // not be a touch version.
        return DeviceAbility.INFO.isFuncSuport(1)
                && !DeviceAbility.INFO.isDeviceType("Vidaa3")
                && !DeviceAbility.INFO.isDeviceType("Vidaa35")
                && !DeviceAbility.INFO.isDeviceType("N3000")
                && !DeviceAbility.INFO.isDeviceType("K220")
                && !DeviceAbility.INFO.isDeviceType("Vidaa2")
                && !DeviceAbility.INFO.isDeviceType("Vidaa1")
                && !GlobalConstant.isTouchVersion();
    }

    public void handleDetailSmallVideoScrolling() {
        // The poster is shown first. The view is refreshed only when video or an ad is actually on
        // screen.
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
        // Pending 82001 messages are dropped so that none of them runs after the pause.
        if (mUiHandler != null && mUiHandler.hasMessages(82001)) {
            mUiHandler.removeMessages(82001);
        }

        boolean firstFrameStarted = isVideoFirstFrameStarted();
        boolean playingAd = isPlayingAd();
        LogUtil.i("VideoSeriesManager", "onDetailSmallVideoViewPause isVideoFirstFrameStarted = ", firstFrameStarted,
                ",isPlayingAd = ", playingAd);

        if (mPlayerManager != null) {
            // Pausing is only possible once a first frame of real content is shown. Before that,
            // or during an ad, the player is stopped with false.
            if (firstFrameStarted && !playingAd) {
                mPlayerManager.pausePlayer();
            } else {
                mPlayerManager.stopPlayer(false);
            }

        }
        // The poster is shown only after the player has been paused or stopped.
        showPoster();
    }

    public void onDetailSmallVideoViewStop() {
        if (mUiHandler != null && mUiHandler.hasMessages(82001)) {
            mUiHandler.removeMessages(82001);
        }

        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(false);
        }
        showPoster();
    }

    public void showPoster() {

        // The poster is suppressed while the preview is complete, after a play error, when payment
        // is needed or when playback is blocked by no network, so that those states keep their own
        // display.
        if (!isPreviewComplete() && !currentVideoPlayError() && !currentVideoNeedPayForPlay()
                && !notPlayForNoNetwork()) {
            if (mVideoDetailView != null) {
                mVideoDetailView.showPoster(true);
            }
        }
    }

}
