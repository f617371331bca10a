/*
 * Centres the focused item of a grid. Whenever a child asks to be brought on screen, the list
 * scrolls smoothly so that the centre of the requested rectangle lands on the list's centre along
 * its orientation. When focus search runs off the laid-out items, the view returned by the base
 * class is given focus directly. An IndexOutOfBoundsException during layout is logged rather than
 * thrown.
 */
package com.ju.vod.main.detail.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 解决：让每次获取到焦点的元素居中显示
 */
public class FocusGridLayoutManager extends GridLayoutManager {
    public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base implementation may lay out more items to find a candidate. Requesting focus
        // here moves focus onto that candidate instead of only returning it.
        View result = super.onFocusSearchFailed(focused, focusDirection, recycler, state);

        if (result != null) {
            result.requestFocus();
        }

        return result;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        boolean isLandspace = getOrientation() == RecyclerView.HORIZONTAL;
        if (isLandspace) {    // 横向
            // Horizontal example: width 1000 gives centre 500. A child with left 800 and a rect
            // with left 0 and width 200 gives child centre 900, so the list scrolls right by 400
            // and the request counts as handled.
            final int parentLeft = getWidth() / 2;
            final int childLeft = child.getLeft() + rect.left + rect.width() / 2;
            final int offScreenRight = childLeft - parentLeft;
            if (offScreenRight != 0) {
                parent.smoothScrollBy(offScreenRight, 0);
                return true;
            }
        } else {    // 纵向
            final int parentTop = getHeight() / 2;
            final int childTop = child.getTop() + rect.top + rect.height() / 2;
            final int offscreenDown = childTop - parentTop;
            // An offset of zero means the child is already centred, so the method returns false
            // without scrolling.
            if (offscreenDown != 0) {
                parent.smoothScrollBy(0, offscreenDown);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager", e.getMessage());
        }
    }
}
