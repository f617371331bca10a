/*
 * Sets item spacing for the five-tab RecyclerView: the same margin on the left and right, and a
 * bottom gap chosen by the kind of item.
 */
package com.ju.component.common.album.template.fivetab;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.imp.R;

/**
 * @ClassName: AlbumFiveTabItemDecoration
 * @Description: 5tab recyclerview 分割线
 */
public class AlbumFiveTabItemDecoration extends RecyclerView.ItemDecoration {
    private int margin = -1;
    private AlbumAdapter mAlbumAdapter;
    private RecyclerView recyclerView;
    private int mTitleRightMargin;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childPosition = parent.getChildAdapterPosition(view);
        // The first call caches the RecyclerView, its adapter (cast to AlbumAdapter) and the side
        // margin, and later calls reuse them. The decoration therefore serves a single
        // RecyclerView.
        if (recyclerView == null) {
            this.recyclerView = parent;
            mAlbumAdapter = (AlbumAdapter) parent.getAdapter();
            margin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        }
        outRect.left = margin;
        outRect.right = margin;
        // Coupon items, recognised by containing the coupon image view, get the small dimen_3 gap.
        // Items whose adapter view type equals 1033 get the side margin as their gap, and all
        // other items get dimen_48.
        if (view.findViewById(R.id.album_coupon_item_image) != null) {
            outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_3);
        } else if (mAlbumAdapter.getItemViewType(childPosition) == Integer.valueOf("1033").intValue()) {
            outRect.bottom = margin;
        } else {
            outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        }
    }

}
