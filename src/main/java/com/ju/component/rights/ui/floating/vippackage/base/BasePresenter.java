package com.ju.component.rights.ui.floating.vippackage.base;

/**
 * Presenter type of the floating VIP package views.
 */
public interface BasePresenter {
}
