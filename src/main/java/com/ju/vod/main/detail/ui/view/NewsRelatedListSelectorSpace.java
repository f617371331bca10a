package com.ju.vod.main.detail.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ViewUtils;

/**
 * Gives every RecyclerView item a right offset of dimen_24 pixels and zero on the other sides,
 * spacing items apart.
 */
public class NewsRelatedListSelectorSpace extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, ViewUtils.getDimensionPixelOffset(R.dimen.dimen_24), 0);
    }
}
