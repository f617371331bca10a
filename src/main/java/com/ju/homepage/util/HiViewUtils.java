/*
 * View helpers for visibility, focus and image loading. loadImageView starts a load through
 * GlideUtils into a custom target that shows the bitmap or, on failure, the default resource. It
 * returns that target, and clearImageTarget takes it back to cancel a load that is still running.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.IBitmapTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.middleware.helper.config.AnimationConfigHelper;

public class HiViewUtils {


    public static void setViewGone(View view, boolean isGone) {
        if (view != null) {
            view.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Hiding also clears focus from the view, while showing leaves focus as it is.
     */
    public static void setViewInvisible(View view, boolean isInvisible) {
        if (view != null) {
            view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
            if (isInvisible) {
                view.clearFocus();
            }
        }
    }


    /**
     * Null views are ignored, and the choice of focus call depends only on the configuration
     * check.
     */
    public static void requestFocusFromTouch(View view) {
        if (view != null){
            if (AnimationConfigHelper.is9655()) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }else {
                view.requestFocusFromTouch();
            }
        }
    }

    public static void loadImageView(final Context context, final ImageView imageView, final String url, final int defaultRes) {
        loadImageView(context,imageView,url,defaultRes,null);
    }

    /**
     * Returns null for a null view. Width and height are read now, and a view not yet laid out
     * reports 0 for both, which is the size passed to the load. A null trans is still passed, as a
     * one-element array.
     */
    public static ICustomTarget loadImageView(final Context context, final ImageView imageView, final String url, int defaultRes, ITransformation<Bitmap> trans) {
        if (imageView == null) return null;
        int width = imageView.getWidth();
        int height = imageView.getHeight();

        ICustomTarget iCustomTarget = new ICustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageDrawable(new BitmapDrawable(resource));
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Failure shows defaultRes, loaded from the view's own context.
                imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(defaultRes));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        };
        GlideUtils.loadImageWithTargetAsBitmap(context, url, defaultRes, width, height, iCustomTarget,
                new ITransformation[]{trans});
        return iCustomTarget;
    }

    public static void clearImageTarget(Context context, ICustomTarget iCustomTarget) {
        if (iCustomTarget == null) return;
        // Clears only a request that exists and has not completed. A finished load or a null
        // context leaves the target untouched.
        if (iCustomTarget.getRequest() != null && !iCustomTarget.getRequest().isComplete() && context != null) {
            GlideUtils.clear(context, iCustomTarget);
        }
    }


}
