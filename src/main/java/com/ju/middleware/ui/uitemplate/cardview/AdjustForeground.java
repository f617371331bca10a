/*
 * Draws a focus drawable over a view only while it is selected or focused, stretched past the
 * view's edges by adjustable margins. The start and top values set the drawable's top-left corner
 * in the view's own coordinates. The end and bottom values are added to the view's width and
 * height.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.focus.impl.ForegroundShape;

public class AdjustForeground extends ForegroundShape {

    private View view;
    public Drawable forgroundDrawable;
    private int mSpaceStart;
    private int mSpaceTop;
    private int mSpaceEnd;
    private int mSpaceBottom;

    public AdjustForeground(View v) {
        this.view = v;
        this.forgroundDrawable = DefaultDrawable.getForgroundDrawable(v.getContext());
        // Start and top share one dimension, and end and bottom share another, until setSpace
        // replaces them.
        this.mSpaceStart = mSpaceTop = (int) MdUiResourceManager.getResources(v.getContext())
                .getDimension(R.dimen.dimen_n_40);
        this.mSpaceEnd = mSpaceBottom = (int) MdUiResourceManager.getResources(v.getContext())
                .getDimension(R.dimen.dimen_40);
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
        // Bounds use getWidth and getHeight, so they follow the view's own size rather than its
        // position in the parent.
        forgroundDrawable.setBounds(mSpaceStart, mSpaceTop, view.getWidth() + mSpaceEnd, view.getHeight() + mSpaceBottom);
        forgroundDrawable.draw(canvas);
    }

    /**
     * Left and top are absolute corner coordinates, while right and bottom are extra space past
     * the view's width and height.
     */
    public  void  setSpace (int left, int top, int right, int bottom) {
        this.mSpaceStart = left;
        this.mSpaceTop = top;
        this.mSpaceEnd = right;
        this.mSpaceBottom = bottom;
    }
}
