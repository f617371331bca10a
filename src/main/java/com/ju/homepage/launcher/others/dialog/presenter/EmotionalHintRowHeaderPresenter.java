/*
 * Restyles the standard row header after each bind: fixed text size, resource-based padding and
 * text color.
 */
package com.ju.homepage.launcher.others.dialog.presenter;

import android.content.Context;
import android.util.TypedValue;

import com.ju.homepage.imp.R;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowHeaderPresenter;
import com.ju.leanback.opensource.widget.RowHeaderView;

public class EmotionalHintRowHeaderPresenter extends RowHeaderPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // The superclass binds first so the styling below overrides whatever it applied, and this
        // repeats on every bind.
        super.onBindViewHolder(holder, item);
        RowHeaderView headerView = (RowHeaderView) holder.view;
        Context context = headerView.getContext();
        // 36 is in raw pixels, so it does not scale with display density or font scale.
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f);
        // Left, top and bottom padding come from dimension resources; right padding is always 0.
        headerView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dimen_66), context.getResources().getDimensionPixelOffset(R.dimen.dimen_16), 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        headerView.setTextColor(context.getResources().getColor(R.color.homepage_imp_color_F1F1F1));
    }
}
