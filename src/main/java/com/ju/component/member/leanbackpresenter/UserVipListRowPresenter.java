/*
 * Row presenter that the selector gives to MyVipContainsHeaderListRow items. Its setup matches
 * UserVipListRowHeaderPresenter, but the selector attaches no header presenter to this one.
 * Initialization sets grid spacing and focus scroll strategy, and each bind keeps the row at full
 * select level.
 */
package com.ju.component.member.leanbackpresenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class UserVipListRowPresenter extends ListRowPresenter {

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
        // The raw strategy value 1 replaces the grid's default. It is set only when the holder is
        // initialized.
        rowViewHolder.getGridView().setFocusScrollStrategy(1);
    }
    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // The select level is fixed at 1.0 on every bind, after the base class has bound the row.
        setSelectLevel(holder , 1.0f);
    }
}
