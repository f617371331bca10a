/*
 * Grid layout manager for key-driven lists that keeps the focused item centred. Left and right
 * focus searches are resolved inside the item's RecyclerView, which can be its parent or
 * grandparent. When no target is found there, focus stays on the current view. Whenever a child
 * asks to be shown, the list smooth-scrolls so the requested rectangle's centre lands on the
 * list's centre, shifted by mOffset when vertical. This is skipped in touch mode. With the
 * single-effect flag set, smoothScrollToPosition uses a scroller that also centres its target.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;

public class CollectLayoutManager extends GridLayoutManager {
    /**
     * Updated each time a non-null child asks to be shown on screen.
     */
    public View mSelectedView = null;

    private Context mContext;
    /**
     * Pixels added to the vertical centre line that items are scrolled to, so positive values make
     * the focused item rest lower. The four-argument constructor sets it to 0.
     */
    private int mOffset;

    private int childCenter = -1;
    /**
     * False by default, which keeps GridLayoutManager's own smoothScrollToPosition.
     */
    private boolean mIsSingEffect;

    public CollectLayoutManager(Context context, int spanCount, int offset) {
        super(context, spanCount);
        mContext = context;
        mOffset = offset;
    }

    public CollectLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        mContext = context;
        mOffset = 0;
    }

    public void setIsSingEffect(boolean isSingEffect) {
        mIsSingEffect = isSingEffect;
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            View view = null;
            // Items may be direct children of the RecyclerView or wrapped one level deeper, so
            // both ancestors are checked.
            ViewGroup pView = (ViewGroup) focused.getParent();
            ViewGroup ppView = (ViewGroup) pView.getParent();
            // 每次获取其下一个焦点
            if (pView instanceof RecyclerView) {
                view = FocusFinder.getInstance().findNextFocus(pView, focused, direction);
            } else if (ppView instanceof RecyclerView) {
                view = FocusFinder.getInstance().findNextFocus(ppView, focused, direction);
            }

            if (view != null) {
                return view;
            } else {
                // Returning the focused view itself keeps focus in place at the list's edge
                // instead of letting the search move elsewhere.
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent,
                                                 @NonNull View child,
                                                 @NonNull Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // The focusedChildVisible flag is dropped so both overloads share the centring logic
        // below.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View scrollView,
                                                 @NonNull Rect rect, boolean immediate) {
        // In touch mode no scroll is started, and false tells RecyclerView nothing moved.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        int startX = 0;
        int startY = 0;

        if (scrollView != null) {
            mSelectedView = scrollView;
            startX = scrollView.getLeft();
            startY = scrollView.getTop();
        }
        //横向
        if (getOrientation() == OrientationHelper.HORIZONTAL) {
            int screenX = getWidth() / 2;
            // rect is relative to the child, so the child's left is added. Example: child left
            // 300, rect 0 to 200, list width 1000 gives dx = 300 + 0 + 100 - 500 = -100.
            int dx = startX + rect.left + rect.width() / 2 - screenX;
            if (dx != 0) {
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        }
        //纵向
        else {
            // Example: height 800 and mOffset 40 give a target line of 440. A child at top 600
            // with a 100-high rect gives dy = 600 + 50 - 440 = 210.
            int screenX = getHeight() / 2 + mOffset;
            int dy = startY + rect.top + rect.height() / 2 - screenX;
            if (dy != 0) {
                parent.smoothScrollBy(0, dy);
                return true;
            }
        }
        // Also reached when the target is already centred.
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
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        if (!mIsSingEffect) {
            super.smoothScrollToPosition(recyclerView, state, position);
        } else {

            // Only scrolls started through this method use the centring scroller. Focus-driven
            // scrolling still goes through requestChildRectangleOnScreen.
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller{

        private CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // 将目标 view 的中心滚动到容器中心
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);

        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so a 1000 px scroll takes about 30 ms of linear travel.
            return 0.03f;
        }
    }
}
