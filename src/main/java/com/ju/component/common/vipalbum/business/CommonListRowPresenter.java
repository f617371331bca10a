/*
 * Configures shared list rows: each row's horizontal grid gets its item spacing from a dimension
 * resource when its holder is initialized, and each bind sets the row's select level to 1.0 after
 * the base bind.
 */
package com.ju.component.common.vipalbum.business;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.common.imp.R;
import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.RowPresenter;

/**
 *  功能描述:Row样式公共Presenter,设置间距属性
 */

public class CommonListRowPresenter extends ListRowPresenter {

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        // The spacing is set once per holder, in pixels, so rebinding a row does not reapply it.
        Context context = holder.view.getContext();
        ((ListRowPresenter.ViewHolder) holder).getGridView().setHorizontalMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen_n_10));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        setSelectLevel(holder, 1.0f);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return super.createRowViewHolder(parent);
    }

}
