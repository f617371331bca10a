/*
 * Draws a view's focus decoration onto a canvas. The two-argument draw takes the view's own Focus
 * when it is Focusable, or a freshly built default Focus otherwise. The three-argument draw then
 * draws the border if border.need is set, then the shadow if shadow.need is set; the shadow step
 * currently only logs. For the border, a standard shape (all corners equal) is stroked as one
 * round rect, and any other shape is drawn by filling the ring path from Focus.getBorderPath. Both
 * border routines reconfigure a single static Paint shared by every instance.
 */
package com.ju.view.focus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

/**
 * FocusDrawer.
 */

public class FocusDrawer {
    private static final String TAG = "FocusDrawer";

    public FocusDrawer() {
        //empty.
    }

    /**
     * Draws the focus of the view, using its own focus config when it is {@link Focusable}.
     */
    public final void draw(Canvas canvas, View v) {
        if (v instanceof Focusable) {
            this.draw(canvas, v, ((Focusable) v).getFocus());
        } else {
            this.draw(canvas, v, new Focus());
        }
    }

    public final void draw(Canvas canvas, View v, Focus focus) {
        LogUtil.i(TAG, "draw: focus=", focus, "view=", v);

        // 1.检查参数
        if (canvas == null || v == null || focus == null) {
            // Any null argument makes the call draw nothing, without error.
            return;
        }

        // 2.绘制焦点边框
        if (focus.border.need) {
            FocusDrawer.drawBorder(canvas, v, focus);
        }

        // 3.绘制焦点阴影
        if (focus.shadow.need) {
            FocusDrawer.drawShadow(canvas, v, focus);
        }
    }

    /**
     * 绘制边框
     */
    private static final void drawBorder(Canvas canvas, View v, Focus focus) {
        LogUtil.i(TAG, "drawBorder: focus=", focus, "view=", v);
        // save/restore brackets the border drawing, so whatever the border routines change in the
        // canvas state does not outlive this call.
        canvas.save();
        {
            if (focus.isStandardShape()) { // 标准圆角形状
                FocusDrawer.drawStandardBorder(canvas, v, focus);
            } else { // 非标准圆角形状
                FocusDrawer.drawPathBorder(canvas, v, focus);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制阴影
     */
    private static final void drawShadow(Canvas canvas, View v, Focus focus) {
        LogUtil.i(TAG, "drawShadow: focus=", focus, "view=", v);

    }

    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private static final Paint mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private static final Paint mEdgeShadowPaint = new Paint(mCornerShadowPaint);

    /**
     * Shared by every FocusDrawer. Each border routine sets color and style before drawing, so no
     * setting carries over between calls in a way that matters, since the fill routine does not
     * use the stroke width.
     */
    private static final Paint PAINT_BORDER = new Paint(
            Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * 绘制标准边框，圆角一致.
     */
    private static final void drawStandardBorder(Canvas canvas, View v, Focus focus) {
        LogUtil.v(TAG, "drawStandardBorder: view=", v, " focus=", focus);
        final Border border = focus.border;
        // The rect is taken with STROKE style, matching the stroke style set on the paint below.
        final RectF outerRect = border.getOuterRect(v, Paint.Style.STROKE); // 圆角路劲基于矩形
        final Paint paint = FocusDrawer.PAINT_BORDER;

        paint.setColor(border.color);
        paint.setStrokeWidth(border.width);
        paint.setStyle(Paint.Style.STROKE); // 画线模式

        // The radius is taken from Focus.getCornerRadius, which adds half the border width and the
        // gap to corner.radius, instead of corner.radius alone.
        final float r = focus.getCornerRadius();
        canvas.drawRoundRect(outerRect, r, r, paint); // 绘制
    }

    /**
     * 绘制非标准圆角边框，按路径填充
     */
    private static final void drawPathBorder(Canvas canvas, View v, Focus focus) {
        LogUtil.v(TAG, "drawPathBorder: view=", v, " focus=", focus);
        final Border border = focus.border;
        final Paint paint = FocusDrawer.PAINT_BORDER;

        paint.setColor(border.color);
        // Fill mode is used because the path already contains the hole between its outer and inner
        // contours; stroking it would outline both edges instead.
        paint.setStyle(Paint.Style.FILL); // 填充模式

        canvas.drawPath(focus.getBorderPath(v, Paint.Style.FILL), paint);
    }

}
