/*
 * Item decoration that puts the same horizontal gap, read from a dimension resource, on each side
 * of every item, with no vertical gap.
 */
package com.ju.component.rights.ui.listtools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.baseui.R;

public class GiftItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read again on every call; the cast drops any fraction, and the field only holds this
        // call's value.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_24);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
