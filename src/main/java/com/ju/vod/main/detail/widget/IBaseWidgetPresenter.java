/*
 * Adds a type parameter T to IWidgetPresenter without declaring any methods.
 */
package com.ju.vod.main.detail.widget;

public interface IBaseWidgetPresenter<T> extends IWidgetPresenter{
}
