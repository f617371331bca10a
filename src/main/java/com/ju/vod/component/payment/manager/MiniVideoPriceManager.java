/*
 * Fetches the price of a short video and converts the first fee entry into a PriceData for
 * onMiniVideoPriceBack. It prefers a preloaded VideoDetailDataLoadManager task and falls back to
 * one delayed direct request via PayRequestModule. Failures at any stage run through
 * updatePriceData into retryRequestPrice, which uses mHasRetry to allow a single retry on the main
 * looper until reset. The display prices are chosen by priority among a VIP discount, an activity
 * discount and the plain price, and a final failure reports null.
 */
package com.ju.vod.component.payment.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.vod.component.pay.PayRequestModule;
import com.ju.vod.data_manager.DataRequestCallback;
import com.ju.vod.data_manager.DataRequestTask;
import com.ju.vod.data_manager.VideoDetailDataLoadManager;
import com.ju.vod.entity.MiniVideoPriceEntity;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;

import java.util.List;

public class MiniVideoPriceManager {

    private static final String TAG = "MiniVideoPriceManager";

    private PriceData mPriceData;

    private QueryPriceCallBack mPriceCallBack;

    private String mProgramId;
    private String mVenderId;
    private String mProductCode;
    /**
     * Set when the retry is posted and cleared only in reset; once set, the next failure reports
     * null instead of retrying.
     */
    private boolean mHasRetry;
    private static final long RETRY_DELAY = 500;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uses the program id, vendor id and product code stored by the last requestMiniVideoPrice
     * call.
     */
    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            PayRequestModule.requestMiniShortVideoPrice(mProgramId, mVenderId, mProductCode, mRequestPriceData);
        }
    };

    /**
     * Target of the retry request; both a success with unusable data and a failure reach
     * updatePriceData, so the retry limit applies to them too.
     */
    private final AbsRequestBean.ICallback<MiniVideoPriceEntity> mRequestPriceData = new AbsRequestBean.ICallback<MiniVideoPriceEntity>() {
        @Override

        public void onSuccess(MiniVideoPriceEntity data) {
            updatePriceData(data);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace traceLog, Exception exception) {
            updatePriceData(null);
        }
    };


    public PriceData getPriceData() {
        return mPriceData;
    }

    public void setPriceCallBack(QueryPriceCallBack priceCallBack) {
        mPriceCallBack = priceCallBack;
    }

    /**
     * 短视频单独获取价格接口
     * 如果未获取到对应的价格信息，则尝试延时重新获取一次
     * @param venderId
     * @param programId
     */
    public void requestMiniVideoPrice(String programId, String venderId) {
        mProgramId = programId;
        mVenderId = venderId;
        // Stored before the empty-id check; the retry runnable sends this product code along with
        // the ids.
        mProductCode = ContentDetailUtils.getProductCode();
        if (TextUtils.isEmpty(programId)) {
            return;
        }
        final VideoDetailDataLoadManager loadManager = VideoDetailDataLoadManager.inst();
        // Without a preloaded task, the null path schedules the direct retry request.
        DataRequestTask<MiniVideoPriceEntity> task = loadManager.getMiniVideoDiscountTask(programId);
        if (task == null) {
            LogUtil.d(TAG, "requestPrice task is null");
            updatePriceData(null);
            return;
        }
        int status = task.getStatus();
        LogUtil.d(TAG, "requestPrice status:", status);
        // A finished task is read at once, an in-flight one gets a listener, and any other status
        // counts as no data.
        if (status == 10003) {
            MiniVideoPriceEntity entity = task.getResult();
            updatePriceData(entity);
        } else if (status == 10002) {
            // The task is released from the load manager after its result is delivered, on both
            // success and failure.
            task.addListener(new DataRequestCallback<MiniVideoPriceEntity>() {
                @Override
                public void onSuccess(MiniVideoPriceEntity entity) {
                    updatePriceData(entity);
                    if (loadManager != null) {
                        loadManager.releaseMiniVideoDiscountTask(programId);
                    }
                }

                @Override
                public void onFail() {
                    updatePriceData(null);
                    if (loadManager != null) {
                        loadManager.releaseMiniVideoDiscountTask(programId);
                    }
                }
            });
        } else {
            updatePriceData(null);
        }
    }

    /**
     * 数据更新到PriceData，这里需要区分普通用户和VIP的金额
     * @param entity 短视频专用价格实体类
     */
    private void updatePriceData(MiniVideoPriceEntity entity) {
        if (entity == null) {
            LogUtil.d(TAG, "updatePriceData failed: null priceData");
            retryRequestPrice();
            return ;
        }
        List<FeeDetailBean> priceData = entity.getGoodsPriceList();
        if (priceData == null || priceData.size() == 0) {
            LogUtil.d(TAG, "updatePriceData failed: null priceList");
            retryRequestPrice();
            return ;
        }
        FeeDetailBean priceDesc = priceData.get(0);
        if (priceDesc == null) {
            LogUtil.d(TAG, "updatePriceData failed: null priceData");
            retryRequestPrice();
            return ;
        }
        // The entity's own message, not a field of the fee entry, becomes the promotion text.
        mPriceData = convertPriceData(priceDesc, entity.getMsg());
        if (mPriceCallBack != null) {
            mPriceCallBack.onMiniVideoPriceBack(mPriceData);
        }
    }

    private PriceData convertPriceData(FeeDetailBean priceDesc, String priceMessage) {
        if (priceDesc == null) {
            return null;
        }
        PriceData priceData = new PriceData();
        priceData.priceMessage = priceMessage; // 促销信息，由调用方传入
        FeeDetailBean.PriceInfoBean priceInfo = priceDesc.getPriceInfo();
        if (priceInfo != null) {
            priceData.originPrice = priceInfo.getPrice(); //原价-非VIP
            priceData.priceId = priceInfo.getPriceId(); //价格Id / 产品id
            priceData.venderProductId = priceInfo.getVenderProductId(); //产品代码
            String priceDesc1 = priceInfo.getPriceDesc();
            // An empty price description falls back to the validity description.
            priceData.priceDesc = TextUtils.isEmpty(priceDesc1) ? priceInfo.getValidityDesc() : priceDesc1; // 价格描述
            priceData.bubbleDesc = priceInfo.getBubbleDesc(); // 气泡描述
            priceData.vipPromotionDesc = priceInfo.getVipPromotionDesc(); // vip-开通or续费
            priceData.buyDesc = priceInfo.getBuyDesc(); // 购买描述
        }
        FeeDetailBean.DiscountInfoBean discountInfo = priceDesc.getDiscountInfo();
        List<FeeDetailBean.ActivityInfoBean > actInfoList = priceDesc.getActivityDiscountInfoList();
        // Only the first activity discount is considered; a null or empty list counts as none.
        FeeDetailBean.ActivityInfoBean actInfo = (actInfoList == null || actInfoList.isEmpty()) ? null : actInfoList.get(0);
        // Missing blocks count as 0, so the branches below need no further null tests: vipPrice >
        // 0 implies discountInfo is non-null, and activityDiscountPrice > 0 implies actInfo is
        // non-null.
        int vipPrice = discountInfo == null ? 0 : discountInfo.getDiscountPrice();
        int activityDiscountPrice = actInfo == null ? 0 : actInfo.getDiscountPrice();
        int price = priceInfo == null ? 0 : priceInfo.getPrice();
        // The VIP flag is derived from having a positive VIP discount, not from a server field.
        priceData.isRelativeVipUser = vipPrice > 0; // 是否是vip活动
        String subPrice;
        // Priority is VIP discount, then activity discount, then plain price. With VIP 0, activity
        // 500 and price 800, the second branch runs: productPrice comes from 800 and
        // subProductPrice from 500. The VIP branch puts the discount first, while the activity
        // branch puts the plain price first.
        if (vipPrice > 0){ //优先使用vip折扣价
            priceData.discountPrice = discountInfo.getDiscountPrice(); // 折扣价
            priceData.discountId = discountInfo.getDiscountId(); // 指定折扣id（优先使用）
            priceData.discountDesc = discountInfo.getDiscountDesc(); // 折扣描述
            priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(vipPrice);
            subPrice = price > 0 ? VodMiddlewareUtil.formatMoney2Yuan(price) : "";
            priceData.subProductPrice = subPrice;
        } else if (activityDiscountPrice > 0){ //其次使用活动折扣价
            priceData.discountPrice = actInfo.getDiscountPrice(); // 折扣价
            priceData.discountId = actInfo.getDiscountId(); // 指定折扣id（优先使用）
            priceData.discountDesc = actInfo.getDiscountDesc(); // 折扣描述
            subPrice = price > 0 ? VodMiddlewareUtil.formatMoney2Yuan(price) : "";
            // When price is 0 in this branch, productPrice becomes the empty string.
            priceData.productPrice = subPrice;
            priceData.subProductPrice = VodMiddlewareUtil.formatMoney2Yuan(activityDiscountPrice);
        } else if (price > 0) {
            priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(price);
            priceData.subProductPrice = "";
        }
        return priceData;
    }

    /**
     * 延时重新获取一次价格，如果还是获取不到，回调空价格
     */
    private void retryRequestPrice() {
        // A failure after the retry has been used reports null, even if mPriceData still holds an
        // earlier result. Otherwise any pending retry is removed before a new one is posted after
        // RETRY_DELAY.
        if (mHasRetry) {
            LogUtil.d(TAG, "retryRequestPrice failed: HasRetry");
            if (mPriceCallBack != null) {
                mPriceCallBack.onMiniVideoPriceBack(null);
            }
            return ;
        }
        mHasRetry = true;
        mMainHandler.removeCallbacks(mRetryRunnable);
        mMainHandler.postDelayed(mRetryRunnable, RETRY_DELAY);
    }

    /**
     * Cancels a pending retry, drops the callback and re-enables one retry; mPriceData is kept.
     */
    public void reset() {
        mMainHandler.removeCallbacks(mRetryRunnable);
        mPriceCallBack = null;
        mHasRetry = false;
    }
}
