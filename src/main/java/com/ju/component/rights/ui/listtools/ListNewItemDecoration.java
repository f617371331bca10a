/*
 * Item decoration for a vertical list: the first item gets a larger gap above it, the last item a
 * larger gap below it, and every other edge gets a smaller gap.
 */
package com.ju.component.rights.ui.listtools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class ListNewItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The adapter is looked up on every call, so the last item follows the current item count.
        int totalCount = parent.getAdapter().getItemCount();
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_2);
        outRect.left = 0;
        outRect.right = 0;

        // A list with one item gets the larger gap on both top and bottom, since its position is
        // both 0 and totalCount - 1.
        if (position == 0) {
            outRect.top = (int) parent.getResources().getDimension(R.dimen.dimen_5);
        } else {
            outRect.top = margin;
        }

        if (position == (totalCount - 1)) {
            outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_5);
        } else {
            outRect.bottom = margin;
        }
    }

}
