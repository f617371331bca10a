/*
 * A LinearLayout that draws a ForegroundShape over its children after each dispatchDraw. During a
 * long scroll, reported by ScrollStatusUtils, it skips the shape for that frame and schedules
 * another redraw after the AnimationController's focus delay. The static adjustForegroundShape
 * factory is shared with FocusImageView.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.jurapple.anim.AnimationController;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.uilib.focus.impl.ForegroundShape;

public class FocusLinearLayout extends LinearLayout {


    private ForegroundShape foregroundShape;

    public FocusLinearLayout(Context context) {
        super(context);
        init();
    }

    public FocusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Starts with round type 0. useAdjustForegroudShape is the only way to replace it, because
        // the setter is private.
        foregroundShape = new DefaultForeground(this, 0);
    }

    public void useAdjustForegroudShape() {
        setForegroundShape(adjustForegroundShape(this));
    }

    /**
     * The offset comes from DefaultDrawable. Its negation goes into the first two setSpace values
     * and the offset itself into the last two, so an offset of 10 gives (-10, -10, 10, 10).
     */
    public static AdjustForeground adjustForegroundShape(View view) {
        AdjustForeground adjustForeground = new AdjustForeground(view);
        int offset = DefaultDrawable.getForegroundDrawableOffset(view.getContext());
        adjustForeground.setSpace(-offset, -offset, offset, offset);
        return adjustForeground;
    }

    private void setForegroundShape(ForegroundShape foregroundShape) {
        this.foregroundShape = foregroundShape;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (foregroundShape != null) {
            // While a long scroll lasts, each frame schedules another delayed redraw, so the shape
            // reappears on the first draw after scrolling ends.
            if (ScrollStatusUtils.isLongScrollStatus()) {
                // 长距离滚动时延后绘制焦点前景
                AnimationController controller = AnimationController.instance();
                postInvalidateDelayed(controller.getFocusDelay());
            } else {
                foregroundShape.onDraw(canvas);
            }

        }
    }
}
