/*
 * Adds the same top gap above every medal cell, read from the dimen_65 resource, and leaves the
 * other sides as the superclass set them.
 */
package com.ju.component.member.accountmanager.fragment.mymedal;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;

public class MedalItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getDimension returns pixels as a float, and the cast drops the fraction; for example,
        // 97.5 becomes 97.
        outRect.top = (int) parent.getResources().getDimension(R.dimen.dimen_65);
    }
}
