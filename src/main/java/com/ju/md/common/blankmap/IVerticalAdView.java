package com.ju.md.common.blankmap;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * Left and right ad image pair. setAdInfo expects the ad URL to hold a JSON object with left and
 * right image URLs.
 */
public interface IVerticalAdView {

    /**
     * 显示placeholder
     *
     * @param width
     */
    void showBlankMapWidth(int width);

    /**
     * 重置数据
     */
    void resetData();

    /**
     * 隐藏view
     */
    void hideView();

    /**
     * 显示view
     */
    void showView();

    /**
     * 横竖屏切换时改变横贴大小
     *
     * @param screenStatus
     */
    void setScreenStatus(StatusManager.ScreenStatus screenStatus);

    /**
     * 全屏时隐藏左图下影
     *
     * @param isFullScreen
     */
    void setFullScreenStatus(boolean isFullScreen);

    /**
     * 设置左右图信息
     * @param adContentInfo
     */
    void setAdInfo(AdContentInfo adContentInfo);
}
