/*
 * Circular ad image for contacts that, when selected, draws a contacts focus frame 17 pixels
 * beyond each edge instead of the parent's ring and glow. The need_focus_boder attribute turns the
 * frame off for any value other than 1. It defaults to 1, which also applies when the view is
 * built from code.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class AdImageCircleContacs extends AdImageCircleView {

    private static final int SHOW_FOCUS_BODER = 1;//展示边框
    int mNeedFocusboder = 1;

    public AdImageCircleContacs(Context context) {
        super(context);
    }

    public AdImageCircleContacs(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] styleableIntArray = MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "AdImageCircleContacs", R.styleable.AdImageCircleContacs);
        TypedArray a = context.obtainStyledAttributes(attrs, styleableIntArray);
        mNeedFocusboder = a.getInt(R.styleable.AdImageCircleContacs_need_focus_boder, SHOW_FOCUS_BODER);
        a.recycle();
    }

    public AdImageCircleContacs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int[] styleableIntArray = MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "AdImageCircleContacs", R.styleable.AdImageCircleContacs);
        TypedArray a = context.obtainStyledAttributes(attrs, styleableIntArray);
        mNeedFocusboder = a.getInt(R.styleable.AdImageCircleContacs_need_focus_boder, SHOW_FOCUS_BODER);
        a.recycle();
    }

    /**
     * The parent constructors call this override, so it replaces the parent's drawable. The
     * parent's dimensions are never loaded, and this drawing does not need them.
     */
    @Override
    public void init() {
        forgroundDrawable = MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_contacs_head_focus);
        mRect = new Rect();
    }

    @Override
    protected void handleForegroundDrawable(Canvas canvas) {
        if (mNeedFocusboder == 1 && isSelected() && null != forgroundDrawable) {
            // For a drawing rect of 0,0,100,100, the frame spans -17,-17 to 117,117.
            forgroundDrawable.setBounds(mRect.left - 17, mRect.top - 17, mRect.right + 17, mRect.bottom + 17);
            forgroundDrawable.draw(canvas);
        }
    }
}
