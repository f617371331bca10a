/*
 * Extends TextElement with a rect colour int, a horizontal padding, an mOriPadding value and a
 * corner radius, stored for a renderer to read.
 */
package com.ju.element;

public class TextColorRectElement extends TextElement{
    private int mRectImageColor;

    private int mHorPadding = 0;
    private int mOriPadding = 0;
    /**
     * The radius starts at 3 and both paddings at 0 until a setter changes them.
     */
    private int mRadius = 3;


    public int getRectImageColor() {
        return mRectImageColor;
    }

    public void setRectImageColor(int rectImageColor) {
        mRectImageColor = rectImageColor;
    }

    public int getHorPadding() {
        return mHorPadding;
    }

    public void setHorPadding(int horPadding) {
        mHorPadding = horPadding;
    }

    public int getOriPadding() {
        return mOriPadding;
    }

    public void setOriPadding(int oriPadding) {
        mOriPadding = oriPadding;
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }
}
