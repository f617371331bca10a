/*
 * Lets other components ask whether the add-to-navigation dialog is currently showing.
 */
package com.ju.vod.component.navi;

public interface INaviAddService {
    /**
     * 当前是否显示 加入Navi的弹窗
     */
    boolean isShowingNaviAddDialog();
}
