package com.ju.component.common.columnalbum.ui.widget;

/**
 * description ： 底层presenter的父接口
 */
public interface IBaseWidgetPresenter<T> extends IWidgetPresenter {

}
