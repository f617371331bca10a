/*
 * Holds the settings for a border around a view: whether it is shown, its width, its gap to the
 * view, and its ARGB color. Values can be loaded from a style resource or copied from another
 * Border. update(null) and reset restore the defaults (off, width 4, gap 2, opaque white). The
 * rect methods return rectangles in the view's local coordinates, grown outward by the gap and,
 * for the outer rect, by the border width.
 */
package com.ju.view.focus;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

public class Border {
    private static final String TAG = "Border";

    public boolean need = false;
    /**
     * 边框的宽度
     */
    public float width = 4;
    /**
     * 边框到View的距离
     */
    public float gap = 2;
    /**
     * 边框的颜色(ARGB)
     */
    public int color = 0xFFFFFFFF;

    public Border() {
        update(null);
    }

    public Border(Border another) {
        update(another);
    }

    public void initialize(Context context, int resId) {
        // -1 or 0 means no style. Attributes absent from the style keep their current values.
        if (resId == -1 || resId == 0) {
            LogUtil.w(TAG, "invalid style resource id.");
            return;
        }

        Resources.Theme theme = context.getTheme();
        // The JuBorder attribute array is resolved through ResourceUtil by name, with
        // R.styleable.JuBorder passed along.
        TypedArray ta = theme.obtainStyledAttributes(resId, ResourceUtil.styleableIntArray(context, "JuBorder", R.styleable.JuBorder));
        if (ta == null) {
            LogUtil.w(TAG, "invalid style TypedArray.");
            return;
        }

        // Only indexes the style actually sets are visited. Each attribute writes a different
        // field, so the order does not matter.
        for (int i = ta.getIndexCount() - 1; i >= 0; i--) {
            int attrId = ta.getIndex(i);

            if (attrId == R.styleable.JuBorder_border) {
                need = ta.getBoolean(attrId, need);
            } else if (attrId == R.styleable.JuBorder_borderColor) {
                color = ta.getColor(attrId, color);
            } else if (attrId == R.styleable.JuBorder_borderWidth) {
                width = ta.getDimension(attrId, width);
            } else if (attrId == R.styleable.JuBorder_borderGap) {
                gap = ta.getDimension(attrId, gap);
            } else {
                LogUtil.w(TAG, "invalid attr: ", attrId);
            }
        }

        // The TypedArray must not be read after recycle.
        ta.recycle();
    }

    public void reset() {
        update(null);
    }

    public void update(Border another) {
        if (another == null) {
            need = false;
            color = 0xFFFFFFFF;
            width = 4;
            gap = 2;
        } else {
            need = another.need;
            color = another.color;
            width = another.width;
            gap = another.gap;
        }
    }

    @NonNull
    public final RectF getOuterRect(View view, Paint.Style style) {
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        if (style == Paint.Style.STROKE) {
            // STROKE paints centred on the edge, so only half the width lies outside the view,
            // while other styles need the full width. Example: width 4, gap 2, a 100x50 view with
            // STROKE gives (-4,-4,104,54), and with FILL gives (-6,-6,106,56).
            rect.inset(-width / 2 - 0, -width / 2 - 0);
        } else {
            rect.inset(-width - 0, -width - 0);
        }
        rect.inset(-gap, -gap);
        return rect;
    }

    @NonNull
    public final RectF getInnerRect(View view, Paint.Style style) {
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        // Grows the bounds by the gap only. For example, 100x50 with gap 2 gives (-2,-2,102,52).
        rect.inset(-gap, -gap);
        return rect;
    }


    @Override
    public String toString() {
        return "Border{"
                + "need=" + need
                + ", width=" + width
                + ", gap=" + gap
                + ", color=0x" + Integer.toHexString(color)
                + '}';
    }

}
