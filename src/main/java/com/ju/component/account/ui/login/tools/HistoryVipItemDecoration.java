/*
 * Gives each item equal top and bottom spacing of dimen_3 and no side spacing.
 */
package com.ju.component.account.ui.login.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;

public class HistoryVipItemDecoration extends RecyclerView.ItemDecoration{

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension is read on every call and truncated to whole pixels; the field only keeps
        // the latest value.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_3);

        outRect.left = 0;
        outRect.right = 0;
        outRect.top = margin;
        outRect.bottom = margin;
    }
}
