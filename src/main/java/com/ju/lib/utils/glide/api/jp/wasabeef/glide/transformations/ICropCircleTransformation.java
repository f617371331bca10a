/*
 * Wraps a CropCircleTransformation from glide-transformations so it can go where this library
 * expects an ITransformation, and exposes the real Glide object through getRealTransformation.
 * getId and transform return null, so all cropping is done by the wrapped instance.
 */
package com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.IResource;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 圆形裁剪转换.
 */
@Deprecated
public class ICropCircleTransformation implements ITransformation<Bitmap>, IProxyTransformation<Bitmap> {

    private CropCircleTransformation mCropCircleTransformation;

    public ICropCircleTransformation(Context context) {
        // The crop takes no settings, so every instance crops the same way, and the context
        // argument is not used.
        mCropCircleTransformation = new CropCircleTransformation();
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        return mCropCircleTransformation;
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
