/*
 * Drives the VIP package cashier screen once its package data is loaded: it chains optional
 * pop-ups, places and pays orders through the payToWasu path, picks a retention strategy, and
 * keeps a banner entry in the package list. In the pop-up chain, buildPackageDialog may show a
 * music VIP dialog; otherwise showCouponView either claims a coupon or moves on to
 * buildAccountDialog, which can lead through getAccountHistoryInfo to showMarketCoupon. The
 * marketCouponShow flag stops that last market strategy request once any pop-up has been shown.
 * Network callbacks hand UI work to mHandler, which also carries the delayed messages used as
 * request timeouts. Because addBannerInfo can insert a banner entry at index 0 of the package
 * list, most lookups use index 1 when hasBanner is set and 0 otherwise.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IPackageVipContract;
import com.ju.component.rights.ui.entity.CouponGetInfo;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.PackageStayInfo;
import com.ju.component.rights.ui.entity.PointExchangeResult;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.component.rights.ui.netParam.CouponGetParam;
import com.ju.component.rights.ui.netParam.ExchangeParam;
import com.ju.component.rights.ui.netParam.MarketCouponParam;
import com.ju.component.rights.ui.netParam.OrderMakeParam;
import com.ju.component.rights.ui.netParam.PackageRetainParam;
import com.ju.component.rights.ui.netbean.MarketCouponBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.CashierStrategyExceptionLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.sysbos.entity.scene.MusicVipInfoParam;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;
import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageVipPresenter extends PackageVipBasePresenter {
    private static final String TAG = "PackageVipPresenter";
    /**
     * Created with the field and set up in the constructor; showMarketCoupon uses it to request
     * the market strategy list.
     */
    private MarketCouponBean mMarketCouponBean = new MarketCouponBean();
    /**
     * The same view object handed to the superclass, kept here with its package-specific type so
     * that pop-up, stay-info and report calls need no cast.
     */
    private IPackageVipContract.IPackageVipView mPackageView;
    /**
     * Becomes true once the music dialog, the coupon view or the account dialog is shown, or when
     * the market strategy request starts; while it is true, showMarketCoupon sends no request and
     * only reports the market coupon as invalid.
     */
    private boolean marketCouponShow;

    /**
     * Reads context once when the presenter is built: the region code, the payment mode type, the
     * screen orientation and the QR float setting. A failure in the bean's onCreate is only
     * logged, so construction still completes.
     */
    public PackageVipPresenter(Context context, IPackageVipContract.IPackageVipView view) {
        super(context, view);
        try {
            mMarketCouponBean.onCreate(context);
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception:");
        }
        mPackageView = view;
        //获取地区码
        if (RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp info = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            // Falls back to an empty region code when the area service returns no info or the info
            // has no param; if the service itself is absent, mRegionCode keeps its previous value.
            mRegionCode = info != null && info.param != null ? info.param.regionCode : "";
        }
        mModeType = PaymentUtil.getModeType();
        if (RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class) != null) {
            ScreenRotationEvent event = RightsModuleTools.getInstance().getPlatService(IEventDistributionService.class).getStickEvent(ScreenRotationEvent.class);
            if (event != null) {
                // Taken from the sticky rotation event; without one, isVertical keeps its default.
                // addBannerInfo later drops the banner when this is true.
                isVertical = event.isPortrait();
            }
        }
        // Sets the isFloatShowOnce field from the scene config, so the log line below prints the
        // result just computed.
        isFloatShowOnce();
        LogUtil.d(TAG, "isFloatShowOnce is ", isFloatShowOnce);
    }

    /**
     * 判断配置是否仅仅显示一次二维码浮层
     */
    private void isFloatShowOnce() {
        // A missing scene config counts as off, so the field becomes true only when
        // showQRCodeOnceAck is exactly 1.
        StaticSceneResp.PageParams.PackageConfig packageConfig = PaymentTools.getSceneParams();
        if (packageConfig != null && packageConfig.showQRCodeOnceAck == 1) {
            isFloatShowOnce = true;
        } else {
            isFloatShowOnce = false;
        }
    }

    @Override
    public void initQrManager(Context context) {
        super.initQrManager(context);
    }

    @Override
    public void destroyPresenter() {
        // Clears every pending message and runnable, including the timeout messages and the UI
        // updates posted from network callbacks, so none of them fires after the screen is torn
        // down.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getWasuTvId() {
        return PaymentTools.getTvIdWasu();
    }

    @Override
    public boolean needUpdateGoldenStatus(int errorCode) {
        return PaymentTools.hasGoldenRecStatus(errorCode);
    }

    @Override
    public String getTencentQua() {
        return PaymentTools.getTencentQua();
    }

    /**
     * First step of the pop-up chain; it does nothing without a valid context or a package
     * response. For music VIP product codes, with a logged-in user and when PaymentTools allows
     * it, the music VIP info is requested. Every other case goes straight to showCouponView.
     */
    @Override
    public void buildPackageDialog() {
        LogUtil.d(TAG, "buildAccountDialog mVipValidTime is ", mVipValidTime, " showAccountDialog is ", showAccountDialog);
        if (!isValidContext()) {
            return;
        }
        if (mV2PackageResponse == null) {
            return;
        }
        if (isMusicVip() && RightsAccountApi.getInstance().isHiLogin()
                && PaymentTools.displayMusicVipDialog()) {
            MusicVipInfoParam param = new MusicVipInfoParam();
            mMusicVipInfoBean.request2(param, new AbsRequestBean.ICallback<MusicVipInfoResp>() {

                @Override
                public void onSuccess(MusicVipInfoResp infoResp) {
                    // Only a response with resultCode 0, non-null data and exist == 1 shows the
                    // music dialog; a null or negative response, and a network failure below,
                    // continue the chain with showCouponView instead.
                    if (infoResp != null && infoResp.resultCode == 0
                            && infoResp.data != null && infoResp.data.exist == 1) {
                        // The callback may run off the main thread, so the dialog is shown through
                        // mHandler. Setting marketCouponShow here keeps showMarketCoupon from
                        // adding a second pop-up later, and sMusicVipCount counts each display.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mPackageView != null) {
                                    PaymentTools.sMusicVipCount++;
                                    marketCouponShow = true;
                                    mPackageView.showMusicVipDialog(infoResp.data);
                                }
                            }
                        });
                    } else {
                        showCouponView();
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    showCouponView();
                }
            });
        } else {
            showCouponView();
        }
    }

    private boolean isMusicVip() {
        // Matches only the exact product codes "83" and "14"; an empty or null code is rejected
        // before equals runs.
        return !TextUtils.isEmpty(mProductCode) && (mProductCode.equals("83") || mProductCode.equals("14"));
    }

    /**
     * Second-to-last step of the chain, skipped when isMusicDialogRec is set or no package
     * response is loaded. The account dialog is offered at most once per presenter, guarded by
     * showAccountDialog, and only while the bought end time is 0. If the user accepts (isSuccess
     * true) the login history is loaded; otherwise, or when the dialog is not offered, the chain
     * goes on to showMarketCoupon. onFailure is empty, so on that path no further pop-up follows.
     */
    @Override
    public void buildAccountDialog() {
        LogUtil.d(TAG, "buildAccountDialog isMusicDialogRec is ", isMusicDialogRec);
        if (!isValidContext()) {
            return;
        }
        if (isMusicDialogRec) {
            return;
        }
        if (mV2PackageResponse == null) {
            return;
        }
        int dialogNum = mV2PackageResponse.vipDialogNum;
        // The end time is refreshed only when both codes are present; otherwise the earlier
        // mVipValidTime is used for the check below.
        if (!TextUtils.isEmpty(mProductCode) && !TextUtils.isEmpty(mResourceId)) {
            mVipValidTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
        }
        if (!showAccountDialog && mVipValidTime == 0) {
            showAccountDialog = true;
            PaymentUtil.displayAccountDialog(getContext(), dialogNum, new ICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isSuccess) {
                    LogUtil.d(TAG, "buildAccountDialog success is ", isSuccess);
                    if (isSuccess) {
                        getAccountHistoryInfo();
                    } else {
                        showMarketCoupon();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } else {
            showMarketCoupon();
        }
    }

    /**
     * Keeps the response's coupon activity only when it matches the coupon already received. For
     * example, a received coupon with activityId 5 and giftId 9 against a response with activityId
     * 5 and giftId 10 clears mPackageCouponInfo, so showCouponView skips the claim and goes to the
     * account dialog. With no coupon received yet, any issued activity is kept. When
     * issueActivityInfo is null, the earlier mPackageCouponInfo stays as it is.
     */
    @Override
    public void buildCouponData() {
        if (mV2PackageResponse != null) {
            if (mV2PackageResponse.issueActivityInfo != null) {
                mPackageCouponInfo = mV2PackageResponse.issueActivityInfo;
                if (mReceiveCouponInfo != null) {
                    if (mReceiveCouponInfo.activityId != mPackageCouponInfo.activityId
                            || mReceiveCouponInfo.giftId != mPackageCouponInfo.giftId) {
                        mPackageCouponInfo = null;
                    }
                }
            }
        }
    }

    /**
     * The claim runs at most once, through the showCouponView flag, and only while a coupon
     * activity is set. Every other call continues with buildAccountDialog. The claim path ends by
     * showing the coupon view and does not go on to the account dialog.
     */
    @Override
    public void showCouponView() {
        LogUtil.d(TAG, "showCouponView is ", showCouponView);
        if (mPackageCouponInfo != null && !showCouponView) {
            showCouponView = true;
            buildCouponReceive();
        } else {
            buildAccountDialog();
        }
    }

    /**
     * Claims the package coupon for the current user and shows the result. Callers reach it only
     * through showCouponView, which has already checked mPackageCouponInfo; the check here guards
     * against it being cleared in between.
     */
    private void buildCouponReceive() {
        if (mPackageCouponInfo != null) {
            //用户未登陆不领取优惠券
            if (!RightsAccountApi.getInstance().isHiLogin()) {
                // A guest user gets no server claim, but the coupon is still recorded as received
                // and shown with the current goods source id.
                mReceiveCouponInfo = mPackageCouponInfo;
                showMarketCouponView(mPackageCouponInfo, mGoodsSourceId);
                return;
            }
            // Clears any pending message 3, which showMarketCoupon also schedules, before message
            // 6 is scheduled after 1000 ms for this request.
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
            //1s超时
            mHandler.sendEmptyMessageDelayed(6, 1000);
            // Activity and gift ids are sent as strings, together with the goods source id and
            // type, so the claim is tied to the current package source.
            String activeId = String.valueOf(mPackageCouponInfo.activityId);
            String mGiftId = String.valueOf(mPackageCouponInfo.giftId);
            CouponGetParam param = new CouponGetParam(mProductCode, activeId, mGiftId, mVipCode);
            param.goodsSourceId = String.valueOf(mGoodsSourceId);
            param.goodsSourceType = String.valueOf(mGoodsSourceType);
            mCouponGetBean.request2(param, new AbsRequestBean.ICallback<CouponGetInfo>() {
                @Override
                public void onSuccess(CouponGetInfo result) {
                    RightsReportManager.reportException("081", "061", "couponGetData : " + result);
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    // A response that arrives after isCouponRequestTimeOut is set, a null result
                    // or a nonzero resultCode still shows the coupon view, but with no coupon and
                    // price id 0.
                    if (isCouponRequestTimeOut || result == null || result.resultCode != 0) {
                        showMarketCouponView(null, 0);
                    } else {
                        //优惠券领取成功
                        mReceiveCouponInfo = mPackageCouponInfo;
                        // The claimed coupon replaces the retention coupon when there is none, or
                        // when its position comes first. For example, mPackageCouponPos 1 against
                        // stay pos 3 replaces it, while a negative mPackageCouponPos keeps the
                        // existing one.
                        if (mStayCouponInfo != null) {
                            //领取的活动位置高于挽留，建立挽留的活动数据，去展示优惠券数据
                            if (mPackageCouponPos >= 0 && mPackageCouponPos < mStayCouponInfo.pos) {
                                mStayCouponInfo = getCouponInfo();
                            }
                        } else {
                            mStayCouponInfo = getCouponInfo();
                        }
                        showMarketCouponView(mPackageCouponInfo, mGoodsSourceId);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    RightsReportManager.reportException("081",
                            "062", "error : " + (e == null ? "network error" : e.getMessage()));
                    // A transport failure is reported with the exception text, or a fixed text
                    // when e is null, and then shown the same way as a rejected claim.
                    showMarketCouponView(null, 0);
                }
            });
        }
    }

    /**
     * Shows the coupon view on the main thread. marketCouponShow is set even when
     * packageCouponInfo is null, so a failed claim also blocks the later market strategy request.
     */
    private void showMarketCouponView(final V2PackageResponse.PackageCouponInfo packageCouponInfo, final int priceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                marketCouponShow = true;
                if (mPackageView != null) {
                    mPackageView.showCouponView(packageCouponInfo, priceId);
                }
            }
        });
    }

    /**
     * Returns the package entry at pos only when the list, the entry and its priceInfo all exist
     * and pos is below the size. For example, a list of 2 with pos 2 gives null.
     */
    private V2PackageResponse.GoodsPrice getPriceId(int pos) {
        if (mV2PackageResponse != null && mV2PackageResponse.goodsPriceList != null
                && mV2PackageResponse.goodsPriceList.size() > pos
                && mV2PackageResponse.goodsPriceList.get(pos) != null
                && mV2PackageResponse.goodsPriceList.get(pos).priceInfo != null) {
            return mV2PackageResponse.goodsPriceList.get(pos);
        }
        return null;
    }

    /**
     * True when mPriceInfos has a non-null entry at pos; the entry's own fields are not checked.
     */
    private boolean isPriceInfoValid(int pos) {
        return mPriceInfos != null && mPriceInfos.size() > pos && mPriceInfos.get(pos) != null;
    }

    /**
     * Last step of the chain; it requests market strategies for the first real package.
     * mValidMarketCouponInfo is cleared first so an earlier choice is never reused. The view is
     * told the coupon is invalid when a pop-up was already shown, that package has no price info
     * or already carries a coupon, its market price is empty, or the request fails.
     */
    private void showMarketCoupon() {
        LogUtil.d(TAG, "showMarketCoupon marketCouponShow is ", marketCouponShow);
        mValidMarketCouponInfo = null;
        if (marketCouponShow) {
            marketCouponInValid();
            return;
        }
        // Index of the first real package: the banner entry occupies index 0 when hasBanner is
        // set.
        int pos = hasBanner ? 1 : 0;
        if (!isPriceInfoValid(pos)) {
            marketCouponInValid();
            return;
        }
        PackagePriceInfo priceInfo = mPriceInfos.get(pos);
        if (priceInfo.couponInfo != null) {
            marketCouponInValid();
            return;
        }
        final String marketPrice = priceInfo.marketPrice;
        if (!TextUtils.isEmpty(marketPrice)) {
            // Set before the request is sent, so a second call during the request returns early
            // instead of sending another.
            marketCouponShow = true;
            //1s超时
            if (mHandler.hasMessages(3)) {
                mHandler.removeMessages(3);
            }
            // Message 3, due after 1000 ms, acts as the time limit; when marketCouponTimeout is
            // set, onSuccess below drops the late response, and a response that arrives in time
            // removes the pending message.
            mHandler.sendEmptyMessageDelayed(3, 1000);
            MarketCouponParam param = new MarketCouponParam(mResourceId, mVipCode);
            //支持0，新一代强弹；1，包月强弹
            param.popupTypes = "0,1";
            param.productCode = mProductCode;
            mMarketCouponBean.request2(param, new AbsRequestBean.ICallback<MarketCouponInfo>() {

                @Override
                public void onSuccess(MarketCouponInfo marketCouponInfo) {
                    LogUtil.d(TAG, "marketCouponTimeout is ", marketCouponTimeout);
                    if (marketCouponTimeout) {
                        return;
                    }
                    if (mHandler.hasMessages(3)) {
                        mHandler.removeMessages(3);
                    }
                    // Without a package response, desc stays empty and again stays 0; with again
                    // 0, reCheckValid accepts auto-pay pop-ups without the stored confirm check.
                    String desc = "";
                    int again = 0;
                    if (mV2PackageResponse != null) {
                        desc = mV2PackageResponse.autoPayRuleDesc;
                        again = mV2PackageResponse.autoPayRuleShowAgain;
                    }
                    // A response with a nonzero result or no data is reported through
                    // marketCouponError(false, true), while a transport failure below goes through
                    // marketCouponInValid.
                    if (isStrategyDataOk(marketCouponInfo)) {
                        buildStrategyResult(marketCouponInfo.data, marketPrice, priceInfo.packageTitle, desc, again);
                    } else {
                        if (getPresenterView() != null) {
                            getPresenterView().marketCouponError(false, true);
                        }
                        LogUtil.d(TAG, "data is error");
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.d(TAG, "request is error e is ", e);
                    marketCouponInValid();
                }
            });
        } else {
            marketCouponInValid();
        }
    }

    private void marketCouponInValid() {
        if (getPresenterView() != null) {
            getPresenterView().marketCouponInValid();
        }
    }

    @Override
    protected boolean isLowDevice() {
        return PaymentTools.isLowDevice();
    }

    /**
     * True only for a non-null response with resultCode 0 and at least one data entry.
     */
    private boolean isStrategyDataOk(MarketCouponInfo marketCouponInfo) {
        if (marketCouponInfo == null
                || marketCouponInfo.resultCode != 0
                || marketCouponInfo.data == null
                || marketCouponInfo.data.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Only popupType 1, the auto-pay pop-up, is filtered here; every other type passes. Type 1
     * needs the first real package to be auto-pay with a non-empty autoPayRuleBg. After that,
     * again 0 always passes, and again 1 passes only while the value stored under resourceId +
     * vipCode + "_autoConfirmSwitch" is still 0, which is also the default. For example, again 1
     * with a stored value of 1 fails, and again 2 always fails.
     */
    private boolean reCheckValid(int popupType, int again) {
        boolean isAutoValid = true;
        if (popupType == 1) {
            String notEverPayKey = mResourceId + mVipCode + "_autoConfirmSwitch";
            boolean isCanReset = false;
            int pos = hasBanner ? 1 : 0;
            PackagePriceInfo priceInfo = getPriceInfo(pos);
            if (priceInfo != null) {
                if (priceInfo.isAuto && !TextUtils.isEmpty(priceInfo.autoPayRuleBg)) {
                    isCanReset = true;
                }
            }
            //包月信息是否支持强弹
            if (isCanReset) {
                int isFirstConfirm = PackageTools.getIntStrategyValue(notEverPayKey, 0);
                LogUtil.d(TAG, "reCheckValid isFirstConfirm is ", isFirstConfirm);
                //again 为 0，或为 1 且尚未确认过时有效
                if (again == 0 || (again == 1 && isFirstConfirm == 0)) {
                    isAutoValid = true;
                } else {
                    isAutoValid = false;
                }
            } else {
                isAutoValid = false;
            }
        }
        return isAutoValid;
    }

    /**
     * Walks the strategies in list order and returns the first that passes reCheckValid and for
     * which isStrategyValid returns 1, or null when none does. The key joins resource id, vip code
     * and popup type, for example "R1" + "V2" + "_" + 1 gives "R1V2_1". updateStrategy runs for
     * each candidate that passes reCheckValid before its check, so the display rules of earlier
     * candidates are refreshed even when they are rejected.
     */
    private MarketCouponInfo.DataInfo getValidStrategyInfo(List<MarketCouponInfo.DataInfo> datas, int again) {
        String key;
        MarketCouponInfo.DataInfo info;
        if (datas == null) {
            return null;
        }
        boolean isValid;
        boolean isAutoValid;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            info = datas.get(i);
            if (info != null) {
                key = mResourceId + mVipCode + "_" + info.popupType;
                isAutoValid = reCheckValid(info.popupType, again);
                LogUtil.d(TAG, "getValidStrategyInfo popupType is ", info.popupType, " isAutoValid is ", isAutoValid);
                if (isAutoValid) {
                    //展示规则更新
                    PackageTools.updateStrategy(info.popupDisplayIntervalType, info.popupDisplayInterval, info.popupDisplayMaxTime, key);
                    //校验当前策略规则是否有效
                    isValid = PackageTools.isStrategyValid(key, true) == 1;
                    LogUtil.d(TAG, "getValidStrategyInfo ", " pos is ", i, " isValid is ", isValid);
                    if (isValid) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Prefixes the VIP name only when it is non-empty, then appends the same fixed suffix in both
     * cases.
     */
    private String getStrategyTitle(String packageName) {
        if (!TextUtils.isEmpty(mVipName)) {
            return mVipName + packageName + "使用";
        }
        return packageName + "使用";
    }

    /**
     * Chooses the strategy and shows it. The choice is stored in mValidMarketCouponInfo even when
     * it is null, and in that case the view gets marketCouponError(false, true). The dialog info
     * and maskSwitch are built on the calling thread and only the display is posted to mHandler.
     */
    private void buildStrategyResult(List<MarketCouponInfo.DataInfo> data, final String marketPrice,
                                     String packageName, String autoDesc, int autoAgain) {
        if (getContext() == null) {
            return;
        }
        if (data == null || data.size() == 0) {
            return;
        }
        //获取有效营销策略
        MarketCouponInfo.DataInfo validStrategyInfo = getValidStrategyInfo(data, autoAgain);
        mValidMarketCouponInfo = validStrategyInfo;
        if (validStrategyInfo == null) {
            LogUtil.d(TAG, "buildStrategyResult no success strategy");
            if (getPresenterView() != null) {
                getPresenterView().marketCouponError(false, true);
            }
            return;
        }
        final StrategyDialogInfo dialogInfo = getAutoConfirmDialogInfo(validStrategyInfo, marketPrice, packageName, autoDesc);
        final int maskSwitch = validStrategyInfo.maskSwitch;
        //展示新一代
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().showMarketCouponView(dialogInfo, maskSwitch);
                }
            }
        });
    }

    /**
     * Builds the pop-up model for a market strategy. Price id and user status fields come from the
     * first real package, and stay unset when that package has no priceInfo. The auto-pay rule
     * text is always set but marked for display only for type 1. accountTxt is the autoPayRuleDesc
     * passed down from showMarketCoupon.
     */
    private StrategyDialogInfo getAutoConfirmDialogInfo(MarketCouponInfo.DataInfo dataInfo, String marketPrice, String packageName, String accountTxt) {
        StrategyDialogInfo dialogInfo = new StrategyDialogInfo();
        dialogInfo.marketPrice = marketPrice;
        dialogInfo.marketId = dataInfo.id;
        V2PackageResponse.GoodsPrice goodsPrice = getPriceId(hasBanner ? 1 : 0);
        if (goodsPrice != null && goodsPrice.priceInfo != null) {
            dialogInfo.priceId = String.valueOf(goodsPrice.priceInfo.goodsSourceId);
            dialogInfo.userstatus = goodsPrice.userstatus;
            dialogInfo.payUserstatus = goodsPrice.priceInfo.payUserstatus;
            dialogInfo.qrcodeid = RightsUtils.getPaymentUUID();
            if (mV2PackageResponse != null) {
                dialogInfo.packageUserstatus = mV2PackageResponse.packageUserstatus;
                dialogInfo.autoPayFloatUserstatus = mV2PackageResponse.autoPayFloatUserstatus;
            }
        }
        dialogInfo.title = dataInfo.title;
        dialogInfo.priceTitle = getStrategyTitle(packageName);
        dialogInfo.displayTime = dataInfo.popupAutoCloseTime;
        dialogInfo.resourceId = mResourceId;
        dialogInfo.productCode = mProductCode;
        dialogInfo.tabPosition = mTabPosition;
        dialogInfo.type = dataInfo.popupType;
        dialogInfo.strategyId = String.valueOf(dataInfo.id);
        dialogInfo.strategyUserstatus = dataInfo.userPackages;
        dialogInfo.vipCode = mVipCode;
        //包月类型展示包月规则
        if (dialogInfo.type == 1) {
            dialogInfo.showAutoPayRule = true;
        } else {
            dialogInfo.showAutoPayRule = false;
        }
        //包月文案
        dialogInfo.autoPayRuleTxt = accountTxt;
        return dialogInfo;
    }

    /**
     * Loads the login history of the current customer. The account dialog is shown only when
     * loginList is non-empty, and it sets marketCouponShow; an empty history or a failure
     * continues with showMarketCoupon.
     */
    private void getAccountHistoryInfo() {
        LogUtil.d(TAG, "getAccountHistoryInfo");
        String customId = RightsAccountApi.getInstance().getCustomerId();
        RightsAccountApi.getInstance().getAccountHistoryInfo(customId, 2, mResourceId, mResourceType, mProductCode,
                new ICallback<HistoryResponse>() {

                    @Override
                    public void onSuccess(final HistoryResponse result) {
                        if (result != null && result.loginList != null && result.loginList.size() > 0) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPackageView != null) {
                                        marketCouponShow = true;
                                        mPackageView.showAccountDialog(result);
                                    }
                                }
                            });
                        } else {
                            showMarketCoupon();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtil.i(TAG, "getAccountHistory failure");
                        showMarketCoupon();
                    }
                });
    }

    /**
     * Runs only when canPayWasu allows it and looks only at the first package. When that entry or
     * its priceInfo is missing, isPayToWasu keeps its earlier value, yet the view is still updated
     * with it on the main thread.
     */
    @Override
    protected void buildPayToWasu() {
        if (canPayWasu()) {
            if (mPackageGoodsPrice != null && mPackageGoodsPrice.size() > 0) {
                V2PackageResponse.GoodsPrice goodsPrice = mPackageGoodsPrice.get(0);
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    isPayToWasu = goodsPrice.priceInfo.isHasWasuPayPlatform();
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPackageView != null) {
                        mPackageView.updatePayPlatform(isPayToWasu);
                    }
                }
            });
        }
    }

    /**
     * Places an order for the package at position in mPackageGoodsPrice; a null entry stops
     * without feedback. Every server outcome goes through onOrderMade, and failures pass nulls so
     * that it shows the failure toast.
     */
    @Override
    public void startMakingOrder(int position) {
        if (!isValidContext()) {
            return;
        }
        final V2PackageResponse.GoodsPrice goodPrice = mPackageGoodsPrice.get(position);
        if (goodPrice == null) {
            return;
        }
        OrderMakeParam params = getMakeOrderParam(goodPrice);
        mOrderMakeBean.request2(params, new AbsRequestBean.ICallback<VipCombineMakeOrderItem>() {
            @Override
            public void onSuccess(VipCombineMakeOrderItem item) {
                if (item == null || item.resultCode != 0) {
                    onOrderMade(null, null);
                } else {
                    onOrderMade(item, goodPrice);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                onOrderMade(null, null);
            }
        });
    }

    /**
     * Builds the order request. Each call gets a new random UUID, so two orders for the same
     * package carry different ids. Price and discount ids are set only when those objects exist,
     * and fee is finalPrice written as a string.
     */
    private OrderMakeParam getMakeOrderParam(V2PackageResponse.GoodsPrice goodPrice) {
        OrderMakeParam params = new OrderMakeParam(UUID.randomUUID().toString());
        params.orderType = "0";
        params.goodsId = mVipCode;
        params.goodsType = VipGoodsType.VOD.getType();
        if (goodPrice.priceInfo != null) {
            params.priceId = goodPrice.priceInfo.priceId;
        }
        if (goodPrice.discountInfo != null) {
            params.discountId = goodPrice.discountInfo.discountId;
        }
        params.fee = String.valueOf(goodPrice.finalPrice);
        params.tvid = PaymentTools.getTvIdWasu();
        String qua = PaymentTools.getTencentQua();
        String uuid = RightsAccountApi.getInstance().getUUID();
        String serialno = DeviceAbility.INFO.getSerialTVNo(getContext());
        if (!TextUtils.isEmpty(qua)) {
            params.qua = qua;
        }
        // The account UUID is preferred; the device serial number is sent only when the UUID is
        // empty, and neither is sent when both are empty.
        if (!TextUtils.isEmpty(uuid)) {
            params.uuid = uuid;
        } else if (!TextUtils.isEmpty(serialno)) {
            params.serialno = serialno;
        }
        // getCustomerInfo is called twice, once for the check and once for the value; the phone is
        // sent only when it is non-empty.
        if (!TextUtils.isEmpty(RightsAccountApi.getInstance().getCustomerInfo().getMobilePhone())) {
            params.phone = RightsAccountApi.getInstance().getCustomerInfo().getMobilePhone();
        }
        params.resourceId = mResourceId;
        params.resourceType = mResourceType;
        // The Youku UUID is added only when the license code equals the fixed code "1007".
        if ("1007".equals(LicenseHelper.LICENSE_CODE)) {
            params.youkuUUID = PaymentTools.getYouKuUUID();
        }
        if (!TextUtils.isEmpty(PaymentTools.getTvVersionMango())) {
            params.mgTvVersion = PaymentTools.getTvVersionMango();
        }
        return params;
    }

    /**
     * Finishes order creation on the main thread, after hiding the loading dialog. A null item, a
     * fee of 0, or a missing package or priceInfo counts as failure. A logged-in user then sees
     * the user-message-update text, a guest the order-failed text.
     */
    private void onOrderMade(final VipCombineMakeOrderItem item, final V2PackageResponse.GoodsPrice goodPrice) {
        if (!isValidContext()) {
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                showLoadingDialog(false);
                if (item == null || item.getFee() == 0
                        || goodPrice == null || goodPrice.priceInfo == null) {
                    LogUtil.i(TAG, " item == null or fee is 0, fee: ", (item != null ? item.getFee() : 0L),
                            " or payDeadline <= currentTimeSeconds : ", SystemTimeBean.Helper.currentTimeSeconds());
                    if (RightsAccountApi.getInstance().isHiLogin()) {
                        JuToast.showToast(getContext(), getContext().getResources().getString(R.string.rights_user_message_update), 3500);
                    } else {
                        JuToast.showToast(getContext(), getContext().getResources().getString(R.string.rights_makeorderfailed), 3500);
                    }
                    return;
                }
                // The payment uses venderProductId as the packet id, and the title falls back to
                // resourceName when goodsPriceTitle is empty. Live TV takes the live variant,
                // which needs no fee or resource id. Passing this presenter as the callback routes
                // the result to onWasuPayResult.
                String wasuPacketId = goodPrice.priceInfo.venderProductId;
                String packageTitle = TextUtils.isEmpty(goodPrice.priceInfo.goodsPriceTitle)
                        ? goodPrice.priceInfo.resourceName : goodPrice.priceInfo.goodsPriceTitle;
                if (isLiveTv()) {
                    PaymentTools.payToWasuLive(getContext(), wasuPacketId,
                            packageTitle, item.getOrderId(), mVenderId, PackageVipPresenter.this);
                } else {
                    PaymentTools.payToWasu(getContext(), mResourceId, wasuPacketId,
                            packageTitle, String.valueOf(item.getFee()), isWasuVender(),
                            item.getOrderId(), mResourceType, mVenderId, PackageVipPresenter.this);
                }
            }
        });
    }

    /**
     * Loads the retention (stay) strategies. With getFromCache, the view's cached first stay info
     * is applied and no request is sent. Otherwise nothing is requested when mUserStayInfos
     * already holds the current customer id.
     */
    @Override
    public void loadPackageStayInfo(boolean getFromCache) {
        LogUtil.d(TAG, "loadPackageStayInfo");
        if (getFromCache) {
            if (getPresenterView() != null) {
                //先获取内存缓存的信息
                UnifiedPackageStayInfo firstStayInfo = getPresenterView().getFirstPackageStayInfo();
                updateStayInfo(firstStayInfo);
            }
            return;
        }
        String customId = RightsAccountApi.getInstance().getCustomerId();
        if (mUserStayInfos.containsKey(customId)) {
            return;
        }
        //默认初始化强弹类型
        mDialogType = "-1";
        //清除已缓存的有效挽留策略
        mStrategyValidInfo = null;
        // Cleared before the request so the response builds strategies only if needBuildStayInfo
        // has been set true again by the time it arrives.
        needBuildStayInfo = false;
        if (TextUtils.isEmpty(mVipCode)) {
            // An empty vip code becomes "0" in the field itself, so the strategy keys and log
            // entries built later use "0" too.
            mVipCode = "0";
        }
        PackageRetainParam param = new PackageRetainParam(mProductCode, mResourceType, mResourceId, mVipCode);
        param.packageVersionType = PackageTools.PKG_VS_TYPE;
        if (!TextUtils.isEmpty(mMediaVipList)) {
            param.mediaVipList = mMediaVipList;
        }
        mRetainBean.request2(param, new AbsRequestBean.ICallback<UnifiedPackageStayInfo>() {
            @Override
            public void onSuccess(final UnifiedPackageStayInfo stayInfo) {
                updateStayInfo(stayInfo);
            }

            // A failed request leaves the earlier stay info and view state unchanged.
            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
            }
        });
    }

    /**
     * A null stay info is ignored. Otherwise it is stored and pushed to the view, and when
     * needBuildStayInfo is set the flag is cleared before building, so each time the flag is set
     * leads to at most one build.
     */
    public void updateStayInfo(UnifiedPackageStayInfo stayInfo) {
        if (stayInfo != null) {
            mPackageStayInfo = stayInfo;
            if (mPackageView != null) {
                mPackageView.setPackageStayInfo(stayInfo);
            }
            if (needBuildStayInfo) {
                needBuildStayInfo = false;
                buildPackageStayInfo(stayInfo);
            }
        }
    }

    /**
     * Returns null when the list is missing or shorter than pos + 1; unlike isPriceInfoValid, the
     * entry itself may be null.
     */
    private PackagePriceInfo getPriceInfo(int pos) {
        return mPriceInfos != null && mPriceInfos.size() > pos ? mPriceInfos.get(pos) : null;
    }

    /**
     * Picks the retention strategy to offer, on a pool thread; UI changes are posted back to
     * mHandler. Strategies are checked in list order and the first that passes isValidStrategyInfo
     * and the display rules, and is not on a package with a real coupon, becomes
     * mStrategyValidInfo with its dialog info. Each rejection is added to mLogArray with a reason
     * code.
     */
    @Override
    public void buildPackageStayInfo(final UnifiedPackageStayInfo stayInfo) {
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                if (stayInfo == null || stayInfo.retainStrategies == null
                        || stayInfo.retainStrategies.size() <= 0) {
                    return;
                }
                List<UnifiedPackageStayInfo.RetainStrategies> allStrategys = stayInfo.retainStrategies;
                String firstPrice = "";
                String titlePrice = "";
                boolean isAuto = false;
                int pos = hasBanner ? 1 : 0;
                PackagePriceInfo priceInfo = getPriceInfo(pos);
                if (priceInfo != null) {
                    firstPrice = priceInfo.marketPrice;
                    // The title joins mVipName, the package title and a fixed suffix; firstPrice
                    // stays empty when there is no first real package, which makes every type 2
                    // strategy fail with reason 4.
                    titlePrice = mVipName + priceInfo.packageTitle + "使用";
                    isAuto = priceInfo.isAuto;
                }
                int strategyLength = allStrategys.size();
                for (int i = 0; i < strategyLength; i++) {
                    UnifiedPackageStayInfo.RetainStrategies strategyInfo = allStrategys.get(i);
                    if (strategyInfo != null) {
                        isValidStrategyInfo(strategyInfo, firstPrice, titlePrice, isAuto);
                        LogUtil.d(TAG, "buildPackageStayInfo strategyInfo is ", strategyInfo);
                        if (strategyInfo.isValid) {
                            int strategyValidType;
                            // Key of the display rules, for example resource "R1", vip "V2", type
                            // 1 and id 77 give "R1V2_1_77".
                            String strategyId = mResourceId + mVipCode + "_" + strategyInfo.strategyType + "_" + strategyInfo.strategyId;
                            PackageTools.updateStrategy(strategyInfo.showIntervalType, strategyInfo.showIntervalValue, strategyInfo.upperLimit, strategyId);
                            //校验当前策略规则是否有效
                            strategyValidType = PackageTools.isStrategyValid(strategyId, false);
                            LogUtil.d(TAG, "buildPackageStayInfo strategyValidType is ", strategyValidType);
                            // Only the value 1 means the rules allow display; any other value is
                            // recorded as the rejection reason.
                            if (strategyValidType == 1) {
                                //如果包含真实优惠券的价格包则不弹
                                if (!mGoodsIdList.contains(strategyInfo.goodsId)) {
                                    mStrategyValidInfo = strategyInfo;
                                    mStrategyValidInfo.strategyDialogInfo = getStrategyDialogInfo(strategyInfo, firstPrice);
                                    // The coupon UI is reset only for a strategy whose package
                                    // position is above 0.
                                    if (mStrategyValidInfo.pos > 0) {
                                        final int validPos = mStrategyValidInfo.pos;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getPresenterView() != null) {
                                                    getPresenterView().reSetCouponUi(validPos);
                                                }
                                            }
                                        });
                                    }
                                    // Reports the rejections gathered so far and stops at the
                                    // first accepted strategy.
                                    reportStrategyLog();
                                    break;
                                } else {
                                    LogUtil.i(TAG, "buildPackageStayInfo has real coupon priceid is ", strategyInfo.goodsId);
                                }
                            } else {
                                addLostStrategyLog(strategyInfo, String.valueOf(strategyValidType));
                            }
                        }
                    } else {
                        // A null entry is passed with reason 8, but addLostStrategyLog returns at
                        // once on null, so nothing is recorded for it.
                        addLostStrategyLog(null, String.valueOf(8));
                    }
                }
                // After the break above, mLogArray has already been replaced by an empty array, so
                // this call returns at once; when no strategy was accepted, it reports all
                // rejections.
                reportStrategyLog();
            }
        });
    }

    /**
     * Sends the collected strategy rejections as one report; an empty or missing array sends
     * nothing. The same JSON text goes to both reporters, with a map of timing values, a random id
     * and the process id as extra message. Replacing mLogArray afterwards starts the next batch
     * empty.
     */
    private void reportStrategyLog() {
        if (mLogArray == null || mLogArray.length() <= 0) {
            return;
        }
        String operationInfo = mLogArray.toString();
        LogUtil.d(TAG, "reportStrategyLog");
        final Map<String, String> map = new HashMap<>();
        map.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
        map.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
        map.put("randomId", UUID.randomUUID().toString());
        map.put("localTime", String.valueOf(System.currentTimeMillis()));
        map.put("processId", String.valueOf(android.os.Process.myPid()));
        String context = map.toString();
        CashierStrategyExceptionLogInfo logInfo = new CashierStrategyExceptionLogInfo.Builder()
                .productcode(mProductCode)
                .exceptionmessage("")
                .extramessage(context)
                .packagename(getContext().getPackageName())
                .component("-1")
                .operationname(operationInfo)
                .build();
        LogReporter.getInstance().report(logInfo);
        LogReportUtils.getInstance().exceptionLogReport(mProductCode, "-1",
                "099", "006", operationInfo, "", context, null);
        mLogArray = new JSONArray();
    }

    /**
     * Sets the displayed saving. Example: finalPrice 3000 and price 2000 give a gap of 1000, so
     * marketPrice is 1000 formatted and salePrice is 2000. When price is 0, or the gap is not
     * positive (price 3000 against finalPrice 3000), discountAmount is shown instead, and a
     * non-positive discountAmount is first replaced by finalPrice. A negative price leaves both
     * fields unset.
     */
    private void updateDisplayPriceInfo(UnifiedPackageStayInfo.RetainStrategies strategyInfo, StrategyDialogInfo strategyDialogInfo) {
        if (strategyInfo != null && strategyDialogInfo != null && strategyInfo.price >= 0) {
            int nowDiscount = strategyInfo.finalPrice - strategyInfo.price;
            if (strategyInfo.price != 0 && nowDiscount > 0) {
                if (nowDiscount > 0 && strategyInfo.price < strategyInfo.finalPrice) {
                    //存在挽留策略相对于原价格包的优惠价格
                    //计算相对于当前策略价格包的优惠价格
                    strategyDialogInfo.marketPrice = UnifiedForMatUtil.formatMoney(null, nowDiscount, null);
                    strategyDialogInfo.salePrice = strategyInfo.price;
                }
            } else {
                if (strategyInfo.discountAmount <= 0) {
                    strategyInfo.discountAmount = strategyInfo.finalPrice;
                }
                strategyDialogInfo.marketPrice = UnifiedForMatUtil.formatMoney(null, strategyInfo.discountAmount, null);
            }
        }
    }

    /**
     * Builds the pop-up model for an accepted retention strategy. Type 2 shows the standard pop-up
     * market price; other types get their price from updateDisplayPriceInfo. The price id comes
     * from the package at the strategy's pos and falls back to the strategy's goodsId when that
     * package or its priceInfo is missing. count is the number of packages.
     */
    private StrategyDialogInfo getStrategyDialogInfo(UnifiedPackageStayInfo.RetainStrategies strategyInfo, String firstPrice) {
        if (strategyInfo == null) {
            return null;
        }
        StrategyDialogInfo dialogInfo = new StrategyDialogInfo();
        if (strategyInfo.strategyType == 2) {
            LogUtil.d(TAG, "getStrategyDialogInfo marketPrice is ", firstPrice);
            dialogInfo.marketPrice = firstPrice;
        } else {
            updateDisplayPriceInfo(strategyInfo, dialogInfo);
        }
        V2PackageResponse.GoodsPrice goodsPrice = getPriceId(strategyInfo.pos);
        if (goodsPrice != null && goodsPrice.priceInfo != null) {
            dialogInfo.priceId = String.valueOf(goodsPrice.priceInfo.goodsSourceId);
            dialogInfo.userstatus = goodsPrice.userstatus;
            dialogInfo.payUserstatus = goodsPrice.priceInfo.payUserstatus;
            dialogInfo.qrcodeid = RightsUtils.getPaymentUUID();
        }
        dialogInfo.marketId = strategyInfo.strategyId;
        if (mPackageGoodsPrice != null) {
            dialogInfo.count = mPackageGoodsPrice.size();
        }
        if (TextUtils.isEmpty(dialogInfo.priceId)) {
            dialogInfo.priceId = String.valueOf(strategyInfo.goodsId);
        }
        dialogInfo.title = strategyInfo.retainTitle;
        dialogInfo.priceTitle = strategyInfo.priceDescTitle;
        dialogInfo.displayTime = strategyInfo.automaticCloseTime;
        dialogInfo.resourceId = mResourceId;
        dialogInfo.productCode = mProductCode;
        dialogInfo.tabPosition = mTabPosition;
        dialogInfo.strategyId = String.valueOf(strategyInfo.strategyId);
        dialogInfo.strategyUserstatus = strategyInfo.strategyUserstatus;
        dialogInfo.strategySetId = String.valueOf(strategyInfo.strategySetId);
        dialogInfo.strategySetUserstatus = strategyInfo.strategySetUserstatus;
        dialogInfo.vipCode = mVipCode;
        if (mV2PackageResponse != null) {
            dialogInfo.autoPayRuleTxt = mV2PackageResponse.autoPayRuleDesc;
            dialogInfo.packageUserstatus = mV2PackageResponse.packageUserstatus;
            dialogInfo.autoPayFloatUserstatus = mV2PackageResponse.autoPayFloatUserstatus;
        }
        return dialogInfo;
    }


    /**
     * 校验当前挽留策略是否有效
     * @param strategyInfo  策略
     * @param firstPrice    标准强弹价格
     * @param titlePrice    标准强弹价格包标题
     * @param isAuto        标准强弹是否是包月
     */
    private void isValidStrategyInfo(UnifiedPackageStayInfo.RetainStrategies strategyInfo, String firstPrice, String titlePrice, boolean isAuto) {
        // Marks the strategy valid and fills pos, price title, log type and auto flag from the
        // matching package; each rejection is logged with a reason code and leaves isValid as it
        // was.
        if (strategyInfo == null) {
            return;
        }
        LogUtil.d(TAG, "isValidStrategyInfo strategyType is ", strategyInfo.strategyType, " firstMarketPrice is ", firstPrice);
        // exclusivePopUp is matched as a substring of the current dialog type; for example "1,2"
        // with mDialogType "1" rejects with reason 1, while the reset value "-1" does not match
        // "1,2".
        if (!TextUtils.isEmpty(strategyInfo.exclusivePopUp)
                && strategyInfo.exclusivePopUp.contains(String.valueOf(mDialogType))) {
            LogUtil.d(TAG, "isValidStrategyInfo exclusivePopUp is ", strategyInfo.exclusivePopUp, " mDialogType is ", mDialogType);
            addLostStrategyLog(strategyInfo, String.valueOf(1));
            return;
        }
        if (strategyInfo.strategyType == 1) {
            // A type 1 strategy must name a package in the list (else reason 2). Without a
            // discount on that package, a price of 0 or one at least its final price fails with
            // reason 3; for example, a final price of 3000 rejects 3000 but keeps 2500.
            PackageStayInfo packageStayInfo = containPriceId(strategyInfo.goodsId);
            if (packageStayInfo == null) {
                LogUtil.d(TAG, "isValidStrategyInfo priceId is not in list");
                addLostStrategyLog(strategyInfo, String.valueOf(2));
                return;
            }
            //对原价格包无折扣优惠
            if (!packageStayInfo.hasDiscountPrice) {
                //若挽留价格包大于等于当前手动选中价格价格包
                if (strategyInfo.price == 0 || strategyInfo.price >= packageStayInfo.finalPrice) {
                    LogUtil.d(TAG, "isValidStrategyInfo has no discount");
                    addLostStrategyLog(strategyInfo, String.valueOf(3));
                    return;
                }
            }
            // Applies to every type 1 strategy: a negative price, or one above the package's final
            // price, fails with reason 9. A discounted package can therefore keep a price equal to
            // its final price.
            if (strategyInfo.price < 0 || packageStayInfo.finalPrice < strategyInfo.price) {
                LogUtil.d(TAG, "isValidStrategyInfo strategy price is big");
                addLostStrategyLog(strategyInfo, String.valueOf(9));
                return;
            }
            // Copies the package's amounts and position onto the strategy; getLogStayType reads
            // pos and finalPrice, so they must be set before it runs.
            strategyInfo.discountAmount = packageStayInfo.discountAmount;
            strategyInfo.finalPrice = packageStayInfo.finalPrice;
            strategyInfo.pos = packageStayInfo.pos;
            strategyInfo.logStayType = getLogStayType(strategyInfo);
            strategyInfo.priceDescTitle = packageStayInfo.priceDescTitle;
            strategyInfo.isAuto = packageStayInfo.isAuto;
        } else if (strategyInfo.strategyType == 2) {
            if (TextUtils.isEmpty(firstPrice)) {
                LogUtil.d(TAG, "isValidStrategyInfo has no marketPrice");
                addLostStrategyLog(strategyInfo, String.valueOf(4));
                return;
            }
            // A type 2 strategy always uses the first real package and log type 3.
            strategyInfo.pos = hasBanner ? 1 : 0;
            //展示标准强弹价格
            strategyInfo.priceDescTitle = titlePrice;
            strategyInfo.logStayType = 3;
            strategyInfo.isAuto = isAuto;
        }
        // A strategy type other than 1 or 2 skips both branches and is marked valid after the
        // exclusion check alone.
        strategyInfo.isValid = true;
    }

    /**
     * pos 挽留对应价格包位置
     * finalPrice 挽留优惠后的价格
     * price 替换后价格
     */
    private int getLogStayType(UnifiedPackageStayInfo.RetainStrategies strategyInfo) {
        // With a banner, the first real package is 1. Example: pos 1 with finalPrice 3000 above
        // price 2000 gives 1, pos 2 with the same prices gives 2, pos 1 with finalPrice 2000 and
        // price 2000 gives 3, and pos 3 in that case gives 4. A pos below the first package gives
        // -1.
        int dialogType = hasBanner ? 1 : 0;
        if (strategyInfo != null) {
            if (strategyInfo.pos == dialogType && strategyInfo.finalPrice > strategyInfo.price) {
                return 1;
            } else if (strategyInfo.pos > dialogType && strategyInfo.finalPrice > strategyInfo.price) {
                return 2;
            } else if (strategyInfo.pos == dialogType && strategyInfo.finalPrice <= strategyInfo.price) {
                return 3;
            } else if (strategyInfo.pos > dialogType && strategyInfo.finalPrice <= strategyInfo.price) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Adds one rejection entry with the strategy's ids, user statuses and the reason code;
     * reportStrategyLog later sends the whole array. A null strategy adds nothing, and a JSON
     * error is only logged.
     */
    private void addLostStrategyLog(UnifiedPackageStayInfo.RetainStrategies strategyInfo, String reason) {
        try {
            if (strategyInfo == null) {
                return;
            }
            LogUtil.d(TAG, "addLostStrategyLog");
            JSONObject object = new JSONObject();
            object.put("retainStrategyType", strategyInfo.strategyType);
            object.put("resourceId", mResourceId);
            object.put("vipCode", mVipCode);
            object.put("retainStrategySetUserstatus", strategyInfo.strategySetUserstatus);
            object.put("retainStrategySetId", strategyInfo.strategySetId);
            object.put("retainStrategyId", strategyInfo.strategyId);
            object.put("retainStrategyUserstatus", strategyInfo.strategyUserstatus);
            //上报原因
            object.put("exceptionReason", reason);
            mLogArray.put(object);
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception:");
        }
    }


    /**
     * Exchanges points for the product in mPackageStayInfo. The request UUID has its dashes
     * removed, so it is 32 hexadecimal characters. Toasts and the hiding of the loading dialog are
     * posted to mHandler, since the callbacks may run off the main thread.
     */
    @Override
    public void exchangePoint() {
        showLoadingDialog(true);
        ExchangeParam param = new ExchangeParam();
        param.productID = String.valueOf(mPackageStayInfo.productID);
        param.productSaleDetailsID = String.valueOf(mPackageStayInfo.productSaleDetailsID);
        param.requestUUID = UUID.randomUUID().toString().replace("-", "");
        param.licenseId = LicenseHelper.LICENSE_CODE;
        param.productcode = mPackageStayInfo.productcode;

        mExchangeBean.request2(param, new AbsRequestBean.ICallback<PointExchangeResult>() {
            @Override
            public void onSuccess(PointExchangeResult result) {
                if (result != null && result.resultCode == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog(false);
                            final String hint = "积分兑换成功";
                            JuToast.showToast(getContext(), hint, 3500);
                        }
                    });
                    // A pending message 1 is removed first, so repeated successes leave a single
                    // message due 2000 ms after the last one.
                    if (mHandler.hasMessages(1)) {
                        mHandler.removeMessages(1);
                    }
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog(false);
                            final String hint = "积分兑换失败，请稍后重试";
                            JuToast.showToast(getContext(), hint, 3500);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final HiRequest request, final HiResponse.Trace trace, final Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        JuToast.showToast(getContext(), R.string.rights_my_internet_error, 2000);
                    }
                });
            }
        });
    }

    /**
     * Rebinds the payment SDK before the superclass handles the payment, then shows the success
     * toast.
     */
    @Override
    public void onHiPaySuccess(PayPollInfo payPollInfo) {
        LogUtil.d(TAG, "onHiPaySuccess");
        PaymentTools.rebindSdk();
        super.onHiPaySuccess(payPollInfo);
        JuToast.showToast(getContext(), getContext().getResources().getString(R.string.rights_pay_end_success_tip), 3500);
    }

    /**
     * Builds a coupon position record from mPackageCouponInfo at mPackageCouponPos; it is called
     * only after a successful claim, when that coupon is known to be set.
     */
    private V2PackageResponse.ActivityInfo getCouponInfo() {
        V2PackageResponse.ActivityInfo activityInfo = new V2PackageResponse.ActivityInfo();
        activityInfo.pos = mPackageCouponPos;
        activityInfo.giftType = mPackageCouponInfo.giftType;
        activityInfo.giftId = mPackageCouponInfo.giftId;
        activityInfo.couponValue = mPackageCouponInfo.couponValue;
        activityInfo.countdownEndTime = mPackageCouponInfo.countdownEndTime;
        return activityInfo;
    }

    /**
     * On success, the loading dialog shows for 3000 ms and then the rights are refreshed;
     * onHiPaySuccess(null) runs whether the refresh succeeds or fails. On failure, the loading
     * dialog is hidden and the failure is reported with fixed values.
     */
    @Override
    public void onWasuPayResult(boolean isSuccess, String orderNo, String flag) {
        LogUtil.i(TAG, "onWasuPayResult(), isSuccess ", isSuccess);
        if (isSuccess) {
            showLoadingDialog(true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(false);
                    RightsAssistantUtil.getInstance().getRightsAfterBuyed("", 1, new ICallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtil.i(TAG, "onWasuPayResult refresh rights success");
                            onHiPaySuccess(null);
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            LogUtil.i(TAG, "onWasuPayResult refresh rights failure");
                            onHiPaySuccess(null);
                        }
                    });
                }
            }, 3000);
        } else {
            showLoadingDialog(false);
            reportPayFailed("UNKNOWN", "WASU");
        }
    }

    /**
     * Asks for a fresh VOD rights check and then reports the failure with resource, vip code,
     * resource type, error and pay type; without a valid context it does neither.
     */
    private void reportPayFailed(String errorMsg, String payType) {
        if (!isValidContext()) {
            return;
        }
        RightsAssistantUtil.getInstance().getRightsNow("VOD");
        // 1. 上报埋点
        LogUtil.i(TAG, "reportPayFailed");
        HashMap<String, String> map = new HashMap<>();
        map.put("vipId", mResourceId);
        map.put("packageVipId", mVipCode);
        map.put("resourceType", mResourceType);
        map.put("errorMsg", errorMsg);
        map.put("payType", payType);

        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("086", "001",
                "supperApp", errorMsg, map);
    }

    @Override
    public void reportPageLog(boolean init) {
        if (mPackageView != null) {
            mPackageView.reportPageLog(init);
        }
    }

    @Override
    public void reportPackageGetFail(String code, String msg) {
        if (mPackageView != null) {
            mPackageView.reportPackageGetFail(code, msg);
        }
    }

    /**
     * The flag values come from the loaded response: its activityId and whether showActProLessTime
     * equals 1.
     */
    @Override
    public void updateCouponFlag(long time, boolean isSrollUpdate) {
        if (mPackageView != null) {
            mPackageView.updateCouponFlag(mV2PackageResponse.activityId, mV2PackageResponse.showActProLessTime == 1);
        }
    }

    /**
     * Builds the log record for a banner click. The common params come from
     * mPriceDiffCommonParamsMap under key 0; when that is empty, a JSON with the cashier form and,
     * when known, the price id is used. A special page takes its type code as the object type,
     * with the resource id as object id for type "1010" and the H5 url otherwise; any other target
     * gets fixed codes.
     */
    @Override
    protected LogInfo getBannerCommonParams(String url, V2PackageResponse.GoodsPrice goodsPrice) {
        String params = null;
        if (mPriceDiffCommonParamsMap != null) {
            params = mPriceDiffCommonParamsMap.get(0);
        }
        if (TextUtils.isEmpty(params)) {
            JSONObject object = new JSONObject();
            try {
                object.put("cashierForm", PackageTools.getPackageCashierForm(isNew));
                if (goodsPrice != null && goodsPrice.priceInfo != null) {
                    object.put("priceid", goodsPrice.priceInfo.priceId);
                }
            } catch (JSONException e) {
                LogUtil.d(TAG, e, "exception is ");
            }
            params = object.toString();
        }
        LogInfo logInfo = new LogInfo();
        String typeCode = "";
        ThirdPartnerEntry entry = null;
        if (!TextUtils.isEmpty(url)) {
            entry = ViewUtils.getThirdPartnerEntry(url);
            if (entry != null) {
                typeCode = entry.getTypeCode();
            }
        }
        logInfo.common_params = params;
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        if (ViewUtils.isSpecialPage(entry)) {
            logInfo.setObjecttype(typeCode);
            if ("1010".equals(typeCode)) {
                logInfo.setObjectid(mResourceId);
            } else if (entry != null) {
                logInfo.setObjectid(entry.getH5Url());
            }
        } else {
            logInfo.setObjecttype("9900");
            logInfo.setObjectid("其他");
        }
        if (mV2PackageResponse != null && !TextUtils.isEmpty(mV2PackageResponse.packageUserstatus)) {
            logInfo.userpkg = mV2PackageResponse.packageUserstatus;
        }
        logInfo.uniqueid = PackageTools.getFullPackageUniqueId();
        logInfo.qrcodeid = RightsUtils.getPaymentUUID();
        logInfo.setExtra("收银台banner");
        logInfo.elementid = "sytyywbanner_ele";
        logInfo.elementType = "SECOND_PAGE";
        return logInfo;
    }

    /**
     * Decides whether the list gets a banner entry. Portrait mode, a missing response or banner,
     * or incomplete banner images leave both flags false. Otherwise the banner's own first goods
     * entry, or a copy of the first package, is inserted at index 0, which moves every real
     * package down by one. Each call on the same response inserts another entry, and the view is
     * told the result in every case.
     */
    @Override
    protected void addBannerInfo() {
        boolean isError = mV2PackageResponse == null
                || mV2PackageResponse.bannerInfo == null
                || isVertical;
        if (isError) {
            hasBanner = false;
            hasBannerGoodsInfo = false;
        } else if (isBannerDataError(mV2PackageResponse.bannerInfo)) {
            hasBanner = false;
            hasBannerGoodsInfo = false;
        } else {
            V2PackageResponse.GoodsPrice bannerGoodsInfo = null;
            if (mV2PackageResponse.bannerInfo.goodsPriceList != null
                    && mV2PackageResponse.bannerInfo.goodsPriceList.size() > 0) {
                bannerGoodsInfo = mV2PackageResponse.bannerInfo.goodsPriceList.get(0);
                hasBannerGoodsInfo = true;
            } else {
                // Copies index 0 before the insertion below, so the banner mirrors the first real
                // package.
                bannerGoodsInfo = updateBannerPriceInfo(0);
                hasBannerGoodsInfo = false;
            }
            bannerGoodsInfo.cardType = 1;
            hasBanner = true;
            mV2PackageResponse.goodsPriceList.add(0, bannerGoodsInfo);
        }
        if (getPresenterView() != null) {
            getPresenterView().updateBannerStatus(hasBanner, hasBannerGoodsInfo);
        }
    }

    /**
     * Only a banner without its own goods is refreshed, and only for position 1, the first real
     * package after insertion; entry 0 is replaced with a new copy of that package.
     */
    @Override
    protected void updateBannerInfo(int position) {
        //无banner商品数据或者需要数据替换
        if (!hasBanner) {
            return;
        }
        if (position != 1 || hasBannerGoodsInfo) {
            return;
        }
        V2PackageResponse.GoodsPrice bannerGoodsInfo = updateBannerPriceInfo(position);
        mV2PackageResponse.goodsPriceList.set(0, bannerGoodsInfo);
    }

    /**
     * The new entry shares the source's priceInfo, lists and other objects instead of copying
     * them. When there is no valid source at pos, an empty entry is returned without cardType set.
     */
    private V2PackageResponse.GoodsPrice updateBannerPriceInfo(int pos) {
        V2PackageResponse.GoodsPrice bannerGoodsInfo;
        V2PackageResponse.GoodsPrice normalGoodsInfo = getPriceId(pos);
        bannerGoodsInfo = new V2PackageResponse.GoodsPrice();
        if (normalGoodsInfo != null) {
            bannerGoodsInfo.priceInfo = normalGoodsInfo.priceInfo;
            bannerGoodsInfo.finalPrice = normalGoodsInfo.finalPrice;
            bannerGoodsInfo.discountInfo = normalGoodsInfo.discountInfo;
            bannerGoodsInfo.userstatus = normalGoodsInfo.userstatus;
            bannerGoodsInfo.activityScripts = normalGoodsInfo.activityScripts;
            bannerGoodsInfo.activityInfo = normalGoodsInfo.activityInfo;
            bannerGoodsInfo.v7GiftInfos = normalGoodsInfo.v7GiftInfos;
            bannerGoodsInfo.planIdList = normalGoodsInfo.planIdList;
            bannerGoodsInfo.allPromotionList = normalGoodsInfo.allPromotionList;
            bannerGoodsInfo.lgpData = normalGoodsInfo.lgpData;
            bannerGoodsInfo.vipScript = normalGoodsInfo.vipScript;
            bannerGoodsInfo.cardType = 1;
        }
        return bannerGoodsInfo;
    }

    /**
     * The new layout (isNew) needs the v771 image set and the old layout needs the old image set;
     * either way the url and all three images must be non-empty.
     */
    private boolean isBannerDataError(V2PackageResponse.BannerInfo bannerInfo) {
        if (bannerInfo == null) {
            return true;
        }
        if (isNew) {
            if (TextUtils.isEmpty(bannerInfo.bannerUrl)
                    || TextUtils.isEmpty(bannerInfo.bannerImageV771)
                    || TextUtils.isEmpty(bannerInfo.bannerFocusImageV771)
                    || TextUtils.isEmpty(bannerInfo.bannerLeftFocusImageV771)) {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(bannerInfo.bannerUrl)
                    || TextUtils.isEmpty(bannerInfo.oldBannerImage)
                    || TextUtils.isEmpty(bannerInfo.oldBannerFocusImage)
                    || TextUtils.isEmpty(bannerInfo.oldBannerLeftFocusImage)) {
                return true;
            }
        }
        return false;
    }
}
