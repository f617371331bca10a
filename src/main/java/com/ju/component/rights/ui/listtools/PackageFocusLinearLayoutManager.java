/*
 * Linear layout manager that, on focus, scrolls the list so the focused child's top sits
 * mTopOffset pixels below the list's own top. Horizontally it centres the child instead.
 * setFirstPositionDown(true) skips scrolling once, and setNeedCalcFocus(false) turns this
 * behaviour off. A failed focus search focuses the view the base search returns, and a layout pass
 * that throws IndexOutOfBoundsException is logged instead of crashing.
 */
package com.ju.component.rights.ui.listtools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;
import com.ju.lib.utils.log.LogUtil;

public class PackageFocusLinearLayoutManager extends LinearLayoutManager {

    private boolean mNeedCalcFocus = true;

    /**
     * Target gap in pixels between the list top and the focused child's top; only the orientation
     * constructor sets it from a resource, otherwise it stays 0 until setTopOffset.
     */
    private int mTopOffset = 0;

    public void setTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
    }

    public PackageFocusLinearLayoutManager(Context context) {
        super(context);

    }

    public PackageFocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
         this.mTopOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_100);
    }

    public PackageFocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, direction, recycler, state);
        if(result!=null){
            result.requestFocus();
        }
        return result;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent,View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if(!mNeedCalcFocus){
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        // One-shot flag: the first request after setFirstPositionDown(true) reports handled
        // without scrolling, then clears itself.
        if(isFirstDown){
            isFirstDown = false;
            return true;
        }
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int origin = getWidth() / 2;
            int dx = child.getLeft() + rect.left + rect.width() / 2 - origin;
            if (dx != 0) {
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            // rect.top cancels out, so dy equals child.getTop() - parent.getTop() - mTopOffset;
            // e.g. child top 400, parent top 100 and offset 100 give dy 200.
            int y0 = rect.top + parent.getTop();
            int dy = child.getTop() + rect.top-y0-mTopOffset;
            if (dy != 0) {
                parent.smoothScrollBy(0, dy);
                return true;
            }
        }

        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // A throwing layout pass is dropped; only the message is logged.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager",e.getMessage());
        }
    }

    private boolean isFirstDown;
    public void setFirstPositionDown(boolean isFirstDown) {
        this.isFirstDown = isFirstDown;
    }

    public void setNeedCalcFocus(boolean mNeedCalcFocus) {
        this.mNeedCalcFocus = mNeedCalcFocus;
    }
}
