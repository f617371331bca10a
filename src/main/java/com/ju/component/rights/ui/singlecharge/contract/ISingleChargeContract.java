/*
 * Defines the two sides of the single-charge screen: the presenter loads data from a Bundle and
 * fetches success information for an order code, and the view receives the price list with QR
 * parameters, the payment-success state, loading toggles and the already-bought case.
 */
package com.ju.component.rights.ui.singlecharge.contract;

import android.os.Bundle;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.ui.entity.SingleChargePriceInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public class ISingleChargeContract {
    public static interface ISingleChargePresenter extends IBasePresenter<ISingleChargeView> {

        /**
         * 加载数据
         */
        void loadData(Bundle bundle);

        /**
         * 获取成功信息
         */
        void requestSuccessInfo(String orderCode);
    }


    /**
     * The view and presenter are typed against each other through their base interfaces, so each
     * side knows the other's type.
     */
    public static interface ISingleChargeView extends IBasePresenterView<ISingleChargePresenter> {
        /**
         * 更新界面
         * @param infos
         * @param qrList
         */
        void updateView(List<SingleChargePriceInfo> infos, List<QRParamsInfo> qrList, String payCode, boolean isJoinVip);

        /**
         * 更新支付成功界面
         * @param expireTime
         */
        void updateSuccessView(String payType, int expireTime);

        /**
         * 开关loading
         * @param loading
         */
        void showLoadingView(boolean loading);

        /**
         * 已经购买处理
         */
        void dealBuyedAction();
    }
}
