/*
 * Grid layout manager for key navigation that handles up and down focus moves itself and keeps the
 * focused item vertically centered. onInterceptFocusSearch picks the next view with FocusFinder
 * inside the nearest RecyclerView ancestor and sets mNeedRequestChild. The five-argument
 * requestChildRectangleOnScreen reads that flag to decide whether the four-argument one scrolls
 * the child to the center. Horizontal layouts are never scrolled by this code.
 */
package com.ju.component.account.ui.login.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AppFocusGridLayoutManager extends GridLayoutManager {

    /**
     * When true, centering jumps with scrollBy instead of animating with smoothScrollBy; set
     * through setFastScroll.
     */
    private boolean mFastScroll = false;

    /**
     * Last child passed to requestChildRectangleOnScreen, recorded even when no scroll follows.
     */
    public View mSelectedView = null;

    /**
     * Moves the vertical target line down by this many pixels; nothing in this class assigns it,
     * so it stays 0.
     */
    private int mOffset;

    /**
     * Starts false, so no centering happens until an up or down search has gone through a
     * RecyclerView ancestor; a search resolved only within a TextView's parent sets it back to
     * false.
     */
    private boolean mNeedRequestChild;


    public AppFocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AppFocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AppFocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Ignores focusedChildVisible and scrolls only when the last intercepted search allowed
        // it.
        if (mNeedRequestChild) {
            return requestChildRectangleOnScreen(parent, child, rect, immediate);
        } else {
            return false;
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView view, View child, Rect rect, boolean immediate) {
        int top = 0;
        if (child != null) {
            mSelectedView = child;
            top = child.getTop();
            int left = child.getLeft();
        }
        // The target is the child's top plus the middle of rect, compared with the list's middle.
        // Example: height 600, child top 500, rect top 0 and height 100 give 550 - 300 = 250, so
        // the list scrolls 250 px and true is returned.
        boolean isVertical = getOrientation() == VERTICAL;
        if (isVertical) {
            final int rvCenterY = getHeight() / 2 + mOffset;
            top = top + rect.top + rect.height() / 2;
            final int dy = top - rvCenterY;
            if (dy != 0) {
                if (mFastScroll) {
                    view.scrollBy(0, dy);
                } else {
                    view.smoothScrollBy(0, dy);
                }
                return true;
            }
        } else {
            // 水平方向不做滚动
            final int rvCenterX = getWidth() / 2;
            final int childCenterX = rect.left + rect.width() / 2;
            final int dx = childCenterX - rvCenterX;
        }
        return false;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int fromX, int fromY) {
        super.moveView(fromX, fromY);
    }

    /**
     * Any exception during layout is printed and swallowed, leaving that layout pass incomplete
     * instead of crashing.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Up and down are resolved here, and both the parent and the grandparent of focused must
        // be ViewGroups because both are cast. When no next view is found, the current one is
        // returned, which keeps focus in place instead of letting it leave the list. Left and
        // right fall through to the default search.
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            ViewGroup parent1 = (ViewGroup) focused.getParent();
            ViewGroup parent2 = (ViewGroup) parent1.getParent();
            View nextFocus;
            if (parent1 instanceof RecyclerView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent1, focused, direction);
                mNeedRequestChild = true;
            } else if (parent2 instanceof RecyclerView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent2, focused, direction);
                mNeedRequestChild = true;
            } else if (focused instanceof TextView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent1, focused, direction);
                mNeedRequestChild = false;
            } else {
                nextFocus = null;
            }

            if (nextFocus != null) {
                return nextFocus;
            }
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Focuses the view that the default search produced, as well as returning it.
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (nextFocus != null) {
            nextFocus.requestFocus();
        }
        return nextFocus;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

}
