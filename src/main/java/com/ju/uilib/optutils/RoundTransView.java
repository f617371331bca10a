/*
 * Rounds the corners of a bitmap as an image transformation, optionally resizing it first.
 * transform hands the source to roundCrop, which picks either a same-sized output or a fixed-size
 * one, takes an ARGB_8888 bitmap from the pool or creates one, and paints the source through a
 * clamped BitmapShader inside a rounded rectangle. changeBitmapSize does the scaling with a
 * Matrix. getId folds radius, width and height into a string so differently configured instances
 * report different ids.
 */
package com.ju.uilib.optutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;

/**
 * 圆角转换
 */
public class RoundTransView extends IBitmapTransformation {

    /**
     * Passed straight to drawRoundRect as both corner radii in pixels; it stays zero with the
     * one-argument constructor, which gives square corners.
     */
    private int mRadius;// 圆角弧度
    /**
     * Target size for the resize path; both this and mHeight must be above zero for it to be used,
     * so the default zeros keep the source size.
     */
    private int mWidth;
    private int mHeight;

    public RoundTransView(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param radiusDp 圆角弧度
     */
    public RoundTransView(Context context, int radiusDp) {
        super(context);
        this.mRadius = radiusDp;
    }

    /**
     * 指定宽高变换
     * @param context
     * @param radiusDp 圆角弧度
     * @param width    需要更改大小的宽
     * @param height   需要更改大小的高
     */
    public RoundTransView(Context context, int radiusDp, int width, int height) {
        super(context);
        this.mRadius = radiusDp;
        mWidth = width;
        mHeight = height;
    }

    /**
     * outWidth and outHeight are not used; the result size comes from the source or from mWidth
     * and mHeight.
     */
    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }
    private Bitmap roundCrop(IBitmapPool pool, Bitmap source) {
        if (source == null)
            return null;
        Bitmap out = null;
        // Resize path: a 400x300 source with mWidth 200 and mHeight 100 is scaled to 200x100, and
        // both the output bitmap and the rounded rect take that new size.
        if(mWidth > 0 && mHeight > 0){
            Bitmap bitmap = changeBitmapSize(source,mWidth,mHeight);
            Bitmap bitmap2 = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // A null from the pool means no reusable bitmap of this size and config was available,
            // so a fresh one is allocated.
            if (bitmap2 == null) {
                bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap2);
            Paint mPaint = new Paint();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);
            mPaint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Only pixels inside the rounded rectangle are painted; the shader draws the bitmap
            // from its own origin, so it lines up with the rect that starts at 0,0.
            canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);
            out = bitmap2;
        } else {
            Bitmap out2 = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (out2 == null) {
                out2 = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(out2);
            Paint mPaint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);
            mPaint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);
            out = out2;
        }
        return out;
    }

    /**
     * Scales by separate x and y ratios, so the aspect ratio is not kept: 400x200 resized to
     * 200x150 gives factors 0.5 and 0.75. Passing true for the filter flag smooths the scaled
     * pixels.
     */
    public static Bitmap changeBitmapSize(Bitmap bgimage ,int newWidth ,int newHeight) {
        // 获取这个图片的宽和高
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 创建操作图片用的 matrix 对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (float) newWidth/(float) width;
        float scaleHeight = (float) newHeight/(float) height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width,
                height, matrix, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return bitmap;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(radius=" + mRadius + ",width=" + mWidth + ",height=" + mHeight + ")";
    }
}
