/*
 * Drives a purchase screen for a range of episodes. loadData reads the product and episode fields
 * from a Bundle, checks them, and requests goods prices. The reply becomes up to two price cards
 * plus matching QR parameter entries, which go to the view on the main thread. After payment,
 * requestSuccessInfo fetches a title and countdown by order id and pushes them to the view.
 * loadData sets the episode fields that every builder uses, so it must run before any price reply
 * is handled, and the JSON builders also merge SingleChargeActivity.sLogInfo when it is non-empty.
 */
package com.ju.component.rights.ui.singlecharge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.mvp.BasePresenter;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.SingleChargeInfo;
import com.ju.component.rights.ui.entity.SingleChargePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.component.rights.ui.netParam.SingleChargeParam;
import com.ju.component.rights.ui.netbean.PackageGiftBean;
import com.ju.component.rights.ui.netbean.SingleChargeBean;
import com.ju.component.rights.ui.singlecharge.contract.ISingleChargeContract;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleChargePresenter extends BasePresenter<ISingleChargeContract.ISingleChargeView> implements ISingleChargeContract.ISingleChargePresenter {

    /**
     * Initialized once in the constructor through onCreate and reused for every price request.
     */
    private SingleChargeBean mSingleChargeBean = new SingleChargeBean();

    private PackageGiftBean mPackageGiftBean = new PackageGiftBean();

    private static final String TAG = "SingleChargePresenter";
    private String mProductCode;
    private String mRegionCode;

    private String mResourceType;
    private String mTypeCode;
    private String mMediaId;

    /**
     * These default to -1 when the Bundle lacks them. Card 0 covers episodeFrom to episodeTo, and
     * card 1 covers episodeFrom to episodeTotal.
     */
    private int mEpisodeFrom;
    private int mEpisodeTo;
    private int mEpisodeTotal;
    private String mVenderId;
    private String mSourceType;
    /**
     * buildData fills this with one entry per card that has price info, in card order, and it is
     * sent to the view on every updateView call. Entries are appended; the list is never replaced.
     */
    private List<QRParamsInfo> mQrParamList = new ArrayList<>();
    private String mPrel1Page;
    private String mEntryPageInfo;
    private String mCorePageInfo;

    /**
     * Bound to the main looper, so every view update posted from a request callback runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SingleChargePresenter(Context context, ISingleChargeContract.ISingleChargeView view) {
        super(context, view);

        // A failure in either bean's onCreate is only logged; construction continues and later
        // requests use the same bean objects.
        try {
            mSingleChargeBean.onCreate(context);

            mPackageGiftBean.onCreate(context);
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }

        // If the area service is absent, mRegionCode stays null. If the service returns no info or
        // no param, it becomes the empty string. Either value is sent unchanged in the price
        // request.
        if (RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp areaInfoBean = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            mRegionCode = (areaInfoBean != null && areaInfoBean.param != null) ? areaInfoBean.param.regionCode : "";
        }
        LogUtil.d(TAG, "regionCode is ", mRegionCode);
    }

    @Override
    public void initialize() {
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void loadData(Bundle bundle) {
        //必要的参数：productCode、resourceType、mediaId、chargeType==1；episodeFrom、episodeTo、episodeTotal
        if (bundle != null) {
            mProductCode = bundle.getString("productCode");
            mResourceType = bundle.getString("resourceType");
            mMediaId = bundle.getString("mediaId");

            mTypeCode = bundle.getString("typeCode");

            mEpisodeFrom = bundle.getInt("episodeFrom", -1);
            mEpisodeTo = bundle.getInt("episodeTo", -1);
            mEpisodeTotal = bundle.getInt("episodeTotal", -1);
            mVenderId = bundle.getString("venderId");
            mSourceType = bundle.getString("sourceType");

            mPrel1Page = bundle.getString("prel1page");
            mEntryPageInfo = bundle.getString("entry_page_info");
            mCorePageInfo = bundle.getString("core_page_info");

            // Only chargeType 1 passes validation; a missing key yields -1.
            int chargeType = bundle.getInt("chargeType", -1);
            LogUtil.d(TAG, "loadData typeCode is ", mTypeCode, " resourceType is ", mResourceType, " sourceType is ", mSourceType, " mVenderId is ", mVenderId);

            // Invalid input sends updateView with the bundle-error flag set and makes no request.
            // Valid input shows the loading view before the network call.
            if (isBundleDataOk(chargeType)) {
                if (getPresenterView() != null) {
                    getPresenterView().showLoadingView(true);
                }

                requestVipData();
            } else {
                updateView(null, "", true);
            }
        } else {
            updateView(null, "", true);
        }
    }

    /**
     * Every price result path ends here. The current mQrParamList travels with the cards, so the
     * view receives both together.
     */
    private void updateView(List<SingleChargePriceInfo> priceInfoList, String buyRights, boolean isBundleDataError) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().updateView(priceInfoList, mQrParamList, buyRights, isBundleDataError);
                }
            }
        });
    }

    private void requestVipData() {
        SingleChargeParam chargeParam = new SingleChargeParam(PackageTools.getSingleChargeId());
        chargeParam.productCode = mProductCode;
        chargeParam.regionCode = mRegionCode;
        chargeParam.episodeFrom = mEpisodeFrom;
        chargeParam.episodeTo = mEpisodeTo;
        chargeParam.episodeTotal = mEpisodeTotal;
        chargeParam.resourceId = mMediaId;
        chargeParam.resourceType = mResourceType;

        // Result code 1001 goes straight to dealBuyedAction without building cards. Result code 0
        // with a non-empty price list builds cards. Anything else, including onFailure, sends an
        // empty update with the bundle-error flag false, which keeps server-side problems distinct
        // from bad Bundle input.
        mSingleChargeBean.request2(chargeParam, new AbsRequestBean.ICallback<SingleChargeInfo>() {
            @Override
            public void onSuccess(SingleChargeInfo singleChargeInfo) {
                if (singleChargeInfo != null && singleChargeInfo.resultCode == 1001) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getPresenterView() != null) {
                                getPresenterView().dealBuyedAction();
                            }
                        }
                    });
                    return;
                }
                if (isDataOk(singleChargeInfo)) {
                    String priceIdBuyRights = singleChargeInfo.buyRights;
                    List<SingleChargePriceInfo> priceInfoList = buildData(singleChargeInfo.goodsPriceList);
                    updateView(priceInfoList, priceIdBuyRights, false);
                } else {
                    updateView(null, "", false);
                }

            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                updateView(null, "", false);
            }
        });
    }

    /**
     * Only the first two goods prices are read, matching the two episode ranges tied to index 0
     * and index 1. A null entry is skipped but still uses up one of the two slots.
     */
    private List<SingleChargePriceInfo> buildData(List<V2PackageResponse.GoodsPrice> goodsPriceList) {
        LogUtil.d(TAG, "buildData");
        List<SingleChargePriceInfo> pricePackages = new ArrayList<>();
        int cardSize = goodsPriceList.size();
        if (cardSize > 2) {
            cardSize = 2;
        }
        for (int i = 0; i < cardSize; i++) {
            V2PackageResponse.GoodsPrice goodsPrice = goodsPriceList.get(i);
            if (goodsPrice != null) {
                SingleChargePriceInfo pricePackage = new SingleChargePriceInfo();
                // A discount counts only when it is strictly positive; its formatted value then
                // fills priceDicount.
                if (goodsPrice.discountInfo != null && goodsPrice.discountInfo.discountPrice > 0) {
                    pricePackage.priceDicount = UnifiedForMatUtil.formatMoney(null, goodsPrice.discountInfo.discountPrice, null);
                    pricePackage.discountId = goodsPrice.discountInfo.discountId;
                }

                if (goodsPrice.priceInfo != null) {
                    pricePackage.priceTitle = goodsPrice.priceInfo.goodsPriceTitle;
                    pricePackage.priceDesc = goodsPrice.priceInfo.buyTip;
                    pricePackage.resourceId = String.valueOf(goodsPrice.priceInfo.resourceId);
                    pricePackage.vipMark = goodsPrice.vipScript;
                    pricePackage.isShowAliLogo = goodsPrice.priceInfo.aliShowLogo == 1;
                    pricePackage.payPlatformInfos = PackageTools.getPayImgType(goodsPrice.priceInfo.payPlatform, null);
                    // Without a usable discount, the regular price fills priceDicount and
                    // pricePurchase stays unset. With a discount, the regular price goes into
                    // pricePurchase with the "元" suffix only when it differs from the discount.
                    // For example, discount 500 with price 800 sets both fields, while 800 with
                    // 800 sets only priceDicount.
                    if (TextUtils.isEmpty(pricePackage.priceDicount)) {
                        pricePackage.priceDicount = UnifiedForMatUtil.formatMoney(null, goodsPrice.priceInfo.price, null);
                    } else {
                        if (goodsPrice.discountInfo != null && goodsPrice.discountInfo.discountPrice > 0 && goodsPrice.discountInfo.discountPrice != goodsPrice.priceInfo.price) {
                            pricePackage.pricePurchase = UnifiedForMatUtil.formatMoney(null, goodsPrice.priceInfo.price, "元");
                        }
                    }
                    pricePackage.cashReceiverDesc = goodsPrice.priceInfo.cashReceiverDesc;
                    pricePackage.priceId = goodsPrice.priceInfo.priceId;

                    pricePackage.logInfo = getCardLogInfo(String.valueOf(goodsPrice.priceInfo.resourceId), goodsPrice.priceInfo.priceId, i);
                    pricePackage.productCode = mProductCode;
                    // Each card reads the current time for its own timestamp, and its QR entry is
                    // appended at the same index order as the card.
                    setQrParamList(goodsPrice, String.valueOf(System.currentTimeMillis()), i);
                }
                // A card is added even when priceInfo is null, carrying only any discount fields;
                // in that case no QR entry is appended for it.
                pricePackages.add(pricePackage);
            }
        }
        return pricePackages;
    }


    /**
     * Builds the click report for one card. Index 0 reports episodeFrom_episodeTo and any other
     * index reports episodeFrom_episodeTotal. For example, from 3, to 5 and total 20 give "3_5"
     * for card 0 and "3_20" for card 1.
     */
    private LogInfo getCardLogInfo(String resourceId, String priceId, int index) {
        LogInfo cardLogInfo = new LogInfo();
        cardLogInfo.setCurpagetype("98137");
        cardLogInfo.setCurpageid(resourceId);
        cardLogInfo.setObjecttype("989727");
        cardLogInfo.setObjectid(priceId);
        cardLogInfo.setParenttype(mTypeCode);
        cardLogInfo.setParentid(mMediaId);
        String episodeInterval;
        if (index == 0) {
            episodeInterval = mEpisodeFrom + "_" + mEpisodeTo;
        } else {
            episodeInterval = mEpisodeFrom + "_" + mEpisodeTotal;
        }
        cardLogInfo.setExtra(episodeInterval);
        cardLogInfo.qrcodeid = PackageTools.getSingleChargeId();

        cardLogInfo.common_params = buildCommonParams(priceId, episodeInterval);

        cardLogInfo.elementid = "tag_price_ele";
        cardLogInfo.elementType = "BUTTON";
        return cardLogInfo;
    }

    private void setQrParamList(V2PackageResponse.GoodsPrice goodsPrice, String timestamp, int index) {
        LogUtil.d(TAG, "setQrParamList");
        QRParamsInfo info = buildQrParamInfo(goodsPrice, timestamp, index);
        mQrParamList.add(info);
    }


    /**
     * Carries the page-source fields read in loadData plus the same episode-interval rule as
     * getCardLogInfo. On a JSONException the stack trace is printed, and whatever was already put
     * is still serialized.
     */
    private String buildLogExtendParams(int index) {
        JSONObject logExtendParams = new JSONObject();
        try {
            logExtendParams.put("cashierForm", "1");
            String episodeInterval;
            if (index == 0) {
                episodeInterval = mEpisodeFrom + "_" + mEpisodeTo;
            } else {
                episodeInterval = mEpisodeFrom + "_" + mEpisodeTotal;
            }

            logExtendParams.put("prel1page", mPrel1Page);
            logExtendParams.put("entry_page_info", mEntryPageInfo);
            logExtendParams.put("core_page_info", mCorePageInfo);

            logExtendParams.put("episode_interval", episodeInterval);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String logExtendParamsStr = logExtendParams.toString();
        return logExtendParamsStr;
    }

    /**
     * Returns null when the goods price or its price info is missing. Otherwise it joins the order
     * and log JSON strings with device and vendor values into one QR parameter set.
     */
    private QRParamsInfo buildQrParamInfo(V2PackageResponse.GoodsPrice goodsPrice, String timestamp, int index) {
        if (goodsPrice == null || goodsPrice.priceInfo == null) {
            return null;
        }
        LogUtil.d(TAG, "buildQrParamInfo");

        String orderExtendParamsStr = buildOrderExtendParams(goodsPrice.priceInfo.priceId, index);
        String logExtendParamsStr = buildLogExtendParams(index);

        QRParamsInfo paramsInfo = PackageTools.getQRParemsInfo(getContext(), goodsPrice, timestamp, mProductCode, mVenderId, "", PaymentTools.getTvIdWasu(), PaymentTools.getTencentQua(), PaymentUtil.getModeType(), orderExtendParamsStr, logExtendParamsStr, PackageTools.getSingleChargeId(), mSourceType, "", false, "");
        return paramsInfo;
    }

    /**
     * Starts from sLogInfo when that is non-empty so its keys carry through, then sets the episode
     * range and price id; an empty price id is sent as "-1". Any exception, such as sLogInfo not
     * parsing as JSON, is logged and the empty string is returned.
     */
    private String buildOrderExtendParams(String priceId, int index) {
        String result = "";
        try {
            JSONObject object;

            if (!TextUtils.isEmpty(SingleChargeActivity.sLogInfo)) {
                object = new JSONObject(SingleChargeActivity.sLogInfo);
            } else {
                object = new JSONObject();
            }

            object.put("episodeFrom", mEpisodeFrom);
            if (index == 0) {
                object.put("episodeTo", mEpisodeTo);
            } else {
                object.put("episodeTo", mEpisodeTotal);
            }

            if (!TextUtils.isEmpty(priceId)) {
                object.put("priceid", priceId);
            } else {
                object.put("priceid", "-1");
            }
            result = object.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", result);
        return result;
    }


    /**
     * Uses the same sLogInfo merge as buildOrderExtendParams, then adds cashier form, QR code id,
     * price id and episode interval. On any exception the empty string is returned.
     */
    private String buildCommonParams(String priceId, String episodeInterval) {
        String result = "";
        try {
            JSONObject object;
            if (!TextUtils.isEmpty(SingleChargeActivity.sLogInfo)) {
                object = new JSONObject(SingleChargeActivity.sLogInfo);
            } else {
                object = new JSONObject();
            }
            object.put("cashierForm", "1");
            object.put("qrcodeid", PackageTools.getSingleChargeId());
            object.put("priceid", priceId);
            object.put("episode_interval", episodeInterval);
            result = object.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildCommonParams result is ", result);
        return result;
    }

    /**
     * Requires result code 0 and at least one goods price; code 1001 is handled before this check
     * runs.
     */
    private boolean isDataOk(SingleChargeInfo singleChargeInfo) {
        return singleChargeInfo != null && singleChargeInfo.resultCode == 0 && singleChargeInfo.goodsPriceList != null && singleChargeInfo.goodsPriceList.size() > 0;
    }

    /**
     * Zero is an accepted episode value; only the -1 default or other negative values fail.
     * productCode, resourceType and mediaId must all be non-empty.
     */
    private boolean isBundleDataOk(int chargeType) {
        LogUtil.d(TAG, "isBundleDataOk productCode is ", mProductCode, " mediaId is ", mMediaId, " episodeFrom is ", mEpisodeFrom, " episodeTo is ", mEpisodeTo, " episodeTotal is ", mEpisodeTotal, " chargeType is ", chargeType);
        return (chargeType == 1 && !TextUtils.isEmpty(mProductCode) && !TextUtils.isEmpty(mResourceType) && !TextUtils.isEmpty(mMediaId) && mEpisodeFrom >= 0 && mEpisodeTo >= 0 && mEpisodeTotal >= 0);
    }


    @Override
    public void requestSuccessInfo(String orderId) {
        LogUtil.d(TAG, "requestSuccessInfo orderId is ", orderId);
        // An empty order id makes no request and sends nothing to the view.
        if (!TextUtils.isEmpty(orderId)) {
            PackageGiftParam packageGiftParam = new PackageGiftParam(orderId);
            mPackageGiftBean.request2(packageGiftParam, new AbsRequestBean.ICallback<PackageGiftInfo>() {
                @Override
                public void onSuccess(PackageGiftInfo packageGiftInfo) {
                    LogUtil.d(TAG, "requestSuccessInfo, info:" , packageGiftInfo);
                    // A null reply, a non-zero result or missing data falls back to an empty title
                    // and zero countdown, the same as a network failure. Each request therefore
                    // ends in exactly one success-view update.
                    if (packageGiftInfo == null || packageGiftInfo.resultCode != 0 || packageGiftInfo.data == null) {
                        buildSuccessData("", 0);
                        return;
                    }
                    buildSuccessData(packageGiftInfo.data.buyedTitle, packageGiftInfo.data.countdownSec);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    buildSuccessData("", 0);
                }
            });
        }
    }

    private void buildSuccessData(String buyedTitle, int countdownSec) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() !=null) {
                    getPresenterView().updateSuccessView(buyedTitle, countdownSec);
                }
            }
        });
    }
}
