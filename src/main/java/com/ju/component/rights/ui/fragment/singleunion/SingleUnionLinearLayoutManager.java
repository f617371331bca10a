/*
 * Lays out the list linearly and steers both scrolling and focus moves so the focused item sits in
 * the middle of the list. When a child asks to be shown, the distance between its centre and the
 * layout centre is scrolled, unless touch mode is on without touch scrolling enabled.
 * calculateScrollOffset and scrollItemToPosition use the same centring idea for jumps to an
 * adapter position, and scrollToPosition can queue a task that runs once the next layout
 * completes. Up and down focus searches stay inside the list and, when no next view exists, keep
 * focus on middle items.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class SingleUnionLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "rights-SingleUnionLinearLayoutManager";
    /**
     * Held so offsets and focus searches can read the list's size, padding and child positions;
     * the methods that use it return early when it is null.
     */
    private final RecyclerView mRecyclerView;
    /**
     * When true, vertical centring jumps with scrollBy instead of animating; horizontal centring
     * always animates.
     */
    private boolean mFastScroll = false;
    /**
     * Consumed and cleared by onLayoutCompleted, so it runs at most once per scrollToPosition
     * call.
     */
    private Runnable mAutoFocusTask = null;
    private boolean isCanScroll;

    private boolean mFocusOutFront;
    private boolean mFocusOutEnd;

    public SingleUnionLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mRecyclerView = recyclerView;
    }

    /**
     * The focusedChildVisible flag is ignored so every request goes through the centring logic
     * below.
     */
    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    public void setTouchModeCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @Nullable View child,
                                                 @NonNull Rect rect, boolean immediate) {
        // In touch mode a request is refused unless setTouchModeCanScroll(true) was called, so
        // touch input does not move the list.
        if (JuHoverHelper.sTouchMode && !isCanScroll) {
            return false;
        }

        int childLeft = 0;
        int childTop = 0;
        // A null child leaves its offsets at 0, so rect is then treated as already in the parent's
        // coordinates.
        if (child != null) {
            childLeft = child.getLeft();
            childTop = child.getTop();
        }
        boolean horizontal = getOrientation() == RecyclerView.HORIZONTAL;
        int dx = 0;
        int dy = 0;
        if (horizontal) {
            // Horizontal center of the layout; the child is scrolled to it.
            final int rightEdge = getWidth() / 2;
            // Example: width 1920, childLeft 1000, rect.left 0, rect width 400 gives 1000 + 0 +
            // 200 - 960 = 240, scrolling 240 pixels forward.
            dx = childLeft + rect.left + rect.width() / 2 - rightEdge;
            if (dx != 0) {
                LogUtil.d(TAG, "requestChildRectangleOnScreen, dx:", dx);
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            // Vertical center of the layout; the child is scrolled to it.
            final int bottomEdge = getHeight() / 2;
            // Example: height 1080, childTop 800, rect.top 0, rect height 200 gives 800 + 0 + 100
            // - 540 = 360.
            dy = childTop + rect.top + rect.height() / 2 - bottomEdge;
            if (dy != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, dy);
                } else {
                    parent.smoothScrollBy(0, dy);
                }
                return true;
            }

        }
        // Returns false when the child is already centred, so callers see no scroll was started.
        return false;
    }

    public void setFastScroll(boolean fastScroll) {
        this.mFastScroll = fastScroll;
    }

    /**
     * The base scroll only records the target and requests layout; the task stored right after is
     * run by the next onLayoutCompleted.
     */
    public void scrollToPosition(int positon, Runnable autoFocusTask) {
        super.scrollToPosition(positon);
        this.mAutoFocusTask = autoFocusTask;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.d(TAG, "onLayoutCompleted: ", mAutoFocusTask, state);
        super.onLayoutCompleted(state);
        // Runs after the base layout so the task sees the children at their new positions.
        if (mAutoFocusTask != null) {
            mAutoFocusTask.run();
            mAutoFocusTask = null;
        }
    }

    /**
     * 计算需要滚动的偏移量，offset = 位置居中显示 - 预期显示位置
     */
    public int calculateScrollOffset(int position) {
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null || recyclerView.getWidth() <= 0 || recyclerView.getHeight() <= 0) {
            LogUtil.i(TAG, "calculateScrollOffset when ListView is no layout.");
            return 0;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        View targetChild = null;
        if (holder != null) {
            targetChild = holder.itemView;
        } else {
            targetChild = getChildAt(0);
        }

        int offset = 0;
        int viewSize = 0;
        int centerOffset = 0;
        int decorationSize = 0;
        if (canScrollVertically()) {
            // 计算ListView的中心偏移量.
            centerOffset = (recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()) / 2;
            offset = centerOffset;
            if (targetChild != null) {
                viewSize = targetChild.getHeight() / 2;
                decorationSize = this.getTopDecorationHeight(targetChild);
                offset = centerOffset - viewSize - decorationSize;
            }
        } else {
            // 计算ListView的中心偏移量.
            centerOffset = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2;
            offset = centerOffset;
            if (targetChild != null) {
                viewSize = targetChild.getWidth() / 2;
                decorationSize = this.getLeftDecorationWidth(targetChild);
                offset = centerOffset - viewSize - decorationSize;
            }
        }
        LogUtil.i(TAG, "calculateScrollOffset: 2", position, offset, recyclerView, targetChild);
        return Math.abs(offset) >= 2 ? offset : 0;
    }

    public void scrollItemToPosition(int position) {
        if (mRecyclerView == null) {
            LogUtil.i(TAG, "scrollItemToPosition, mRecyclerView is null.");
            return;
        }
        // Both checks repeat those in calculateScrollOffset, but here they skip the scroll
        // altogether instead of scrolling with offset 0.
        if (mRecyclerView.getWidth() <= 0 || mRecyclerView.getHeight() <= 0) {
            LogUtil.i(TAG, "scrollItemToPosition, w OR h is 0.");
            return;
        }
        final int offset = calculateScrollOffset(position);
        scrollToPositionWithOffset(position, offset);
    }

    @Nullable
    @Override
    public View onFocusSearchFailed(View focused, int focusDirection,
                                    RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogUtil.d(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:",
                focusDirection, ", recycler:", recycler, ", state:", state);
        // When the base search finds nothing vertically, focus stays on the current view instead
        // of leaving the list.
        if (focusDirection == View.FOCUS_DOWN || focusDirection == View.FOCUS_UP) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection:", focusDirection);
            return focused;
        }
        return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
    }

    @Override
    public View onInterceptFocusSearch(@NonNull View focused, int direction) {
        // Only up and down are redirected; other directions keep the default search.
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            if (mRecyclerView != null) {
                // Searches only within this RecyclerView, so a found view is always one of its
                // descendants.
                View nextFocus = FocusFinder.getInstance().findNextFocus(mRecyclerView, focused, direction);
                if (nextFocus != null) {
                    return nextFocus;
                } else {
                    int pos = mRecyclerView.getChildAdapterPosition(focused);
                    LogUtil.d(TAG, "onInterceptFocusSearch, nexFocus is null, pos:", pos);
                    // 首个, 尾部不动焦点
                    if (pos <= 0 || pos == getItemCount() - 1) {
                        return super.onInterceptFocusSearch(focused, direction);
                    }
                    return focused;
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
