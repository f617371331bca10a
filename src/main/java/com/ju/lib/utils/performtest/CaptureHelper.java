package com.ju.lib.utils.performtest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 性能自动测试时的截屏: 打开后 (系统属性开关, 由 PerformAutoTestManager 设置 sIsCap) 把界面画成 PNG 存下来。
 */
public class CaptureHelper {

    private static final String TAG = "CaptureHelper";

    public static boolean sIsCap = false;

    private CaptureHelper() {
    }

    public static boolean isCap() {
        return sIsCap;
    }

    /**
     * 把 view 当前的内容画到位图里, 存为 dirPath/name.png。须在主线程调用。
     */
    public static void capture(View view, String name, String dirPath) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            LogUtil.w(TAG, "capture() view is not ready, ", view);
            return;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtil.e(TAG, "capture() mkdirs fail, ", dirPath);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            LogUtil.i(TAG, "capture() saved ", file);
        } catch (IOException e) {
            LogUtil.e(TAG, "capture() save fail ", file, e);
        } finally {
            bitmap.recycle();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtil.w(TAG, "close fail ", e);
                }
            }
        }
    }
}
