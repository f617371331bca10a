/*
 * Drives a half-screen VIP package purchase panel: it fetches package prices over the network,
 * turns up to two goods prices into display models plus matching QR payment parameters, and reacts
 * to payment polling results. loadData stores the caller's parameters, replaces the poll manager,
 * validates, then requestData hands the response to buildPackageData, which fills buildPriceInfo
 * and posts the result to the view through a main-looper Handler. mV2PackageResponse must be
 * stored before buildPriceInfo runs, and buildPriceInfo must create mQrParamList before
 * buildPackagePriceInfo appends to it. On payment success the poll manager is rebuilt, a success
 * broadcast is sent, and a gift request decides what the success view shows.
 */
package com.ju.component.rights.ui.floatPackage.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.mvp.BasePresenter;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.floatPackage.contract.IPackageFloatContract;
import com.ju.component.rights.ui.netParam.FloatPackageVipParam;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.component.rights.ui.netbean.FloatPackageVipBean;
import com.ju.component.rights.ui.netbean.PackageGiftBean;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageFloatVipPresenter extends BasePresenter<IPackageFloatContract.IPackageFloatView> implements IPackageFloatContract.IPackageFloatPresenter, IPayStatusListener {
    private static final String TAG = "PackageFloatVipPresenter";
    /**
     * Set in loadData and copied into the log extend JSON attached to each QR parameter.
     */
    protected String mEntryPageInfo;
    protected String mCorePageInfo;
    protected String mPrel1Page;
    /**
     * Pre-issued coupon from the response's issueActivityInfo; used to compute the after-coupon
     * price and to fill couponId/activityId in QR parameters.
     */
    protected V2PackageResponse.PackageCouponInfo mPackageCouponInfo;
    /**
     * Price ids whose float has already been shown; needShowFloat consults it only when
     * isFloatShowOnce is true.
     */
    protected List<Integer> mPriceIdList = new ArrayList<>();
    /**
     * Boxed so that null means "not decided yet"; buildAutoPayInfo computes it once via
     * hasAutoFloat and reuses it for every later price, since nothing in this class sets it back
     * to null.
     */
    protected Boolean hasFloat;
    /**
     * Replaced in loadData and resetPollManager; this presenter is passed as its status listener.
     */
    private PayPollManager mPayPollManager;
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mLogInfo;
    /**
     * Recreated for each response that has goods prices; buildPriceInfo appends to it and the
     * posted updateView reads it.
     */
    private List<PackagePriceInfo> mPriceInfos;
    private FloatPackageVipBean mFloatPackageBean = new FloatPackageVipBean();
    private PackageGiftBean mPackageGiftBean = new PackageGiftBean();
    /**
     * Bound to the main looper so view updates and error screens run on the UI thread; onDestroy
     * clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps only the first activity with giftType 3 seen across all built prices, tagged with the
     * position of the price it came from.
     */
    private V2PackageResponse.ActivityInfo mCouponInfo;
    private String mRegionCode;
    private String mVenderId;
    private String mPlanId;
    /**
     * Filled in step with mPriceInfos during buildPriceInfo; stays null until the first response
     * with goods prices arrives.
     */
    private List<QRParamsInfo> mQrParamList;
    /**
     * True only when the scene config sets showQRCodeOnceAck to 1; it makes the auto-pay float
     * show at most once per price id.
     */
    private boolean isFloatShowOnce;
    private V2PackageResponse mV2PackageResponse;
    private String mStrategyId;
    private String mStrategyUserstatus;
    private int mModeType;
    /**
     * Captured once at construction, so every price built by this presenter carries the same show
     * timestamp.
     */
    private String mShowTs;
    private String mPlanIdList;

    public PackageFloatVipPresenter(Context context, IPackageFloatContract.IPackageFloatView view) {
        super(context, view);
        // A failure while initialising either bean is only logged; the presenter is still built
        // and later requests go through the same beans.
        try {
            mFloatPackageBean.onCreate(context);
            mPackageGiftBean.onCreate(context);
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        // If the area service is absent, mRegionCode stays null; if the service returns no info or
        // no param, it becomes an empty string.
        if (RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp info = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            mRegionCode = info == null || info.param == null ? "" : info.param.regionCode;
        }
        mModeType = PaymentUtil.getModeType();
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        isFloatShowOnce();
    }

    /**
     * Any missing scene config counts as "not once-only", so the float may be shown repeatedly.
     */
    private void isFloatShowOnce() {
        StaticSceneResp.PageParams.PackageConfig sceneParams = PaymentTools.getSceneParams();
        if (sceneParams != null && sceneParams.showQRCodeOnceAck == 1) {
            isFloatShowOnce = true;
        } else {
            isFloatShowOnce = false;
        }
    }

    @Override
    public void initialize() {
    }

    @Override
    public void setLogInfo(String intentLogInfo, String intentEntryPage, String prel1Page, String intentCorePage) {
    }

    @Override
    public void loadData(String productCode, String resourceId, String resourceType, String vipCode, String logInfo, String strategyId, String strategyUserstatus, String prel1Page, String entryPageInfo, String corePageInfo) {
        LogUtil.d(TAG, "loadData");
        mProductCode = productCode;
        mResourceId = resourceId;
        mResourceType = resourceType;
        mVipCode = vipCode;
        mLogInfo = logInfo;
        mStrategyId = strategyId;
        mStrategyUserstatus = strategyUserstatus;
        mPrel1Page = prel1Page;
        mEntryPageInfo = entryPageInfo;
        mCorePageInfo = corePageInfo;
        // Stops the previous manager before replacing it, so an earlier load's polling does not
        // keep running next to the new one.
        PayPollManager pm = mPayPollManager;
        if (pm != null) {
            pm.stopPayPoll();
        }
        // Resets the shared half-package unique id and reads it once, before the request and the
        // log info read it through PackageTools.
        PackageTools.resetHalfPackageUniqueId();
        PackageTools.getHalfPackageUniqueId();
        mPayPollManager = new PayPollManager(this, PackageTools.getFloatVipId(), getContext());
        // Valid when resourceId and resourceType are both non-empty, or when vipCode alone is
        // non-empty; for example resourceId "100" with an empty resourceType and vipCode fails and
        // shows the error view without a request.
        if (!isValideParam()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
                }
            });
            // Error code "037" marks invalid input parameters; requestData failures use "038".
            reportPackageGetFail("037", getParamString());
            return;
        }
        requestData();
    }

    private void requestData() {
        LogUtil.d(TAG, "requestData()");
        FloatPackageVipParam param = new FloatPackageVipParam(mProductCode, mResourceType, mResourceId, mVipCode);
        param.regionCode = mRegionCode;
        param.sid = PackageTools.getFloatVipId();
        // goodsStrategy "1" is sent here and also written into the order extend JSON by
        // buildOrderExtendParams.
        param.packageVersionType = String.valueOf(PackageTools.PKG_VS_TYPE);
        param.goodsStrategy = "1";
        param.bigDataUniqueId = PackageTools.getHalfPackageUniqueId();
        mFloatPackageBean.setAddHeaderParam(true);
        mFloatPackageBean.request2(param, new AbsRequestBean.ICallback<V2PackageResponse>() {
            @Override
            public void onSuccess(V2PackageResponse data) {
                buildPackageData(data);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A null exception still produces a message, so the failure report always has
                // text.
                String res = e != null ? e.getMessage() : "network is error";
                reportPackageGetFail("038", res);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorView(getContext().getResources().getString(R.string.rights_text_data_error));
                    }
                });
            }
        });
    }

    private void buildPackageData(V2PackageResponse data) {
        LogUtil.d(TAG, "buildPackageData,data is", data);
        // Reports the raw data before the null check, so a null or empty response is also
        // reported.
        reportGoodsPriceInfo(data);
        // A missing response, a null price list or an empty price list all end in the same
        // data-error screen, and the earlier mV2PackageResponse is kept.
        if (data == null || data.goodsPriceList == null || data.goodsPriceList.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorView(getContext().getResources().getString(com.ju.component.rights.uisdk.R.string.rights_text_data_error));
                }
            });
        } else {
            // Must be stored before buildPriceInfo, which returns early while this field is null.
            mV2PackageResponse = data;
            if (data.issueActivityInfo != null) {
                // Only overwritten when the new response carries a coupon, so a coupon from an
                // earlier load is kept otherwise.
                mPackageCouponInfo = mV2PackageResponse.issueActivityInfo;
            }
            mVenderId = String.valueOf(mV2PackageResponse.venderId);
            mPriceInfos = new ArrayList<>();
            mPlanId = mV2PackageResponse.planId;
            // The response's resourceId replaces the caller's, which changes the strategy keys
            // built later from mResourceId.
            mResourceId = String.valueOf(mV2PackageResponse.resourceId);
            mVenderId = String.valueOf(mV2PackageResponse.venderId);
            mPlanIdList = mV2PackageResponse.getplanIdListString();
            // The caller's vipCode survives unless the response supplies a non-empty one.
            if (!TextUtils.isEmpty(mV2PackageResponse.vipCode)) {
                mVipCode = mV2PackageResponse.vipCode;
            }
            buildPriceInfo(mV2PackageResponse.goodsPriceList);
            // The runnable reads mPriceInfos and mV2PackageResponse when it runs on the main
            // thread, not when it is posted.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getPresenterView().updateView(mPriceInfos, mV2PackageResponse);
                }
            });
            reportPageLog(true);
        }
    }

    /**
     * Builds at most two prices, from indices 0 and 1; a null entry or one without priceInfo still
     * uses up one of the two slots.
     */
    protected void buildPriceInfo(List<V2PackageResponse.GoodsPrice> prices) {
        LogUtil.d(TAG, "buildPriceInfo prices is", prices);
        if (mV2PackageResponse == null) {
            return;
        }
        if (prices != null && prices.size() > 0) {
            int size = prices.size();
            int max = size > 2 ? 2 : size;
            // Key has the form resourceId_vipCode_autoConfirmSwitch, e.g.
            // "100_v1_autoConfirmSwitch", read with default 0; getAutoFloatSwitch reads the same
            // key.
            int autoConfirmSwitch = PackageTools.getIntStrategyValue(mResourceId + "_"
                            + mVipCode + "_autoConfirmSwitch",
                    0);
            // Recreated here on each build; setQrParamList appends to it and fails if
            // buildPackagePriceInfo runs before this line.
            mQrParamList = new ArrayList<>();
            for (int i = 0; i < max; i++) {
                V2PackageResponse.GoodsPrice packageInfo = prices.get(i);
                if (packageInfo != null && packageInfo.priceInfo != null) {
                    V2PackageResponse.PriceInfo priceInfo = packageInfo.priceInfo;
                    // Only the first price can become the auto-pay page, and only when autoPay and
                    // autoPayRuleFlag are 1, hasDailyPrice holds and switchOpen allows it.
                    if (i == 0
                            && priceInfo.autoPay == 1
                            && priceInfo.autoPayRuleFlag == 1
                            && hasDailyPrice(priceInfo, packageInfo.finalPrice)
                            && switchOpen(autoConfirmSwitch)) { //自动
                        PackagePriceInfo autoPackagePriceInfo = buildPackagePriceInfo(packageInfo, 0, 1);
                        mPriceInfos.add(autoPackagePriceInfo);
                        // If the auto price kept pageType 1, it is the only price shown and the
                        // loop stops; a coupon drops it to pageType 0 inside
                        // buildPackagePriceInfo, and then the second price is built too.
                        if (autoPackagePriceInfo.pageType != 0) {
                            return;
                        }
                    } else {
                        PackagePriceInfo packagePriceInfo1 = buildPackagePriceInfo(packageInfo, i, 0);
                        mPriceInfos.add(packagePriceInfo1);
                    }
                }
            }
        }
    }

    /**
     * True only when halfScreenAutoPayStyleFlag is 1 and either autoPayRuleShowAgain is 0, or it
     * is 1 and the stored switch is 0; e.g. showAgain 1 with switch 1 gives false, and any other
     * showAgain value gives false.
     */
    private boolean switchOpen(int autoConfirmSwitch) {
        boolean res = mV2PackageResponse.halfScreenAutoPayStyleFlag == 1 &&
                (mV2PackageResponse.autoPayRuleShowAgain == 0 ||
                        mV2PackageResponse.autoPayRuleShowAgain == 1 && autoConfirmSwitch == 0);
        return res;
    }

    /**
     * Builds the click log entry for one price button, using the goods source id as the object id
     * and the shared unique and float ids.
     */
    private LogInfo getPriceCommonParams(int sourceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cashierForm", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogInfo logInfo = new LogInfo();
        logInfo.common_params = jsonObject.toString();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype("989727");
        logInfo.setObjectid(String.valueOf(sourceId));
        logInfo.uniqueid = PackageTools.getHalfPackageUniqueId();
        logInfo.qrcodeid = PackageTools.getFloatVipId();
        logInfo.elementid = "tag_price_ele";
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * Returns null only for a missing entry or priceInfo, which buildPriceInfo already filters
     * out, so each call from there yields a model and one QR parameter.
     */
    protected PackagePriceInfo buildPackagePriceInfo(V2PackageResponse.GoodsPrice packageInfo, int pos, int pageType) {
        if (packageInfo == null || packageInfo.priceInfo == null) {
            return null;
        }
        V2PackageResponse.PriceInfo priceInfo = packageInfo.priceInfo;
        List<V2PackageResponse.CouponPriceInfo> couponPriceList = packageInfo.allPromotionList;
        PackagePriceInfo priceInfo1 = new PackagePriceInfo();
        priceInfo1.pageType = pageType;
        priceInfo1.showts = mShowTs;
        priceInfo1.productCode = mProductCode;
        priceInfo1.logInfo = getPriceCommonParams(priceInfo.goodsSourceId);
        // marketPrice is the gap between daily and final price, e.g. dailyPrice 3000 and
        // finalPrice 2500 pass 500 to formatMoney; without a valid daily price, marketPrice is
        // left unset.
        if (hasDailyPrice(priceInfo, packageInfo.finalPrice)) {
            priceInfo1.dailyPrice = UnifiedForMatUtil.formatMoney(null, priceInfo.dailyPrice, null);
            priceInfo1.marketPrice = UnifiedForMatUtil.formatMoney(null, priceInfo.dailyPrice - packageInfo.finalPrice, null);
        } else {
            priceInfo1.dailyPrice = "";
        }
        priceInfo1.payImgType = PackageTools.getPayImgType(priceInfo.payPlatform, mV2PackageResponse.payPlatformInfoList);
        List<V2PackageResponse.GiftInfo> giftList = packageInfo.v7GiftInfos;
        if (hasGift(giftList)) {
            priceInfo1.giftTitle = giftList.get(0).title;
        }
        priceInfo1.packageTitle = priceInfo.goodsPriceTitle;
        priceInfo1.priceSid = priceInfo.getPriceInfoSid();
        priceInfo1.priceId = priceInfo.goodsSourceId;
        priceInfo1.aliRecommendTitle = priceInfo.aliRecommendTitle;
        priceInfo1.aliRecommendImage = priceInfo.aliRecommendImage;
        // getCouponAfterPrice parses this formatted string with BigDecimal, so it has to be a
        // plain decimal number.
        priceInfo1.qrPrice = UnifiedForMatUtil.formatMoney(null, packageInfo.finalPrice, null);
        //计算券后价
        priceInfo1.couponAfterPrice = getCouponAfterPrice(couponPriceList, priceInfo1.qrPrice);
        LogUtil.d(TAG, "buildPackagePriceInfo couponAfterPrice is ", priceInfo1.couponAfterPrice);
        // packagePurchase holds the original price only when the discount price is lower;
        // packageDiscount always holds the price to display, taken from the discount or from the
        // original price.
        if (packageInfo.discountInfo != null) {
            if (packageInfo.discountInfo.discountPrice < priceInfo.price) {
                priceInfo1.packagePurchase = UnifiedForMatUtil.formatMoney(null, priceInfo.price, null);
            } else {
                priceInfo1.packagePurchase = null;
            }
            priceInfo1.packageDiscount = UnifiedForMatUtil.formatMoney(null, packageInfo.discountInfo.discountPrice, null);
        } else {
            priceInfo1.packageDiscount = UnifiedForMatUtil.formatMoney(null, priceInfo.price, null);
            priceInfo1.packagePurchase = null;
        }
        V2PackageResponse.PriceRelMultiSettings priceRelMultiSettings = priceInfo.getPackageCardInfo();
        if (priceRelMultiSettings != null) {
            priceInfo1.packageSubTitle = priceRelMultiSettings.subTitleV7;
            priceInfo1.priceSubTitle = priceRelMultiSettings.shortSubTitleV7;
            priceInfo1.cardDescTitle = priceRelMultiSettings.priceBottomTitle;
            priceInfo1.cardDescUrl = priceRelMultiSettings.priceBottomImage;
            priceInfo1.cardDescFocusUrl = priceRelMultiSettings.priceBottomFouseImage;
        }
        // buildAllowanceInfo can set couponInfo on the model as a side effect, which is why the
        // coupon check comes right after it.
        List<AllowanceInfo> allowances = buildAllowanceInfo(priceInfo1, packageInfo, pos);
        // A coupon clears the daily and market prices and turns an auto-pay page back into a
        // normal one, so buildPriceInfo goes on to the second price.
        if (priceInfo1.couponInfo != null) {
            priceInfo1.marketPrice = "";
            priceInfo1.dailyPrice = "";
            if (priceInfo1.pageType == 1) {
                priceInfo1.pageType = 0;
            }
        }
        priceInfo1.allowanceInfos = allowances;
        // Auto-pay info has to be filled before setQrParamList, because buildLogExtendParams calls
        // showFloat, which reads autoPayRuleBg and pageType.
        buildAutoPayInfo(priceInfo, priceInfo1);
        setQrParamList(priceInfo1, packageInfo);
        return priceInfo1;
    }

    /**
     * Only the first gift is checked and used for the title.
     */
    private boolean hasGift(List<V2PackageResponse.GiftInfo> giftList) {
        return giftList != null && giftList.size() > 0 && giftList.get(0) != null;
    }

    /**
     * 根据预发放的优惠券，动态计算券后价
     *
     * @param couponPriceList 优惠券列表
     * @param finalPrice      原价
     * @return 券后价
     */
    private String getCouponAfterPrice(List<V2PackageResponse.CouponPriceInfo> couponPriceList, String finalPrice) {
        // Stays null when there is no pre-issued coupon or no promotion matches it by both giftId
        // and giftType; only the first match is used.
        String res = null;
        if (mPackageCouponInfo != null && couponPriceList != null && couponPriceList.size() > 0) {
            for (int i = 0; i < couponPriceList.size(); i++) {
                V2PackageResponse.CouponPriceInfo couponPriceInfo = couponPriceList.get(i);
                if (couponPriceInfo != null
                        && couponPriceInfo.giftId == mPackageCouponInfo.giftId
                        && couponPriceInfo.giftType == mPackageCouponInfo.giftType) {
                    String couponValue = String.valueOf(couponPriceInfo.couponValue);

                    // Exact decimal subtraction, e.g. "25.00" minus "5" gives "20.00".
                    res = new BigDecimal(finalPrice).subtract(new BigDecimal(couponValue)).toString();
                    LogUtil.d(TAG,
                            "getCouponAfterPrice finalprice is ",
                            finalPrice,
                            " couponValue is ",
                            couponValue);
                    if (!TextUtils.isEmpty(finalPrice)
                            && !TextUtils.isEmpty(couponValue)) {
                        try {
                            float price = Float.valueOf(finalPrice);

                            // A coupon worth at least the price clamps the result to "0.01", e.g.
                            // price "25.00" with coupon 30 gives "0.01", not a negative value.
                            if (Float.valueOf(couponValue) >= price) {
                                res = "0.01";
                            }
                        } catch (Exception e) {
                            LogUtil.i(TAG, "getCouponAfterPrice price to float error");
                        }
                    }
                    break;
                }
            }
        }
        return res;
    }

    private void buildAutoPayInfo(V2PackageResponse.PriceInfo priceInfo, PackagePriceInfo priceInfo1) {
        String packageSubTitle = priceInfo.subTitleV741;
        if (!TextUtils.isEmpty(packageSubTitle)) {
            try {
                // In subTitleV741, '#' closes and '$' opens a bold, coloured, enlarged span, e.g.
                // "save $10# now" becomes "save <b><font
                // color=\"#b24d00\"><big><big>10</big></big></font></b> now".
                packageSubTitle = packageSubTitle.replaceAll("#", "</big></big></font></b>");
                // quoteReplacement("$") yields an escaped dollar, which as a regex matches a
                // literal '$'; quoting the replacement keeps '$' in it from being read as a group
                // reference.
                packageSubTitle = packageSubTitle.replaceAll(Matcher.quoteReplacement("$"), Matcher.quoteReplacement("<b><font color=\"#b24d00\"><big><big>"));
                priceInfo1.packageSubTitle = packageSubTitle;
            } catch (Exception e) {
                LogUtil.d(TAG, e, "exception is ");
            }
        }
        priceInfo1.cashReceiverDesc = priceInfo.cashReceiverDesc;
        // The rule text and float images are set only for auto-pay prices whose float is allowed;
        // every other case gets an empty autoPayRuleBg, which showFloat treats as "not auto-pay".
        if (priceInfo.autoPay == 1 && priceInfo.autoPayRuleFlag == 1) {
            if (hasFloat == null) {
                hasFloat = hasAutoFloat();
            }
            if (hasFloat) {
                // The server's rule text wins; the local default string is used only when it is
                // empty and a context exists.
                if (!TextUtils.isEmpty(mV2PackageResponse.autoPayRuleDesc)) {
                    priceInfo1.autoPayRuleBg = mV2PackageResponse.autoPayRuleDesc;
                } else {
                    if (getContext() != null) {
                        priceInfo1.autoPayRuleBg = getContext().getResources().getString(R.string.rights_renewal_rules);
                    }
                }
                priceInfo1.floatFocusUrl = priceInfo.autoPayQRCodeFloatHalfBgFocusGIF;
                priceInfo1.floatUnSelectedUrl = priceInfo.autoPayQRCodeFloatHalfBgGIF;
            } else {
                priceInfo1.autoPayRuleBg = "";
            }
        } else {
            priceInfo1.autoPayRuleBg = "";
        }
    }

    /**
     * Key has the form resourceId + vipCode + "_float_" with no separator between the first two,
     * e.g. "100v1_float_", unlike the autoConfirmSwitch key.
     */
    private boolean hasAutoFloat() {
        String strategyKey = mResourceId + mVipCode + "_float_";
        // Read before updateStrategy runs, so -1 means no interval type had been stored before
        // this call.
        int strategyIdnex = PackageTools.getIntStrategyValue(strategyKey + "intervalType", -1);
        int intervalFrequency = mV2PackageResponse.autoPayRuleFrequency;
        int intervalDays = mV2PackageResponse.autoPayRuleNum;
        PackageTools.updateStrategy(1, intervalFrequency, intervalDays, strategyKey);
        if (strategyIdnex == -1) {
            // On the first visit the float shows only when autoPayRuleFrequency is 0 and
            // autoPayRuleNum is above 0, seeding usedCount 1 and frequencyCount 0; otherwise
            // frequencyCount is seeded with 1 and the float stays hidden.
            if (mV2PackageResponse.autoPayRuleFrequency == 0 && mV2PackageResponse.autoPayRuleNum > 0) {
                PackageTools.putStrategyInfo(strategyKey + "usedCount", 1);
                PackageTools.putStrategyInfo(strategyKey + "frequencyCount", 0);
                return true;
            } else {
                PackageTools.putStrategyInfo(strategyKey + "frequencyCount", 1);
                return false;
            }
        } else {
            // Later visits defer to the stored strategy, and only a result of 1 shows the float.
            return PackageTools.isStrategyValid(strategyKey, true) == 1;
        }
    }

    /**
     * Looks at no more than the first three activities and returns null when there are none.
     */
    private List<AllowanceInfo> buildAllowanceInfo(PackagePriceInfo priceInfo1, V2PackageResponse.GoodsPrice packageInfo, int pos) {
        List<V2PackageResponse.ActivityInfo> activityInfoList = packageInfo.activityInfo;
        if (activityInfoList != null && activityInfoList.size() > 0) {
            List<AllowanceInfo> allowanceInfos = new ArrayList<>();
            int size = activityInfoList.size();
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                V2PackageResponse.ActivityInfo activityInfo = activityInfoList.get(i);
                if (activityInfo != null) {
                    AllowanceInfo allowanceInfo = new AllowanceInfo();
                    allowanceInfo.url = activityInfo.packageVipInfoPriceRightScript;
                    allowanceInfo.title = activityInfo.couponDesc;
                    // giftType 3 is handled as a coupon: it goes on the model as couponInfo and
                    // not into the allowance list, so the returned list can be empty when every
                    // activity is a coupon.
                    if (activityInfo.giftType == 3) {
                        if (mCouponInfo == null) {
                            mCouponInfo = activityInfo;
                            activityInfo.pos = pos;
                        }
                        priceInfo1.couponInfo = activityInfo;
                    } else {
                        allowanceInfos.add(allowanceInfo);
                    }
                }
            }
            return allowanceInfos;
        }
        return null;
    }

    /**
     * Needs a positive daily price above the final price and not above the list price; e.g. price
     * 3000, daily 2800, final 2500 gives true, while daily 2400 gives false.
     */
    private boolean hasDailyPrice(V2PackageResponse.PriceInfo priceInfo, int finalPrice) {
        if (priceInfo.dailyPrice > 0 && priceInfo.dailyPrice > finalPrice && priceInfo.dailyPrice <= priceInfo.price) {
            return true;
        }
        return false;
    }

    private boolean isValideParam() {
        return (!TextUtils.isEmpty(mResourceId) && !TextUtils.isEmpty(mResourceType)) || !TextUtils.isEmpty(mVipCode);
    }

    protected void showErrorView(String errorStr) {
        LogUtil.d(TAG, "showErrorView,txt is ", errorStr);
        if (getPresenterView() != null) {
            getPresenterView().showErrorView(errorStr);
        }
    }

    private void reportGoodsPriceInfo(V2PackageResponse data) {
        if (data != null && data.goodsPriceList != null) {
            RightsReportManager.reportException("081", "036", "priceData : " + data.goodsPriceList.toString());
        } else {
            RightsReportManager.reportException("081", "036", "packageData : " + data);
        }
    }

    @Override
    public void onLogin(String account) {
    }

    @Override
    public String getCommonParams(boolean addQrCodeParams, String closeShadeType) {
        return null;
    }

    public String getWasuTvId() {
        return PaymentTools.getTvIdWasu();
    }

    /**
     * True when the license code equals "1011".
     */
    public boolean isTencentJuui() {
        return "1011".equals(LicenseHelper.LICENSE_CODE);
    }

    public String getTencentQua() {
        return PaymentTools.getTencentQua();
    }

    /**
     * Requires mQrParamList to have been created by buildPriceInfo; a null result from
     * buildQrParamInfo is still appended, keeping positions aligned with the price list.
     */
    protected void setQrParamList(PackagePriceInfo prcieInfo, V2PackageResponse.GoodsPrice packageInfo) {
        QRParamsInfo qr = buildQrParamInfo(prcieInfo, packageInfo);
        mQrParamList.add(qr);
    }

    private QRParamsInfo buildQrParamInfo(PackagePriceInfo priceInfo1, V2PackageResponse.GoodsPrice packageInfo) {
        // Returns null without a context or price info; callers then hold a null entry for that
        // price.
        if (!isValidContext()) {
            return null;
        }
        if (packageInfo == null || packageInfo.priceInfo == null) {
            return null;
        }
        String lgpData = packageInfo.lgpData;
        String orderExtendParams = buildOrderExtendParams(mLogInfo, lgpData);
        String logExtendParams = buildLogExtendParams(priceInfo1);
        String couponId = "";
        String activityId = "";
        // Coupon ids are sent only when a coupon was pre-issued, isHiLogin returns false and an
        // after-coupon price was computed; otherwise both stay empty strings.
        if (mPackageCouponInfo != null && !RightsAccountApi.getInstance().isHiLogin() && !TextUtils.isEmpty(priceInfo1.couponAfterPrice)) {
            couponId = String.valueOf(mPackageCouponInfo.giftId);
            activityId = String.valueOf(mPackageCouponInfo.activityId);
        }
        return PackageTools.getQRParemsInfo(getContext(),
                packageInfo,
                priceInfo1.priceSid,
                mProductCode,
                mVenderId,
                mVipCode,
                mPlanId,
                mPlanIdList,
                mV2PackageResponse.autoPayProduct,
                couponId,
                activityId,
                getWasuTvId(),
                getTencentQua(),
                mModeType,
                orderExtendParams,
                logExtendParams,
                PackageTools.getFloatVipId()
        );
    }

    /**
     * Yields "{}" when no response is stored and "" if anything throws; rotation fields are added
     * only when the response has a strategyId.
     */
    private String buildLogExtendParams(PackagePriceInfo priceInfo) {
        String res;
        try {
            JSONObject jsonObject = new JSONObject();
            if (mV2PackageResponse != null) {
                if (!TextUtils.isEmpty(mV2PackageResponse.strategyId)) {
                    jsonObject.put("rotateStrategySetUserstatus", mV2PackageResponse.strategySetUserstatus);
                    jsonObject.put("rotateStrategySetId", mV2PackageResponse.strategySetId);
                    jsonObject.put("rotateStrategyId", mV2PackageResponse.strategyId);
                    jsonObject.put("rotateStrategyUserstatus", mV2PackageResponse.strategyUserstatus);
                    jsonObject.put("ifRotate", 1);
                }
                jsonObject.put("cashierForm", "1");
                jsonObject.put("halfScreenUserPackage", mStrategyUserstatus);
                jsonObject.put("halfScreenStrategyId", mStrategyId);
                jsonObject.put("prel1page", mPrel1Page);
                jsonObject.put("entry_page_info", mEntryPageInfo);
                jsonObject.put("core_page_info", mCorePageInfo);
                if (priceInfo != null) {
                    // shadeType is "popup" for the auto-pay page, "qrcodefloat" when showFloat
                    // holds, and absent otherwise.
                    if (priceInfo.pageType == 1) {
                        jsonObject.put("shadeType", "popup");
                    } else if (showFloat(priceInfo)) {
                        jsonObject.put("shadeType", "qrcodefloat");
                    }
                }
            }
            res = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
            res = "";
        }
        LogUtil.d(TAG, "buildLogExtendParams result is ", res);
        return res;
    }

    /**
     * Starts from the caller's logInfo JSON; if that string is not valid JSON the whole result
     * becomes "", not just the added fields.
     */
    private String buildOrderExtendParams(String logInfo, String lgpData) {
        String res;
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(logInfo)) {
                jsonObject = new JSONObject(logInfo);
            } else {
                jsonObject = new JSONObject();
            }
            if (mV2PackageResponse != null) {
                String packageUserstatus = mV2PackageResponse.packageUserstatus;
                String autoPayFloatUserstatus = mV2PackageResponse.autoPayFloatUserstatus;
                if (!TextUtils.isEmpty(packageUserstatus)) {
                    jsonObject.put("packageUserstatus", packageUserstatus);
                }
                if (!TextUtils.isEmpty(autoPayFloatUserstatus)) {
                    jsonObject.put("autoPayFloatUserstatus", autoPayFloatUserstatus);
                }
                // With org.json, putting a null lgpData removes the key instead of writing null.
                jsonObject.put("lgpData", lgpData);
                jsonObject.put("goodsStrategy", "1");
            }
            res = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
            res = "";
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", res);
        return res;
    }

    @Override
    public void stopAllPayPoll() {
        LogUtil.d(TAG, "stopAllPayPoll");
        if (mPayPollManager != null) {
            LogUtil.i(TAG, "stopPoll");
            mPayPollManager.stopPayPoll();
        }
    }

    @Override
    public void startPayPoll() {
        LogUtil.d(TAG, "startPayPoll");
        // Skips the call when a poll is already running, so repeated calls never start a second
        // one.
        if (mPayPollManager == null || mPayPollManager.isPolling()) {
            return;
        }
        LogUtil.i(TAG, "startPoll()");
        mPayPollManager.startPoll();
    }

    @Override
    public void restartPayPoll() {
        if (mPayPollManager != null) {
            // Goes through startPayStatuesPoll with the context and skips the isPolling check that
            // startPayPoll makes.
            mPayPollManager.startPayStatuesPoll(getContext());
        }
    }

    @Override
    public void goGiftGettedPage(final String orderId, final String sid) {
        // Without an order id no gift request is made and the success view gets an empty order id
        // and no gifts.
        if (!TextUtils.isEmpty(orderId)) {
            PackageGiftParam param = new PackageGiftParam(orderId);
            param.vipId = mResourceId;
            param.vipCode = mVipCode;
            mPackageGiftBean.request2(param, new AbsRequestBean.ICallback<PackageGiftInfo>() {
                @Override
                public void onSuccess(final PackageGiftInfo data) {
                    LogUtil.d(TAG, "getActivityGift, info:", data);
                    // Gifts are shown only for resultCode 0 with data; any other result or a
                    // request failure still opens the success view, with null gifts.
                    if (data != null && data.resultCode == 0 && data.data != null) {
                        buildGiftList(data.data);
                        if (getPresenterView() != null) {
                            getPresenterView().showPaySuccess(sid, orderId, data.data);
                        }
                    } else {
                        if (getPresenterView() != null) {
                            getPresenterView().showPaySuccess(sid, orderId, null);
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    if (getPresenterView() != null) {
                        getPresenterView().showPaySuccess(sid, orderId, null);
                    }
                }
            });
        } else {
            if (getPresenterView() != null) {
                getPresenterView().showPaySuccess(sid, "", null);
            }
        }
    }

    private void buildGiftList(PackageGiftInfo.GiftDataInfo data) {

    }

    public void reportPageLog(boolean hasLogin) {
    }

    public void reportPackageGetFail(String errorCode, String errorMsg) {
    }

    @Override
    public boolean needShowFloat(int id) {
        // False only in once-only mode for a price id already recorded by updateHasShowPriceId.
        if (isFloatShowOnce && mPriceIdList != null && mPriceIdList.contains(id)) {
            return false;
        }
        return true;
    }

    @Override
    public void updateHasShowPriceId(int id) {
        // Non-positive ids are ignored and duplicates are not added again.
        if (id <= 0) {
            return;
        }
        if (mPriceIdList == null) {
            mPriceIdList = new ArrayList<>();
        }
        if (!mPriceIdList.contains(id)) {
            mPriceIdList.add(id);
        }
    }

    @Override
    public void onHiPaySuccess(PayPollInfo payPollInfo) {
        LogUtil.d(TAG, "onHiPaySuccess");
        // Stops the current poll and rebuilds the manager with a new payment UUID before anything
        // else, so later payments poll from a clean state; it requires loadData to have created a
        // manager.
        resetPollManager();
        String orderId = "";
        String sid = "";
        if (payPollInfo != null) {
            orderId = payPollInfo.orderId;
            sid = payPollInfo.sid;
        }
        onPayFinish(orderId, sid);
        // Toast duration is 3500 ms, the same value onPayError uses.
        PaymentTools.rebindSdk();
        JuToast.showToast(getContext(),
                getContext().getResources().getString(R.string.rights_pay_end_success_tip),
                3500);
    }

    public void onPayFinish(String orderId, String sid) {
        LogUtil.i(TAG, "onPayFinish");
        if (getContext() != null) {
            getContext().sendBroadcast(PackageTools.getPackageSuccessIntent());
        }
        goGiftGettedPage(orderId, sid);
    }

    @Override
    public void onPayError(String orderId, String sid, String errMsg) {
        LogUtil.d(TAG, "onPayError");
        if (!isValidContext()) {
            return;
        }
        // An empty error message shows nothing; the view is not notified either way.
        if (!TextUtils.isEmpty(errMsg)) {
            JuToast.showToast(getContext(), errMsg, 3500);
        }
    }

    @Override
    public void onPayMaxPollTimes(String orderId, String sid) {
        LogUtil.d(TAG, "onPayMaxPollTimes");
        if (!isValidContext()) {
            return;
        }
        // Passes the two button label strings to the view when the poll limit is reached; the poll
        // manager itself is left as it is.
        getPresenterView().showPollMaxTime(
                getContext().getResources().getString(R.string.rights_my_pay_btn_goon),
                getContext().getResources().getString(R.string.rights_my_pay_btn_repay)
        );
    }

    @Override
    public void onPayQRScan(String orderId, String sid) {
        if (getPresenterView() != null) {
            getPresenterView().onPayQRScan();
        }
    }

    @Override
    public List<QRParamsInfo> getQrParamList() {
        // Null until buildPriceInfo has run for a response with goods prices.
        return mQrParamList;
    }

    private void resetPollManager() {
        mPayPollManager.stopPayPoll();
        RightsUtils.resetPaymentUUID();
        mPayPollManager = new PayPollManager(this, PackageTools.getFloatVipId(), getContext());
    }

    private String getParamString() {
        return "resourceId : " + mResourceId +
                " resourceType : " + mResourceType +
                " productCode : " + mProductCode +
                " vipCode : " + mVipCode;
    }

    private boolean isValidContext() {
        if (getContext() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    private void reportPayFailed(String msg, String payType) {
        if (!isValidContext()) {
            return;
        }
        RightsAssistantUtil.getInstance().getRightsNow("VOD");
        LogUtil.i(TAG, "reportPayFailed");
        HashMap<String, String> map = new HashMap<>();
        map.put("vipId", mResourceId);
        map.put("packageVipId", mVipCode);
        map.put("resourceType", mResourceType);
        map.put("errorMsg", msg);
        map.put("payType", payType);
        SystemReportManager.getInstance(
                getContext()).reportExceptionLogInfo("086", "001", "supperApp", msg, map);
    }

    @Override
    public boolean showFloat(PackagePriceInfo priceInfo) {
        boolean canShow = getFloatShowStatus(priceInfo);
        boolean isAutoPay = priceInfo != null && !TextUtils.isEmpty(priceInfo.autoPayRuleBg);
        boolean isAutoFloatSwitchOff = getAutoFloatSwitch();
        LogUtil.i(TAG, "isAutoFloatSwitchOff = ",
                isAutoFloatSwitchOff,
                "canShow = ",
                canShow,
                "isAutoPay = ",
                isAutoPay);
        return !isAutoFloatSwitchOff && canShow && isAutoPay;
    }

    private boolean getFloatShowStatus(PackagePriceInfo packagePriceInfo) {
        boolean res = true;
        if (packagePriceInfo != null) {
            // Without a price model the float counts as showable, leaving the decision to the
            // other two checks in showFloat.
            res = this.needShowFloat(packagePriceInfo.priceId);
        }
        return res;
    }

    /**
     * True only when autoPayRuleShowAgain is 1 and the stored autoConfirmSwitch for this resource
     * and vipCode is above 0, e.g. a stored 1 turns the float off.
     */
    private boolean getAutoFloatSwitch() {
        boolean res = false;
        if (mV2PackageResponse != null) {
            int autoConfirmSwitch = PackageTools.getIntStrategyValue(mResourceId + "_"
                            + mVipCode + "_autoConfirmSwitch",
                    0);
            if (mV2PackageResponse.autoPayRuleShowAgain == 1) {
                if (autoConfirmSwitch > 0) {
                    //打开开关，用户手动关闭自动续费开关
                    res = true;
                }
            }
        }
        LogUtil.i(TAG, "isAutoFloatSwitchOff = ", res);
        return res;
    }

    @Override
    protected void onDestroy() {
        // Drops posted updateView and error runnables so none of them reach the view after
        // destruction; the poll manager is not touched here.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
