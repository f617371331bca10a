/*
 * Contract for a union purchase screen. The presenter loads from a Bundle, requests price data,
 * builds QR images and polls pay status. The view receives price lists with sid, package name,
 * resource id and default position, grant success lists, activity data, login prompts and a
 * max-poll notice. The view also hands a unique id and a payment sid back to the presenter.
 */
package com.ju.component.rights.ui.contract;

import android.content.Context;
import android.os.Bundle;

import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class ISingleUnionContract {
    public static interface ISingleUnionView extends IBasePresenterView<ISingleUnionPresenter>{
        void updateViewData(List<SingleUnionPriceInfo> unionPriceInfos, String sid, String packageName, String rId, int defaultPos);

        void updateSuccessView(List<String> unionGrantSucc, PackageGiftInfo packageGiftInfo, int pos);

        void dealExtraAction(int action);

        void updateActData(SingleUnionPriceInfo unionPriceInfo);

        String getUniqueId();

        String getPaymentSid();

        void showLoadingDialog(boolean rec);

        void resetRequestData();

        void onLogin(String packageName);

        void onPayMaxPollTimes(String packageName, String rId);

    }

    public static interface ISingleUnionPresenter extends IBasePresenter<ISingleUnionView>{
        void loadData(Bundle data);

        void startPayStatuesPoll();

        /**
         * A single polling entry point, where the stop flag decides between halting and
         * continuing.
         */
        void pollAction(boolean stop);

        void createQrImage(String resultImg);

        void requestData();

        /**
         * Takes a Context, a listener for successful init, and the target QR width and height.
         */
        void initQrManager(Context context, IPackageQrListener initSuccess, int w, int h);

        /**
         * Returns QR parameters for the given coupon id.
         */
        QRParamsInfo getPriceQrParam(String couponId);

    }
}
