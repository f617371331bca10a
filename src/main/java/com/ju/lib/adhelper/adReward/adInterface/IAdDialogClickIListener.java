/*
 * Callback pair for the reward-video dialog's confirm and back buttons.
 */
package com.ju.lib.adhelper.adReward.adInterface;

public interface IAdDialogClickIListener {
    /**
     * 激励视频dialog 激励按钮点击
     */
    void positiveClick();

    /**
     * 激励视频dialog 返回按钮点击
     */
    void negativeClick();
}
