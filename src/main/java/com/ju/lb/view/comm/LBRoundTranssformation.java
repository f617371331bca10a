/*
 * A bitmap transformation for the image loader that draws a source bitmap into a copy with rounded
 * corners. When both mWidth and mHeight are positive, the source is first scaled to exactly that
 * size, stretching it if the aspect ratios differ; otherwise the output keeps the source size. The
 * outWidth and outHeight passed to transform are ignored, and getId includes the radius and size
 * in the identifier.
 */
package com.ju.lb.view.comm;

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

public class LBRoundTranssformation extends IBitmapTransformation {
    /**
     * Corner radius in pixels for both axes; the one-argument constructor leaves it 0, which gives
     * square corners.
     */
    private int mRadius;
    private int mWidth;
    private int mHeight;

    public LBRoundTranssformation(Context context) {
        super(context);
    }

    public LBRoundTranssformation(Context context, int mRadius) {
        super(context);
        this.mRadius = mRadius;
    }

    public LBRoundTranssformation(Context context, int mRadius, int mWidth, int mHeight) {
        super(context);
        this.mRadius = mRadius;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = roundCrop(pool, toTransform);
        return bitmap;
    }

    private Bitmap roundCrop(IBitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // A size of 0 in either dimension, as the two-argument constructor leaves it, keeps the
        // source size.
        if (mWidth <= 0 || mHeight <= 0) {
            // The pool is asked first; if it returns null, a new ARGB_8888 bitmap is created.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rectangle matches the shader's bitmap exactly, so the CLAMP edges never appear;
            // only the corners outside the radius stay undrawn.
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            return result;
        } else {
            return roundCropWithSize(pool, source);
        }
    }

    private Bitmap roundCropWithSize(IBitmapPool pool, Bitmap source) {
        // Example: a 400x300 source with 200x200 targets is scaled by 0.5 horizontally and about
        // 0.667 vertically, so the width shrinks more than the height.
        Bitmap bitmap = changeBitmapSize(source, mWidth, mHeight);
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    /**
     * 修改图片大小
     */
    private Bitmap changeBitmapSize(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Float division keeps fractional factors that int division would truncate to 0 for any
        // shrink.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        newBitmap.getWidth();
        newBitmap.getHeight();
        return newBitmap;
    }

    @Override
    public String getId() {
        return this.getClass().getName() + "(radius=" + mRadius + ",width=" + mWidth + ",height=" + mHeight + ")";
    }
}
