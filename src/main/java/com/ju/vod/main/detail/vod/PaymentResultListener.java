/*
 * Callback that receives one boolean telling whether a purchase succeeded.
 */
package com.ju.vod.main.detail.vod;

/**
 * 支付结果监听
 */
public interface PaymentResultListener {
    void payResult(boolean isBuySuccess);
}
