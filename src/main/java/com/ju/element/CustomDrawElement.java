/*
 * Lets a subclass paint itself onto a Canvas given resources, size, focus state and a
 * caller-supplied Paint.
 */
package com.ju.element;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CustomDrawElement extends UIElement {
    public abstract void draw(Canvas canvas, Resources resources, int width, int height, boolean isFocus, Paint paint);
}
