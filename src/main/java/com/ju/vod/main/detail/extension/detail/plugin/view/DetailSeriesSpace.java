/*
 * Gives every item an equal left and right offset of itemSpace pixels and none above or below. As
 * a result, two adjacent items end up 2 × itemSpace apart.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ViewUtils;

public class DetailSeriesSpace extends RecyclerView.ItemDecoration {

    private int itemSpace;

    public DetailSeriesSpace(int itemSpace) {
        // A zero argument keeps the dimen_10 default; any other value, negative included, replaces
        // it.
        this.itemSpace = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_10);

        if (itemSpace != 0) {
            this.itemSpace = itemSpace;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(itemSpace, 0, itemSpace, 0);
    }
}
