/*
 * Sets each item's top offset from its adapter position: position 0 gets the value passed to the
 * constructor, and every other position gets 0.
 */
package com.ju.component.member.columnalbum.mainpage.v;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a top offset to the first item only.
 */
public class UniversalItemDecoration extends RecyclerView.ItemDecoration{
    private int mTopDimen;
    public UniversalItemDecoration(int topDimen) {
        super();
        mTopDimen = topDimen;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views with no adapter position, such as items being removed, return NO_POSITION (-1) and
        // take the zero branch.
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
            outRect.top = mTopDimen;
        } else {
            // The super call already clears the rect, so this keeps every non-first item flush.
            outRect.top = 0;
        }
    }

}
