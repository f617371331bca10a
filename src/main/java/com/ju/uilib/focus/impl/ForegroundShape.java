/*
 * Base for focus frame painters: needDraw returns false and onDraw draws nothing, so subclasses
 * override both.
 */
package com.ju.uilib.focus.impl;

import android.graphics.Canvas;

/**
 * 边框的绘制
 */

public abstract class ForegroundShape {
    /**
     * 是否可以进行绘制
     */
    public boolean needDraw() {
        return false;
    }

    /**
     * view绘制向canvas，根据各个项目边框的具体要求
     */
    public void onDraw(Canvas canvas) {

    }
}
