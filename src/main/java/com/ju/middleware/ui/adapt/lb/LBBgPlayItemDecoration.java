/*
 * Sets horizontal gaps between items of the play list. Every item gets a fixed dimension on both
 * sides, while the first and last items take the template padding at the outer edge.
 */
package com.ju.middleware.ui.adapt.lb;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class LBBgPlayItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel gap cached on first use; -1 means not loaded yet.
     */
    private int mDimen18 = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDimen18 == -1) {
            mDimen18 = MdUiResourceManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
        }
        // 处理水平方向上的间距
        outRect.left = mDimen18;
        outRect.right = mDimen18;

        // 处理左右间距
        int pos = parent.getChildAdapterPosition(view);
        int dimenPadding = MdUiResourceManager.getResources(parent.getContext()).getDimensionPixelOffset(R.dimen.template_config_padding);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (pos == 0) { //第一个元素的左侧留出全屏左间距
            outRect.left = dimenPadding;
        } else if (adapter != null && pos == adapter.getItemCount() - 1) { // 最后一个元素右侧留出全屏右间距
            outRect.right = dimenPadding;
        }


    }
}
