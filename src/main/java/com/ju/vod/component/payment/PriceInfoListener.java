/*
 * Callbacks for price and rights data being ready, for payment success, and for refreshing the
 * rights button.
 */
package com.ju.vod.component.payment;

public interface PriceInfoListener {
    /**
     * 价格与权益数据准备完成
     */
    void onPriceSuccess();
    void onPaySuccess();

    /**
     * key 权益满足后是否播放
     */
    void refreshRightsButton(boolean rightsReadyForKeyOperate);
}
