package com.ju.vod.component.purchasePlayerTipsPic;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.view.IPlayerComponentView;

/**
 * 预告提示布局接口
 */
public interface IPurchasePlayerTipsView extends IPlayerComponentView {

    /**
     * 设置预告信息
     *
     * @param mainTitle      主标题
     * @param secondaryTitle 次标题
     * @param coverUrl       封面图地址
     */
    void setAheadInfo(String mainTitle, String secondaryTitle, String coverUrl);

    /**
     * 设置预告信息(轻布局专用)
     *
     * @param mainTitle 主标题
     * @param maxLines  推荐语行数
     */
    void setAheadInfo(String mainTitle, int maxLines);

    /**
     * 改变预告布局的样式布局大小
     *
     * @param screenStatus 屏幕状态
     */
    void changePurchaseTipsSize(StatusManager.ScreenStatus screenStatus, boolean hasVipFreeTips);
}
