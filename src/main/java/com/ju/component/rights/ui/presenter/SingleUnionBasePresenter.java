/*
 * Runs a purchase page that offers a single title alone or bundled with a package. loadData reads
 * launch extras from a Bundle and calls requestData. requestData fetches the goods price list,
 * builds one display card and one QR-parameter entry per price, and posts the cards to the view on
 * the main thread. The card list comes from an override of buildData, which returns null here;
 * buildCommonData is the shared helper that fills cards, log info and mQrParamList. Payment
 * polling goes through a PayPollManager that reports back to this presenter, and a reported
 * success triggers a gift/validity request and a posted success view. initQrManager must run
 * before createQrImage.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.SingleUnionInfo;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.component.rights.ui.netParam.SingleUnionParam;
import com.ju.component.rights.ui.netbean.PackageGiftBean;
import com.ju.component.rights.ui.netbean.SingleUnionBean;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the page presenter and as the IPayStatusListener that each new PayPollManager is
 * given, so poll results come back into onHiPaySuccess, onPayMaxPollTimes and onLogin below.
 */
public class SingleUnionBasePresenter extends BasePresenter<ISingleUnionContract.ISingleUnionView> implements ISingleUnionContract.ISingleUnionPresenter, IPayStatusListener {
    private static final String TAG = "SingleUnionBasePresenter";
    /**
     * Both beans get onCreate(context) in the constructor before any request2 call is made on
     * them.
     */
    private SingleUnionBean mSingleUnionBean = new SingleUnionBean();
    private PackageGiftBean mPackageGiftBean = new PackageGiftBean();
    /**
     * Maps each card's generated priceSid to its QR parameters. requestData clears it,
     * buildQrParamsInfo fills it, and createQrImage and getPriceQrParam read it.
     */
    protected Map<String, QRParamsInfo> mQrParamList = new HashMap<>();
    protected String mRegionCode;
    /**
     * Set once per loadData from the system time helper and copied as showts onto every card,
     * including the activity card. It is also passed to the view, so every card from one load
     * carries the same value.
     */
    protected String mShowTs;
    /**
     * Read from the view's getPaymentSid in loadData. Used for the poll manager, the price
     * request, the QR parameters and the qrcodeid log fields.
     */
    protected String mSid;
    protected PackageQrManager mQrManager;
    /**
     * Bound to the main looper, so view updates that start in network callbacks are posted here
     * rather than called directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPrel1Page;
    private String mEntryPageInfo;
    private String mCorePageInfo;
    /**
     * Raw JSON text from the "payEntryParamsInfo" extra. buildOrderExtendParams and
     * buildCommonParams use it as their base object. If it fails to parse, their catch returns an
     * empty string.
     */
    private String mPayEntryLogInfos;
    /**
     * Replaced on every requestData after the previous manager is stopped, and exited in destroy.
     */
    protected PayPollManager mPollManager;
    protected int mBuyType;
    protected String mPageBgUrl;
    protected String mBottomDesc;
    /**
     * Overwritten by each non-package card in buildCommonPriceInfo, so it holds the value of the
     * last such card that was built.
     */
    protected String mPriceDesc;
    protected String mValidDate;
    protected String mCouponName;
    /**
     * Taken from the last non-package goods price that buildCommonData sees.
     */
    protected String mCouponMsg;
    protected String mUniqueId;
    protected String mProductCode;
    protected String mLogProductCode;
    protected String mTypeCode;
    protected String mMediaId;
    protected String mResourceType;
    /**
     * Defaults to 5 when the extra is missing. In buildActLogInfo, the value 5 selects the
     * single-pay activity text for the log extra.
     */
    protected int mPageType;
    protected String mGoodsName;
    protected String mVenderId;
    protected String mVenderProductId;
    protected String mVipId;
    protected String mSourceType;
    protected String mCurpageType;
    protected String mVideoIdList;
    protected String mVideoPic;
    /**
     * 是否为全屏
     */
    protected boolean isFullPage;
    /**
     * Values of goodsSceneType. Only package (1) gets special handling in card building; every
     * other value is treated as a single title. TYPE_ACTIVITY is assigned only to the marketing
     * card made in getActivityInfo.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_PACKAGE = 1;
    public static final int TYPE_ACTIVITY = 2;

    /**
     * Both onCreate calls share one try block. A JuSysException from the first one skips the
     * second, and the exception is only printed, so construction still completes.
     */
    public SingleUnionBasePresenter(Context context, ISingleUnionContract.ISingleUnionView baseView, boolean isFull) {
        super(context, baseView);

        try {
            mSingleUnionBean.onCreate(context);
            mPackageGiftBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        isFullPage = isFull;
    }

    @Override
    public void initQrManager(Context context, IPackageQrListener listener, int qrWidth, int qrHeight) {
        LogUtil.d(TAG, "initQrManager");
        mQrManager = new PackageQrManager(context, listener, qrWidth, qrHeight);
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);
    }

