/*
 * Binds one ItemResolutionData to its ItemResolutionView inside an HIAdapter list, keeping the row
 * out of touch-mode focus before handing the data to the view.
 */
package com.ju.lb.view.menu;

import com.ju.videoview.common.HIAdapter;

public class ItemResolutionHolder extends HIAdapter.HIHolder<ItemResolutionData, ItemResolutionView> {
    public ItemResolutionHolder(ItemResolutionView itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(ItemResolutionData data, ItemResolutionView itemView) {
        if (itemView != null) {
            itemView.setFocusableInTouchMode(false);
        }
        if (itemView != null) {
            itemView.setData(data);
        }
    }
}
