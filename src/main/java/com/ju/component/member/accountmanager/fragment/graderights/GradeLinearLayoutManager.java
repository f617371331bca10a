/*
 * Linear layout manager that keeps the requested or focused item centred in its RecyclerView.
 * autoScrollToPosition jumps at once with a centring offset when the view has a size; otherwise it
 * stores a pending position, which onLayoutChildren applies at the next layout pass.
 * onLayoutCompleted runs once and then clears the task set by scrollToPosition(int, Runnable),
 * then the one given to autoScrollToPosition, and clears the pending position. Focus-driven
 * scrolls go through requestChildRectangleOnScreen, which centres the child unless
 * JuHoverHelper.sTouchMode is set. smoothScrollToPosition uses a scroller that also aims for the
 * centre.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class GradeLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "juui7-GradeLinearLayoutManager";
    /**
     * Weak, so the manager does not keep the RecyclerView alive; get() can return null once it is
     * gone.
     */
    private WeakReference<RecyclerView> mViewReference = null;
    /**
     * NO_POSITION means no deferred scroll; it is set only when autoScrollToPosition runs before
     * the view has a size.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    /**
     * One-shot tasks: each runs after the next completed layout and is then cleared.
     */
    private Runnable mAutoFocusTask = null;
    private Runnable mScrolledTask = null;

    public GradeLinearLayoutManager(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        super(context, orientation, reverseLayout);
        mViewReference = new WeakReference<>(recyclerView);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LogUtil.i(TAG, "smoothScrollToPosition, position:", position);
        // The centring scroller replaces the default one, which stops as soon as the item is just
        // visible.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView recyclerView = mViewReference.get();
        int position = mPendingScrollPosition;
        LogUtil.i(TAG, "onLayoutChildren: ", position, recyclerView);
        // Applied only when the view has both a width and a height, since the centring offset
        // depends on them.
        if (position >= 0 && recyclerView != null && recyclerView.getWidth() > 0 && recyclerView.getHeight() > 0) {
            int offset = calculateScrollOffset(position);
            LogUtil.i(TAG, "onLayoutChildren, offset: ", offset, ", position:", position);
            // Runs before super.onLayoutChildren, so the pass that follows places the item at this
            // offset.
            super.scrollToPositionWithOffset(position, offset);
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.i(TAG, "onLayoutCompleted: ", mPendingScrollPosition, mViewReference.get());
        super.onLayoutCompleted(state);
        if (mAutoFocusTask != null) {
            // The focus task runs before the scrolled task, so the second one sees focus already
            // moved.
            mAutoFocusTask.run();
            mAutoFocusTask = null;
        }
        if (mScrolledTask != null) {
            mScrolledTask.run();
            mScrolledTask = null;
        }
        // Cleared even when onLayoutChildren could not apply it, so a deferred position lasts only
        // one layout pass.
        mPendingScrollPosition = RecyclerView.NO_POSITION;
    }

    /**
     * If the view is gone, this returns without storing scrolledTask. Otherwise the task runs
     * after the next completed layout, whether the scroll happens now or is deferred.
     */
    public void autoScrollToPosition(int position, Runnable scrolledTask) {
        RecyclerView recyclerView = mViewReference.get();
        LogUtil.i(TAG, "autoScrollToPosition: ", recyclerView, position);
        if (recyclerView == null) {
            return;
        }
        this.mScrolledTask = scrolledTask;
        if (recyclerView.getWidth() > 0 && recyclerView.getHeight() > 0) {
            LogUtil.i(TAG, "autoScrollToPosition1: ", recyclerView, position);
            scrollToPositionWithOffset(position, calculateScrollOffset(position));
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        } else {
            LogUtil.i(TAG, "autoScrollToPosition2: ", recyclerView, position);
            mPendingScrollPosition = position;
        }
    }


    /**
     * Returns the distance from the start padding that centres the item. Example: vertical, height
     * 1080 with 40 px top and bottom padding gives 500, an item 200 px tall gives half-size 100,
     * so the offset is 400. When the item is not laid out, the first child's size is used in its
     * place, and with no child the half-size is 0.
     */
    private int calculateScrollOffset(int position) {
        RecyclerView recyclerView = mViewReference.get();
        if (recyclerView == null || recyclerView.getWidth() <= 0 || recyclerView.getWidth() <= 0) {
            LogUtil.i(TAG, "calculateScrollOffset when ListView is no layout.");
            return 0;
        }

        final int halfSize;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        final View view = (viewHolder == null) ? getChildAt(0) : viewHolder.itemView;
        final int offset;
        if (canScrollVertically()) {
            offset = (recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()) / 2;
            halfSize = (view == null) ? 0 : (view.getHeight() / 2);
        } else {
            offset = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2;
            halfSize = (view == null) ? 0 : (view.getWidth() / 2);
        }
        int targetOffset = offset - halfSize;
        LogUtil.i(TAG, "calculateScrollOffset: ", position, targetOffset, recyclerView, view);
        // Results between -1 and 1 collapse to 0.
        return (Math.abs(targetOffset) < 2) ? 0 : targetOffset;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false here means this manager does no scrolling for the request.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        if (canScrollVertically()) {
            return scrollVertical(parent, child, rect, immediate);
        } else {
            return scrollHorizontal(parent, child, rect, immediate);
        }
    }

    /**
     * Centres the requested rectangle. Example: height 1000 with 50 px padding on each side gives
     * parentCenter 450; child top 700 and rect height 200 give childCenter 800, so the distance is
     * 800-450-50=300, a smooth scroll because 300 is not above 450. It returns true only when it
     * scrolled.
     */
    private boolean scrollVertical(RecyclerView recyclerView, View child, Rect rect, boolean immediate) {
        int parentCenter = (recyclerView.getHeight() - recyclerView.getPaddingBottom() - recyclerView.getPaddingTop()) / 2;
        int childCenter = child.getTop() + (rect.height() / 2);
        int scrollDistance = childCenter - parentCenter - recyclerView.getPaddingTop();
        if (scrollDistance != 0) {
            // Forward moves larger than half the visible size jump at once. Backward moves are
            // negative, so they are smooth unless immediate is set.
            if (immediate || scrollDistance > parentCenter) {
                recyclerView.scrollBy(0, scrollDistance);
            } else {
                recyclerView.smoothScrollBy(0, scrollDistance);
            }

            return true;
        }

        return false;
    }

    /**
     * Same calculation as scrollVertical along the x axis, using the child's left edge, the rect
     * width and the left padding.
     */
    private boolean scrollHorizontal(RecyclerView recyclerView, View child, Rect rect, boolean immediate) {
        int parentCenter = (recyclerView.getWidth() - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft()) / 2;
        int childCenter = child.getLeft() + (rect.width() / 2);
        int scrollDistance = childCenter - parentCenter - recyclerView.getPaddingLeft();

        if (scrollDistance != 0) {
            if (immediate || scrollDistance > parentCenter) {
                recyclerView.scrollBy(scrollDistance, 0);
            } else {
                recyclerView.smoothScrollBy(scrollDistance, 0);
            }

            return true;
        }

        return false;
    }

    /**
     * Jumps to the position without centring. The focus task runs after the layout this causes,
     * and a second call before then replaces the task.
     */
    public void scrollToPosition(int position, Runnable focusTask) {
        super.scrollToPosition(position);
        this.mAutoFocusTask = focusTask;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 0.03f;
        }
    }
}
