/*
 * A Glide bitmap transformation that gives images rounded corners, optionally after resizing them
 * to a fixed size. transform ignores the requested output size and hands off to roundCrop, which
 * chooses the resize path only when both fixed dimensions are positive. Either path takes an
 * ARGB_8888 target from the pool, or allocates one if the pool has none, and lets
 * CornerManager.clipBitmap draw the source into it using mRadius.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.view.round.CornerManager;

public class RoundTransView extends IBitmapTransformation {

    /**
     * Corner radius; stays 0 when built with the one-argument constructor.
     */
    private int mRadius;

    /**
     * Fixed output width; the resize path runs only when this and mHeight are both above 0.
     */
    private int mWidth;

    private int mHeight;
    public RoundTransView(Context context) {
        super(context);
    }

    public RoundTransView(Context context ,int radius) {
        super(context);
        mRadius = radius;
    }

    public RoundTransView(Context context ,int radius,int width,int height) {
        super(context);
        mRadius = radius;
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(IBitmapPool pool, Bitmap source) {
        if (source == null) return null;
        if(mWidth > 0 && mHeight > 0) return roundCropWithSize(pool,source);

        // The output matches the source size here, so a 300x200 source yields a 300x200 rounded
        // bitmap.
        Bitmap bmp = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        CornerManager.clipBitmap(source, bmp , 1,mRadius);
        return bmp;
    }

    /**
     * Scales by an independent ratio per axis, so aspect ratio is not kept: 400x300 to 200x200
     * gives scaleW 0.5 and scaleH about 0.667.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int newWidth, int newHeight) {
        //当前图像大小
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例 宽的缩放比例：scaleW,高的缩放比例：scaleH
        float scaleW = ((float) newWidth) / width;
        float scaleH = ((float) newHeight) / height;
        //定义图片矩阵 matrix
        Matrix matrix = new Matrix();
        //调用矩阵的缩放方法
        matrix.postScale(scaleW, scaleH);
        //利用矩阵进行缩放
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        newBitmap.getWidth();
        newBitmap.getHeight();
        return newBitmap;
    }

    /**
     * Resizes first so the pooled target and the clipping work at mWidth by mHeight, not at the
     * source size.
     */
    private Bitmap roundCropWithSize(IBitmapPool pool, Bitmap source){
        source = changeBitmapSize(source,mWidth,mHeight);
        Bitmap bmp = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        CornerManager.clipBitmap(source, bmp , 1,mRadius);
        return bmp;
    }

    /**
     * The id includes every setting, so instances with a different radius or size give different
     * ids.
     */
    @Override
    public String getId() {
        return getClass().getName() + "(radius=" + mRadius + ",width=" + mWidth + ",height=" + mHeight + ")";
    }
}
