/*
 * Callbacks from a list view to its owner for data updates, selection changes, item clicks and
 * item focus changes.
 */
package com.ju.view.list;

import android.view.View;

import java.util.List;

public interface OnJuDefaultListViewListener {
    void onListUpdateData(List<IDefaultListData> list, int cnt);
    void onListSelectedItemChanged(int position);
    void onListItemClick(int position);
    void onListItemFocusChange(boolean hasFocus, int position, IDefaultListData data, View itemView);
}
