package com.ju.leanback.opensource.widget;

import android.view.View;

/**
 * Implemented by a {@link BaseGridView} that tells whether a child stands on its last line. With
 * {@link GridLayoutManager#setEnableCheckMaxLine(boolean)} set, a move towards the end from a
 * child that is not on the last line, and finds nothing below it, goes to the last item.
 */
public interface IBaseGridViewLastChildScroll {

    /**
     * @param child  the grid's child that holds the focus
     * @param parent the grid
     * @return whether child is on the last line of the grid
     */
    boolean isMaxLine(View child, View parent);
}
