/*
 * Callbacks the sidebar fires; when isSideBarItemRightKeyEnable returns true, the sidebar consumes
 * the right key and calls onSideBarLostFocusByRightKey with the selected position.
 */
package com.ju.view.sidebar;

import com.ju.view.sidebar.data.ISideBarData;

import java.util.List;

/**
 * 定义 SideBar 监听器
 */
public interface OnSidebarListener {

    /**
     * 展示 SideBar 之后执行
     */
    void onSideBarShowed();

    /**
     * Called after the clicked item has taken focus.
     */
    void onSideBarItemClick(int index);

    /**
     * item被选中变更
     */
    void onSideBarSelectedItemChanged(int index);

    /**
     * 更新SideBar显示的数据
     */
    void onSideBarUpdateData(List<ISideBarData> list, int index);

    /**
     * 判断当前选中的节点是否支持右键事件
     */
    boolean isSideBarItemRightKeyEnable(long id);

    /**
     * 执行右键事件
     */
    void onSideBarLostFocusByRightKey(int index);
}
