/*
 * Adds menu setup and access to the underlying PlayerMenuView to the player component view
 * contract; BottomMenuView satisfies it by returning itself.
 */
package com.ju.vod.component.bottom;

import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerMenuView extends IPlayerComponentView {
    /**
     * 初始化菜单
     */
    public abstract void initMenu();
    /**
     * 获取播放菜单的实例对象
     */
    public PlayerMenuView getPlayerMenu();
}
