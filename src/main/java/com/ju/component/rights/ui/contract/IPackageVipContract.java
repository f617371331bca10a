/*
 * Extends the base package view with coupon price selection, page logging, a coupon flag with a
 * gold time, stay info, fetch-failure reports, an account history dialog, pay platform switching
 * by gold flag and a music VIP dialog. The presenter type stays IPackageVipPresenter, inherited
 * through the base view's type parameter.
 */
package com.ju.component.rights.ui.contract;

import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.sysbos.entity.scene.MusicVipInfoResp;

public class IPackageVipContract {
    public static interface IPackageVipView extends IPackageVipBaseContract.IPackageVipBaseView {

        void selectCouponPrice(int pos);

        void reportPageLog(boolean hasGold);

        void updateCouponFlag(long goldTime, boolean hasGold);

        void showCouponView(V2PackageResponse.PackageCouponInfo couponInfo, int currentPos);

        void setPackageStayInfo(UnifiedPackageStayInfo unifiedPackageStayInfo);

        void reportPackageGetFail(String package_name, String reason);

        void showAccountDialog(HistoryResponse historyResponse);

        void updatePayPlatform(boolean gold);

        void showMusicVipDialog(MusicVipInfoResp.MusicInfo vipInfo);
    }

}
