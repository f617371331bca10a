/*
 * Base for image view targets where a subclass only supplies setResource. Binding wraps the view
 * and this object in a WrapImageViewTarget inside a RealTarget. Every other target and lifecycle
 * callback is final and empty here, so subclasses cannot override them.
 */
package com.ju.lib.utils.glide.api.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapImageViewTarget;

/**
 * 最后realTarget实例化的只是WrapImageViewTarget
 * 请求的最后发生在WrapImageViewTarget
 *
 * 问题：
 *  需要实现abstract的 setResource 方法
 *
 *  其他的方法都拿不到有用的数据，不知道要干什么
 *
 */
public abstract class ICustomImageViewTarget<R> extends ICustomViewTarget<ImageView, R> {

    public ICustomImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public RealTarget bindRealTarget(){
        // Runs from the ICustomViewTarget constructor after the view field is assigned, so
        // getView() already returns the passed ImageView.
        final WrapImageViewTarget wrapImageViewTarget = new WrapImageViewTarget(getView(), this);
        return new RealTarget<>(wrapImageViewTarget);
    }

    @Override
    public final void onLoadStarted(Drawable errorDrawable) {

    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public final void onResourceReady(R resource, GlideAnimation<? super R> transition) {

    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void getSize(ISizeReadyCallback cb) {

    }

    /**
     * The one hook left to subclasses; nothing in this class calls it.
     */
    public abstract void  setResource(R resource);

    @Override
    public final void onDestroy() { }

    @Override
    public final void onStop() { }

    @Override
    public final void onStart() { }

}
