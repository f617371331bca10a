package com.ju.middleware.ui.uitemplate.base.viewholder;

/**
 * BaseViewHolder calls load and releaseRes from its visibility and lifecycle callbacks.
 */
public interface IPresenterAction {
    /**
     * 执行所有数据的真实加载操作
     */
    void load();

    /**
     * 执行数据预加载
     */
    void preload();

    /**
     * 优先预加载卡片背景, before load; holders without backgrounds to preload keep this empty one.
     */
    default void preloadBgFirst(){}

    /**
     * 刷新卡片展示信息 from the current template data; empty for holders that draw nothing extra.
     */
    default void updateCardViewShowInfo(){}

    /**
     * 释放已加载的资源
     */
    void releaseRes();

    /**
     * 大页viewpool回收该view
     */
    default void onUnbindViewHolder(){}
}
