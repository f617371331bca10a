package com.ju.video.payment.contract;

import android.content.Context;

import com.ju.video.payment.entity.FeeInfo;

/**
 * 支付：单片购买与套餐购买, 由牌照商实现
 */
public interface IPay {
    void singlePay(Context context, FeeInfo info, IPayListener listener);

    void packagePay(Context context, FeeInfo info, IPayListener listener);
}
