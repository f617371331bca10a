/*
 * A grid layout manager that keeps focused items centered and keeps left and right focus moves
 * inside the list. Left and right focus search looks for the next item only within the item's
 * parent or grandparent RecyclerView, and stays on the current view if nothing is found. When a
 * child asks to be shown, the list smooth-scrolls so the rect's center meets the list's center.
 * The vertical target is shifted by mOffset, and touch mode turns this centering off. The last
 * child passed in is kept in mSelectedView.
 */
package com.ju.vod.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;

public class CollectLayoutManager extends GridLayoutManager {

    /**
     * Pixels added to the vertical center target; a positive value moves the target down.
     */
    private int mOffset;
    private int childCenter = -1;
    private Context mContext;
    public View mSelectedView = null;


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


    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Up and down use the default search.
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            return super.onInterceptFocusSearch(focused, direction);
        }

        // These casts need the focused view's parent and grandparent to be ViewGroups.
        ViewGroup selfGroup = (ViewGroup) focused.getParent();
        ViewGroup parentGroup = (ViewGroup) (selfGroup.getParent());
        View nextFocus = null;
        if (selfGroup instanceof RecyclerView) {
            nextFocus = FocusFinder.getInstance().findNextFocus(selfGroup, focused, direction);

        } else if (parentGroup instanceof RecyclerView) {
            nextFocus = FocusFinder.getInstance().findNextFocus(parentGroup, focused, direction);
        }
        if (nextFocus != null) {
            return nextFocus;
        }

        // Returning the focused view itself keeps focus in place at the row ends instead of
        // letting it leave the list.
        return focused;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildBecameInvisible) {
        // focusedChildBecameInvisible is ignored, and the same centering is used.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // In touch mode nothing scrolls and false is returned.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        int _left = 0;
        int _top = 0;
        if (child != null) {
            mSelectedView = child;
            _left = child.getLeft();
            _top = child.getTop();
        }
        int deltaX;
        int deltaY;


        boolean isVertical = getOrientation() == VERTICAL;
        if (isVertical) {
            deltaX = 0;
            int centerY = getHeight() / 2 + mOffset;
            // Example: height 1000 and offset 50 give centerY 550; a child at top 600 with a rect
            // from 0 to 200 gives deltaY 600+0+100-550 = 150, a scroll down by 150.
            deltaY = _top + rect.top + rect.height() / 2 - centerY;

        } else {
            int centerX = getWidth() / 2;
            // Horizontal centering ignores mOffset.
            deltaX = _left + rect.left + rect.width() / 2 - centerX;
            deltaY = 0;
        }


        if (deltaX != 0 || deltaY != 0) {
            if (isVertical) {
                parent.smoothScrollBy(0,deltaY);
            } else {
                parent.smoothScrollBy(deltaX,0);
            }
            return true;
        }


        // False means the item's center already sits on the target.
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

}
