/*
 * Payment service that detail components look up to refresh and read pay data, choose the
 * half-screen or full-screen cashier and start payment.
 */
package com.ju.component.publicbusiness.detail.component.pay;

import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;

public interface IDetailPayService {
    void refreshPayData();

    VipPayDataInfo getPayDataInfo();

    boolean isStartDialogPay(int payOrigin);

    ProductVipIdItem getProductVipItem();

    String getPayCommonParams(int payOrigin);

    void startPay(DetailPayParam payParam);
}
