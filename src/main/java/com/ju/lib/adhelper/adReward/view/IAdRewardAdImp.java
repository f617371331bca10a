package com.ju.lib.adhelper.adReward.view;

import android.graphics.Bitmap;

/**
 * Lets a view receive a generated QR bitmap for display.
 */
public interface IAdRewardAdImp {
    /**
     * 显示二维码
     */
    void setScanQr(Bitmap qrBitmap);
}
