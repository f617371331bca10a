/*
 * Base class for bitmap transformations written by callers. Subclasses implement the pool-based
 * transform. The ITransformation transform unwraps the IResource, passes it to that method with
 * the pool from GlideWrapper, and wraps the result in an IBitmapResource.
 */
package com.ju.lib.utils.glide.api.load;

import android.content.Context;
import android.graphics.Bitmap;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.resource.IBitmapResource;
import com.ju.lib.utils.glide.api.load.resource.IResource;
import com.ju.lib.utils.glide.imp.GlideWrapper;
import com.ju.lib.utils.log.LogUtil;

/**
 * 外部使用.
 */
public abstract class IBitmapTransformation implements ITransformation<Bitmap> {

    private Context mContext;

    public IBitmapTransformation(Context context) {
        // A null context is only logged. mContext then stays null and is later passed as-is to
        // GlideWrapper.getIBitmapPool.
        if (context == null) {
            LogUtil.e("IBitmapTransformation", "IBitmapTransformation(), context is null");
            return;
        }

        mContext = context.getApplicationContext();
    }

    @Override
    public IResource<Bitmap> transform(IResource<Bitmap> resource, int outWidth, int outHeight) {
        // Returns null instead of a resource when Glide is not set up, so callers must handle a
        // null result.
        if (!GlideUtils.isSetup()) {
            LogUtil.e("IBitmapTransformation", "transform(), Glide not init");
            return null;
        }

        Bitmap bitmap = resource.get();
        Bitmap result = transform(GlideWrapper.getIBitmapPool(mContext), bitmap, outWidth, outHeight);
        // The result is wrapped even when the subclass returns null, so get on the returned
        // resource may give null.
        return new IBitmapResource(result);
    }

    /**
     * Implement to transform the bitmap using {@link IBitmapPool}.
     */
    protected abstract Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth,
                                        int outHeight);

}
