/*
 * Finds the views marked as grid items under a root view, groups them into rows by their screen
 * rectangles, and returns one as a voice target chosen by row and column. markGridItem and
 * unmarkGridItem set or clear the view tag that collectGridItem looks for, so items must be marked
 * before either finder can see them. collectGridItem walks the tree depth-first, skipping views
 * that are not VISIBLE or are scrolled outside their parent's visible area. findGridItem then
 * drops items outside the display, builds rows with getPosition, sorts each row left to right and
 * picks the cell. findGridFocusItem walks the same collection and stops at the first item that
 * sits in an AdapterView or holds focus.
 */
package com.ju.lib.voiceinteraction.ui;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ju.lib.voiceinteraction.R;
import com.ju.lib.voiceinteraction.logic.VoiceAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RowColumnGrid {
    /**
     * Result codes of getPosition, saying where the second rectangle lies relative to the first.
     */
    private static int POSITION_LEFT = 0;

    private static int POSITION_RIGHT = 1;

    private static int POSITION_DOWN = 2;

    private static int POSITION_UP = 3;

    /**
     * Clearing the tag makes collectGridItem descend into this view's children instead of taking
     * the view itself as one item.
     */
    public static void unmarkGridItem(View view) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.tag_gird_item, null);
    }

    /**
     * Any non-null tag value marks an item; the class object is only used as a marker.
     */
    public static void markGridItem(View view) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.tag_gird_item, RowColumnGrid.class);
    }

    /**
     * With a negative row, findGridItem uses the row that holds the focused item, or row 0 when
     * nothing is focused.
     */
    public static VoiceInteractionUIComponent.Target findGridItem(View view, int column) {
        return findGridItem(view, -1, column);
    }

    /**
     * Returns null when the row or column does not exist. Otherwise it wraps the chosen view, with
     * the adapter position when its parent is an AdapterView.
     */
    public static VoiceInteractionUIComponent.Target findGridItem(View view, int row, int column, VoiceAction.TagViewVoiceMessageListener listener) {
        final ArrayList<View> gridItems = new ArrayList<>();
        collectGridItem(view, gridItems);
        final int[] loc = new int[2];
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        final int height = dm.heightPixels;
        final int width = dm.widthPixels;
        final ArrayList<Rect> rectList = new ArrayList<>();
        int focusedIndex = -1;
        for (int i = 0; i < gridItems.size(); ++i) {
            View child = gridItems.get(i);
            child.getLocationOnScreen(loc);
            final int itemLeft = loc[0];
            final int itemTop = loc[1];
            final int right = itemLeft + child.getWidth();
            final int bottom = itemTop + child.getHeight();
            // Items lying wholly outside the display are dropped, and i steps back so the next
            // item is not skipped. No rectangle is added for a dropped item, so rectList indices
            // stay aligned with gridItems.
            if (right <= 0 || itemLeft >= width || bottom <= 0 || itemTop >= height) {
                gridItems.remove(i);
                i--;
                continue;
            }
            rectList.add(new Rect(itemLeft, itemTop, right, bottom));
            // For AdapterView children, focus means being the adapter's selected position rather
            // than holding view focus. A later match overwrites an earlier one.
            if (child.getParent() instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) child.getParent();
                int selected = adapterView.getSelectedItemPosition();
                if (selected != AdapterView.INVALID_POSITION && adapterView.getPositionForView(child) == selected) {
                    focusedIndex = i;
                }
            } else {
                if (child.hasFocus() || child.isFocused()) {
                    focusedIndex = i;
                }
            }
        }
        // Each item is compared only with the first item of each existing row. If its centre Y
        // falls strictly inside that item's top and bottom, it joins the row. If it lies above, a
        // new row is inserted ahead of that row. Otherwise the search goes on, and a new row is
        // appended at the end. Example: first item top 0, bottom 100; an item with centre Y 60
        // joins its row; one with centre Y 200 starts a new row below.
        final List<LinkedList<Integer>> rows = new LinkedList<LinkedList<Integer>>();
        for (int i = 0; i < rectList.size(); i++) {
            Rect r = rectList.get(i);
            boolean inc = false;
            for (int rr = 0; rr < rows.size(); rr++) {
                LinkedList<Integer> rowSet = rows.get(rr);
                int position = getPosition(rectList.get(rowSet.getFirst()), r);
                if (position == POSITION_LEFT || position == POSITION_RIGHT) {
                    rowSet.add(i);
                    inc = true;
                    break;
                } else if (position == POSITION_UP) {
                    LinkedList<Integer> new_rS = new LinkedList<Integer>();
                    new_rS.add(i);
                    rows.add(rr, new_rS);
                    inc = true;
                    break;
                }
            }
            if (!inc) {
                LinkedList<Integer> rowSet = new LinkedList<Integer>();
                rowSet.add(i);
                rows.add(rowSet);
            }
        }
        // Orders items left to right. It returns -1 when the second item lies to the right of the
        // first and 1 otherwise, and never 0. Example: centre X 50 versus centre X 150 in the same
        // row gives -1, so the item at 50 comes first.
        Comparator<Integer> comparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer index1, Integer index2) {
                int position = getPosition(rectList.get(index1), rectList.get(index2));
                return position == POSITION_RIGHT ? -1 : 1;
            }
        };
        for (int i = 0; i < rows.size(); i++) {
            LinkedList<Integer> rowSet = rows.get(i);
            Collections.sort(rowSet, comparator);
        }
        // Every kept index was placed in some row, so a focused index always yields a row here.
        if (row < 0) {
            if (focusedIndex >= 0) {
                Integer iobj = new Integer(focusedIndex);
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).contains(iobj)) {
                        row = i;
                        break;
                    }
                }
            } else {
                // 没有指定行且没有焦点时默认第一行
                row = 0;
            }
        }
        if (row >= 0 && row < rows.size()) {
            LinkedList<Integer> rowList = rows.get(row);
            if (column < rowList.size()) {
                Integer iobj = rowList.get(column);
                View childFocused = gridItems.get(iobj);
                // An item inside an AdapterView also carries its adapter position, taken from
                // getPositionForView.
                if (childFocused.getParent() instanceof AdapterView) {
                    AdapterView adapterView = (AdapterView) childFocused.getParent();
                    int pos = adapterView.getPositionForView(childFocused);
                    return new VoiceInteractionUIComponent.Target(childFocused, pos, adapterView, listener, null);
                }
                return new VoiceInteractionUIComponent.Target(childFocused, listener, null);
            }
        }
        return null;
    }
    public static VoiceInteractionUIComponent.Target findGridItem(View view, int row, int column) {
        return findGridItem(view, row, column, null);
    }

    /**
     * Unlike findGridItem, this does not filter out items off the display. The loop ends at the
     * first AdapterView child even if that child is not focused, and returns null when no item
     * qualifies.
     */
    public static VoiceInteractionUIComponent.Target findGridFocusItem(View view) {
        final ArrayList<View> gridItems = new ArrayList<>();
        collectGridItem(view, gridItems);
        final int[] loc = new int[2];
        view.getContext().getResources().getDisplayMetrics();
        final ArrayList<Rect> rectList = new ArrayList<>();
        for (int i = 0; i < gridItems.size(); ++i) {
            View child = gridItems.get(i);
            child.getLocationOnScreen(loc);
            final int itemLeft = loc[0];
            final int itemTop = loc[1];
            final int right = itemLeft + child.getWidth();
            final int bottom = itemTop + child.getHeight();
            rectList.add(new Rect(itemLeft, itemTop, right, bottom));
            if (child.getParent() instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) child.getParent();
                int position = adapterView.getSelectedItemPosition();
                adapterView.getPositionForView(child);
                // The target gets the adapter's selected position, not the position of the child
                // that was reached.
                return new VoiceInteractionUIComponent.Target(child, position, adapterView, null);
            } else {
                if (child.hasFocus() || child.isFocused()) {
                    return new VoiceInteractionUIComponent.Target(child, null);
                }
            }
        }
        return null;
    }

    /**
     * If r2's centre Y lies strictly between r1's top and bottom, the two are in one row, and left
     * or right is decided by centre X; equal X gives LEFT. Otherwise up or down is decided by
     * centre Y, and equal Y gives UP. Example: r1 spans Y 0–100 and r2 has centre Y 150, so the
     * result is DOWN.
     */
    private static int getPosition(Rect r1, Rect r2) {
        int p1Y = r2.centerY();
        if (p1Y > r1.top && p1Y < r1.bottom) {
            return r2.centerX() > r1.centerX() ? POSITION_RIGHT : POSITION_LEFT;
        }
        return r2.centerY() > r1.centerY() ? POSITION_DOWN : POSITION_UP;

    }

    /**
     * view是否位于parent当前可见(滚动)区域之外
     */
    private static boolean isOutParent(View view) {
        // A null view counts as outside. A view whose parent is not a ViewGroup counts as inside.
        if (view == null) {
            return true;
        }
        if (!(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return true;
        }
        // The parent's visible window in content coordinates is its scroll offset plus its size,
        // and the child's layout bounds are compared with it. Touching an edge counts as outside.
        // Example: scrollY 300 and height 500 give the window 300–800, so a child with bottom 300
        // is out.
        int leftB = parent.getScrollX();
        int rightB = leftB + parent.getWidth();
        int topB = parent.getScrollY();
        int bottomB = topB + parent.getHeight();
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getTop();
        int bottom = view.getBottom();
        boolean outY = bottom <= topB || top >= bottomB;
        boolean outX = right <= leftB || left >= rightB;
        return outX || outY;
    }

    private static void collectGridItem(View v, ArrayList<View> list) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isOutParent(v)) {
            return;
        }
        // Marked views are collected whole and their children are not searched. The list therefore
        // follows pre-order view-tree order.
        if (v.getTag(R.id.tag_gird_item) != null) {
            list.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; ++i) {
                collectGridItem(group.getChildAt(i), list);
            }
        }
    }
}
