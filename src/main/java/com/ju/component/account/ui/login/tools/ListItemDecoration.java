/*
 * Adds dimen_18 of spacing on both sides of every item and none vertically.
 */
package com.ju.component.account.ui.login.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read again on every call, so a resource change takes effect on the next layout.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_18);

        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
