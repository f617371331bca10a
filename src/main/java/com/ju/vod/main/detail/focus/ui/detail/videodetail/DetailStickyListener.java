/*
 * Callbacks for an avatar tap, starting payment, updating payment-report extra data, and reading a
 * creation time.
 */
package com.ju.vod.main.detail.focus.ui.detail.videodetail;

public interface DetailStickyListener {

    /**
     * 用户点击头像
     */
    void clickUserIcon();

    /**
     * 拉起支付
     */
    void startPay();

    /**
     * 更新支付上报extra
     *
     * @param recommend_id
     */
    void updatePayReportExtra(String recommend_id, boolean isNeedChangeReason);

    String getCreateTime();
}
