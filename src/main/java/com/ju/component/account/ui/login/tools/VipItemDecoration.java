/*
 * Gives every RecyclerView item equal left and right spacing read from the dimen_3 resource on
 * each call, with no top or bottom spacing, so two neighbouring items sit two margins apart.
 */
package com.ju.component.account.ui.login.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;

/**
 *
 * 類概述：頭像顯示RecycleView的分割线定义类
 *
 *
 */
public class VipItemDecoration extends RecyclerView.ItemDecoration {
    /** item之间的间隔 */
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        margin = (int) parent.getResources().getDimension(R.dimen.dimen_3);
        outRect.left = margin;
        outRect.right = margin;
        outRect.top = 0;
        outRect.bottom = 0;
    }

}
