/*
 * An ImageView whose drawing cannot crash the draw pass. Any exception from the normal image
 * drawing is printed and logged, and the view may then be left partly drawn.
 */
package com.ju.lib.adhelper.floatad.adzipframe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 广告专用ImageView
 *  捕获绘制时抛出的异常
 */
public class ADImageView extends ImageView {

    private final static String TAG = "ADImageView";

    public ADImageView(Context context) {
        super(context);
    }

    public ADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.e(TAG, "onDraw exception, ", exception.getMessage());
        }
    }
}
