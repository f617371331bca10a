/*
 * Sets the spacing around album list items in a LinearLayoutManager list from two dimension
 * resources, read once and cached. Items that contain the coupon image view are handled apart from
 * the rest. The last adapter position gets the small margin on its trailing side instead of the
 * larger gap.
 */
package com.ju.component.common.album.template.onesingleline;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.imp.R;

public class OneSingleLineItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This is taken from the parent on first use and cast to AlbumAdapter; it is used only for its
     * item count.
     */
    private AlbumAdapter adapter;
    /**
     * Zero means the dimensions have not been read yet, so resources are looked up on the first
     * call only.
     */
    private int margin;
    private int marginRight;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);// 项目位置
        if (adapter == null) {
            adapter = (AlbumAdapter) parent.getAdapter();
        }

        if (margin == 0) {
            margin = (int) parent.getResources().getDimension(R.dimen.dimen_10);
            marginRight = (int) parent.getResources().getDimension(R.dimen.dimen_38);
        }
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // A coupon item is recognised by the presence of that child view, and it gets no
                // horizontal spacing.
                if (null != view.findViewById(R.id.album_coupon_item_image)) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = margin;
                    // Example with 5 items: positions 0 to 3 get margin on the left and
                    // marginRight on the right, and position 4 gets margin on both sides.
                    if (position == adapter.getItemCount() - 1) {
                        outRect.right = margin;
                    }else {
                        outRect.right = marginRight;
                    }
                }

            } else {
                if (null != view.findViewById(R.id.album_coupon_item_image)) {
                    outRect.top = margin;
                    // A negative bottom offset pulls the next item 9 pixels up over this one.
                    outRect.bottom = -9;
                } else {
                    outRect.top = margin;
                    // In vertical lists marginRight serves as the gap below every item except the
                    // last.
                    if (position == adapter.getItemCount() - 1) {
                        outRect.bottom = margin;
                    }else {
                        outRect.bottom = marginRight;
                    }
                }
            }

        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.left = margin;
            outRect.right = margin;
            outRect.top = margin;
            outRect.bottom = margin;
        }
    }
}
