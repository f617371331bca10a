/*
 * Measures, scrolls and steers focus for one row of coupon items. It remembers the last child it
 * was asked to bring on screen and smooth-scrolls that child to the row's centre. Up/down focus
 * goes to the child remembered by the neighbouring row's manager. Left/right focus is kept inside
 * the row when the search fails. Rows share state only through the public mSelectedView field:
 * requestChildRectangleOnScreen writes it, and another row's onInterceptFocusSearch reads it.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;

public class CouponsLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CouponsLayoutManager";

    public CouponsLayoutManager(Context context) {
        super(context);
    }

    public CouponsLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Stays null until a child is first brought on screen; until then, up/down moves into this row
     * land on getChildAt(0), the first attached child.
     */
    public View mSelectedView = null;

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View ret = null;
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            View practicalNextFocus;
            FocusFinder finder = FocusFinder.getInstance();
            // Climbs exactly three parents from the focused item to reach the container holding
            // the sibling rows, so the item nesting must keep that depth.
            ViewGroup root = (ViewGroup) focused.getParent().getParent().getParent();
            practicalNextFocus = finder.findNextFocus(root, focused, direction);
            if (practicalNextFocus != null) {
                // Returning null hands the move back to the default focus search when the target
                // is not a direct item of a RecyclerView.
                if (!(practicalNextFocus.getParent() instanceof RecyclerView)) {
                    return null;
                }
                RecyclerView nextRecyclerView = (RecyclerView) practicalNextFocus.getParent();
                // The neighbouring row must use this same manager class so that its remembered
                // child can be read.
                CouponsLayoutManager nextLayoutManager = (CouponsLayoutManager) nextRecyclerView.getLayoutManager();
                if (nextLayoutManager.mSelectedView == null) {
                    ret = nextLayoutManager.getChildAt(0);
                } else {
                    ret = nextLayoutManager.mSelectedView;
                }
            } else {
                Log.d(TAG, "nextFocus = null");
            }
        }
        // Stays null for left/right moves and when no target is found, so the framework searches
        // normally.
        return ret;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            // Returning the focused view keeps focus on the row's end item instead of letting it
            // leave sideways.
            return focused;
        }
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        if(child == null ){
            return false;
        }
        // The rect is in the child's own coordinates, so its left edge is offset by the child's
        // left position.
        mSelectedView = child ;
        int parentWidth = getWidth();
        int childLeft = child.getLeft() + rect.left;
        int childWidth = rect.width();
        // 将选中项滚动到居中位置
        int dx = childLeft + childWidth / 2 - parentWidth / 2;
        if (dx != 0) {
            parent.smoothScrollBy(dx, 0);
            return true;
        }
        return false;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int itemCount = state.getItemCount();
        //没有数据时使用默认测量
        if (itemCount <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Only the first item is measured, and every item is taken to have its width, with
        // leftMargin counted on both sides. Example: item width 200, margin 10, 5 items and a 182
        // px dimension give 182 + 5 * 220 = 1282. That value is capped at the spec size, for
        // example 1920.
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            int measureWidth = view.getMeasuredWidth();
            int childMargin = ((RecyclerView.LayoutParams) view.getLayoutParams()).leftMargin;
            int gallery_end = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_182);
            int real_width = gallery_end+ itemCount * (measureWidth + childMargin * 2);
            int parentSpecModeWidth = View.MeasureSpec.getSize(widthSpec);
            if (real_width >= parentSpecModeWidth) {
                real_width = parentSpecModeWidth;
            }
            // The height is always the spec size, whatever the measure mode.
            setMeasuredDimension(real_width, View.MeasureSpec.getSize(heightSpec));
        }
    }

}
