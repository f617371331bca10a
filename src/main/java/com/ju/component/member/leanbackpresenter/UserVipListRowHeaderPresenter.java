/*
 * ListRowPresenter for VIP rows that carry a header. After base initialization it sets the grid's
 * horizontal spacing from a dimension resource and changes its focus scroll strategy. Each bind
 * keeps the row at full select level. The selector attaches HeaderPresenter as its header
 * presenter.
 */
package com.ju.component.member.leanbackpresenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class UserVipListRowHeaderPresenter extends ListRowPresenter {

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return super.createRowViewHolder(parent);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        final Context context = vh.view.getContext();
        ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) vh;
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10);
        rowViewHolder.getGridView().setHorizontalMargin(dimensionPixelOffset);
        // The strategy is passed as the raw int 1, replacing the grid's default. It is set once
        // per holder, at initialization, not on bind.
        rowViewHolder.getGridView().setFocusScrollStrategy(1);
    }
    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // The select level is fixed at 1.0 after the base bind, so focus changes leave
        // select-level dimming at its fully selected value.
        setSelectLevel(holder , 1.0f);
    }
}
