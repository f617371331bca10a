/*
 * Glide bitmap transformation that copies the source into an ARGB_8888 bitmap with corners rounded
 * by mRadius pixels. When both a width and a height were given to the constructor, the source is
 * first scaled to exactly that size, ignoring its aspect ratio; otherwise the source size is kept.
 * The outWidth and outHeight passed to transform are not consulted. The output bitmap comes from
 * the pool when it has one and is created otherwise.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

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

public class SixtySevenRoundTransView extends IBitmapTransformation {
    /**
     * These stay 0 unless a constructor sets them; radius 0 draws square corners, and a width or
     * height of 0 selects the source-size path.
     */
    private int mRadius;
    private int mHeight;
    private int mWidth;


    public SixtySevenRoundTransView(Context context) {
        super(context);
    }

    public SixtySevenRoundTransView(Context context, int radius) {
        super(context);
        this.mRadius = radius;
    }
    public SixtySevenRoundTransView(Context context, int radius,int width,int height) {
        super(context);
        this.mRadius = radius;
        this.mWidth = width;
        this.mHeight = height;
    }


    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return roundCrop(pool, bitmap);
    }


    private Bitmap roundCrop(IBitmapPool pool, Bitmap source) {
        // A null source yields null instead of a bitmap.
        if (source == null) return null;
            if(mWidth > 0 &&  mHeight > 0){
                return roundCropWithSize(pool,source);
            }else{
                // A new bitmap is created when the pool has none of this size and config.
                Bitmap result = pool.get(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
                if(result == null){
                    result = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                // The round rect spans the whole bitmap, so only the corner areas are left undrawn
                // by the clamped shader.
                canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
                return result;
            }

    }

    public static Bitmap changeBitmapSize(Bitmap bitmap, int newW, int newH) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis scales independently: resizing 200x100 to 400x300 gives sX 2 and sY 3.
        float sX = ((float) newW / w);
        float sY = ((float) newH / h);
        matrix.postScale(sX, sY); //长和宽放大缩小的比例
        // Filtering is on, which smooths the scaled pixels.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        int width = resizeBmp.getWidth();
        int height = resizeBmp.getHeight();
        return resizeBmp;
    }

    /**
     * 如果视图宽高大于实际图片宽高，需要将图片放大。如果视图宽高小于图片宽高，需要将图片缩小.
     */
    private Bitmap roundCropWithSize(IBitmapPool pool, Bitmap source) {
        // The source is scaled first so the shader maps it one-to-one onto the target rectangle.
        Bitmap source1 = changeBitmapSize(source,mWidth,mHeight);

        Bitmap result = pool.get(source1.getWidth(),source1.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(source1.getWidth(),source1.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source1.getWidth(), source1.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;

    }
    /**
     * For radius 12 and size 400x300 the id ends in _12_400_300; the one-argument constructor
     * yields _0_0_0.
     */
    @Override
    public String getId() {
        // The id includes the radius and size, so instances with different settings differ.
        return getClass().getName() + "_" + mRadius + "_" + mWidth + "_" + mHeight;
    }
}
