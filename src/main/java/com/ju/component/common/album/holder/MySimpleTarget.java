/*
 * Glide target that puts a loaded drawable into an ImageView, starts a GIF that is not already
 * animating, and then clips the view's corners with the stored corner type and radius.
 */
package com.ju.component.common.album.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;

public class MySimpleTarget extends ICustomTarget<Drawable> {

    GlideUtils.CornerType cornerType;
    int radio;
    ImageView imageView;
    public MySimpleTarget(Context context, ImageView imageView,GlideUtils.CornerType cornerType, int radio){
        this.imageView = imageView;
        this.cornerType = cornerType;
        this.radio = radio;
    }
    @Override
    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
        // The background resource is removed before the drawable is set, so only the loaded image
        // shows.
        imageView.setBackgroundResource(0);
        imageView.setImageDrawable(resource);
        if (GlideDrawableUtils.isGifResource(resource)) {
            if (!GlideDrawableUtils.isGifAnimationRunning(resource)) {
                GlideDrawableUtils.startGifAnimation(resource);
            }
        }
        // Clipping runs after the drawable is in place, on every successful load.
        GlideUtils.clipCorner(cornerType,imageView, radio);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {

    }
}
