/*
 * Callback that fills an item view from one list data item.
 */
package com.ju.view.list;

import android.content.Context;
import android.view.View;

public interface IItemContentViewListener {
    void bindItemContentView(Context context, View contentView, IDefaultListData data);
}
