/*
 * Wraps an ImageView as a custom Glide image target for banner images by handing the view to the
 * base target constructor.
 */
package com.ju.middleware.ui.uitemplate.view.banner;

import android.widget.ImageView;

import com.ju.lib.utils.glide.api.request.target.ICustomImageViewTarget;

public class BannerBitmapImageViewTarget extends ICustomImageViewTarget {

    public BannerBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object resource) {
    }
}
