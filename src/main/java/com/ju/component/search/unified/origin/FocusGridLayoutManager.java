/*
 * Grid layout manager that keeps the focused child centred. When a child asks to be shown, it
 * smooth-scrolls the list so the centre of the requested rectangle lines up with the list's
 * centre. This is skipped in touch mode, and also for the leading items when the first adapter
 * item has type 3001. It also lays out a fixed extra band of views on both sides of the viewport
 * and moves focus to the view the default focus search falls back to. A layout pass that hits an
 * index error is logged instead of crashing the app.
 */
package com.ju.component.search.unified.origin;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

/***
 * 获取焦点时将子项滚动到居中位置的 LayoutManager
 *
 */
public class FocusGridLayoutManager extends GridLayoutManager {

    private int mDefaultExtraLayoutSpace;

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        if (context == null) return;
        // The value is read once from dimen_400. A null context or missing resources leave it at
        // 0, so no extra layout space is added.
        if (mDefaultExtraLayoutSpace == 0) {
            if (context.getResources() != null) {
                mDefaultExtraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.dimen_400);
            }
        }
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
        // In touch mode nothing scrolls, and returning false tells the caller that nothing moved.
        if(JuHoverHelper.sTouchMode) return false;
        // 首项类型为 3001 时，靠前的子项交由默认处理，不居中
        if (parent.getAdapter().getItemViewType(0) == 3001) {
            // Positions 0 to spanCount use the default behaviour; for example, with 4 spans,
            // positions 0 to 4 are not centred.
            if (getPosition(child) < (getSpanCount() + 1)) {
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            }
        }

        if (getOrientation() == HORIZONTAL) {

            final int parentLeft = getWidth() / 2;
            final int finalChildLeft = child.getLeft() + rect.left + (rect.width() / 2);
            // Example: a width of 1920 gives a centre of 960. A child at left 1500 with a 300-wide
            // rect at 0 has a centre of 1650, so the list scrolls by 690.
            final int scrollLeft = finalChildLeft - parentLeft;

            if (scrollLeft != 0) {
                parent.smoothScrollBy(scrollLeft, 0);
                return true;
            }
        } else {
            final int parentTop = getHeight() / 2;
            final int finalChildTop = child.getTop() + rect.top + (rect.height() / 2);
            final int scrollTop = finalChildTop - parentTop;

            if (scrollTop != 0) {
                parent.smoothScrollBy(0, scrollTop);
                return true;
            }
        }

        // The child is already centred, so false reports that no scroll was started.
        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed layout pass is abandoned and logged, and the exception is not rethrown.
            LogUtil.e("FocusGridLayoutManager", e.getMessage());
        }
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return mDefaultExtraLayoutSpace;
    }


    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        extraLayoutSpace[0] = getExtraLayoutSpace(state);
        extraLayoutSpace[1] = getExtraLayoutSpace(state);
    }
}
