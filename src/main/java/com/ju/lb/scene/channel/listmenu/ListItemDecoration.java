/*
 * Gives every item in a RecyclerView the same top and bottom spacing from one dimension resource,
 * leaving left and right as the base call sets them.
 */
package com.ju.lb.scene.channel.listmenu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final String TAG = "ListItemDecoration";

    /**
     * -1 marks the pixel size as not yet loaded; it is read once, on the first getItemOffsets
     * call, from the parent's context.
     */
    private int mDimen13 = -1;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDimen13 == -1) {
            mDimen13 = VideoViewResManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_13);
        }

        outRect.top = mDimen13;
        outRect.bottom = mDimen13;
    }
}
