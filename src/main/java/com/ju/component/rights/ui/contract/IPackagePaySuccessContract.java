/*
 * Contract for a post-payment screen. The presenter loads from a Bundle and pushes allowance
 * lists, gift lists, page type, background and a music VIP card into the view. It also handles
 * golden VIP checks, member card positions, navigation additions and receiving the music VIP gift.
 */
package com.ju.component.rights.ui.contract;

import android.os.Bundle;

import com.ju.api.base.ICallback;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.sysbos.entity.scene.MusicVipRecResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IPackagePaySuccessContract {
    public static interface IPackagePaySuccessView extends IBasePresenterView<IPackagePaySuccessPresenter> {

        void updateView(List<AllowanceInfo> allowanceInfos, List<PackageGiftInfo.GiftInfo> giftInfos, String packageName, boolean isVip, String orientation);

        void updatePageType(boolean isVip, boolean hasGold, String packageName, String op);

        void updateNoRecGiftInfos(List<PackageGiftInfo.GiftInfo> giftInfos);

        /**
         * Orientation comes as an int here, unlike the String orientation in updateView and
         * getMemberCardValidPos.
         */
        void updateBg(String bgUrl, String packageName, int orientation);


        void updateMusicVipCard(MusicVipRecResp.MusicRecResp musicRecResp, String op);
    }

    public static interface IPackagePaySuccessPresenter extends IBasePresenter<IPackagePaySuccessView> {
        void loadData(Bundle extra);

        /**
         * The golden gift is delivered through the callback, not as a return value.
         */
        void checkGoldenVipStatus(int goldenIndex, ICallback<PackageGiftInfo.GiftInfo> goldenCallback);

        void getMemberCardValidPos(List<AllowanceInfo> allowanceInfos, String orientation);

        void addNavigation();

        void receiveMusicVip(int position);

        void goEditNaviPage();

        /**
         * Synchronous counterpart that derives a gift directly from gold VIP info.
         */
        PackageGiftInfo.GiftInfo getGoldenGiftInfo(V2PackageResponse.GoldVipInfo goldVipInfo);

        /**
         * Returns an int index of the same kind that checkGoldenVipStatus takes.
         */
        int getGoldenVipIndex();
    }
}
