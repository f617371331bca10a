/*
 * Lays out a card list so that a child asking to be shown is scrolled to the middle of the list,
 * and left or right focus moves stay inside the given RecyclerView or stop at its ends. A caller
 * can hand scrollToPosition a task that runs once, after the next completed layout, when the
 * target's views exist.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

public class HistoryCardLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "memberImp-HistoryCardLinearLayoutManager";

    private final RecyclerView mRecyclerView;
    private boolean mFastScroll = false;
    /**Scroll to target position and then execute runnable task.*/
    private Runnable mAutoFocusTask = null;
    private boolean mFocusOutFront;
    private boolean mFocusOutEnd;

    public HistoryCardLinearLayoutManager(RecyclerView rv, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mRecyclerView = rv;
    }

    /**
     * Both flags start false, so until this is called focus cannot leave through either end.
     */
    public void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
        mFocusOutFront = throughFront;
        mFocusOutEnd = throughEnd;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            View next = FocusFinder.getInstance().findNextFocus(mRecyclerView, focused, direction);
            if (next != null) {
                return next;
            }
            // No neighbour was found, so at a closed end the focused view itself is returned and
            // focus stays put.
            if ((direction == View.FOCUS_LEFT && !mFocusOutFront) || (direction == View.FOCUS_RIGHT && !mFocusOutEnd)) {
                next = focused;
            }
            if (next != null) {
                return next;
            }
            LogUtil.i(TAG, "super.onInterceptFocusSearch.");
        }

        // Down returns null, letting RecyclerView run its normal search; up, and left or right at
        // an open end, go to the superclass.
        if (direction == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "super2.onInterceptFocusSearch.");
            return null;
        } else {
            return super.onInterceptFocusSearch(focused, direction);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int childLeft = 0;
        int childTop = 0;
        if (child != null) {
            childLeft = child.getLeft();
            childTop = child.getTop();
        }

        boolean isLinearLayoutHorizontal = getOrientation() == HORIZONTAL;

        if (isLinearLayoutHorizontal) {
            final int parentRight = getWidth() / 2;
            // Offset from the rectangle's centre to the list's centre: width 1920, child left
            // 1200, rect left 0 and width 300 give 1200 + 0 + 150 - 960 = 390.
            final int dx = childLeft + rect.left + rect.width() / 2 - parentRight;
            if (dx != 0) {
                LogUtil.i(TAG, "requestChildRectangleOnScreen, dx:", dx);
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            final int parentBottom = getHeight() / 2;
            final int dy = childTop + rect.top + rect.height() / 2 - parentBottom;
            if (dy != 0) {
                // The fast scroll flag only affects vertical lists; the horizontal branch always
                // scrolls smoothly.
                if(mFastScroll){
                    parent.scrollBy(0,dy);
                }else{
                    parent.smoothScrollBy(0, dy);
                }

                return true;
            }
        }

        return false;
    }

    public void setFastScroll(boolean isfast){
        mFastScroll = isfast;
    }

    public void scrollToPosition(int position, Runnable runnable) {
        super.scrollToPosition(position);
        // A second call before the next layout replaces the earlier task.
        mAutoFocusTask = runnable;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        LogUtil.i(TAG, "onLayoutCompleted: ", mAutoFocusTask, state);
        super.onLayoutCompleted(state);
        if (mAutoFocusTask != null) {
            // Runs after super so the children are laid out, then is cleared so it fires once.
            mAutoFocusTask.run();
            mAutoFocusTask = null;
        }
    }
}
