/*
 * Pairs the presenter and view interfaces for the half-screen monthly package screen. The
 * presenter receives the request parameters through loadData and answers through the view's
 * updateView with the price list and the full response, toggling showLoadingDialog or calling
 * showErrorView as needed. The presenter also starts, restarts and stops pay polling, and polling
 * results come back as showPaySuccess, with optional gift data, or as showPollMaxTime. Float
 * decisions go through needShowFloat and showFloat, with updateHasShowPriceId recording the price
 * positions already shown.
 */
package com.ju.component.rights.ui.floatPackage.contract;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * 包月套餐半屏契约类
 */
public class IPackageFloatContract {
    /**
     * 集成页面生命周期接口
     */
    public interface IPackageFloatPresenter extends IBasePresenter<IPackageFloatView> {
        /**
         * 请求数据
         */
        void loadData(String vipCode, String cashierCode, String tipsOffLinePayImg,
                      String justVipExtra, String resourceId, String resourceType,
                      String episodeId, String channelId, String toolType, String phoneNumber);

        /**
         * 跳转礼品已领取页面
         */
        void goGiftGettedPage(String orderId, String giftCode);

        /**
         * 启动支付轮询
         */
        void startPayPoll();

        /**
         * 重新启动支付轮询
         */
        void restartPayPoll();

        /**
         * 停止所有支付轮询
         */
        void stopAllPayPoll();

        /**
         * 获取所有二维码信息
         * @return 二维码信息
         */
        List<QRParamsInfo> getQrParamList();

        /**
         * 更新已经展示过的价格id
         * @param index 价格对应的position
         */
        void updateHasShowPriceId(int index);

        /**
         * 是否需要显示浮层
         * @param selectPos 第几个套餐
         * @return 是否需要显示
         */
        boolean needShowFloat(int selectPos);

        /**
         * 是否显示浮层
         * @param itemData 价格bean
         * @return 是否要显示
         */
        boolean showFloat(PackagePriceInfo itemData);

        /**
         * Receives the pagein value and the id, sub-id and episode identifiers as separate strings
         * for the presenter's logging.
         */
        void setLogInfo(String pagein, String id, String subId, String eposideId);

        /**
         * Returns the common parameter string, built from the logout flag and the given user id.
         */
        String getCommonParams(boolean logout, String userId);
    }

    /**
     * 处理「套餐」业务
     */
    public interface IPackageFloatView extends IBasePresenterView<IPackageFloatPresenter> {
        /**
         * 显示套餐价格列表
         *  @param list 列表数据
         *  @param packageData 「套餐」不影响列表的数据
         */
        void updateView(List<PackagePriceInfo> list, V2PackageResponse packageData);

        /**
         * 监听扫码支付
         */
        void onPayQRScan();

        /**
         * 支付结果回显
         */
        void setPayResult();

        /**
         * 显示loading
         * @param show 是否显示loading
         */
        void showLoadingDialog(boolean show);

        /**
         * 显示错误界面
         * @param errorMessage 错误信息
         */
        void showErrorView(String errorMessage);

        /**
         * 支付轮询超过最大次数
         */
        void showPollMaxTime(String orderId, String payChannel);

        /**
         * 显示支付成功弹框
         * @param giftInfo 礼品信息
         */
        void showPaySuccess(String orderId, String payChannel, PackageGiftInfo.GiftDataInfo giftInfo);
    }

}
