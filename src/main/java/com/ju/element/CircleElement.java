/*
 * Stores a circle's centre x and y, radius and draw colour as given, with no drawing logic; unset
 * values stay 0.
 */
package com.ju.element;

public class CircleElement extends UIElement {
    private float mCx;
    private float mCy;
    private float mRadius;
    private int mDrawColor;

    /**
     * Pairs with setDrawColor despite the different name; the default 0 is fully transparent.
     */
    public int getColor() {
        return mDrawColor;
    }

    public void setDrawColor(int color) {
        this.mDrawColor = color;
    }

    public float getCx() {
        return mCx;
    }

    public void setCx(float cx) {
        this.mCx = cx;
    }

    public float getCy() {
        return mCy;
    }

    public void setCy(float cy) {
        this.mCy = cy;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
    }
}
