/*
 * Lets other components trigger or query the half-screen pay popup.
 */
package com.ju.vod.component.pay;

public interface IHalfScreenPayService {
    /**
     * 显示会员 开通弹窗
     */
    void showHalfScreenPayDialog();

    /**
     * 是否需要弹出半屏支付弹窗
     */
    boolean needShowHalfPayDialog();
}
