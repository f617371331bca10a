/*
 * Describes a rectangle by four integer edges, a colour and a Paint.Style. The fields are public,
 * so code may set them directly as well as through the accessors. No check keeps left at or below
 * right, or top at or below bottom.
 */
package com.ju.element;

import android.graphics.Paint;

public class RectElement extends UIElement {
    public int rectColor;
    public int rectLeft;
    public int rectRight;
    public int rectBottom;
    public int rectTop;
    /**
     * Defaults to FILL; set STROKE to draw only the outline.
     */
    public Paint.Style style = Paint.Style.FILL;

    public int getRectColor() {
        return rectColor;
    }

    public void setRectColor(int rectColor) {
        this.rectColor = rectColor;
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public void setRectLeft(int rectLeft) {
        this.rectLeft = rectLeft;
    }

    public int getRectRight() {
        return rectRight;
    }

    public void setRectRight(int rectRight) {
        this.rectRight = rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }

    public void setRectBottom(int rectBottom) {
        this.rectBottom = rectBottom;
    }

    public int getRectTop() {
        return rectTop;
    }

    public void setRectTop(int rectTop) {
        this.rectTop = rectTop;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

}
