/*
 * Collects the unbought multi-pay episodes of a program, asks the price service only for those
 * with no cached price, turns each returned entry into a PriceData with display price strings, and
 * reports the accumulated list through QueryPriceCallBack. Either public request method builds a
 * comma-joined id query and stores program, vender and ids, so the retry runnable can resend the
 * same query. A null or empty response schedules one retry 500 ms later on the main looper; a
 * failure after that reports the current list with result code 0. getPayVideoIds picks a window of
 * up to ten unbought ids around a chosen product, and reset cancels a pending retry, drops the
 * callback and re-arms the retry.
 */
package com.ju.vod.component.payment.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.price.PriceDetailResp;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.pay.PayRequestModule;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Purpose 多集付费，价格计算管理类
 */
public class MultiVideoPriceManager {

    private static final String TAG = "MediaPriceManager";

    private static final long RETRY_DELAY = 500;//毫秒为单位

    /**
     * Set once a retry is scheduled and cleared only by reset, so every later failure reports at
     * once instead of retrying again.
     */
    private boolean mHasRetry;

    /**
     * Ordered list that getPayVideoIds indexes into; addUnBuyVideos skips items whose pre-purchase
     * id matches the last added one.
     */
    private final List<VideoItemModel> mUnBuyVideos = new CopyOnWriteArrayList<>();

    /**
     * Entries are appended across responses and cleared only by refreshVideosPrice, so
     * getQueryPriceVideoIds can skip ids that already have a price.
     */
    private final List<PriceData> mPriceDatas = new CopyOnWriteArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private QueryPriceCallBack mPriceCallBack;

    private String mProgramId;

    /**
     * Last non-empty id query actually sent, which the retry runnable resends.
     */
    private String mVideoIds;

    private VodContentDetailResp mDetailResp;

    /**
     * Pre-purchase id of the item last added to mUnBuyVideos.
     */
    private String mLastAddItemProductId;

    private String mVenderId;


    /**
     * Failure passes null so updatePriceData takes the same retry path as an empty response.
     */
    private final AbsRequestBean.ICallback<SinglePriceEntity> mRequestCallBack = new AbsRequestBean.ICallback<SinglePriceEntity>() {
        @Override
        public void onSuccess(SinglePriceEntity data) {
            updatePriceData(data);
        }

        @Override
        public void onFailure(HiRequest hiRequest, HiResponse.Trace traceInfo, Exception e) {
            updatePriceData(null);
        }

    };

    public void setPriceCallBack(QueryPriceCallBack priceCallBack) {
        mPriceCallBack = priceCallBack;
    }

    /**
     * Clears both caches first, so every unbought episode is queried again rather than only those
     * without a cached price.
     */
    public void refreshVideosPrice(VodContentDetailResp resp, ConcurrentHashMap<Integer, VideoItemModel> map) {
        mUnBuyVideos.clear();
        mPriceDatas.clear();
        requestVideosPrice(resp, map);
    }

    public void requestVideosPrice(VodContentDetailResp resp, ConcurrentHashMap<Integer, VideoItemModel> map) {
        mDetailResp = resp;
        // A null resp leaves the program id empty, so the private overload returns without sending
        // anything.
        mProgramId = resp != null ? String.valueOf(resp.id) : "";
        mVenderId = resp != null ? String.valueOf(resp.vender_id) : "";
        String queryPriceVideoIds = getQueryPriceVideoIds(map);
        requestVideosPrice(mProgramId, mVenderId, queryPriceVideoIds);
    }

