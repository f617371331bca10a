/*
 * Linear layout manager that scrolls the list so the focused child's rectangle is centred, unless
 * that is turned off. When focus search fails it focuses whatever view the base search returns. In
 * touch mode scrolling is blocked unless setTouchModeCanScroll(true) was called. Layout passes
 * that throw IndexOutOfBoundsException are logged and dropped instead of crashing.
 */
package com.ju.component.rights.ui.listtools;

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
     * When false, requestChildRectangleOnScreen uses the base class behaviour instead of centring.
     */
    private boolean mNeedCalcFocus = true;

    private boolean isCanScroll;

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
        // The base class may lay out more views to find a target; focusing it here moves focus to
        // that view.
        View result = super.onFocusSearchFailed(focused, direction, recycler, state);
        if(result!=null){
            result.requestFocus();
        }
        return result;
    }




    public void setTouchModeCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false here means the list is not scrolled for this request.
        if(JuHoverHelper.sTouchMode && !isCanScroll){
            return false;
        }
        if(!mNeedCalcFocus){
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            // E.g. width 1920 gives origin 960; child left 800 with rect left 0 and width 200
            // centres at 900, so dx is -60 and the list scrolls left 60.
            int origin = getWidth() / 2;
            int dx = child.getLeft() + rect.left + rect.width() / 2 - origin;
            if (dx != 0) {
                parent.smoothScrollBy(dx, 0);
                return true;
            }
        } else {
            int origin = getHeight() / 2;
            int dy = child.getTop() + rect.top + rect.height() / 2 - origin;
            if (dy != 0) {
                parent.smoothScrollBy(0, dy);
                return true;
            }
        }

        // Already centred: no scroll, and false reports that nothing moved.
        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the base layout throws, this pass is abandoned and only the message is logged.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager",e.getMessage());
        }
    }

    public void setNeedCalcFocus(boolean mNeedCalcFocus) {
        this.mNeedCalcFocus = mNeedCalcFocus;
    }
}
