/*
 * Draws a focus frame around a ConstraintLayout while it or a descendant has focus, or while it is
 * selected. The frame is one of two poster drawables chosen by DefaultDrawable.canClipCorner(),
 * unless setForegroundDrawable installs a custom one, which stays until reset restores the
 * default. setIsRoundCorner(1) switches the frame to uneven margins; any other value uses an even
 * margin. The frame is painted before the children, so they cover it.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 获取焦点或选中时在四周绘制焦点框
 */
public class UnifiedConstraintLayout extends ConstraintLayout {

    private Rect mRect;

    private Drawable mForegroundDrawable;

    /**
     * True once a caller supplies its own frame; it stops dispatchDraw from reloading the default
     * over that frame.
     */
    private boolean mCustomForeground = false;

    /**
     * Base outset in pixels by which the frame extends beyond the drawing rectangle.
     */
    private static final int DEFAULT_BORDER_MARGIN = 37;

    protected int mIsRoundCorner = 0;

    public UnifiedConstraintLayout(Context context) {
        super(context);
        init();
    }

    public UnifiedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnifiedConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mForegroundDrawable =
                MdCommonResourceManager.getResources(getContext()).getDrawable(
                        DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
        mRect = new Rect();
    }

    public void reset() {
        mCustomForeground = false;
        mForegroundDrawable =
                MdCommonResourceManager.getResources(getContext()).getDrawable(
                        DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
    }

    public void setIsRoundCorner(int isRoundCorner) {
        mIsRoundCorner = isRoundCorner;
    }

    public void setForegroundDrawable(Drawable foregroundDrawable) {
        mForegroundDrawable = foregroundDrawable;
        mCustomForeground = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        LogUtil.d("FocusRelativeLayout", "dispatchDraw");
        // mRect is reused across draws and refilled each time from the current drawing rect, which
        // includes scroll offsets.
        super.getDrawingRect(mRect);

        // The default frame drawable is reloaded on every draw, and both branches load the same
        // choice. A drawable given to setForegroundDrawable is kept until reset(); null keeps the
        // frame hidden.
        if (mForegroundDrawable != null && !mCustomForeground) {
            if (mIsRoundCorner == 1) {
                mForegroundDrawable =
                        MdCommonResourceManager.getResources(getContext()).getDrawable(
                                DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
            } else {
                mForegroundDrawable =
                        MdCommonResourceManager.getResources(getContext()).getDrawable(
                                DefaultDrawable.canClipCorner() ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
            }
        }

        // With round corners the frame is outset 33 px left and right, 24 px at the top and 42 px
        // at the bottom; otherwise it is outset 39 px on every side. A 200 by 100 drawing rect at
        // the origin becomes (-33, -24, 233, 142) or (-39, -39, 239, 139).
        if (mIsRoundCorner == 1) {
            mRect.set(mRect.left - (DEFAULT_BORDER_MARGIN - 4), mRect.top - (DEFAULT_BORDER_MARGIN - 13), mRect.right + (DEFAULT_BORDER_MARGIN - 4),
                    mRect.bottom + (DEFAULT_BORDER_MARGIN + 5));
        } else {
            mRect.set(mRect.left - (DEFAULT_BORDER_MARGIN + 2), mRect.top - (DEFAULT_BORDER_MARGIN + 2), mRect.right + (DEFAULT_BORDER_MARGIN + 2),
                    mRect.bottom + (DEFAULT_BORDER_MARGIN + 2));
        }
        if (mForegroundDrawable != null && (this.hasFocus() || isSelected())) {
            mForegroundDrawable.setBounds(mRect);
            mForegroundDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

}
