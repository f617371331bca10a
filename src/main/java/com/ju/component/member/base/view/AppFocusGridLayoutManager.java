/*
 * A grid layout manager for key-driven focus in which a vertical grid answers a child's request to
 * be shown by scrolling so the middle of the requested rectangle lands on the parent's vertical
 * middle. The scroll is either immediate or animated, chosen by the flag set through
 * setFastScroll, and no scroll is made while the hover helper reports touch mode.
 * smoothScrollToPosition uses a nested scroller that also aims at the middle and moves at a fixed
 * speed. Exceptions thrown during layout are printed rather than thrown, and a failed downward
 * focus search keeps focus where it is.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class AppFocusGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "juui7-" + AppFocusGridLayoutManager.class.getSimpleName();
    /**
     * When true, centering jumps with scrollBy; when false, which is the default, it animates with
     * smoothScrollBy.
     */
    private boolean mFastScroll = false;

    public AppFocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AppFocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AppFocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // The focusedChildVisible argument is ignored, so every request goes through the centering
        // logic below.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // In touch mode false is returned at once, so the request causes no scroll.
        if (JuHoverHelper.sTouchMode) return false;
        int parentleft = child == null ? 0 : child.getLeft();
        int parenttop = child == null ? 0 : child.getTop();
        // Make sure the child is in the center position.
        boolean rtl = getOrientation() == RecyclerView.HORIZONTAL;
        if (rtl) {
            int center_x = getWidth() / 2;
            int desired_x = rect.left;
            desired_x += rect.width() / 2;
        } else {
            int center_y = getHeight() / 2;
            // The child's top plus the rect's top gives the rect in parent coordinates, and half
            // its height gives its middle. Example: a height of 1000 gives a center of 500, and a
            // child at top 800 with a rect of 0..200 gives 900, so the parent scrolls by 400.
            int desired_y = parenttop + rect.top;
            desired_y += rect.height() / 2;
            // When the middle already equals the center nothing is done and false is returned; any
            // other offset scrolls and returns true.
            if (desired_y != center_y) {
                if (mFastScroll) {
                    parent.scrollBy(0, desired_y - center_y);
                } else {
                    parent.smoothScrollBy(0, desired_y - center_y);
                }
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
    public void moveView(int fromPosition, int toPosition) {
        super.moveView(fromPosition, toPosition);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the base layout pass is printed and swallowed, so the pass ends
            // without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is made for each call and aims for the center instead of the nearest
        // edge.
        RecyclerView.SmoothScroller smoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // snapPreference is ignored and the view's middle is moved onto the box's middle.
            // Example: a box of 0..1000 and a view of 700..900 give 500 - 800 = -300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A fixed time per pixel, whatever the display density passed in.
            return 0.03f;
        }
    }

    public void setFastScroll(boolean enable) {
        mFastScroll = enable;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogUtil.i(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:", focusDirection, ", recycler:", recycler, ", state:", state);
        if (focusDirection == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection == View.FOCUS_DOWN.");
            // Focus stays on the current view when moving down fails.
            return focused;
        } else {
            // Other directions keep GridLayoutManager's own handling.
            return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        }
    }
}
