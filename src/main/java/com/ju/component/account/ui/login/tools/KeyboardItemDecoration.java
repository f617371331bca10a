/*
 * Spaces keyboard cells with dimen_6 on the left and right and dimen_12 below, with nothing above.
 */
package com.ju.component.account.ui.login.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;

public class KeyboardItemDecoration extends RecyclerView.ItemDecoration{

    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getDimension returns pixels for the current density, and the cast drops the fraction, so
        // 7.5 px becomes 7.
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_6);
        int margin_height = (int) parent.getResources().getDimension(R.dimen.dimen_12);

        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = margin_height;
    }
}
