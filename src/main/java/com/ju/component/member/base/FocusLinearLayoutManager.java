/*
 * Keeps the focused item of a RecyclerView at the list's center. When a child asks to be brought
 * on screen, the manager measures how far the middle of the requested rectangle is from the list's
 * middle, then smooth-scrolls by that distance along the layout orientation. It also gives focus
 * to the view found by a failed focus search, and it logs and swallows index errors thrown while
 * laying out children.
 */
package com.ju.component.member.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

/**
 * LinearLayoutManager that scrolls the focused child to the center of the list.
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {

    /**
     * When false, requestChildRectangleOnScreen falls back to the stock LinearLayoutManager
     * behavior.
     */
    private boolean mNeedCalcFocus = true;

    public FocusLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        // The view the superclass finds is given focus here, not only returned.
        if (result != null) {
            result.requestFocus();
        }
        return result;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (!mNeedCalcFocus) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }

        boolean isVertical = getOrientation() == VERTICAL;
        if (isVertical) {
            int parentHeight = getHeight();
            int center = parentHeight / 2;
            // Example: a height of 1080 gives a center of 540. A child at top 700 whose rect
            // starts at 0 and is 200 tall has its middle at 800, so the offset is 260 and the list
            // scrolls by 260 px.
            int offset = (child.getTop() + rect.top + rect.height() / 2) - center;
            if (offset != 0) {
                parent.smoothScrollBy(0, offset);
                return true;
            }
        } else {
            int parentWidth = getWidth();
            int center = parentWidth / 2;
            int offset = (child.getLeft() + rect.left + rect.width() / 2) - center;
            if (offset != 0) {
                parent.smoothScrollBy(offset, 0);
                return true;
            }
        }
        // When the item is already centered, this returns false without asking the superclass to
        // scroll.
        return false;
    }

    // We hack this method to handle the exception
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager", e.getMessage());
        }
    }

}
