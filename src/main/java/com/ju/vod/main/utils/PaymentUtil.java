/*
 * Static shortcuts that hand a context, fee info and listener to the shared PayManager instance,
 * one calling singlePay and one calling packagePay, with no checks of their own.
 */
package com.ju.vod.main.utils;

import android.content.Context;

import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.payment.impl.PayManager;

public class PaymentUtil {

    public static void singlePay(Context context, FeeInfo feeInfo, IPayListener iPayListener) {
        PayManager.getInstance().singlePay(context, feeInfo, iPayListener);
    }

    public static void packagePay(Context context, FeeInfo feeInfo, IPayListener iPayListener) {
        PayManager.getInstance().packagePay(context, feeInfo, iPayListener);
    }
}
