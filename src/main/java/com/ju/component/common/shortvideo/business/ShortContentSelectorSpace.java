/*
 * Adds mSpace pixels of blank space below every RecyclerView item, including the last, and none on
 * the other three sides.
 */
package com.ju.component.common.shortvideo.business;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShortContentSelectorSpace extends RecyclerView.ItemDecoration {

    private int mSpace;

    public ShortContentSelectorSpace(int space){
        this.mSpace = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,0,0,mSpace);
    }

}
