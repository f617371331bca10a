/*
 * Resizes a bitmap to exactly the width and height given to transform, stretching it without
 * keeping the aspect ratio. A bitmap that already has that size is returned unchanged. The target
 * size given to the deprecated constructor only causes a log line when it differs from the
 * requested size.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Bitmap;

import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.log.LogUtil;

public class FitXYTransformation extends IBitmapTransformation {
    public static final int BASE_HEIGHT = 2;
    public static final int BASE_WIDTH = 1;
    private int targetWidth;
    private int targetHeight;
    private int base;

    public FitXYTransformation(Context context) {
        super(context);
    }

    /**
     * @deprecated 已经在 transform() 中通过 width,height 计算,不需要传入
     */
    @Deprecated
    public FitXYTransformation(Context context, int width, int height) {
        super(context);
        targetWidth = width;
        targetHeight = height;

        // The fields are assigned before this check, but the exception still prevents a
        // transformation with a non-positive size from being created.
        if (height <= 0 || width <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }
    }

    /**
     * @deprecated 已经在 transform() 中通过 width,height 计算,不需要传入
     */
    @Deprecated
    public FitXYTransformation(Context context, int width, int height, int base) {
        super(context);
    }

    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int width,
                                 int height) {
        if (toTransform == null) {
            return null;
        }
        // The same size returns the input object itself, so no new bitmap is allocated.
        if (width == toTransform.getWidth() && height == toTransform.getHeight()) {
            return toTransform;
        }
        // The target fields are set only by the two-size constructor, and a mismatch is only
        // logged: the width and height passed in still decide the output.
        if (targetWidth > 0 && targetHeight > 0) {
            if (targetWidth != width || targetHeight != height) {
                LogUtil.e(
                    "FitXYTransformation",
                    "targetWidth=",
                    targetWidth,
                    "targetHeight=",
                    targetHeight,
                    " i=",
                    width,
                    " i1=",
                    height
                );
            }
        }
        if(width > 0 && height > 0){
            // A 100x50 bitmap asked for at 200x200 becomes 200x200, stretched more vertically than
            // horizontally, with filtering on.
            return Bitmap.createScaledBitmap(toTransform, width, height, true);
        }else{
            LogUtil.e(
                "FitXYTransformation",
                "width or height < 0 i=",
                width,
                "i1=",
                height
            );
            // When either requested size is not positive, the original bitmap is returned
            // unscaled.
            return toTransform;
        }
    }

    @Override
    public String getId() {
        // A fixed id, so every instance reports the same id whatever target size it was built
        // with.
        return "FitXY." + "com.bumptech.glide.load.resource.bitmap";
    }
}
