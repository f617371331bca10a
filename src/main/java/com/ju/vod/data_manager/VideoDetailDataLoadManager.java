/*
 * Preloads the data a video detail screen needs as soon as the navigation request is known. Each
 * request is kept as a task keyed by content id, so the screen can pick up a running or finished
 * request instead of issuing it again. preloadDetailData reads the tile from the request extras,
 * derives the id, vendor, product and type codes, then starts the pay-strategy and detail tasks
 * and, when the entry route and media type call for them, the single-price and mini-video price
 * tasks. Each task factory issues one request and stores the result only if the task was not
 * cancelled meanwhile. Consumers fetch tasks through the get methods and hand them back through
 * the release methods; when the last detail activity is destroyed, every task in all five maps is
 * cancelled and the maps are cleared.
 */
package com.ju.vod.data_manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.router.JuUriRequest;
import com.ju.router.JuUriRequestData;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.pay.PayRequestModule;
import com.ju.vod.entity.MiniVideoPriceEntity;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.main.utils.ContentDetailUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 详情页加载数据的管理器（单例），尽早加载详情数据和定价数据，重置清理时机
 */

public final class VideoDetailDataLoadManager {

    public final static String TAG = "VideoDetailDataLoadManager";

    /**
     * Created eagerly at class load; with the private constructor this is the only instance, so
     * all task maps and counters are shared by every detail screen.
     */
    private final static VideoDetailDataLoadManager sInstance = new VideoDetailDataLoadManager();

    private VideoDetailDataLoadManager() {
    }

    public static VideoDetailDataLoadManager inst() {
        return sInstance;
    }

    /**
     * Detail tasks keyed by the decimal tile id; a live entry is reused by the next preload for
     * the same id, and a cancelled one is replaced.
     */
    private final ConcurrentHashMap<String, DataRequestTask<VodContentDetailResp>> mDetailTasks =
            new ConcurrentHashMap<>();
    /**
     * Looked up, released and cancelled by id in the same way as the other four maps.
     */
    private final ConcurrentHashMap<String, DataRequestTask<DetailLazyLoadResp>> mHeaderRankTasks =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DataRequestTask<SinglePriceEntity>> mSinglePriceEntityTasks =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DataRequestTask<MiniVideoPriceEntity>> mMiniVideoDiscountTasks =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DataRequestTask<MarketCouponInfo>> mPayStrategyTasks =
            new ConcurrentHashMap<>();

    /**
     * Tile parsed by the most recent preloadDetailData; that call overwrites it with null when its
     * request carries no tile.
     */
    private TileShowBean mTileShowBean;
    /**
     * Ptype of the last tile that had vod info, or the value passed to setFocusType; a value of 2
     * makes the detail request pass focusClip as true.
     */
    private int mFocusType;

    /**
     * Count of detail activities created but not yet destroyed; cleanup runs only when a destroy
     * brings it to exactly 0.
     */
    private transient int mActiveActivityCount;

    /**
     * Returns the tile from the latest preload, which may be null if parsing failed or nothing was
     * preloaded yet.
     */
    public TileShowBean getTileShowBean() {
        return mTileShowBean;
    }

    /**
     * Each early return leaves the task maps untouched. A tile with a non-positive id yields an
     * empty id and starts no request.
     */
    public void preloadDetailData(JuUriRequest request) {
        if (request == null) {
            LogUtil.i(TAG, "preloadData request == null");
            return;
        }
        TileShowBean tileShowBean = parseData(request);
        // Stored before the null check, so a request without a tile also clears the previously
        // preloaded tile.
        this.mTileShowBean = tileShowBean;
        if (this.mTileShowBean == null) {
            LogUtil.i(TAG, "preloadData tileShowBean == null");
            return;
        }
        String id = getId(mTileShowBean);
        LogUtil.i(TAG, "preloadData ", id);
        if (TextUtils.isEmpty(id)) {
            LogUtil.i(TAG, "preloadData id == null");
            return;
        }
        // When vod info is null, mFocusType keeps whatever a previous preload or setFocusType
        // left, and that value decides focusClip for this request.
        if (mTileShowBean.getVodInfo() != null) {
            mFocusType = mTileShowBean.getVodInfo().getPtype();
        }
        // 获取支付策略，不受 VIP 资源等影响
        preloadPayStrategy(id, mTileShowBean);
        // Deduplicates by id: a second preload of the same content while the first task is still
        // registered and not cancelled starts no new request.
        DataRequestTask<VodContentDetailResp> detailTask = getDetailTask(id);
        if (detailTask == null || detailTask.isCancel()) {
            DataRequestTask<VodContentDetailResp> task = createDetailTask(id, mFocusType == 2);
            // Registered before execute so that a screen looking up this id finds the task while
            // its request is still running.
            mDetailTasks.put(id, task);
            task.execute();
        }

        // Price preloads are skipped whenever notNeedLoadHeader returns true, which is also its
        // result for a request without extras.
        if (!notNeedLoadHeader(request, mTileShowBean)) {
            preloadSinglePrice(id, mTileShowBean);
            preloadMiniVideoDiscount(id, mTileShowBean);
        }
    }

