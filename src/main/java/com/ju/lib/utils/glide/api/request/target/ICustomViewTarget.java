/*
 * View-bound base target. The constructor stores the view, then binds a RealTarget wrapping a
 * WrapCustomViewTarget built from that view and this object. getRequest unwraps the bound Glide
 * target's request, and the load, size and lifecycle callbacks are empty hooks for subclasses.
 */
package com.ju.lib.utils.glide.api.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.lib.utils.glide.api.request.IRequest;
import com.ju.lib.utils.glide.imp.RealTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapCustomViewTarget;
import com.ju.lib.utils.glide.imp.wrap.WrapRequest;

/**
 *
 * 代理封装ViewTarget子类
 *
 * <p>
 *     参考 ICustomTarget
 * </p>
 *
 * @param <T>
 * @param <R>
 */
public abstract class ICustomViewTarget<T extends View,R> implements ITarget<R> {

    private RealTarget mRealTarget;

    private T view;


    public ICustomViewTarget(T view) {
        this.view = view;
        // The view is stored first because bindRealTarget reads it, including overrides such as
        // the one in ICustomImageViewTarget.
        mRealTarget = bindRealTarget();
    }

    @Override
    public IRequest getRequest() {
        if (mRealTarget == null || mRealTarget.getGlideTarget() == null || mRealTarget.getGlideTarget().getRequest() == null) {
            return null;
        }
        return new WrapRequest(mRealTarget.getGlideTarget().getRequest());
    }

    public T getView() {
        return view;
    }

    @Override
    public void onLoadStarted(Drawable errorDrawable) {
    }


    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

    }

    /**
     * cb is not called here, so a subclass that needs a size reported must call it itself.
     */
    @Override
    public void getSize(ISizeReadyCallback cb) {
    }

    @Override
    public RealTarget bindRealTarget() {
        WrapCustomViewTarget wrapTarget = new WrapCustomViewTarget(view, this);
        return new RealTarget(wrapTarget);
    }

    @Override
    public RealTarget getRealTarget() {
        return mRealTarget;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }
}
