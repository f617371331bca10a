/*
 * Loads the price of a title's main program for a detail page and turns the first returned price
 * entry into a PriceData, which is pushed to a QueryPriceCallBack. requestMediaPrice first reuses
 * a preloaded task from VideoDetailDataLoadManager, either reading its finished result or
 * listening for it. Every empty or failed outcome goes through updatePriceData into
 * retryRequestPrice, which schedules one delayed direct request through PayRequestModule on the
 * main looper. mHasRetry limits this to a single retry until reset clears it along with the
 * callback. requestWasuPrice is a separate path through the IWasuExt plugin that overwrites the
 * same mPriceData and reports through onWasuOrSoHuPriceBack.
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
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.vod.component.pay.PayRequestModule;
import com.ju.vod.data_manager.DataRequestCallback;
import com.ju.vod.data_manager.DataRequestTask;
import com.ju.vod.data_manager.VideoDetailDataLoadManager;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;

public class MediaPriceManager {

    private static final String TAG = "MediaPriceManager";

    /**
     * Holds the last converted price. Both the single-price path and the Wasu path write it, and
     * it is what gets reported once the one retry is used up.
     */
    private PriceData mPriceData;
    private QueryPriceCallBack mPriceCallBack;

    private String mProgramId;
    private String mVenderId;
    private String mProductCode;
    /**
     * Set when the delayed retry is scheduled and cleared only by reset, so at most one retry runs
     * per reset cycle.
     */
    private boolean mHasRetry;
    private static final long RETRY_DELAY = 500;

    /**
     * Retries are posted to the main looper so that reset can cancel a pending one with
     * removeCallbacks.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads mProgramId and mVenderId when it runs, so it requests with the ids stored by the most
     * recent requestMediaPrice call.
     */
    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            PayRequestModule.requestSinglePrice(mProgramId, mVenderId, mRequestCallBack);
        }
    };

    /**
     * Shared by the retry and refreshPrice; both outcomes funnel into updatePriceData, so a failed
     * refresh can also trigger the retry.
     */
    private final AbsRequestBean.ICallback<SinglePriceEntity> mRequestCallBack = new AbsRequestBean.ICallback<SinglePriceEntity>() {
        @Override
        public void onSuccess(SinglePriceEntity data) {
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
     * 简介页主片价格，如果未获取到对应的价格信息，则尝试延时重新获取一次
     * @param venderId
     * @param programId
     */
    public void requestMediaPrice(String programId, String venderId) {
        // The ids are stored before the empty-id check so the retry runnable requests with this
        // call's values.
        mProgramId = programId;
        mVenderId = venderId;
        mProductCode = ContentDetailUtils.getProductCode();
        if (TextUtils.isEmpty(programId)) {
            return;
        }
        final VideoDetailDataLoadManager loadManager = VideoDetailDataLoadManager.inst();
        // The task comes from the preloaded detail-page requests; without one, the null path
        // schedules the retry, which requests directly.
        DataRequestTask<SinglePriceEntity> task = loadManager.getSinglePriceTask(programId);
        if (task == null) {
            LogUtil.d(TAG, "requestPrice task is null");
            updatePriceData(null);
            return;
        }
        int status = task.getStatus();
        LogUtil.d(TAG, "requestPrice status:", status);
        // A finished task's result is used at once, an in-flight one gets a listener, and any
        // other status is treated as no data and goes to the retry.
        if (status == 10003) {
            SinglePriceEntity entity = task.getResult();
            updatePriceData(entity);
        } else if (status == 10002) {
            // The listener delivers the result and then releases the task from the load manager,
            // on both success and failure.
            task.addListener(new DataRequestCallback<SinglePriceEntity>() {
                @Override
                public void onSuccess(SinglePriceEntity entity) {
                    updatePriceData(entity);
                    if (loadManager != null) {
                        loadManager.releaseSinglePriceTask(programId);
                    }
                }

                @Override
                public void onFail() {
                    updatePriceData(null);
                    if (loadManager != null) {
                        loadManager.releaseSinglePriceTask(programId);
                    }
                }
            });
        } else {
            updatePriceData(null);
        }
    }

    /**
     * Accepts only a non-null entity with a non-empty list whose first element is non-null, and
     * only that first entry is used; each rejected case logs and goes to retryRequestPrice instead
     * of notifying.
     */
    private void updatePriceData(SinglePriceEntity data) {
        if (data == null) {
            LogUtil.d(TAG, "updatePriceData failed: null priceData");
            retryRequestPrice();
            return ;
        }
        List<PriceDetailResp> priceData = data.getGoodsPriceList();
        if (priceData == null || priceData.size() == 0) {
            LogUtil.d(TAG, "updatePriceData failed: null priceList");
            retryRequestPrice();
            return ;
        }
        PriceDetailResp priceDesc = priceData.get(0);
        if (priceDesc == null) {
            LogUtil.d(TAG, "updatePriceData failed: null priceData");
            retryRequestPrice();
            return ;
        }
        // mPriceData is replaced before notifying so getPriceData matches what the callback
        // received.
        mPriceData = convertPriceData(priceDesc);
        if (mPriceCallBack != null) {
            mPriceCallBack.onMediaPriceBack(mPriceData);
        }
    }

    /**
     * Copies the promotion text, VIP flag, base price fields and discount fields, then picks which
     * amounts become the main and secondary display strings. An empty vipPromotionDesc or buyDesc
     * falls back to a local string resource.
     */
    private PriceData convertPriceData(PriceDetailResp priceDesc) {
        if (priceDesc == null) {
            return null;
        }
        PriceData priceData = new PriceData();
        priceData.priceMessage = priceDesc.couponMsg; // 促销标签
        // Only an isVip of exactly 1 marks a VIP offer; any other value is treated as non-VIP.
        priceData.isRelativeVipUser =  priceDesc.isVip == 1; // 是否是vip活动
        PriceDetailResp.PriceInfo priceInfo = priceDesc.priceInfo;
        if (priceInfo != null) {
            priceData.originPrice = priceInfo.price; // 原价-非VIP
            priceData.priceId = priceInfo.priceId; // 价格Id / 产品id
            priceData.priceDesc = priceInfo.priceDesc; // 价格描述
            priceData.venderProductId = priceInfo.venderProductId; // 产品代码
            priceData.bubbleDesc = priceInfo.bubbleDesc; // 气泡描述
            priceData.vipPromotionDesc = TextUtils.isEmpty(priceInfo.vipPromotionDesc) ? ResourceUtils.getString(com.ju.vod.imp.R.string.vod_imp_single_button_vip_price_tip) : priceInfo.vipPromotionDesc; // vip-开通or续费
            priceData.buyDesc = TextUtils.isEmpty(priceInfo.buyDesc) ? ResourceUtils.getString(com.ju.vod.imp.R.string.vod_imp_single_button_buy_this_tip) : priceInfo.buyDesc; // 购买描述
        }
        PriceDetailResp.DiscountInfo discountInfo = priceDesc.discountInfo;
        if (discountInfo != null) {
            priceData.discountPrice = discountInfo.discountPrice; // 折扣价
            priceData.discountId = discountInfo.discountId; // 指定折扣id（优先使用）
        }
        // Equal prices mean no discount, so only the original price is shown and the secondary
        // string is set empty. If both are 0, for example when priceInfo and discountInfo are both
        // missing, neither display string is assigned.
        if(priceData.discountPrice == priceData.originPrice) {
            if(priceData.originPrice > 0){
                priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
                priceData.subProductPrice = "";
            }
        } else {
            // With a VIP offer the discount is the main price and the original is the secondary
            // one. For example, discount 1990 and origin 2990 give productPrice from 1990 and
            // subProductPrice from 2990; without the offer the two roles are swapped. A zero
            // amount in either role leaves that string unassigned.
            if (priceData.isRelativeVipUser){
                if(priceData.discountPrice > 0){
                    priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.discountPrice);
                }
                if(priceData.originPrice > 0){
                    priceData.subProductPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
                }
            }else {
                if(priceData.originPrice > 0){
                    priceData.productPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.originPrice);
                }
                if(priceData.discountPrice >0 ){
                    priceData.subProductPrice = VodMiddlewareUtil.formatMoney2Yuan(priceData.discountPrice);
                }

            }

        }
        return priceData;
    }

    /**
     * On a failure after the retry has been used, it stops and reports mPriceData as it stands,
     * which may still hold an earlier result or be null. Otherwise it removes any pending retry
     * before posting, so only one delayed request is ever queued.
     */
    private void retryRequestPrice() {
        if (mHasRetry) {
            LogUtil.d(TAG, "retryRequestPrice failed: HasRetry");
            if (mPriceCallBack != null) {
                mPriceCallBack.onMediaPriceBack(mPriceData);
            }
            return ;
        }
        mHasRetry = true;
        mMainHandler.removeCallbacks(mRetryRunnable);
        mMainHandler.postDelayed(mRetryRunnable, RETRY_DELAY);
    }

    /**
     * Requests directly, bypassing the preloaded task and without clearing mHasRetry. A failure
     * here therefore retries only if no retry has been used since the last reset.
     */
    public void refreshPrice(String programId, String venderId) {

        if (TextUtils.isEmpty(programId)) {
            return ;
        }
        PayRequestModule.requestSinglePrice(programId, venderId, mRequestCallBack);
    }

    /**
     * Only the two vendor ids checked below are handled; for any other venderId nothing is
     * requested and no callback fires.
     */
    public void requestWasuPrice(String userIdForWasu, String resourceId,String venderId, String productId, boolean canUseDiscount) {
        LogUtil.d(TAG, "queryWasuPrice resourceId:", resourceId, "vendorId:", venderId, "canUseDiscount:", canUseDiscount);
        boolean isWasuVendor = TextUtils.equals("1015", venderId);
        boolean isSoHuVendor = TextUtils.equals("1001", venderId);
        if (isWasuVendor || isSoHuVendor) {
            // The SoHu vendor sends promotion flag 91 to queryPrice and the Wasu vendor sends 0.
            int promotionFlag = isSoHuVendor ? 91 : 0;
            IExt ext = FactoryManager.createExt("HUASHU");
            // If the plugin factory does not return an IWasuExt, the method returns without
            // notifying the callback.
            if (!(ext instanceof IWasuExt)) {
                LogUtil.e(TAG, " queryWasuPrice fatal error, IWasuExt error");
                return ;
            }
            ((IWasuExt)ext).queryPrice(resourceId, productId, 0, promotionFlag, new IWasuExt.QueryPriceListener() {
                @Override
                public void queryPriceSuccess(String productName, double iPrice, long expiredTime) {
                    // The plugin's price arrives as a double and is stored with String.valueOf
                    // rather than formatMoney2Yuan, so 5.0 becomes "5.0".
                    mPriceData = new PriceData();
                    mPriceData.productPrice = String.valueOf(iPrice);
                    LogUtil.i(TAG, "queryWasuPrice queryPriceSuccess, iPrice:", mPriceData.productPrice);
                    if (mPriceCallBack != null) {
                        mPriceCallBack.onWasuOrSoHuPriceBack(mPriceData, true);
                    }
                }

                @Override
                public void queryPriceFailed(int nErrorCode, String strErrorMsg) {
                    // A failed query clears mPriceData, so getPriceData returns null afterwards.
                    mPriceData = null;
                    LogUtil.i(TAG, "queryWasuPrice queryPriceFailed, code:", nErrorCode, "extraMsg:", strErrorMsg);
                    if (mPriceCallBack != null) {
                        mPriceCallBack.onWasuOrSoHuPriceBack(null, false);
                    }
                }
            });
        }
    }

    /**
     * Cancels a pending retry and drops the callback so nothing more is reported. Clearing
     * mHasRetry allows one new retry on the next request, while mPriceData is kept.
     */
    public void reset() {
        mMainHandler.removeCallbacks(mRetryRunnable);
        mPriceCallBack = null;
        mHasRetry = false;
    }
}
