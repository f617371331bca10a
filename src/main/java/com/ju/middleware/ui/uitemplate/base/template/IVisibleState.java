package com.ju.middleware.ui.uitemplate.base.template;

/**
 * 定义模板可见状态
 * 模板应该自己维护状态
 */
public interface IVisibleState {
    /**
     * 模板不可见时回调
     */
    void onInVisible();

    /**
     * 模板可见时回调
     */
    void onVisible();
}
