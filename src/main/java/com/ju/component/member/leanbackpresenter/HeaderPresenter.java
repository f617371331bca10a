/*
 * Restyles a row header after the base RowHeaderPresenter binds it, setting a pixel text size,
 * padding, a text colour and a custom typeface. MainRightsPresenterSelector attaches it as the
 * header presenter of both the header-carrying common list-row presenter and the user VIP header
 * presenter, so both draw identical headers.
 */
package com.ju.component.member.leanbackpresenter;

import android.util.TypedValue;

import com.ju.component.member.entity.GetTypeface;
import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowHeaderPresenter;
import com.ju.leanback.opensource.widget.RowHeaderView;

public class HeaderPresenter extends RowHeaderPresenter {

    private RowHeaderView mHeadView;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        // The cast relies on the base presenter's holder view being a RowHeaderView. The field
        // keeps only the latest bound view.
        mHeadView = (RowHeaderView) viewHolder.view;
        mHeadView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_54));
        // Unlike GiftHeaderPresenter, the padding uses dimen_17 on the left and dimen_5 on top
        // instead of dimen_22 and dimen_0.
        mHeadView.setPadding(viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_17),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_5),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        mHeadView.setTextColor(viewHolder.view.getContext().getResources().getColor(R.color.color_e5ffffff));
        // The typeface is set on every bind, so recycled header views get it as well as new ones.
        GetTypeface.setCustomTypeface(mHeadView);
    }

}
