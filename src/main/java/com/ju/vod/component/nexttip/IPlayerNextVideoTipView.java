/*
 * Declares a player component view that can be given next-video tip text.
 */
package com.ju.vod.component.nexttip;

import com.ju.vod.view.IPlayerComponentView;

/**
 * 提供 显示下一个视频提示的能力
 */
public interface IPlayerNextVideoTipView extends IPlayerComponentView {
    void setNextVideoTip(String tip);
}
