package com.ju.middleware.ui.uitemplate.cardview.playbean;

/**
 * 需要正在播放的浮层的都可以继承此接口
 * <p>
 * 一般情况下都是正在播放的内容
 */
public interface IPlayBeanCard {
    /**
     * 正在播放浮层的类型
     */
    int playBeanType();

    /**
     * 判断当前是否需要展示正在播放浮层
     */
    boolean canShowPlayBean();
}
