/*
 * Adapts the glide-transformations blur to this library's transformation interfaces by building
 * one BlurTransformation in the constructor and handing it out through getRealTransformation.
 * getId and transform return null, so callers reach the blur only through the proxy accessor.
 */
package com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IResource;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 模糊处理 https://github.com/wasabeef/glide-transformations
 */
public class IBlurTransformation implements ITransformation<Bitmap>, IProxyTransformation<Bitmap> {

    /**
     * Radius used by the one-argument constructor.
     */
    private static final int MAX_RADIUS = 25;
    /**
     * Sampling used when the caller gives none; it is passed unchanged to BlurTransformation.
     */
    private static final int DEFAULT_DOWN_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    private BlurTransformation mBlurTransformation;

    public IBlurTransformation(Context context) {
        this(context, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public IBlurTransformation(Context context, int radius) {
        this(context, radius, DEFAULT_DOWN_SAMPLING);
    }

    public IBlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;

        // Every constructor overload ends here, so each instance holds one blur built from the
        // final radius and sampling.
        mBlurTransformation = new BlurTransformation(radius, sampling);
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        return mBlurTransformation;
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