    /**
     * Starts a single-price request only for single-pay media that the tile does not already show
     * as bought, and never for vendor ids 1001 or 1015. An existing uncancelled task for the id is
     * reused.
     */
    private void preloadSinglePrice(String id, TileShowBean tileShowBean) {
        if (ContentDetailUtils.isSinglePayMedia(tileShowBean)) {
            if (!isBuyedResourceFromTile(tileShowBean)) {
                String venderId = getVenderId(tileShowBean);
                String produceCode = getProduceCode(tileShowBean);
                if (!isWasuOrSohuVendor(venderId)) {
                    DataRequestTask<SinglePriceEntity> singlePriceTask = getSinglePriceTask(id);
                    if (singlePriceTask == null || singlePriceTask.isCancel()) {
                        DataRequestTask<SinglePriceEntity> task = createSinglePriceTask(id, venderId,
                                produceCode);
                        mSinglePriceEntityTasks.put(id, task);
                        task.execute();
                    }
                }
            }
        }
    }

    /**
     * Unlike the single-price path, no bought-state or vendor check applies here; only the
     * mini-media pay check gates the request.
     */
    private void preloadMiniVideoDiscount(String id, TileShowBean tileShowBean) {
        if (ContentDetailUtils.isMiniMediaPay(tileShowBean)) {
            String venderId = getVenderId(tileShowBean);
            String produceCode = getProduceCode(tileShowBean);
            DataRequestTask<MiniVideoPriceEntity> miniVideoDiscountTask = getMiniVideoDiscountTask(
                    id);
            if (miniVideoDiscountTask == null || miniVideoDiscountTask.isCancel()) {
                DataRequestTask<MiniVideoPriceEntity> task = createMiniShortVideoTask(id, venderId,
                        produceCode);
                mMiniVideoDiscountTasks.put(id, task);
                task.execute();
            }
        }
    }

    /**
     * Called for every preload with a valid id, before the detail task and before the route check,
     * so the pay strategy is requested even when the price preloads are skipped.
     */
    private void preloadPayStrategy(String id, TileShowBean tileShowBean) {
        DataRequestTask<MarketCouponInfo> payStrategyTask = getPayStrategyTask(id);
        if (payStrategyTask == null || payStrategyTask.isCancel()) {
            DataRequestTask<MarketCouponInfo> task = createPayStrategyTask(id,
                    getProduceCode(tileShowBean), getTypeCode(tileShowBean),
                    getVenderId(tileShowBean), getBuyType(tileShowBean));
            mPayStrategyTasks.put(id, task);
            task.execute();
        }
    }

    /**
     * Compares the string form of the vendor id, so a vendor of 1001 from getVenderId matches
     * here.
     */
    private boolean isWasuOrSohuVendor(String vendorId) {
        return "1001".equals(vendorId)
                || "1015".equals(vendorId);
    }

