/*
 * Gives every list item 24-dimen margins on the left and right, a 48-dimen bottom margin and no
 * top margin.
 */
package com.ju.component.common.labelpage;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;

public class LabelItemDecoration extends RecyclerView.ItemDecoration {
    public LabelItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimensions are read from resources and truncated to int on every call.
        outRect.right =  (int) parent.getResources().getDimension(R.dimen.dimen_24);
        outRect.left =  (int) parent.getResources().getDimension(R.dimen.dimen_24);
        outRect.bottom =  (int) parent.getResources().getDimension(R.dimen.dimen_48);
        outRect.top = 0;
    }
}
