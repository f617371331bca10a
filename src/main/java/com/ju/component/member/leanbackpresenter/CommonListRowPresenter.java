/*
 * Configures a ListRowPresenter for horizontal rows. After the base class builds and initializes
 * each row view holder, it sets the inner grid's horizontal spacing from a dimension resource. On
 * every bind it fixes the row's select level at full. The selector uses one instance as its
 * default row presenter and another, with a HeaderPresenter attached, for
 * CommonContainsHeaderListRow rows.
 */
package com.ju.component.member.leanbackpresenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class CommonListRowPresenter extends ListRowPresenter
{
    public CommonListRowPresenter()
    {
        super();
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return super.createRowViewHolder(parent);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);

        final Context context = vh.view.getContext();
        ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) vh;
        // The spacing is read once per view holder, at initialization, rather than on each bind.
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10);
        rowViewHolder.getGridView().setHorizontalMargin(dimensionPixelOffset);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // The select level is set to 1.0, the top of its 0 to 1 range, after the base bind. Any
        // select-level dimming stays at its fully selected value whatever the focus.
        setSelectLevel(holder , 1.0f);
    }
}
