/*
 * A focusable RelativeLayout that, while it or a descendant has focus or while it is selected,
 * draws a fixed background drawable enlarged beyond its own drawing rectangle. The highlight is
 * painted before the children, so it sits behind them.
 */
package com.ju.vod.main.detail.extension.appointment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.vod.imp.R;

public class FocusRelativeLayout extends RelativeLayout {

    private Rect mRect;
    private Drawable mDrawable;

    public FocusRelativeLayout(Context context) {
        this(context, null);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        // Turns off clipping of this layout's children to its bounds.
        this.setClipChildren(false);
        mRect = new Rect();
        mDrawable = getResources().getDrawable(R.drawable.vod_imp_icon_floating_window_btn_bg);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawing rectangle includes the current scroll offset, so the highlight follows
        // scrolled content.
        super.getDrawingRect(mRect);
        if (mDrawable != null) {
            if (hasFocus() || isSelected()) {
                // The rectangle grows by dimen_48 on the left and right, dimen_30 at the top and
                // dimen_68 at the bottom. The larger bottom margin makes the highlight extend
                // further below the content than above it.
                mRect.set(mRect.left - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                        mRect.top - getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30),
                        mRect.right + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                        mRect.bottom + getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_68));
                mDrawable.setBounds(mRect);
                mDrawable.draw(canvas);
            }
        }
        // Called last so the children are drawn on top of the highlight.
        super.dispatchDraw(canvas);
    }
}
