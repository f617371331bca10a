/*
 * Callback a host implements to react to main and sub sidebar selection changes, sub item clicks,
 * failed sub-data loads, the main sidebar being shown, and focus leaving a sidebar by the right
 * key.
 */
package com.ju.component.common.filtercategory.view;

import com.ju.component.common.sidebar.SideBarItemData;

/**
 * 双列侧边栏数据更新和事件处理回调
 */
public interface DualSidebarEventCallback {

    /**
     * Receives a sidebar item type and answers whether the right key is enabled for it.
     */
    boolean isSideBarItemRightKeyEnable(long type);

    void onMainSidebarSelectionChanged(int index, SideBarItemData data);

    void onSubSidebarSelectionChanged(int index, SideBarItemData data);

    void onSubSidebarItemClick(int index);

    void onLoadSubSidebarDataFailed(int index, SideBarItemData data);

    void onMainSidebarShow();

    void onSideBarLostFocusByRightKey(int index);
}
