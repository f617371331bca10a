/*
 * Spaces the about list vertically: each item gets a gap of the dimen_3 size above and below and
 * none at the sides, so neighbouring items end up two margins apart.
 */
package com.ju.component.member.about;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;

public class AboutListItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_3);
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = margin;
        outRect.bottom = margin;
    }
}
