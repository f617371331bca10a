/*
 * RecyclerView item decoration for a horizontal filter list: it adds the configured left gap
 * before every item except position 0 and the configured right gap after the last adapter item.
 */
package com.ju.control.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class JuFilterItemDecoration extends RecyclerView.ItemDecoration{
    private int left;
    private int top;
    private int right;
    private int bottom;

    public JuFilterItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Item 0 keeps its left edge flush; every following item is pushed right by left.
        if (parent.getChildPosition(view) != 0) {
            outRect.left = left;
        }
        // Only the final adapter position gets the right gap, which gives the list trailing space
        // after its last item.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = right;
        }
    }
}
