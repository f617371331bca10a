/*
 * The abstract base for detail-page player components, giving subclasses null-tolerant access to
 * the detail page's shared objects. onCreateView caches the data manager, view manager, player
 * container and series manager from the ComponentManager's detail context, and
 * onLoadDetailDataResult refreshes the data manager after a successful load. Until then, the
 * getters that read mDataManager return their empty or default values. Content fields such as id,
 * vendor and buy type are read from the detail response first and fall back to the tile when no
 * response is loaded. Price, buffer and other services are looked up on each call through the
 * context's DetailServiceManager, which components can also register services on.
 */
package com.ju.vod.component;

import android.app.Activity;
import android.content.Context;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.VideoSourceItem;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyService;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IVideoDetailBufferService;
import com.ju.vod.view.IViewManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 详情底层component
 */
public abstract class VideoDetailBaseComponent extends BasePlayerComponent {

    public static final String TAG = "VideoDetailBaseComponent";

    public static final int PREVIEW_SPACE_TIME = 10000;

    /**
     * Cached in onCreateView from the ComponentManager. Several screen and service helpers below
     * ask mManager for the context again instead of using this copy.
     */
    protected IVideoDetailContext mVideoDetailContext;

    protected IViewManager mViewManager;

    /**
     * Null until onCreateView finds a detail context, and replaced after each successful detail
     * load. Every helper that reads it treats null as no data and returns its default.
     */
    protected VideoDetailDataManager mDataManager;

    /**
     * Taken from the view manager in onCreateView, and left unset when there is no view manager.
     */
    protected VodDetailVideoFrameContainer mPlayerContainer;

    /**
     * Cached once in onCreateView. getLastWatchItem and getPlayingWatchItem use this copy, while
     * getVideoSeriesManager asks the context again on every call.
     */
    protected VideoSeriesManager mVideoSeriesManager;

    public VideoDetailDataManager getDataManager() {
        return mDataManager;
    }

    public IVideoDetailContext getVideoDetailContext() {
        return mVideoDetailContext;
    }

    /**
     * Unlike most getters here, this returns null rather than an empty value when there is no data
     * manager, so callers must null-check the map.
     */
    public ConcurrentHashMap<Integer, VideoSourceItem> getVideoMap() {
        if (mDataManager != null) {
            return mDataManager.getVideoMap();
        }
        return null;
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        // Everything below depends on the manager's detail context. Without one, the cached fields
        // keep their previous values, which are null on the first call.
        IVideoDetailContext videoDetailContext = manager.getVideoDetailContext();
        if (videoDetailContext != null) {
            mDataManager = videoDetailContext.getVideoDetailDataManager();
            mViewManager = manager.getViewManager();
            mVideoDetailContext = manager.getVideoDetailContext();


            // The player container can only be fetched through the view manager, so it stays null
            // when that is missing.
            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
            mVideoDetailContext = manager.getVideoDetailContext();

            if (mVideoDetailContext != null) {
                mDataManager = mVideoDetailContext.getVideoDetailDataManager();
                mVideoSeriesManager = mVideoDetailContext.getVideoSeriesManager();
            }
        }
    }

