/*
 * Video view that draws itself with rounded corners through a RoundViewImpl shared by the whole
 * class. The static block picks RoundViewApi21Impl on API 21 and above, and RoundViewApi17Impl
 * otherwise. The delegate gives that shared implementation access to this instance and keeps the
 * background it installs. Every constructor chains to the four-argument one, whose init sets the
 * starting radius from dimen_12. On the older implementation, onMeasure enlarges bounded measure
 * specs to the implementation's minimum size.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.view.RoundViewApi17Impl;
import com.ju.video.play.view.RoundViewApi21Impl;
import com.ju.video.play.view.RoundViewDelegate;
import com.ju.video.play.view.RoundViewImpl;

public class SearchAdRoundVideoView extends HIVideoView {
    /**
     * Adapter through which the static IMPL acts on this particular view; setCardBackground both
     * remembers the drawable and makes it this view's background.
     */
    private final RoundViewDelegate mViewDelegate = new RoundViewDelegate() {
        /**
         * The background of the view.
         */
        private Drawable mCardBackground;

        @Override
        public View getRoundView() {
            return SearchAdRoundVideoView.this;
        }

        @Override
        public Drawable getCardBackground() {
            return mCardBackground;
        }

        @Override
        public void setCardBackground(Drawable background) {
            mCardBackground = background;
            SearchAdRoundVideoView.this.setBackgroundDrawable(background);
        }
    };
    private static final int[] COLOR_BACKGROUND_ATTR = new int[]{android.R.attr.colorBackground};
    /**
     * Shared by all instances and fixed once when the class loads, so setRadius and getRadius read
     * and write per view only through mViewDelegate.
     */
    private static RoundViewImpl IMPL;

    static {
        // API 21 and above gets RoundViewApi21Impl, which onMeasure treats differently from the
        // older one.
        if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new RoundViewApi21Impl();
        } else {
            IMPL = new RoundViewApi17Impl();
        }
        // Runs once per class load, before any instance calls initialize.
        IMPL.initStatic();
    }

    public SearchAdRoundVideoView(Context context) {
        this(context, null);
    }

    public SearchAdRoundVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchAdRoundVideoView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, false);
    }

    public SearchAdRoundVideoView(Context context, AttributeSet attrs, int defStyle, boolean useCache) {
        super(context, attrs, defStyle, useCache);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The starting corner radius is the dimen_12 size in pixels; setRadius can change it
        // later.
        float radius = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        // Takes the application context from PlatComponentContextHolder rather than the view's own
        // context.
        IMPL.initialize(mViewDelegate, PlatComponentContextHolder.get().getApplication(), null, radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the pre-21 implementation enforces a minimum size; under RoundViewApi21Impl the
        // specs pass through unchanged.
        if (!(IMPL instanceof RoundViewApi21Impl)) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                // Keeps the mode and raises only the size, for example from an EXACTLY 20 spec
                // with a minimum width of 29.3 to EXACTLY 30; UNSPECIFIED specs are left as they
                // are.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.max((int) Math.ceil(IMPL.getMinWidth(mViewDelegate)),
                                MeasureSpec.getSize(widthMeasureSpec)),
                        widthMode);
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.max((int) Math.ceil(IMPL.getMinHeight(mViewDelegate)),
                                MeasureSpec.getSize(heightMeasureSpec)),
                        heightMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the corner radius for this view.
     *
     * @param radius Corner radius in pixels.
     */
    public void setRadius(float radius) {
        IMPL.setRadius(mViewDelegate, radius);
    }

    /**
     * Returns the corner radius for this view.
     *
     * @return Corner radius in pixels.
     */
    public float getRadius() {
        return IMPL.getRadius(mViewDelegate);
    }
}
