/*
 * Grid layout manager for directional (key) focus that decides where focus goes on up, down and
 * right moves and whether the list scrolls to centre the newly focused child.
 * onInterceptFocusSearch writes mNeedRequestChild, and the five-argument
 * requestChildRectangleOnScreen reads it to decide whether to scroll at all; setRequestChildTag,
 * onFocusSearchFailed and resetRequestChildTag also write it. When no target exists inside the
 * list, the move goes to the IRecordHoverScrollListener and isHoverCanScroll is set, so the next
 * scroll request is honoured even in touch mode. setFastScroll chooses between instant and
 * animated vertical scrolls.
 */
package com.ju.component.member.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.history.api.IRecordHoverScrollListener;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class AppFocusGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "AppFocusGridLayoutManager";
    /**
     * Last child passed to the four-argument requestChildRectangleOnScreen with a non-null child.
     */
    public View mSelectedView = null;
    /**
     * Gate for focus-driven scrolling: while false, the five-argument
     * requestChildRectangleOnScreen returns false without scrolling.
     */
    private boolean mNeedRequestChild;
    private IRecordHoverScrollListener mListener;
    /**
     * One-shot pass that lets a single scroll request through in touch mode; set just before the
     * listener is notified and cleared by the next request that gets past the touch-mode check.
     */
    private boolean isHoverCanScroll = false;

    /**
     * Threshold for rightward moves: moving focus to a position greater than this turns scrolling
     * on, and a position at or below it turns scrolling off.
     */
    private int scrollPos = 4;

    /**
     * Added to half the view height when the vertical scroll target is computed.
     */
    private int mOffset;

    public AppFocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AppFocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AppFocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setHoverScrollListener(IRecordHoverScrollListener listener) {
        mListener = listener;
    }

    public void resetRequestChildTag(boolean reset) {
        mNeedRequestChild = reset;
    }

    public void setScrollPos(int pos){
        this.scrollPos = pos;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (!mNeedRequestChild) {
            return false;
        }
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // In touch mode a request is dropped unless the listener path has just set
        // isHoverCanScroll.
        if (JuHoverHelper.sTouchMode && !isHoverCanScroll) {
            return false;
        }
        isHoverCanScroll = false;
        int dx = 0;
        int dy = 0;
        if (child != null) {
            mSelectedView = child;
            int left = child.getLeft();
            int top = child.getTop();
            dx = left;
            dy = top;
        }
        if (getOrientation() == HORIZONTAL) {
            // In horizontal orientation dx is computed but no scroll is issued, and the method
            // returns false.
            dx = dx + rect.left - getWidth() / 2 + rect.width() / 2;
        } else {
            // Scrolls so the middle of rect lands on the middle of the list, using the child's
            // top; rect.top is not added. Example: height 1000, mOffset 0, child top 700, rect
            // height 200 gives dy = 700 - 500 + 100 = 300.
            dy = dy - (getHeight() / 2 + mOffset) + rect.height() / 2;

            // A zero delta means the rect is already centred, so false is returned and no scroll
            // starts.
            if (dy != 0) {
                if(mFastScroll){
                    parent.scrollBy(0, dy);
                }else{
                    parent.smoothScrollBy(0, dy);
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
    public void moveView(int fromIndex, int toIndex) {
        super.moveView(fromIndex, toIndex);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the base layout pass is logged and not rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtil.e(TAG, "onLayoutChildren,e:", e);
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int focusDirection) {
        // For vertical moves, the search first stays inside the RecyclerView that holds the
        // focused view. That RecyclerView is the focused view's parent or grandparent. A TextView
        // with neither searches only its own parent and turns scrolling off.
        if(isUpDown(focusDirection)) {
            ViewGroup parent = (ViewGroup) focused.getParent();
            ViewGroup grandParent = (ViewGroup) parent.getParent();

            View nexFocus = null;
            RecyclerView recyclerView = null;
            if (parent instanceof RecyclerView) {
                nexFocus = FocusFinder.getInstance().findNextFocus(parent, focused, focusDirection);
                mNeedRequestChild = true;
                recyclerView = (RecyclerView) parent;
            } else if (grandParent instanceof RecyclerView) {
                nexFocus = FocusFinder.getInstance().findNextFocus(grandParent, focused, focusDirection);
                mNeedRequestChild = true;
                recyclerView = (RecyclerView) grandParent;
            } else if (focused instanceof TextView) {
                nexFocus = FocusFinder.getInstance().findNextFocus(parent, focused, focusDirection);
                mNeedRequestChild = false;
            }

            if (nexFocus != null) {
                LogUtil.d(TAG, "nexFocus is not null");
                return nexFocus;
            }

            // No target was found, so the adapter position decides what happens: with a listener
            // and a valid position, the listener scrolls, and control falls through to the default
            // search.
            final int pos = getViewPos(recyclerView, focused);
            View view;
            if (mListener != null && pos >= 0) {
                isHoverCanScroll = true;
                mListener.onHoverScroll(pos, focused, focusDirection);
            } else if((view = checkAvailableFocusView(recyclerView, focused, pos)) != null){
                return view;
            }
        } else if(focusDirection == View.FOCUS_RIGHT) {
            LogUtil.d(TAG, "scrollPos is ", scrollPos);
            View next;
            // Scans forward from the focused item's position for the next laid-out focusable item;
            // findViewByPosition returns only attached views, so positions not laid out are
            // skipped and the scan continues up to getItemCount.
            View containingItem = findContainingItemView(focused);
            int pos = getPosition(containingItem);
            int fixPos = pos;
            while (fixPos + 1 < getItemCount()) {
                next = findViewByPosition(fixPos + 1);
                if (next != null && next.hasFocusable()) {
                    setRequestChildTag(fixPos + 1);
                    return next;
                }
                fixPos++;
            }
            //没有获取到View的时候， 到队尾了，仍然可以向右滑动
            resetListStatus(pos, containingItem, focusDirection);
            return containingItem;
        }
        return super.onInterceptFocusSearch(focused, focusDirection);
    }

    /**
     * Returns the adapter position of the item holding focused, or -1 when there is no
     * RecyclerView or the lookup throws.
     */
    private int getViewPos(RecyclerView recyclerView, View focused) {
        try {
            if (recyclerView != null) {
                return recyclerView.getChildAdapterPosition(recyclerView.findContainingItemView(focused));
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "getViewPos error");
        }
        return -1;
    }

    /**
     * Example with scrollPos 4: moving right to position 5 enables scrolling; moving to position 3
     * disables it.
     */
    private void setRequestChildTag(int pos){
        if(pos > scrollPos){
            mNeedRequestChild = true;
        }else{
            mNeedRequestChild = false;
        }
    }

    private void resetListStatus(int pos, View view, int direction){
        if (mListener != null) {
            isHoverCanScroll = true;
            mListener.onHoverScroll(pos, view, direction);
        }
    }

    /**
     * Returns focused (keep focus) when pos lies beyond the first row, or null to let the default
     * search run, including when recyclerView is null or any step throws. Example: spanCount 6 and
     * spanSize 2 give 3 columns, so pos 3 keeps focus and pos 2 does not.
     */
    private View checkAvailableFocusView(RecyclerView recyclerView, View focused, int pos){
        try {
            if (recyclerView != null) {
                final int spanCount = getSpanCount();
                final int spanSize = getSpanSizeLookup().getSpanSize(pos);
                int columnCount = spanCount / spanSize;

                // A non-focusable first child shifts the first row by one position
                View child = recyclerView.getChildAt(0);
                int firstLineMaxPos = columnCount;
                if (child != null && !child.hasFocusable() && pos > 0 && pos <= columnCount) {
                    firstLineMaxPos++;
                }
                LogUtil.d(TAG, "onInterceptFocusSearch, pos:", pos, ", columnCount:", columnCount, ", firstLineMaxPos:", firstLineMaxPos);
                if (pos >= firstLineMaxPos) {
                    return focused;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onInterceptFocusSearch,e:", e);
        }
        return null;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every failed search returns the currently focused view, so focus stays put instead of
        // leaving the list.
        LogUtil.i(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:", focusDirection, ", recycler:",recycler, ", state:", state);

        // A failed upward search resets mNeedRequestChild to false
        if (focusDirection == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection == View.FOCUS_DOWN.");
            return focused;
        } else if (focusDirection == View.FOCUS_UP) {
            mNeedRequestChild = false;
        }
        return focused;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    /**
     * When true, vertical focus scrolls jump with scrollBy; otherwise they animate with
     * smoothScrollBy.
     */
    private boolean mFastScroll = false;


    private boolean isUpDown(int direction){
        return direction == View.FOCUS_UP || direction == View.FOCUS_DOWN;
    }

}
