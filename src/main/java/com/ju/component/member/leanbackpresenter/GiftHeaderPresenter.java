/*
 * Restyles a row header after the base RowHeaderPresenter has bound it, setting a pixel text size,
 * padding and a text colour, all read from resources. It is attached as the header presenter of
 * the unfocusable list-row presenter.
 */
package com.ju.component.member.leanbackpresenter;

import android.util.TypedValue;

import com.ju.component.member.ui.juui.R;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowHeaderPresenter;
import com.ju.leanback.opensource.widget.RowHeaderView;

public class GiftHeaderPresenter extends RowHeaderPresenter {

    /**
     * Holds only the most recently bound header view. It is overwritten on each bind and not read
     * elsewhere in this class.
     */
    private RowHeaderView mHeadView;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        mHeadView = (RowHeaderView) viewHolder.view;
        // This runs after super.onBindViewHolder, so it overrides the base styling.
        // COMPLEX_UNIT_PX takes the value as raw pixels, matching getDimensionPixelOffset, which
        // already returns pixels.
        mHeadView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_54));
        // Padding order is left, top, right, bottom: dimen_22 left, dimen_0 top and right, and
        // dimen_10 bottom.
        mHeadView.setPadding(viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_22),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0),
                viewHolder.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        mHeadView.setTextColor(viewHolder.view.getContext().getResources().getColor(R.color.color_7FFFFFFF));
    }

}
