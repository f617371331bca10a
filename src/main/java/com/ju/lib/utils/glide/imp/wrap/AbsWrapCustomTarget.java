/*
 * Adapts Glide's CustomTarget callbacks to an ICustomTarget supplied by the caller. Each load
 * callback (started, ready, failed, cleared) checks whether it is on the main thread. It then
 * either calls the wrapped target directly or hands the call to Util.runOnUiThread. The lifecycle
 * callbacks onStart, onStop and onDestroy are forwarded on the calling thread. A resource-type
 * code, set through setResourceTye, decides whether a GifDrawable is wrapped in IGifDrawable
 * before delivery, and subclasses may add work around these forwards.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

/**
 * 抽象的wrap custom target
 */
public abstract class AbsWrapCustomTarget<T> extends CustomTarget<T>
        implements IWrapTargetProxy {
    private static final String TAG = "AbsWrapCustomTarget";
    /**
     * Every callback forwards to this wrapped target; when it is null, each callback returns early
     * and the load runs with no listener.
     */
    private ICustomTarget mICustomTarget;
    /**
     * Starts at IRESOURCE_TYPE_UNKNOWN, so no GIF conversion happens until setResourceTye is
     * called with IRESOURCE_TYPE_IGIFDRAWABLE.
     */
    private int mResourceType = IRESOURCE_TYPE_UNKNOWN;

    /**
     * 构造
     *
     * @param width  the target width|目标宽度
     * @param height the target height|目标高度
     * @param target custom target|自定义的target
     */
    public AbsWrapCustomTarget(int width, int height, ICustomTarget target) {
        // CustomTarget needs the size to load at; the other constructor leaves the size to
        // CustomTarget's no-argument constructor.
        super(width, height);
        mICustomTarget = target;
    }

    /**
     * 构造
     *
     * @param target 自定义的target
     */
    public AbsWrapCustomTarget(ICustomTarget target) {
        mICustomTarget = target;
    }


    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        if (mICustomTarget == null) {
            return;
        }
        T resourceObject = resource;
        //转换gif
        if (mResourceType == IRESOURCE_TYPE_IGIFDRAWABLE && resourceObject instanceof GifDrawable) {
            resourceObject = (T) new IGifDrawable((GifDrawable) resourceObject);
        }
        // The try covers the direct call and the posting step; an exception thrown later inside
        // the posted Runnable is outside it and is not logged here.
        try{
            //判断主线程
            if (Util.isMainThread()) {
                // The transition is wrapped in a GlideAnimation, so the receiver never sees
                // Glide's Transition type.
                mICustomTarget.onResourceReady(resourceObject, new GlideAnimation(transition));
            }else{
                // A final copy is needed because the anonymous Runnable can only capture
                // effectively final values, and resourceObject may have been reassigned above.
                final T finalResourceObject = resourceObject;
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mICustomTarget != null)
                        {
                            mICustomTarget.onResourceReady(finalResourceObject, new GlideAnimation(transition));
                        }
                    }
                });
            }
        }catch (Exception e)
        {
            LogUtil.e(TAG, "onResourceReady,e:", e);
        }
    }

    /**
     * There is no super call because CustomTarget leaves onLoadCleared abstract; the placeholder
     * goes straight to the wrapped target.
     */
    @Override public void onLoadCleared(final Drawable placeholder) {
        if (mICustomTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomTarget.onLoadCleared(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomTarget != null)
                    {
                        mICustomTarget.onLoadCleared(placeholder);
                    }
                }
            });
        }
    }


    @Override public void onLoadStarted(final Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (mICustomTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomTarget.onLoadStarted(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomTarget != null)
                    {
                        mICustomTarget.onLoadStarted(placeholder);
                    }
                }
            });
        }
    }


    @Override public void onLoadFailed(final Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (mICustomTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            // Glide reports a failure only with the error drawable, so a generic Exception with
            // the message "load fail" fills the ICustomTarget signature; the real cause is not
            // passed on.
            mICustomTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomTarget != null)
                    {
                        mICustomTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
                    }
                }
            });
        }
    }

    /**
     * Lifecycle events are forwarded synchronously on the calling thread, with no main-thread
     * check, unlike the load callbacks.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mICustomTarget != null) {
            mICustomTarget.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mICustomTarget != null) {
            mICustomTarget.onStop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mICustomTarget != null) {
            mICustomTarget.onDestroy();
        }
    }

    @Override
    public ITarget getITarget() {
        // Returns null when the wrapper was built without a target.
        return mICustomTarget;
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
