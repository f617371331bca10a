/*
 * Gives each list item a vertical gap of dimen_8 above and below and none at the sides, so
 * neighbouring items end up two margins apart.
 */
package com.ju.component.rights.ui.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;

public class SingleItemDecoration extends RecyclerView.ItemDecoration {
    private int margin ;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is re-read from resources on every offset request rather than cached once.
        margin = (int)parent.getResources().getDimension(R.dimen.dimen_8) ;
        outRect.left=0;
        outRect.right=0;
        outRect.top = margin ;
        outRect.bottom = margin ;
    }
}
