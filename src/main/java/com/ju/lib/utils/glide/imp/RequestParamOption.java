/*
 * Plain holder of per-request image load options: placeholder and error drawables, target size,
 * animation, memory and disk caching, scale type and priority. Fields are public and mutable with
 * no validation. toString prints all of them for logging.
 */
package com.ju.lib.utils.glide.imp;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.IDiskCacheStrategy;
import com.ju.lib.utils.glide.api.IPriority;

/**
 * load options
 */
class RequestParamOption {
    /**
     * Zero marks a width or height that was never set, and the size fields start at these values.
     */
    public static final int HEIGHT_UN_VALID = 0;
    public static final int WIDTH_UN_VALID = 0;

    public Drawable placeDrawable;
    public Drawable errorDrawable;
    public int width = WIDTH_UN_VALID;
    public int height = HEIGHT_UN_VALID;
    public boolean needLimitMaxSize = false;     //是否限制加载图片到绘制的 view 的最大尺寸
    public boolean dontAnimate = false;
    public boolean skipMemoryCache = false;
    /**
     * Scale type and disk cache strategy start as null, as does priority, which has no
     * initializer.
     */
    public ImageView.ScaleType scaleType = null;
    public IDiskCacheStrategy diskCacheStrategy = null;
    public IPriority priority;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RequestParamOption{");
        sb.append("placeDrawable=").append(placeDrawable);
        sb.append(", errorDrawable=").append(errorDrawable);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", needLimitMaxSize=").append(needLimitMaxSize);
        sb.append(", dontAnimate=").append(dontAnimate);
        sb.append(", skipMemoryCache=").append(skipMemoryCache);
        sb.append(", scaleType=").append(scaleType);
        sb.append(", diskCacheStrategy=").append(diskCacheStrategy);
        sb.append(", priority=").append(priority);
        sb.append('}');
        return sb.toString();
    }
}
