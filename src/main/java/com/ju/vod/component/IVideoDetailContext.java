/*
 * Business-side hooks that a component reaches through ComponentManager.getVideoDetailContext.
 * They give access to the detail data, player, series and service managers, plus screen-mode
 * switches, focus, reminder-button and validity-tip actions. Only declarations are given, so the
 * behaviour comes from the implementation passed to ComponentManager's constructor.
 */
package com.ju.vod.component;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.service.DetailServiceManager;

/**
 *
 * 上下文关联的内容接口，与业务强相关，例如：切换窗口，重置全屏等等，组件可以通过接口来与业务衔接
 *
 */
public interface IVideoDetailContext {

    VideoDetailDataManager getVideoDetailDataManager();

    PlayerManager getPlayerManager();

    void changeToFullScreen();

    void changeToFullScreenRight();

    void resetToFullScreen();

    void changeToMediumScreen();

    String getReadyToResolution();

    void setOtherViewFocusable();

    void updateRemindBtn(boolean isAdded);

    StatusManager.ScreenStatus getScreenStatus();

    void showValidityDataTipsView(String errorInfo);

    void hideValidityDataTipsView();

    void onOpenScreenAdStart();

    void onOpenScreenAdEnd();

    VideoSeriesManager getVideoSeriesManager();

    DetailServiceManager getServiceManager();
}
