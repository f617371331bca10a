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
     * 释放已加载的资源
     */
    void releaseRes();

    /**
     * 大页viewpool回收该view
     */
    default void onUnbindViewHolder(){}
}
