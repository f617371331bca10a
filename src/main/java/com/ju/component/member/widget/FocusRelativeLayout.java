/*
 * A RelativeLayout that paints a focus frame around its outer edge, beneath its children, while it
 * or any descendant holds focus or while it is selected. The frame drawable comes from
 * setForgroundDrawable if that was called. Otherwise dispatchDraw picks it on each draw from the
 * round-corner flag and DefaultDrawable.canClipCorner(). The frame rectangle is the drawing rect
 * grown by dimension resources that also depend on that flag.
 */
package com.ju.component.member.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.member.ui.history.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 焦点的容器控件，内部有子空间时用此容器控件，焦点会显示在外围
 */
public class FocusRelativeLayout extends RelativeLayout
{
    private Drawable forgroundDrawable;
    // Set once a drawable is passed to setForgroundDrawable.
    private boolean mCustomForground = false;
    /**
     * Reused by every dispatchDraw call and reset from getDrawingRect each time, so the offsets
     * never pile up across draws.
     */
    private Rect mRect;
    //是否圆角标志位
    protected int mIsRoundCorner = 0;


    public FocusRelativeLayout(Context context)
    {
        super(context);
        init();
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The default drawable is picked by whether corners can be clipped. dispatchDraw resolves the
     * drawable again unless one was passed to setForgroundDrawable.
     */
    private void init()
    {
        forgroundDrawable = getResources().getDrawable(DefaultDrawable.canClipCorner()
                ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
        mRect = new Rect();
    }

    /**
     * 实现特殊布局处理
     * 是否圆角标志位
     * @param flag
     *      1、圆角
     */
    public void setmIsRoundCorner(int flag){
        // Only the value 1 selects the rounded drawable and insets; any other value gives the
        // default ones, starting with the next draw.
        this.mIsRoundCorner = flag;
    }

    /**
     * After this call dispatchDraw stops replacing the drawable. Passing null stops the frame from
     * being drawn, because drawing checks for null.
     */
    public void setForgroundDrawable(Drawable drawable)
    {
        forgroundDrawable = drawable;
        mCustomForground = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        LogUtil.d("FocusRelativeLayout", "dispatchDraw");
        // The drawing rect is in the view's own scrolled coordinates, which match the canvas
        // passed in here.
        super.getDrawingRect(mRect);

        //这里做特殊配置处理,若是特殊位置，怎可以直接替换焦点资源
        if(mCustomForground){
            // A drawable passed to setForgroundDrawable is kept as is.
        }else if(mIsRoundCorner == 1){//圆角
            // Otherwise the drawable is re-resolved on every draw from mIsRoundCorner.
            forgroundDrawable = getResources().getDrawable(R.drawable.poster_focus_round_shadow);
        }else{//默认情况
            forgroundDrawable = getResources().getDrawable(DefaultDrawable.canClipCorner()
                    ? R.drawable.focus_poster_new : R.drawable.focus_poster_old);
        }

        if(mIsRoundCorner == 1){
            mRect.set(mRect.left + getDimen(R.dimen.dimen_n_33), mRect.top + getDimen(R.dimen.dimen_n_24),
                    mRect.right + getDimen(R.dimen.dimen_33), mRect.bottom
                            + getDimen(R.dimen.dimen_42));
        }else{
            mRect.set(mRect.left + getDimen(R.dimen.dimen_n_37), mRect.top + getDimen(R.dimen.dimen_n_37),
                    mRect.right + getDimen(R.dimen.dimen_37), mRect.bottom
                            + getDimen(R.dimen.dimen_37));
        }

        // hasFocus() is also true when a child holds focus, so the frame shows around the
        // container while one of its inner views is focused.
        if(forgroundDrawable != null && (hasFocus()||isSelected()))
        {
            forgroundDrawable.setBounds(mRect);
            forgroundDrawable.draw(canvas);
        }

        super.dispatchDraw(canvas);
    }

    private int getDimen(int id) {
        // getDimension returns a float in pixels, and the cast drops any fraction.
        return (int) getContext().getResources().getDimension(id);
    }
}
