/*
 * Adds a fixed gap to the right of every RecyclerView item, the last one included; the other three
 * sides stay at zero.
 */
package com.ju.vod.common.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向间隔距离
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call resets all four offsets to zero before the right side is set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
    }

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }
}
