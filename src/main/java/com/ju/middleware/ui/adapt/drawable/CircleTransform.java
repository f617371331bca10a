package com.ju.middleware.ui.adapt.drawable;

import android.content.Context;

import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;

/**
 * 圆形裁剪: the circle crop of the image loader, under the name the menu and recommend views use.
 */
public class CircleTransform extends ICropCircleTransformation {

    public CircleTransform(Context context) {
        super(context);
    }
}
