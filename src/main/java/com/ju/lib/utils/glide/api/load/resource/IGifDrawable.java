/*
 * Presents a GIF drawable as an Animatable by forwarding start, stop and isRunning to
 * GlideWrapperHelper.
 */
package com.ju.lib.utils.glide.api.load.resource;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.imp.GlideWrapperHelper;

public class IGifDrawable implements Animatable {

    private static final String TAG = "IGifDrawable";

    private Drawable mGifDrawable;

    public IGifDrawable(Drawable resource) {
        // A drawable that GlideDrawableUtils does not report as a GIF is dropped. mGifDrawable
        // stays null, getDrawable returns null, and the animation calls pass null to the helper.
        if (GlideDrawableUtils.isGifResource(resource)) {
            mGifDrawable = resource;
        }
    }

    @Override
    public void start() {
        GlideWrapperHelper.startGifAnimation(mGifDrawable);
    }

    @Override
    public void stop() {
        GlideWrapperHelper.stopGifAnimation(mGifDrawable);
    }

    @Override
    public boolean isRunning() {
        return GlideWrapperHelper.isGifAnimationRunning(mGifDrawable);
    }

    public Drawable getDrawable() {
        return mGifDrawable;
    }


}
