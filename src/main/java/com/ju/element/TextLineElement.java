package com.ju.element;

/**
 * A text crossed by a line (e.g. an old price): the line is drawn with the text's colour and
 * {@link #getStrokeWidth()}.
 */
public class TextLineElement extends TextElement {

    private float mStrokeWidth = 1f;

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
    }
}
