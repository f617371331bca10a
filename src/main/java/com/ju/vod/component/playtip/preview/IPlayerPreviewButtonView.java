/*
 * Declares a preview tip view that also has a touchable button. It is set up for a screen status,
 * then shows a tip built from a preview time and pay data. It takes touch and tip listeners,
 * resets its state and supplies log text and its container view.
 */
package com.ju.vod.component.playtip.preview;

import android.view.View;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerPreviewButtonView extends IPlayerComponentView {

    /**
     * 初始化tip
     */
    void initTip(StatusManager.ScreenStatus screenStatus);

    /**
     * 显示tip
     */
    void showPreviewTip(int previewTime, String tips, VipPayDataInfo payDataInfo);

    /**
     * 设置点击事件
     */
    void setTouchListener(View.OnTouchListener touchListener);

    void setTipListener(PlayerPreviewButtonView.PreviewTipListener listener);

    void resetStatus();

    String getLogContentParam();

    View getContainerView();
}
