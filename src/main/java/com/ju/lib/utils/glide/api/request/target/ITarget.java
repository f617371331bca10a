/*
 * Glide-independent target contract: load, resource and clear callbacks, size reporting and
 * request access, plus lifecycle and RealTarget binding from its parent interfaces.
 */
package com.ju.lib.utils.glide.api.request.target;

import android.graphics.drawable.Drawable;

import com.ju.lib.utils.glide.api.request.IRequest;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;

/**
 * 接口抽象
 */
public interface ITarget<R> extends ILifecycleListener,IGlideTargetConvert {
    /**
     * Means load at the source size; ICustomTarget passes it to Glide's dimension check, which
     * accepts it as valid.
     */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(final Drawable placeholder);

    void onLoadFailed(final Exception e, final Drawable errorDrawable);

    void onResourceReady(final R resource, final GlideAnimation<? super R> transition);


    void onLoadCleared(final Drawable placeholder);

    void getSize(final ISizeReadyCallback cb);

    IRequest getRequest();
}
