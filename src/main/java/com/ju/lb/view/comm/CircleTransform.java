package com.ju.lb.view.comm;

import android.content.Context;

import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;

/**
 * 圆形裁剪: the circle crop the image loader already offers, under the name the lb views use.
 */
public class CircleTransform extends ICropCircleTransformation {

    public CircleTransform(Context context) {
        super(context);
    }
}
