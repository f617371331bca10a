/*
 * Keeps the focused item of a RecyclerView centered and controls how D-pad focus leaves the list.
 * Focus searches are intercepted first: left/right moves stay inside the list or are blocked at
 * the edges, and downward moves fall back to the default focus search. Each focus-driven scroll
 * request is turned into a scroll that brings the child's center to the middle of the list.
 * scrollItemToPosition uses calculateScrollOffset for the same centering on a jump.
 * scrollToPosition can attach a one-shot task that runs after the next completed layout.
 */
package com.ju.component.account.ui.loginselect.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.lib.utils.log.LogUtil;

public class LoginSelectLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "account-LoginSelectLinearLayoutManager";
    /**
     * Whether a left (front) or right (end) focus move may leave the list once no target remains
     * inside it; both are false until setFocusOutAllowed is called.
     */
    private boolean mFocusOutFront, mFocusOutEnd;

    private final RecyclerView mRecyclerView;
    /**
     * Chooses an instant scrollBy over smoothScrollBy, but only for vertical centering; horizontal
     * centering always scrolls smoothly.
     */
    private boolean mFastScroll = false;
    /**
     * One-shot task that scrollToPosition stores and onLayoutCompleted runs and clears, so it runs
     * after the scrolled layout exists.
     */
    private Runnable mAutoFocusTask = null;

    public LoginSelectLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation,
                                          boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mRecyclerView = recyclerView;
    }

    public void setFocusOutAllowed(boolean focusOutFront, boolean focusOutEnd) {
        mFocusOutFront = focusOutFront;
        mFocusOutEnd = focusOutEnd;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            View result = FocusFinder.getInstance().findNextFocus(mRecyclerView, focused, direction);
            if (result != null) {
                return result;
            }
            // No target lies inside the list in this direction. Returning the focused view keeps
            // focus where it is when leaving that edge is not allowed; otherwise the default
            // search below may move focus out.
            if (direction == View.FOCUS_LEFT ? !mFocusOutFront : !mFocusOutEnd) {
                result = focused;
            }
            if (result != null) {
                return result;
            }

            LogUtil.d(TAG, "super.onInterceptFocusSearch.");
        }

        // A null result lets the normal focus search pick the view below, so the list does not
        // choose it; FOCUS_UP still goes to the superclass.
        if (direction == View.FOCUS_DOWN) {
            LogUtil.d(TAG, "super2.onInterceptFocusSearch.");
            return null;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusFromView) {
        // The focusFromView flag is dropped, so focus-driven and other requests center the child
        // the same way.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        final int parentLeft = 0;
        final int parentTop = 0;
        final int parentRight = getWidth();
        final int parentBottom = getHeight();

        // A null child is treated as sitting at 0, so only the rect decides the target.
        int childLeft = (child != null ? child.getLeft() : 0);
        int childTop = (child != null ? child.getTop() : 0);

        final boolean scrollInX = getOrientation() == RecyclerView.HORIZONTAL;

        if (scrollInX) { // keep in center  -  X.
            final int parentCenterX = ((parentRight - parentLeft) / 2);
            // Example: width 1000, child left 300, rect left 0 and width 200 gives a child center
            // of 400 and a parent center of 500. That makes dx -100, so the list scrolls 100
            // pixels back.
            final int childCenterX = childLeft + rect.left + rect.width() / 2;
            final int dx = childCenterX - parentCenterX;
            if (dx != 0) {
                LogUtil.d(TAG, "requestChildRectangleOnScreen, dx:", dx);
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            // keep in center -  Y
            final int parentCenterY = ((parentBottom - parentTop) / 2);
            final int childCenterY = childTop + rect.top + rect.height() / 2;
            final int dy = childCenterY - parentCenterY;
            if (dy != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, dy);
                } else {
                    parent.smoothScrollBy(0, dy);
                }
                return true;
            }
        }
        // False means the child is already centered and no scroll was started.
        return false;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    /**
     * super.scrollToPosition requests a layout that runs later, so the task stored here is picked
     * up by the next onLayoutCompleted. A second call before that layout replaces the task.
     */
    public void scrollToPosition(int pos, Runnable autoFocusTask) {
        super.scrollToPosition(pos);
        mAutoFocusTask = autoFocusTask;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.d(TAG, "onLayoutCompleted: ", mAutoFocusTask, state);
        super.onLayoutCompleted(state);
        // The task is run once and then cleared, so later layouts do not repeat it.
        if (mAutoFocusTask != null) {
            mAutoFocusTask.run();
            mAutoFocusTask = null;
        }
    }

    /**
     * Calculate scroll offset to make item in view center
     *
     * @param position item position to be scroll in
     * @return calculated offset
     */
    public int calculateScrollOffset(int position) {
        int offset = 0;
        // With no list or no size yet, no useful center exists, so 0 is returned.
        if (mRecyclerView == null || mRecyclerView.getWidth() <= 0 || mRecyclerView.getHeight() <= 0) {
            LogUtil.i(TAG, "calculateScrollOffset when ListView is no layout.");
            return 0;
        }
        RecyclerView.ViewHolder holder =
                mRecyclerView.findViewHolderForAdapterPosition(position);
        // An item that is not laid out yet is measured using the first child instead, which
        // assumes items of similar size.
        View scrollingItem = holder != null ? holder.itemView : getChildAt(0);
        if (canScrollVertically()) {
            // The offset is the distance from the list's padded start to where the item's start
            // must sit for it to be centered. Example: height 1080 with padding 40 and 40 gives
            // 500; an item 200 high with a top decoration of 10 then yields 500 - 100 - 10 = 390.
            offset = (mRecyclerView.getHeight() - mRecyclerView.getPaddingTop()
                    - mRecyclerView.getPaddingBottom()) / 2;
            offset -= scrollingItem != null ? (scrollingItem.getHeight() / 2 + getTopDecorationHeight(scrollingItem))
                    : 0;
        } else {
            offset = (mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft()
                    - mRecyclerView.getPaddingRight()) / 2;
            offset -= scrollingItem != null ? (scrollingItem.getWidth() / 2 + getLeftDecorationWidth(scrollingItem))
                    : 0;
        }
        LogUtil.i(TAG, "calculateScrollOffset: 2", position, offset, mRecyclerView, scrollingItem);
        // Offsets under 2 pixels either way are snapped to 0 to avoid tiny shifts.
        if (Math.abs(offset) < 2) {
            offset = 0;
        }
        return offset;
    }

    public void scrollItemToPosition(int position) {
        if (mRecyclerView == null) {
            LogUtil.i(TAG, "scrollItemToPosition, mRecyclerView is null.");
            return;
        }
        if (mRecyclerView.getWidth() > 0 && mRecyclerView.getHeight() > 0) {
            // The offset places the item's start that far from the list start, which centers it;
            // before the list has a size, nothing is scrolled.
            scrollToPositionWithOffset(position, calculateScrollOffset(position));
        } else {
            LogUtil.i(TAG, "scrollItemToPosition, w OR h is 0.");
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        if (AccountUtil.supportPointControl()) {
            LogUtil.d(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:",
                    focusDirection, ", recycler:", recycler, ", state:", state);
        } else if (focusDirection == View.FOCUS_DOWN || focusDirection == View.FOCUS_UP) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection:", focusDirection);
            return focused;
        }

        return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
    }

}
