/*
 * Declares the contract for the local coupon-assets screen. The presenter is asked for coupons
 * through getCouponInfo, and the view offers setDataLayout for a list of coupon groups and
 * setNoDataLayout for the empty state.
 */
package com.ju.component.member.account.assets;

import com.ju.component.member.entity.MySingleCouponInfoResponse;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class IMyCouponAssetsContract {

    public interface IMyCouponAssetsView extends IBasePresenterView<IMyCouponAssetsPresenter> {
        void setNoDataLayout();
        void setDataLayout(List<MySingleCouponInfoResponse> info);
    }

    public interface IMyCouponAssetsPresenter extends IBasePresenter<IMyCouponAssetsView> {
        void getCouponInfo();
    }
}
