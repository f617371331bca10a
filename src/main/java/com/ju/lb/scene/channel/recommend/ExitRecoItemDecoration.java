/*
 * Gives every item in a RecyclerView the same horizontal gap on both sides, sized by dimen_12, and
 * leaves top and bottom as the superclass sets them.
 */
package com.ju.lb.scene.channel.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

public class ExitRecoItemDecoration extends RecyclerView.ItemDecoration {
    
    /**
     * Cached pixel offset. -1 means the value has not yet been read from resources; that read
     * happens on the first getItemOffsets call.
     */
    private int mDimen12 = -1;
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDimen12 == -1) {
            mDimen12 = VideoViewResManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        }
        // Both sides get the gap, so if the dimension resolves to 12 px, neighbouring items sit 24
        // px apart.
        outRect.left = mDimen12;
        outRect.right = mDimen12;
    }
}
