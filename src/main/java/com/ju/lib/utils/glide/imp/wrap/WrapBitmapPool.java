package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.ju.lib.utils.glide.api.IBitmapPool;
import com.ju.lib.utils.log.LogUtil;

/**
 * Forwards to a Glide BitmapPool. With a null pool every call only logs at debug level and
 * otherwise does nothing.
 */
public class WrapBitmapPool implements IBitmapPool {
    private static final String TAG = "WrapBitmapPool";
    private BitmapPool mBitmapPool;

    @Override public long getMaxSize() {
        if (mBitmapPool != null) {
            return mBitmapPool.getMaxSize();
        }

        logPoolNull();

        // 0 is returned only when no pool is present.
        return 0;
    }

    @Override public void setSizeMultiplier(float sizeMultiplier) {
        if (mBitmapPool != null) {
            mBitmapPool.setSizeMultiplier(sizeMultiplier);
        } else {
            logPoolNull();
        }
    }

    @Override public void put(Bitmap bitmap) {
        if (mBitmapPool != null) {
            mBitmapPool.put(bitmap);
        } else {
            logPoolNull();
        }
    }

    /**
     * Returns a {@link Bitmap} of the given size and config from the wrapped pool,
     * or null if there is no wrapped pool.
     *
     * @param width  The desired minimum width of the bitmap in pixels.
     * @param height The desired minimum height of the bitmap in pixels.
     * @param config The desired {@link Bitmap.Config} of the {@link Bitmap}.
     */
    @Override public Bitmap get(int width, int height, Bitmap.Config config) {
        if (mBitmapPool != null) {
            return mBitmapPool.get(width, height, config);
        }

        logPoolNull();

        // Callers must handle null here. It is returned only when no pool is wrapped.
        return null;
    }

    /**
     * A dirty bitmap's pixels are undefined, so the caller must overwrite all of them. Returns
     * null without a pool.
     */
    @Override public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        if (mBitmapPool != null) {
            return mBitmapPool.getDirty(width, height, config);
        }

        logPoolNull();

        return null;
    }

    @Override public void clearMemory() {
        if (mBitmapPool != null) {
            mBitmapPool.clearMemory();
        } else {
            logPoolNull();
        }
    }

    @Override public void trimMemory(int level) {
        if (mBitmapPool != null) {
            mBitmapPool.trimMemory(level);
        } else {
            logPoolNull();
        }
    }

    public WrapBitmapPool(BitmapPool pool) {
        mBitmapPool = pool;
    }

    private void logPoolNull() {
        LogUtil.d(TAG, "mBitmapPool is null");
    }


    /**
     * Raw pool for code that needs Glide types. May be null.
     */
    public BitmapPool getRealBitmapPool() {
        return mBitmapPool;
    }
}
