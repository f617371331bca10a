/*
 * Manages price and VIP purchase data for a video detail page and serves it to other components
 * through IPriceService. Once the detail response or tile is known, requestPrice picks one of
 * three price managers or a deferred posted request and starts a query. Results come back through
 * mQueryPriceCallBack, are stored in mPriceData and reach registered PriceInfoListeners on the
 * main thread. Login changes, rights and profile updates, purchases and episode switches rebuild
 * the VIP button data (mDetailVipDataInfo, mPackageInfo) or refresh prices. The managers are
 * created in onCreateView, the handler is taken in onStart, and onDestroy resets everything.
 */
package com.ju.vod.component.payment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.PackageVipInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.payment.manager.MediaPriceManager;
import com.ju.vod.component.payment.manager.MiniVideoPriceManager;
import com.ju.vod.component.payment.manager.MultiVideoPriceManager;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.component.payment.manager.QueryPriceCallBack;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered as the IPriceService component. Its getters expose the last stored price and VIP data
 * rather than querying.
 */
public class MediaPriceComponent extends VideoDetailBaseComponent implements IPriceService {
    public static final String TAG = "MediaPriceComponent";
    /**
     * The four constants below choose the branch taken in requestPrice(String, String, int,
     * boolean). Only MEDIA_PRICE is also used for tile-only pages.
     */
    private static final int MEDIA_PRICE = 1001;        //媒资计费
    private static final int MINI_VIDEO_PRICE = 1002;   //小视频计费
    private static final int SOHU_PRICE = 1003;         //搜狐计费
    private static final int MULTI_VIDEO_PRICE = 1004;  //分集计费

    /**
     * Taken from mManager in onStart. Callbacks arriving off the main thread post their listener
     * notifications through it.
     */
    private Handler mHandler;
    private MiniVideoPriceManager mMiniVideoPriceManager;
    private MediaPriceManager mMediaPriceManager;
    private MultiVideoPriceManager mMultiVideoPriceManager;
    /**
     * VIP button data, rebuilt by setVipInfo and getVipDataInfoFromTile. It becomes null when
     * updateVipPayData has no package VIP list or when the tile path finds nothing.
     */
    private VipPayDataInfo mDetailVipDataInfo;
    /**
     * Price for what is currently shown. Callbacks replace it, onPlayVideoChanged swaps it per
     * episode or clears it for gift videos, and onPriceBack and onBuyedResourceChanged patch only
     * productPrice.
     */
    private PriceData mPriceData;
    /**
     * Cached entry matching the page's product code with a positive resource id, or null. It is
     * overwritten on each successful detail load and filled lazily elsewhere.
     */
    private ProductVipIdItem mProductVipIdItem;
    private SingleDetailRelatedPackageInfo mPackageInfo;
    /**
     * Copy-on-write, so each notification loop walks a snapshot and listeners may register or
     * unregister while being notified. The same listener added twice is notified twice.
     */
    private final List<PriceInfoListener> mListener = new CopyOnWriteArrayList<>();
    /**
     * True once a price request was actually started. It gates queryPriceFirstEnter and is cleared
     * when the network comes back.
     */
    private boolean mHasPrice;
    /**
     * Login state from the last snapshot in onCreateView, onStop or onRightChange. It is compared
     * with the current state to detect an account switch.
     */
    private boolean mlastLoginStatus = false;
    /**
     * Set by every price callback and cleared nowhere in this class, so hasPriceBack stays true
     * after the first answer.
     */
    private boolean mPriceHasBack;

