/*
 * A FrameLayout that, by default, measures each child against only its own padding and the space
 * already used, ignoring the child's margins, so margins do not shrink the space a child is
 * offered. The setter switches it back to standard FrameLayout measuring. Both focus-search
 * overloads only log their arguments and defer to the default search.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;

public class RcmdContainerFrameLayout extends FrameLayout {
    private static final String TAG = "juui7-RcmdContainerFrameLayout";

    /**
     * Margin exclusion is on from construction; false restores the standard margin-aware
     * measuring.
     */
    private boolean mMeasureExcludeMarginEnable = true;

    public RcmdContainerFrameLayout(Context context) {
        this(context, null);
    }

    public RcmdContainerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RcmdContainerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按照content尺寸去测量，不包括子view配置的margin
     *
     * @param enable 默认为true
     */
    public void setMeasureExcludeMarginEnable(boolean enable) {
        mMeasureExcludeMarginEnable = enable;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Example: a parent with an exact width of 500, padding of 10 on each side and a
        // MATCH_PARENT child with margins of 20 on each side gives the child 480 here, compared
        // with 440 from the standard path.
        if (mMeasureExcludeMarginEnable) {
            // FrameLayout children carry FrameLayout.LayoutParams, which extends
            // MarginLayoutParams, so this cast holds for children laid out by this frame.
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + widthUsed, lp.width);
            final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + heightUsed, lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }


    @Override
    public View focusSearch(int direction) {
        LogUtil.i(TAG, "focusSearch direction:", direction);
        return super.focusSearch(direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        return super.focusSearch(focused, direction);
    }

}
