package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;

import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;

/**
 * 圆形裁剪: the circle crop of the image loader, under the name the card views pass to
 * GlideUtils.loadImageView.
 */
public class CircleTransView extends ICropCircleTransformation {

    public CircleTransView(Context context) {
        super(context);
    }
}
