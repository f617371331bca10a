/*
 * A ForegroundShape that draws the focus_poster_new drawable around a view while that view is
 * selected or focused. The drawable is loaded once in the constructor. At draw time its bounds are
 * set 39 pixels outside every edge of the view.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.uilib.focus.impl.ForegroundShape;

public class ForegroundDefault extends ForegroundShape {
    private View view;
    private Drawable forgroundDrawable;

    public ForegroundDefault(View view) {
        this.view = view;
        Resources res = MdUiResourceManager.getResources(view.getContext());
        // Loaded through MdUiResourceManager's Resources. If this returns null, onDraw quietly
        // draws nothing.
        forgroundDrawable = res.getDrawable(R.drawable.focus_poster_new);
    }

    @Override
    public boolean needDraw() {
        // Either state is enough, so a selected but unfocused view still shows the frame.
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
        int arc = 39;
        // A 200x100 view gives bounds (-39, -39, 239, 139), which extends past the view on all
        // four sides.
        forgroundDrawable.setBounds(-arc, -arc, view.getWidth() + arc, view.getHeight() + arc);
        forgroundDrawable.draw(canvas);
    }
}
