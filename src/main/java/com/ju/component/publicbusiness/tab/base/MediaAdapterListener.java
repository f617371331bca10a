package com.ju.component.publicbusiness.tab.base;

import android.view.View;

/**
 * Item callbacks from the media list, each given the item's view and position.
 */
public interface MediaAdapterListener {

    /**
     * 点击选集条目
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 焦点
     *  @param view
     * @param position
     */
    void onItemFocus(View view, int position);

}
