/*
 * Wraps Glide's GranularRoundedCorners, which is built eagerly from four corner radii and returned
 * unchanged by getRealTransformation. The wrapped object is the stock class, so it never calls
 * this object's getId or IBitmapPool hook. Those only serve the inherited transform path, where
 * the hook returns null.
 */
package com.ju.lib.utils.glide.api.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;

public class IGranularRoundedCorners extends IBitmapTransformation implements IProxyTransformation<Bitmap> {

    private GranularRoundedCorners mGranularRoundedCorners;

    public IGranularRoundedCorners(Context context, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        super(context);

        // The radii are passed in the same order as the constructor parameters: top-left,
        // top-right, bottom-right, bottom-left.
        mGranularRoundedCorners = new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        return mGranularRoundedCorners;
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Implement to transform the bitmap using {@link IBitmapPool}.
     */
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {

        return null;
    }

}
