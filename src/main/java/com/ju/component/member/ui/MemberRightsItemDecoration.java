/*
 * Gives every list item no top offset and a bottom gap of the dimen_2 resource, with no side
 * margins added.
 */
package com.ju.component.member.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.base.R;

public class MemberRightsItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 0;
        outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_2);
    }
}
