/*
 * Item decoration that sets each item's left and right offsets from dimension resources. The first
 * item's left offset comes from its own resource; every other item uses the right-offset value on
 * both sides.
 */
package com.ju.component.rights.ui.listtools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class TabListThreeMoreDecoration extends RecyclerView.ItemDecoration {
    private int mLeftMargin;
    private int mRightMargin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Read again on every call; the cast truncates to whole pixels, and the fields keep only
        // this call's values.
        mRightMargin = (int) parent.getResources().getDimension(R.dimen.dimen_n_109);
        // Only adapter position 0 takes the separate left value; the last item still gets the
        // right offset.
        if (position == 0) {
            mLeftMargin = (int) parent.getResources().getDimension(R.dimen.dimen_n_102);

        } else {
            mLeftMargin = mRightMargin;
        }
        outRect.left = mLeftMargin;
        outRect.right = mRightMargin;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
