/*
 * Sets the spacing for the seven-vip album content list. Every item gets margin on its left and
 * right. Items of view type 1034 get a negative right offset and a larger top and bottom offset.
 * Other items get a bottom offset of -9 when they hold the coupon image view, and three margins
 * otherwise.
 */
package com.ju.component.common.album.template.sevenvip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.imp.R;

public class AlbumSevenVipContentItemDecoration extends RecyclerView.ItemDecoration {
    private AlbumAdapter adapter;
    private int margin;
    private int mTitleRightMargin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);// 项目位置
        // The adapter and both dimensions are loaded together on the first call and then reused.
        if (adapter == null) {
            adapter = (AlbumAdapter) parent.getAdapter();
            margin = (int)parent.getResources().getDimension(R.dimen.dimen_10);
            // The value is negated, so this right offset lets the item extend past the list edge.
            mTitleRightMargin = -parent.getResources().getDimensionPixelOffset(R.dimen.dimen_35);
        }

        outRect.left = margin;
        outRect.right = margin;

        // The view type comes from the adapter at this adapter position, not from the view.
        int viewType = adapter.getItemViewType(position);
        if(viewType == Integer.valueOf("1034")){
            outRect.right = mTitleRightMargin;
            // If dimen_10 resolves to 10px, this item gets 50px above it and 20px below it.
            outRect.top = margin * 5;
            outRect.bottom = margin * 2;
        } else {
            if (null != view.findViewById(R.id.album_coupon_item_image)) {
                // The negative bottom offset lets the next item overlap this coupon item by 9
                // pixels.
                outRect.bottom = -9;
            } else {
                outRect.bottom = margin*3;
            }
        }
    }
}
