/*
 * Presenter marker with a type parameter, adding nothing to BasePresenter.
 */
package com.ju.component.member.columnalbum.widget.base;

public interface IBaseWidgetPresenter<T> extends BasePresenter {
}
