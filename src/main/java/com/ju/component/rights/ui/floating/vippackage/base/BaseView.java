package com.ju.component.rights.ui.floating.vippackage.base;

/**
 * View of the floating VIP package page, bound to its presenter.
 */
public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);
}
