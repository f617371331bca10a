/*
 * Declares operations to show, check, fetch and dismiss player component views keyed by owning
 * component and class. It also declares a pre-check for showing a view, removal of every component
 * view, and getters for the player container, its two image covers and its top frame.
 */
package com.ju.vod.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.vod.component.IPlayerComponent;
import com.ju.vod.player.VodDetailVideoFrameContainer;

/**
 * <p/>播放组件视图管理接口
 *
 */

public interface IViewManager {
    boolean showView(IPlayerComponent component, Class componentClass, IPlayerComponentView view);

    boolean canViewBeShown(IPlayerComponentView newView);

    boolean isViewShown(IPlayerComponent component, Class componentClass);

    <T extends IPlayerComponentView> T getView(IPlayerComponent component, Class<T> componentClass);

    void dismissView(IPlayerComponent component, Class componentClass);

    void removeAllComponentsView();

    VodDetailVideoFrameContainer getPlayerView();

    ImageView getPlayerBottomCover();

    ImageView getPlayerTopCover();

    FrameLayout getPlayerTopView();

}
