package com.ju.component.rights.api;

import android.graphics.Bitmap;

/**
 * getRightsManager builds a PackageQrManager only when the listener implements this interface.
 */
public interface IPackageQrListener extends IRightsBaseListener{
    /**
     * 二维码图片生成完成
     * @param image
     * @param isSuccess
     */
    void onQrImageReady(Bitmap image, boolean isSuccess);
}
