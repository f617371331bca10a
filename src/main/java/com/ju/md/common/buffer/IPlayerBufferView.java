/*
 * Contract for the player's buffering overlay: progress text, size mode, relayout, and whether VIP
 * or media images may show.
 */
package com.ju.md.common.buffer;

import com.ju.view.loading.UnifiedLoadingView;

public interface IPlayerBufferView {
    /**
     * 更新缓冲状态百分比
     * @param dec 缓冲文字描述，百分比
     */
    void updateBuffer(String dec);
    void setMode(UnifiedLoadingView.SizeMode sizeMode);
    void updateLoadingLayout();
    void needShowVipOrMediaPic(boolean isshow);
}
