/*
 * An image view that reads a roundType attribute from XML and uses it to build a
 * DefaultForeground. That shape draws before the image. Its drawing rectangle is a Rect owned by
 * the view and refreshed on every onDraw. As an IJuBabyView, the view answers focus changes by
 * scaling itself between 1.0 and 1.1 about its bottom centre.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ju.lib.adhelper.view.AdAppCompatImageView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusImageView extends AdAppCompatImageView implements IJuBabyView {
    private static final String TAG = "FocusImageView";
    private ForegroundShape foregroundShape;
    /**
     * The same Rect instance is handed to the DefaultForeground in init, so refreshing it in
     * onDraw updates the shape's bounds without another call.
     */
    private Rect rect;

    public FocusImageView(Context context) {
        super(context);
        // There are no attributes here, so round type 0 is used, matching the XML default below.
        init(0);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styleable array comes from MdUiResourceManager, with R.styleable.FocusImageView
        // passed as the fallback, and the same index constant is used to read roundType.
        TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "FocusImageView", R.styleable.FocusImageView));
        int roundType = a.getInt(R.styleable.FocusImageView_roundType, 0);
        LogUtil.i(TAG, "roundType=" + roundType);
        a.recycle();
        init(roundType);
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same attribute read as the two-argument constructor, except that the TypedArray is
        // recycled before logging.
        TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "FocusImageView", R.styleable.FocusImageView));
        int roundType = a.getInt(R.styleable.FocusImageView_roundType, 0);
        a.recycle();
        LogUtil.i(TAG, "roundType=" + roundType);
        init(roundType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getDrawingRect includes the current scroll offset, so the shape follows the visible
        // area.
        this.getDrawingRect(rect);
        // The shape is drawn before super.onDraw, so the image paints on top of it.
        if (foregroundShape != null) {
            foregroundShape.onDraw(canvas);
        }
        super.onDraw(canvas);
    }

    private void init(int roundType) {
        rect = new Rect();
        // The cast is valid only here, where the shape was just created as a DefaultForeground.
        // Later shapes from setForegroundShape do not receive the rect.
        foregroundShape = new DefaultForeground(this, roundType);
        ((DefaultForeground) foregroundShape).setDrawRect(rect);
    }

    public void useAdjustForegroudShape() {
        // Reuses FocusLinearLayout's factory, so the shape gets the same offset spacing as the
        // linear layout.
        setForegroundShape(FocusLinearLayout.adjustForegroundShape(this));
    }

    public void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }

    @Override
    public void updateSpeciView(boolean isFocus) {
        LogUtil.i("TemplateTwentyNinty", "updateSpeciView hasFocus = " + isFocus);
        if (isFocus) {
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the pivot is at half the width and
            // the full height, which is the bottom centre. A 200x100 view ends at 220x110 with its
            // bottom edge fixed.
            Animation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 1.0f);
            scale.setDuration(350);
            // fillAfter keeps the 1.1 scale after the 350 ms run instead of snapping back.
            scale.setFillAfter(true);
            this.startAnimation(scale);

        } else {
            // The reverse animation always starts from 1.1, whatever the current scale is.
            Animation scale = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 1.0f);
            scale.setDuration(350);
            scale.setFillAfter(true);
            this.startAnimation(scale);

        }
    }
}
