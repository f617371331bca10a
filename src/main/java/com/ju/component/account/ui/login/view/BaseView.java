package com.ju.component.account.ui.login.view;

/**
 * MVP视图部分的顶层接口
 *
 */
public interface BaseView<T> {
    /**
     * 设置Presenter
     *
     * @param presenter
     */
    void setPresenter(T presenter);
}
