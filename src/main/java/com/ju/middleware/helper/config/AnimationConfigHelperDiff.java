/*
 * Hard-wired animation feature switches: every method returns a constant, so the flat page-flip
 * animation is the only effect turned on, while the card flash, layered and pink pending page,
 * card shadow and startup video cover stay off.
 */
package com.ju.middleware.helper.config;

public class AnimationConfigHelperDiff {

    /**
     * 是否展示平面翻页动画
     */
    public static Boolean isFlatPageEnable() {
        // Boxed Boolean, unlike the other switches; callers that unbox it always get true.
        return true;
    }

    /**
     * 视频卡片是否启用开屏闪图
     */
    public static boolean isCardFlashEnable() {
        return false;
    }

    /**
     * 过渡页面是否需要分层
     */
    public static boolean isLayerImageEnable() {
        return false;
    }

    /**
     * 是否启用过渡页面
     */
    public static boolean isPendingPageEnable() {
        return false;
    }

    /**
     * 过渡页面是否是粉色
     */
    public static boolean isPinkColorEnable() {
        return false;
    }

    /**
     * 是否开启视频卡片阴影
     */
    public static boolean isShadowEnable() {
        return false;
    }

    /**
     * 视频卡片在启动时，是否播放视频封面
     */
    public static boolean isVideoCoverEnable() {
        return false;
    }
}
