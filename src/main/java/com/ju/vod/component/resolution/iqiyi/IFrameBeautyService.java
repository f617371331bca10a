package com.ju.vod.component.resolution.iqiyi;

/**
 * Contract for frame-beauty resolution handling. Note the two isFrameResolution overloads: one
 * tests a given name, and the other takes no input.
 */
public interface IFrameBeautyService {
    /**
     * 画质切换
     *
     * @param resolution
     */
    void changeResolution(String resolution);

    /**
     * 支持画质
     *
     * @param frameBeauty
     */
    boolean isFrameResolution(String frameBeauty);

    /**
     * 画质extream 支持预览
     */
    boolean isPreviewFrameBeauty();

    /**
     * 显示画质预览toast
     *
     * @param frameBeauty
     */
    boolean showPreviewToast(String frameBeauty);

    /**
     * 处理画质extream toast 点击回调
     */
    boolean handleFrameBeautyToastClick();

    /**
     * 是否FrameBeautyResoltion
     */
    boolean isFrameResolution();

    /**
     * 是否frameBeautyMax
     *
     * @param resolution
     */
    boolean isFrameBeautyMax(String resolution);

    /**
     * 处理FrameBeauty切换
     *
     * @param toResolution
     */
    boolean handleFrameBeautyResolution(String toResolution);

    /**
     * 显示画质dialog
     *
     * @param resolution
     */
    boolean showResolutionDialog(String resolution);

    /**
     * 关闭画质dialog
     */
    void hideResolutionDialog();

    /**
     * 播放动画
     */
    void showAnim(boolean show);


    /**
     * 获取 预览时长
     */
    int getPreviewTime();
}
