/*
 * Spaces RecyclerView items in a grid of six columns. The first column gets a small fixed left
 * offset, the other columns a left offset that grows with the column index, and every row after
 * the first gets a top gap.
 */
package com.ju.component.search.unified.ui.keyboard.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;

public class SearchAllDecoration extends RecyclerView.ItemDecoration {
    private int marginLeft = 0;
    private int marginTop = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (marginLeft == 0) {
            marginLeft = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        }
        if (marginTop == 0) {
            marginTop = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_27);
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % 6;
        outRect.left = column == 0 ? parent.getResources().getDimensionPixelOffset(R.dimen.dimen_2) : marginLeft;
        if (column == 0) {
            outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        } else {
            // Example: with marginLeft of 24px, column 3 gets 3*24/6 = 12px. Integer division
            // drops any remainder.
            outRect.left = column * marginLeft / 6;
        }
        // Positions 0 to 5 form the top row and get no top offset.
        outRect.top = (position < 6) ? 0 : marginTop;
    }
}
