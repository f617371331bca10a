/*
 * Gives every resolution item equal left and right spacing of dimen_12 pixels, leaving top and
 * bottom as the base class sets them.
 */
package com.ju.lb.view.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

public class ItemResolutionDecoration extends RecyclerView.ItemDecoration {

    private int mDimen12 = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // -1 marks the size as not yet read; it is fetched once from the parent's resources and
        // reused for all later items.
        if (mDimen12 == -1) {
            mDimen12 = VideoViewResManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_12);

        }

        outRect.left = mDimen12;
        outRect.right = mDimen12;

    }

}
