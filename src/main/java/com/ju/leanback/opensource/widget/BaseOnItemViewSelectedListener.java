package com.ju.leanback.opensource.widget;

/**
 * Interface for receiving notification when a row or item becomes selected.
 */
public interface BaseOnItemViewSelectedListener<T> {

    /**
     * Called when a row or a new item becomes selected.
     *
     * @param itemViewHolder The view holder of the item that is currently selected, null when
     *                       the row itself is selected.
     * @param item           The item that is currently selected.
     * @param rowViewHolder  The view holder of the row that is currently selected.
     * @param row            The row that is currently selected.
     */
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                        RowPresenter.ViewHolder rowViewHolder, T row);
}