    /**
     * Builds a task that requests the detail for mId with fixed arguments 1 and "0" plus the
     * focusClip flag. The task is not started until execute is called.
     */
    private DataRequestTask<VodContentDetailResp> createDetailTask(String id,
            final boolean focusClip) {
        return new DataRequestTask<VodContentDetailResp>(id) {

            @Override
            public void execute() {
                // A task cancelled before it runs never sets its status or issues the request.
                if (isCancel()) {
                    return;
                }
                // Status is set to 10002 before the request goes out, so it is already set while
                // the callback is pending.
                mStatus = 10002;
                VideoDetailRequestModule.startLoadVideoDetail(mId, 1, "0", focusClip,
                        new AbsRequestBean.ICallback<VodContentDetailResp>() {

                            @Override
                            public void onSuccess(VodContentDetailResp result) {
                                // A cancel that arrives while the request is in flight, such as
                                // from releaseAllData, makes the result get dropped without
                                // notification.
                                if (isCancel()) {
                                    return;
                                }
                                mResult = result;
                                notifySuccess();
                            }

                            @Override
                            public void onFailure(HiRequest request,
                                    HiResponse.Trace trace,
                                    Exception e) {
                                if (isCancel()) {
                                    return;
                                }
                                // The exception and trace are not kept; the task only reports
                                // failure.
                                notifyFailed();
                            }
                        });
            }
        };
    }

    /**
     * Same structure as createDetailTask, but requests the single price with the captured id,
     * vendor id and product code.
     */
    private DataRequestTask<SinglePriceEntity> createSinglePriceTask(String id, String venderId,
            String productCode) {
        return new DataRequestTask<SinglePriceEntity>(id) {

            @Override
            public void execute() {
                if (isCancel()) {
                    return;
                }
                mStatus = 10002;
                PayRequestModule.requestSinglePrice(id, venderId, productCode,
                        new AbsRequestBean.ICallback<SinglePriceEntity>() {

                            @Override
                            public void onSuccess(SinglePriceEntity result) {
                                if (isCancel()) {
                                    return;
                                }
                                mResult = result;
                                notifySuccess();
                            }

                            @Override
                            public void onFailure(HiRequest request,
                                    HiResponse.Trace trace,
                                    Exception e) {
                                if (isCancel()) {
                                    return;
                                }
                                notifyFailed();
                            }
                        });
            }
        };
    }

    /**
     * Same structure as createDetailTask, but requests the mini short video price for the id,
     * vendor id and product code.
     */
    private DataRequestTask<MiniVideoPriceEntity> createMiniShortVideoTask(String id,
            String venderId, String produceCode) {
        return new DataRequestTask<MiniVideoPriceEntity>(id) {

            @Override
            public void execute() {
                if (isCancel()) {
                    return;
                }
                mStatus = 10002;
                PayRequestModule.requestMiniShortVideoPrice(id, venderId, produceCode,
                        new AbsRequestBean.ICallback<MiniVideoPriceEntity>() {

                            @Override
                            public void onSuccess(MiniVideoPriceEntity result) {
                                if (isCancel()) {
                                    return;
                                }
                                mResult = result;
                                notifySuccess();
                            }

                            @Override
                            public void onFailure(HiRequest request,
                                    HiResponse.Trace trace,
                                    Exception e) {
                                if (isCancel()) {
                                    return;
                                }
                                notifyFailed();
                            }
                        });
            }
        };
    }

    /**
     * Same structure as createDetailTask, but loads pay strategy data from the product code, type
     * code, vendor id and buy type taken from the tile.
     */
    private DataRequestTask<MarketCouponInfo> createPayStrategyTask(String id, String productCode,
            String typeCode, String venderId, String buyType) {
        return new DataRequestTask<MarketCouponInfo>(id) {

            @Override
            public void execute() {
                if (isCancel()) {
                    return;
                }
                mStatus = 10002;
                VideoDetailRequestModule.loadPayStrategyData(mId, productCode, typeCode, venderId,
                        buyType, new AbsRequestBean.ICallback<MarketCouponInfo>() {

                            @Override
                            public void onSuccess(MarketCouponInfo result) {
                                if (isCancel()) {
                                    return;
                                }
                                mResult = result;
                                notifySuccess();
                            }

                            @Override
                            public void onFailure(HiRequest request,
                                    HiResponse.Trace trace,
                                    Exception e) {
                                if (isCancel()) {
                                    return;
                                }
                                notifyFailed();
                            }
                        });
            }
        };
    }

