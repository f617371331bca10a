package com.ju.element;

import android.graphics.Color;

/**
 * The subtitle at the bottom of a card over a shade: a gradient (start to end colour) when
 * {@link #isDrawGradient()}, else the bitmap of {@link #getResourceIdBean()}; the text stands
 * {@link #getTextMarginBottom()} above the bottom margin.
 */
public class SubTitleShadeElement extends GradientElement {

    private String mText;
    private int mTextSize;
    private int mTextColor = Color.WHITE;
    private boolean mFakeBold;
    private int mTextMarginBottom;
    private boolean mDrawGradient = true;

    public SubTitleShadeElement(int startColor, int endColor) {
        super(startColor, endColor);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public boolean isFakeBold() {
        return mFakeBold;
    }

    public void setFakeBold(boolean fakeBold) {
        mFakeBold = fakeBold;
    }

    public int getTextMarginBottom() {
        return mTextMarginBottom;
    }

    public void setTextMarginBottom(int textMarginBottom) {
        mTextMarginBottom = textMarginBottom;
    }

    public boolean isDrawGradient() {
        return mDrawGradient;
    }

    public void setDrawGradient(boolean drawGradient) {
        mDrawGradient = drawGradient;
    }
}
