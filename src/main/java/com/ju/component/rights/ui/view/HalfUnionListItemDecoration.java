/*
 * Spaces list items vertically with dimen_2 on each inner side, so neighbours sit 2 × dimen_2
 * apart, while the first item's top and the last item's bottom get dimen_15 instead. Horizontal
 * offsets are zero.
 */
package com.ju.component.rights.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class HalfUnionListItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_2);
        outRect.left = 0;
        outRect.right = 0;
        if (pos != 0) {   //不是第一个的格子设置顶部间距
            outRect.top = margin;
        } else {
            outRect.top = (int) parent.getResources().getDimension(R.dimen.dimen_15);
        }
        // With a single item, position 0 is also the last, so both its top and bottom get
        // dimen_15.
        if (pos != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = margin;
        } else {
            outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_15);
        }
    }
}
