/*
 * Puts the dimen_6 resource on both the left and right of every item, with zero top and bottom
 * offsets.
 */
package com.ju.component.member.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.base.R;

public class MemberVipItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getDimension returns a float that the cast truncates toward zero, unlike
        // getDimensionPixelOffset in the other decorations, which gives the same result for
        // positive sizes.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_6);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
