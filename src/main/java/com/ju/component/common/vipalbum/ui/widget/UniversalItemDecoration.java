package com.ju.component.common.vipalbum.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class this class is to implement the UniversalItemDecoration class, which is RecyclerView itemDecoration.
 */
public class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private int mTopDimen;

    /**
     * Instantiates a new Universal item decoration.
     *
     * @param topDimen the top dimen
     */
    public UniversalItemDecoration(int topDimen) {
        mTopDimen = topDimen;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 0 is pushed down by mTopDimen. A view with no adapter position
        // (-1, e.g. while it is being removed) falls to the else branch and gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mTopDimen;
        } else {
            outRect.top = 0;
        }
    }
}
