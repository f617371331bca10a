/*
 * Row presenter for leanback-style lists. It sets a fixed horizontal margin between grid items
 * from dimen_n_10 when each row holder is initialized. Row holders are created exactly as the
 * superclass creates them.
 */
package com.ju.component.account.ui.login.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.account.ui.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

public class CommonListRowPresenter extends ListRowPresenter {

    public CommonListRowPresenter() {

    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        Context context = vh.view.getContext();
        ((ListRowPresenter.ViewHolder) vh).getGridView().setHorizontalMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // Every bind forces the select level to 1.0, whatever level an earlier binding left on a
        // reused holder.
        setSelectLevel(vh, 1.0f);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder vh = super.createRowViewHolder(parent);
        return vh;
    }
}
