/*
 * Adds a gap of mSpace pixels to the right and bottom of each RecyclerView item. Left and top stay
 * at the zero set by the base call.
 */
package com.ju.middleware.ui.adapt.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    int mSpace = 0;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
    /**
     * The pitch is used as raw pixels; no dp conversion happens here.
     */
    public SpaceItemDecoration(int pitchPx){
        mSpace = pitchPx;
    }

}