    /**
     * An empty or null id returns null without touching the map, and so does an id that was never
     * preloaded or has been removed.
     */
    public DataRequestTask<VodContentDetailResp> getDetailTask(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mDetailTasks.get(id);
        }
        return null;
    }

    public DataRequestTask<DetailLazyLoadResp> getHeaderRankTask(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mHeaderRankTasks.get(id);
        }
        return null;
    }

    public DataRequestTask<MarketCouponInfo> getPayStrategyTask(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mPayStrategyTasks.get(id);
        }
        return null;
    }

    public DataRequestTask<SinglePriceEntity> getSinglePriceTask(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mSinglePriceEntityTasks.get(id);
        }
        return null;
    }

    public DataRequestTask<MiniVideoPriceEntity> getMiniVideoDiscountTask(String id) {
        if (!TextUtils.isEmpty(id)) {
            return mMiniVideoDiscountTasks.get(id);
        }
        return null;
    }

    /**
     * The entry is removed only when the task's release returns true; otherwise it stays
     * registered and the next getDetailTask call with this id returns the same task.
     */
    public void releaseDetailTask(String id) {
        DataRequestTask<VodContentDetailResp> detailTask = getDetailTask(id);
        if (detailTask != null) {
            boolean release = detailTask.release();
            if (release) {
                mDetailTasks.remove(id);
            }
        }
    }

    /**
     * Same rule as releaseDetailTask: the map entry is dropped only when release reports true.
     */
    public void releaseHeaderRankTask(String id) {
        DataRequestTask<DetailLazyLoadResp> headerRankTask = getHeaderRankTask(id);
        if (headerRankTask != null) {
            boolean release = headerRankTask.release();
            if (release) {
                mHeaderRankTasks.remove(id);
            }
        }
    }

    /**
     * The entry is dropped only when the single-price task's release reports true.
     */
    public void releaseSinglePriceTask(String id) {
        DataRequestTask<SinglePriceEntity> singlePriceTask = getSinglePriceTask(id);
        if (singlePriceTask != null) {
            boolean release = singlePriceTask.release();
            if (release) {
                mSinglePriceEntityTasks.remove(id);
            }
        }
    }

    /**
     * The entry is dropped only when the mini-video task's release reports true.
     */
    public void releaseMiniVideoDiscountTask(String id) {
        DataRequestTask<MiniVideoPriceEntity> miniVideoDiscountTask = getMiniVideoDiscountTask(id);
        if (miniVideoDiscountTask != null) {
            boolean release = miniVideoDiscountTask.release();
            if (release) {
                mMiniVideoDiscountTasks.remove(id);
            }
        }
    }

    /**
     * The entry is dropped only when the pay-strategy task's release reports true.
     */
    public void releasePayStrategyTask(String id) {
        DataRequestTask<MarketCouponInfo> marketCouponTask = getPayStrategyTask(id);
        if (marketCouponTask != null) {
            boolean release = marketCouponTask.release();
            if (release) {
                mPayStrategyTasks.remove(id);
            }
        }
    }

    /**
     * Must be paired with onVideoDetailActivityDestroy for every detail activity, or the count
     * never returns to 0 and cached tasks are never cleared.
     */
    public void onVideoDetailActivityCreate() {
        mActiveActivityCount++;
    }

    /**
     * Example: two open detail screens give a count of 2; the first destroy leaves 1 and keeps the
     * tasks, and the second reaches 0 and clears everything. A destroy without a matching create
     * moves the count below 0, and from then on it can reach 0 only after further creates.
     */
    public void onVideoDetailActivityDestroy() {
        mActiveActivityCount--;
        if (mActiveActivityCount == 0) {
            releaseAllData();
        }
    }

    /**
     * Each task is cancelled before its map is cleared, so any callback still pending for it
     * returns early through its isCancel check instead of storing a result.
     */
    private void releaseAllData() {

        {
            for (DataRequestTask<VodContentDetailResp> task : mDetailTasks.values()) {
                task.cancel();
            }
            mDetailTasks.clear();
        }

        {
            for (DataRequestTask<DetailLazyLoadResp> task : mHeaderRankTasks.values()) {
                task.cancel();
            }
            mHeaderRankTasks.clear();
        }

        {
            for (DataRequestTask<SinglePriceEntity> task : mSinglePriceEntityTasks.values()) {
                task.cancel();
            }
            mSinglePriceEntityTasks.clear();
        }

        {
            for (DataRequestTask<MiniVideoPriceEntity> task : mMiniVideoDiscountTasks.values()) {
                task.cancel();
            }
            mMiniVideoDiscountTasks.clear();
        }

        {
            for (DataRequestTask<MarketCouponInfo> task : mPayStrategyTasks.values()) {
                task.cancel();
            }
            mPayStrategyTasks.clear();
        }
    }

    /**
     * 解析 TileShowBean
     *
     * @return TileShowBean?
     */
    private TileShowBean parseData(JuUriRequest request) {
        // Returns the extra stored under JU_ACTIVITY_SERIALIZABLE_PARAMETER only if it is a
        // TileShowBean. A missing request, data, extras or key, or a value of another type, yields
        // null.
        if (request != null) {
            JuUriRequestData juUriRequestData = request.getData();
            if (juUriRequestData != null && juUriRequestData.extras != null) {
                Object serializableParameter = juUriRequestData.extras.get("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
                if (serializableParameter instanceof TileShowBean) {
                    return (TileShowBean) serializableParameter;
                }
            }
        }
        return null;
    }

    /**
     * Example: a tile id of 12345 gives "12345", while 0 or a negative id gives "" and makes
     * preloadDetailData stop before starting any task.
     */
    private String getId(TileShowBean tileShowBean) {
        String id = "";
        if (tileShowBean != null) {
            long contentId = tileShowBean.getId();
            if (contentId > 0) {
                id = String.valueOf(contentId);
            }
        }
        return id;
    }

    /**
     * The "1" default applies only to a null tile; for a non-null tile the tile's own value is
     * returned as is, even null.
     */
    private String getProduceCode(TileShowBean tileShowBean) {
        String productCode = "1";
        if (tileShowBean != null) {
            productCode = tileShowBean.getProductCode();
        }
        return productCode;
    }

    /**
     * Returns "" for a null tile, otherwise the tile's type code unchanged.
     */
    private String getTypeCode(TileShowBean tileShowBean) {
        String typeCode = "";
        if (tileShowBean != null) {
            typeCode = tileShowBean.getTypeCode();
        }
        return typeCode;
    }

    /**
     * Returns "" when the tile or its vod info is null, otherwise the string form of the vendor
     * id.
     */
    private String getVenderId(TileShowBean tileShowBean) {
        String venderId = "";
        if (tileShowBean != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                venderId = String.valueOf(vodInfo.getVenderId());
            }
        }
        return venderId;
    }

    /**
     * Returns "" when the tile or its vod info is null, otherwise the string form of the buy type
     * field.
     */
    private String getBuyType(TileShowBean tileShowBean) {
        String buyType = "";
        if (tileShowBean != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                buyType = String.valueOf(vodInfo.buyType);
            }
        }
        return buyType;
    }

    /**
     * Only the first element is read: [7, 3] gives "7", [0, 3] gives "", and a null or empty array
     * gives "".
     */
    private String getVipIdFromTile(int[] vipIds) {
        String vipId = "";
        if (vipIds != null && vipIds.length > 0) {
            if (vipIds[0] != 0) {
                vipId = String.valueOf(vipIds[0]);
            }
        }
        return vipId;
    }

    /**
     * For VIP-and-single buy types it first checks the bought state by vip id alone, then by
     * content id alone. For other buy types it passes the fee flag, a single-pay flag, ids and
     * vendors to isDetailBuyedStatus. A null tile, null vod info, or null show info on the second
     * path leaves the result false.
     */
    public boolean isBuyedResourceFromTile(TileShowBean tileShowBean) {
        boolean isBuyed = false;
        if (tileShowBean != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                int buyType = vodInfo.buyType;
                String vipId = getVipIdFromTile(vodInfo.getVipId());
                if (ContentDetailUtils.isVipAndSingleDetail(buyType)) {
                    isBuyed = RightsAssistantUtil.getInstance().isResourceBought("", vipId);
                    if (!isBuyed) {
                        isBuyed = RightsAssistantUtil.getInstance().isResourceBought(
                                String.valueOf(tileShowBean.getId()), "");
                    }
                } else {
                    DataShowInfo showInfo = tileShowBean.getShowInfo();
                    if (showInfo != null) {
                        // Counts as single-pay when either the price flag or the point-fee flag
                        // equals 1.
                        boolean isSingleVod = showInfo.getPrice() == 1
                                || showInfo.getIsPointFee() == 1;
                        isBuyed = RightsAssistantUtil.getInstance()
                                .isDetailBuyedStatus(
                                        String.valueOf(vodInfo.getIs_fee()), isSingleVod,
                                        String.valueOf(tileShowBean.getId()), vipId,
                                        String.valueOf(vodInfo.getVenderId()),
                                        String.valueOf(vodInfo.secondVender));
                    }
                }
            }
        }
        LogUtil.d(TAG, "isBuyedResourceFromTile: ", isBuyed);
        return isBuyed;
    }

    /**
     * 是否不需要拉取后几屏数据
     *
     * @return true：不需要
     */
    private boolean notNeedLoadHeader(JuUriRequest request, TileShowBean tileShowBean) {
        // Defaults to true, so a missing request, data or extras means only the pay-strategy and
        // detail requests are preloaded.
        boolean notNeedLoad = true;
        if (request != null) {
            JuUriRequestData juUriRequestData = request.getData();
            if (juUriRequestData != null) {
                Bundle extras = juUriRequestData.extras;
                if (extras != null) {
                    boolean isViewDetailTriggered =
                            extras.getInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", 0) == 1;
                    boolean isFromWeChat = isWeChat(extras, tileShowBean);
                    // 被叫妞参数，为0时都不走否则走全请求
                    int viewDetail = extras.getInt("showDetail", 1);
                    boolean showDetail = viewDetail == 0;
                    String typeCode = getTypeCode(tileShowBean);
                    boolean historyType = "1013".equals(typeCode);
                    boolean extraFitness = extras.getBoolean("fitness", false);
                    String productCode = getProduceCode(tileShowBean);
                    // A null or any non-"1" product code sets this flag, which keeps notNeedLoad
                    // true.
                    boolean notFirstProduct = !TextUtils.equals(productCode, "1");
                    // All six conditions must be false to load: for example extras with no
                    // trigger, no WeChat markers, showDetail 1, type code other than "1013",
                    // fitness false and product code "1" give false; changing any one of them
                    // gives true.
                    if (!isViewDetailTriggered
                            && !isFromWeChat
                            && !showDetail
                            && !historyType
                            && !extraFitness
                            && !notFirstProduct) {
                        notNeedLoad = false;
                    }
                }
            }
        }
        return notNeedLoad;
    }

    /**
     * 是否微信入口进入的
     */
    private boolean isWeChat(Bundle extras, TileShowBean tileShowBean) {
        // Returns false when extras is null.
        boolean isFromWeChat = false;

        if (extras != null) {

            // wxpushsrc defaults to 0, which counts as neither a positive value nor -1, so an
            // absent value marks nothing by itself.
            int wxPushSrc = extras.getInt("wxpushsrc", 0);
            String fromWhere = extras.getString("fromWhere", null);
            // The source name falls back from fromWhere to srcPackageName to resourcePackageName,
            // taking the first non-empty one.
            if (TextUtils.isEmpty(fromWhere)) {
                fromWhere = extras.getString("srcPackageName", null);
                if (TextUtils.isEmpty(fromWhere)) {
                    fromWhere = extras.getString("resourcePackageName", null);
                }
            }
            // Either the isOldWeChat flag or a wxpushsrc of exactly -1 sets from1016. A positive
            // wxpushsrc or a source name equal to "weChat" also marks the entry as WeChat below.
            boolean from1016 = extras.getBoolean("isOldWeChat", false) || wxPushSrc == -1;
            if (from1016
                    || wxPushSrc > 0
                    || "weChat".equals(fromWhere)) {
                isFromWeChat = true;
            }

            // 添加 TileShowBean 判断
            boolean is1016 = tileShowBean != null && tileShowBean.getVodInfo() != null && !TextUtils.isEmpty(tileShowBean.getVodInfo().getWxpushsrc());
            isFromWeChat = isFromWeChat || is1016;
        } else {
            isFromWeChat = false;
        }

        return isFromWeChat;
    }

    /**
     * Returns the ptype captured by the last preload or the value set through setFocusType.
     */
    public int getFocusType() {
        return mFocusType;
    }

    /**
     * The value set here is used by the next preloadDetailData whose tile has no vod info, since
     * only a tile with vod info overwrites it.
     */
    public void setFocusType(int focusType) {
        this.mFocusType = focusType;
    }

}
