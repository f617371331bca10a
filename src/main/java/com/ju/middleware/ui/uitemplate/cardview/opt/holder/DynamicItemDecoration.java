/*
 * Adds a top gap above every item past the first rowCount adapter positions, which puts spacing
 * between rows but none above the first row. The gap comes from dimen_12 and is cached after the
 * first lookup.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class DynamicItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;
    private int rowCount;

    public DynamicItemDecoration(int rowCount) {
        super();
        this.rowCount = rowCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Resolved lazily because a context is only available from the parent here. If the
        // dimension resolves to 0, it is looked up again on every call.
        if(margin == 0){
            margin = (int) MdUiResourceManager.getResources(parent.getContext()).getDimension(R.dimen.dimen_12);
        }
        // For rowCount 4, positions 0 to 3 get no offset and 4 onwards get the margin. Views
        // without an adapter position return -1 and also get none.
        int position = parent.getChildAdapterPosition(view);
        if (position >= rowCount) {
            outRect.top = margin;
        }
    }
}
