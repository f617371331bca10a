package com.ju.component.common.recomment.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager of the day recommend row: a focused item is scrolled into view so that it
 * keeps at least the given margin from the list's start and end edges.
 */
public class HiSearchLinearLayoutManager extends LinearLayoutManager {

    private int mMargin;

    public HiSearchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setMargin(int margin) {
        mMargin = margin;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        int start = horizontal ? getPaddingLeft() + mMargin : getPaddingTop() + mMargin;
        int end = horizontal ? getWidth() - getPaddingRight() - mMargin : getHeight() - getPaddingBottom() - mMargin;
        int childStart = (horizontal ? child.getLeft() + rect.left : child.getTop() + rect.top);
        int childEnd = childStart + (horizontal ? rect.width() : rect.height());
        int offset = 0;
        if (childStart < start) {
            offset = childStart - start;
        } else if (childEnd > end) {
            offset = Math.min(childEnd - end, childStart - start);
        }
        if (offset == 0) {
            return false;
        }
        if (immediate) {
            parent.scrollBy(horizontal ? offset : 0, horizontal ? 0 : offset);
        } else {
            parent.smoothScrollBy(horizontal ? offset : 0, horizontal ? 0 : offset);
        }
        return true;
    }
}
