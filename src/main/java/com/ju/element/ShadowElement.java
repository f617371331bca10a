/*
 * Holds shadow settings in public fields, defaulting to blur radius 20, no x or y offset and a
 * translucent black.
 */
package com.ju.element;

import android.graphics.Color;

public class ShadowElement extends UIElement {
    public float mShadowBlur = 20;
    public int mDx = 0;
    public int mDy = 0;
    /**
     * parseColor reads #AARRGGBB, so the alpha here is 0x7e, 126 of 255, roughly half opaque over
     * black.
     */
    public int mShadowColor = Color.parseColor("#7e000000");

    public int getDx() {
        return mDx;
    }

    public int getDy() {
        return mDy;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setDx(int dx) {
        this.mDx = dx;
    }

    public void setDy(int dy) {
        this.mDy = dy;
    }

    public void setShadowColor(int shadowColor) {
        this.mShadowColor = shadowColor;
    }

    public float getShadowBlur() {
        return mShadowBlur;
    }

    public void setShadowBlur(float shadowBlur) {
        this.mShadowBlur = shadowBlur;
    }
}
