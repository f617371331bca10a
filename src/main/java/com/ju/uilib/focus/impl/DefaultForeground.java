/*
 * Draws a focus frame around a view while it is selected or focused, using one of two drawables
 * that the constructor picks by roundType. The rectangle comes from an optional drawRect set by
 * the caller, or else from the view's getLeft/getTop/getRight/getBottom. Those values are relative
 * to the parent, so the canvas passed to onDraw must use the parent's coordinates, or those of
 * drawRect. Each branch pads the rectangle outward by fixed amounts, and the round style uses its
 * own amounts.
 */
package com.ju.uilib.focus.impl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.R;

/**
 * 默认边框
 */

public class DefaultForeground extends ForegroundShape {
    private View view;
    private Drawable forgroundDrawable;
    /**
     * Optional target rectangle; when it is null or has zero width, onDraw falls back to the
     * view's position.
     */
    private Rect drawRect;
    /**
     * 0 picks the poster frame and any other value picks the round shadow frame. onDraw uses the
     * round padding only for exactly 1, so another non-zero value gets the round drawable with the
     * rectangular padding.
     */
    private int roundType = 0;

    public DefaultForeground(View view, int roundType) {
        this.view = view;
        LogUtil.d("DefaultForeground", "roundType = " + roundType);
        this.roundType = roundType;
        if (roundType == 0) {
            forgroundDrawable = BaseLibEvn.getResourceManager().getResources(view.getContext()).getDrawable(R.drawable.new_focus_poster11);
        } else {
            forgroundDrawable = BaseLibEvn.getResourceManager().getResources(view.getContext()).getDrawable(R.drawable.poster_focus_round_shadow);
        }
    }

    @Override
    public boolean needDraw() {
        return view.isSelected() || view.isFocused();
    }

    public void setDrawRect(Rect drawRect) {
        this.drawRect = drawRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (forgroundDrawable == null) {
            return;
        }
        if (!needDraw()) {
            return;
        }

        // A zero-width rect counts as unset, so a default all-zero Rect falls through to the
        // view's own bounds.
        if (drawRect != null && drawRect.width() != 0) {
            if (roundType == 1) { //圆形
                //左：drawRect.left-33px;上：drawRect.top-24px;右：drawRect.right+33px;下：drawRect.bottom+42px;
                forgroundDrawable.setBounds(drawRect.left - 33, drawRect.top - 24, drawRect.right + 33, drawRect.bottom + 42);
            } else {
                // Example: drawRect (100,50,300,150) gives the bounds (64,29,336,184).
                forgroundDrawable.setBounds(this.drawRect.left - 36, this.drawRect.top - 21, this.drawRect.right + 36, this.drawRect.bottom + 34);
            }
        } else {
            if (roundType == 1) { //圆形
                // Example: a view at left 10, top 20, right 110, bottom 120 in its parent gets the
                // round bounds (-23,-4,143,162).
                forgroundDrawable.setBounds(view.getLeft() - 33, view.getTop() - 24, view.getRight() + 33, view.getBottom() + 42);
            } else {
                forgroundDrawable.setBounds(view.getLeft() - 36, view.getTop() - 21, view.getRight() + 36, view.getBottom() + 34);
            }
        }
        forgroundDrawable.draw(canvas);
    }
}
