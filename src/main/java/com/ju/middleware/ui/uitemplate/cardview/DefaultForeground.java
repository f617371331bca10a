/*
 * Draws a focus drawable around a view while it is selected or focused. roundType chooses both the
 * drawable and how far it extends past the view. The drawable is placed either around the view's
 * position in its parent or around a rectangle given through setDrawRect.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.uilib.focus.impl.ForegroundShape;

public class DefaultForeground extends ForegroundShape {

    private View view;
    private Drawable forgroundDrawable;

    private Rect drawRect;

    /**
     * 0 selects the poster focus drawable. Any other value selects the round shadow drawable, but
     * only 1 gets the uneven offsets in onDraw.
     */
    private int roundType = 0;

    public DefaultForeground(View v, int roundType) {
        this.view = v;
        LogUtil.d("DefaultForeground", "roundType = " + roundType);
        this.roundType = roundType;
        // The poster drawable has two variants, chosen by whether DefaultDrawable.canClipCorner()
        // reports that corners can be clipped.
        if (roundType == 0) {
            if (DefaultDrawable.canClipCorner()) {
                forgroundDrawable = MdUiResourceManager.getResources(v.getContext())
                        .getDrawable(R.drawable.focus_poster);
            } else {
                forgroundDrawable = MdUiResourceManager.getResources(v.getContext())
                        .getDrawable(R.drawable.focus_poster_old);
            }
        } else {
            forgroundDrawable = MdUiResourceManager.getResources(v.getContext())
                    .getDrawable(R.drawable.mdex_ui_poster_focus_round_shadow);
        }
    }

    @Override
    public boolean needDraw() {
        return view.isSelected() || view.isFocused();
    }

    /**
     * A null or zero-width rectangle makes onDraw fall back to the view's own bounds.
     */
    public void setDrawRect(Rect setDrawRect) {
        drawRect = setDrawRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (forgroundDrawable == null) {
            return;
        }
        if (!needDraw()) {
            return;
        }
        // getLeft, getTop, getRight and getBottom are positions in the parent, so this fallback
        // places the drawable relative to the parent's layout.
        if (drawRect == null || drawRect.width() == 0) {
            if (roundType == 1) {
                // For round type 1, each edge is shifted by its own dimension, so the margins
                // differ on each side.
                forgroundDrawable.setBounds(view.getLeft() + getDimen(R.dimen.dimen_n_29), view.getTop() + getDimen(R.dimen.dimen_n_20), view.getRight() + getDimen(R.dimen.dimen_31), view.getBottom() + getDimen(R.dimen.dimen_40));
            } else {
                // For any type other than 1, the same dimension is subtracted from left and top
                // and added to right and bottom, which grows the view's rectangle evenly on all
                // sides.
                forgroundDrawable.setBounds(view.getLeft() - getDimen(R.dimen.dimen_40), view.getTop() - getDimen(R.dimen.dimen_40), view.getRight() + getDimen(R.dimen.dimen_40), view.getBottom() + getDimen(R.dimen.dimen_40));
            }
        } else {
            if (roundType == 1) {
                forgroundDrawable.setBounds(drawRect.left + getDimen(R.dimen.dimen_n_29), drawRect.top + getDimen(R.dimen.dimen_n_20), drawRect.right + getDimen(R.dimen.dimen_31), drawRect.bottom + getDimen(R.dimen.dimen_40));
            } else {
                forgroundDrawable.setBounds(drawRect.left - getDimen(R.dimen.dimen_40), drawRect.top - getDimen(R.dimen.dimen_40), drawRect.right + getDimen(R.dimen.dimen_40), drawRect.bottom + getDimen(R.dimen.dimen_40));
            }
        }
        forgroundDrawable.draw(canvas);
    }

    /**
     * Returns 0 when there is no view. Otherwise the dimension is cast to int, which drops any
     * fractional pixel.
     */
    private int getDimen(int id) {
        if (view == null) {
            return 0;
        }
        Context context = view.getContext();
        return (int) MdUiResourceManager.getResources(context).getDimension(id);
    }
}
