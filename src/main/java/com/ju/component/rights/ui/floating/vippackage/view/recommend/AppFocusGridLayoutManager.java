/*
 * Keeps the focused grid item vertically centred in its RecyclerView. When a child asks to be
 * shown, the manager converts the focus rect to parent coordinates, measures how far its centre
 * sits from the middle of the view, and scrolls by that amount. The scroll is instant or animated
 * depending on the fast-scroll flag. Programmatic smooth scrolls use a centring scroller of their
 * own. Focus searches can be held on the current item: at the last item when moving right, and
 * when moving down if focus search is disabled or the default search finds nothing.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

public class AppFocusGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "RightsJuui-AppFocusGridLayoutManager";
    /**
     * Chooses between an instant scrollBy and an animated smoothScrollBy when centring a focused
     * child; it is false until setFastScroll is called.
     */
    private boolean mFastScroll = false;
    /**
     * When true, downward focus searches stay on the current item before the default search runs.
     */
    private boolean mFocusSearchDisabled;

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
        // The focusedChildVisible flag is dropped, so every request is handled by the
        // four-argument version below.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int rectScrollX = 0;
        int rectScrollY = 0;

        // The child's left/top are added so the rect, given in the child's own coordinates,
        // becomes a position inside the RecyclerView; with a null child the rect is used
        // unchanged.
        if (child != null) {
            int childLeft = child.getLeft();
            int childTop = child.getTop();

            rectScrollX += childLeft;
            rectScrollY += childTop;
        }

        final boolean isHorizontal = (getOrientation() == HORIZONTAL);
        if (isHorizontal) {
            int parentSpaceWidth = getWidth() / 2;
            int offsetShow = rect.left + rect.width() / 2 - parentSpaceWidth;
        } else {
            // Scroll vertically so that the focused rect is centered
            int parentSpaceHeight = getHeight() / 2;
            rectScrollY += rect.top;
            // Example: view height 1080 gives a half of 540; child top 600, rect top 0 and rect
            // height 200 give 600 + 100 - 540 = 160, so the list scrolls down by 160 pixels.
            int offsetShow = rectScrollY + rect.height() / 2 - parentSpaceHeight;
            // A zero offset means the rect is already centred, so nothing scrolls and false is
            // returned; true is returned only after a vertical scroll has been issued.
            if (offsetShow != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, offsetShow);
                } else {
                    parent.smoothScrollBy(0, offsetShow);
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
    public void moveView(int fromX, int fromY) {
        super.moveView(fromX, fromY);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception thrown while laying out children is printed and swallowed instead of
        // propagating to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller below centres the target item instead of applying the default start/end
        // snapping.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setFastScroll(boolean enable) {
        mFastScroll = enable;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogUtil.i(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:", focusDirection, ", recycler:", recycler
                , ", state:", state);
        // With nothing found below, the focused view is returned, so focus stays on it instead of
        // leaving the list.
        if (focusDirection == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection == View.FOCUS_DOWN.");
            return focused;
        }
        return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (mFocusSearchDisabled && direction == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "onInterceptFocusSearch, focusSearchDisabled.");
            return focused;
        } else if (direction == View.FOCUS_RIGHT) {
            int itemCount = getItemCount();
            if (itemCount > 0) {
                int position = getPosition(focused);
                if (position == itemCount - 1) {
                    return focused;
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    public boolean isFocusSearchDisabled() {
        return mFocusSearchDisabled;
    }

    public void setFocusSearchDisabled(boolean disabled) {
        mFocusSearchDisabled = disabled;
    }

    /**
     * A linear smooth scroller that stops when the target's centre lines up with the centre of the
     * scroll box.
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
                snapPreference) {
            // Returns box centre minus view centre. Example: box 0..1000 has centre 500 and view
            // 100..300 has centre 200, giving 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * Returns a fixed 0.03 ms per pixel whatever the screen density, so a 1000-pixel scroll
         * lasts about 30 ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 降低滚动速度
            return 0.03f;
        }
    }
}
