package com.ju.view.push;

import android.app.Dialog;

/**
 * 预约通知回调
 */
public interface IBookedPushCallback {
    /**
     * 显示
     */
    void onShow(Dialog dialog);

    /**
     * 倒计时进行 2s 后回调
     */
    void on2sExposure();

    /**
     * 按确定键或点击通知时回调
     */
    void onClick();
}
