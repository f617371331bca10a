/*
 * Sets the vertical spacing between list rows. Every row except the adapter's first gets a top gap
 * of the dimen_4 size, and the first gets none. The last row also gets a bottom offset of zero, so
 * the gaps only separate rows.
 */
package com.ju.component.rights.ui.fragment.singleunion.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;

public class SingleItemDecoration extends RecyclerView.ItemDecoration {
    private final int firstTop;
    private final int othersTop;
    private final int lastBottom;

    public SingleItemDecoration(Context context) {
        firstTop =  0;
        lastBottom = 0;
        othersTop = context.getResources().getDimensionPixelSize(R.dimen.dimen_4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view that is being removed can report RecyclerView.NO_POSITION (-1); that case falls
        // through to the middle-row branch and gets the top gap.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            // 第一个
            outRect.top = firstTop;
        } else {
            if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                // 最后一个
                outRect.top = othersTop;
                outRect.bottom = lastBottom;
            } else {
                // 中间
                outRect.top = othersTop;
            }
        }
    }
}
