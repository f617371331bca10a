/*
 * Paints a focus frame under the view's content while it has focus or is selected, sized
 * EXPANDLENGTH pixels beyond the drawing rect on every side. The frame is drawn before
 * super.dispatchDraw, so anything drawn there appears above it.
 */
package com.ju.middleware.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ju.vod.imp.R;

public class VodFocusView extends View {

    // 扩展焦点框边距
    private final static int EXPANDLENGTH = 40;
    private Drawable forgroundDrawable;
    private Rect mRect;

    public VodFocusView(Context context) {
        this(context, null);
    }

    public VodFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        forgroundDrawable =  context.getResources().getDrawable(R.drawable.vod_imp_detail_focus_poster);
        mRect = new Rect();

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawing rect includes scroll offsets; for an unscrolled 200×100 view, the rect is
        // (0,0,200,100) and expands to (-40,-40,240,140).
        super.getDrawingRect(mRect);
        mRect.set(mRect.left - EXPANDLENGTH, mRect.top - EXPANDLENGTH, mRect.right + EXPANDLENGTH, mRect.bottom + EXPANDLENGTH);


        // hasFocus() is also true when a descendant holds focus, and without focus or selection
        // only the normal content is drawn.
        if (forgroundDrawable != null && (hasFocus() || isSelected())) {
            forgroundDrawable.setBounds(mRect);
            forgroundDrawable.draw(canvas);

        }

        super.dispatchDraw(canvas);
    }

}
