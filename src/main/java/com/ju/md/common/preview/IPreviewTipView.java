package com.ju.md.common.preview;

import android.view.View;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * Preview tip shown over playback. Call initTip to size the layout before setting the text and the
 * pay button.
 */
public interface IPreviewTipView {
    /**
     * 初始化，确定界面的大小
     */
    void initTip(StatusManager.ScreenStatus screenStatus);

    /**
     * 设置显示文案
     * @param text 文本
     * @param isVertical 是否竖屏
     * @param isPayBtnShow 是否显示付费按钮
     */
    void setPreviewTip(String text, boolean isVertical, boolean isPayBtnShow);

    /**
     * 获取付费按钮view
     */
    View getPreviewBtnView();
}