    /**
     * Rebuilds mUnBuyVideos from the map and returns the ids that need a price but have none
     * cached, joined by commas; for example, ids 11 and 12 give "11,12", and no such id gives "".
     */
    private String getQueryPriceVideoIds(ConcurrentHashMap<Integer, VideoItemModel> map) {
        mUnBuyVideos.clear();
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, VideoItemModel> entry : map.entrySet()) {
            VideoItemModel item = entry.getValue();
            if (needQueryPrice(item)) {
                addUnBuyVideos(item);
                boolean hasPrice = getVideoPriceData(item.getVideoId()) != null;
                if (!hasPrice) {
                    sb.append(item.getVideoId());
                    sb.append(",");
                }
            }
        }
        int videosEndCommaIdx = sb.length();
        if (videosEndCommaIdx == 0) {
            return "";
        }
        // Removes the trailing comma left by the loop.
        sb.deleteCharAt(videosEndCommaIdx - 1);
        return sb.toString();
    }


    /**
     * Only multi-pay episodes that have no gift bags and that the rights check reports as not
     * bought need a price.
     */
    private boolean needQueryPrice(VideoItemModel item) {
        if (item == null) {
            return false;
        }
        if(!ContentDetailUtils.isMultiPayVideo(item)){
            return false;
        }
        if (ContentDetailUtils.hasGiftBags(item)) {
            return false;
        }
        if (RightsAssistantUtil.getInstance().isVideoBought(mDetailResp, item)) {
            return false;
        }
        return true;
    }

    /**
     * The first item is always added, even with an empty id; after that an item is added only if
     * its id is non-empty and differs from the last added one, so ids A, A, B, A keep A, B, A.
     */
    private void addUnBuyVideos(VideoItemModel item) {
        if (item == null) {
            return;
        }
        String productId = item.getPrePurchaseId();
        if (mUnBuyVideos.isEmpty()) {
            mLastAddItemProductId = productId;
            mUnBuyVideos.add(item);
            return;
        }
        if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, mLastAddItemProductId)) {
            mLastAddItemProductId = productId;
            mUnBuyVideos.add(item);
        }

    }

    private void requestVideosPrice(String programId, String venderId, String videoIds) {
        LogUtil.d(TAG, "requestPrice programId:", programId, "venderId:", venderId, "videoIds:", videoIds);
        // With no program or no id to query, nothing is sent and the callback is not invoked, and
        // the stored query stays unchanged.
        if (TextUtils.isEmpty(programId) || TextUtils.isEmpty(videoIds)) {
            return;
        }
        // Stored so the retry runnable resends exactly this query.
        mProgramId = programId;
        mVideoIds = videoIds;
        mVenderId = venderId;
        PayRequestModule.requestSinglePrice(programId, mVenderId, videoIds, mRequestCallBack);
    }

    /**
     * Converted entries are added to the cached list rather than replacing it, and the whole list
     * is passed on with the server's result code.
     */
    private void updatePriceData(SinglePriceEntity priceData) {
        if (priceData == null) {
            LogUtil.d(TAG, "updatePriceData failed: null priceData");
            retryRequestPrice();
            return;
        }
        List<PriceDetailResp> priceList = priceData.getGoodsPriceList();
        if (priceList == null || priceList.size() == 0) {
            LogUtil.d(TAG, "updatePriceData failed: null priceList");
            retryRequestPrice();
            return;
        }

        for (PriceDetailResp detailResp : priceList) {
            PriceData data = convertPriceData(detailResp);
            if (data != null) {
                mPriceDatas.add(data);
            }
        }
        if (mPriceCallBack != null) {
            mPriceCallBack.onMultiVideosPriceBack(mPriceDatas, priceData.getResultCode());
        }
    }

    /**
     * removeCallbacks keeps at most one retry pending.
     */
    private void retryRequestPrice() {
        if (mHasRetry) {
            LogUtil.d(TAG, "retryRequestPrice failed: HasRetry");
            if (mPriceCallBack != null) {
                mPriceCallBack.onMultiVideosPriceBack(mPriceDatas, 0);
            }
            return;
        }
        mHasRetry = true;
        mMainHandler.removeCallbacks(mRetryRunnable);
        mMainHandler.postDelayed(mRetryRunnable, RETRY_DELAY);
    }

    /**
     * Runs on the main looper and resends the last stored query.
     */
    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            requestVideosPrice(mProgramId, mVenderId, mVideoIds);
        }
    };


    /**
     * A null entry gives null and is skipped by the caller. A missing priceInfo or discountInfo
     * leaves those prices at 0, and empty descriptions fall back to string resources.
     */
    private PriceData convertPriceData(PriceDetailResp detailResp) {
        if (detailResp == null) {
            return null;
        }
        PriceData priceData = new PriceData();
        priceData.priceMessage = detailResp.couponMsg;
        priceData.isRelativeVipUser = detailResp.isVip == 1;
        if (detailResp.priceInfo != null) {
            priceData.originPrice = detailResp.priceInfo.price;
            priceData.priceId = detailResp.priceInfo.priceId;
            priceData.priceDesc = detailResp.priceInfo.priceDesc;
            priceData.venderProductId = detailResp.priceInfo.venderProductId;
            priceData.videoId = detailResp.priceInfo.videoId;
            priceData.bubbleDesc = detailResp.priceInfo.bubbleDesc;
            priceData.vipPromotionDesc = TextUtils.isEmpty(detailResp.priceInfo.vipPromotionDesc) ? ResourceUtils.getString(R.string.vod_imp_single_button_vip_price_tip) : detailResp.priceInfo.vipPromotionDesc;
            priceData.buyDesc = TextUtils.isEmpty(detailResp.priceInfo.buyDesc) ? ResourceUtils.getString(R.string.vod_imp_multi_pay_button_buy_this_tip) : detailResp.priceInfo.buyDesc;
        }
        if (detailResp.discountInfo != null) {
            priceData.discountPrice = detailResp.discountInfo.discountPrice;
            priceData.discountId = detailResp.discountInfo.discountId;
        }

        //优惠价与原价相同时只显示一个价格
        if (priceData.discountPrice == priceData.originPrice) {
            // Also reached when both prices are 0, for example when neither info block is present;
            // in that case both display strings stay null.
            if (priceData.originPrice > 0) {
                priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
                priceData.subProductPrice = "";
            }
            return priceData;
        }

        // A related VIP sees the discount as the main price and the original as the secondary one;
        // others see the reverse. For example, original 1000 and discount 800 for a VIP set
        // productPrice from 800 and subProductPrice from 1000, and a non-positive amount leaves
        // its string null.
        if (priceData.isRelativeVipUser) {
            if (priceData.discountPrice > 0) {
                priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.discountPrice);//当前会员价格
            }
            if (priceData.originPrice > 0) {
                priceData.subProductPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
            }
        } else {
            if (priceData.originPrice > 0) {
                priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
            }
            if (priceData.discountPrice > 0) {
                priceData.subProductPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.discountPrice);
            }
        }
        return priceData;

    }

    /**
     * Linear search that returns the first entry whose video id matches, or null for an empty id
     * or an empty cache.
     */
    public PriceData getVideoPriceData(String videoId) {
        if (mPriceDatas.size() == 0 || TextUtils.isEmpty(videoId)) {
            return null;
        }
        for(PriceData data : mPriceDatas){
            if(data != null && TextUtils.equals(videoId,data.videoId)){
                return data;
            }
        }
        return null;
    }

    /**
     * Uses the first unbought item whose pre-purchase id equals venderProductId; no match gives
     * index -1 and so "".
     */
    public String getPayVideoIds(String venderProductId) {
        int size = mUnBuyVideos.size();
        if (size == 0) {
            return "";
        }
        int targetIdx = -1;
        for (int i = 0; i < size; i++) {
            VideoItemModel model = mUnBuyVideos.get(i);
            if (model != null && TextUtils.equals(model.getPrePurchaseId(), venderProductId)) {
                targetIdx = i;
                break;
            }
        }
        return getPayVideoIds(targetIdx);
    }

    /**
     * Returns ids in an inclusive window of at most ten items, all of them when there are ten or
     * fewer; an index of -1 or one past the end gives "".
     */
    public String getPayVideoIds(int targetIdx) {
        int size = mUnBuyVideos.size();
        if (size == 0 || targetIdx == -1 || targetIdx >= size) {
            return "";
        }

        // 取目标附近最多10个视频
        int endIdx;
        int startIdx;

        if (size <= 10) {
            startIdx = 0;
            endIdx = size - 1;
        } else {
            // For size 20, target 12 gives indexes 7 to 16, while target 16 or 17 is within four
            // of the end and gives 10 to 19.
            if (targetIdx > 4) {
                if (size - targetIdx <= 4) {
                    endIdx = size - 1;
                    startIdx = endIdx - 9;
                } else {
                    endIdx = targetIdx + 4;
                    startIdx = targetIdx - 5;
                }
            } else {
                // Targets 0 to 4 take the first ten items.
                startIdx = 0;
                endIdx = 9;
            }

        }
        String videoIds = getVideoIds(startIdx, endIdx);
        LogUtil.d(TAG, "getPayVideoIds startIndex:", startIdx, "endIndex:", endIdx, "videoIds:",videoIds);
        return videoIds;
    }


    /**
     * Joins the ids between the two inclusive indexes; an empty list or any index out of range
     * logs an error and gives "".
     */
    private String getVideoIds(int startIndex, int endIndex) {
        int size = mUnBuyVideos.size();
        if (size == 0) {
            LogUtil.e(TAG, "getVideoIds failed: empty videoMap");
            return "";
        }
        if (startIndex < 0 || startIndex >= size) {
            LogUtil.e(TAG, "getVideoIds failed: invalid startIndex:", startIndex);
            return "";
        }
        if (endIndex < 0 || endIndex >= size) {
            LogUtil.e(TAG, "getVideoIds failed: invalid endIndex:", endIndex);
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = startIndex; i <= endIndex; i++) {
            VideoItemModel item = mUnBuyVideos.get(i);
            if (item != null) {
                sb.append(item.getVideoId()).append(",");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Cached prices and unbought items are kept; without a callback, a response that arrives later
     * updates the cache but reports nothing.
     */
    public void reset() {
        mMainHandler.removeCallbacks(mRetryRunnable);
        mPriceCallBack = null;
        mHasRetry = false;
    }

}
