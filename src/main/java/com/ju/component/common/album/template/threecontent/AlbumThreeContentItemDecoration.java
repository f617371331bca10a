/*
 * Sets the spacing around each item of a RecyclerView of album content. Left and right always get
 * the same margin, while the bottom gap depends on the item's view type and on whether the item
 * holds a coupon image. The adapter and the margin are looked up once, on the first call, and then
 * reused.
 */
package com.ju.component.common.album.template.threecontent;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.adapter.AlbumThreeContentAdapter;
import com.ju.component.common.imp.R;

public class AlbumThreeContentItemDecoration extends RecyclerView.ItemDecoration {

    private AlbumThreeContentAdapter adapter;
    private int mTitleRightMargin;
    private int margin;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The adapter and margin are cached on the first call, so the parent must already have its
        // AlbumThreeContentAdapter set, or the cast fails.
        if (adapter == null) {
            adapter = (AlbumThreeContentAdapter) parent.getAdapter();
            margin = (int) parent.getResources().getDimension(R.dimen.dimen_24);
        }
        outRect.left = margin;
        outRect.right = margin;
        // 左右间距恒为margin，底边间距按item类型区分
        if (adapter.getItemViewType(position) == Integer.parseInt("1031"))
            outRect.bottom = margin;
        else {
            // The coupon image stands for the coupon item, whose negative bottom pulls the next
            // item up by 9 pixels; other non-matching items get twice the margin.
            if (view.findViewById(R.id.album_coupon_item_image) != null)//是三内容模板 优惠券 则设置底边间距为-9
                outRect.bottom = -9;
            else outRect.bottom = margin*2;
        }
    }
}
