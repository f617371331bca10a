/*
 * A TextElement with three extra values: whether to draw a rectangle, whether the text is serial
 * text, and a serial index. They only store values and default to false, false and 0.
 */
package com.ju.element;

public class SerialTextElement extends TextElement {
    private boolean mDrawRect;
    private boolean mSerialText;
    private int mSerialIndex;

    public boolean isDrawRect() {
        return mDrawRect;
    }

    public void setDrawRect(boolean drawRect) {
        this.mDrawRect = drawRect;
    }

    public boolean isSerialText() {
        return mSerialText;
    }

    public void setSerialText(boolean serialText) {
        this.mSerialText = serialText;
    }

    public int getSerialIndex() {
        return mSerialIndex;
    }

    public void setSerialIndex(int serialIndex) {
        this.mSerialIndex = serialIndex;
    }
}
