/*
 * GridLayoutManager for key-driven focus that keeps the focused item vertically centered.
 * onInterceptFocusSearch handles up, down and right by searching inside the enclosing
 * RecyclerView, and it sets mNeedRequestChild. The five-argument requestChildRectangleOnScreen
 * then scrolls only when that flag is set and touch mode is off. The scroll is delegated to the
 * four-argument version, which computes the offset to the screen center and scrolls either
 * instantly or smoothly depending on mFastScroll. Extra layout space defaults to dimen_400 unless
 * a nonzero value is set.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;

public class AppFocusGridLayoutManager extends GridLayoutManager {

    /**
     * Set by focus search and setNeedRequestChild; while false, focus changes do not scroll the
     * list.
     */
    private boolean mNeedRequestChild;
    private boolean mFastScroll = false;

    /**
     * mDefaultExtraLayoutSpace is loaded once from resources; mExtraLayoutSpace overrides it when
     * nonzero.
     */
    private int mDefaultExtraLayoutSpace;
    private int mExtraLayoutSpace;

    public AppFocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        initLayoutManager(context);
    }

    public AppFocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        initLayoutManager(context);
    }

    public AppFocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // The zero check keeps the value from being reloaded if this is called again.
        if (mDefaultExtraLayoutSpace == 0 && context.getResources() != null) {
            mDefaultExtraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.dimen_400);
        }
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            // Returns the distance from the view's center to the box's center. For box 0..1000 and
            // view 100..300, it returns 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2)
                    - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A fixed 0.08 ms per pixel, independent of screen density.
            return 0.08f;
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {

        // In touch mode, focus changes never trigger the centering scroll.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        return mNeedRequestChild && requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {


        // A null child is treated as sitting at offset 0.
        int childLeft = 0;
        int childTop = 0;

        if (child != null) {
            childLeft = child.getLeft();
            childTop = child.getTop();
        }
        boolean hScroll = getOrientation() ==
                OrientationHelper.HORIZONTAL ? true : false;

        if (hScroll) {
            final int parentLeft = getWidth() / 2;
            final int childCenter = childLeft + rect.left + rect.width() / 2;
            final int dx = childCenter - parentLeft;

        } else {

            // The target center sits dimen_4 above the middle. For height 1000 and dimen_4 = 4,
            // the target is 496; a child with top 800 and a rect of height 200 has its center at
            // 900, so dy = 404 and the list scrolls down.
            final int parentTop = getHeight() / 2 - parent.getResources().getDimensionPixelOffset(R.dimen.dimen_4);
            final int childCenter = childTop + rect.top + rect.height() / 2;
            final int dy = childCenter - parentTop;
            // Returns false when already centered or when the list cannot move further in that
            // direction.
            if (dy != 0 && checkCanScroll(parent, dy)) {
                if (mFastScroll) {
                    parent.scrollBy(0, dy);
                } else {
                    parent.smoothScrollBy(0, dy);
                }
                return true;
            }

        }
        return false;
    }

    private boolean checkCanScroll(RecyclerView parent, int delta) {
        // A zero delta matches neither clause and returns false.
        return (delta < 0 && parent.canScrollVertically(-1)) ||
                (delta > 0 && parent.canScrollVertically(1));
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int fromPos, int toPos) {
        super.moveView(fromPos, toPos);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An exception from the layout pass is printed instead of propagating to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Left and any other direction fall through to the default search.
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
            case View.FOCUS_RIGHT:

                View nextChild = focused;
                ViewGroup parent = (ViewGroup) focused.getParent();
                ViewGroup parent2 = (ViewGroup) parent.getParent();


                // The search is scoped to the RecyclerView that is either the focused view's
                // parent or its grandparent, and it enables centering for the move.
                if (parent instanceof RecyclerView) {
                    nextChild = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
                    mNeedRequestChild = true;

                } else if (parent2 instanceof RecyclerView) {
                    nextChild = FocusFinder.getInstance().findNextFocus(parent2, focused, direction);
                    mNeedRequestChild = true;
                } else {
                    // A TextView outside the list is searched within its own parent, with
                    // centering turned off.
                    if (focused instanceof TextView) {
                        nextChild = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
                        mNeedRequestChild = false;
                    }
                }

                // When nothing is found, focus stays on the current view instead of leaving the
                // list.
                if (nextChild != null) {
                    return nextChild;
                } else {
                    return focused;
                }
        }

        return super.onInterceptFocusSearch(focused, direction);
    }


    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The view found after scrolling is given focus here.
        View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        if (view != null) {
            view.requestFocus();
        }
        return view;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    public void setNeedRequestChild(boolean needRequestChild) {
        mNeedRequestChild = needRequestChild;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        mExtraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // A value of 0 means "use the resource default".
        return mExtraLayoutSpace == 0 ? mDefaultExtraLayoutSpace : mExtraLayoutSpace;
    }
}
