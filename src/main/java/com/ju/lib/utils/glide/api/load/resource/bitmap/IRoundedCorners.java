/*
 * Wraps Glide's RoundedCorners with one radius, which is created in the constructor and returned
 * as-is. The stock object never calls this class's getId or hook, so on the inherited transform
 * path the hook returns null and that null is wrapped.
 */
package com.ju.lib.utils.glide.api.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;

public class IRoundedCorners extends IBitmapTransformation implements IProxyTransformation<Bitmap> {

    private RoundedCorners mRoundedCorners;

    public IRoundedCorners(Context context, int roundingRadius) {
        super(context);

        // The radius goes straight to RoundedCorners, and the context is used only by the
        // superclass.
        mRoundedCorners = new RoundedCorners(roundingRadius);
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        return mRoundedCorners;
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
