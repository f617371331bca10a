/*
 * Handles callbacks used only by on-demand video pages. They cover the fitness data button, bubble
 * text and type, pay and VIP-tab checks, and jumping to pay with the focused view. They also cover
 * big-screen mode, purchase state and a picture URL.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.view.View;

public interface IVodOnlyListener {

    /**
     * 健身数据按钮的显示
     *
     * @param isShow true 显示 false 不显示
     */
    public void openFitnessData(boolean isShow);

    public boolean isShowFitnessDataButton();

    /**
     * 气泡提示内容
     */
    public String getBubbleContent();

    /**
     * 气泡类型
     */
    public String getBubbleTypeCommonParam();

    /**
     * 需要当前集 需要支付
     */
    boolean isNeedPayCurVideo();

    /**
     * 是否显示VIP标签
     */
    boolean needShowVipTab();

    void jumpToPay(boolean isFullScreen,View focus);

    void onBigScreenModeClick(String tag);

    boolean isBought();

    String getPicUrl();

}
