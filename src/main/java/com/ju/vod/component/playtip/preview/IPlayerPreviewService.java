/*
 * Declares player preview operations: showing the tip, 4K preview checks and an end toast, Enter
 * key release by login state, and the preview time.
 */
package com.ju.vod.component.playtip.preview;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public interface IPlayerPreviewService {
    void showPlayerTip();
    boolean showMango4KPreviewEndToast(String tips, BasePlayInfo basePlayInfo);
    boolean canPreviewMango4K(BasePlayInfo basePlayInfo);
    boolean handleEnterKeyUp(boolean isLogin);
    // 是否展示芒果4K试看提示
    boolean canShowMango4kPreviewTip(BasePlayInfo basePlayInfo);
    int getPreviewTime();
}
