/*
 * Item decoration that gives every child zero left, right and top offsets and a bottom gap the
 * size of the dimen_2 resource, so rows are separated only below.
 */
package com.ju.component.common.rank.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;

public class RankItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        // The dimension is converted to whole pixels and read again on each call.
        int margin2px = parent.getResources().getDimensionPixelSize(R.dimen.dimen_2);
        outRect.bottom = margin2px;
    }
}
