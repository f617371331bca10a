/*
 * Item decoration that gives every item the same margins: dimen_10 on both sides, dimen_50 below
 * and none above.
 */
package com.ju.middleware.recommend.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class LabelItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getDimension returns a float that is truncated to int. The resources are looked up again
        // for each side on every call.
        outRect.right = (int) MdUiResourceManager.getResources(parent.getContext()).getDimension(R.dimen.dimen_10);
        outRect.left = (int) MdUiResourceManager.getResources(parent.getContext()).getDimension(R.dimen.dimen_10);
        outRect.bottom = (int) MdUiResourceManager.getResources(parent.getContext()).getDimension(R.dimen.dimen_50);
        outRect.top = 0;
    }

}
