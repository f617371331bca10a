/*
 * Gives each RecyclerView item dimen_18 of spacing on its left and right and no top or bottom
 * spacing, so two neighbouring items end up two dimen_18 apart.
 */
package com.ju.vod.main.detail.widget.actordetail.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.vod.imp.R;

/**
 * 名称: ActorItemDecoration
 * 简述: 列表项左右间距
 */
public class ActorItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is read again for every item and cut to whole pixels by the int cast.
        outRect.right = (int) parent.getResources().getDimension(R.dimen.dimen_18);
        outRect.left = (int) parent.getResources().getDimension(R.dimen.dimen_18);
        outRect.bottom = 0;
        outRect.top = 0;
    }
}
