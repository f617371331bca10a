package com.ju.element;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A straight line drawn on a card, from (startX, startY) to (stopX, stopY).
 */
public class LineElement extends UIElement {

    private Paint.Style mStyle = Paint.Style.FILL;
    private int mLineColor = Color.WHITE;
    private float mStrokeWidth = 1f;
    private float mStartX;
    private float mStartY;
    private float mStopX;
    private float mStopY;

    public Paint.Style getStyle() {
        return mStyle;
    }

    public void setStyle(Paint.Style style) {
        mStyle = style;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    public float getStartX() {
        return mStartX;
    }

    public void setStartX(float startX) {
        mStartX = startX;
    }

    public float getStartY() {
        return mStartY;
    }

    public void setStartY(float startY) {
        mStartY = startY;
    }

    public float getStopX() {
        return mStopX;
    }

    public void setStopX(float stopX) {
        mStopX = stopX;
    }

    public float getStopY() {
        return mStopY;
    }

    public void setStopY(float stopY) {
        mStopY = stopY;
    }
}
