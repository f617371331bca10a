/*
 * Marker type for views, parameterized by their presenter; declares no methods.
 */
package com.ju.component.member.columnalbum.widget.base;

public interface BaseView<T extends BasePresenter> {
}
