/*
 * Forwards Glide's ImageViewTarget callbacks for an ImageView to an ICustomImageViewTarget,
 * calling it directly on the main thread or through Util.runOnUiThread otherwise. Each load
 * callback calls super first, so ImageViewTarget's own handling runs before the wrapped target is
 * told. setResource, the hook ImageViewTarget uses to show a resource, does not touch the view
 * here; it only forwards the resource, so what the ImageView shows is left to the wrapped target.
 * A type code set through setResourceTye turns on GifDrawable-to-IGifDrawable wrapping in both
 * onResourceReady and setResource.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ju.lib.utils.glide.api.load.resource.IGifDrawable;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomImageViewTarget;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;

/**
 * abs wrap image view target
 */
public abstract class AbsWrapImageViewTarget<Z> extends ImageViewTarget<Z>
        implements IWrapTargetProxy {
    private static final String TAG = "AbsWrapImageViewTarget";
    /**
     * This is the wrapped target; when it is null, only the ImageViewTarget super calls take
     * effect.
     */
    private ICustomImageViewTarget mICustomImageViewTarget;
    /**
     * Defaults to -1, which leaves GIF wrapping off.
     */
    private int mResourceType = IRESOURCE_TYPE_UNKNOWN;

    /**
     * 构造
     *
     * @param imageView the image view to display in|显示的ImageView
     * @param target    the target to wrapped|被包裹的目标target
     */
    public AbsWrapImageViewTarget(ImageView imageView, ICustomImageViewTarget target) {
        super(imageView);
        mICustomImageViewTarget = target;
    }


    @Override
    public void onLoadStarted(final Drawable placeholder) {
        // super lets ImageViewTarget show the placeholder. In Glide it does this through
        // setResource(null), so the wrapped target may get setResource with null before
        // onLoadStarted.
        super.onLoadStarted(placeholder);

        if (mICustomImageViewTarget == null) {
            return;
        }

        //判断主线程
        if (Util.isMainThread()) {
            mICustomImageViewTarget.onLoadStarted(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomImageViewTarget != null)
                    {
                        mICustomImageViewTarget.onLoadStarted(placeholder);
                    }
                }
            });
        }

    }


    @Override public void onLoadCleared(final Drawable placeholder) {
        // super clears the view through ImageViewTarget before the wrapped target gets
        // onLoadCleared.
        super.onLoadCleared(placeholder);
        if (mICustomImageViewTarget == null) {
            return;
        }
        //判断主线程
        if (Util.isMainThread()) {
            mICustomImageViewTarget.onLoadCleared(placeholder);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomImageViewTarget != null)
                    {
                        mICustomImageViewTarget.onLoadCleared(placeholder);
                    }
                }
            });
        }
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // super runs first and, depending on the transition, ImageViewTarget may call setResource
        // below. The wrapped target can then receive setResource followed by onResourceReady for
        // one load, and with type 2 each gets its own IGifDrawable wrapper.
        super.onResourceReady(resource, transition);

        if (mICustomImageViewTarget == null) {
            return;
        }
        Z resourceObject = resource;
        //转换gif
        if (mResourceType == IRESOURCE_TYPE_IGIFDRAWABLE && resourceObject instanceof GifDrawable) {
            resourceObject = (Z) new IGifDrawable((GifDrawable) resourceObject);
        }
        // The try covers the direct call and the posting; an exception inside the posted Runnable
        // is not caught here.
        try{
            //判断主线程
            if (Util.isMainThread()) {
                mICustomImageViewTarget.onResourceReady(resourceObject, new GlideAnimation(transition));
            }else{
                final Z finalResourceObject = resourceObject;
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mICustomImageViewTarget != null)
                        {
                            mICustomImageViewTarget.onResourceReady(finalResourceObject, new GlideAnimation(transition));
                        }
                    }
                });
            }
        }catch (Exception e)
        {
            LogUtil.e(TAG, "onResourceReady,e:", e);
        }
    }


    @Override public void onLoadFailed(final Drawable errorDrawable) {
        // After ImageViewTarget shows the error drawable, the wrapped target gets a generic "load
        // fail" Exception, because Glide passes only the drawable.
        super.onLoadFailed(errorDrawable);
        if (mICustomImageViewTarget == null) {
            return;
        }

        //判断主线程
        if (Util.isMainThread()) {
            mICustomImageViewTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
        }else{
            Util.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mICustomImageViewTarget != null)
                    {
                        mICustomImageViewTarget.onLoadFailed(new Exception("load fail"), errorDrawable);
                    }
                }
            });
        }
    }

    /**
     * This is ImageViewTarget's abstract hook for showing a resource. Here it only forwards, so it
     * can receive null from the placeholder paths, and the view changes only if the wrapped target
     * sets it.
     */
    @Override protected void setResource(Z resource) {
        if (mICustomImageViewTarget == null) {
            return;
        }
        Z resourceObject = resource;
        //转换gif
        if (mResourceType == IRESOURCE_TYPE_IGIFDRAWABLE && resourceObject instanceof GifDrawable) {
            resourceObject = (Z) new IGifDrawable((GifDrawable) resourceObject);
        }
        // The guard covers the direct call and the posting, not the later run of the Runnable.
        try{
            //判断主线程
            if (Util.isMainThread()) {
                mICustomImageViewTarget.setResource(resourceObject);
            }else{
                final Z finalResourceObject = resourceObject;
                Util.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mICustomImageViewTarget != null)
                        {
                            mICustomImageViewTarget.setResource(finalResourceObject);
                        }
                    }
                });
            }
        }catch (Exception e)
        {
            LogUtil.e(TAG, "setResource,e", e);
        }
    }

    @Override
    public ITarget getITarget() {
        // Returns the wrapped target, which may be null.
        return mICustomImageViewTarget;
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
