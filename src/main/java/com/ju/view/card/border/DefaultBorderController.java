/*
 * Draws the standard focus box by painting one drawable into a stored rectangle; FocusBoxView can
 * replace both through setBorderDrawable.
 */
package com.ju.view.card.border;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.card.utils.JuDefaultDrawable;

public class DefaultBorderController implements IBorderController {
    private Drawable mBorderDrawable;
    private final int  lineWidth;

    public DefaultBorderController(FocusBoxView view){
        // The initial image depends on JuDefaultDrawable.canClipCorner(), and the reported line
        // width is dimen_6 rounded up to whole pixels.
        mBorderDrawable = ResourceUtil.getResources(view.getContext()).getDrawable(JuDefaultDrawable.canClipCorner() ? R.drawable.focus_poster : R.drawable.focus_poster_old);
        lineWidth = (int) Math.ceil(ResourceUtil.getResources(view.getContext()).getDimension(R.dimen.dimen_6));
    }

    private Rect mRect = new Rect();

    @Override
    public void onDrawFocusBox(Canvas canvas) {
        if (mBorderDrawable == null) {
            return;
        }
        mBorderDrawable.setBounds(mRect);
        mBorderDrawable.draw(canvas);
    }

    @Override
    public int getLineWidth() {
        return this.lineWidth;
    }

    public void setBorderDrawable(Drawable drawable, Rect rect) {
        mBorderDrawable = drawable;
        // Keeps the caller's Rect object itself, so later changes to it move the box; until this
        // is called, the bounds are empty.
        mRect = rect;
    }
}
