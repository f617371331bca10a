package com.ju.element;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A text drawn on a card: the text, its size in pixels, colour, alignment and whether it is drawn
 * bold. Where it stands comes from the element's {@link UIElement.Margin}.
 */
public class TextElement extends UIElement {

    private String mText;
    private int mTextSize;
    private int mTextColor = Color.WHITE;
    private Paint.Align mAlign = Paint.Align.LEFT;
    private boolean mFakeBold;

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

    public Paint.Align getAlign() {
        return mAlign;
    }

    public void setAlign(Paint.Align align) {
        mAlign = align;
    }

    public boolean isFakeBold() {
        return mFakeBold;
    }

    public void setFakeBold(boolean fakeBold) {
        mFakeBold = fakeBold;
    }
}
