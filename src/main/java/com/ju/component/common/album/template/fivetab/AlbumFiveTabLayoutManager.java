/*
 * Grid layout manager for the five-tab page that steers key focus and decides how far to scroll
 * when a focused item must come into view. onInterceptFocusSearch finds the next focus among
 * RecyclerView children itself and records in mNeedRequestChild whether the following scroll
 * request should be handled here. requestChildRectangleOnScreen then scrolls only when focus moves
 * to another group of four positions, tracked through lastPosition. A weak reference to the
 * fragment lets the scroll path show the fragment's poster shelter without keeping the fragment
 * alive.
 */
package com.ju.component.common.album.template.fivetab;

import android.content.Context;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * @ClassName: AlbumFiveTabLayoutManager
 * @Description: 处理5tab Item 焦点
 */
public class AlbumFiveTabLayoutManager extends GridLayoutManager {

    private int lastPosition = 0;

    private static final String TAG = "AlbumFiveTabLayoutManager";
    private WeakReference<AlbumFiveTabFragment> fragmentWeakReference;

    AlbumFiveTabLayoutManager(
            Context context, int GridNum, AlbumFiveTabFragment albumFiveTabFragment) {
        super(context, GridNum);
        fragmentWeakReference = new WeakReference<>(albumFiveTabFragment);
    }

    @Override
    public View onFocusSearchFailed(
            View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the base search finds a view, it is given focus at once instead of only being
        // returned.
        View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        if (view != null) {
            view.requestFocus();
        }
        return view;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        LogUtil.d(TAG, "requestChildRectangleOnScreen: getFocus");
        // In touch mode, or when the last focus search turned mNeedRequestChild off, the request
        // is left unhandled and the grid does not scroll.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        boolean selfHandled = !mNeedRequestChild;
        if (selfHandled) {
            return false;
        }
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        int p = parent.getChildAdapterPosition(child);
        LogUtil.d(TAG, "requestChildRectangleOnScreen: position:" + p + "|lastPosition:" + lastPosition);
        // Positions are grouped by (p - 1) / 4 with Java integer division, which truncates: 0 to 4
        // share group 0, 5 to 8 form group 1 and 9 to 12 form group 2. Moving from 3 to 6 changes
        // group and goes on to scroll. Moving from 5 to 7 stays in the group, only updates
        // lastPosition and reports the request as handled.
        if (((p - 1) / 4 != (lastPosition - 1) / 4)) {
            int centerY = getHeight() / 2;
            int childRectCenterY = child.getTop() + rect.top + rect.height() / 2;
            boolean down = p > lastPosition;
            lastPosition = p;
            // Moving down into 9 to 12 scrolls by a fixed dimen_350 and shows the poster shelter,
            // while moving up into that range falls through to centering. Moving up into 5 to 8
            // returns to the top, moving down there does not scroll, and positions below 5 never
            // scroll.
            if (p > 8 && p < 13) {
                if (down) {
                    parent.smoothScrollBy(0, parent.getResources().getDimensionPixelOffset(R.dimen.dimen_350));
                    AlbumFiveTabFragment fragment = fragmentWeakReference.get();
                    if (fragment != null && fragment.getPosterShelter() != null) {
                        fragment.getPosterShelter().setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            } else if (p > 4 && p < 9) {
                if (!down) {
                    parent.smoothScrollToPosition(0);
                }
                return true;
            } else if (p < 5) {
                return true;
            }
            // Otherwise the rectangle is centered vertically. For example, a layout 1000 high with
            // the rectangle centered at 700 scrolls by 200.
            int scroll = childRectCenterY - centerY;
            if (scroll != 0) {
                parent.smoothScrollBy(0, scroll);
                return true;
            }
            return false;
        }
        lastPosition = p;
        return true;
    }

    private boolean mNeedRequestChild;

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Up, down and right searches are resolved against the RecyclerView whether the focused
        // view is its direct child or a grandchild. A TextView outside both cases is searched
        // within its own parent and turns off the rectangle handling. Left and other directions
        // use the default search.
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT) {
            View nextFocus = null;
            ViewGroup parent = (ViewGroup) focused.getParent();
            ViewGroup parent1 = (ViewGroup) parent.getParent();
            if (parent instanceof RecyclerView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
                mNeedRequestChild = true;
            } else if (parent1 instanceof RecyclerView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent1, focused, direction);
                mNeedRequestChild = true;
            } else if (focused instanceof TextView) {
                nextFocus = FocusFinder.getInstance().findNextFocus(parent, focused, direction);
                mNeedRequestChild = false;
            }
            if (nextFocus != null) {
                return nextFocus;
            } else if (parent instanceof RecyclerView && ((RecyclerView) parent).getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
