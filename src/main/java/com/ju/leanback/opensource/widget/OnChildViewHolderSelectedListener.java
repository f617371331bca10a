package com.ju.leanback.opensource.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for being notified when an item becomes selected. Implement this method
 * if you want to be notified when an item is selected.
 */
public abstract class OnChildViewHolderSelectedListener {

    /**
     * Callback method to be invoked when an item has been selected.
     * The default implementation does nothing.
     *
     * @param parent       The RecyclerView where the selection happened.
     * @param view         The ViewHolder of the selected item.
     * @param position     The position in the adapter of the selected item.
     * @param subposition  Index of the selected sub item within the item.
     */
    public void onChildViewHolderSelected(RecyclerView parent,
                                          RecyclerView.ViewHolder view, int position, int subposition) {
    }
}
