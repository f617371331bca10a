/*
 * Contract for a bitmap pool: get bitmaps by width, height and config, return them with put, and
 * release memory on demand or by trim level.
 */
package com.ju.lib.utils.glide.api;

import android.graphics.Bitmap;

public interface IBitmapPool {

    long getMaxSize();

    void setSizeMultiplier(float sizeMultiplier);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clearMemory();

    void trimMemory(int level);
}
