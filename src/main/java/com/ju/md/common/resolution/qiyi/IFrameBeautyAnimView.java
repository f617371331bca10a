/*
 * Contract for resolution-switch animations: pick the image level, show or hide the in-progress
 * animation, play the finish animation with a listener, and reset.
 */
package com.ju.md.common.resolution.qiyi;

import android.animation.AnimatorListenerAdapter;

public interface IFrameBeautyAnimView {
    /**
     * 设置动效分辨率
     *
     * @param isFrameBeautyMax 是否是MAX
     */
    void setResolution(boolean isFrameBeautyMax);

    /**
     * 展示切换中动效
     */
    void showSwitchingAnime();

    /**
     * 隐藏切换中动效
     */
    void hideSwitchingAnime();

    /**
     * 展示切换完成动效
     */
    void showSwitchedAnime(AnimatorListenerAdapter listener);

    /**
     * 清除动画状态
     */
    void resetAnime();


}
