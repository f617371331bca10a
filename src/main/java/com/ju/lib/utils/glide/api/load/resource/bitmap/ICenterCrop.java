package com.ju.lib.utils.glide.api.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.imp.GlideWrapper;

import java.security.MessageDigest;

/**
 * CenterCrop
 */

public class ICenterCrop extends IBitmapTransformation implements IProxyTransformation<Bitmap> {

    /**
     * Created on the first getRealTransformation call and then reused, so the hash and cache key
     * it builds always come from this wrapper's getId and transform.
     */
    private CenterCrop mCenterCrop;

    public ICenterCrop(Context context) {
        super(context);
    }

    /**
     * Returns an id that uniquely identifies this transformation.
     *
     * <p>This will be used in part to determine whether to retrieve equivalent transformed resources
     * from the disk cache. Many transformations will simply return the fully qualified class name,
     * but more complex transformations may choose to return unique ids that identify configuration
     * like blur radius.
     */
    @Override
    public String getId() {
        // A null or empty id makes the wrapped crop use the library hash and disk cache key.
        return null;
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        // Not guarded by a lock, so callers on different threads may each build an instance. Later
        // calls return the stored one.
        if (mCenterCrop == null) {
            mCenterCrop = new CenterCrop() {
                @Override
                public boolean equals(Object o) {
                    // Like hashCode and the disk cache key, equality follows getId: a different id
                    // (or an id against none) gives a different hash and so is not equal.
                    return super.equals(o) && o.hashCode() == hashCode();
                }

                @Override
                public int hashCode() {
                    /**
                     * @see #getId()
                     */
                    String id = getId();
                    // getId here resolves to the outer ICenterCrop method. A non-empty id becomes
                    // the hash, so wrappers with equal ids hash alike.
                    if (!TextUtils.isEmpty(id)) {
                        return id.hashCode();
                    }

                    return super.hashCode();
                }

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    /**
                     * @see #getId()
                     */
                    String id = getId();
                    // When the id is non-empty, only its bytes feed the disk cache key. Two
                    // different ids therefore cache separately, and equal ids share cached
                    // results.
                    if (!TextUtils.isEmpty(id)) {
                        messageDigest.update(id.getBytes(CHARSET));
                    } else {
                        super.updateDiskCacheKey(messageDigest);
                    }
                }

                @Override
                protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                    /**
                     * @see #transform(IBitmapPool, Bitmap, int, int)
                     */
                    Bitmap result = ICenterCrop.this.transform(GlideWrapper.convertToIBitmapPool(pool), toTransform, outWidth, outHeight);
                    // A non-null result from the outer transform is used as is. A null result
                    // falls back to the library center crop.
                    if (result != null) {
                        return result;
                    }

                    return super.transform(pool, toTransform, outWidth, outHeight);
                }
            };
        }

        return mCenterCrop;
    }


    /**
     * Implement to transform the bitmap using {@link IBitmapPool}.
     */
    protected Bitmap transform(IBitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {

        // A null return here makes the library center crop do the work. Subclasses override this
        // to supply their own bitmap.
        return null;
    }

}
