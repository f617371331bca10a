package com.ju.leanback.opensource.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listener for being notified when an item becomes selected.
 * Implement this method if you want to be notified when an item is selected.
 */
public interface OnChildSelectedListener {

    /**
     * Callback method to be invoked when an item in this view hierarchy has been
     * selected.
     *
     * @param parent         The ViewGroup where the selection happened.
     * @param view           The view corresponding to the selected item.
     * @param position       The position in the adapter of the selected item.
     * @param id             The row id of the selected item.
     */
    void onChildSelected(ViewGroup parent, View view, int position, long id);

}
