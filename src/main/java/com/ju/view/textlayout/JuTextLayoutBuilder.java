package com.ju.view.textlayout;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds the {@link Layout} of a text drawn without a TextView: the paint (size, colour for the
 * drawable state, shadow, typeface) and the line rules (width and its measure mode, max lines,
 * single line, ellipsize, line spacing). {@link JuResourceTextLayoutHelper} fills it from styles.
 */
public class JuTextLayoutBuilder {

    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private ColorStateList mTextColor = ColorStateList.valueOf(Color.BLACK);
    private int[] mDrawableState;
    private int mWidth;
    @MeasureMode
    private int mMeasureMode = JuTextLayoutConstant.MEASURE_MODE_UNSPECIFIED;
    private TextUtils.TruncateAt mEllipsize;
    private boolean mSingleLine;
    private int mMaxLines = JuTextLayoutConstant.DEFAULT_MAX_LINES;
    private int mBreakStrategy = Layout.BREAK_STRATEGY_SIMPLE;
    private int mHyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE;
    private float mSpacingMult = JuTextLayoutConstant.DEFAULT_SPACING_MULT;
    private float mSpacingAdd = JuTextLayoutConstant.DEFAULT_SPACING_ADD;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;

    public JuTextLayoutBuilder setText(CharSequence text) {
        mText = text == null ? "" : text;
        return this;
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * A null colour list is ignored, as TextView does.
     */
    public JuTextLayoutBuilder setTextColor(ColorStateList textColor) {
        if (textColor != null) {
            mTextColor = textColor;
        }
        return this;
    }

    public JuTextLayoutBuilder setTextColor(int color) {
        mTextColor = ColorStateList.valueOf(color);
        return this;
    }

    /**
     * The state the colour list is read for (e.g. the focused state of the view drawing the text).
     */
    public JuTextLayoutBuilder setDrawableState(int[] drawableState) {
        mDrawableState = drawableState;
        return this;
    }

    /**
     * Sets the text size in pixels.
     */
    public JuTextLayoutBuilder setTextSize(float textSizePx) {
        mPaint.setTextSize(textSizePx);
        return this;
    }

    public JuTextLayoutBuilder setShadowLayer(float radius, float dx, float dy, int color) {
        if (radius <= 0 || color == 0) {
            mPaint.clearShadowLayer();
        } else {
            mPaint.setShadowLayer(radius, dx, dy, color);
        }
        return this;
    }

    public JuTextLayoutBuilder setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        return this;
    }

    public JuTextLayoutBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
        mEllipsize = ellipsize;
        return this;
    }

    public JuTextLayoutBuilder setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
        return this;
    }

    public JuTextLayoutBuilder setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        return this;
    }

    public JuTextLayoutBuilder setBreakStrategy(int breakStrategy) {
        mBreakStrategy = breakStrategy;
        return this;
    }

    public JuTextLayoutBuilder setHyphenationFrequency(int hyphenationFrequency) {
        mHyphenationFrequency = hyphenationFrequency;
        return this;
    }

    public JuTextLayoutBuilder setLineSpacing(float add, float mult) {
        mSpacingAdd = add;
        mSpacingMult = mult;
        return this;
    }

    public JuTextLayoutBuilder setAlignment(Layout.Alignment alignment) {
        mAlignment = alignment == null ? Layout.Alignment.ALIGN_NORMAL : alignment;
        return this;
    }

    /**
     * Sets the width and how it is taken: {@link JuTextLayoutConstant#MEASURE_MODE_EXACTLY} lays
     * the text out at that width, {@link JuTextLayoutConstant#MEASURE_MODE_AT_MOST} at most that
     * wide, {@link JuTextLayoutConstant#MEASURE_MODE_UNSPECIFIED} as wide as the text.
     */
    public JuTextLayoutBuilder setWidth(int width, @MeasureMode int measureMode) {
        mWidth = width;
        mMeasureMode = measureMode;
        return this;
    }

    public TextPaint getPaint() {
        return mPaint;
    }

    /**
     * Builds the layout of the text with the settings given so far.
     */
    public Layout build() {
        mPaint.setColor(mDrawableState == null ? mTextColor.getDefaultColor()
                : mTextColor.getColorForState(mDrawableState, mTextColor.getDefaultColor()));
        int desired = (int) Math.ceil(Layout.getDesiredWidth(mText, mPaint));
        int width;
        switch (mMeasureMode) {
            case JuTextLayoutConstant.MEASURE_MODE_EXACTLY:
                width = mWidth;
                break;
            case JuTextLayoutConstant.MEASURE_MODE_AT_MOST:
                width = Math.min(desired, mWidth);
                break;
            default:
                width = desired;
                break;
        }
        width = Math.max(width, 0);
        int maxLines = mSingleLine ? 1 : mMaxLines;
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(mText, 0, mText.length(), mPaint, width)
                .setAlignment(mAlignment)
                .setLineSpacing(mSpacingAdd, mSpacingMult)
                .setIncludePad(true)
                .setBreakStrategy(mBreakStrategy)
                .setHyphenationFrequency(mHyphenationFrequency)
                .setMaxLines(maxLines);
        if (mEllipsize != null) {
            builder.setEllipsize(mEllipsize).setEllipsizedWidth(width);
        }
        return builder.build();
    }
}
