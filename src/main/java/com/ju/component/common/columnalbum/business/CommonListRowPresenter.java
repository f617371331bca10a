/*
 * A ListRowPresenter that sets each row's horizontal grid spacing from the dimen_n_10 resource
 * when its holder is initialized, and applies select level 1 after every bind; holder creation is
 * left to the parent.
 */
package com.ju.component.common.columnalbum.business;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.common.imp.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class CommonListRowPresenter extends ListRowPresenter {

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        Context context = holder.view.getContext();
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder)holder;
        vh.getGridView().setHorizontalMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // Called after the parent bind so the level applies to the freshly bound row.
        setSelectLevel(holder, 1);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return super.createRowViewHolder(parent);
    }
}
