/*
 * Draws determinate progress as a horizontal bar on a platform ProgressBar. A rounded background
 * and a clipped left-to-right gradient are stacked in one layered drawable. The colours and corner
 * radius come from resources and can be replaced through the IProgressView setters. Each change
 * rebuilds the whole drawable.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.loading.IProgressView;

public class LinearProgressViewImpl extends ProgressBar implements IProgressView {
    /**
     * Gradient stops drawn left to right on the filled part; at least MIN_COLORS_LENGTH entries
     * are kept.
     */
    private int[] mDrawableColors;
    private int mBackgroundColor;
    private static final int MIN_COLORS_LENGTH = 2;
    /**
     * Corner radius applied to both the background and the fill, so their ends match.
     */
    private int mRadius;

    public LinearProgressViewImpl(Context context) {
        super(context, null, 0, android.R.style.Widget_ProgressBar_Horizontal);
        initParams(context);
        initProgressDrawable();
    }

    public LinearProgressViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        initParams(context);
        initProgressDrawable();
    }

    public LinearProgressViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor applies the platform horizontal style as its default style.
        super(context, attrs, defStyleAttr, android.R.style.Widget_ProgressBar_Horizontal);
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
        // 创建背景Drawable
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // Without a set bounds or size, the background stretches to the full bar the ProgressBar
        // lays out.
        backgroundDrawable.setCornerRadius(mRadius);
        backgroundDrawable.setColor(mBackgroundColor);

        GradientDrawable progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mDrawableColors);
        progressDrawable.setCornerRadius(mRadius);

        // The clip reveals the gradient from the start edge in proportion to its level. For
        // example, progress 30 of max 100 gives level 3000 of 10000, so the leftmost 30% of the
        // gradient shows.
        ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

        // Order matters: the background is drawn first and the clipped fill on top of it.
        Drawable[] drawables = {backgroundDrawable, clipDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // 设置ID确保正确应用
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        // Replaces the current drawable each time; only the stored colour and radius fields carry
        // over.
        setProgressDrawable(layerDrawable);
    }

    @Override
    public void setProgressColor(int bgColor, int[] progressColors) {
        // Ignored unless a different array reference with at least two colours is passed, and then
        // the background colour passed with it is applied too.
        if (progressColors != null && progressColors.length >= MIN_COLORS_LENGTH && mDrawableColors != progressColors) {
            mDrawableColors = progressColors;
            mBackgroundColor = bgColor;
            initProgressDrawable();
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        // Skipping equal values avoids rebuilding the drawable for no visible change.
        if (mRadius != radius) {
            mRadius = radius;
            initProgressDrawable();
        }
    }
}
