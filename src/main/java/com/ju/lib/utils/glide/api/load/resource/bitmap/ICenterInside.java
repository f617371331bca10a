/*
 * Adapts Glide's CenterInside by lazily building one anonymous subclass. Its hash, equality and
 * disk-cache key follow the enclosing object's getId. Its transform first tries the overridable
 * IBitmapPool hook and falls back to plain CenterInside when the hook returns null. With the
 * defaults here, both getId and the hook return null, so it acts as a stock CenterInside.
 */
package com.ju.lib.utils.glide.api.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.imp.GlideWrapper;

import java.security.MessageDigest;

public class ICenterInside extends IBitmapTransformation implements IProxyTransformation<Bitmap> {

    private CenterInside mCenterInside;

    public ICenterInside(Context context) {
        super(context);
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        // The instance is created on the first call and reused afterwards, so every later call
        // returns the same object.
        if (mCenterInside == null) {
            mCenterInside = new CenterInside() {
                @Override
                public boolean equals(Object o) {
                    // Equality needs both the parent check and matching hash codes, so
                    // transformations whose ids hash differently never compare equal.
                    return super.equals(o) && o.hashCode() == hashCode();
                }

                @Override
                public int hashCode() {
                    /**
                     * @see #getId()
                     */
                    String id = getId();
                    // getId here is the enclosing object's method. For example, a subclass
                    // returning "x" gives the hash "x".hashCode(), while null or "" falls back to
                    // the parent's hash.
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
                    if (!TextUtils.isEmpty(id)) {
                        // When an id exists, only its bytes feed the digest, which replaces the
                        // parent's key contribution rather than adding to it.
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
                    Bitmap result = ICenterInside.this.transform(GlideWrapper.convertToIBitmapPool(pool), toTransform, outWidth, outHeight);
                    // A non-null result from the hook wins. A null result, which is the default
                    // here, falls through to the parent's CenterInside transform.
                    if (result != null) {
                        return result;
                    }

                    return super.transform(pool, toTransform, outWidth, outHeight);
                }
            };
        }

        return mCenterInside;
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
        // This default null result makes the wrapped CenterInside do its own work.
        return null;
    }

}
