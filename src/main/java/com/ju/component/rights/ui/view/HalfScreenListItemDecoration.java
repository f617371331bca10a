/*
 * Spaces list items vertically: every item except the first gets a dimen_1 top offset, and every
 * item except the last gets a dimen_1 bottom offset, so adjacent items sit two margins apart.
 */
package com.ju.component.rights.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class HalfScreenListItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports NO_POSITION (-1), which matches neither check, so it gets
        // both offsets.
        int pos = parent.getChildAdapterPosition(view);
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_1);
        outRect.left = 0;
        outRect.right = 0;
        if (pos != 0) {   //不是第一个的格子设置顶部间距
            outRect.top = margin;
        }
        if (pos != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = margin;
        }
    }
}
