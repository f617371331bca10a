/*
 * Grid layout manager for the filter page's more list that scrolls down when focus cannot move. If
 * the parent class's focus interception returns the focused view itself, the RecyclerView holding
 * the item is scrolled by the item's height.
 */
package com.ju.component.common.filterpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.membership.view.AppFocusGridLayoutManager;

/**
 * 通用 FilterPage页面的查看更多列表的LayoutManager
 *
 **/
public class FilterPageGridLayoutManager extends AppFocusGridLayoutManager {
    public FilterPageGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FilterPageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FilterPageGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View searchView = super.onInterceptFocusSearch(focused, direction);
        // A result equal to the focused view means focus stays put, so the list scrolls one item
        // height, e.g. a 200 px item gives smoothScrollBy(0, 200); dy is positive whatever the key
        // direction.
        if (focused == searchView && searchView != null) {
            int focusedHeight = focused.getHeight();
            // Checks the direct parent, then the grandparent when the item is wrapped in another
            // layout; deeper nesting scrolls nothing.
            ViewGroup viewGroup = (ViewGroup) focused.getParent();
            if (viewGroup instanceof RecyclerView) {
                ((RecyclerView) viewGroup).smoothScrollBy(0, focusedHeight);
            } else if (viewGroup != null) {
                viewGroup = (ViewGroup) viewGroup.getParent();
                if (viewGroup instanceof RecyclerView) {
                    ((RecyclerView) viewGroup).smoothScrollBy(0, focusedHeight);
                }
            }
        }
        // The super result is returned unchanged, so scrolling does not change which view gets
        // focus.
        return searchView;
    }
}
