/*
 * Gathers everything needed to draw a focus frame: border, shadow and corner parts, a shape code,
 * and the scale factor applied on focus. initialize reads three sub-style ids from a view's
 * attributes and hands each one to the matching part's initialize; shape and scaleWhenFocus are
 * not read from attributes. update and reset copy into, or restore, the three final part objects
 * rather than replacing them. FocusDrawer reads the parts and calls getCornerRadius or
 * getBorderPath to get the geometry it draws.
 */
package com.ju.view.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

/**
 * Focus.
 */

public class Focus {
    private static final String TAG = "Focus";

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_OVATE = 2; // 椭圆

    public static final int[] STATE_SET_CORNER = {
            R.attr.corner
    };

    /**
     * 边框
     */
    public final Border border = new Border();

    /**
     * 阴影
     */
    public final Shadow shadow = new Shadow();

    /**
     * 圆角
     */
    public final Corner corner = new Corner();

    /**
     * 焦点形状
     */
    public int shape = SHAPE_RECT;

    /**
     * 获得焦点时放大比例
     */
    public float scaleWhenFocus = 1.06f;

    public Focus() {
        this.update(null);
    }

    public Focus(Focus other) {
        this.update(other);
    }

    public void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, ResourceUtil.styleableIntArray(context, "JuFocusView", R.styleable.JuFocusView),
                defStyleAttr, defStyleRes);

        // 拷贝Focus属性
        final int cornerStyleId = array.getResourceId(R.styleable.JuFocusView_JuCornerStyle, 0);
        // A style id that is not set comes back as 0, which Corner.initialize rejects, leaving the
        // corner at its current values.
        final int borderStyleId = array.getResourceId(R.styleable.JuFocusView_JuBorderStyle, 0);
        final int shadowStyleId = array.getResourceId(R.styleable.JuFocusView_JuShadowStyle, 0);

        corner.initialize(context, cornerStyleId);
        border.initialize(context, borderStyleId);
        shadow.initialize(context, shadowStyleId);

        // Only the three ids are read from this array; each part's initialize obtains and recycles
        // its own.
        array.recycle();
    }

    public void reset() {
        this.update(null);
    }

    /**
     * The parts are final fields, so they are copied through their own update instead of being
     * reassigned. As a result, a copy made with new Focus(other) never shares part instances with
     * other.
     */
    public void update(Focus other) {
        if (other == null) {
            corner.update(null);
            border.update(null);
            shadow.update(null);

            shape = SHAPE_RECT;

            scaleWhenFocus = 1.06f;
        } else {
            corner.update(other.corner);
            border.update(other.border);
            shadow.update(other.shadow);

            shape = other.shape;

            scaleWhenFocus = other.scaleWhenFocus;
        }
    }

    /**
     * Only the corner radii decide this; shape is not consulted.
     */
    public boolean isStandardShape() {
        return corner.isStandard();
    }

    public final float getCornerRadius() {
        // Gives the radius at the centre line of the border stroke. For example, width 4, gap 2
        // and corner radius 12 give 4/2 + 2 + 12 = 16.
        return (border.width / 2f) + border.gap + corner.radius;
    }

    /**
     * 获取边框Path
     */
    public final Path getBorderPath(View v, Paint.Style style) {
        // The outer contour is added clockwise and the inner one counter-clockwise. Under the
        // default winding fill rule, the inner area then cancels out, so filling the path paints
        // only the ring between the two rectangles.
        Path path = new Path();
        path.addRoundRect(border.getOuterRect(v, style), corner.getOuterRadii(), Path.Direction.CW);
        path.addRoundRect(border.getInnerRect(v, style), corner.getInnerRadii(), Path.Direction.CCW);
        return path;
    }

    @Override
    public String toString() {
        return "Focus{" +
                "border=" + border +
                ", corner=" + corner +
                ", shadow=" + shadow +
                '}';
    }
}
