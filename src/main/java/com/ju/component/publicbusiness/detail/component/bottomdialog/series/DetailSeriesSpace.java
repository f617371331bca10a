/*
 * Item decoration that spaces series items horizontally, using dimen_10 unless a non-zero width is
 * passed in.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;

public class DetailSeriesSpace extends RecyclerView.ItemDecoration {

    private int itemSpace = ResourceUtils.getDimen(R.dimen.dimen_10);

    public DetailSeriesSpace(int itemSpace) {
        if (itemSpace != 0) {
            this.itemSpace = itemSpace;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position 0 gets no left inset, so the gap between neighbours is twice itemSpace:
        // the right inset of one plus the left inset of the next.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = itemSpace;
        }
        outRect.right = itemSpace;
    }
}
