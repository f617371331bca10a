/*
 * A video view that draws rounded corners and a card background, configured from XML attributes or
 * setters. One static RoundViewImpl, chosen once by API level, does this work for every instance.
 * Each view talks to it through its own RoundViewDelegate, which exposes the view and keeps its
 * background drawable. The constructors pass radius, background colour and ratio mode through init
 * to the implementation. On pre-Lollipop builds, onMeasure grows the view to at least the
 * implementation's minimum size.
 */
package com.ju.video.play;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ju.video.R;
import com.ju.video.play.view.RoundViewApi17Impl;
import com.ju.video.play.view.RoundViewApi21Impl;
import com.ju.video.play.view.RoundViewDelegate;
import com.ju.video.play.view.RoundViewImpl;

/**
 * 继承HIVideoView 实现圆角功能
 */

public class RoundHIVideoView extends HIVideoView {

    private static RoundViewImpl IMPL;
    static {
        // Lollipop and later get the API 21 implementation, earlier builds the API 17 one;
        // initStatic runs once when the class loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new RoundViewApi21Impl();
        } else {
            IMPL = new RoundViewApi17Impl();
        }
        IMPL.initStatic();
    }

    /**
     * Per-view state that the shared IMPL reads and writes; setCardBackground both stores the
     * drawable and applies it as this view's background.
     */
    private final RoundViewDelegate mViewDelegate = new RoundViewDelegate() {

        private Drawable mCardBackground;

        @Override
        public View getRoundView() {
            return RoundHIVideoView.this;
        }

        @Override
        public Drawable getCardBackground() {
            return mCardBackground;
        }

        @Override
        public void setCardBackground(Drawable background) {
            mCardBackground = background;
            setBackgroundDrawable(background);
        }

    };

    private static final int[] COLOR_BACKGROUND_ATTR = {
            android.R.attr.colorBackground
    };


    public RoundHIVideoView(Context context) {
        this(context, null);
    }

    public RoundHIVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundHIVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        // isSurface defaults to false for the XML-inflation constructors.
        this(context, attrs, defStyleAttr, false);
    }

    public RoundHIVideoView(Context context, AttributeSet attrs, int defStyleAttr, boolean isSurface){
        super(context, attrs, defStyleAttr, isSurface);
        init(context, attrs, defStyleAttr);
    }

    public RoundHIVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundHIVideoView, defStyleAttr,
                0);
        float radius;
        ColorStateList backgroundColor;

        // A missing radius attribute gives a radius of 0.
        radius = a.getDimension(R.styleable.RoundHIVideoView_viewCornerRadius, 0);
        if (a.hasValue(R.styleable.RoundHIVideoView_viewBackgroundColor)) {
            backgroundColor =  a.getColorStateList(R.styleable.RoundHIVideoView_viewBackgroundColor);
        } else {
            // Without an explicit colour, the theme's colorBackground is read (0 if unset), and
            // its HSV value picks the light or dark resource. A white theme background has value
            // 1.0, above 0.5, so it gets the light colour; a black one has 0 and gets the dark
            // colour.
            final TypedArray aa = getContext().obtainStyledAttributes(COLOR_BACKGROUND_ATTR);
            final int themeColorBackground = aa.getColor(0, 0);
            aa.recycle();
            final float[] hsv = new float[3];
            Color.colorToHSV(themeColorBackground, hsv);
            backgroundColor =
                    ColorStateList.valueOf(hsv[2] > 0.5f ? getResources().getColor(R.color.view_light_background)
                            : getResources().getColor(R.color.view_dark_background));
        }

        // setRatio runs only when the attribute is present; otherwise the ratio is left untouched.
        if (a.hasValue(R.styleable.RoundHIVideoView_viewRatioMode)) {
            int nRatioMode = a.getInt(R.styleable.RoundHIVideoView_viewRatioMode, 0);
            setRatio(nRatioMode);
        }

        // Recycled after its last read and before the implementation is set up.
        a.recycle();

        IMPL.initialize(mViewDelegate, context, backgroundColor, radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 5.0以上的系统不需要重新测量
        if (!(IMPL instanceof RoundViewApi21Impl)) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                // AT_MOST and EXACTLY specs are raised to at least the implementation's minimum,
                // rounded up: a minimum of 20.3 with a spec size of 10 gives 21. UNSPECIFIED specs
                // pass through unchanged.
                int minWidth = (int) Math.ceil(IMPL.getMinWidth(mViewDelegate));
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(minWidth, widthSize), widthMode);
            }

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
                int minHeight = (int) Math.ceil(IMPL.getMinHeight(mViewDelegate));
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(minHeight, heightSize), heightMode);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * All radius and colour setters and getters go through the shared IMPL with this view's
     * delegate.
     */
    public void setRadius(float radius) {IMPL.setRadius(mViewDelegate, radius); }

    public float getRadius() {
        return IMPL.getRadius(mViewDelegate);
    }

    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(mViewDelegate, ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        IMPL.setBackgroundColor(mViewDelegate, color);
    }

    public ColorStateList getCardBackgroundColor() {
        return IMPL.getBackgroundColor(mViewDelegate);
    }
}
