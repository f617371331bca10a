/*
 * Fallback IPay used for licenses without a dedicated implementation; both pay methods only log a
 * warning, so no payment starts and the listener gets no callback.
 */
package com.ju.video.payment.impl;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.payment.contract.IPay;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;

/**
 * Default pay implementation
 */
class DefaultPay implements IPay {

    /**
     * Reuses PayManager's tag so these warnings appear under the same log tag.
     */
    private static final String TAG = PayManager.TAG;

    @Override
    public void singlePay(Context context, FeeInfo info, IPayListener listener) {
        // default do nothing
        LogUtil.w(TAG, "default singlePay -- do nothing for the moment");
    }

    @Override
    public void packagePay(Context context, FeeInfo info, IPayListener listener) {
        // default do nothing
        LogUtil.w(TAG, "default packagePay -- do nothing for the moment");
    }
}
