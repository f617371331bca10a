/*
 * Grid layout manager that keeps left and right focus moves inside the list and scrolls the
 * focused child's rectangle onto a fixed line. On a failed sideways search the focused view is
 * returned, so focus stays put. Showing a child scrolls its rectangle's centre to mid-width, or to
 * mid-height plus the offset, and stores that child in mSelectedView.
 */
package com.ju.component.rights.ui.listtools;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CollectLayoutManager extends GridLayoutManager {

    /**
     * Set to the last non-null child passed to requestChildRectangleOnScreen; null before the
     * first call.
     */
    public View mSelectedView = null;

    private Context mContext;

    /**
     * Pixels added to half the height to form the vertical target line; zero with the
     * four-argument constructor.
     */
    private int mOffset;

    public CollectLayoutManager(Context context, int spanCount,int offset) {
        super(context, spanCount);
        mContext = context;
        mOffset = offset;
    }

    public CollectLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        mContext = context;
        mOffset = 0;
    }

    /**
     * The search root is the focused view's parent if that is the RecyclerView, else its
     * grandparent; returning focused instead of null keeps focus from leaving the list sideways.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        View nextFocus = null;
        ViewGroup parent = (ViewGroup) focused.getParent();
        ViewGroup parentParent = (ViewGroup) parent.getParent();
        if (parent instanceof RecyclerView) {
            nextFocus = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
        }else if (parentParent instanceof RecyclerView) {
            nextFocus = FocusFinder.getInstance().findNextFocus(parentParent, focused, direction);
        }
        if (nextFocus != null) {
            return nextFocus;
        }
        return focused;
    }


    /**
     * focusedChildVisible is ignored, so both overloads scroll the same way.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent,View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return this.requestChildRectangleOnScreen(parent,child,rect,immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent,View child, Rect rect, boolean immediate) {
        int childLeft = 0;
        int childTop = 0;
        if(child !=null) {
            mSelectedView = child;
            childLeft = child.getLeft();
            childTop = child.getTop();
        }

        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int origin = getWidth() / 2;
            int dx = childLeft + rect.left + rect.width() / 2 - origin;
            if (dx != 0) {
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            // E.g. height 1000 and offset 100 give origin 600; child top 700 with rect top 0 and
            // height 100 centres at 750, so dy is 150.
            int origin = getHeight() / 2 + mOffset;
            int dy = childTop + rect.top + rect.height() / 2 - origin;
            if (dy != 0) {
                parent.smoothScrollBy(0, dy);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int dx, int dy) {
        super.moveView(dx, dy);
    }
}
