/*
 * Declares a preview tip view with no button. It is set up for a screen status, then shown with a
 * preview time, tip text and pay data, and it reports through a PlayerPreviewTipView listener.
 */
package com.ju.vod.component.playtip.preview;

import android.view.View;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerPreviewTipView extends IPlayerComponentView {

    /**
     * 初始化tip
     */
    void initTip(StatusManager.ScreenStatus screenStatus);

    /**
     * 显示tip
     */
    void showPreviewTip(int previewTime, String tips, VipPayDataInfo payDataInfo);

    void setTipListener(PlayerPreviewTipView.PreviewTipListener listener);

    String getLogContentParam();

    View getContainerView();
}
