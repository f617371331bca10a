/*
 * Draws a focus frame drawable around its view whenever the view is selected or focused, stretched
 * past the view's edges. The bounds start at 0,0 and not at the view's position, so onDraw expects
 * a canvas in the view's own coordinates.
 */
package com.ju.uilib.focus.impl;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.api.capability.BaseLibEvn;
import com.ju.uilib.R;

public class AdjustForeground extends ForegroundShape {
    private View view;
    private Drawable forgroundDrawable;

    public AdjustForeground(View view) {
        this.view = view;
        forgroundDrawable = BaseLibEvn.getResourceManager().getResources(view.getContext()).getDrawable(R.drawable.new_focus_poster11);
    }

    @Override
    public boolean needDraw() {
        return view.isSelected() || view.isFocused();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (forgroundDrawable == null) {
            return;
        }
        if (!needDraw()) {
            return;
        }
        // 边框相对view自身坐标向外扩展，包含阴影
        forgroundDrawable.setBounds(-37, -21, view.getWidth() + 37, view.getHeight() + 34);
        // For a 200x100 view the frame spans (-37,-21) to (237,134), which is 74 px wider and 55
        // px taller than the view.
        forgroundDrawable.draw(canvas);
    }
}