    @Override
    public void createQrImage(String sid) {
        LogUtil.d(TAG, "createQrImage priceSid is ", sid);
        if (!TextUtils.isEmpty(sid)) {
            if (null != mQrParamList) {
                QRParamsInfo paramsInfo = mQrParamList.get(sid);
                if (null != paramsInfo) {
                    LogUtil.d(TAG, "createQrImage start");
                    mQrManager.createQrImg(paramsInfo, null, 0, new ICallback() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtil.d(TAG, "createQrImage success");
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            LogUtil.d(TAG, "createQrImage failed");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        if (null != getPresenterView()) {
            getPresenterView().resetRequestData();
        }

        if (null != mPollManager) {
            mPollManager.exitPollManager();
        }
        super.destroy();
    }

    @Override
    public void loadData(Bundle bundle) {
        if (null != getPresenterView()) {
            mSid = getPresenterView().getPaymentSid();
        }
        if (null != bundle) {
            mProductCode = bundle.getString("productCode");
            mLogProductCode = bundle.getString("logProductCode", mProductCode);
            mTypeCode = bundle.getString("typeCode");
            mCurpageType = bundle.getString("parenttype");
            mMediaId = bundle.getString("resourceId");
            mResourceType = bundle.getString("resourceType");
            mPageType = bundle.getInt("pageType", 5);
            mVideoPic = bundle.getString("vVideoPicUrl");
            mGoodsName = bundle.getString("goodsName");
            mVenderId = bundle.getString("venderId");
            mSourceType = bundle.getString("sourceType");
            mVenderProductId = bundle.getString("venderProductId");
            mVideoIdList = bundle.getString("videoIdList");
            mPrel1Page = bundle.getString("prel1page");
            mEntryPageInfo = bundle.getString("entry_page_info");
            mCorePageInfo = bundle.getString("core_page_info");
            mPayEntryLogInfos = bundle.getString("payEntryParamsInfo");
            mVipId = bundle.getString("vip_id");
            mBuyType = bundle.getInt("buyType");
            mCouponName = bundle.getString("couponName");
            LogUtil.d(TAG, "mProductCode is ", mProductCode, " mTypeCode is ", mTypeCode, " mMediaId is ", mMediaId,
                    " mResourceType is ", mResourceType, " mPageType is ", mPageType, " mVideoPic is ", mVideoPic,
                    " mGoodsName is ", mGoodsName, " mVenderId is ", mVenderId,
                    " mSourceType is ", mSourceType, " mVenderProductId is ", mVenderProductId,
                    " mVideoIdList is ", mVideoIdList, " mPayEntryLogInfos is ", mPayEntryLogInfos, " mVipId is ", mVipId,
                    "mBuyType is ", mBuyType, "mCouponName is ", mCouponName, "mCurpageType is ", mCurpageType, "mLogProductCode is ", mLogProductCode);
        }
        mRegionCode = PaymentUtil.getRegionCode();
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        requestData();
    }

    @Override
    public void requestData() {
        if (null != getPresenterView()) {
            getPresenterView().showLoadingDialog(true);
            getPresenterView().resetRequestData();
            mUniqueId = getPresenterView().getUniqueId();
        }

        LogUtil.d(TAG, "requestData mUniqueId is ", mUniqueId, " mSid is ", mSid);
        if (null != mQrParamList) {
            mQrParamList.clear();
        }
        if (null != mPollManager) {
            mPollManager.stopPayPoll();
        }
        mPollManager = new PayPollManager(this, mSid, getContext());
        final SingleUnionParam singleUnionParam = new SingleUnionParam(mProductCode, mMediaId, mSid);
        singleUnionParam.resourceType = mResourceType;
        singleUnionParam.venderId = mVenderId;
        // The video id list is only copied when non-empty; otherwise the param keeps whatever its
        // constructor left.
        if (!TextUtils.isEmpty(mVideoIdList)) {
            singleUnionParam.videoIdList = mVideoIdList;
        }
        singleUnionParam.regionCode = mRegionCode;
        singleUnionParam.bigDataUniqueId = mUniqueId;
        // A resultCode of 1001 or 1002 is sent to the view's dealExtraAction instead of building
        // cards. Any other result goes through isDataOk and buildData.
        mSingleUnionBean.request2(singleUnionParam, new AbsRequestBean.ICallback<SingleUnionInfo>() {
            @Override
            public void onSuccess(SingleUnionInfo data) {
                if (null != data && (data.resultCode == 1001 || data.resultCode == 1002)) {
                    dealExtraAction(data.resultCode);
                } else {
                    if (isDataOk(data)) {
                        mPageBgUrl = data.leftBackgroundUrl;
                        mBottomDesc = data.bottomDesc;
                        List<SingleUnionPriceInfo> dataList = buildData(data.goodsPriceList);
                        if (null != dataList) {
                            // Full page, one card: the activity card, if any, is appended to the
                            // list and the alignment is 1. More cards: the activity card is passed
                            // separately with an alignment from getAlignType; for example 3 cards
                            // give alignment 3. An empty non-null list posts nothing.
                            if (isFullPage) {
                                SingleUnionInfo.MktSettingInfo mktSettingInfo = data.mktSetting;
                                SingleUnionPriceInfo activityPrice = getActivityInfo(mktSettingInfo);
                                int size = dataList.size();
                                if (size == 1) {
                                    if (null != activityPrice) {
                                        dataList.add(activityPrice);
                                    }
                                    updateView(dataList, null, 1);
                                } else if (size > 1) {
                                    int alignType = getAlignType(size);
                                    updateView(dataList, activityPrice, alignType);
                                }
                            } else {
                                // Outside full page, the activity card is never built and the
                                // alignment is always 0.
                                updateView(dataList, null, 0);
                            }
                        } else {
                            updateView(null, null, 0);
                        }
                    } else {
                        updateView(null, null, 0);
                    }
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // A network failure posts a null list, the same as bad data.
                updateView(null, null, 0);
            }
        });
    }

    /**
     * A coupon card from getCouponInfo takes the activity slot first. Otherwise a marketing card
     * is built only when focus image, image and url are all non-empty; if any is missing, null is
     * returned.
     */
    private SingleUnionPriceInfo getActivityInfo(SingleUnionInfo.MktSettingInfo mktSettingInfo) {
        SingleUnionPriceInfo activityPrice = null;
        //优惠券放到限时活动位置上
        SingleUnionPriceInfo couponInfo = getCouponInfo();
        if (null != couponInfo) {
            return couponInfo;
        }

        if (null != mktSettingInfo) {
            if (!TextUtils.isEmpty(mktSettingInfo.mktFocusImg) && !TextUtils.isEmpty(mktSettingInfo.mktImg)
                    && !TextUtils.isEmpty(mktSettingInfo.mktUrl)) {
                activityPrice = new SingleUnionPriceInfo();
                SingleUnionPriceInfo.MktSettingInfo mktSettingInfo1 = new SingleUnionPriceInfo.MktSettingInfo();
                mktSettingInfo1.mktFocusImg = mktSettingInfo.mktFocusImg;
                mktSettingInfo1.mktImg = mktSettingInfo.mktImg;
                mktSettingInfo1.mktUrlType = mktSettingInfo.mktUrlType;
                mktSettingInfo1.mktUrl = mktSettingInfo.mktUrl;
                mktSettingInfo1.userstatus = mktSettingInfo.userstatus;
                activityPrice.mktSettingInfo = mktSettingInfo1;
                activityPrice.goodsSceneType = TYPE_ACTIVITY;
                buildActLogInfo(activityPrice, mktSettingInfo.mktUrl, mktSettingInfo.mktUrlType, mktSettingInfo.mktImg);
            }
        }
        return activityPrice;
    }

    /**
     * Builds the click log and jump target for the activity card. Example: mktUrlType 0 with entry
     * type "1010" gives objecttype "1010", objectid = entry id and elementType "VIP". Entry type
     * "8027" logs the entry's H5 url. Any other type logs "typeCode_subTypeCode", such as "A_B",
     * or "" when typeCode is empty. mktUrlType 1 logs "8027" with the raw url, and other
     * mktUrlType values leave objecttype unset.
     */
    private void buildActLogInfo(SingleUnionPriceInfo activityPrice, String mktUrl, int mktUrlType, String mktImg) {
        if (null != getContext() && null != activityPrice) {
            SingleUnionPriceInfo.JumpInfo jumpInfo = new SingleUnionPriceInfo.JumpInfo();
            LogInfo logInfo = new LogInfo();
            logInfo.eventcode = "202000";
            logInfo.common_params = buildPriceCommonParams();
            logInfo.setCurpagetype(mCurpageType);
            logInfo.setCurpageid(mMediaId);
            logInfo.elementid = "ddsytdbyxw_ele";
            logInfo.elementType = "SECOND_PAGE";
            if (!TextUtils.isEmpty(mktUrl)) {
                if (mktUrlType == 0) {
                    ThirdPartnerEntry entry = ViewUtils.getThirdPartnerEntry(mktUrl);
                    if (null != entry) {
                        String typeCode = entry.getTypeCode();
                        String subTypeCode = entry.getSubTypeCode();
                        jumpInfo.id = entry.getId();
                        jumpInfo.typeCode = typeCode;
                        if ("1010".equals(typeCode)) {
                            jumpInfo.productCode = entry.getProductCode();
                            // An entry resource of 0 becomes an empty resourceType rather than
                            // "0".
                            jumpInfo.resourceType = 0 != entry.getResource() ? String.valueOf(entry.getResource()) : "";
                            jumpInfo.vipCode = entry.getPackageVipId();
                            logInfo.setObjecttype("1010");
                            logInfo.setObjectid(jumpInfo.id);
                            logInfo.elementType = "VIP";
                            if (mPageType == 5) {
                                logInfo.setExtra(getContext().getString(R.string.rights_single_pay_activity));
                            } else {
                                logInfo.setExtra(getContext().getString(R.string.rights_super_pay_activity));
                            }
                            JSONObject cparams = new JSONObject();
                            try {
                                cparams.put("posterurl", mktImg);
                                logInfo.content_params = cparams.toString();
                            } catch (Exception e) {
                                LogUtil.d(TAG, e, "e = ");
                            }
                        } else if ("8027".equals(typeCode)) {
                            jumpInfo.h5Url = entry.getH5Url();
                            logInfo.setObjecttype("8027");
                            logInfo.setObjectid(jumpInfo.h5Url);
                        } else {
                            String objectType = "";
                            if (!TextUtils.isEmpty(typeCode)) {
                                objectType = typeCode;
                                if (!TextUtils.isEmpty(subTypeCode)) {
                                    objectType = objectType + "_" + subTypeCode;
                                }
                            }
                            logInfo.setObjecttype(objectType);
                            logInfo.setObjectid(jumpInfo.id);
                        }
                    }
                } else if (mktUrlType == 1) {
                    logInfo.setObjecttype("8027");
                    logInfo.setObjectid(mktUrl);
                }
            }
            // The jump info is attached even when no entry was parsed, so the card always carries
            // a non-null, possibly empty JumpInfo.
            activityPrice.logInfo = logInfo;
            activityPrice.jumpInfo = jumpInfo;
            activityPrice.productCode = mLogProductCode;
            activityPrice.showts = mShowTs;
        }
    }

    /**
     * Hook that returns null here, so the marketing settings decide the activity card unless an
     * override supplies a coupon card.
     */
    protected SingleUnionPriceInfo getCouponInfo() {
        return null;
    }

    /**
     * Hook that returns null here, which makes requestData post an empty view. Card lists come
     * only from overrides, for which buildCommonData is the helper.
     */
    protected List<SingleUnionPriceInfo> buildData(List<V2PackageResponse.GoodsPrice> goodsPriceList) {
        return null;
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void pollAction(boolean isPoll) {
        LogUtil.d(TAG, "pollAction start is ", isPoll);
        if (null != mPollManager) {
            if (isPoll) {
                mPollManager.startPoll();
            } else {
                mPollManager.stopPayPoll();
            }
        }
    }

    @Override
    public void startPayStatuesPoll() {
        LogUtil.d(TAG, "startPayStatuesPoll");
        if (null != mPollManager) {
            mPollManager.startPayStatuesPoll(getContext());
        }
    }

    /**
     * Same as the four-argument form with isRetract false.
     */
    protected void buildDiscountInfo(SingleUnionPriceInfo singleUnionPriceInfo, V2PackageResponse.GoodsPrice goodsPrice, int type) {
        buildDiscountInfo(singleUnionPriceInfo, goodsPrice, type, false);
    }

    /**
     * goodsPrice must be non-null. Only a positive discountPrice is shown. Package cards always
     * get packageDiscount. Single cards get singleDiscount when isRetract is true or the goods is
     * marked isVip == 1. Other types are only logged.
     */
    protected void buildDiscountInfo(SingleUnionPriceInfo singleUnionPriceInfo, V2PackageResponse.GoodsPrice goodsPrice, int type, boolean isRetract) {
        if (null != goodsPrice.discountInfo) {
            if (goodsPrice.discountInfo.discountPrice > 0) {
                if (type == TYPE_PACKAGE) {
                    singleUnionPriceInfo.packageDiscount = UnifiedForMatUtil.formatMoney(null,
                            goodsPrice.discountInfo.discountPrice, "元");
                } else if (type == TYPE_SINGLE) {
                    if (isRetract) {
                        singleUnionPriceInfo.singleDiscount = UnifiedForMatUtil.formatMoney(null,
                                goodsPrice.discountInfo.discountPrice, "元");
                    } else {
                        if (goodsPrice.isVip == 1) {
                            singleUnionPriceInfo.singleDiscount = UnifiedForMatUtil.formatMoney(null,
                                    goodsPrice.discountInfo.discountPrice, "元");
                        }
                    }
                } else {
                    LogUtil.i(TAG, "discountInfo goodsSceneType error is ", type);
                }
            }
        }
    }

    /**
     * Posted to the main thread, and dropped if the view is gone by then.
     */
    private void dealExtraAction(final int code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != getPresenterView()) {
                    getPresenterView().dealExtraAction(code);
                }
            }
        });
    }

    /**
     * Null entries are skipped. For package goods, priceInfo.price is overwritten with unionPrice
     * before pricing, so the strike-through price and discount mark compare against the union
     * price. The caller's list is changed in place.
     */
    protected void buildCommonData(List<V2PackageResponse.GoodsPrice> priceList, List<SingleUnionPriceInfo> dataList) {
        if (null != priceList && null != dataList) {
            int size = priceList.size();
            for (int index = 0; index < size; index++) {
                V2PackageResponse.GoodsPrice goodsPrice = priceList.get(index);
                if (null != goodsPrice) {
                    SingleUnionPriceInfo singleUnionPriceInfo = new SingleUnionPriceInfo();
                    singleUnionPriceInfo.goodsSceneType = goodsPrice.goodsSceneType;
                    if (singleUnionPriceInfo.goodsSceneType == TYPE_PACKAGE) {
                        if (null != goodsPrice.priceInfo) {
                            goodsPrice.priceInfo.price = goodsPrice.priceInfo.unionPrice;
                        }
                    } else {
                        mCouponMsg = goodsPrice.couponMsg;
                    }
                    singleUnionPriceInfo.packageUiType = 1;
                    // Sets priceId on the card, via buildPublicPriceInfo, so it must run before
                    // the priceSid and log info below read it. Without priceInfo, priceId stays at
                    // its default.
                    buildCommonPriceInfo(singleUnionPriceInfo, goodsPrice);
                    // Gives keys like "123_42" (milliseconds, then the price id). Two cards with
                    // the same price id built in the same millisecond share a key, and the later
                    // QR entry replaces the earlier one.
                    singleUnionPriceInfo.priceSid = System.currentTimeMillis() + "_" + singleUnionPriceInfo.priceId;
                    singleUnionPriceInfo.valideTime = goodsPrice.renewDesc;
                    String videoId = "";
                    String resourceName = "";
                    if (null != goodsPrice.priceInfo) {
                        resourceName = getResourceName(goodsPrice.priceInfo.goodsPayName, singleUnionPriceInfo.goodsSceneType);
                        videoId = goodsPrice.priceInfo.videoId;
                        buildQrFloatInfo(goodsPrice.priceInfo, singleUnionPriceInfo);
                    }
                    // Every scene type other than package, including activity, is passed as
                    // single.
                    boolean isSingle = singleUnionPriceInfo.goodsSceneType != TYPE_PACKAGE;
                    buildQrParamsInfo(goodsPrice, singleUnionPriceInfo.priceSid, videoId, isSingle, resourceName);
                    buildPriceLogInfo(singleUnionPriceInfo);
                    dataList.add(singleUnionPriceInfo);
                }
            }
        }
    }

    /**
     * Hook that returns "" here, so the QR resource name is empty unless an override supplies one.
     */
    protected String getResourceName(String goodsPayName, int type) {
        return "";
    }

    /**
     * Fills titles and prices; it does nothing unless both goodsPrice and priceInfo are present.
     * Package example: finalPrice 30, price 50 shows 50 as the original price and passes 300/50 =
     * 6.0 to the discount mark. When finalPrice is not below price, the original price is blank.
     * Empty resource names fall back to fixed package or single titles.
     */
    private void buildCommonPriceInfo(SingleUnionPriceInfo singleUnionPriceInfo, V2PackageResponse.GoodsPrice goodsPrice) {
        if (null != singleUnionPriceInfo && null != goodsPrice && null != goodsPrice.priceInfo) {
            String resourceName = goodsPrice.priceInfo.resourceName;
            if (singleUnionPriceInfo.goodsSceneType == TYPE_PACKAGE) {
                if (goodsPrice.finalPrice < goodsPrice.priceInfo.price) {
                    singleUnionPriceInfo.qrPurchasePrice = UnifiedForMatUtil.formatMoney(null,
                            goodsPrice.priceInfo.price, "元");
                    int disNumber = goodsPrice.finalPrice * 10;
                    String disVipDesc = "";
                    if (null != goodsPrice.unionMediaInfo) {
                        disVipDesc = goodsPrice.unionMediaInfo.disVipPromotionDesc;
                    }
                    singleUnionPriceInfo.discountDesc = getLeftMarkDesc(disNumber, goodsPrice.priceInfo.price, disVipDesc);
                } else {
                    singleUnionPriceInfo.qrPurchasePrice = "";
                }
                singleUnionPriceInfo.resourceId = String.valueOf(goodsPrice.priceInfo.resourceId);
                if (TextUtils.isEmpty(resourceName)) {
                    resourceName = "购买套餐+购买单片";
                }
            } else {
                // For single titles, the original price and mark show only when a positive
                // discount exists and the list price is above it. The ratio still uses finalPrice,
                // not discountPrice.
                if (null != goodsPrice.discountInfo && goodsPrice.discountInfo.discountPrice > 0
                        && goodsPrice.priceInfo.price > goodsPrice.discountInfo.discountPrice) {
                    singleUnionPriceInfo.qrPurchasePrice = UnifiedForMatUtil.formatMoney(null,
                            goodsPrice.priceInfo.price, "元");
                    String disVipDesc = goodsPrice.discountInfo.disVipPromotionDesc;
                    singleUnionPriceInfo.discountDesc = getLeftMarkDesc(goodsPrice.finalPrice * 10,
                            goodsPrice.priceInfo.price, disVipDesc);
                } else {
                    singleUnionPriceInfo.qrPurchasePrice = "";
                }
                mPriceDesc = getPriceDesc(goodsPrice.priceInfo.priceDesc);
                if (TextUtils.isEmpty(resourceName)) {
                    resourceName = "购买单片";
                }
            }
            singleUnionPriceInfo.title = resourceName;
            // Full page takes the subtitle and the three background images from priceInfo.
            // Otherwise the subtitle comes from the getUnionPriceSubTitle hook, which returns ""
            // here.
            if (isFullPage) {
                if (!TextUtils.isEmpty(goodsPrice.priceInfo.goodsPriceDesc)) {
                    singleUnionPriceInfo.goodsSubTitle = goodsPrice.priceInfo.goodsPriceDesc;
                } else {
                    singleUnionPriceInfo.goodsSubTitle = "";
                }
                singleUnionPriceInfo.actFocusBgV772 = goodsPrice.priceInfo.actFocusBgV772;
                singleUnionPriceInfo.actBgV772 = goodsPrice.priceInfo.actBgV772;
                singleUnionPriceInfo.actLeftFocusBgV772 = goodsPrice.priceInfo.actLeftFocusBgV772;
            } else {
                singleUnionPriceInfo.goodsSubTitle = getUnionPriceSubTitle(goodsPrice, mPriceDesc, singleUnionPriceInfo.goodsSceneType);
            }
            buildPublicPriceInfo(singleUnionPriceInfo, goodsPrice.priceInfo, goodsPrice.finalPrice, goodsPrice.userstatus);
        }
    }

    /**
     * Hook that returns "" here, so non-full-page cards get an empty subtitle unless overridden.
     */
    protected String getUnionPriceSubTitle(V2PackageResponse.GoodsPrice price, String priceDesc, int type) {
        return "";
    }

    /**
     * A server-provided promotion text wins. Otherwise the ratio disNumber/price is formatted.
     * Example: 199 over 200 gives 1990/200 = 9.95, which is above 9.9, so no mark is shown; 99
     * over 100 gives exactly 9.9, which still gets a mark.
     */
    private String getLeftMarkDesc(int disNumber, int price, String disVipDesc) {
        if (!TextUtils.isEmpty(disVipDesc)) {
            return disVipDesc;
        } else {
            double result = (double) disNumber / (double) price;
            LogUtil.i(TAG, "result is ", result);
            if (result > 9.9) {
                return "";
            } else {
                return buildDiscountCorner(result);
            }
        }
    }

    /**
     * Appends the "折" suffix only when PaymentTools returns a non-empty mark.
     */
    private String buildDiscountCorner(double discountNumber) {
        String disconunt = PaymentTools.getMarkMathResult(discountNumber);
        LogUtil.d(TAG, "disconunt value is ", disconunt);
        if (!TextUtils.isEmpty(disconunt)) {
            return disconunt + "折";
        }
        return "";
    }

    /**
     * Hook that returns "" here. buildCommonPriceInfo stores its result in mPriceDesc for the
     * subtitle hook.
     */
    protected String getPriceDesc(String priceDesc) {
        return "";
    }

    /**
     * Posts to the main thread. The activity card is pushed before the list so the view has it
     * when the list arrives. Nothing is delivered if the view is gone.
     */
    private void updateView(final List<SingleUnionPriceInfo> dataList, final SingleUnionPriceInfo ActivityInfo,
                            final int alignType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != getPresenterView()) {
                    getPresenterView().updateActData(ActivityInfo);
                    getPresenterView().updateViewData(dataList, mBottomDesc,
                            mPageBgUrl, mShowTs, alignType);
                }
            }
        });
    }

    /**
     * Needs resultCode 0 and a non-null, non-empty goods list; anything else becomes an empty
     * view.
     */
    private boolean isDataOk(SingleUnionInfo data) {
        if (data != null && (data.resultCode == 0) && (null != data.goodsPriceList)
                && (data.goodsPriceList.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the cashier form and the three page-source extras. A null value for a key is left out
     * by org.json's put.
     */
    protected String buildLogExtendParams() {
        JSONObject jsonObject = new JSONObject();
        String cashierForm = PackageTools.getSingleCashierForm(isFullPage);
        try {
            jsonObject.put("cashierForm", cashierForm);
            jsonObject.put("prel1page", mPrel1Page);
            jsonObject.put("entry_page_info", mEntryPageInfo);
            jsonObject.put("core_page_info", mCorePageInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Starts from the entry JSON and adds priceid and videoId, using "-1" for either when empty.
     * goodsStr is added only when present. Any exception, including unparsable entry JSON, yields
     * "".
     */
    protected String buildOrderExtendParams(String priceId, String videoId, String params) {
        String result = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(mPayEntryLogInfos)) {
                jsonObject = new JSONObject(mPayEntryLogInfos);
            } else {
                jsonObject = new JSONObject();
            }

            if (!TextUtils.isEmpty(priceId)) {
                jsonObject.put("priceid", priceId);
            } else {
                jsonObject.put("priceid", "-1");
            }

            if (!TextUtils.isEmpty(videoId)) {
                jsonObject.put("videoId", videoId);
            } else {
                jsonObject.put("videoId", "-1");
            }
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put("goodsStr", params);
            }
            result = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildOrderExtendParams result is ", result);
        return result;
    }

    /**
     * Auto-pay art is set only when both autoPay and autoPayRuleFlag are 1; an empty rule
     * background becomes "-1". Full page gets focused and unselected GIFs, otherwise only the
     * focused one. Without auto-pay the background is "". priceInfo must be non-null.
     */
    protected void buildQrFloatInfo(V2PackageResponse.PriceInfo priceInfo, SingleUnionPriceInfo singleUnionPriceInfo) {
        if (priceInfo.autoPay == 1 && priceInfo.autoPayRuleFlag == 1) {
            if (!TextUtils.isEmpty(priceInfo.autoPayRuleBg)) {
                singleUnionPriceInfo.autoPayRuleBg = priceInfo.autoPayRuleBg;
            } else {
                singleUnionPriceInfo.autoPayRuleBg = "-1";
            }
            if (isFullPage) {
                singleUnionPriceInfo.floatFocusUrl = priceInfo.autoPayQRCodeFloatBgGIF;
                singleUnionPriceInfo.floatUnSelectedUrl = priceInfo.autoPayQRCodeNoFocusGIF;
            } else {
                singleUnionPriceInfo.floatFocusUrl = priceInfo.autoPayQRCodeFloatBgFocusGIF;
            }
        } else {
            singleUnionPriceInfo.autoPayRuleBg = "";
        }
    }

    /**
     * Shared click log for price cards. The extra is the page's typeCode, and the QR and unique
     * ids come from the current request state.
     */
    protected LogInfo getCardLogInfo(String curpagetype, String curpageid, String objecttype, String objectid) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(curpagetype);
        logInfo.setCurpageid(curpageid);
        logInfo.setObjecttype(objecttype);
        logInfo.setObjectid(objectid);
        logInfo.setExtra(mTypeCode);
        logInfo.qrcodeid = mSid;
        logInfo.uniqueid = mUniqueId;
        logInfo.common_params = buildPriceCommonParams();
        logInfo.elementid = "tag_price_ele";
        logInfo.elementType = "BUTTON";
        return logInfo;
    }

    /**
     * Holds only the cashier form; returns "" if JSON building fails.
     */
    protected String buildPriceCommonParams() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cashierForm", PackageTools.getSingleCashierForm(isFullPage));
            result = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildPriceCommonParams result is ", result);
        return result;
    }

    /**
     * Uses the same "-1" fallback as the order params for priceid, payUserstatus and userstatus,
     * and adds the current mSid as qrcodeid.
     */
    protected String buildCommonParams(String priceId, String payUerStatus, String userstatus) {
        String result = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(mPayEntryLogInfos)) {
                jsonObject = new JSONObject(mPayEntryLogInfos);
            } else {
                jsonObject = new JSONObject();
            }

            if (!TextUtils.isEmpty(priceId)) {
                jsonObject.put("priceid", priceId);
            } else {
                jsonObject.put("priceid", "-1");
            }
            jsonObject.put("cashierForm", PackageTools.getSingleCashierForm(isFullPage));
            if (!TextUtils.isEmpty(payUerStatus)) {
                jsonObject.put("payUserstatus", payUerStatus);
            } else {
                jsonObject.put("payUserstatus", "-1");
            }
            if (!TextUtils.isEmpty(userstatus)) {
                jsonObject.put("userstatus", userstatus);
            } else {
                jsonObject.put("userstatus", "-1");
            }

            jsonObject.put("qrcodeid", mSid);
            result = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }
        LogUtil.d(TAG, "buildPriceCommonParams result is ", result);
        return result;
    }

    /**
     * Uses the card's priceId as the log object id, so it must run after pricing has set priceId.
     */
    protected void buildPriceLogInfo(SingleUnionPriceInfo singleUnionPriceInfo) {
        if (null != singleUnionPriceInfo) {
            String objectType = "989727";
            String curpageid = mMediaId;
            String curPageType = PackageTools.getSingleCurpageType(mPageType, isFullPage, mCurpageType);
            singleUnionPriceInfo.logInfo = getCardLogInfo(curPageType, curpageid, objectType, singleUnionPriceInfo.priceId);
            singleUnionPriceInfo.showts = mShowTs;
            singleUnionPriceInfo.productCode = mLogProductCode;
        }
    }

    /**
     * Passes a null videoId, so buildQrParamInfo falls back to priceInfo.videoId.
     */
    protected void buildQrParamsInfo(V2PackageResponse.GoodsPrice goodsPrice, String priceSid, boolean isSinle, String resourceName) {
        buildQrParamsInfo(goodsPrice, priceSid, null, isSinle, resourceName);
    }

    /**
     * Stores the result even when it is null, when goodsPrice or priceInfo was missing. A later
     * lookup then finds no parameters and createQrImage does nothing.
     */
    protected void buildQrParamsInfo(V2PackageResponse.GoodsPrice goodsPrice, String priceSid,
                                     String videoId, boolean isSinle, String resourceName) {
        QRParamsInfo paramsInfo = buildQrParamInfo(goodsPrice, priceSid, videoId, isSinle, resourceName);
        mQrParamList.put(priceSid, paramsInfo);
    }

    /**
     * A final price of zero or less is shown as 1 in formatMoney units; for example 0 becomes 1.
     * Full page uses the single auto-pay rule text and the other page uses the general one. The
     * Ali logo shows only when aliShowLogo is 1.
     */
    protected void buildPublicPriceInfo(SingleUnionPriceInfo singleUnionPriceInfo, V2PackageResponse.PriceInfo priceInfo,
                                        int finalPrice, String userstatus) {
        if (null != singleUnionPriceInfo && null != priceInfo) {
            if (finalPrice <= 0) {
                finalPrice = 1;
            }
            String qrPrice = UnifiedForMatUtil.formatMoney(null, finalPrice, "");
            singleUnionPriceInfo.qrPrice = qrPrice;
            singleUnionPriceInfo.priceId = priceInfo.priceId;
            if (isFullPage) {
                singleUnionPriceInfo.autoPayRuleDesc = priceInfo.singleAutoPayRuleDesc;
            } else {
                singleUnionPriceInfo.autoPayRuleDesc = priceInfo.autoPayRuleDesc;
            }
            List<V2PackageResponse.PayPlatformInfo> payImgType = PackageTools.getPayImgType(priceInfo.payPlatform, null);
            String aliRecommendTitle = priceInfo.aliRecommendTitle;
            boolean isAliShow = false;
            if (priceInfo.aliShowLogo == 1) {
                isAliShow = true;
            }
            singleUnionPriceInfo.payImgType = payImgType;
            singleUnionPriceInfo.aliRecommendTitle = aliRecommendTitle;
            singleUnionPriceInfo.showAliLogo = isAliShow;
            singleUnionPriceInfo.commonParams = buildCommonParams(priceInfo.priceId, priceInfo.payUserstatus, userstatus);
        }
    }

    /**
     * Returns null without goodsPrice or priceInfo. An explicit videoId overrides
     * priceInfo.videoId. Order and log extension JSON are built fresh for each card from the
     * current page state.
     */
    protected QRParamsInfo buildQrParamInfo(V2PackageResponse.GoodsPrice goodsPrice, String priceSid,
                                            String videoId, boolean isSinle, String resourceName) {
        QRParamsInfo paramsInfo = null;
        if (null != goodsPrice && null != goodsPrice.priceInfo) {
            LogUtil.d(TAG, "buildQrParamInfo");
            String videoIds = "";
            if (!TextUtils.isEmpty(videoId)) {
                videoIds = videoId;
            } else {
                videoIds = goodsPrice.priceInfo.videoId;
            }
            String orderExtendParams = buildOrderExtendParams(goodsPrice.priceInfo.priceId, videoIds, goodsPrice.goodsStr);
            String logExtendParams = buildLogExtendParams();
            paramsInfo = PackageTools.getQRParemsInfo(getContext(), goodsPrice, priceSid, mProductCode, mVenderId,
                    "0", PaymentTools.getTvIdWasu(), PaymentTools.getTencentQua(),
                    PaymentUtil.getModeType(), orderExtendParams, logExtendParams, mSid, mSourceType,
                    mMediaId, isSinle, resourceName);
        }
        return paramsInfo;
    }

    @Override
    public QRParamsInfo getPriceQrParam(String priceSid) {
        LogUtil.d(TAG, "getPriceQrParam priceSid is ", priceSid);
        if (null != mQrParamList) {
            return mQrParamList.get(priceSid);
        }
        return null;
    }

    @Override
    public void onHiPaySuccess(PayPollInfo payPollInfo) {
        if (null != mPollManager) {
            mPollManager.stopPayPoll();
        }
        PaymentUtil.sendSuccessBroadcast(getContext());
        if (null != payPollInfo && !TextUtils.isEmpty(payPollInfo.orderId)) {
            requestSuccessInfo(payPollInfo.orderId);
        } else {
            LogUtil.d(TAG, "onHiPaySuccess orderId is error");
        }
    }

    @Override
    public void onPayQRScan(String priceId, String resourceId) {

    }

    @Override
    public void onPayError(String errorCode, String errorMessage, String sid) {

    }

    @Override
    public void onPayMaxPollTimes(String payStatus, String sid) {
        if (null != getPresenterView()) {
            getPresenterView().onPayMaxPollTimes(payStatus, sid);
        }
    }

    @Override
    public void onLogin(String sid) {
        if (null != getPresenterView()) {
            getPresenterView().onLogin(sid);
        }
    }

    /**
     * Every outcome ends in exactly one posted success view. Valid gift data uses the response's
     * styleType; an empty validity list, bad data or a failure uses style 2 with null data.
     */
    private void requestSuccessInfo(String orderId) {
        LogUtil.d(TAG, "requestSuccessInfo orderId is ", orderId);
        PackageGiftParam packageGiftParam = new PackageGiftParam(orderId);
        packageGiftParam.reqFromSrc = "detail";
        mPackageGiftBean.request2(packageGiftParam, new AbsRequestBean.ICallback<PackageGiftInfo>() {
            @Override
            public void onSuccess(PackageGiftInfo packageGiftInfo) {
                if (isGiftDataOk(packageGiftInfo)) {
                    List<String> validTime = getValidTime(packageGiftInfo.data.singleRenewList);
                    if (null != validTime && validTime.size() > 0) {
                        buildSuccessData(validTime, packageGiftInfo, packageGiftInfo.data.styleType);
                    } else {
                        buildSuccessData(null, null, 2);
                    }
                } else {
                    buildSuccessData(null, null, 2);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                buildSuccessData(null, null, 2);
            }
        });
    }

    /**
     * Keeps only entries with a positive endTime. Each line is resource name + label + formatted
     * end date, and the label has a colon only on full page. If every entry is filtered out, the
     * list is empty and the caller falls back to style 2.
     */
    private List<String> getValidTime(List<PackageGiftInfo.PackageValid> packageSingleRenewList) {
        if (null == packageSingleRenewList) {
            return null;
        } else {
            List<String> timeList = new ArrayList<>();
            int size = packageSingleRenewList.size();
            for (int index = 0; index < size; index++) {
                PackageGiftInfo.PackageValid packageValid = packageSingleRenewList.get(index);
                if (null != packageValid && packageValid.endTime > 0) {
                    String endTime = UnifiedForMatUtil.formatTime2Lineymd(packageValid.endTime);
                    String title = "有效期至：";
                    if (!isFullPage) {
                        title = "有效期至";
                    }
                    timeList.add(packageValid.resourceName + title + endTime);
                }
            }
            return timeList;
        }
    }

    /**
     * Requires resultCode 0, non-null data and a non-empty singleRenewList.
     */
    private boolean isGiftDataOk(PackageGiftInfo packageGiftInfo) {
        if (null != packageGiftInfo && (packageGiftInfo.resultCode == 0) && (null != packageGiftInfo.data) &&
                (null != packageGiftInfo.data.singleRenewList) && (packageGiftInfo.data.singleRenewList.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Posted to the main thread; dropped if the view is already detached.
     */
    private void buildSuccessData(final List<String> validTime, final PackageGiftInfo packageGiftInfo, final int styleType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != getPresenterView()) {
                    getPresenterView().updateSuccessView(validTime, packageGiftInfo, styleType);
                }
            }
        });
    }

    /**
     * Clears discountInfo in place when the list price does not exceed the discount, such as price
     * 100 with discount 100. It also clears it for a single title when isVip is 0. After that,
     * buildDiscountInfo and buildCommonPriceInfo treat the goods as undiscounted.
     */
    protected void reBuildDiscountInfo(V2PackageResponse.GoodsPrice goodsPrice, int sceneType) {
        if (null != goodsPrice && null != goodsPrice.discountInfo && null != goodsPrice.priceInfo) {
            if (goodsPrice.priceInfo.price <= goodsPrice.discountInfo.discountPrice
                    || (sceneType == TYPE_SINGLE && goodsPrice.isVip == 0)) {
                goodsPrice.discountInfo = null;
            }
        }
    }

    /**
     * Maps 2 to 2, 3 to 3 and anything above 3 to 4; other sizes map to 0. requestData only calls
     * it with a size above 1.
     */
    private int getAlignType(int size) {
        int alignType;
        if (size == 2) {
            alignType = 2;
        } else if (size == 3) {
            alignType = 3;
        } else if (size > 3) {
            alignType = 4;
        } else {
            alignType = 0;
        }
        return alignType;
    }

}
