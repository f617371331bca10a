/*
 * Gives every list item a bottom gap of the dimen_40 resource, truncated to whole pixels, leaving
 * the other sides at the base class's zero.
 */
package com.ju.component.member.myexperience.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;

public class ExpItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dimen_40);
    }
}
