/*
 * Grid layout manager for the navigation edit list that stops the RecyclerView from scrolling a
 * child into view while JuHoverHelper.sTouchMode is set, and otherwise keeps the default
 * behaviour.
 */
package com.ju.homepage.launcher.contentview.indicator.naviedit;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;

public class EditNaviLayoutManager extends GridLayoutManager {
    public EditNaviLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child,
                                                 Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false reports that no scroll took place.
        if (JuHoverHelper.sTouchMode) {
            return false;
        } else {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
    }
}
