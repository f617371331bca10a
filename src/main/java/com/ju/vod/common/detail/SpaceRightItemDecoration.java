/*
 * Gives every RecyclerView item a right offset of mSpace pixels, the last item included, and
 * leaves the other sides at zero.
 */
package com.ju.vod.common.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 作用：RecyclerView 每个item 向右偏移 mSpace
 *
 */

public class SpaceRightItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets are in pixels, so the caller converts from dp before passing space to the
        // constructor.
        outRect.right = mSpace;
    }

    public SpaceRightItemDecoration(int space) {
        this.mSpace = space;
    }
}
