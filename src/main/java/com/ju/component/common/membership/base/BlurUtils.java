package com.ju.component.common.membership.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Blurred picture of what an activity shows, for the background of full screen dialogs.
 */
public class BlurUtils {
    private static final String TAG = "BlurUtils";
    private static final int SCALE = 8;
    private static final int RADIUS = 10;

    /**
     * Draws the activity's window at 1/8 of its size and blurs it; null when the window has no
     * size yet or the drawing fails.
     */
    public static Bitmap getBlurBitmap(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth() / SCALE;
        int height = decorView.getHeight() / SCALE;
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / SCALE, 1f / SCALE);
            decorView.draw(canvas);
            return FastBlur.blur(bitmap, RADIUS, true);
        } catch (Exception | OutOfMemoryError e) {
            LogUtil.e(TAG, "getBlurBitmap failed: ", e.getMessage());
            return null;
        }
    }
}