    @Override
    public void onLoadDetailDataResult(boolean success) {
        // A failed load keeps whatever data manager was cached before. Only a successful result
        // replaces it with the context's current one.
        if (success) {
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                mDataManager = videoDetailContext.getVideoDetailDataManager();
            }
        }
    }

    //判断是否正常播放状态
    public boolean isPlayNormalStatus() {
        // Normal playback needs a view whose first frame has started, with no ad playing, no
        // definition switch in progress, and a status other than UNKOWN or IDLE. A missing view or
        // any one failed condition gives false.
        PlayerVideoView videoView = getVideoView();
        if (videoView == null
                || !videoView.isFirstFrameStarted()
                || videoView.isAdPlaying()
                || videoView.isSwitchDefinition()
                || videoView.getStatus() == StatusManager.Status.UNKOWN
                || videoView.getStatus() == StatusManager.Status.IDLE) {
            return false;
        }
        return true;
    }

    public boolean isFullScreen() {
        // With no detail context, isFullScreen and isMediumScreen return false and getScreenStatus
        // returns UNKNOWN.
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            return videoDetailContext.getScreenStatus() == StatusManager.ScreenStatus.FULL_SCREEN;
        }
        return false;
    }

    public StatusManager.ScreenStatus getScreenStatus() {
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            return videoDetailContext.getScreenStatus();
        }
        return StatusManager.ScreenStatus.UNKNOWN;
    }

    public boolean isMediumScreen() {
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            return videoDetailContext.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
        }
        return false;
    }

    public void finishUI() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void quitFullScreen() {
        if (mManager != null) {
            IVideoDetailContext context = mManager.getVideoDetailContext();
            if (context != null) {
                // Only a full-screen state is acted on. In any other screen state the call does
                // nothing.
                if (context.getScreenStatus() == StatusManager.ScreenStatus.FULL_SCREEN) {
                    // 中屏模式 返回到详情页 非中屏模式,直接finish
                    if (needShowDetail()) {
                        // needShowDetail is false when there is no data manager, so in that case
                        // full screen always finishes the activity.
                        context.changeToMediumScreen();
                    } else {
                        finishUI();
                    }
                }
            }
        }
    }

    public boolean isFinishing() {
        Activity activity = getActivity();
        if (activity != null) {
            // Counts both finishing and destroyed activities. The result is false when the context
            // is not an Activity, so callers cannot tell a missing activity from a live one.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public VodContentDetailResp getResp() {
        VodContentDetailResp resp = null;
        if (mDataManager != null) {
            resp = mDataManager.getDetailResp();
        }
        return resp;
    }


    public TileShowBean getTile() {
        TileShowBean tile = null;
        if (mDataManager != null) {
            tile = mDataManager.getTile();
        }
        return tile;
    }

    public String getRespId() {
        VodContentDetailResp resp = getResp();
        // Returns an empty string only when no response is loaded. A loaded response passes its id
        // through as it is.
        return resp != null ? resp.id : "";
    }


    public String getRespTitle() {
        VodContentDetailResp resp = getResp();
        return resp != null ? resp.title : "";
    }

    public VideoSeriesManager getVideoSeriesManager() {
        VideoSeriesManager videoSeriesManager = null;
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            videoSeriesManager = videoDetailContext.getVideoSeriesManager();
        }
        return videoSeriesManager;
    }

    /**
     * The response id wins even when it is empty. Only with no response is the tile consulted, and
     * only a positive tile id is used. For example, tile id 42 gives "42", while 0 or -1 gives "".
     */
    public String getId() {
        String id = "";
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            id = resp.id;
        } else {
            TileShowBean tile = getTile();
            if (tile != null) {
                if (tile.getId() > 0) {
                    id = String.valueOf(tile.getId());
                }
            }
        }
        return id;
    }

    public String getVendorId() {
        String venderId = "";
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            // String.valueOf turns the response's vender_id into the text form that the vendor
            // checks below compare against.
            venderId = String.valueOf(resp.vender_id);
        } else {
            DataVodInfo vodInfo = null;
            TileShowBean tile = getTile();
            if (tile != null) {
                vodInfo = tile.getVodInfo();
            }
            if (vodInfo != null) {
                venderId = String.valueOf(vodInfo.getVenderId());
            }
        }
        return venderId;
    }

    public int getBuyType() {
        // Default 2 is returned when neither a response nor the tile's vod info exists. With that
        // default, isPointVipDetail reports false.
        int buyType = 2;
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            buyType = resp.buyType;
        } else {
            DataVodInfo vodInfo = null;
            TileShowBean tile = getTile();
            if (tile != null) {
                vodInfo = tile.getVodInfo();
            }
            if (vodInfo != null) {
                buyType = vodInfo.buyType;
            }
        }
        return buyType;
    }

    public boolean needPurchaseVip() {
        VodContentDetailResp resp = getResp();
        // True only when a response exists and packageExpireAdvanceEnable is exactly 0. Any other
        // value, or no response, gives false.
        return (resp != null && resp.packageExpireAdvanceEnable == 0) ? true : false;
    }

    public boolean isSingleDetail() {
        boolean result = false;
        if (mDataManager != null) {
            result = mDataManager.isSingleDetail();
        }
        return result;
    }

    public boolean isBuyedResource(VodContentDetailResp.VideoSourceItem item) {
        boolean isPurchased = false;
        if (mDataManager != null) {
            isPurchased = mDataManager.isBuyedResource(item);
        }
        return isPurchased;
    }

    public boolean isBuyedResource() {
        boolean isPurchased = false;
        if (mDataManager != null) {
            isPurchased = mDataManager.isBuyedResource();
        }
        return isPurchased;
    }

    public boolean isBuyedVip() {
        boolean isBuyVip = false;
        if (mDataManager != null) {
            // Delegates to the data manager's isVipOrSingleBought.
            isBuyVip = mDataManager.isVipOrSingleBought();
        }
        return isBuyVip;
    }

    public boolean isBuyedResourceFromTile() {
        boolean isPurchased = false;
        if (mDataManager != null) {
            // Passes the data manager's own tile back into its tile-based purchase check.
            isPurchased = mDataManager.isBuyedResourceFromTile(mDataManager.getTile());
        }
        return isPurchased;
    }

    public boolean isVipAndSingleDetail() {
        boolean isVipOrSingleBought = false;
        if (mDataManager != null) {
            isVipOrSingleBought = mDataManager.isVipAndSingleDetail();
        }
        return isVipOrSingleBought;
    }

    /**
     * 是否有激励广告权益
     * @param videoId 视频ID
     */
    public boolean isHasRewardAdRight(String videoId) {
        boolean isHasRewardAdRight = false;
        if (mDataManager != null) {
            isHasRewardAdRight = mDataManager.isHasRewardAdRight(videoId);
        }
        return isHasRewardAdRight;
    }

    /**
     * 是否有激励广告权益
     * @return -- 权益结果
     */
    public boolean isHasRewardAdRight() {
        // The chain runs from player manager to play status info to its videoInfo's id, then into
        // the String overload. Any missing step leaves the result false.
        boolean isHasRewardAdRight = false;
        try {
            DetailPlayStatusInfo info = getPlayStatusInfo();
            if (info != null && info.videoInfo != null) {
                String videoId = info.videoInfo.getmVideoId();
                isHasRewardAdRight = isHasRewardAdRight(videoId);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "isHasRewardAdRight error:", e.getMessage());
        }
        return isHasRewardAdRight;
    }

    public boolean isWasuOrSohuVendor(String venderId) {
        boolean isWasuOrSohuVendor = false;
        // The constant is on the left of equals, so a null venderId returns false instead of
        // throwing. The same holds for the other vendor checks.
        if ("1001".equals(venderId) || "1015".equals(venderId)) {
            isWasuOrSohuVendor = true;
        }
        return isWasuOrSohuVendor;
    }

    public boolean isWasuVendor(String venderId) {
        return "1015".equals(venderId);
    }

    public boolean isQiyiVendor(String venderId) {
        boolean isQiyiVendor = false;
        if ("1002".equals(venderId)) {
            isQiyiVendor = true;
        }
        return isQiyiVendor;
    }

    public boolean isSohuVendor(String venderId) {
        boolean isSohuVendor = false;
        if ("1001".equals(venderId)) {
            isSohuVendor = true;
        }
        return isSohuVendor;
    }

    public String getVideoId() {
        String videoId = "";
        if (mDataManager != null) {
            // An empty string is returned only when there is no data manager. Otherwise the data
            // manager's value is returned as it is.
            videoId = mDataManager.getVideoId();
        }
        return videoId;
    }

    /**
     * Returns an empty string when there is no service manager or no IPriceService is registered.
     */
    public String getProductPrice() {
        String price = "";
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            if (priceService != null) {
                price = priceService.getProductPrice();
            }
        }
        return price;
    }

    public boolean getNewJumpToPayStatus() {
        boolean newJumpToPayStatus = false;
        VideoSeriesManager videoSeriesManager = getVideoSeriesManager();
        if (videoSeriesManager != null) {
            newJumpToPayStatus = videoSeriesManager.getNewJumpToPayStatus();
        }
        return newJumpToPayStatus;
    }

    public void showVideoNeedPayTip() {
        VideoSeriesManager videoSeriesManager = getVideoSeriesManager();
        if (videoSeriesManager != null) {
            videoSeriesManager.showVideoNeedPayTip();
        }
    }

    public boolean isPreSale() {
        boolean preSale = false;
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            // Only the value 1 counts as presale.
            preSale = resp.is_presale == 1;
        }
        return preSale;
    }

    public String getProductCode() {
        // "1" is returned when there is no data manager.
        String productCode = "1";
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            productCode = dataManager.getProductCode();
        }
        return productCode;
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        DetailPlayStatusInfo info = null;
        // Resolved through the context's player manager on every call, so this returns null until
        // a player manager exists.
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            info = playerManager.getPlayStatusInfo();
        }
        return info;
    }

    @Override
    public boolean isSeries() {
        boolean isSeries = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            isSeries = dataManager.isSeries();
        }
        return isSeries;
    }

    public boolean isDetailBuyed() {
        boolean isDetailBuyed = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            isDetailBuyed = dataManager.isDetailBuyed();
        }
        return isDetailBuyed;
    }

    public boolean isFreeWechat() {
        boolean isFreeWechat = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            isFreeWechat = dataManager.isFreeWechat();
        }
        return isFreeWechat;
    }

    public boolean isContentTypeMovie() {
        boolean isContentTypeMovie = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            isContentTypeMovie = dataManager.isContentTypeMovie();
        }
        return isContentTypeMovie;
    }

    public boolean isSeriesView() {
        boolean isSeriesView = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            isSeriesView = dataManager.isSeriesView();
        }
        return isSeriesView;
    }

    /**
     * quitFullScreen uses this to choose between returning to medium screen and finishing.
     */
    public boolean needShowDetail() {
        boolean needShowDetail = false;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            needShowDetail = dataManager.needShowDetail();
        }
        return needShowDetail;
    }

    public boolean isDetailFee() {
        boolean isDetailFee = false;
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            // Only is_fee equal to 1 marks the detail as paid.
            isDetailFee =  resp.is_fee == 1;
        }
        return isDetailFee;
    }

    public PlayerManager getPlayerManager() {
        if (mManager != null) {
            // Looked up on every call instead of cached, so this always follows the context's
            // current player manager.
            IVideoDetailContext context = mManager.getVideoDetailContext();
            if (context != null) {
                return context.getPlayerManager();
            }
        }
        return null;
    }

    public DetailServiceManager getServiceManager() {
        if (mManager != null) {
            IVideoDetailContext context = mManager.getVideoDetailContext();
            if (context != null) {
                return context.getServiceManager();
            }
        }
        return null;
    }

    public <T> T getComponentService(Class<T> clz) {

        // Returns null when clz is null or there is no service manager. Otherwise it returns
        // whatever getService yields for that class.
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null && clz != null) {
            return serviceManager.getService(clz);
        }
        return null;
    }

    /**
     * Registration is skipped silently when there is no service manager, so a service registered
     * before the detail context exists is not kept.
     */
    public void registerComponentService(Class clz, Object service) {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(clz, service);
        }
    }

    /**
     * Removal is also skipped when there is no service manager.
     */
    public void unregisterComponentService(Class clz) {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(clz);
        }
    }

    public boolean isFitnessModel() {
        boolean isFitnessSearch = false;
        if (mDataManager != null) {
            isFitnessSearch = mDataManager.isFitnessSearch();
        }
        return isFitnessSearch;
    }


    public boolean isPointDetail() {
        VodContentDetailResp resp = getResp();
        // Only is_point_fee equal to 1 counts.
        boolean isPointFee = resp != null && resp.is_point_fee == 1;
        return isPointFee;
    }

    public boolean isPointVipDetail() {
        // Buy type 6 is the point-VIP case. With no data loaded, the default 2 gives false.
        int buyType = getBuyType();
        return buyType == 6;
    }



    /**
     * The three IPriceService lookups that follow repeat the same service-manager path. They
     * return null when either the manager or the price service is missing.
     */
    public VipPayDataInfo getVipDataInfo() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getPayDataInfo();
            }
        }
        return null;
    }

    public ProductVipIdItem getProductVipIdItem() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getProductVipIdItem();
            }
        }
        return null;
    }

    public PriceData getPriceData() {
        PriceData priceData = null;
        // Uses the same lookup as getComponentService, so this returns null when no price service
        // is registered.
        IPriceService priceService = getComponentService(IPriceService.class);
        if (priceService != null) {
            priceData = priceService.getPriceData();
        }
        return priceData;
    }

    public String getPriceMessage() {
        String priceMessage = "";
        IPriceService priceService = getComponentService(IPriceService.class);
        if (priceService != null) {
            // Returns an empty string when there is no price service.
            priceMessage = priceService.getPriceMessage();
        }
        return priceMessage;
    }

    public SingleDetailRelatedPackageInfo getPackageInfo() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IPriceService priceService = serviceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getPackageInfo();
            }
        }
        return null;
    }


    public VideoSourceItem getLastWatchItem() {
        // Reads the series manager cached in onCreateView, so this returns null if onCreateView
        // found no detail context.
        return mVideoSeriesManager != null ? mVideoSeriesManager.getLastWatchItem() : null;
    }

    public VideoSourceItem getPlayingWatchItem() {
        return mVideoSeriesManager != null ? mVideoSeriesManager.getPlayingWatchItem() : null;
    }

    public VideoSourceItem getVideoItem(String videoId) {
        // The lookup is by string video id through the data manager, not through the Integer-keyed
        // map from getVideoMap.
        return mDataManager != null ? mDataManager.getVideoSourceItem(videoId) : null;
    }


    public int getPlayingVideoBuyType() {
        VideoSourceItem item = getPlayingWatchItem();
        // Returns -1 when nothing is playing, which no real item buy type read here produces by
        // default.
        return item != null ? item.buyType : -1;
    }


    public String getIntentFromWhere() {
        // Returns an empty string only when there is no data manager.
        return mDataManager != null ? mDataManager.getIntentFromWhere() : "";
    }

    public Context getContext() {
        if (mManager != null) {
            return mManager.getContext();
        }
        return null;
    }

    /**
     * Returns null when the manager's context is not an Activity, for example an application
     * context. finishUI then does nothing.
     */
    public Activity getActivity() {
        Activity activity = null;
        Context content = getContext();
        if (content instanceof Activity) {
            activity = (Activity) content;
        }
        return activity;
    }

    public void showToast(int resId, int time) {
        // This overload uses the application's static context, while the String overload uses the
        // manager's context.
        JuToast.showToast(JuApplication.sContext, resId, time);
    }

    public void showToast(String text, int time) {
        JuToast.showToast(mManager.getContext(), text, time);
    }

    public void showBuffer() {
        IVideoDetailBufferService bufferService = getBufferService();
        if (bufferService != null) {
            bufferService.showBuffer();
        }
    }

    /**
     * Returns null when there is no service manager, so showBuffer then does nothing.
     */
    private IVideoDetailBufferService getBufferService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IVideoDetailBufferService bufferService = serviceManager.getService(IVideoDetailBufferService.class);
            return bufferService;
        }
        return null;
    }

    public String getPreviousRecInfo() {
        // "-1" is the placeholder when there is no data manager. getBackgroundUrl and
        // getCreateTime use the same placeholder.
        String params = "-1";
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            params = dataManager.getPreviousRecInfo();
        }
        return params;
    }

    public String getBackgroundUrl() {
        String url = "-1";
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            url = dataManager.getBackgroundUrl();
        }
        return url;
    }

    public String getCreateTime() {
        String creatTime = "-1";
        if (mDataManager != null) {
            // The page creation time is turned into text with String.valueOf, so the same value
            // comes back as text, not formatted.
            creatTime = String.valueOf(mDataManager.getPageCreateTime());
        }
        return creatTime;
    }

    /**
     * 根据清晰度code获取title
     */
    public String getResolutionTitle(String code) {
        // Codes not listed below return an empty string. For example, "41" gives "1080P" and "99"
        // gives "".
        String title = "";
        if ("11".equals(code)) {
            //清晰度 标清
            title = "标清";
        } else if ("21".equals(code)) {
            //清晰度 高清
            title = "高清";
        } else if ("31".equals(code)) {
            //清晰度 超清
            title = "超清";
        } else if ("41".equals(code)) {
            //清晰度 1080P
            title = "1080P";
        } else if ("51".equals(code)) {
            //清晰度 4k
            title = "4K";
        } else if ( "81".equals(code)) {
            //帧享
            title = "帧享";
        } else if ("61".equals(code)) {
            //8K
            title = "8k";
        } else if ("91".equals(code)) {
            //帧选
            title = "帧选";
        } else if ("111".equals(code)) {
            //臻彩视听
            title = "臻彩视听";
        } else if ("71".equals(code)) {
            //杜比视界
            title = "杜比视界";
        } else if ("121".equals(code)) {
            // "121" is the only code whose title depends on a service. Without
            // IFrameBeautyService, the plain 帧绮映画 title is used.
            IFrameBeautyService iFrameBeautyService = getComponentService(IFrameBeautyService.class);
            boolean isMax = iFrameBeautyService != null && iFrameBeautyService.isFrameBeautyMax(code);
            title = isMax ? "帧绮映画MAX" : "帧绮映画";
        }
        return title;
    }

    public int getHistoryProduct() {
        // Always 13, whatever content is loaded.
        return 13;
    }

}
