/*
 * Presents one horizontal row of cards. The row's grid gets its card gap once, when its view
 * holder is set up, and the select level is set again on every bind.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.vod.imp.R;

/**
 * ListRowPresenter with a fixed horizontal card spacing and full select level.
 */
public class CommonListRowPresenter extends ListRowPresenter{

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        Context context = holder.view.getContext();
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        // The gap is a pixel offset read from a dimension resource and set once per holder,
        // because holders are reused across binds.
        vh.getGridView().setHorizontalMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // Runs after the base bind on every bind, so each reused holder is set to level 1.0 again.
        setSelectLevel(holder, 1.0f);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // Only delegates to the base presenter.
        return super.createRowViewHolder(parent);
    }

}
