package com.ju.view.button;

import android.content.Context;
import android.graphics.Bitmap;

import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.view.round.CornerManager;

/**
 * Bitmap transformation for the drawable at the left-top of a {@link JuTextView}: the image is
 * scaled to width × height (when both are set) and its left-top corner is rounded with radius,
 * matching the corner of the view it sits in.
 */
public class LeftTopTransView extends IBitmapTransformation {

    private final int mRadius;
    private final int mWidth;
    private final int mHeight;

    public LeftTopTransView(Context context, int radius, int width, int height) {
        super(context);
        mRadius = radius;
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        Bitmap source = toTransform;
        if (mWidth > 0 && mHeight > 0
                && (source.getWidth() != mWidth || source.getHeight() != mHeight)) {
            source = Bitmap.createScaledBitmap(source, mWidth, mHeight, true);
        }
        Bitmap bmp = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        CornerManager.clipBitmap(source, bmp, CornerManager.LEFT_TOP, mRadius);
        return bmp;
    }

    @Override
    public String getId() {
        return getClass().getName() + mRadius + "_" + mWidth + "_" + mHeight;
    }
}
