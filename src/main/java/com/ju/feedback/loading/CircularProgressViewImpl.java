/*
 * Draws determinate progress as a ring on a platform ProgressBar. The ring colours and a radius
 * come from resources or from the IProgressView setters. Every change rebuilds the whole layered
 * drawable from the stored fields rather than editing the current one. The drawable is also
 * rebuilt on each attach to a window.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.loading.IProgressView;

public class CircularProgressViewImpl extends ProgressBar implements IProgressView {
    /**
     * Gradient stops for the progress ring; setProgressColor only accepts arrays with at least
     * MIN_COLORS_LENGTH entries.
     */
    private int[] mDrawableColors;
    private int mRadius;
    private int mBackgroundColor;
    private static final int MIN_COLORS_LENGTH = 2;

    public CircularProgressViewImpl(Context context) {
        super(context);
        // Determinate mode is needed so the progress layer's level follows the progress value
        // instead of spinning.
        this.setIndeterminate(false);
        initParams(context);
        initProgressDrawable();
    }

    public CircularProgressViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setIndeterminate(false);
        initParams(context);
        initProgressDrawable();
    }

    public CircularProgressViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only this constructor passes the library's circular style as the default style resource;
        // the other two use the platform defaults.
        super(context, attrs, defStyleAttr, R.style.JuLoading_CircularProgressBar);
        this.setIndeterminate(false);
        initParams(context);
        initProgressDrawable();
    }

    private void initParams(Context context) {
        mBackgroundColor = ResourceUtil.getColor(context, "color_66ffffff", R.color.color_66ffffff);
        mDrawableColors = new int[]{
                ResourceUtil.getColor(context, "style_text_selected_start", R.color.style_text_selected_start),
                ResourceUtil.getColor(context, "style_text_selected_end", R.color.style_text_selected_end)};
        mRadius = ResourceUtil.getDimen(context, "dimen_4", R.dimen.dimen_4);
    }

    private void initProgressDrawable() {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // useLevel is off for the background, so it always draws as a full ring whatever the
        // progress.
        backgroundDrawable.setUseLevel(false);
        backgroundDrawable.setShape(GradientDrawable.RING);
        backgroundDrawable.setColor(mBackgroundColor);

        GradientDrawable progressDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mDrawableColors);
        // With useLevel on, the ring sweeps in proportion to the level ProgressBar derives from
        // progress and max.
        progressDrawable.setUseLevel(true);
        progressDrawable.setShape(GradientDrawable.RING);

        // The same background instance fills slot 2, so the secondary-progress layer draws
        // identically to the background.
        Drawable[] drawables = {backgroundDrawable, progressDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // 确保顺序是：背景(0)、进度(1)、次级进度(2)
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        layerDrawable.setId(2, android.R.id.secondaryProgress);
        // Replaces any progress drawable set earlier, including one set from XML or by a caller.
        setProgressDrawable(layerDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding on attach reapplies the stored colours, so a drawable set from outside is
        // overwritten each time the view is attached.
        initProgressDrawable();
    }

    @Override
    public void setProgressColor(int bgColor, int[] progressColors) {
        // The check compares array references, so passing back the array already held is ignored
        // even if its contents changed. Arrays with fewer than two colours are ignored, and so is
        // the background colour passed with them.
        if (progressColors != null && progressColors.length >= MIN_COLORS_LENGTH && mDrawableColors != progressColors) {
            mDrawableColors = progressColors;
            mBackgroundColor = bgColor;
            initProgressDrawable();
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        // Rebuilds only when the value changes; an equal radius costs nothing.
        if (mRadius != radius) {
            mRadius = radius;
            initProgressDrawable();
        }
    }
}
