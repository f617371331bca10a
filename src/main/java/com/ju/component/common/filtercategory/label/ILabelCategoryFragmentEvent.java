/*
 * Callbacks a label filter screen raises to its host: exit, focus loss, the side bar gaining
 * focus, left and up key presses, and requests to show or hide the left tab. The up-key handler
 * and both showLeftTab variants return a boolean to the caller.
 */
package com.ju.component.common.filtercategory.label;

public interface ILabelCategoryFragmentEvent {
    /**
     * 筛选界面退出
     */
    void onLabelFragmentExit();

    /**
     * 筛选界面左方向键
     */
    void onLabelFragmentLeftKeyEvent();

    /**
     * 筛选界面焦点丢失
     */
    void onLabelFragmentLoseFocus();

    /**
     * 筛选界面上方向键
     */
    boolean onLabelFragmentUpKeyEvent();

    /**
     * 侧边栏获取焦点
     */
    void onSideBarObtainFocus();


    /**
     * 左侧Tab显示控制
     */
    boolean showLeftTab(boolean leftTabVisible, boolean refreshOverLayout);

    /**
     * 左侧Tab显示控制
     *
     * @param refreshOverLayout 是否刷新 Overlay 层，用于Overlay 层显示新的信息
     */
    boolean showLeftTab(boolean visible, boolean refreshOverLayout, boolean isSearch);


}
