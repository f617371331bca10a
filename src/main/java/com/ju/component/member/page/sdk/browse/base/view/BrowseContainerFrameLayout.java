/*
 * FrameLayout that can measure children without subtracting their left and right margins, and logs
 * each focus search before delegating. When the flag is off, measuring is FrameLayout's own.
 */
package com.ju.component.member.page.sdk.browse.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;

public class BrowseContainerFrameLayout extends FrameLayout {
    private static final String TAG = "juui7-BrowseContainerFrameLayout";

    private boolean mMeasureExcludeMarginEnable;

    public BrowseContainerFrameLayout(final Context context) {
        this(context, null);
    }

    public BrowseContainerFrameLayout(
            final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseContainerFrameLayout(
            final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否在Measure阶段忽略子View的左右Margin
     */
    public void setMeasureExcludeMarginEnable(boolean enable) {
        mMeasureExcludeMarginEnable = enable;
    }

    /**
     * Example: the parent's width is exactly 1920 with no padding, and a MATCH_PARENT child has a
     * 100 leftMargin. With the flag on the child measures 1920 wide instead of 1820, while its top
     * and bottom margins are still subtracted from the height.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
                                           int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (mMeasureExcludeMarginEnable) {
            // FrameLayout's own layout params extend MarginLayoutParams, so this cast holds for
            // children it generates params for.
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + widthUsed,
                    lp.width);
            final int usedHeight = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
            final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    usedHeight,
                    lp.height);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    @Override
    public View focusSearch(int direction) {
        // Only logs the direction; the search itself is unchanged.
        LogUtil.i(TAG, "focusSearch direction:", direction);
        return super.focusSearch(direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        return super.focusSearch(focused, direction);
    }
}
