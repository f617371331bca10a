/*
 * Passes an ImageView and an ICustomImageViewTarget to AbsWrapImageViewTarget; this subclass only
 * fixes the resource type Z.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.widget.ImageView;

import com.ju.lib.utils.glide.api.request.target.ICustomImageViewTarget;

public class WrapImageViewTarget<Z> extends AbsWrapImageViewTarget<Z> {

    private static final String TAG = "WrapImageViewTarget";

    public WrapImageViewTarget(ImageView view, ICustomImageViewTarget target) {
        super(view, target);
    }

}
