/*
 * Adapts an IBitmapTransformation to Glide's BitmapTransformation by wrapping the incoming Bitmap
 * in an IBitmapResource. The transformation's getId() string drives the disk cache key, equals and
 * hashCode, so transformations with equal ids share cached results.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.resource.IBitmapResource;
import com.ju.lib.utils.glide.api.load.resource.IResource;

import java.security.MessageDigest;

/**
 * 封装的BitmapTransformation
 */
public class WrapBitmapTransformation extends BitmapTransformation {
    private static final String TAG = "WrapBitmapTransformation";
    private IBitmapTransformation mIBitmapTransformation;

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight) {
        IResource<Bitmap> resource =
                mIBitmapTransformation.transform(new IBitmapResource(toTransform), outWidth,
                        outHeight);
        // A null result falls back to the untransformed input Bitmap.
        if (resource == null) {
            return toTransform;
        }
        return resource.get();
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The id bytes, encoded with Glide's Key.CHARSET, are the whole contribution to the cache
        // key.
        messageDigest.update(mIBitmapTransformation.getId().getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        if (o instanceof WrapBitmapTransformation) {
            WrapBitmapTransformation other = (WrapBitmapTransformation) o;
            String id = mIBitmapTransformation.getId();
            String id2 = other.mIBitmapTransformation.getId();
            // A null or empty id never matches, not even the same id-less instance compared with
            // itself.
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            return id.equals(id2);
        }

        return false;
    }

    @Override public int hashCode() {
        return mIBitmapTransformation.getId().hashCode();
    }

    public WrapBitmapTransformation(IBitmapTransformation transformation) {
        mIBitmapTransformation = transformation;
    }
}
