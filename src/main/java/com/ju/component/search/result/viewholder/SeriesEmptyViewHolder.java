/*
 * Blank row that binds nothing and reports a fixed dimen_306 height, so it only reserves vertical
 * space in the list.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;

public class SeriesEmptyViewHolder extends ResultItemViewHolder {

    public SeriesEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_306);
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
    }
}
