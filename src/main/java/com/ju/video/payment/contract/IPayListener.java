package com.ju.video.payment.contract;

import java.util.Map;

/**
 * 支付结果: result 为 0 表示成功
 */
public interface IPayListener {
    void onPayResult(int result, String msg, Map<String, String> extra);
}