    /**
     * Single callback shared by all three managers. Every path sets mPriceHasBack and then tells
     * the listeners onPriceSuccess on the main thread, directly or via mHandler.
     */
    private final QueryPriceCallBack mQueryPriceCallBack = new QueryPriceCallBack() {
        @Override
        public void onMediaPriceBack(final PriceData priceData) {
            LogUtil.d(TAG, "onMediaPriceBack priceData:", priceData);

            // Marked before the thread hop, so hasPriceBack is already true while the posted
            // update is still pending.
            mPriceHasBack = true;

            // Calling updateMediaPriceData before the listener loop ensures mPriceData is stored,
            // and handlePay has been invoked on the main thread, before listeners read the
            // getters.
            if (isMainThread()) {
                updateMediaPriceData(priceData);
                for (PriceInfoListener listener : mListener) {
                    listener.onPriceSuccess();
                }
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMediaPriceData(priceData);
                        for (PriceInfoListener listener : mListener) {
                            listener.onPriceSuccess();
                        }
                    }
                });
            }
        }

        @Override
        public void onWasuOrSoHuPriceBack(PriceData priceData, boolean isWasu) {

            // Stores the result directly, skipping updateMediaPriceData, so this path reports no
            // missing-price failure and does not call handlePay.
            mPriceData = priceData;
            mPriceHasBack = true;

            if (isMainThread()) {
                for (PriceInfoListener listener : mListener) {
                    listener.onPriceSuccess();
                }
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (PriceInfoListener listener : mListener) {
                            listener.onPriceSuccess();
                        }
                    }
                });
            }
        }

        @Override
        public void onMultiVideosPriceBack(List<PriceData> priceDataList, int result) {

            mPriceHasBack = true;

            // Keeps only the entry for the video now playing. The result is null when the list is
            // empty, nothing is playing or no entry matches, and updateMediaPriceData then reports
            // a missing price.
            final PriceData priceData = getPriceData(priceDataList);
            LogUtil.d(TAG, "onMiniVideoPriceBack priceData:", priceData, "resultCode:", result);
            if (isMainThread()) {
                updateMediaPriceData(priceData);
                for (PriceInfoListener listener : mListener) {
                    listener.onPriceSuccess();
                }
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMediaPriceData(priceData);
                        for (PriceInfoListener listener : mListener) {
                            listener.onPriceSuccess();
                        }
                    }
                });
            }
        }

        @Override
        public void onMiniVideoPriceBack(final PriceData priceData) {
            LogUtil.d(TAG, "onMiniVideoPriceBack priceData:", priceData);

            mPriceHasBack = true;

            if (isMainThread()) {
                updateMediaPriceData(priceData);
                for (PriceInfoListener listener : mListener) {
                    listener.onPriceSuccess();
                }
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMediaPriceData(priceData);
                        for (PriceInfoListener listener : mListener) {
                            listener.onPriceSuccess();
                        }
                    }
                });
            }
        }

    };

    /**
     * Keeps per-episode prices in step with the series data. It is attached in onCreateView and
     * detached in onDestroy.
     */
    private final VideoSeriesManager.VideoSeriesDataListener mSeriesDataListener = new VideoSeriesManager.VideoSeriesDataListener() {

        @Override
        public void onVideoSeriesUpdated(ConcurrentHashMap<Integer, VideoItemModel> map) {
            // Per-episode prices exist only for multi-pay media. Other buy types ignore series
            // updates.
            if (!ContentDetailUtils.isMultiPayMedia(getBuyType())) {
                return;
            }
            if (mMultiVideoPriceManager != null) {
                mMultiVideoPriceManager.requestVideosPrice(getResp(), map);
            }
        }

        @Override
        public void onPlayVideoChanged(int indexToPlay, boolean isPlayingClipVideo, boolean forceRrefresh) {

            LogUtil.d(TAG, "onPlayVideoChanged:", indexToPlay, "isPlayingClipVideo:", isPlayingClipVideo, "--forceRefresh--", forceRrefresh);
            // Clip playback keeps the current price and does not notify listeners.
            if (isPlayingClipVideo) {
                return;
            }
            VodContentDetailResp resp = getResp();
            VodContentDetailResp.VideoSourceItem noveltyVideoSourceItem = null;
            if (mDataManager != null) {
                noveltyVideoSourceItem = mDataManager.getVideoSourceItem(indexToPlay);
            }

            // A gift-bag episode has no price, so mPriceData is cleared and the price getters fall
            // back to "" or false.
            if (ContentDetailUtils.hasGiftBags(noveltyVideoSourceItem)) {
                // 当前播放的视频为赠送的视频，不需要查询资费
                mPriceData = null;
            } else if (ContentDetailUtils.isMultiPayMedia(getBuyType())) {
                // Pre-purchase media keep their current price. Otherwise the price is looked up in
                // the multi-video manager's data by the episode's video_id, or by "" when no
                // source item exists for the index.
                if (!ContentDetailUtils.isPrePurchaseMedia(resp) && mMultiVideoPriceManager != null) {
                    String videoId = "";
                    if (noveltyVideoSourceItem != null) {
                        videoId = noveltyVideoSourceItem.video_id;
                    }
                    mPriceData = mMultiVideoPriceManager.getVideoPriceData(videoId);
                }
            }

            // Without forceRefresh the new price is stored silently. Listeners see it only on
            // their next read.
            if (!forceRrefresh) {
                return;
            }
            for (PriceInfoListener listener : mListener) {
                if (listener != null) {
                    listener.refreshRightsButton(true);
                }
            }

        }
    };

    /**
     * Idempotent: each manager is created once and bound to the shared callback, so repeated calls
     * keep existing managers and their state.
     */
    private void initPriceManager() {
        if (mMiniVideoPriceManager == null) {
            mMiniVideoPriceManager = new MiniVideoPriceManager();
            mMiniVideoPriceManager.setPriceCallBack(mQueryPriceCallBack);
        }
        if (mMediaPriceManager == null) {
            mMediaPriceManager = new MediaPriceManager();
            mMediaPriceManager.setPriceCallBack(mQueryPriceCallBack);
        }
        if (mMultiVideoPriceManager == null) {
            mMultiVideoPriceManager = new MultiVideoPriceManager();
            mMultiVideoPriceManager.setPriceCallBack(mQueryPriceCallBack);
        }
    }

    /**
     * Resets the managers but keeps the instances, so a later initPriceManager would reuse them
     * rather than create new ones.
     */
    private void resetPriceManager() {
        if (mMiniVideoPriceManager != null) {
            mMiniVideoPriceManager.reset();
        }
        if (mMediaPriceManager != null) {
            mMediaPriceManager.reset();
        }
        if (mMultiVideoPriceManager != null) {
            mMultiVideoPriceManager.reset();
        }
    }


    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);

        // Registers this component before any price request, so other components can fetch
        // IPriceService as soon as views exist.
        registerComponentService(IPriceService.class, this);
        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.setVideoSeriesDataListener(mSeriesDataListener);
        }
        initPriceManager();

        // 页面初始化时候，根据依赖层的登录状态，保存登录状态，后续根据此状态判断是否需要重新查询媒资对应的vip和query
        mlastLoginStatus = AccountManage.getInstance().isHiLogined();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The handler must be set before queryPriceFirstEnter: the Sohu branch posts through it
        // and returns false when it is null.
        if (mManager != null) {
            mHandler = mManager.getMainHandler();
        }

        // Mini short videos are skipped here. They are queried from onLoadDetailDataResult once
        // detail data is loaded.
        if (!mHasPrice && !isMiniShortVideo()) {
            mHasPrice = queryPriceFirstEnter();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Snapshot taken on leaving the page. A login or logout while away then counts as a change
        // in onRightChange.
        mlastLoginStatus = AccountManage.getInstance().isHiLogined();
    }

    @Override
    public void onLoadDetailDataResult(boolean success) {
        super.onLoadDetailDataResult(success);
        if (success) {
            // Refreshed on every successful load because the product code match depends on the new
            // response.
            mProductVipIdItem = getCurProductCodeVipMsg(getResp());
            if (!mHasPrice) {
                mHasPrice = queryPriceFirstEnter();
            }

            // Listeners get onPaySuccess after each successful load so they re-read purchase
            // state, whether or not a query was started.
            for (PriceInfoListener listener : mListener) {
                if (listener != null) {
                    listener.onPaySuccess();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop serving the interface, reset managers, drop listeners, cancel
        // posted runnables so none touch this component later, then detach from the series manager
        // before the base class cleans up.
        unregisterComponentService(IPriceService.class);
        resetPriceManager();
        mListener.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mVideoSeriesManager != null) {
            mVideoSeriesManager.setVideoSeriesDataListener(null);
        }

        super.onDestroy();
    }

    @Override
    public void onRightChange() {
        super.onRightChange();

        // mlastLoginStatus将被更新为当前的登录状态
        boolean isLastLoginStatus = mlastLoginStatus;
        // The snapshot is updated before comparing, so two rights changes in a row with no login
        // change do not refresh twice.
        mlastLoginStatus = AccountManage.getInstance().isHiLogined();
        LogUtil.i(TAG, "onRightChange, isLastLoginStatus--", isLastLoginStatus, "--mlastLoginStatus--", mlastLoginStatus);

        // True only when the login state flipped in either direction. For example, a previous
        // false and a current true triggers a refresh request with isRefresh set.
        if ((mlastLoginStatus && !isLastLoginStatus) || (!mlastLoginStatus && isLastLoginStatus)) {
            //存在切换账号
            refreshPriceAfterLogin();
        }

        // The VIP button data is rebuilt on every rights change, whether or not the login changed.
        setVipInfo();
    }

    @Override
    public void onRequestUserProfileSuccess() {
        super.onRequestUserProfileSuccess();
        LogUtil.i(TAG, "onRequestRightSuccess");
        setVipInfo();

        for (PriceInfoListener listener : mListener) {
            if (listener != null) {
                listener.refreshRightsButton(false);
            }
        }
    }


    @Override
    public void onPriceBack(int fen) {

        // A direct price report can arrive before any manager result. The amount then lives in a
        // fresh PriceData whose other fields keep their defaults.
        if (mPriceData == null) {
            mPriceData = new PriceData();
        }
        // Input is in fen, hundredths of a yuan, so 1990 fen is 19.90 yuan. Only productPrice
        // changes; the other fields of an existing PriceData are kept.
        mPriceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(fen);

        LogUtil.d(TAG, "onPriceBack productPrice: ", mPriceData.productPrice);

        // Unlike the manager callbacks, this path neither reports failures nor calls handlePay; it
        // only notifies listeners.
        if (isMainThread()) {
            for (PriceInfoListener listener : mListener) {
                listener.onPriceSuccess();
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (PriceInfoListener listener : mListener) {
                        listener.onPriceSuccess();
                    }
                }
            });
        }
    }

    /**
     * Compares against the main Looper's thread, so the check holds whichever thread delivers the
     * callback.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public void setNetWorkStatus(boolean netWorkStatus) {
        super.setNetWorkStatus(netWorkStatus);
        // On reconnect the started-request flag is cleared, so the next onStart or successful
        // detail load queries again. Losing the network leaves the flag as it is.
        if (netWorkStatus) {
            mHasPrice = false;
        }
    }


    @Override
    public void setVipInfo() {

        // Single-pay detail, VIP-plus-single detail and mini short videos use the single-purchase
        // package data. Every other page uses the VIP-list button data.
        boolean isSingleDetail = isSingleDetail();
        boolean isVipAndSingleDetail = isVipAndSingleDetail();

        LogUtil.i(TAG, "setVipInfo isSingleDetail:", isSingleDetail, "vipAndSingleDetail:", isVipAndSingleDetail);
        if (isSingleDetail || isVipAndSingleDetail || isMiniShortVideo()) {
            updateSingPayData();
        } else {
            updateVipPayData();
        }

        LogUtil.d(TAG, "setVipInfo mDetailVipDataInfo:", mDetailVipDataInfo);
    }

    private void updateVipPayData() {
        VodContentDetailResp resp = getResp();
        String vipId = ContentDetailUtils.getVipzoneID(resp);
        String vipResourceType = ContentDetailUtils.getVipResourceType(resp);
        String vendorId = getVendorId();
        String secondVender = resp != null ? resp.second_vender : "";
        String packageVipId = ContentDetailUtils.getPackageVipId(resp);

        // The VIP list from RightsManage is required. Without entries the button data is cleared
        // and nothing else is computed.
        List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
        if (packageVipList != null && packageVipList.size() > 0) { //packageVipList 有vip数据
            if (mProductVipIdItem == null) {
                mProductVipIdItem = getCurProductCodeVipMsg(resp);
            }
            // The product-specific resource id and type, when positive, override the vipzone
            // values from the response.
            boolean hasResourceId = mProductVipIdItem == null ? false : mProductVipIdItem.getResourceId() > 0 ? true : false;
            if (hasResourceId) {
                vipId = String.valueOf(mProductVipIdItem.getResourceId());
                vipResourceType = String.valueOf(mProductVipIdItem.getResourceType());
            }
            boolean isFee = resp != null && resp.is_fee == 1 ? true : false;
            LogUtil.i(TAG, "updateVipData  vipId:", vipId, "resourceType:", vipResourceType, "isFee:", isFee, "hasResourceId:", hasResourceId);

            // The no-fee button is used only when the media is free and the VIP id is unusable.
            // For example, is_fee 0 with vipId "0" takes this branch, while is_fee 1 always uses
            // the fee button.
            if (!isFee && isInvalidVipId(vipId)) {
                mDetailVipDataInfo = DetailVipDataUtils.getNoFeeVipButtonInfo(vendorId, secondVender, packageVipId, getProductCode());
            } else {
                mDetailVipDataInfo = DetailVipDataUtils.getFeeVipButtonInfo(vipId, vipResourceType, getProductCode(), packageVipList);
            }
        } else {
            mDetailVipDataInfo = null;
            LogUtil.i(TAG, "updateVipData failed,null packageVipList");
        }
    }

    private boolean isInvalidVipId(String vipId) {
        // Empty, "0" and "-1" all count as having no VIP id.
        return TextUtils.isEmpty(vipId) || TextUtils.equals(vipId, "0") || TextUtils.equals(vipId, "-1");
    }

    private ProductVipIdItem getCurProductCodeVipMsg(VodContentDetailResp resp) {
        // Returns the first item whose product code equals the page's and whose resource id is
        // positive. Null items, other products and ids of 0 or less are skipped.
        if (resp != null && resp.productPackageVipId != null && resp.productPackageVipId.size() > 0) {
            List<ProductVipIdItem> productCodeVipIdItems = resp.productPackageVipId;
            int size = productCodeVipIdItems.size();
            String curPageProductCode = getProductCode();
            LogUtil.i(TAG, "getCurProductCodeVipMsg curPage productCode:", curPageProductCode);
            for (int i = 0; i < size; i++) {
                ProductVipIdItem productVipIdItem = productCodeVipIdItems.get(i);
                if (productVipIdItem != null && TextUtils.equals(curPageProductCode, productVipIdItem.getProductCode()) && productVipIdItem.getResourceId() > 0) {
                    LogUtil.d(TAG, "getCurProductCodeVipMsg success");
                    return productVipIdItem;
                }
            }
        }
        LogUtil.d(TAG, "getCurProductCodeVipMsg failed");
        return null;
    }

    /**
     * 首次进入时查询媒资资费
     */
    private boolean queryPriceFirstEnter() {
        // needRequest is false only when both bought checks are true.
        boolean needRequest = !isBuyedResource() || !isBuyedResourceFromTile();
        // Parsed as (!needRequest && isMiniShortVideoBought()) ? false : requestPrice(false). The
        // query is skipped only when the resource is bought by both checks and every mini short
        // video is bought; otherwise requestPrice decides, and its result becomes mHasPrice.
        return !needRequest && isMiniShortVideoBought() ? false : requestPrice(false);
    }

    /**
     * 小视频是否都已经购买
     */
    private boolean isMiniShortVideoBought() {
        // False when there is no series manager, so queryPriceFirstEnter then goes on to request.
        return mVideoSeriesManager != null && mVideoSeriesManager.isAllMiniShortVideoBought();
    }


    private boolean needRequestMediaPrice(String vendorId, boolean isMediaPrice, boolean isPointFee) {
        // Wasu vendors are never queried here. Otherwise any one of media price, point fee,
        // VIP-plus-single detail or pre-sale is enough.
        return (!isWasuVendor(vendorId)
                && (isMediaPrice || isPointFee || isVipAndSingleDetail() || isPreSale()));
    }

    private boolean requestPrice(boolean isRefresh) {
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            String vendorId = getVendorId();
            boolean isMediaPrice = resp.media_price == 1;
            boolean isPointFee = resp.is_point_fee == 1;
            // Branch order sets priority: mini short video first, then Sohu vendor, then multi-pay
            // media, then plain media price. For example, a Sohu title that is also multi-pay
            // takes the Sohu branch.
            boolean isMiniShortVideo = mDataManager != null && mDataManager.isMiniShortVideo();
            boolean isNovelty = ContentDetailUtils.isMultiPayMedia(getBuyType());
            if (isMiniShortVideo) {
                return requestPrice(resp.id, vendorId, MINI_VIDEO_PRICE);
            }
            if (isSohuVendor(vendorId)) {
                return requestPrice(resp.id, vendorId, SOHU_PRICE);
            }
            if (isNovelty) {
                return requestPrice(resp.id, vendorId, MULTI_VIDEO_PRICE, isRefresh);
            }
            if (needRequestMediaPrice(vendorId, isMediaPrice, isPointFee)) {
                return requestPrice(resp.id, vendorId, MEDIA_PRICE, isRefresh);
            }
            // Returning false keeps mHasPrice false, so a later start or detail load asks again.
            return false;
        }

        // Without a detail response the tile data is used. Only single-pay tiles from vendors
        // other than Wasu or Sohu get a media price request; refresh is never used on this path.
        TileShowBean tile = getTile();
        if (tile != null) {
            DataVodInfo vodInfo = tile.getVodInfo();
            boolean isSinglePayMedia = vodInfo != null && ContentDetailUtils.isSinglePayMedia(vodInfo.buyType);
            if (isSinglePayMedia) {
                String vendorId = String.valueOf(tile.getVenderId());
                if (!isWasuOrSohuVendor(vendorId)) {
                    return requestPrice(String.valueOf(tile.getId()), vendorId, MEDIA_PRICE);
                }
            }
            return false;
        }

        return false;
    }

    private boolean requestPrice(String resourceId, String vendorId, int priceType) {
        return requestPrice(resourceId, vendorId, priceType, false);
    }

    private boolean requestPrice(String resourceId, String vendorId, int priceType, boolean isRefresh) {

        // A multi-video refresh re-requests every episode in the current series map. The result is
        // true even if no manager, series manager or bean is available.
        if (priceType == MULTI_VIDEO_PRICE && isRefresh) {
            if (mMultiVideoPriceManager != null && mVideoSeriesManager != null) {
                SeriesVideoBean videoBean = mVideoSeriesManager.getSeriesVideoBean(false);
                if (videoBean != null) {
                    mMultiVideoPriceManager.refreshVideosPrice(getResp(), videoBean.getMapVideoItemModels());
                }
            }
            // Without isRefresh the multi-video type matches no branch and returns false. Its
            // initial request comes from onVideoSeriesUpdated instead.
            return true;
        }

        // true means a request was sent. refreshPrice is used after a login change,
        // requestMediaPrice on first entry.
        if (priceType == MEDIA_PRICE) {
            if (mMediaPriceManager != null) {

                if (isRefresh) {
                    mMediaPriceManager.refreshPrice(resourceId, vendorId);
                } else {
                    mMediaPriceManager.requestMediaPrice(resourceId, vendorId);
                }
                return true;
            }
        }

        if (priceType == SOHU_PRICE) {
            // The Sohu query runs later on the handler and reads the vendor id, media id and title
            // at that time. Without a handler nothing is sent and the result is false.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPriceManager != null) {
                            String curVendorId = getVendorId();
                            // For vendor id "1002" the vendor counts as available only when device
                            // ability function 4 is supported. Every other vendor is always
                            // available.
                            boolean isSystemLess = "1002".equals(curVendorId);
                            boolean isAvailableVendorId = !isSystemLess || DeviceAbility.INFO.isFuncSuport(4);
                            String mediaId = ContentDetailUtils.getVideoPlayParamResourceId(getVideoMap());
                            String videoName = getRespTitle();
                            mMediaPriceManager.requestWasuPrice(resourceId, mediaId, curVendorId, videoName, isAvailableVendorId);
                        }
                    }
                });
                return true;
            }
        }

        if (priceType == MINI_VIDEO_PRICE) {
            if (mMiniVideoPriceManager != null) {
                mMiniVideoPriceManager.requestMiniVideoPrice(resourceId, vendorId);
                // Returns false even after sending, so mHasPrice stays false for mini short
                // videos.
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean refreshPriceAfterLogin() {
        // Uses isRefresh true, so media prices go through refreshPrice and multi-pay media
        // re-request all episodes.
        return requestPrice(true);
    }


    private void updateMediaPriceData(PriceData priceData) {
        // Stored even when null, which clears the price getters back to their empty values.
        mPriceData = priceData;
        if (mPriceData != null) {
            // Missing vendor product ids, including the literal string "null", are reported as a
            // failed single-price fetch but the data is still kept.
            if (TextUtils.isEmpty(mPriceData.venderProductId) || "null".equals(mPriceData.venderProductId)) {
                reportPayFailed("", "venderProductId == null", "GET_SINGLE_PRICE_FAIL", "", "");
            }
        } else {
            reportPayFailed("", "vipPrice == null", "GET_SINGLE_PRICE_FAIL", "", "");
        }

        // handlePay always runs on the main thread, after the new price is stored.
        if (isMainThread()) {
            IPayService payService = getComponentService(IPayService.class);
            if (payService != null) {
                payService.handlePay();
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IPayService payService = getComponentService(IPayService.class);
                    if (payService != null) {
                        payService.handlePay();
                    }
                }
            });
        }
    }

    public void reportPayFailed(String resourceType, String errorMsg, String payType, String platformId, String tradeNum) {
        // Without a detail response nothing is reported. Tile-only pages produce no failure logs.
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            String resourceId = resp.id;
            String vipzoneID = ContentDetailUtils.getVipzoneID(resp);
            String packageVipId = ContentDetailUtils.getPackageVipId(resp);
            String resourceName = resp.title;
            String media_price = String.valueOf(resp.media_price);
            // The same parameter map feeds both the extra message of the new report and the legacy
            // exception report.
            HashMap<String, String> params = new HashMap<>();
            params.put("programId", resourceId);
            params.put("vipId", vipzoneID);
            params.put("packageVipId", packageVipId);
            params.put("programName", resourceName);
            params.put("mediaPrice", media_price);
            params.put("resourceType", resourceType);
            params.put("errorMsg", errorMsg);
            params.put("payType", payType);
            params.put("platformId", platformId);
            params.put("tradeNum", tradeNum);

            // The new-style report goes through LogReporter with the error message as the
            // exception text.
            LogReporter.getInstance().report(
                    new VideoPayErrorLogInfo.Builder().operationname("supperApp")
                            .exceptionmessage(errorMsg)
                            .extramessage(VodLogReportUtils.getExtraMessage(params))
                            .productcode("-1")
                            .apkkey(LogCoreUtils.getAppKey())
                            .distributeid(LogCoreUtils.getDistributeId())
                            .component("-1")
                            .packagename(LogCoreUtils.getsPackageName())
                            .build()
            );

            //旧上报
            SystemReportManager reportManager = SystemReportManager.getInstance(mManager.getContext());
            // Legacy report through SystemReportManager with the same parameters. It needs
            // mManager to be set.
            reportManager.reportExceptionLogInfo("086", "001", "supperApp", errorMsg, params);
        }
    }


    private void updateSingPayData() {
        VipPayDataInfo vipDataInfo = null;
        SingleDetailRelatedPackageInfo packageInfo = null;
        VodContentDetailResp resp = getResp();
        // Guarded again here, so a missing response or a non-single page leaves mPackageInfo null.
        if (resp != null && (isSingleDetail() || isVipAndSingleDetail() || isMiniShortVideo())) {
            String packageVipId = ContentDetailUtils.getPackageVipId(resp);
            String packageVipName = ContentDetailUtils.getPackageVipTitle(resp);
            String vipzoneID = ContentDetailUtils.getVipzoneID(resp);
            String resourceType = String.valueOf(ContentDetailUtils.getVipzoneResourceType(resp));
            String productCode = getProductCode();
            String detailsVipButtonTitle = null;
            // The package id is kept only when it has a title as well, and that title becomes the
            // default button title.
            if (!TextUtils.isEmpty(packageVipId) && !TextUtils.isEmpty(packageVipName)) {
                detailsVipButtonTitle = packageVipName;
            } else {
                packageVipId = null;
            }
            // Empty ids become null, so setSingleDetailPackageInfo later rejects them.
            if (TextUtils.isEmpty(vipzoneID)) {
                vipzoneID = null;
            }
            if (mProductVipIdItem == null) {
                mProductVipIdItem = getCurProductCodeVipMsg(resp);
            }
            //获取当前产品的信息
            if (mProductVipIdItem != null && mProductVipIdItem.getResourceId() > 0) {
                // A product-specific entry is looked up by resource id and type. Otherwise the
                // lookup uses the package VIP id, which may be null.
                vipDataInfo = DetailVipDataUtils.getSingleVipDataInfoByResourceId(String.valueOf(mProductVipIdItem.getResourceId()), String.valueOf(mProductVipIdItem.getResourceType()), mProductVipIdItem.getProductCode());
            } else {
                vipDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(packageVipId, productCode);
            }

            // When VIP data is found, its resource id and VIP code replace the response ids, and
            // its button title wins unless empty. mDetailVipDataInfo is updated only in this case.
            if (vipDataInfo != null) {
                String vendorId = getVendorId();
                vipzoneID = String.valueOf(vipDataInfo.mResourceId);
                packageVipId = String.valueOf(vipDataInfo.mVipCode);
                String relatedEntranceGotoParams = vipDataInfo.mEntranceGotoParams;
                // For example, an empty mDetailsVipButtonTitle keeps the package title taken from
                // the response.
                detailsVipButtonTitle = TextUtils.isEmpty(vipDataInfo.mDetailsVipButtonTitle) ? detailsVipButtonTitle : vipDataInfo.mDetailsVipButtonTitle;
                String relatedPackageVipName = packageVipName;
                packageInfo = setSingleDetailPackageInfo(vendorId, packageVipId, vipzoneID, detailsVipButtonTitle, relatedEntranceGotoParams, relatedPackageVipName);
                mDetailVipDataInfo = vipDataInfo;
            }
            // Fallback built from the response values, with no goto params and the button title
            // also used as the VIP name.
            if (packageInfo == null) {
                packageInfo = setSingleDetailPackageInfo(getVendorId(), packageVipId, vipzoneID, detailsVipButtonTitle, null, detailsVipButtonTitle);
            }
        }
        mPackageInfo = packageInfo;
    }

    private SingleDetailRelatedPackageInfo setSingleDetailPackageInfo(String vendorIdResponse, String packageVipIdResponse, String relatedVipIdResponse,
                                                                      String relatedPackageVipNameResponse, String relatedEntranceGotoParamsResponse, String relatedVipNameResponse) {
        SingleDetailRelatedPackageInfo relatedPackageInfo = null;
        LogUtil.d(TAG, "mDetailUserProfile: ", packageVipIdResponse, "--relatedVipId=", relatedVipIdResponse, "--relatedPackageVipName=" + relatedPackageVipNameResponse);
        // Both the package VIP id and the VIP id must be non-empty, otherwise the result is null
        // and mPackageInfo ends up null.
        if (!TextUtils.isEmpty(packageVipIdResponse) && !TextUtils.isEmpty(relatedVipIdResponse)) {
            relatedPackageInfo = new SingleDetailRelatedPackageInfo();
            relatedPackageInfo.setVendorId(vendorIdResponse);
            relatedPackageInfo.setPackageVipId(packageVipIdResponse);
            relatedPackageInfo.setVipId(relatedVipIdResponse);
            relatedPackageInfo.setPackageVipName(relatedPackageVipNameResponse);
            relatedPackageInfo.setGotoParam(relatedEntranceGotoParamsResponse);
            relatedPackageInfo.setVipName(relatedVipNameResponse);
        }
        return relatedPackageInfo;
    }


    @Override
    public String getPointBuyDes() {
        // Like the price getters below, this returns "" (or false) when no price is stored, so
        // callers need no null check on mPriceData.
        return mPriceData != null ? mPriceData.buyDesc : "";
    }

    @Override
    public String getPointBuyBubbleDes() {
        return mPriceData != null ? mPriceData.bubbleDesc : "";
    }

    @Override
    public String getPointBuyVipPromotion() {
        return mPriceData != null ? mPriceData.vipPromotionDesc : "";
    }

    @Override
    public boolean getPointBuyUserIsRelativeVip() {
        return mPriceData != null ? mPriceData.isRelativeVipUser : false;
    }

    @Override
    public String getSubProductPrice() {
        return mPriceData != null ? mPriceData.subProductPrice : "";
    }

    @Override
    public String getProductPrice() {
        return mPriceData != null ? mPriceData.productPrice : "";
    }

    @Override
    public String getDiscountDesc() {
        return mPriceData != null ? mPriceData.discountDesc : "";
    }

    @Override
    public String getPayVideoIds(String context) {
        // Delegates to the multi-video manager. The result is "" only when that manager was never
        // created.
        return mMultiVideoPriceManager != null ? mMultiVideoPriceManager.getPayVideoIds(context) : "";
    }

    @Override
    public boolean hasPriceBack() {
        // Reports that an answer arrived, not that it held a usable price; mPriceData may still be
        // null.
        return mPriceHasBack;
    }

    @Override
    public PriceData getPriceData() {
        return mPriceData;
    }

    private PriceData getPriceData(List<PriceData> priceDataList) {
        // The match is by the playing item's video_id. For example, with entries for ids "a" and
        // "b" while "b" plays, the "b" entry is returned.
        VodContentDetailResp.VideoSourceItem playingWatchItem = getPlayingWatchItem();
        String videoId = playingWatchItem != null ? playingWatchItem.video_id : "";
        // Returns null for an empty list or when nothing is playing.
        if (priceDataList.size() == 0 || TextUtils.isEmpty(videoId)) {
            return null;
        }
        for (PriceData priceData : priceDataList) {
            if (priceData != null && TextUtils.equals(videoId, priceData.videoId)) {
                return priceData;
            }
        }

        return null;
    }

    @Override
    public String getPriceMessage() {
        return mPriceData != null ? mPriceData.priceMessage : "";
    }

    @Override
    public VipPayDataInfo getPayDataInfo() {
        return mDetailVipDataInfo;
    }

    @Override
    public ProductVipIdItem getProductVipIdItem() {
        return mProductVipIdItem;
    }

    @Override
    public SingleDetailRelatedPackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    @Override
    public void onBuyedResourceChanged() {
        boolean buyedResource = isDetailBuyed();
        // Mini short videos check only the episode now playing. Other media check the whole
        // detail.
        if (isMiniShortVideo() ? isCurrentMiniShortVideoBought() : buyedResource) {
            if (mPriceData != null) {
                // Bought content shows price "0", and the play status is marked bought so playback
                // stops treating it as paid.
                mPriceData.productPrice = "0";
            }
            DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
            if (playStatusInfo != null) {
                if (playStatusInfo.videoInfo != null) {
                    playStatusInfo.videoInfo.setVideoPrice("0");
                    playStatusInfo.videoInfo.setIsBuyed(true);
                }
            }
        }
        // Listeners are notified even when nothing is bought, so they can re-read purchase state
        // either way.
        for (PriceInfoListener listener : mListener) {
            if (listener != null) {
                listener.onPaySuccess();
            }
        }
    }

    private boolean isCurrentMiniShortVideoBought() {
        // Checks the series manager's playing index. False when there is no series manager.
        return mVideoSeriesManager != null && mVideoSeriesManager.isMiniShortVideoBought(mVideoSeriesManager.getPlayingIndex());
    }

    @Override
    public void registerPriceListener(PriceInfoListener listener) {
        if (listener != null) {
            // Null listeners are ignored. Duplicates are not filtered.
            mListener.add(listener);
        }
    }

    @Override
    public void unregisterPriceListener(PriceInfoListener listener) {
        if (listener != null) {
            // Removes one occurrence, so a listener added twice stays registered once.
            mListener.remove(listener);
        }
    }

    /**
     * 根据tile中的数据获取vip支付信息
     */
    @Override
    public VipPayDataInfo getVipDataInfoFromTile() {
        // Nothing is computed without a data manager or a tile with VOD info. The method then
        // returns null and still clears mDetailVipDataInfo.
        VideoDetailDataManager mVideoDataManager = getDataManager();
        VipPayDataInfo vipPayDataInfo = null;
        if (mVideoDataManager != null) {
            TileShowBean tile = mVideoDataManager.getTile();
            if (tile != null && tile.getVodInfo() != null) {
                DataVodInfo vodInfo = tile.getVodInfo();
                // Only the first package entry counts for both the id and the resource type.
                String packageId = getPackageVipId(vodInfo.getPackageVipId());
                String packageResType = getPackageResType(vodInfo.getPackageVipId());
                String vipId = getVipId(vodInfo.getVipId());
                // Single-pay tiles and mini short videos use the single-purchase lookup, which
                // needs no VIP list.
                boolean isSingleDetailSecond = ContentDetailUtils.isSinglePayMedia(tile) || isMiniShortVideo();
                if (isSingleDetailSecond) {
                    vipPayDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(packageId, getProductCode());
                } else {
                    String vendorId = String.valueOf(vodInfo.getVenderId());
                    String secondVender = String.valueOf(vodInfo.secondVender);
                    List<UserProfileResp.PackageVipList> packageVipList = RightsManage.getInstance().getPackageVipList();
                    // Without the user's VIP list the result stays null. Otherwise the tile's
                    // is_fee picks the fee or the no-fee button.
                    if (packageVipList != null && packageVipList.size() > 0) { //packageVipList 有vip数据
                        boolean isFee = vodInfo.getIs_fee() == 1;
                        LogUtil.i(TAG, "getVipDataInfoFromTile  vipId:", vipId, "resourceType:", packageResType, "isFee:", isFee);
                        if (isFee) {
                            vipPayDataInfo = DetailVipDataUtils.getFeeVipButtonInfoFromTile(vipId, packageResType, getProductCode(), packageVipList);
                        } else {
                            vipPayDataInfo = DetailVipDataUtils.getNoFeeVipButtonInfo(vendorId, secondVender, packageId, getProductCode());
                        }
                    }
                }
            }
        }

        LogUtil.i(TAG, "getVipDataInfoFromTile vipPayDataInfo!=null is ", vipPayDataInfo != null);
        // Overwrites the shared button data even with null, replacing any earlier value built by
        // setVipInfo.
        mDetailVipDataInfo = vipPayDataInfo;
        return vipPayDataInfo;
    }


    private boolean isMiniShortVideo() {
        // False when no data manager is set, so such pages take the ordinary media paths.
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }


    private String getPackageVipId(List<PackageVipInfo> packageVipInfo) {
        // Returns the first entry's id, or null when the list is null, empty or starts with a null
        // entry.
        if (packageVipInfo != null && packageVipInfo.size() > 0 && packageVipInfo.get(0) != null) {
            return packageVipInfo.get(0).id;
        }
        return null;
    }

    private String getPackageResType(List<PackageVipInfo> packageVipInfo) {
        if (packageVipInfo != null && packageVipInfo.size() > 0 && packageVipInfo.get(0) != null) {
            return packageVipInfo.get(0).resourceType;
        }
        return null;
    }

    private String getVipId(int[] vipId) {
        if (vipId != null && vipId.length > 0) {
            // Only the first id is used, and 0 means none. For example, {0, 5} gives null and {7}
            // gives "7".
            int id = vipId[0];
            if (id != 0) {
                return String.valueOf(id);
            }
        }
        return null;
    }

}
