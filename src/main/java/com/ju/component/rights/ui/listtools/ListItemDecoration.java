/*
 * Item decoration that puts the same vertical gap, read from a dimension resource, above and below
 * every item, with no horizontal gap.
 */
package com.ju.component.rights.ui.listtools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read again on each call; the float dimension is truncated to whole pixels.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_5);
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = margin;
        outRect.bottom = margin;
    }
}
