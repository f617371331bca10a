/*
 * Adapts Glide's Rotate with a fixed angle. On first use, getRealTransformation builds one
 * anonymous Rotate that takes its hash code, equality and disk-cache key from the enclosing getId
 * when that is non-empty. Its transform tries the overridable IBitmapPool hook first and rotates
 * by degreesToRotate through the parent when the hook returns null. Both default to null here, so
 * the default result is a plain rotation.
 */
package com.ju.lib.utils.glide.api.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.IProxyTransformation;
import com.ju.lib.utils.glide.imp.GlideWrapper;

import java.security.MessageDigest;

public class IRotate extends IBitmapTransformation implements IProxyTransformation<Bitmap> {

    private Rotate mRotate;
    private final int degreesToRotate;

    public IRotate(Context context, int degreesToRotate) {
        super(context);

        // The angle is stored and read only when the Rotate is first built in
        // getRealTransformation.
        this.degreesToRotate = degreesToRotate;
    }

    @Override
    public Transformation<Bitmap> getRealTransformation() {
        // The Rotate is created lazily once with the stored angle, and every later call returns
        // the same instance.
        if (mRotate == null) {
            mRotate = new Rotate(degreesToRotate) {
                @Override
                public boolean equals(Object o) {
                    // The parent's equality plus matching hash codes are required, so rotations
                    // with differently hashed ids are not equal.
                    return super.equals(o) && o.hashCode() == hashCode();
                }

                @Override
                public int hashCode() {
                    /**
                     * @see #getId()
                     */
                    String id = getId();
                    // getId belongs to the enclosing IRotate. For example, an id of "r90" hashes
                    // as "r90".hashCode(), while null or "" keeps the parent's hash.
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
                        // A non-empty id's bytes replace the parent's disk-cache key contribution,
                        // so the same id shares cache entries whatever the angle.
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
                    Bitmap result = IRotate.this.transform(GlideWrapper.convertToIBitmapPool(pool), toTransform, outWidth, outHeight);
                    // The hook's non-null result is used. A null result makes the parent rotate
                    // the bitmap by degreesToRotate.
                    if (result != null) {
                        return result;
                    }

                    return super.transform(pool, toTransform, outWidth, outHeight);
                }
            };
        }

        return mRotate;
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

        // This default null leaves rotation to the wrapped Rotate.
        return null;
    }

}
