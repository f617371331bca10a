/*
 * Item decoration that puts a gap of space pixels to the right of every item and sets no other
 * offset.
 */
package com.ju.component.common.filterpage.keywords;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Title: KeyWordSpaceItemDecoration
 */
public class KeyWordSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public KeyWordSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
