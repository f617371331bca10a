/*
 * Factory a list uses to pick each item's view type and create a view of that type.
 */
package com.ju.view.list;

import android.content.Context;
import android.view.View;

import com.ju.view.recycler.Item;

/**
 * 列表的选项创建工厂方法
 */

public interface IItemViewFactory<D, I extends Item<D>, V extends View> {

    int getItemViewType(Item<D> item, int position);

    V createItemView(Context context, int viewType);


}
