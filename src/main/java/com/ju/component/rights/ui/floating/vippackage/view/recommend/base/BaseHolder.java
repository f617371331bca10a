/*
 * Base ViewHolder whose subclasses fill their item view from a T data item in bindData, also given
 * the list and a layoutType.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(RecyclerView recyclerView, BaseHolder viewHolder, T data, int layoutType);
}
