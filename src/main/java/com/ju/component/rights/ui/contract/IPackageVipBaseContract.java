/*
 * Base view/presenter contract for a package purchase tab. The presenter's loadData takes one
 * tab's detail, its position, the VIP flag, the package name and the whole package response. From
 * these the presenter manages prices, coupons, stay offers, QR codes, order making and pay
 * polling. The view receives price lists, QR bitmaps, coupon countdowns, banner states and pay
 * results. startPayPoll, restartPayPoll and stopAllPayPoll form the polling calls, and
 * destroyPresenter is a separate teardown entry point.
 */
package com.ju.component.rights.ui.contract;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.PackageStayInfo;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IPackageVipBaseContract {
    public static interface IPackageVipBaseView extends IBasePresenterView<IPackageVipPresenter>{
        void savePackageInfo(V2PackageResponse packageResponse);

        void setPayResult();

        void showPayError(String reason);

        void showPaySuccess(Bundle extra, String packageName, String position);

        void showErrorView(String errMessage);

        void showPollMaxTime(String title, String secondTitle);

        void showLoadingDialog(boolean isShow);

        void updateView(List<PackagePriceInfo> infos, V2PackageResponse packageInfo);

        void updateGoldenBtnStatus(String package_name, int status);

        void onLogin();

        /**
         * isNeedAsynQR matches the flag that getPackageQR takes, so the view can tell the two QR
         * request modes apart.
         */
        void onPackageQRReady(Bitmap bitmap, boolean isNeedAsynQR);

        boolean isViewVisible();

        void showOfflineBg(String packageName, String tabId, String resourceId);

        void updateTabInfo(List<V2PackageResponse.PackageTabDetailInfo> info, int tabPos);

        void marketCouponInValid();

        void updateBannerStatus(boolean show, boolean needLoadBg);

        void reSetCouponUi(int currentStayShowPriceId);

        void marketCouponError(boolean show, boolean needLoadBg);

        void showMarketCouponView(StrategyDialogInfo strategyDialogInfo, int currentAddTab);

        /**
         * key names the countdown, count is a long, and isStart chooses whether it runs.
         */
        void startCouponCountDown(String key, long count, boolean isStart);

        void removeTimeManager();

        UnifiedPackageStayInfo getFirstPackageStayInfo();

        void updateBtnView(List<V2PackageResponse.PackageBtnInfo> info);
    }

    public static interface IPackageVipPresenter extends IBasePresenter<IPackageVipBaseView> {
        void loadData(V2PackageResponse.PackageTabDetailInfo tabDetailInfo, int tabPos, boolean isVip, String packageName, V2PackageResponse packageResponse);

        void buildPackageDialog();

        void buildAccountDialog();

        /**
         * Returns the parameters as one String, which varies with the third-party flag, package
         * name and tab position.
         */
        String getCommonParams(boolean isThird, String packageName, int tabPos);

        void dealPriceDiffAction(int priceId, int tag);

        void setLogInfo(String pageName, String moduleId, String btnIndex, String btnType, String btnId, String alg, boolean needRebuilt, String fromType);

        boolean needShowFloat(int priceId);

        void startPayPoll();

        void startMakingOrder(int currentActionPos);

        void buildPackageStayInfo(UnifiedPackageStayInfo unifiedPackageStayInfo);

        void stopAllPayPoll();

        PackageStayInfo containPriceId(int priceId);

        /**
         * couponId is a String here, while updatePackageItemData takes an int couponId.
         */
        void getPackageQR(int priceId, String packageName, int tabPos, String couponId, boolean isNeedAsynQR);

        void goGiftGettedPage(String package_name, String resourceId);

        void exchangePoint();

        void showCouponView();

        V2PackageResponse.PackageCouponInfo getPackageCouponInfo();

        void updatePackageItemData(int priceId, int couponId, String couponPackage, boolean isGold, PackagePriceInfo itemInfo);

        /**
         * Takes the coupon id as a String, and both removing the coupon and reloading happen in
         * this one call.
         */
        void removeCouponInfoFromDataAndReload(String coupon_id);

        /**
         * Maps one price id to an int position, while getCouponPosList returns positions as a list
         * of Integer.
         */
        int getCouponPos(int priceId);

        void updateHasShowPriceId(int priceId);

        List<Integer> getCouponPosList();

        void updatePackageItemDataForCoupon();

        void updatePackageUi();

        V2PackageResponse.ActivityInfo getStayCouponInfo();

        /**
         * Sets the stay flag for one activity id, and loadPackageStayInfo reloads stay data by VIP
         * flag.
         */
        void setPackageStayInfoFlag(boolean isShow, String activityId);

        void loadPackageStayInfo(boolean isVip);

        void updateStayStatusInfo(UnifiedPackageStayInfo.RetainStrategies strategies);

        void restartPayPoll();

        void destroyPresenter();

        void reloadBtnInfos();

        /**
         * There are three initVipData overloads taking one, two or three booleans, so the number
         * of arguments decides which one a caller reaches.
         */
        void initVipData(boolean hasGold, boolean last);

        void initVipData(boolean isLastVip);

        void initVipData(boolean hasGold, boolean last, boolean isAccountPackage);

        /**
         * Pairs an int gift position with a String stay coupon id.
         */
        void updatePriceDiffCommonParams(int giftPos, String stayCouponId);

        /**
         * Returns one RetainStrategies entry, the same type that updateStayStatusInfo accepts.
         */
        UnifiedPackageStayInfo.RetainStrategies getValidStayInfo();
    }
}
