/*
 * A grid layout manager that, in vertical orientation, scrolls a focused child so that its
 * rectangle's center lands on the vertical middle of the list, and reroutes up and down focus
 * searches. During a key-driven focus move, onInterceptFocusSearch runs first and sets
 * mNeedRequestChild. The five-argument requestChildRectangleOnScreen reads that flag to decide
 * whether to scroll at all. The four-argument overload does the centering with smoothScrollBy and
 * records the child in mSelectedView. Exceptions thrown by the base layout are caught and printed
 * rather than rethrown.
 */
package com.ju.leanback.extend.view.recycler.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的GridLayoutManager
 * <p>描述： 1.自动处理view逐渐向上或者向下滚动
 * <br>用法：在Recyclerview.xml中layoutManager指定此类的完整路经
 */
public class SmoothGridLayoutManager extends GridLayoutManager {
    /**
     * Last child passed to the four-argument requestChildRectangleOnScreen; it is replaced on each
     * call with a non-null child and never cleared here.
     */
    public View mSelectedView = null;

    public SmoothGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SmoothGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SmoothGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set by onInterceptFocusSearch and false until the first up or down search, so the
     * five-argument path scrolls nothing before then.
     */
    private boolean mNeedRequestChild;
    /**
     * Pixel shift added to the target center; a positive value moves the target below the middle
     * of the list.
     */
    private int mOffset;

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // When the flag is false (text focus case, or no up or down search yet), this returns
        // false without scrolling.
        if (mNeedRequestChild) {
            return this.requestChildRectangleOnScreen(parent, child, rect, immediate);
        }
        return false;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int parentTop = 0;
        if (child != null) {
            mSelectedView = child;
            parentTop = child.getTop();
        }
        int canvasTarget;
        int canvasOffscreenOffset;
        if (this.getOrientation() == RecyclerView.HORIZONTAL) {
            // 水平方向不做滚动调整
            int center = getWidth() / 2;
            int childCenter = rect.left + rect.width() / 2;
        } else {
            //==========优化效果========
            // 将焦点item的中心滚动到布局中心（加上偏移量）
            canvasTarget = getHeight() / 2 + mOffset;
            // Example: height 1080 and mOffset 0 give a target of 540; child top 300, rect top 0
            // and rect height 200 give a center of 400, so the offset is -140 and the list scrolls
            // 140 px toward its start, bringing the item center to 540.
            canvasOffscreenOffset = parentTop + rect.top + rect.height() / 2 - canvasTarget;

            if (canvasOffscreenOffset != 0) {
                parent.smoothScrollBy(0, canvasOffscreenOffset);
                return true;
            }
            //==========优化效果========

        }

        // Horizontal orientation, or an item that is already centered, reports that no scroll was
        // made.
        return false;
    }


    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int fromPosition, int toPosition) {
        super.moveView(fromPosition, toPosition);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onInterceptFocusSearch(@NonNull View focused, int direction) {
        // Left and right keep the base behavior.
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            //非上下方向使用默认
            return super.onInterceptFocusSearch(focused, direction);
        }
        View result = null;
        //上下时修改为
        ViewGroup itemView = (ViewGroup) focused.getParent();
        ViewGroup parentItemView = (ViewGroup) itemView.getParent();

        // The search is limited to the RecyclerView that holds focused directly or one level up,
        // so FocusFinder only picks views inside that list.
        if (itemView instanceof RecyclerView) {
            result = FocusFinder.getInstance().findNextFocus(itemView, focused, direction);
            mNeedRequestChild = true;
        } else if (parentItemView instanceof RecyclerView) {
            result = FocusFinder.getInstance().findNextFocus(parentItemView, focused, direction);
            mNeedRequestChild = true;
        } else if (focused instanceof TextView) {
            //可能是文本，需要focus 不改方法
            result = FocusFinder.getInstance().findNextFocus(itemView, focused, direction);
            // For a TextView nested deeper, the search stays within its own parent, and centering
            // scroll is turned off for this move.
            mNeedRequestChild = false;
        } else {
            mNeedRequestChild = true;
            return super.onInterceptFocusSearch(focused, direction);
        }

        // Returning focused when nothing is found keeps focus where it is instead of letting it
        // leave the list.
        return result != null ? result : focused;
    }

    @Nullable
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);
        // The view found by the base class gets focus here directly, not only through the return
        // value.
        if (view != null) {
            view.requestFocus();
        }
        return view;
    }
}
