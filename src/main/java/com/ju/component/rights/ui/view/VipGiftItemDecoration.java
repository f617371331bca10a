/*
 * Gives every RecyclerView item dimen_3 of horizontal space on each side and none above or below,
 * so two neighbouring items end up twice that distance apart.
 */
package com.ju.component.rights.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;

/**
 * 自定义RecycleView item间距
 */
public class VipGiftItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The value is read again from the parent's resources on every call, and the cast drops
        // any fractional pixel.
        margin = (int)parent.getResources().getDimension(R.dimen.dimen_3);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
