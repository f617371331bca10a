/*
 * Extends the player component view with a resolution-mode setter and animation hooks for an
 * in-progress switch, a finished switch reported through an animator listener, and a reset.
 */
package com.ju.vod.component.resolution.iqiyi;

import android.animation.AnimatorListenerAdapter;

import com.ju.vod.view.IPlayerComponentView;

public interface IFrameBeautyView extends IPlayerComponentView {
    /**
     * 设置画质
     *
     * @param isFrameBeauty true 为画质extream，false为非画质extream
     */
    void setResolution(boolean isFrameBeauty);

    /**
     * 画质切换 提示窗
     *
     */
    void showSwitchingAnime();

    void hideSwitchingAnime();

    void showSwitchedAnime(AnimatorListenerAdapter animatorListenerAdapter);

    void resetAnime();
}
