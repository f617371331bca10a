package com.ju.lib.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ju.lib.utils.log.LogUtil;

/**
 * 图片读取
 */
public class ImageProcess {

    private static final String TAG = "ImageProcess";

    private ImageProcess() {
    }

    /**
     * 以省内存的方式 (RGB_565, 按原尺寸) 读取资源图片; 读不到时返回 null
     */
    public static Bitmap readBitMap(Context context, int resId) {
        if (context == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            LogUtil.e(TAG, "readBitMap() fail ", e);
            return null;
        }
    }
}
