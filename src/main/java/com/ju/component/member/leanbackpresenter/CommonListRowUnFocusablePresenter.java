/*
 * Row presenter for rows that must not take key focus. During holder initialization it marks the
 * row and its inner grid non-focusable and gives the grid a left padding. Each bind keeps the row
 * at full select level. The selector uses it for CommonUnfocusableListRow items, with
 * GiftHeaderPresenter drawing the header.
 */
package com.ju.component.member.leanbackpresenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class CommonListRowUnFocusablePresenter extends ListRowPresenter
{
    public CommonListRowUnFocusablePresenter()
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
        // setFocusable affects only the view it is called on, so the row view and its inner grid
        // are each cleared separately.
        vh.view.setFocusable(false);

        ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) vh;
        rowViewHolder.getGridView().setFocusable(false);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_43);
        // Only the left padding comes from the resource. Top, right and bottom are forced to 0,
        // replacing any padding the base class gave the grid.
        rowViewHolder.getGridView().setPadding(padding, 0, 0, 0);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // Same full select level as the focusable variant, applied after the base bind.
        setSelectLevel(holder , 1.0f);
    }
}
