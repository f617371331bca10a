package com.ju.view.sidebar;

/**
 * 侧边栏状态回调
 */
public interface ISideBarStatusHandler {
    /**
     * 侧边栏是否已展开
     *
     * @return true：已展开 false：未展开
     */
    boolean isExpanded();

    /**
     * 侧边栏展开时，Item悬停背景左边界的偏移量
     *
     * @return 左偏移量
     */
    int getCoveredOffset();

    /**
     * 侧边栏左侧边距（悬停时Item背景向左扩展该距离）
     *
     * @return 左侧边距
     */
    int getLeftPadding();
}
