/*
 * Holds the rounded-corner settings of a focus frame: an on/off flag, a general radius and one
 * radius per corner, all defaulting to 12. Both constructors and reset go through update, which
 * either restores the defaults or copies every field from another instance. initialize overwrites
 * only the fields that a given style resource sets. The getters then turn the four corner radii
 * into the eight-value arrays that Path.addRoundRect takes, which Focus uses to build its border
 * path.
 */
package com.ju.view.focus;

import android.content.Context;
import android.content.res.TypedArray;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

/**
 * Corner.
 */

public class Corner {
    private static final String TAG = "Corner";

    /**
     * 是否需要圆角
     */
    public boolean need = false;

    /**
     * 圆角半径
     */
    public float radius = 12f;

    /**
     * 左上角圆角半径
     */
    public float radiusTopLeft = radius;

    /**
     * 右上角圆角半径
     */
    public float radiusTopRight = radius;

    /**
     * 左下角圆角半径
     */
    public float radiusBottomLeft = radius;

    /**
     * 右下角圆角半径
     */
    public float radiusBottomRight = radius;

    public Corner() {
        this.update(null);
    }

    public Corner(Corner other) {
        this.update(other);
    }

    /**
     * A style id of -1 or 0 is rejected with a warning, and the current values stay.
     */
    public void initialize(Context context, int style) {
        if (style == -1 || style == 0) {
            LogUtil.w(TAG, "invalid style resource id.");
            return;
        }

        // The attribute array comes from ResourceUtil, with R.styleable.JuCorner passed as well;
        // the indices tested below are the R.styleable.JuCorner_* constants.
        TypedArray sa = context.getTheme().obtainStyledAttributes(
                style, ResourceUtil.styleableIntArray(context, "JuCorner", R.styleable.JuCorner));
        if (sa == null) {
            LogUtil.w(TAG, "invalid style TypedArray.");
            return;
        }

        final int count = sa.getIndexCount();
        // Only the attributes that the style actually sets are visited, so any unset field keeps
        // its value. cornerRadius does not spread to the four corners: a style that sets only
        // cornerRadius to 20px leaves the corners at 12, and isStandard then returns false.
        for (int i = count - 1; i >= 0; --i) {
            int index = sa.getIndex(i);
            if (index == R.styleable.JuCorner_corner) {
                need = sa.getBoolean(index, need);
            } else if (index == R.styleable.JuCorner_cornerRadius) {
                radius = sa.getDimension(index, radius);
            } else if (index == R.styleable.JuCorner_cornerRadiusTopLeft) {
                radiusTopLeft = sa.getDimension(index, radiusTopLeft);
            } else if (index == R.styleable.JuCorner_cornerRadiusTopRight) {
                radiusTopRight = sa.getDimension(index, radiusTopRight);
            } else if (index == R.styleable.JuCorner_cornerRadiusBottomLeft) {
                radiusBottomLeft = sa.getDimension(index, radiusBottomLeft);
            } else if (index == R.styleable.JuCorner_cornerRadiusBottomRight) {
                radiusBottomRight = sa.getDimension(index, radiusBottomRight);
            } else {
                LogUtil.w(TAG, "invalid attr: ", index);
            }
        } // end for

        // The array is recycled only once it has been read; the early returns above have nothing
        // to recycle.
        sa.recycle();
    }

    public void reset() {
        this.update(null);
    }

    /**
     * A null argument restores the defaults: need false and all five radii 12. Otherwise all six
     * fields are copied as plain values, so the two objects share no state afterwards.
     */
    public void update(Corner other) {
        if (other == null) {
            need = false;

            radius = 12f;
            radiusTopLeft = radius;
            radiusTopRight = radius;
            radiusBottomLeft = radius;
            radiusBottomRight = radius;
        } else {
            need = other.need;

            radius = other.radius;
            radiusTopLeft = other.radiusTopLeft;
            radiusTopRight = other.radiusTopRight;
            radiusBottomLeft = other.radiusBottomLeft;
            radiusBottomRight = other.radiusBottomRight;
        }
    }

    /**
     * 是否为标准圆角
     */
    public final boolean isStandard() {
        // Compares floats exactly, so a corner that differs from radius by any amount makes the
        // shape non-standard, and FocusDrawer then draws a filled path instead of a stroked round
        // rect.
        return (radius == radiusTopLeft &&
                radius == radiusTopRight &&
                radius == radiusBottomLeft &&
                radius == radiusBottomRight);
    }

    /**
     * The eight values are (x, y) radius pairs, clockwise from top-left: top-left, top-right,
     * bottom-right, bottom-left. x and y are always equal, so every corner is a circular arc.
     */
    public final float[] getOuterRadii() {
        float[] corners = new float[8];

        corners[0] = corners[1] = radiusTopLeft;
        corners[2] = corners[3] = radiusTopRight;
        corners[4] = corners[5] = radiusBottomRight;
        corners[6] = corners[7] = radiusBottomLeft;

        return corners;
    }

    /**
     * Returns the same values as getOuterRadii; Focus.getBorderPath uses it for the inner contour
     * of the ring.
     */
    public final float[] getInnerRadii() {
        float[] corners = new float[8];

        corners[0] = corners[1] = radiusTopLeft;
        corners[2] = corners[3] = radiusTopRight;
        corners[4] = corners[5] = radiusBottomRight;
        corners[6] = corners[7] = radiusBottomLeft;

        return corners;
    }

    @Override
    public String toString() {
        return "Corner{" +
                "need=" + need +
                ", radius=" + radius +
                ", radiusTopLeft=" + radiusTopLeft +
                ", radiusTopRight=" + radiusTopRight +
                ", radiusBottomLeft=" + radiusBottomLeft +
                ", radiusBottomRight=" + radiusBottomRight +
                '}';
    }
}
