/*
 * Adds the configured top offset to the item at adapter position 0 only.
 */
package com.ju.component.common.columnalbum.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description ： 为列表第一个item设置顶部间距
 */
public class UniversalItemDecoration extends RecyclerView.ItemDecoration {
    private int mTopDimen;

    public UniversalItemDecoration(int topDimen) {
        mTopDimen = topDimen;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mTopDimen;
        } else {
            // Every other item, including a view whose adapter position is NO_POSITION, is reset
            // to 0 explicitly.
            outRect.top = 0;
        }
    }
}
