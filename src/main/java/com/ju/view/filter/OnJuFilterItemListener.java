/*
 * Callback a row uses to report a selection, giving row index and item position.
 */
package com.ju.view.filter;

import android.view.View;

import com.ju.view.recycler.Item;

/**
 * description item 点击回调
 */

public interface OnJuFilterItemListener<T> {
    void onItemSelect(View childItemView ,int parentPosition, int position, Item<T> item);
}
