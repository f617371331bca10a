/*
 * Linear layout manager that, by default, scrolls so the focused child sits at the center of the
 * list along its orientation. It also moves focus to whatever view the default failed-search
 * handling returns. Centering is skipped entirely in touch mode and is handed to the default once
 * setNeedCalcFocus(false) is called.
 */
package com.ju.component.account.ui.login.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class FocusLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set through setNeedCalcFocus; false restores the default on-screen request behavior.
     */
    private boolean mNeedCalcFocus = true;//是否自行计算滚动使焦点居中
    public FocusLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (nextFocus != null) {
            nextFocus.requestFocus();
        }
        return nextFocus;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // In touch mode no scroll is requested at all, not even the default one.
        if(JuHoverHelper.sTouchMode){
            return false;
        }
        if (!mNeedCalcFocus) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        boolean isVertical = getOrientation() == LinearLayoutManager.VERTICAL;
        int dx = 0;
        int dy = 0;
        // The child's center, its top or left plus the middle of rect, is moved to the list's
        // center. Example: width 1000, child left 900, rect left 0 and width 200 give 1000 - 500 =
        // 500 px of horizontal scroll. A zero offset means the child is already centered and
        // returns false.
        if (isVertical) {
            final int rvCenterY = getHeight() / 2;
            dy = (child.getTop() + rect.top + rect.height() / 2) - rvCenterY;
            if (dy != 0) {
                parent.smoothScrollBy(0,dy);
                return true;
            }
        } else {
            final int rvCenterX = getWidth() / 2;
            dx = (child.getLeft() + rect.left + rect.width() / 2) - rvCenterX;
            if (dx != 0) {
                parent.smoothScrollBy(dx,0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught and logged; other exceptions still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch ( IndexOutOfBoundsException e ) {
            LogUtil.e("FocusGridLayoutManager",e.getMessage());
        }
    }

    public void setNeedCalcFocus(boolean isNeedCalcFocus) {
        mNeedCalcFocus = isNeedCalcFocus;
    }
}
