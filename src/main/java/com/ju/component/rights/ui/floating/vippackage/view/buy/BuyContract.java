/*
 * Defines the two sides of the floating VIP package purchase screen. The presenter loads package
 * info, builds the payment QR code and runs payment-status polling, then pushes each result to the
 * view through these callbacks. The presenter hands itself to the view through setPresenter. The
 * view reports whether it is active or visible, so the presenter can skip drawing or polling.
 */
package com.ju.component.rights.ui.floating.vippackage.view.buy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.floating.vippackage.base.BasePresenter;
import com.ju.component.rights.ui.floating.vippackage.base.BaseView;
import com.ju.component.rights.ui.netParam.PackageVipParam;

public class BuyContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void updateView(FloatVipInfoResp response);

        void onLogin();

        void setLoaddingIndicator(boolean isActive);

        void showDetail(FloatVipInfoResp mV2PackageResponse);

        void showError(int erroCode, String errMessge);

        void showPaySuccess(Bundle bundle, String sid, String orderId);

        Context getMyContext();

        void showPollMaxTime(String notify, String replay);

        void setPayResult();

        void updatePayPlatform(boolean payStatus);

        void onPackageQRReady(Bitmap bitmap, boolean available);

        boolean isViewVisible();
    }

    interface Presenter extends BasePresenter {
        void loadVipInfo(PackageVipParam packageVipParam);

        void startPayPoll();

        void stopAllPayPoll();

        void getPackageQR(FloatVipInfoResp response);

        void restartPayPoll();

        /**
         * BuyPresenter reads these values when package data arrives and when payment finishes, so
         * they should be set before loadVipInfo.
         */
        void setParams(String vipCode, String resourceId, String productCode, String resourceType);
    }
}
