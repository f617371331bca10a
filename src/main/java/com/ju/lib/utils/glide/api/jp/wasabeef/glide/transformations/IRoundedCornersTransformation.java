/*
 * Wraps a glide-transformations RoundedCornersTransformation that is configured once in the
 * constructor from a radius, a margin and an optional corner type, and exposes it through
 * getRealTransformation. getId and transform return null, so the rounding happens only in the
 * wrapped Glide object.
 */
package com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IResource;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 圆角transfomation
 */
public class IRoundedCornersTransformation implements ITransformation<Bitmap>, IProxyTransformation<Bitmap> {

    private RoundedCornersTransformation mRoundedCornersTransformation;

    public IRoundedCornersTransformation(Context context, int radius, int margin) {
        // Uses the two-argument library constructor, which leaves the corner type at the library's
        // default.
        mRoundedCornersTransformation = new RoundedCornersTransformation(radius, margin);
    }

    public IRoundedCornersTransformation(Context context, int radius, int margin, RoundedCornersTransformation.CornerType cornerType) {
        // Lets the caller choose which corners are rounded.
        mRoundedCornersTransformation = new RoundedCornersTransformation(radius, margin, cornerType);
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        return mRoundedCornersTransformation;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public IResource<Bitmap> transform(IResource<Bitmap> resource, int outWidth, int outHeight) {
        return null;
    }

}
