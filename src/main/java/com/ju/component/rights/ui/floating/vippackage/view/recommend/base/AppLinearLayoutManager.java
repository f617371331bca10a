/*
 * Steers D-pad focus and scrolling for a RecyclerView list. Left and right focus searches look
 * only inside the list; when nothing is found there, a per-end flag decides whether focus stays on
 * the current view or the search continues to super. Down searches return null without asking
 * super. A focused child's rectangle is scrolled to the middle of the list. A scrollToPosition
 * overload stores a task that runs once after the next completed layout, when the target item's
 * view has been laid out.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

public class AppLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RightsJuui-VipCardLineaarLayoutManager";
    // fast scroll
    private boolean mFastScroll = false;
    /**
     * The list passed in at construction; the focus search at 37 uses it as the root, so only
     * views inside this list are candidates.
     */
    private final RecyclerView mRecyclerView;
    /**
     * When true, a left search that finds nothing inside the list returns null from the left/right
     * branch instead of keeping focus; mFocusOutEnd does the same for right. Both start false.
     */
    private boolean mFocusOutFront;
    private boolean mFocusOutEnd;

    public AppLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mRecyclerView = recyclerView;
    }

    public void setFocusOutAllowed(boolean focusOutFront, boolean focusOutEnd) {
        mFocusOutFront = focusOutFront;
        mFocusOutEnd = focusOutEnd;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View result = null;
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            FocusFinder ff = FocusFinder.getInstance();
            result = ff.findNextFocus(mRecyclerView, focused, direction);
            if (result != null) {
                return result;
            }

            // keep focus on the current view when leaving the list is not allowed
            boolean focusOutAllowed = direction == View.FOCUS_LEFT ? mFocusOutFront : mFocusOutEnd;
            // Example: FOCUS_RIGHT with mFocusOutEnd false gives result = focused, so focus stays
            // put. With it true, result is null and control falls through to super at 55.
            result = focusOutAllowed ? null : focused;
            if (result != null) {
                return result;
            }
            LogUtil.i(TAG, "super.onInterceptFocusSearch.");
        }

        // Up and any other direction still reach super; only down skips it.
        if (direction == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "super2.onInterceptFocusSearch.");
            return null;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // The focusedChildVisible flag is ignored; every request goes through the centering logic
        // below.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // The rect is relative to the child, so the child's offset in the list is added. For a
        // null child the offset stays 0.
        int left = 0, top = 0;
        if (child != null) {
            left = child.getLeft();
            top = child.getTop();
        }

        boolean isHorizontal = getOrientation() == HORIZONTAL;
        if (isHorizontal) {
            int center = getWidth() / 2;
            // Example: list width 1000, child left 300, rect left 0 and width 200 give dx = 300 +
            // 0 + 100 - 500 = -100, which scrolls 100 px back so the rect's middle lands at 500.
            // Horizontal scrolling is always smooth, whatever mFastScroll says.
            int dx = left + rect.left + rect.width() / 2 - center;
            if (dx != 0) {
                LogUtil.i(TAG, "requestChildRectangleOnScreen, dx:", dx);
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            int center = getHeight() / 2;
            int dy = top + rect.top + rect.height() / 2 - center;
            if (dy != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, dy);
                } else {
                    parent.smoothScrollBy(0, dy);
                }
                return true;
            }
        }
        // Already centered, so nothing is scrolled and false is returned.
        return false;
    }

    /**
     * 设置是否快速进行滚动
     */
    public void setFastScroll(boolean fast) {
        mFastScroll = fast;
    }

    /**
     * A pending one-shot task. A second scrollToPosition call before the layout completes replaces
     * it.
     */
    private Runnable mAutoFocusTask = null;

    public void scrollToPosition(int position, Runnable autoFocusTask) {
        super.scrollToPosition(position);
        mAutoFocusTask = autoFocusTask;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.i(TAG, "onLayoutCompleted: ", mAutoFocusTask, state);
        super.onLayoutCompleted(state);
        // The task runs after super has finished the layout, so the views for the new position are
        // bound. It is then cleared so that later layouts do not run it again.
        Runnable task = mAutoFocusTask;
        if (null != task) {
            task.run();
            mAutoFocusTask = null;
        }
    }
}
