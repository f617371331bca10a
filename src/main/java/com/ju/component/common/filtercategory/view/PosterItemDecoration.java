/*
 * Sets grid item spacing, choosing the rule by span count: six columns, twelve columns, or any
 * other count. Only the left and bottom offsets vary; right and top are always zero. Left spacing
 * grows with the item's column, and the bottom gap comes from a dimension resource.
 */
package com.ju.component.common.filtercategory.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.filtercategory.adapter.FilterResultAdapter;
import com.ju.component.common.filtercategory.adapter.LabelCategoryAdapter;
import com.ju.component.common.imp.R;

public class PosterItemDecoration extends RecyclerView.ItemDecoration {
    private static final int COUNT_SIX = 6;
    private static final int COUNT_TWELVE = 12;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The layout manager must be a GridLayoutManager, or this cast throws.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int count = 0;
        if (parent.getAdapter() instanceof FilterResultAdapter) {
            FilterResultAdapter adapter = (FilterResultAdapter) parent.getAdapter();
            count = adapter.getItemCount();
        } else if (parent.getAdapter() instanceof LabelCategoryAdapter) {
            LabelCategoryAdapter adapter = (LabelCategoryAdapter) parent.getAdapter();
            count = adapter.getItemCount();
        }
        outRect.right = 0;
        outRect.top = 0;
        if (spanCount == COUNT_SIX) {
            int px = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_60);
            // Left inset grows by px/spanCount per column, multiplied before dividing to limit
            // integer truncation; if px were 60, position 7 is column 1 and gets 1*60/6 = 10.
            outRect.left = childAdapterPosition % spanCount * px / spanCount;
            outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        } else if (spanCount == COUNT_TWELVE) {
            // Twelve columns get no left inset; left stays at the zero left by the super call.
            outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_48);
        } else {
            int px = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
            // Column index within the row; for span 4 and px 48, column 2 gets 2*48/4 = 24 on the
            // left.
            int item = childAdapterPosition % spanCount;
            if (item != 0) {
                outRect.left = item * px / spanCount;    //要想确定spacing该分给左侧还是右侧
            } else {
                // Column 0 would compute to 0 anyway; it stays flush with the grid edge.
                outRect.left = 0;
            }
            outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_48);
        }
    }

}
