/*
 * Uses the same forwarding scheme as AbsWrapCustomTarget, built on Glide's CustomViewTarget so
 * that the load is tied to a View. CustomViewTarget's hooks are mapped onto ICustomViewTarget's
 * names: onResourceLoading becomes onLoadStarted and onResourceCleared becomes onLoadCleared. Load
 * callbacks reach the wrapped target directly on the main thread, or through Util.runOnUiThread
 * otherwise; lifecycle callbacks go through on the calling thread. When the type code is
 * IRESOURCE_TYPE_IGIFDRAWABLE, a GifDrawable arrives as an IGifDrawable.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomViewTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

/**
 * 抽象的wrap custom view target
 */
public abstract class AbsWrapCustomViewTarget<T extends View, Z> extends CustomViewTarget<T, Z>
        implements IWrapTargetProxy {
    private static final String TAG = "AbsWrapCustomViewTarget";
    /**
     * This is the wrapped target; when it is null, every callback does nothing beyond its
     * superclass call.
     */
    private ICustomViewTarget mICustomViewTarget;
    /**
     * The default of -1 leaves resources unconverted until setResourceTye is called.
     */
    private int mResourceType = IRESOURCE_TYPE_UNKNOWN;

    /**
     * 构造
     *
     * @param view   the view to wrapped|包裹的view
     * @param target custom target|自定义的target
     */
    public AbsWrapCustomViewTarget(T view, ICustomViewTarget target) {
        // CustomViewTarget keeps the view and takes the load size from it, so this constructor
        // takes no width or height.
        super(view);
        mICustomViewTarget = target;
    }

    /**
     * This is Glide's clear hook for CustomViewTarget. It is reported to the wrapped target as
     * onLoadCleared, with no super call because the base declares it without a body.
     */
    @Override protected void onResourceCleared(final Drawable placeholder) {
        if (mICustomViewTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomViewTarget.onLoadCleared(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomViewTarget != null)
                    {
                        mICustomViewTarget.onLoadCleared(placeholder);
                    }
                }
            });
        }
    }

    /**
     * There is no super call here, unlike AbsWrapCustomTarget.onLoadFailed. The wrapped target
     * receives a new Exception("load fail") as the cause, since Glide supplies only the drawable.
     */
    @Override public void onLoadFailed(final Drawable errorDrawable) {
        if (mICustomViewTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomViewTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomViewTarget != null)
                    {
                        mICustomViewTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
                    }
                }
            });
        }
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (mICustomViewTarget == null) {
            return;
        }
        Z resourceObject = resource;
        //转换gif
        if (mResourceType == IRESOURCE_TYPE_IGIFDRAWABLE && resourceObject instanceof GifDrawable) {
            resourceObject = (Z) new IGifDrawable((GifDrawable) resourceObject);
        }
        // The try guards only the direct call and the posting of the Runnable; a throw inside the
        // Runnable happens later, outside it.
        try{
            //判断主线程
            if (Util.isMainThread()) {
                mICustomViewTarget.onResourceReady(resourceObject, new GlideAnimation(transition));
            }else{
                // A final copy is needed because the Runnable cannot capture the reassigned
                // resourceObject.
                final Z finalResourceObject = resourceObject;
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mICustomViewTarget != null)
                        {
                            mICustomViewTarget.onResourceReady(finalResourceObject, new GlideAnimation(transition));
                        }
                    }
                });
            }
        }catch (Exception e)
        {
            LogUtil.e(TAG, "onResourceReady,e", e);
        }
    }

    /**
     * Glide calls this when the view's load begins. super runs first, and then the wrapped target
     * gets onLoadStarted with the placeholder.
     */
    @Override protected void onResourceLoading(final Drawable placeholder) {
        super.onResourceLoading(placeholder);
        if (mICustomViewTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomViewTarget.onLoadStarted(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomViewTarget != null)
                    {
                        mICustomViewTarget.onLoadStarted(placeholder);
                    }
                }
            });
        }
    }

    /**
     * Lifecycle forwards skip the main-thread check and run on whatever thread calls them.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mICustomViewTarget != null) {
            mICustomViewTarget.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mICustomViewTarget != null) {
            mICustomViewTarget.onStop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mICustomViewTarget != null) {
            mICustomViewTarget.onDestroy();
        }
    }

    @Override
    public ITarget getITarget() {
        // Exposes the wrapped target through IWrapTargetProxy, or null if none was given.
        return mICustomViewTarget;
    }

    @Override
    public int getResourceTye() {
        return mResourceType;
    }

    @Override
    public void setResourceTye(int resourceTyp) {
        mResourceType = resourceTyp;
    }
}
