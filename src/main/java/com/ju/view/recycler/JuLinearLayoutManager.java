/*
 * Extends LinearLayoutManager so that a child asking to be shown is scrolled until the centre of
 * its requested rectangle sits at the centre of the list, jumping at once when fast scroll is set
 * and animating otherwise. An IndexOutOfBoundsException during layout is logged instead of thrown.
 * When a focus search reaches the edge, focus is requested on whatever view the base class
 * returns. An optional JuExtraLayoutHelper is told each scroll distance before the base class
 * applies it, and it can replace or adjust the extra layout space computed for off-screen items.
 */
package com.ju.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 重写onLayoutChildren方法，用try..catch..来掩盖 IndexOutOfBoundsException 问题
 * <p>
 * 请求显示子View时，将其滚动到列表中间
 */
public class JuLinearLayoutManager extends LinearLayoutManager {

    /**
     * When true, centring uses RecyclerView.scrollBy and moves at once; when false it uses
     * smoothScrollBy, which on a JuRecyclerView first goes through its helper's interpolator and
     * duration.
     */
    private boolean mFastScroll = false;

    public JuLinearLayoutManager(Context context) {
        super(context);
    }

    public JuLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public JuLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // The offset is the centre of the child's rect minus the centre of the list. Example,
        // horizontal: a width of 1920 gives a centre of 960; a child at left 1500 with a rect at 0
        // and width 200 has its centre at 1600, so the list scrolls by 640. Returning true tells
        // RecyclerView the request was handled; an offset of 0 returns false without calling the
        // base implementation.
        if (getOrientation() == HORIZONTAL) {
            // TODO handle RTL
            final int parentLeft = getWidth() / 2;
            final int childLeft = child.getLeft() + rect.left + rect.width() / 2;
            final int scrollBy = childLeft - parentLeft;
            if (scrollBy != 0) {
                if (mFastScroll) {
                    parent.scrollBy(scrollBy, 0);
                } else {
                    parent.smoothScrollBy(scrollBy, 0);
                }
                return true;
            }
        } else {
            // Same calculation on the vertical axis, using top and height.
            final int parentTop = getHeight() / 2;
            final int childTop = child.getTop() + rect.top + rect.height() / 2;
            final int scrollBy = childTop - parentTop;
            if (scrollBy != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, scrollBy);
                } else {
                    parent.smoothScrollBy(0, scrollBy);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the base layout throws IndexOutOfBoundsException, the message is logged and the
            // pass ends with whatever children were laid out; other exceptions still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager", e.getMessage());
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base class may lay out more items to find a candidate; the view it finds is given
        // focus here directly and is still returned to the caller.
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (nextFocus != null) {
            nextFocus.requestFocus();
        }

        return nextFocus;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    @Override
    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        super.startSmoothScroll(smoothScroller);
    }

    /**
     * Optional; while it is null, scrolling and extra layout space behave exactly as in
     * LinearLayoutManager.
     */
    private JuExtraLayoutHelper mExtraLayoutHelper;

    public void setExtraLayoutHelper(JuExtraLayoutHelper extraLayoutHelper) {
        mExtraLayoutHelper = extraLayoutHelper;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The helper sees the requested delta before the base class scrolls, and only on the axis
        // this manager scrolls, so it gets dx in horizontal lists and dy in vertical ones.
        if (canScrollHorizontally() && mExtraLayoutHelper != null) {
            mExtraLayoutHelper.preScrollBy(dx);
        }
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (canScrollVertically() && mExtraLayoutHelper != null) {
            mExtraLayoutHelper.preScrollBy(dy);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (mExtraLayoutHelper != null) {
            // When a helper is set, its value fully replaces the base result;
            // calculateExtraLayoutSpace below instead lets the helper adjust the array after the
            // base class fills it.
            return mExtraLayoutHelper.getExtraLayoutSpace();
        }
        return super.getExtraLayoutSpace(state);
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        if (mExtraLayoutHelper != null) {
            mExtraLayoutHelper.postCalculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
